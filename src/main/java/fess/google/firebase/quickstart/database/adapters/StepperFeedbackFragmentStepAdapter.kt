/*
 * Supplies the same five-step flow as PassDataBetweenStepsFragmentStepAdapter. getCount reports
 * five steps, createStep builds Fragment_Login1 to Fragment_Login5 for positions 0 to 4, and
 * getViewModel sets each step's title, button labels and icons. The library calls these methods
 * per position. Positions outside 0 to 4 throw IllegalArgumentException from both methods, so the
 * count and both when blocks must stay in step.
 */
package fess.google.firebase.quickstart.database.adapters

import android.content.Context
import android.support.v4.app.FragmentManager

import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import com.stepstone.stepper.viewmodel.StepViewModel

import fess.google.firebase.quickstart.database.R
import fess.google.firebase.quickstart.database.fragment.Fragment_Login1
import fess.google.firebase.quickstart.database.fragment.Fragment_Login2
import fess.google.firebase.quickstart.database.fragment.Fragment_Login3
import fess.google.firebase.quickstart.database.fragment.Fragment_Login4
import fess.google.firebase.quickstart.database.fragment.Fragment_Login5

class StepperFeedbackFragmentStepAdapter(fm: FragmentManager, context: Context) : AbstractFragmentStepAdapter(fm, context) {


    /**
     * A fresh fragment is returned on every call; position 4, the last, yields Fragment_Login5.
     */
    override fun createStep(position: Int): Step {
        when (position) {
            0 -> return Fragment_Login1.newInstance()
            1 -> return Fragment_Login2.newInstance()
            2 -> return Fragment_Login3.newInstance()
            3 -> return Fragment_Login4.newInstance()
            4 -> return Fragment_Login5.newInstance()
            else -> throw IllegalArgumentException("Unsupported position: " + position)
        }
    }

    override fun getCount(): Int {
        return 5
    }

    override fun getViewModel(position: Int): StepViewModel {
        //Override this method to set Step title for the Tabs, not necessary for other stepper types
        val builder = StepViewModel.Builder(context)
                .setTitle(R.string.tab_title)
        // Each branch overrides the title from R.string.tab_title with a literal; for example,
        // position 1 becomes "İl". Branches 3 and 4 set no drawable ids, so those steps keep
        // whatever the builder holds by default.
        when (position) {
            0 -> {
                builder.setEndButtonLabel("İleri")
                        .setBackButtonLabel("Geri")
                        .setTitle("Ad Soyad")
                        .setNextButtonEndDrawableResId(R.drawable.ms_ic_chevron_right)
                        .setBackButtonStartDrawableResId(-1)
            }
            1 -> builder.setEndButtonLabel("İleri")
                    .setBackButtonLabel("Geri")
                    .setBackButtonStartDrawableResId(R.drawable.ms__arrow)
                    .setTitle("İl")
            2 -> builder.setBackButtonStartDrawableResId(R.drawable.ms__drawable)
                    .setEndButtonLabel("İleri")
                    .setBackButtonLabel("Geri")
                    .setTitle("İlçe")
            3 -> builder.setBackButtonLabel("Geri")
                    .setEndButtonLabel("İleri")
                    .setTitle("İl")
            4 -> builder.setBackButtonLabel("Geri")
                    .setEndButtonLabel("Bitir")
                    .setTitle("İlçe")
            else -> throw IllegalArgumentException("Unsupported position: $position")
        }
        // create() reads everything the chosen branch set on builder; the when's own value is
        // discarded.
        return builder.create()
    }


}
