/*
 * Runs under Robolectric, which starts the application class for each test, so the first test can
 * check what Application.onCreate set up. The other tests check that the launcher activity sends a
 * signed-out user to sign-in and finishes itself, and how image titles are built from a prefix and
 * an optional parent id.
 */
package fess.google.firebase.quickstart.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fess.google.firebase.quickstart.database.Utils.ImageUtil;
import fess.google.firebase.quickstart.database.enums.UploadImagePrefix;
import fess.google.firebase.quickstart.database.helpers.ApplicationHelper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startUpReadiesDatabaseHelperAndFresco() {
        assertNotNull(ApplicationHelper.getDatabaseHelper());
        assertTrue(Fresco.hasBeenInitialized());
    }

    @Test
    public void launcherWithoutSignedInUserOpensSignIn() {
        // setup() drives the activity through create, start and resume, so a redirect made during
        // any of them is recorded.
        BaseActivityLogin activity = Robolectric.buildActivity(BaseActivityLogin.class).setup().get();

        assertEquals(SignInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageTitleIsPrefixWithParentIdOrTime() {
        assertEquals("post_abc", ImageUtil.generateImageTitle(UploadImagePrefix.POST, "abc"));
        // With no parent id, the title is post_ followed by one or more digits.
        assertTrue(ImageUtil.generateImageTitle(UploadImagePrefix.POST, null).matches("post_\\d+"));
    }
}
