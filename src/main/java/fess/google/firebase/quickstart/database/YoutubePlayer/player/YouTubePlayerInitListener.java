package fess.google.firebase.quickstart.database.YoutubePlayer.player;

/**
 * Implementations get the YouTubePlayer only through onInitSuccess.
 */
public interface YouTubePlayerInitListener {

    /**
     * This method gives you the reference to the YouTubePlayer object
     * which can be used to interact with the player.
     */
    void onInitSuccess(YouTubePlayer youTubePlayer);

}
