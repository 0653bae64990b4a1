// Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging copy of one node's value
// (or of a query's result) with its key.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The children in order (query order for a query result, key order otherwise); none for a leaf. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
            }
        }
        return Collections.unmodifiableList(children);
    }

    public boolean exists() {
        return value != null;
    }

    /** The value mapped onto type through Jackson; null when nothing is here or it does not fit. */
    public <T> T getValue(Class<T> type) {
        return Values.convert(value, type);
    }

    public String getKey() {
        return key;
    }

    Object rawValue() {
        return value;
    }
}
