/* Stand-in for the Realtime Database SDK's snapshot: one path's value at one moment. */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return node != null;
    }

    public Object getValue() {
        return ValueMapper.fromTree(node, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromTree(node, valueType);
    }

    /**
     * Any path is accepted here, while the real SDK throws a DatabaseException for paths with
     * characters such as '.', '#', '$', '[' or ']'.
     */
    public DataSnapshot child(String path) {
        Object child = node;
        for (String segment : FirebaseDatabase.segments(path)) {
            child = FirebaseDatabase.children(child).get(segment);
        }
        return new DataSnapshot(ref.child(path), child);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : FirebaseDatabase.children(node).entrySet()) {
            children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
        }
        return children;
    }
}
