/*
 * Sets up the stepper with a step adapter that receives this activity as its DataManager. The
 * registration steps store and read their choices here through the kaydet_ and getir_ pairs. The
 * values live only in these fields, for the life of this activity instance.
 */
package fess.google.firebase.quickstart.database;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.stepstone.stepper.StepperLayout;

import fess.google.firebase.quickstart.database.adapters.PassDataBetweenStepsFragmentStepAdapter;
import fess.google.firebase.quickstart.database.managers.DataManager;

/**
 * Hosts the registration steps and keeps the choices that they pass on to each other.
 */
public class NewUserActivity extends AppCompatActivity implements DataManager {
    /**
     * Each field stays null until its step calls the matching kaydet_ method, so a getir_ call
     * made before then returns null, as the test of pressing İleri with no choice expects.
     */
    private String yasaIl;
    private String yasaIlce;
    private String memIl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);
        StepperLayout stepperLayout = findViewById(R.id.stepperLayout);
        stepperLayout.setAdapter(new PassDataBetweenStepsFragmentStepAdapter(getSupportFragmentManager(), this));
    }

    @Override
    public void kaydet_YasaIl(String yasaIl) {
        this.yasaIl = yasaIl;
    }

    @Override
    public void kaydet_YasaIlce(String yasaIlce) {
        this.yasaIlce = yasaIlce;
    }

    @Override
    public void kaydet_Mem_Il(String memIl) {
        this.memIl = memIl;
    }

    @Override
    public String getir_YasaIl() {
        return yasaIl;
    }

    @Override
    public String getir_YasaIlce() {
        return yasaIlce;
    }

    @Override
    public String getir_Mem_Il() {
        return memIl;
    }
}
