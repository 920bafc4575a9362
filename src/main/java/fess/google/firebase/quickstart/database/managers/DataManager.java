package fess.google.firebase.quickstart.database.managers;

/**
 * Implemented by the activity that hosts the registration steps: each step saves its choice here
 * and the later steps read it back.
 */
public interface DataManager {
    void kaydet_YasaIl(String yasaIl);

    void kaydet_YasaIlce(String yasaIlce);

    void kaydet_Mem_Il(String memIl);

    String getir_YasaIl();

    String getir_YasaIlce();

    String getir_Mem_Il();
}
