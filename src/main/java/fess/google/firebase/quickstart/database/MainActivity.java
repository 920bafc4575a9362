/*
 * Shows two buttons that share one click handler: the city-picker button opens NewUserActivity2,
 * and every other click opens the YouTube video list.
 */
package fess.google.firebase.quickstart.database;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import fess.google.firebase.quickstart.database.PlayerExample.YoutubeRecycler;

/**
 * The main screen that signed-in, registered users reach: it opens the city picker and the video list.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.button_city_picker).setOnClickListener(this);
        findViewById(R.id.button_videos).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the city picker, including the videos button, falls through to
        // YoutubeRecycler, so a third button registered here would also open the video list.
        Class<?> screen = v.getId() == R.id.button_city_picker ? NewUserActivity2.class : YoutubeRecycler.class;
        startActivity(new Intent(this, screen));
    }
}
