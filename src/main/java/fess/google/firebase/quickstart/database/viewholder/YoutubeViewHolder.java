/*
 * Looks up the row's thumbnail, description text and video container once, when the holder is
 * built. An adapter binding rows can then reach them through the public fields without searching
 * the view again.
 */
package fess.google.firebase.quickstart.database.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import fess.google.firebase.quickstart.database.R;

/**
 * One row of the video list: the thumbnail, the video's container and the description.
 */
public class YoutubeViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView image;
    public TextView post_body;
    public ViewGroup videoContainer;

    public YoutubeViewHolder(View itemView) {
        super(itemView);
        // Each field is null if the row layout has no view with that id.
        image = itemView.findViewById(R.id.image);
        post_body = itemView.findViewById(R.id.post_body);
        videoContainer = itemView.findViewById(R.id.videoContainer);
    }
}
