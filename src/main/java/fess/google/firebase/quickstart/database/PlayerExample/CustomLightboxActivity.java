/*
 * Reads the video id from the launching intent, puts a YouTube player fragment into the player
 * container and initializes it with the developer key from resources. This activity is the
 * listener that receives the outcome of that initialization.
 */
package fess.google.firebase.quickstart.database.PlayerExample;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import fess.google.firebase.quickstart.database.R;

/**
 * Plays the video whose id comes under KEY_VIDEO_ID in a YouTube player fragment.
 */
public class CustomLightboxActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_lightbox);
        videoId = getIntent().getStringExtra(KEY_VIDEO_ID);

        YouTubePlayerSupportFragment playerFragment = YouTubePlayerSupportFragment.newInstance();
        // commitNow runs the transaction synchronously, so the fragment is already attached when
        // initialize is called on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.player_container, playerFragment).commitNow();
        playerFragment.initialize(getString(R.string.youtube_developer_key), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player resumes its earlier state, so the video is loaded only on a fresh
        // initialization; videoId is null if the intent carried no KEY_VIDEO_ID.
        if (!wasRestored) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Shows the library's own dialog describing the failure, started under request code
        // RECOVERY_DIALOG_REQUEST.
        result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
    }
}
