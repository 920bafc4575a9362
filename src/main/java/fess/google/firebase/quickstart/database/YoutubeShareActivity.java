/*
 * Turns text shared from another app, expected to hold a YouTube link, into a post of type "2"
 * that carries the link's video id. onCreate requires a signed-in user, takes the id out of the
 * shared text, fills the body with the whole text and watches Firebase's connection flag to switch
 * the submit button on or off. A click waits until the client is connected; then submitPost reads
 * the user's node once, and savePost hands a Post to PostManager. The shared creatingPost flag
 * keeps one save in flight, and onDestroy detaches every listener collected in
 * connectionListeners.
 */
package fess.google.firebase.quickstart.database;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.netcompss.ffmpeg4android.GeneralUtils;

import fess.google.firebase.quickstart.database.Utils.LogUtil;
import fess.google.firebase.quickstart.database.managers.PostManager;
import fess.google.firebase.quickstart.database.managers.listeners.OnPostCreatedListener;
import fess.google.firebase.quickstart.database.models.Post;
import fess.google.firebase.quickstart.database.models.User;

import java.util.ArrayList;
import java.util.List;

public class YoutubeShareActivity extends BaseActivity implements OnPostCreatedListener {


    private static final String TAG = "NewPostActivity";
    private static final String REQUIRED = "Boş Bırakılamaz";
    private static final String CONNECTION = "Bağlantı koptu lütfen internet bağlantınızı kontrol ediniz...";
    private DatabaseReference mDatabase;
    private EditText mBodyField;
    private Button mSubmitButton;
    private ProgressDialog mProgressDialog;
    protected PostManager postManager;
    protected boolean creatingPost = false;
    private FirebaseAuth mAuth;
    Toolbar toolbar;
    private TextView name;
    private static final String KEY_FILE_URI = "key_file_uri";
    private static final String KEY_DOWNLOAD_URL = "key_download_url";
    String keyPost = "";
    /**
     * .info/connected is Firebase's client-side flag, true while connected to the database and
     * false otherwise.
     */
    public DatabaseReference connectedRef = FirebaseDatabase.getInstance().getReference().child(".info/connected");
    /**
     * Set once in onCreate from the shared text and stored on the post by savePost.
     */
    String video_ID;
    /** The connection listeners added here, removed in onDestroy. */
    private final List<ValueEventListener> connectionListeners = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            // Sharing needs a signed-in user, so the user is sent to sign in first.
            startActivity(new Intent(getApplicationContext(), SignInActivity.class));
            finish();
            return;
        }
        GeneralUtils.checkForPermissionsMAndAbove(YoutubeShareActivity.this, false);
        setContentView(R.layout.activity_youtube2);
        // The id is whatever follows the first "e/" (youtu.be/<id>) or "v=" (watch?v=<id>), so
        // "be/abc123" gives "abc123". Text with neither gives an empty id.
        String sharedText = getIntent().getExtras().getString(Intent.EXTRA_TEXT);
        // The share intent must carry EXTRA_TEXT, since the text is split and set on the field
        // with no null check. Only the piece after the first match is kept, so "watch?v=abc&t=5"
        // gives "abc&t=5", while "watch?v=abc&x=e/y" splits into "watch?", "abc&x=" and "y" and
        // gives "abc&x=".
        String[] parts = sharedText.split("e/|v=");
        video_ID = parts.length > 1 ? parts[1] : "";
        mAuth = FirebaseAuth.getInstance();
        updateUI(mAuth.getCurrentUser());

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // push().getKey() only generates a new unique key under posts on the client; nothing is
        // written there.
        keyPost=  mDatabase.child("posts").push().getKey();
        postManager = PostManager.getInstance(this);
        mBodyField = findViewById(R.id.field_body);
        mSubmitButton = findViewById(R.id.fab_submit_post);
        // The button starts enabled, and the connection listener then sets it on its first
        // callback.
        mSubmitButton.setEnabled(true);
        name = findViewById(R.id.name);

        // The listener fires with the current flag and again on every change; the returned
        // listener is kept so onDestroy can detach it.
        connectionListeners.add(connectedRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                boolean connected = snapshot.getValue(Boolean.class);
                if (connected) {
                    mSubmitButton.setEnabled(true);
                    mBodyField.setError(null);
                } else {
                    mSubmitButton.setEnabled(false);
                    mBodyField.setError(CONNECTION);

                }
            }
            @Override
            public void onCancelled(DatabaseError error) {
                // On cancellation only a message is printed, and the button keeps its last state.
                System.err.println("Listener was cancelled");
            }
        }));
        // The whole shared text, link included, becomes the editable body.
        mBodyField.setText(sharedText);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each click attaches a listener on the connected flag, which removes itself once
                // connected. A post is submitted only while connected and when creatingPost is false.
                connectionListeners.add(connectedRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        boolean connected = snapshot.getValue(Boolean.class);
                        // While disconnected this listener stays attached, so a click made offline
                        // submits once the connection returns.
                        if (connected) {
                            // Detaching before submitting means a later disconnect and reconnect
                            // cannot repeat this click's submit.
                            connectedRef.removeEventListener(this);
                            mSubmitButton.setEnabled(true);
                            mBodyField.setError(null);
                            // Several clicks made offline each leave a listener; when the
                            // connection returns, the first to reach submitPost sets creatingPost
                            // right away, so the rest skip.
                            if (!creatingPost) {
                                // check internet connection
                                if (!hasInternetConnection()) {
                                    // A failed check only shows a snackbar; creatingPost stays
                                    // false, so another click can try again.
                                    showSnackBar(R.string.internet_connection_failed);
                                } else {
                                    submitPost();
                                }
                            }

                        } else {
                            mSubmitButton.setEnabled(false);
                            mBodyField.setError(CONNECTION);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        System.err.println("Listener was cancelled");
                    }
                }));
            }
        });
        // onCreate has already returned when no user is signed in.
        name.setText(mAuth.getCurrentUser().getEmail());

        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initToolBar();
    }
    @Override
    protected void onDestroy() {
        // Detaches the screen-wide listener and each click's listener, so none keeps updating the
        // views of a destroyed activity.
        for (ValueEventListener listener : connectionListeners) {
            connectedRef.removeEventListener(listener);
        }
        super.onDestroy();
    }
    public void initToolBar() {
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle("Youtube Paylaşım");
        this.toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.leftarrow);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                YoutubeShareActivity.this.finish();
            }
        });
    }
    private void updateUI(FirebaseUser user) {
    }
    private void showMessageDialog(String title, String message) {
        AlertDialog ad = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .create();
        ad.show();
    }
    /**
     * creatingPost is set before the empty check and reset only on the empty path, on a cancelled
     * user read or on a failed save. This stops a second submit while one is in flight.
     */
    private void submitPost() {
        // Set first, before any check, so another pending click callback in the same pass already
        // sees it.
        creatingPost = true;
        mSubmitButton.setEnabled(true);
        mBodyField.setError(null);

        // Grab text
        final String body = mBodyField.getText().toString();
        // Body is required
        if (TextUtils.isEmpty(body)) {
            mBodyField.setError(REQUIRED);
            creatingPost = false;
        } else {
            // Disable button so there are no multi-posts
            setEditingEnabled(false);
            Toast.makeText(this, "Gönderiliyor...", Toast.LENGTH_SHORT).show();
            final String userId = getUid();

            // Reads users/<uid> once, and the post is saved only after this read succeeds.
            mDatabase.child("users").child(userId).addListenerForSingleValueEvent(
                    new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Get user value
                            User user = dataSnapshot.getValue(User.class);
                            // Only the body text is used. The activity finishes in onPostSaved
                            // once the save went through, and stays open to show a failure.
                            savePost("",body,"0");
                            // Editing comes back as soon as the save is handed off, before
                            // onPostSaved reports; a success then closes the screen.
                            setEditingEnabled(true);
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            Log.w(TAG, "getUser:onCancelled", databaseError.toException());
                            creatingPost = false;
                            setEditingEnabled(true);
                        }
                    });
        }
    }

    @Override
    public void onPostSaved(boolean saved) {
        if (saved) {
            setResult(Activity.RESULT_OK);
            finish();
            LogUtil.logDebug(TAG, "Post was created");
        } else {
            // Cleared so the user can submit again after the failure snackbar.
            creatingPost = false;
            showSnackBar(R.string.error_fail_create_post);
            LogUtil.logDebug(TAG, "Failed to create a post");
        }
    }
    /**
     * Builds the post from the body text alone: the body fills both the text and the description,
     * the title is empty, the type is "2" and the author is the current user. This activity, as
     * the OnPostCreatedListener, is passed to PostManager along with the post.
     */
    protected void savePost(String Deneme,String postText, String TypeContent ) {
        Post post =new Post(postText);
        post.setTitle("");
        post.setDescription(postText);
        post.setYoutube_id(video_ID);
        post.setPost_Type("2");
        post.setAuthorId(FirebaseAuth.getInstance().getCurrentUser().getUid());
        postManager.createOrUpdatePostText(this,post);
    }
    /**
     * The button is hidden rather than disabled, so it cannot be tapped while a submit is running.
     */
    private void setEditingEnabled(boolean enabled) {
        mBodyField.setEnabled(enabled);
        if (enabled) {
            mSubmitButton.setVisibility(View.VISIBLE);
        } else {
            mSubmitButton.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is created once, when first needed, and reused with a new caption on later calls.
     */
    private void showProgressDialog(String caption) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.setMessage(caption);
        mProgressDialog.show();
    }
    @Override
    public void hideProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so a call before any show does
        // nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
