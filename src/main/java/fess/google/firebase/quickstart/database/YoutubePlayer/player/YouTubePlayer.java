/*
 * Operations for controlling a video player: adding and removing listeners, play and pause, mute
 * and volume, seeking, loading or cueing a video by id from a start offset in seconds, and reading
 * its state.
 */
package fess.google.firebase.quickstart.database.YoutubePlayer.player;

import android.support.annotation.NonNull;

public interface YouTubePlayer {

    boolean addListener(@NonNull YouTubePlayerListener listener);

    boolean removeListener(@NonNull YouTubePlayerListener listener);

    void play();

    void pause();

    void mute();

    void unMute();

    void setVolume(int volumePercent);

    void seekTo(int time);

    void loadVideo(String videoId, float startSeconds);

    void cueVideo(String videoId, float startSeconds);

    int getCurrentState();

}
