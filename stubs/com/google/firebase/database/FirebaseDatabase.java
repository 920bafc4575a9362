/*
 * Stand-in for the Firebase Realtime Database SDK and its server, which no registry serves: one
 * in-memory JSON tree on this device. Listeners are called on the main looper; ".info/connected"
 * is true until goOffline(). Only the members that the app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Object UNSEEN = new Object();
    private static FirebaseDatabase instance;

    private Object root;
    private boolean connected = true;
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Stand-in only: forgets all data and listeners, as a new install would. */
    public static synchronized void reset() {
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public void goOffline() {
        setConnected(false);
    }

    public void goOnline() {
        setConnected(true);
    }

    private void setConnected(boolean connected) {
        this.connected = connected;
        scheduleDispatch();
    }

    synchronized Object read(String path) {
        if (path.equals(".info/connected")) {
            return connected;
        }
        Object node = root;
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    /** Writes a value already turned into tree form (see ValueMapper); null removes the node. */
    void write(String path, Object treeValue) {
        synchronized (this) {
            root = with(root, segments(path), 0, treeValue);
        }
        scheduleDispatch();
    }

    private static Object with(Object node, List<String> segments, int index, Object value) {
        if (index == segments.size()) {
            return value;
        }
        // Copy on write: snapshots already handed out keep the values they were given.
        TreeMap<String, Object> copy = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        String key = segments.get(index);
        Object child = with(copy.get(key), segments, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return result;
    }

    void register(DatabaseReference ref, Object listener, boolean once) {
        synchronized (this) {
            registrations.add(new Registration(ref, listener, once));
        }
        scheduleDispatch();
    }

    synchronized void unregister(Object listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void scheduleDispatch() {
        post(this::dispatch);
    }

    /** Tells each listener what changed at its path since it was last told. */
    private void dispatch() {
        List<Registration> current;
        synchronized (this) {
            current = new ArrayList<>(registrations);
        }
        for (Registration registration : current) {
            synchronized (this) {
                if (!registrations.contains(registration)) {
                    continue;
                }
            }
            Object value = read(registration.ref.path);
            Object last = registration.last;
            if (last != UNSEEN && Objects.equals(last, value)) {
                continue;
            }
            registration.last = value;
            if (registration.listener instanceof ValueEventListener) {
                if (registration.once) {
                    unregister(registration.listener);
                }
                ((ValueEventListener) registration.listener).onDataChange(new DataSnapshot(registration.ref, value));
            } else {
                dispatchChildren(registration.ref, (ChildEventListener) registration.listener,
                        last == UNSEEN ? null : last, value);
            }
        }
    }

    /**
     * onChildMoved is never raised here; the SDK raises it when a child's place in the listener's
     * ordering changes.
     */
    private static void dispatchChildren(DatabaseReference ref, ChildEventListener listener, Object before, Object after) {
        Map<String, Object> old = children(before);
        Map<String, Object> now = children(after);
        for (Map.Entry<String, Object> entry : old.entrySet()) {
            if (!now.containsKey(entry.getKey())) {
                listener.onChildRemoved(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> entry : now.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
            if (!old.containsKey(entry.getKey())) {
                listener.onChildAdded(snapshot, previous);
            } else if (!old.get(entry.getKey()).equals(entry.getValue())) {
                listener.onChildChanged(snapshot, previous);
            }
            previous = entry.getKey();
        }
    }

    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    private static class Registration {
        final DatabaseReference ref;
        final Object listener;
        final boolean once;
        Object last = UNSEEN;

        Registration(DatabaseReference ref, Object listener, boolean once) {
            this.ref = ref;
            this.listener = listener;
            this.once = once;
        }
    }
}
