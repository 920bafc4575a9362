package fess.google.firebase.quickstart.database.models;

/**
 * A province as stored by FirebaseHelper.save and read with getValue(Cities.class).
 */
public class Cities {
    private String name;

    // Default constructor required for calls to DataSnapshot.getValue(Cities.class)
    public Cities() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
