/*
 * Contract for objects whose ItemType can be read and set.
 */
package fess.google.firebase.quickstart.database.models;

import fess.google.firebase.quickstart.database.enums.ItemType;

public interface LazyLoading {
    public ItemType getItemType();
    public void setItemType(ItemType itemType);
}
