// Stand-in helper for Firebase Realtime Database: turns app values into the stored JSON-like tree
// (TreeMaps, String, Long/Double, Boolean) and maps stored values back onto classes with Jackson.
package com.google.firebase.database;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {

    /** Bean to map and map to bean: unknown keys are ignored and null properties are not written. */
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .setDefaultPropertyInclusion(
                    JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.NON_NULL));

    /** Keys that are 32-bit integers come first in numeric order, then all other keys as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer intA = asIntKey(a);
            Integer intB = asIntKey(b);
            if (intA != null && intB != null) {
                return intA.compareTo(intB);
            }
            if (intA != null) {
                return -1;
            }
            if (intB != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private Values() {
    }

    private static Integer asIntKey(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long number = Long.parseLong(key);
        if (number < Integer.MIN_VALUE || number > Integer.MAX_VALUE) {
            return null;
        }
        return (int) number;
    }

    /**
     * Returns the stored form of a value: null, String, Boolean, Long, Double or a non-empty
     * TreeMap (ordered by KEY_ORDER) of stored forms. Lists become maps keyed "0", "1", ...; beans
     * go through Jackson. Null entries and empty maps are dropped.
     */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return normalizeNumber((Number) value);
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<String, Object>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    out.put(String.valueOf(entry.getKey()), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> out = new TreeMap<String, Object>(KEY_ORDER);
            int index = 0;
            for (Object item : (Collection<?>) value) {
                Object child = normalize(item);
                if (child != null) {
                    out.put(String.valueOf(index), child);
                }
                index++;
            }
            return out.isEmpty() ? null : out;
        }
        Object plain = MAPPER.convertValue(value, Object.class);
        if (plain == null || plain instanceof Map || plain instanceof List || plain instanceof String
                || plain instanceof Number || plain instanceof Boolean) {
            return normalize(plain);
        }
        throw new IllegalArgumentException("Cannot store a value of type " + value.getClass().getName());
    }

    private static Object normalizeNumber(Number number) {
        if (number instanceof Long || number instanceof Integer || number instanceof Short
                || number instanceof Byte) {
            return number.longValue();
        }
        if (number instanceof BigInteger && ((BigInteger) number).bitLength() < 64) {
            return number.longValue();
        }
        double real = number.doubleValue();
        if (real == Math.rint(real) && Math.abs(real) < 9.0e15) {
            return (long) real;
        }
        return real;
    }

    /** The non-empty "/"-separated segments of path (none for null, "" or "/"), unmodifiable. */
    static List<String> segments(String path) {
        List<String> segments = new ArrayList<String>();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
        }
        return Collections.unmodifiableList(segments);
    }

    /** The value at path under node, or null when some step is missing or is not a map. */
    static Object getAt(Object node, List<String> path) {
        Object current = node;
        for (String key : path) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(key);
        }
        return current;
    }

    /**
     * Returns a new tree in which path holds value (already normalized; null removes). Maps along
     * the path are copied, never changed in place, so a tree once handed out stays as it was.
     * Maps left empty are removed; a leaf on the way is replaced by a map.
     */
    static Object setAt(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        String key = path.get(index);
        Map<?, ?> map = node instanceof Map ? (Map<?, ?>) node : null;
        Object oldChild = map == null ? null : map.get(key);
        Object newChild = setAt(oldChild, path, index + 1, value);
        if (newChild == oldChild) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<String, Object>(KEY_ORDER);
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        if (newChild == null) {
            copy.remove(key);
        } else {
            copy.put(key, newChild);
        }
        return copy.isEmpty() ? null : copy;
    }

    /**
     * Maps a stored value onto type. Null when nothing is stored, or when a leaf (string, number,
     * boolean) does not fit the type, such as a string leaf read as a bean. A map that cannot be
     * mapped (say, onto a class without a no-argument constructor) throws IllegalArgumentException.
     */
    static <T> T convert(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        try {
            return MAPPER.convertValue(toPlain(value), type);
        } catch (IllegalArgumentException e) {
            if (value instanceof Map) {
                throw e;
            }
            return null;
        }
    }

    /** A deep copy with LinkedHashMaps, so callers never get hold of the stored maps. */
    private static Object toPlain(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            out.put(String.valueOf(entry.getKey()), toPlain(entry.getValue()));
        }
        return out;
    }

    /** Order used by orderByChild: missing, false, true, numbers, strings, then maps. */
    static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return rankA < rankB ? -1 : 1;
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Long && b instanceof Long) {
            return ((Long) a).compareTo((Long) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        return 4;
    }
}
