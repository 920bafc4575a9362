/*
 * Hands each post save to the database helper that ApplicationHelper holds, passing the caller's
 * listener through. A single instance is created on the first getInstance call and returned
 * afterwards.
 */
package fess.google.firebase.quickstart.database.managers;

import android.content.Context;

import fess.google.firebase.quickstart.database.helpers.ApplicationHelper;
import fess.google.firebase.quickstart.database.managers.listeners.OnPostCreatedListener;
import fess.google.firebase.quickstart.database.models.Post;

/**
 * Saves posts through the application's database helper.
 */
public class PostManager {
    private static PostManager instance;

    public static PostManager getInstance(Context context) {
        if (instance == null) {
            instance = new PostManager();
        }
        return instance;
    }

    public void createOrUpdatePostText(OnPostCreatedListener onPostCreatedListener, Post post) {
        // The argument order flips here: the helper takes the post first, then the listener.
        ApplicationHelper.getDatabaseHelper().createOrUpdatePost(post, onPostCreatedListener);
    }
}
