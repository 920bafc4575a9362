/*
 * Keeps one DBConnectionHelper in a static field: initDatabaseHelper gets it for the application
 * and initializes it, and getDatabaseHelper returns null until that has run.
 */
package fess.google.firebase.quickstart.database.helpers;

import android.app.Application;

public class ApplicationHelper {
    private static final String TAG = ApplicationHelper.class.getSimpleName();
    private static DBConnectionHelper databaseHelper;

    public static DBConnectionHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public static void initDatabaseHelper(Application application) {
        databaseHelper = DBConnectionHelper.getInstance(application);
        databaseHelper.init();
    }
}
