package fess.google.firebase.quickstart.database;

import static fess.google.firebase.quickstart.database.TestSupport.openFromMain;
import static fess.google.firebase.quickstart.database.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fess.google.firebase.quickstart.database.PlayerExample.CustomLightboxActivity;
import fess.google.firebase.quickstart.database.PlayerExample.YoutubeRecycler;
import fess.google.firebase.quickstart.database.PlayerExample.content.YouTubeContent;
import fess.google.firebase.quickstart.database.viewholder.YoutubeViewHolder;

@RunWith(RobolectricTestRunner.class)
public class YoutubeVideosTest {

    /**
     * The video id travels in the KEY_VIDEO_ID extra. settle() runs the player initialization that
     * the fragment posts to the main looper.
     */
    private static CustomLightboxActivity openLightbox(String videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomLightboxActivity.class)
                .putExtra("KEY_VIDEO_ID", videoId);
        CustomLightboxActivity activity = Robolectric.buildActivity(CustomLightboxActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static String playerScreen(CustomLightboxActivity activity) {
        return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.player_container).getView())
                .getText().toString();
    }

    @Test
    public void listShowsVideosAndTapOpensLightbox() {
        // openFromMain taps the "Videolar" button on the main screen, asserts it opened
        // YoutubeRecycler and returns that intent, which this activity is built from.
        YoutubeRecycler activity = Robolectric.buildActivity(YoutubeRecycler.class, openFromMain("Videolar", YoutubeRecycler.class)).setup().get();
        settle();
        // No YouTube app on this device: the screen says so.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The adapter holds one row per YouTubeContent item; row 1 is checked in detail.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_youtube);
        assertEquals(YouTubeContent.ITEMS.size(), list.getAdapter().getItemCount());
        YoutubeViewHolder row = (YoutubeViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(YouTubeContent.ITEMS.get(1).title, row.post_body.getText().toString());
        // The row's image controller must refer to the hqdefault thumbnail URL built from that
        // row's video id, D_IoV4NNtI4.
        assertTrue(row.image.getController().toString().contains("https://i.ytimg.com/vi/D_IoV4NNtI4/hqdefault.jpg"));

        // No settle() is needed here, since the started intent is recorded as soon as the click
        // handler calls startActivity.
        row.image.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomLightboxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D_IoV4NNtI4", next.getStringExtra("KEY_VIDEO_ID"));
    }

    @Test
    public void lightboxLoadsVideoWhereYouTubeIsInstalled() {
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);

        CustomLightboxActivity activity = openLightbox("D_IoV4NNtI4");

        assertEquals("D_IoV4NNtI4", playerScreen(activity));
        // Robolectric resets its shadows between tests, so a dialog shown in another test does not
        // count here.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void lightboxShowsErrorWithoutYouTube() {
        // With no YouTube package the result is SERVICE_MISSING. The error dialog shows and no
        // video is ever loaded, so the player text stays "".
        CustomLightboxActivity activity = openLightbox("D_IoV4NNtI4");

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", playerScreen(activity));
    }
}
