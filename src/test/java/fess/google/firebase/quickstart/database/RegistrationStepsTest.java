/*
 * Walks NewUserActivity's stepper for a freshly signed-up user whose users entry already exists,
 * tapping views by their text through TestSupport.tap. Each test starts from the same two
 * provinces. The steps pick a province and a district, then a second province and district, and
 * the final step's Bitir writes all four choices into the user's entry. Other tests change the
 * database mid-walk to see the shown lists follow, and press İleri with no choice to see the step
 * hold.
 */
package fess.google.firebase.quickstart.database;

import static fess.google.firebase.quickstart.database.TestSupport.db;
import static fess.google.firebase.quickstart.database.TestSupport.read;
import static fess.google.firebase.quickstart.database.TestSupport.settle;
import static fess.google.firebase.quickstart.database.TestSupport.signUp;
import static fess.google.firebase.quickstart.database.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import fess.google.firebase.quickstart.database.fragment.Fragment_Login2;
import fess.google.firebase.quickstart.database.fragment.Fragment_Login3;
import fess.google.firebase.quickstart.database.fragment.Fragment_Login4;
import fess.google.firebase.quickstart.database.fragment.Fragment_Login5;
import fess.google.firebase.quickstart.database.models.User;

@RunWith(RobolectricTestRunner.class)
public class RegistrationStepsTest {
    private FirebaseUser user;
    private NewUserActivity activity;
    private View screen;

    /** Two provinces of two districts each; a district holds {alankodu, bilgi}. */
    static void addProvinces() {
        Map<String, Object> turkey = new HashMap<>();
        turkey.put("Ankara", districts("Çankaya", "Keçiören"));
        turkey.put("İzmir", districts("Bornova", "Konak"));
        // setValue replaces the whole Türkiye node, so each call resets the provinces to exactly
        // these two.
        db().child("Ülkeler").child("Türkiye").setValue(turkey);
    }

    private static Map<String, Object> districts(String... names) {
        Map<String, Object> districts = new HashMap<>();
        for (String name : names) {
            Map<String, Object> district = new HashMap<>();
            // alankodu is "0" plus the length of the name: Çankaya gives 07 and Konak gives 05.
            district.put("alankodu", "0" + name.length());
            district.put("bilgi", name);
            districts.put(name, district);
        }
        return districts;
    }

    @Before
    public void openSteps() {
        addProvinces();
        user = signUp();
        // The entry exists before the steps open, and the walk-through test later checks that its
        // email and id survive the final step's write.
        db().child("users").child(user.getUid()).setValue(new User("ayse", user.getEmail(), null, null, null, null,
                user.getUid(), null, null, 0).toMap());
        activity = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        settle();
        screen = activity.findViewById(R.id.stepperLayout);
    }

    private Fragment currentStep() {
        // Treats the first fragment in the activity's fragment manager as the step on screen.
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void walkThroughAllStepsStoresPlacesAndOpensMain() {
        tap(screen, "İleri");
        assertEquals(Fragment_Login2.class, currentStep().getClass());
        tap(screen, "Ankara");
        tap(screen, "İleri");

        assertEquals(Fragment_Login3.class, currentStep().getClass());
        tap(screen, "Çankaya");
        tap(screen, "İleri");

        assertEquals(Fragment_Login4.class, currentStep().getClass());
        tap(screen, "İzmir");
        tap(screen, "İleri");

        assertEquals(Fragment_Login5.class, currentStep().getClass());
        // This district list belongs to İzmir, so Ankara's district Çankaya must not appear.
        assertNull(TestSupport.findText(screen, "Çankaya"));
        tap(screen, "Konak");
        tap(screen, "Bitir");

        // The stored keys YasIl, YasIlce, MemIl and MemIlce hold the four choices in the order
        // they were made.
        Map<String, Object> stored = (Map<String, Object>) read(db().child("users").child(user.getUid()));
        assertEquals("Ankara", stored.get("YasIl"));
        assertEquals("Çankaya", stored.get("YasIlce"));
        assertEquals("İzmir", stored.get("MemIl"));
        assertEquals("Konak", stored.get("MemIlce"));
        assertEquals(user.getEmail(), stored.get("email"));
        assertEquals(user.getUid(), stored.get("id"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shownListsFollowChangedAndRemovedPlaces() {
        DatabaseReference turkey = db().child("Ülkeler").child("Türkiye");
        tap(screen, "İleri");
        tap(screen, "Ankara");
        tap(screen, "İleri");
        tap(screen, "Çankaya");
        tap(screen, "İleri");

        // First an edit under Ankara, then Ankara's deletion; the province list still on screen
        // must drop Ankara.
        turkey.child("Ankara").child("Keçiören").child("bilgi").setValue("merkez");
        settle();
        turkey.child("Ankara").setValue(null);
        settle();
        assertNull(TestSupport.findText(screen, "Ankara"));
        tap(screen, "İzmir");
        tap(screen, "İleri");

        // The same check for districts: after an edit and a deletion under İzmir, Bornova is gone
        // from the district step, and Konak can still be chosen and stored.
        turkey.child("İzmir").child("Bornova").child("bilgi").setValue("merkez");
        settle();
        turkey.child("İzmir").child("Bornova").setValue(null);
        settle();
        assertNull(TestSupport.findText(screen, "Bornova"));
        tap(screen, "Konak");
        tap(screen, "Bitir");
        assertEquals("Konak", ((Map<String, Object>) read(db().child("users").child(user.getUid()))).get("MemIlce"));
    }

    @Test
    public void nextWithoutChoiceStaysOnStep() {
        tap(screen, "İleri");
        // The second İleri is pressed with no province chosen, so the stepper stays on the second
        // step and nothing reaches the DataManager.
        tap(screen, "İleri");

        assertEquals(Fragment_Login2.class, currentStep().getClass());
        assertNotNull(TestSupport.findText(screen, "Ankara"));
        assertNull(activity.getir_YasaIl());
    }
}
