package fess.google.firebase.quickstart.database;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The main screen that signed-in, registered users reach.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
