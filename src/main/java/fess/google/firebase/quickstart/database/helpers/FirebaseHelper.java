/*
 * Wraps a Firebase DatabaseReference to push Cities objects and to gather child keys into string
 * lists. save reports its outcome through the shared saved field. retrieve and retrieve2 hand back
 * a list at once and register a child listener that refills that same list later, so callers first
 * see it empty. fetchData copies the keys under the added or changed child, and fetchData2 copies
 * only those under the selected key.
 */
package fess.google.firebase.quickstart.database.helpers;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;

import fess.google.firebase.quickstart.database.models.Cities;

import java.util.ArrayList;

public class FirebaseHelper {
    DatabaseReference db;
    /**
     * Result of the most recent save; null until save is first called.
     */
    Boolean saved=null;

    public FirebaseHelper(DatabaseReference db) {
        this.db = db;

    }
    //WRITE IF NOT NULL
    public Boolean save(Cities il)
    {
        // A null city is reported as not saved and nothing is written.
        if(il==null)
        {
            saved=false;
        }else
        {
            try
            {
                // push creates a new unique key under db, so saving the same object twice adds two
                // entries; true means the write was started, because setValue completes
                // asynchronously.
                db.push().setValue(il);
                saved=true;

            }catch (DatabaseException e)
            {
                e.printStackTrace();
                saved=false;
            }
        }

        return saved;
    }

    //READ  CurrentData
    public   ArrayList<String> retrieve()
    {
        // Returned before any data arrives; the listener below fills it as child events come in.
        final ArrayList<String> cities_full=new ArrayList<>();


        // Only added and changed children update the list; removals, moves and cancellation leave
        // it as it is.
        db.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                fetchData(dataSnapshot,cities_full);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                fetchData(dataSnapshot,cities_full);
            }
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        return cities_full;
    }

    public   ArrayList<String> retrieve2(final String selected)
    {
        final ArrayList<String> cities_full=new ArrayList<>();
        db.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                fetchData2(dataSnapshot,cities_full,selected);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                fetchData2(dataSnapshot,cities_full,selected);
            }
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        return cities_full;
    }


    private void fetchData(DataSnapshot dataSnapshot, ArrayList<String> cities_full)
    {
        // Clearing first means the list holds only the latest added or changed child's keys, e.g.
        // children A{x,y} then B{z} leave just [z].
        cities_full.clear();
        for (DataSnapshot ds :dataSnapshot.getChildren())
        {
            cities_full.add(ds.getKey());
        }
    }

    private void fetchData2(DataSnapshot dataSnapshot, ArrayList<String> cities_full,String selected)
    {
        cities_full.clear();
        // An empty selection leaves the list empty; selected must not be null, or equals throws.
        if(!selected.equals("")) {
            // Only keys one level under the selected child are taken, e.g. selected "k" on a child
            // {k:{a,b}, m:{c}} gives [a, b]; a missing key gives an empty list.
            for (DataSnapshot ds : dataSnapshot.child(selected).getChildren()) {
                cities_full.add(ds.getKey());
            }
        }
    }
}
