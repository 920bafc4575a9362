package fess.google.firebase.quickstart.database;

import com.facebook.soloader.SoLoader;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The app's own start-up, after what each test needs first: SoLoader in test mode (Fresco loads
 * no native code here), an empty database and no signed-in user.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        FirebaseDatabase.reset();
        FirebaseAuth.getInstance().signOut();
        super.onCreate();
    }
}
