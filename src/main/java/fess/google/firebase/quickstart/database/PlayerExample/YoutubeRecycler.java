package fess.google.firebase.quickstart.database.PlayerExample;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;

import fess.google.firebase.quickstart.database.R;

/**
 * Shows the YouTube recycler layout, swaps in a Toolbar and checks the YouTube API service when
 * the screen is created.
 */
public class YoutubeRecycler extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_recycler);


        // Set a Toolbar to replace the ActionBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }

        // This runs before any playback so that a device lacking the service gets the result's own
        // error dialog, shown here with request code 0.
        YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this);
        if(result!= YouTubeInitializationResult.SUCCESS){
            //If there are any issues we can show an error dialog.
            result.getErrorDialog(this, 0).show();
        }
    }




}
