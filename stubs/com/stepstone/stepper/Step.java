/* Stand-in for the stepper library's step, which no registry serves. */
package com.stepstone.stepper;

public interface Step {
    /** null lets the user go on; an error keeps the stepper on this step. */
    VerificationError verifyStep();

    void onSelected();

    void onError(VerificationError error);
}
