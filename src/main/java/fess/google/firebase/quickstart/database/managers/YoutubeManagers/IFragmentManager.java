/*
 * Lets a caller supply both a support Fragment and the support FragmentManager used to run
 * fragment transactions.
 */
package fess.google.firebase.quickstart.database.managers.YoutubeManagers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public interface IFragmentManager {
    Fragment getSupportFragment();

    FragmentManager getSupportFragmentManager();
}
