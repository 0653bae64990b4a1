// Stand-in for Firebase Realtime Database's Query: an immutable view of the children of one node,
// ordered by key or by a child's value, optionally filtered by equalTo and cut to the last n.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    /** The orderByChild field as a path ("/" reaches deeper), or null. */
    private final List<String> orderByChild;
    private final boolean hasEqualTo;
    private final String equalToValue;
    private final int limitToLast;

    Query(FirebaseDatabase database, List<String> path, List<String> orderByChild, boolean hasEqualTo,
          String equalToValue, int limitToLast) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.hasEqualTo = hasEqualTo;
        this.equalToValue = equalToValue;
        this.limitToLast = limitToLast;
    }

    public Query orderByChild(String child) {
        // Calling this again replaces the ordering; Firebase throws when orderBy calls are
        // combined.
        return new Query(database, path, Values.segments(child), hasEqualTo, equalToValue, limitToLast);
    }

    /** Keeps children whose ordering value, as a string, equals value (null: the field is missing). */
    public Query equalTo(String value) {
        return new Query(database, path, orderByChild, true, value, limitToLast);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("limitToLast must be positive: " + limit);
        }
        // A second limit replaces the first here; Firebase throws when a limit is already set.
        return new Query(database, path, orderByChild, hasEqualTo, equalToValue, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(new FirebaseDatabase.ValueListening(this, listener));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(new FirebaseDatabase.ChildListening(this, listener));
        return listener;
    }

    /** Stops every registration of the listener, on whichever query it was added. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(listener);
    }

    /** Last path segment, or null for the root. */
    String pathKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private boolean isFiltered() {
        return orderByChild != null || hasEqualTo || limitToLast > 0;
    }

    /** The node itself for a plain reference; for a filtered query, its children in query order. */
    DataSnapshot snapshot() {
        if (!isFiltered()) {
            return new DataSnapshot(pathKey(), database.read(path));
        }
        Map<String, Object> children = children();
        return new DataSnapshot(pathKey(), children.isEmpty() ? null : children);
    }

    /** The children in this query's result, in order. */
    Map<String, Object> children() {
        Object node = database.read(path);
        final List<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>();
        if (node instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) node;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (matches(entry)) {
                    entries.add(entry);
                }
            }
        }
        if (orderByChild != null) {
            // The map is already in key order and the sort is stable, so ties stay in key order.
            Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
                @Override
                public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                    return Values.compareValues(childValue(a.getValue()), childValue(b.getValue()));
                }
            });
        }
        int from = limitToLast > 0 ? Math.max(0, entries.size() - limitToLast) : 0;
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (int i = from; i < entries.size(); i++) {
            result.put(entries.get(i).getKey(), entries.get(i).getValue());
        }
        return result;
    }

    private boolean matches(Map.Entry<String, Object> entry) {
        if (!hasEqualTo) {
            return true;
        }
        Object value = orderByChild == null ? entry.getKey() : childValue(entry.getValue());
        if (equalToValue == null) {
            return value == null;
        }
        // Compares as text, so a stored number 5 matches equalTo("5"); Firebase keeps numbers and
        // strings apart and matches only the string.
        return value != null && !(value instanceof Map) && equalToValue.equals(String.valueOf(value));
    }

    /** The orderByChild field of one child, or null. */
    private Object childValue(Object child) {
        return Values.getAt(child, orderByChild);
    }
}
