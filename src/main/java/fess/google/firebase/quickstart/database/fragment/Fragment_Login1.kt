/*
 * One stepper page that blocks navigation so it can show a progress indicator before moving on.
 * onAttach must run first: it takes the host activity as DataManager and resets textDeneme.
 * verifyStep then lets the user leave only while textDeneme is not "1". Next waits 500 ms behind a
 * progress overlay, Complete finishes the stepper and opens MainActivity, and Back goes straight
 * to the previous step.
 */
package fess.google.firebase.quickstart.database.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.annotation.UiThread
import android.view.View

import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

import fess.google.firebase.quickstart.database.MainActivity
import fess.google.firebase.quickstart.database.R
import fess.google.firebase.quickstart.database.managers.DataManager

class Fragment_Login1 : ButterKnifeFragment(), BlockingStep {
    companion object {
        fun newInstance(): Fragment_Login1 {
            return Fragment_Login1()
        }
    }

    /**
     * Because this is lateinit, reading it before onAttach has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataManager: DataManager
    lateinit var textDeneme: String

    override fun getLayoutResId(): Int {
        return R.layout.login_fragment1
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity itself must implement DataManager; any other host fails as soon as the
        // fragment is attached.
        if (context is DataManager) {
            dataManager = context

        } else {
            throw IllegalStateException("Activity must implement DataManager interface!")
        }
        textDeneme = ""
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun verifyStep(): VerificationError? {
        //return null if the user can go to the next step, create a new VerificationError instance otherwise
        if (textDeneme == "1") {
            // Returning a non-null error keeps the stepper on this step.
            return VerificationError("Password cannot be empty")
        }
        return null
    }

    override fun onSelected() {
    }

    override fun onError(error: VerificationError) {
    }

    @UiThread
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        callback.stepperLayout.showProgress("Operation in progress, please wait...")
        // Runs on the UI thread, so this Handler posts back to the main looper.
        // After 500 ms, go to the next step and then hide the progress shown above.
        Handler().postDelayed({
            callback.goToNextStep()

            callback.stepperLayout.hideProgress()
        }, 500)
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        // The stepper is told to complete before the new activity is launched.
        callback.complete()
        startActivity(Intent(context, MainActivity::class.java))
    }

    @UiThread
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }

}
