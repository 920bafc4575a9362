/*
 * Callback told whether creating a profile succeeded.
 */
package fess.google.firebase.quickstart.database.managers.listeners;

public interface OnProfileCreatedListener {
    void onProfileCreated(boolean isSuccess);
}
