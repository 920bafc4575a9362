package fess.google.firebase.quickstart.database;

import com.facebook.drawee.backends.pipeline.Fresco;

import fess.google.firebase.quickstart.database.helpers.ApplicationHelper;

/**
 * Readies the database helper and Fresco before any screen is created.
 */
public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHelper.initDatabaseHelper(this);
        Fresco.initialize(this);
    }
}
