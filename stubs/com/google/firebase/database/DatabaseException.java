/* Stand-in for the Realtime Database SDK's exception, thrown for values it cannot map. */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
