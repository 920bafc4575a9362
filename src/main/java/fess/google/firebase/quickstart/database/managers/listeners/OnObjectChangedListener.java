/*
 * Callback that receives an updated object of type T.
 */
package fess.google.firebase.quickstart.database.managers.listeners;

public interface OnObjectChangedListener<T> {
    void onObjectChanged(T obj);
}
