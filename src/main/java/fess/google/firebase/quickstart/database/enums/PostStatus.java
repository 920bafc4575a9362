/*
 * Names the two states a post can be in: updated or removed.
 */
package fess.google.firebase.quickstart.database.enums;

public enum PostStatus {
    UPDATED,
    REMOVED
}
