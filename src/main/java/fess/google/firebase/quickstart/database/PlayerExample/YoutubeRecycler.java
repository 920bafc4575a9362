/*
 * Shows a scrolling list of the videos in YouTubeContent.ITEMS. onCreate sets the layout and
 * toolbar, attaches VideoAdapter to the RecyclerView and then checks that the YouTube API service
 * is available. For each row the adapter wraps the video's id and title in a Post and a
 * VideoBinder, keeps that binder in the row's tag, and hands the same binder back to unBind when
 * the row is recycled.
 */
package fess.google.firebase.quickstart.database.PlayerExample;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;

import fess.google.firebase.quickstart.database.PlayerExample.content.YouTubeContent;
import fess.google.firebase.quickstart.database.R;
import fess.google.firebase.quickstart.database.managers.YoutubeManagers.IFragmentManager;
import fess.google.firebase.quickstart.database.models.Post;
import fess.google.firebase.quickstart.database.models.VideoBinderModels.VideoBinder;
import fess.google.firebase.quickstart.database.viewholder.YoutubeViewHolder;

public class YoutubeRecycler extends AppCompatActivity implements IFragmentManager {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_recycler);


        // Set a Toolbar to replace the ActionBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // HONEYCOMB is API level 11; below it no toolbar is installed as the action bar.
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }
        ((RecyclerView) findViewById(R.id.recycler_youtube)).setAdapter(new VideoAdapter());

        // The adapter is attached first, so the list still appears when the service is
        // unavailable; a failed check only adds an error dialog.
        YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this);
        if(result!= YouTubeInitializationResult.SUCCESS){
            //If there are any issues we can show an error dialog.
            result.getErrorDialog(this, 0).show();
        }
    }

    /**
     * This screen hosts the rows itself, not inside a fragment of its own.
     */
    @Override
    public Fragment getSupportFragment() {
        return null;
    }

    /**
     * Lists YouTubeContent.ITEMS; each row is bound by a VideoBinder, kept on the row until it is
     * recycled.
     */
    private class VideoAdapter extends RecyclerView.Adapter<YoutubeViewHolder> {
        @Override
        public YoutubeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new YoutubeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube, parent, false));
        }

        @Override
        public void onBindViewHolder(YoutubeViewHolder holder, int position) {
            // getItemCount returns ITEMS.size(), so every position passed here is a valid index.
            YouTubeContent.YouTubeVideo video = YouTubeContent.ITEMS.get(position);
            Post post = new Post();
            post.setYoutube_id(video.id);
            post.setDescription(video.title);
            // A fresh binder is built on every bind, even for a recycled holder.
            VideoBinder binder = new VideoBinder(post);
            binder.prepare();
            binder.bind(holder, YoutubeRecycler.this);
            // onViewRecycled reads this tag back, so a row must be bound before it is recycled.
            holder.itemView.setTag(binder);
        }

        /**
         * The cast relies on onBindViewHolder having stored a VideoBinder in the tag.
         */
        @Override
        public void onViewRecycled(YoutubeViewHolder holder) {
            ((VideoBinder) holder.itemView.getTag()).unBind(holder, YoutubeRecycler.this);
        }

        @Override
        public int getItemCount() {
            return YouTubeContent.ITEMS.size();
        }
    }
}
