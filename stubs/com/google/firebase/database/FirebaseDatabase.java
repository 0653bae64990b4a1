// Stand-in for Firebase Realtime Database's FirebaseDatabase: one in-memory JSON tree per process,
// with listeners called back on the main looper after every write that changes what they watch.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The whole tree: null or a TreeMap. Never changed in place; each write makes a new one. */
    private Object root;
    private final List<Listening> listenings = new ArrayList<Listening>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to path; "" or "/" is the root, so getReference("/").setValue(null) clears all. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Values.segments(path));
    }

    Object read(List<String> path) {
        return Values.getAt(root, path);
    }

    void write(List<String> path, Object value) {
        Object newRoot = Values.setAt(root, path, 0, Values.normalize(value));
        if (newRoot == root) {
            return;
        }
        root = newRoot;
        for (Listening listening : new ArrayList<Listening>(listenings)) {
            schedule(listening);
        }
    }

    void listen(Listening listening) {
        listenings.add(listening);
        schedule(listening);
    }

    /** Drops the listener's registrations; a delivery already posted for one is skipped. */
    void unlisten(Object listener) {
        for (Listening listening : new ArrayList<Listening>(listenings)) {
            if (listening.listener() == listener) {
                listenings.remove(listening);
            }
        }
    }

    /**
     * Posts one delivery for the listener unless one is already waiting. The delivery reads the
     * tree when it runs, so several writes before the looper idles end in one call with the
     * latest data. Listeners registered under an earlier test's application are dropped.
     */
    private void schedule(final Listening listening) {
        if (!listening.isCurrent()) {
            listenings.remove(listening);
            return;
        }
        if (listening.posted) {
            return;
        }
        listening.posted = true;
        postToMainLooper(new Runnable() {
            @Override
            public void run() {
                listening.posted = false;
                if (!listenings.contains(listening)) {
                    return;
                }
                if (!listening.isCurrent()) {
                    listenings.remove(listening);
                    return;
                }
                listening.deliver();
            }
        });
    }

    private static void postToMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The running application, read through the framework's ActivityThread; null if unavailable. */
    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** One registered listener on one query, with what it was last told. */
    abstract static class Listening {
        final Query query;
        private final Looper looper = Looper.getMainLooper();
        private final Object application = currentApplication();
        boolean posted;

        Listening(Query query) {
            this.query = query;
        }

        /** False once the main looper or the application has been replaced (a later test). */
        boolean isCurrent() {
            return looper == Looper.getMainLooper() && application == currentApplication();
        }

        abstract void deliver();

        abstract Object listener();
    }

    static class ValueListening extends Listening {
        private final ValueEventListener listener;
        private boolean delivered;
        private Object lastValue;

        ValueListening(Query query, ValueEventListener listener) {
            super(query);
            this.listener = listener;
        }

        @Override
        Object listener() {
            return listener;
        }

        @Override
        void deliver() {
            DataSnapshot snapshot = query.snapshot();
            Object value = snapshot.rawValue();
            if (delivered && (value == null ? lastValue == null : value.equals(lastValue))) {
                return;
            }
            delivered = true;
            lastValue = value;
            listener.onDataChange(snapshot);
        }
    }

    static class ChildListening extends Listening {
        private final ChildEventListener listener;
        private Map<String, Object> lastChildren = new LinkedHashMap<String, Object>();

        ChildListening(Query query, ChildEventListener listener) {
            super(query);
            this.listener = listener;
        }

        @Override
        Object listener() {
            return listener;
        }

        @Override
        void deliver() {
            Map<String, Object> previous = lastChildren;
            Map<String, Object> current = query.children();
            lastChildren = current;
            for (Map.Entry<String, Object> entry : previous.entrySet()) {
                if (!current.containsKey(entry.getKey())) {
                    listener.onChildRemoved(new DataSnapshot(entry.getKey(), entry.getValue()));
                }
            }
            String previousKey = null;
            for (Map.Entry<String, Object> entry : current.entrySet()) {
                Object old = previous.get(entry.getKey());
                DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                if (old == null) {
                    listener.onChildAdded(snapshot, previousKey);
                } else if (!old.equals(entry.getValue())) {
                    listener.onChildChanged(snapshot, previousKey);
                }
                previousKey = entry.getKey();
            }
        }
    }
}
