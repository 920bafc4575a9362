package fess.google.firebase.quickstart.database.YoutubePlayer.player;

/**
 * Every event must be implemented. Times are in seconds, so progress is second / duration, e.g. 30
 * / 120 = 0.25.
 */
public interface YouTubePlayerListener {

    /**
     * Called periodically by the IFrame Player while a video is playing.
     *
     * @param second The elapsed time in seconds.
     */
    void onCurrentSecond(float second);

    /**
     * Called when the IFrame Player has finished loading video information.
     *
     * @param duration The video duration in seconds.
     */
    void onVideoDuration(float duration);

    /**
     * Called when the IFrame Player switches between its playback rates.
     * It can define the playback rate, like 1x, 2x, 0.5x, 0.25x, etc.
     *
     * @param playbackRate String value defining the current playback rate.
     */
    void onPlaybackRateChange(String playbackRate);

    /**
     * Called when the IFrame Player switches between its playback qualities.
     * It can define the playback quality, like small, high, etc.
     *
     * @param playbackQuality String value defining the current playback quality.
     */
    void onPlaybackQualityChange(String playbackQuality);

    /**
     * Called by the player with the id of the current video.
     * Use this method to get the video id instead of the onMessage method.
     */
    void onVideoId(String videoId);

    /**
     * Called when IFrame Player is initialized and ready to use.
     */
    void onReady();

    /**
     * Called by the IFrame Player when it encounters a video playback error.
     * @param error int value defining the current error.
     */
    void onError(int error);

    /**
     * Called when the API has finished initialization.
     */
    void onApiChange();

    /**
     * Called by the IFrame Player to indicate its current playback state.
     * @param state int value that defines the current player state.
     */
    void onStateChange(int state);

    /**
     * Carries a raw message string. Video ids should be read from onVideoId instead.
     */
    void onMessage(String message);
}
