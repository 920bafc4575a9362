/*
 * Callback that receives a flag telling whether some data exists.
 */
package fess.google.firebase.quickstart.database.managers.listeners;

public interface OnObjectExistListener<T> {
    void onDataChanged(boolean isExists);
}
