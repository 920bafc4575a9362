/*
 * Exercises NewUserActivity2 and FirebaseHelper against the database through the TestSupport
 * helpers, calling settle() after each asynchronous step before checking. The picker test first
 * fills the provinces, then checks both spinners, the submit button and the toolbar's navigation
 * button. The other two tests call FirebaseHelper's save and retrieve2 directly.
 */
package fess.google.firebase.quickstart.database;

import static fess.google.firebase.quickstart.database.TestSupport.db;
import static fess.google.firebase.quickstart.database.TestSupport.openFromMain;
import static fess.google.firebase.quickstart.database.TestSupport.read;
import static fess.google.firebase.quickstart.database.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import fess.google.firebase.quickstart.database.helpers.FirebaseHelper;
import fess.google.firebase.quickstart.database.models.Cities;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    @Test
    public void spinnerListsProvincesAndSubmitOpensMain() {
        RegistrationStepsTest.addProvinces();
        NewUserActivity2 activity = Robolectric.buildActivity(NewUserActivity2.class, openFromMain("Şehrini Seç", NewUserActivity2.class)).setup().get();
        settle();

        // Provinces come back in key order, Ankara before İzmir, even though addProvinces puts
        // them in through a HashMap.
        assertEquals(Arrays.asList("Ankara", "İzmir"), ((MaterialSpinner) activity.findViewById(R.id.mycity)).getItems());
        // retrieve2("") is asked for no selection, so the second list stays empty.
        assertEquals(Collections.emptyList(), ((MaterialSpinner) activity.findViewById(R.id.myilce)).getItems());

        activity.findViewById(R.id.fab_submit_post).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Submitting starts MainActivity but leaves this screen open; the screen finishes only
        // after the toolbar click that follows.
        assertFalse(activity.isFinishing());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, which covers its navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveRefusesNullAndPushesCity() {
        FirebaseHelper helper = new FirebaseHelper(db().child("Ülkeler").child("Türkiye"));
        // save(null) returns false and writes nothing, so the whole Ülkeler node stays empty.
        assertFalse(helper.save(null));
        assertNull(read(db().child("Ülkeler")));

        Cities city = new Cities();
        city.setName("Bursa");
        // A saved city goes under a pushed key, so the node holds exactly one child, whose value
        // is the map with name Bursa.
        assertTrue(helper.save(city));
        Map<String, Object> saved = (Map<String, Object>) read(db().child("Ülkeler").child("Türkiye"));
        assertEquals(1, saved.size());
        assertEquals(Collections.singletonMap("name", "Bursa"), saved.values().iterator().next());
    }

    @Test
    public void retrieve2ListsKeysBelowSelectedChild() {
        RegistrationStepsTest.addProvinces();
        List<String> districts = new FirebaseHelper(db().child("Ülkeler")).retrieve2("Ankara");
        settle();
        // The returned list is checked only after settle(). Keys come sorted, so Keçiören precedes
        // Çankaya, because K sorts before Ç.
        assertEquals(Arrays.asList("Keçiören", "Çankaya"), districts); // in key order
    }
}
