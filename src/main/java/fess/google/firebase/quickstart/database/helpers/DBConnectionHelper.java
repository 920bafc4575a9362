package fess.google.firebase.quickstart.database.helpers;

import android.app.Application;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import fess.google.firebase.quickstart.database.managers.listeners.OnPostCreatedListener;
import fess.google.firebase.quickstart.database.models.Post;

/**
 * The application's one connection to the database; init() must run before the first save.
 */
public class DBConnectionHelper {
    private static DBConnectionHelper instance;
    private FirebaseDatabase database;

    public static DBConnectionHelper getInstance(Application application) {
        if (instance == null) {
            instance = new DBConnectionHelper();
        }
        return instance;
    }

    public void init() {
        database = FirebaseDatabase.getInstance();
    }

    /**
     * A post without an id gets a new key under posts; the listener hears whether the write went
     * through.
     */
    public void createOrUpdatePost(Post post, final OnPostCreatedListener onPostCreatedListener) {
        DatabaseReference postsRef = database.getReference().child("posts");
        if (post.getId() == null) {
            post.setId(postsRef.push().getKey());
        }
        postsRef.child(post.getId()).setValue(post, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference ref) {
                onPostCreatedListener.onPostSaved(error == null);
            }
        });
    }
}
