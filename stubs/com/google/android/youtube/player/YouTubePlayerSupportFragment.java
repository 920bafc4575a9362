/*
 * Stand-in for the YouTube Android Player API's player fragment. Its player plays nothing: the
 * fragment shows the id of the video it was told to load, marked when paused, and nothing once
 * released.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private String shown = "";

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /** Reaches the player service on the main looper and tells the listener how that went. */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(requireContext());
            if (result == YouTubeInitializationResult.SUCCESS) {
                listener.onInitializationSuccess(this, new Player(), false);
            } else {
                listener.onInitializationFailure(this, result);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setText(shown);
        return screen;
    }

    private void show(String text) {
        shown = text;
        if (screen != null) {
            screen.setText(text);
        }
    }

    private class Player implements YouTubePlayer {
        private String videoId = "";

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            show(videoId);
        }

        @Override
        public void pause() {
            show(videoId + " (paused)");
        }

        @Override
        public void release() {
            show("");
        }
    }
}
