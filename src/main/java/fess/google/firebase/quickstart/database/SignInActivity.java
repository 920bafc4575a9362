/*
 * Both buttons share one click handler, which first checks that neither field is empty and then
 * calls Firebase Auth with the typed email and password. The task's listener is scoped to this
 * activity. A created account is turned into a User map and written to two paths before the
 * registration steps open, while a signed-in account goes straight on. Any failure shows the
 * exception's message as a toast. Either success finishes this screen, so Back does not return to
 * it.
 */
package fess.google.firebase.quickstart.database;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

import fess.google.firebase.quickstart.database.models.User;

/**
 * Email and password sign-in. Sign up also stores the new user under users/<uid> and
 * profiles/<uid> and opens the registration steps; sign in opens MainActivity.
 */
public class SignInActivity extends AppCompatActivity implements View.OnClickListener {
    private DatabaseReference mDatabase;
    private FirebaseAuth mAuth;
    private EditText mEmailField;
    private EditText mPasswordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mAuth = FirebaseAuth.getInstance();

        mEmailField = findViewById(R.id.field_email);
        mPasswordField = findViewById(R.id.field_password);
        findViewById(R.id.button_sign_in).setOnClickListener(this);
        findViewById(R.id.button_sign_up).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // validateForm marks every empty field, not just the first, so both errors can show at
        // once; nothing is sent to Auth while either field is empty.
        if (!validateForm()) {
            return;
        }
        String email = mEmailField.getText().toString();
        String password = mPasswordField.getText().toString();
        // Any clicked view other than sign-up, that is the sign-in button, takes the sign-in
        // branch below.
        if (v.getId() == R.id.button_sign_up) {
            // Passing the activity scopes the listener to its lifecycle, so the callback is
            // dropped once the activity stops.
            mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        onSignedUp(task.getResult().getUser());
                    } else {
                        showFailure(task);
                    }
                }
            });
        } else {
            mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        startActivity(new Intent(SignInActivity.this, MainActivity.class));
                        finish();
                    } else {
                        showFailure(task);
                    }
                }
            });
        }
    }

    private void onSignedUp(FirebaseUser user) {
        // The username is the part of the email before the first @: an email of the form name@host
        // gives name.
        String username = user.getEmail().split("@")[0];
        // Apart from the username, email and uid, every constructor argument is null, or 0 for the
        // last one.
        Map<String, Object> values = new User(username, user.getEmail(), null, null, null, null,
                user.getUid(), null, null, 0).toMap();
        // The same map goes to both users and profiles. Neither write is awaited before the next
        // screen opens.
        mDatabase.child("users").child(user.getUid()).setValue(values);
        mDatabase.child("profiles").child(user.getUid()).setValue(values);
        startActivity(new Intent(this, NewUserActivity.class));
        finish();
    }

    private void showFailure(Task<AuthResult> task) {
        // The toast shows only the exception's message text, not its type.
        Toast.makeText(this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
    }

    private boolean validateForm() {
        boolean valid = true;
        for (EditText field : new EditText[]{mEmailField, mPasswordField}) {
            if (TextUtils.isEmpty(field.getText())) {
                field.setError(getString(R.string.field_required));
                valid = false;
            } else {
                field.setError(null);
            }
        }
        return valid;
    }
}
