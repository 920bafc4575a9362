/*
 * Decides at launch where a user goes, using Firebase Auth and a one-time read of the user's
 * profile entry. onCreate starts that read and then finishes its own setup. The read's callback
 * later opens the next screen and finishes this one, so this screen shows only while the read is
 * pending. Every path ends in exactly one startActivity and one finish.
 */
package fess.google.firebase.quickstart.database;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import fess.google.firebase.quickstart.database.models.User;

/**
 * Entry screen that only routes the user on. With no signed-in user, it opens SignInActivity. With
 * a signed-in user but no entry under profiles/<uid>, or one that can't be read, it also opens
 * SignInActivity. When a profile
 * exists, it opens MainActivity.
 */
public class BaseActivityLogin extends AppCompatActivity {
    /**
     * Both handles are taken when the activity object is built, before onCreate runs.
     */
    private DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
    private FirebaseAuth mAuth = FirebaseAuth.getInstance();
    private static final Integer MY_REQUEST_CODE = 1111;
    protected void onCreate(Bundle savedInstanceState) {
        if(mAuth != null){
            if(mAuth.getCurrentUser() != null){
                FirebaseUser user = mAuth.getCurrentUser();
                // The profile is stored at profiles/<uid>, keyed by the Firebase Auth user id.
                DatabaseReference myRef=mDatabase.child("profiles").child(user.getUid());
                myRef.addListenerForSingleValueEvent(new ValueEventListener(){
                    public void onDataChange(DataSnapshot dataSnapshot)
                    {
                        // getValue yields null for a missing node, which is why userValues is only
                        // dereferenced after the exists check.
                        User userValues = dataSnapshot.getValue(User.class);
                       if(!dataSnapshot.exists())
                       {
                           startActivity(new Intent(getApplicationContext(), SignInActivity.class));
                           finish();
                       }
                       else if(userValues.MemIlce != null && !userValues.MemIlce.equals(""))
                       {
                           startActivity(new Intent(getApplicationContext(), MainActivity.class));
                           finish();
                       }
                       else{
                           startActivity(new Intent(getApplicationContext(), MainActivity.class));
                           finish();
                       }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // An unreadable profile is treated like a missing one.
                        startActivity(new Intent(getApplicationContext(), SignInActivity.class));
                        finish();
                    }

                });
            }
            else{
                startActivity(new Intent(getApplicationContext(), SignInActivity.class));
                finish();
            }
        }
        else{
            startActivity(new Intent(getApplicationContext(), SignInActivity.class));
            finish();
        }
        // Runs on every path, even after finish, since finish does not end onCreate; the layout
        // shows while the profile read is pending.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_login);

    }
}
