package fess.google.firebase.quickstart.database;

import static fess.google.firebase.quickstart.database.TestSupport.db;
import static fess.google.firebase.quickstart.database.TestSupport.read;
import static fess.google.firebase.quickstart.database.TestSupport.settle;
import static fess.google.firebase.quickstart.database.TestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import fess.google.firebase.quickstart.database.models.User;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Builds the launcher and settles so its posted auth and profile check completes. It asserts
     * the launcher finished and returns the class name of the screen it started; if nothing was
     * started, this throws instead of returning.
     */
    private static String routeFromLauncher() {
        BaseActivityLogin launcher = Robolectric.buildActivity(BaseActivityLogin.class).setup().get();
        settle();
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Robolectric's getNextStartedActivity takes the intent off the queue, so a second call for
     * the same start gives null. A null intent means nothing was started.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * setup() runs the activity through create, start and resume. Only the two fields are filled,
     * so each caller picks which button to click.
     */
    private static SignInActivity signInScreen(String email, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.field_email)).setText(email);
        ((EditText) activity.findViewById(R.id.field_password)).setText(password);
        return activity;
    }

    @Test
    public void signedInUserWithoutProfileIsSentToSignIn() {
        // signUp() creates and signs in a random account but writes nothing under profiles, so the
        // launcher sends this user to sign-in.
        signUp();
        assertEquals(SignInActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void signedInUserWithProfileGoesToMain() {
        FirebaseUser user = signUp();
        // The profile node under profiles/<uid> is what turns the launcher's route from sign-in to
        // main.
        db().child("profiles").child(user.getUid()).setValue(new User("Ankara", "Çankaya", "İzmir", "Konak").toMap());
        assertEquals(MainActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void signUpStoresUserAndProfileThenOpensSteps() {
        SignInActivity activity = signInScreen("ayse@example.org", "secret1");
        activity.findViewById(R.id.button_sign_up).performClick();
        settle();

        // A non-null uid proves that sign-up also signed the new account in.
        String uid = FirebaseAuth.getInstance().getUid();
        assertNotNull(uid);
        Map<String, Object> user = (Map<String, Object>) read(db().child("users").child(uid));
        assertEquals("ayse", user.get("username"));
        assertEquals("ayse@example.org", user.get("email"));
        assertEquals(uid, user.get("id"));
        // The node under profiles/<uid> must equal the one under users/<uid> field for field.
        assertEquals(user, read(db().child("profiles").child(uid)));
        assertEquals(NewUserActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());

        // The profile is there now, so the launcher goes on to the main screen.
        assertEquals(MainActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void signInOpensMainAndWrongPasswordStays() {
        FirebaseUser user = signUp();
        // Signing out leaves the account stored, so the attempts below differ only in the
        // password.
        FirebaseAuth.getInstance().signOut();

        SignInActivity wrong = signInScreen(user.getEmail(), "not-it");
        wrong.findViewById(R.id.button_sign_in).performClick();
        settle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(nextStarted(wrong));
        assertFalse(wrong.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // "secret1" is the password TestSupport.signUp() gives every account.
        SignInActivity right = signInScreen(user.getEmail(), "secret1");
        right.findViewById(R.id.button_sign_in).performClick();
        settle();
        assertEquals(user.getUid(), FirebaseAuth.getInstance().getUid());
        assertEquals(MainActivity.class.getName(), nextStarted(right));
        assertTrue(right.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedAndNothingIsSent() {
        // The password is empty and the email is filled. Only the password field should get an
        // error, and no auth call or database write may happen.
        SignInActivity activity = signInScreen("nobody@example.org", "");
        activity.findViewById(R.id.button_sign_up).performClick();
        settle();

        assertEquals("Boş Bırakılamaz", ((EditText) activity.findViewById(R.id.field_password)).getError().toString());
        assertNull(((EditText) activity.findViewById(R.id.field_email)).getError());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // read() gives null when no users node exists at all, so this shows that nothing was
        // written.
        assertNull(read(db().child("users")));
        assertNull(nextStarted(activity));
    }
}
