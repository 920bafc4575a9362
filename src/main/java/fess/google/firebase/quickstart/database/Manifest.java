/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package fess.google.firebase.quickstart.database;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="fess.google.firebase.quickstart.database.permission.C2D_MESSAGE";
  }
}
