/*
 * Screens built on this class share a network check, long snackbar messages anchored on the
 * activity's content root, and the signed-in user's id read from Firebase Auth. Each subclass must
 * supply its own way of hiding its progress dialog.
 */
package fess.google.firebase.quickstart.database;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Shared helpers of the screens that act for the signed-in user.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public boolean hasInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns false when no network is active, because getActiveNetworkInfo then yields null;
        // a network that is still connecting counts as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public void showSnackBar(int messageId) {
        Snackbar.make(findViewById(android.R.id.content), messageId, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Requires a signed-in user.
     */
    public String getUid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    public abstract void hideProgressDialog();
}
