/*
 * Sends text to the app as another app's share action would, then checks YoutubeShareActivity. The
 * shared text fills the body field and the user's email shows as the name. Submitting writes one
 * post whose stored keys carry the description, video id, post type, author and its own key. Other
 * tests cover a signed-out share, an empty body, and losing the database connection, which
 * disables submit and marks the body field until the connection returns.
 */
package fess.google.firebase.quickstart.database;

import static fess.google.firebase.quickstart.database.TestSupport.db;
import static fess.google.firebase.quickstart.database.TestSupport.read;
import static fess.google.firebase.quickstart.database.TestSupport.settle;
import static fess.google.firebase.quickstart.database.TestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import fess.google.firebase.quickstart.database.models.User;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoTest {
    /**
     * The video id expected throughout is the last path segment of this short link.
     */
    private static final String LINK = "https://youtu.be/dQw4w9WgXcQ";
    private FirebaseUser user;

    @Before
    public void signIn() {
        user = signUp();
        // Each test starts signed in, with a users entry built from a User map like the one
        // sign-up writes.
        db().child("users").child(user.getUid()).setValue(new User("ayse", user.getEmail(), null, null, null, null,
                user.getUid(), null, null, 0).toMap());
    }

    /** Shares the link as another app would: the system picks the activity from the manifest. */
    private static YoutubeShareActivity share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // Resolving through the package manager checks the manifest: exactly one activity must
        // accept plain-text ACTION_SEND, and it must be YoutubeShareActivity.
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, targets.size());
        assertEquals(YoutubeShareActivity.class.getName(), targets.get(0).activityInfo.name);
        // The resolved name becomes the explicit target, so the activity is built from the same
        // intent the system would deliver.
        intent.setClassName(RuntimeEnvironment.getApplication(), targets.get(0).activityInfo.name);
        YoutubeShareActivity activity = Robolectric.buildActivity(YoutubeShareActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void sharedLinkIsSavedAsVideoPost() {
        YoutubeShareActivity activity = share(LINK);
        assertEquals(LINK, ((EditText) activity.findViewById(R.id.field_body)).getText().toString());
        assertEquals(user.getEmail(), ((TextView) activity.findViewById(R.id.name)).getText().toString());

        activity.findViewById(R.id.fab_submit_post).performClick();
        settle();

        Map<String, Object> posts = (Map<String, Object>) read(db().child("posts"));
        assertEquals(1, posts.size());
        Map<String, Object> post = (Map<String, Object>) posts.values().iterator().next();
        assertEquals(LINK, post.get("description"));
        assertEquals("dQw4w9WgXcQ", post.get("youtube_id"));
        assertEquals("2", post.get("post_Type"));
        assertEquals(user.getUid(), post.get("authorId"));
        // The post's id field equals the key it is stored under, because createOrUpdatePost
        // assigns the pushed key to the post before writing it.
        assertEquals(posts.keySet().iterator().next(), post.get("id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void watchLinkGivesItsVideoId() {
        // A watch link carries the id in its v query parameter; the stored youtube_id must match
        // the id from the short link.
        share("https://www.youtube.com/watch?v=dQw4w9WgXcQ").findViewById(R.id.fab_submit_post).performClick();
        settle();

        Map<String, Object> posts = (Map<String, Object>) read(db().child("posts"));
        assertEquals("dQw4w9WgXcQ", ((Map<String, Object>) posts.values().iterator().next()).get("youtube_id"));
    }

    @Test
    public void signedOutShareOpensSignIn() {
        // After sign-out, sharing must send the user to sign-in and finish the activity instead of
        // showing the form.
        FirebaseAuth.getInstance().signOut();
        YoutubeShareActivity activity = share(LINK);

        assertEquals(SignInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextIsRequiredAndNothingSaved() {
        YoutubeShareActivity activity = share(LINK);
        EditText body = (EditText) activity.findViewById(R.id.field_body);
        body.setText("");

        activity.findViewById(R.id.fab_submit_post).performClick();
        settle();

        // The required-field error text is compared exactly, and afterwards no posts node exists
        // at all.
        assertEquals("Boş Bırakılamaz", body.getError().toString());
        assertNull(read(db().child("posts")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineDisablesSubmit() {
        YoutubeShareActivity activity = share(LINK);
        // goOffline and goOnline toggle the shared database instance's connection; settle() after
        // each gives the activity time to react.
        FirebaseDatabase.getInstance().goOffline();
        settle();

        assertFalse(activity.findViewById(R.id.fab_submit_post).isEnabled());
        assertTrue(((EditText) activity.findViewById(R.id.field_body)).getError().toString().startsWith("Bağlantı koptu"));

        // Going online again must undo both effects: submit is enabled again and the error is
        // cleared.
        FirebaseDatabase.getInstance().goOnline();
        settle();
        assertTrue(activity.findViewById(R.id.fab_submit_post).isEnabled());
        assertNull(((EditText) activity.findViewById(R.id.field_body)).getError());
    }
}
