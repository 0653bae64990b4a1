// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree that
// can be written to, and read as an unfiltered Query of its children.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DatabaseReference extends Query {

    private static long lastPushStamp;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, false, null, 0);
    }

    /** A new child with a unique key that sorts after every key pushed before it in this process. */
    public DatabaseReference push() {
        List<String> childPath = new ArrayList<String>(path);
        childPath.add(nextPushKey());
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    /** The last path segment, or null for the root. */
    public String getKey() {
        return pathKey();
    }

    /** Stores value (String, Number, Boolean, Map, List or a bean) here; null removes the node. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    /** "-" and a 13-digit millisecond stamp, moved forward by one when the clock has not advanced. */
    private static synchronized String nextPushKey() {
        lastPushStamp = Math.max(System.currentTimeMillis(), lastPushStamp + 1);
        return String.format(Locale.US, "-%013d", lastPushStamp);
    }
}
