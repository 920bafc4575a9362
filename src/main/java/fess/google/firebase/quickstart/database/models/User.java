/*
 * User record for Firebase Realtime Database, whose public fields map to stored keys by name. It
 * has an empty constructor, a full one and a location-only one. toMap copies most fields into a
 * key-value map.
 */
package fess.google.firebase.quickstart.database.models;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys in stored data that match no field are ignored when the record is turned into a User.
 */
@IgnoreExtraProperties
public class User {

    public String username;
    public String email;
    public String YasIl;
    public String YasIlce;
    public String MemIl;
    public String MemIlce;
    public String id;
    public long likesCount;
    public String photoUrl;
    public String registrationToken;
    public String user_profile_picture;


    // Default constructor required for calls to DataSnapshot.getValue(User.class)
    public User() {
    }

    /**
     * Fills every field except user_profile_picture; the Yas_Il argument goes into YasIl.
     */
    public User( String username, String email, String Yas_Il, String YasIlce, String MemIl, String MemIlce,
                 String id, String photoUrl,String registrationToken, long likesCount) {
        this.username = username;
        this.email = email;
        this.YasIl = Yas_Il;
        this.YasIlce=YasIlce;
        this.MemIl=MemIl;
        this.MemIlce=MemIlce;
        this.id = id;
        this.photoUrl = photoUrl;
        this.likesCount = likesCount;
        this.registrationToken = registrationToken;
    }



    /**
     * Sets only the four location fields; the other strings stay null and likesCount stays 0.
     */
    public User( String Yas_Il, String YasIlce, String MemIl, String MemIlce) {

        this.YasIl = Yas_Il;
        this.YasIlce=YasIlce;
        this.MemIl=MemIl;
        this.MemIlce=MemIlce;

    }


    /**
     * Exclude keeps this method from being stored as a property; the map has ten entries, leaves
     * out user_profile_picture and boxes likesCount as a Long.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("username", username);
        result.put("email", email);
        result.put("YasIl",YasIl);
        result.put("YasIlce",YasIlce);
        result.put("MemIl",MemIl);
        result.put("MemIlce",MemIlce);
        result.put("id", id);
        result.put("likesCount", likesCount);
        result.put("photoUrl", photoUrl);
        result.put("registrationToken", registrationToken);
        return result;
    }

}
