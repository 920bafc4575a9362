/*
 * Binds one Post to a YoutubeViewHolder row. prepare builds a thumbnail Uri from the post's
 * YouTube id, and bind loads it through Fresco, gives the video container an id based on the row's
 * position, sets the description and makes a tap on the thumbnail open CustomLightboxActivity with
 * that id. The image request is built once per binder after layout and reused on later binds. The
 * player and player fragment are static, so all binders share one pair, which unBind pauses,
 * releases and removes. If prepare has not run, bind shows a gray placeholder.
 */
package fess.google.firebase.quickstart.database.models.VideoBinderModels;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import fess.google.firebase.quickstart.database.PlayerExample.CustomLightboxActivity;
import fess.google.firebase.quickstart.database.R;
import fess.google.firebase.quickstart.database.managers.YoutubeManagers.IFragmentManager;
import fess.google.firebase.quickstart.database.models.Post;
import fess.google.firebase.quickstart.database.viewholder.YoutubeViewHolder;

public class VideoBinder {
    public static final String TAG = VideoBinder.class.getSimpleName();
    private static final String YOUTUBE_BASE_URL = "https://www.youtube.com/watch?v=";
    /**
     * Shared by every VideoBinder; unBind releases it and sets it back to null.
     */
    private static YouTubePlayer youTubePlayer;

    private static YouTubePlayerSupportFragment youTubePlayerFragment;
    /**
     * Base value added to the adapter position to give each row's video container its own view id.
     */
    private static final int HACK_ID_PREFIX = 12331293;
    private static boolean isFullScreen = false;

    private Post post;
    private Uri uri;
    /**
     * Built on the first bind once the view is laid out, then reused by later binds of this
     * binder.
     */
    private ImageRequest imageRequest;

    /**
     * Thumbnail URL set by prepare; null until prepare runs.
     */
    public String ImageURL;


    public VideoBinder(Post post){
        this.post = post;
    }

    /**
     * Builds the thumbnail URL each call but parses it only once, so later calls keep the first
     * Uri.
     */
    public void prepare(){
        // The YouTube id goes between a fixed thumbnail host path and a fixed high-quality image
        // file name.
        ImageURL="https://i.ytimg.com/vi/" +post.getYoutube_id() + "/hqdefault.jpg";

        if (!TextUtils.isEmpty(ImageURL)) {
            if (uri == null) {
                // A parse failure is logged and leaves uri null, which makes bind fall back to the
                // gray placeholder.
                try {
                    uri = Uri.parse(ImageURL);
                } catch (Exception e) {
                    Log.e(TAG, "", e);
                }
            }
        }
    }

    /**
     * Sets the image controller, then the container id, tap handler and description; when no
     * request is cached yet, the image step runs after the other steps.
     */
    public void bind(final YoutubeViewHolder videoViewHolder,  final IFragmentManager fragmentManager){
        // Keeps the thumbnail at 16:9, so its height follows its width.
        videoViewHolder.image.setAspectRatio(16 / 9f);
        if (imageRequest == null) {
            // Wait for layout so the view size is known before building the resized request
            videoViewHolder.image.post(new Runnable() {
                @Override
                public void run() {
                    ImageRequestBuilder imageRequestBuilder;
                    // Without a parsed Uri the row shows a gray color resource instead of a
                    // thumbnail.
                    if (uri == null) {
                        imageRequestBuilder = ImageRequestBuilder.newBuilderWithResourceId(android.R.color.darker_gray);
                    } else {
                        imageRequestBuilder =
                                ImageRequestBuilder.newBuilderWithSource(uri);
                    }
                    // A request is built only when the view is wider than tall, e.g. 1080x608; at
                    // 0x0 nothing is set and imageRequest stays null, so the next bind tries
                    // again.
                    if (videoViewHolder.image.getWidth() > videoViewHolder.image.getHeight()) {
                        // Resize options make Fresco decode the image near the view's size rather
                        // than at full size.
                        imageRequest = imageRequestBuilder
                                .setResizeOptions(new ResizeOptions(videoViewHolder.image.getWidth(), videoViewHolder.image.getHeight()))
                                .build();
                        // Passing the old controller lets Fresco reuse it rather than start from
                        // scratch.
                        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                                .setOldController(videoViewHolder.image.getController()).build();
                        videoViewHolder.image.setController(controller);
                    }
                }
            });
        }else {
            // Reuses the cached request, so a rebind does not wait for layout.
            DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                    .setOldController(videoViewHolder.image.getController()).build();
            videoViewHolder.image.setController(controller);
        }

        // These run at once, before the posted image work.
        bindVideo(videoViewHolder, fragmentManager);
        bindTitle(videoViewHolder);
        bindDescription(videoViewHolder);
    }

    private void bindVideo(final YoutubeViewHolder videoViewHolder, final IFragmentManager fragmentManager) {
        // Finds the container by a tag taken from a string resource; rows without that tag skip
        // the id step.
        final View videoLayout = videoViewHolder.itemView.findViewWithTag(videoViewHolder.itemView.getContext().getString(R.string.video_component_tag));
        // E.g. position 3 gives 12331296; while the row has no adapter position,
        // getAdapterPosition returns -1, giving 12331292.
        if (videoLayout != null) {
            // Give each row's video container a unique id based on its position
            videoLayout.setId(HACK_ID_PREFIX + videoViewHolder.getAdapterPosition());
        }

        // Wires the thumbnail tap.
        handleClick(videoViewHolder, fragmentManager);

    }

    private void bindTitle(YoutubeViewHolder videoViewHolder) {
    }

    private void bindDescription(YoutubeViewHolder videoViewHolder) {
        // The description goes into post_body; a null description shows as empty text.
        videoViewHolder.post_body.setText(post.getDescription());
    }

    /**
     * Each bind replaces the thumbnail's click listener, so a recycled row opens the video of the
     * post bound to it last.
     */
    private void handleClick(final YoutubeViewHolder viewHolder,final IFragmentManager fragmentManager){
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CustomLightboxActivity.class);
                // The YouTube id travels under the extra key KEY_VIDEO_ID.
                intent.putExtra("KEY_VIDEO_ID", post.getYoutube_id());
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Tears down the shared player only when this row's video container has a child view and the
     * shared fragment is attached; otherwise it does nothing.
     */
    public  void unBind(YoutubeViewHolder videoViewHolder,final IFragmentManager fragmentManager){

        if (videoViewHolder.videoContainer.getChildCount() > 0) {
            if (youTubePlayerFragment != null && youTubePlayerFragment.isAdded()) {


                if (youTubePlayer != null) {
                    // Pauses, then releases; if either call throws, release is tried once more and
                    // a second failure is ignored.
                    try {
                        youTubePlayer.pause();
                        youTubePlayer.release();
                    } catch (Exception e) {
                        if (youTubePlayer != null) {
                            try {
                                youTubePlayer.release();
                            } catch (Exception ex) {
                            }
                        }
                    }
                    // Cleared in every case, so a released player is not used again.
                    youTubePlayer = null;
                }
                  // Removes the shared fragment from whichever screen the given manager belongs
                  // to.
                  fragmentManager.getSupportFragmentManager().beginTransaction().remove(youTubePlayerFragment).commit();
                  // Applies the removal right away instead of on a later pass of the main thread.
                  fragmentManager.getSupportFragmentManager().executePendingTransactions();
                  // Cleared so later unBind calls skip the fragment step until a new fragment is
                  // set.
                  youTubePlayerFragment = null;

            }
        }

    }
}
