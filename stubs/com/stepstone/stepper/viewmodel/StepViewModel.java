/* Stand-in for the stepper library's title and button labels of one step. */
package com.stepstone.stepper.viewmodel;

import android.content.Context;

public class StepViewModel {
    private CharSequence title;
    private CharSequence endButtonLabel;
    private CharSequence backButtonLabel;
    /**
     * Both icon ids start at 0, so a step built without them shows no arrow here, whereas the
     * library's builder starts them at its chevron drawables.
     */
    private int nextButtonEndDrawableResId;
    private int backButtonStartDrawableResId;

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getEndButtonLabel() {
        return endButtonLabel;
    }

    public CharSequence getBackButtonLabel() {
        return backButtonLabel;
    }

    /** A resource id, or 0 or -1 for none. */
    public int getNextButtonEndDrawableResId() {
        return nextButtonEndDrawableResId;
    }

    public int getBackButtonStartDrawableResId() {
        return backButtonStartDrawableResId;
    }

    public static class Builder {
        private final Context context;
        private final StepViewModel model = new StepViewModel();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getString(titleId));
        }

        public Builder setTitle(CharSequence title) {
            model.title = title;
            return this;
        }

        public Builder setEndButtonLabel(CharSequence endButtonLabel) {
            model.endButtonLabel = endButtonLabel;
            return this;
        }

        public Builder setBackButtonLabel(CharSequence backButtonLabel) {
            model.backButtonLabel = backButtonLabel;
            return this;
        }

        public Builder setNextButtonEndDrawableResId(int resId) {
            model.nextButtonEndDrawableResId = resId;
            return this;
        }

        public Builder setBackButtonStartDrawableResId(int resId) {
            model.backButtonStartDrawableResId = resId;
            return this;
        }

        public StepViewModel create() {
            return model;
        }
    }
}
