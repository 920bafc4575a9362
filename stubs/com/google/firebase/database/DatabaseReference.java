/* Stand-in for the Realtime Database SDK's reference to one path of the in-memory tree. */
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {
    private static final AtomicLong pushCounter = new AtomicLong();

    private final FirebaseDatabase database;
    final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public DatabaseReference child(String pathString) {
        String joined = path.isEmpty() ? pathString : path + "/" + pathString;
        return new DatabaseReference(database, String.join("/", FirebaseDatabase.segments(joined)));
    }

    /** A new child with a unique key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        // Keys here are built from the clock and a counter, unlike the SDK's 20-character push
        // IDs, which also carry random characters.
        return child(String.format("-%013d%06d", System.currentTimeMillis(), pushCounter.incrementAndGet() % 1000000));
    }

    public String getKey() {
        List<String> segments = FirebaseDatabase.segments(path);
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    public void setValue(Object value) {
        database.write(path, ValueMapper.toTree(value));
    }

    public void setValue(Object value, final CompletionListener listener) {
        setValue(value);
        database.post(() -> listener.onComplete(null, this));
    }

    /** Each key is a path below this one; the others at those paths are left as they are. */
    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            child(entry.getKey()).setValue(entry.getValue());
        }
    }

    /**
     * doTransaction runs exactly once, on the main looper, whereas the SDK may run it more than
     * once when the stored value changes under it.
     */
    public void runTransaction(final Transaction.Handler handler) {
        database.post(() -> {
            MutableData data = new MutableData(database.read(path));
            Transaction.Result result = handler.doTransaction(data);
            if (result.success) {
                database.write(path, result.data.value);
            }
            handler.onComplete(null, result.success, new DataSnapshot(this, database.read(path)));
        });
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(this, listener, false);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener);
    }
}
