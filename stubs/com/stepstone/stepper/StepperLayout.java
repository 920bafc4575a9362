/*
 * Stand-in for the stepper library's StepperLayout, which no registry serves: the current step's
 * fragment under its title, a progress overlay, and Back and Next/Complete buttons labelled from
 * the adapter's view model.
 */
package com.stepstone.stepper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class StepperLayout extends LinearLayout {
    private final TextView title;
    private final FrameLayout content;
    private final TextView progress;
    private final Button backButton;
    private final Button nextButton;
    private AbstractFragmentStepAdapter adapter;
    private Fragment currentStep;
    private int currentPosition;

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setPadding(32, 32, 32, 0);
        addView(title);

        FrameLayout body = new FrameLayout(context);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        body.addView(content);
        progress = new TextView(context);
        progress.setGravity(Gravity.CENTER);
        progress.setBackgroundColor(Color.argb(200, 255, 255, 255));
        progress.setTextColor(Color.BLACK);
        progress.setClickable(true);
        progress.setVisibility(GONE);
        body.addView(progress, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        backButton = new Button(context);
        nextButton = new Button(context);
        buttons.addView(backButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(nextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons);
        backButton.setOnClickListener(v -> onBackClicked());
        nextButton.setOnClickListener(v -> onNextClicked());
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        // A step is told it is selected once its view exists.
        adapter.fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f == currentStep) {
                    ((Step) f).onSelected();
                }
            }
        }, false);
        showStep(0);
    }

    public void showProgress(String progressMessage) {
        progress.setText(progressMessage);
        progress.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
    }

    private void showStep(int position) {
        currentPosition = position;
        currentStep = (Fragment) adapter.createStep(position);
        // Each shown step replaces the last one in a single container through commitNow. The
        // library instead pages its steps in a ViewPager.
        adapter.fragmentManager.beginTransaction().replace(content.getId(), currentStep).commitNow();

        StepViewModel model = adapter.getViewModel(position);
        title.setText(model.getTitle());
        backButton.setText(model.getBackButtonLabel());
        backButton.setVisibility(position == 0 ? GONE : VISIBLE);
        backButton.setCompoundDrawablesWithIntrinsicBounds(Math.max(model.getBackButtonStartDrawableResId(), 0), 0, 0, 0);
        nextButton.setText(model.getEndButtonLabel());
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, Math.max(model.getNextButtonEndDrawableResId(), 0), 0);
    }

    private void onNextClicked() {
        Step step = (Step) currentStep;
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            return;
        }
        boolean last = currentPosition == adapter.getCount() - 1;
        // In this stub, a step that is not a BlockingStep does nothing when Next is tapped on the
        // last position. In the stepper library, the Complete button still ends the flow for such
        // a step and tells the stepper's listener.
        if (step instanceof BlockingStep) {
            if (last) {
                ((BlockingStep) step).onCompleteClicked(new OnCompleteClickedCallback());
            } else {
                ((BlockingStep) step).onNextClicked(new OnNextClickedCallback());
            }
        } else if (!last) {
            new OnNextClickedCallback().goToNextStep();
        }
    }

    private void onBackClicked() {
        if (currentStep instanceof BlockingStep) {
            ((BlockingStep) currentStep).onBackClicked(new OnBackClickedCallback());
        } else {
            new OnBackClickedCallback().goToPrevStep();
        }
    }

    public abstract class Callback {
        public StepperLayout getStepperLayout() {
            return StepperLayout.this;
        }
    }

    public class OnNextClickedCallback extends Callback {
        public void goToNextStep() {
            if (currentPosition < adapter.getCount() - 1) {
                showStep(currentPosition + 1);
            }
        }
    }

    public class OnBackClickedCallback extends Callback {
        public void goToPrevStep() {
            if (currentPosition > 0) {
                showStep(currentPosition - 1);
            }
        }
    }

    public class OnCompleteClickedCallback extends Callback {
        /** Ends the flow: the buttons stop answering. The app sets no listener to tell. */
        public void complete() {
            backButton.setEnabled(false);
            nextButton.setEnabled(false);
        }
    }
}
