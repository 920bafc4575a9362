/*
 * Callback that hands its implementer a full list of items of type T.
 */
package fess.google.firebase.quickstart.database.Utils;

import java.util.List;

public interface OnDataChangedListener<T> {
    void onListChanged(List<T> list);
}
