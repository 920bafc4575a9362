/*
 * Callback that receives a changed Post, or an error message instead.
 */
package fess.google.firebase.quickstart.database.managers.listeners;

import fess.google.firebase.quickstart.database.models.Post;

public interface OnPostChangedListener {
    void onObjectChanged(Post obj);
    void onError(String errorText);
}
