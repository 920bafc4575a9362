/*
 * Shows a screen with two spinners, filled from what FirebaseHelper returns for the Ülkeler node
 * and for its Türkiye child. The submit button moves on to MainActivity, and the toolbar's back
 * arrow closes the screen.
 */
package fess.google.firebase.quickstart.database;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jaredrummler.materialspinner.MaterialSpinner;

import fess.google.firebase.quickstart.database.helpers.FirebaseHelper;

public class NewUserActivity2 extends AppCompatActivity {
    private Toolbar toolbar;
    Button fab_submit_post;
    DatabaseReference db1,db2;
    FirebaseHelper helper1,helper2;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user2);

        fab_submit_post = findViewById(R.id.fab_submit_post);
        fab_submit_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity without reading either spinner's choice and without finishing
                // this screen, so back returns here.
                startActivity(new Intent(NewUserActivity2.this, MainActivity.class));
            }
        });
        MaterialSpinner sp = findViewById(R.id.mycity);
        MaterialSpinner sp2 = findViewById(R.id.myilce);
        db1 = FirebaseDatabase.getInstance().getReference().child("Ülkeler");
        db2= FirebaseDatabase.getInstance().getReference().child("Ülkeler").child("Türkiye");
        // helper1 wraps the Ülkeler node and helper2 its Türkiye child.
        helper1 = new FirebaseHelper(db1);
        helper2 = new FirebaseHelper(db2);
        // Each adapter gets whatever list its helper call returns at the moment onCreate runs.
        sp.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, helper1.retrieve()));
        sp2.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_2, helper2.retrieve2("")));
        initToolBar();
    }

    /**
     * Needs the layout to be set already, since it looks up the toolbar view; the navigation arrow
     * finishes the activity.
     */
    public void initToolBar() {
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle("Şehrini Seç");
        this.toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.leftarrow);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NewUserActivity2.this.finish();
            }
        });
    }
}
