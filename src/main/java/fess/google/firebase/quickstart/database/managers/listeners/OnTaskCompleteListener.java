/*
 * Callback reporting a task's finishing status as a boolean.
 */
package fess.google.firebase.quickstart.database.managers.listeners;

public interface OnTaskCompleteListener {
    void onTaskComplete(boolean status);
}
