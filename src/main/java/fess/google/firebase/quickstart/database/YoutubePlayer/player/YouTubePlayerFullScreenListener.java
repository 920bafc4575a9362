/*
 * Callbacks for a player entering and leaving full-screen mode.
 */
package fess.google.firebase.quickstart.database.YoutubePlayer.player;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();

}
