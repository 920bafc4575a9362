package fess.google.firebase.quickstart.database.enums;

/**
 * What a row of a lazily loaded list holds: an item, or the loading indicator.
 */
public enum ItemType {
    ITEM, LOAD
}
