/*
 * Callback told whether saving a post succeeded.
 */
package fess.google.firebase.quickstart.database.managers.listeners;

public interface OnPostCreatedListener {
    void onPostSaved(boolean isSuccess);
}
