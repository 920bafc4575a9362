/*
 * Callback for a new PostListResult or a cancel message; the type parameter named Post hides the
 * Post model class.
 */
package fess.google.firebase.quickstart.database.managers.listeners;

import fess.google.firebase.quickstart.database.models.PostListResult;

public interface OnPostListChangedListener<Post> {
    void onListChanged(PostListResult newData);

    void onCanceled(String message);
}
