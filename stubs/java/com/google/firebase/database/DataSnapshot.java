/*
 * Stand-in for the Firebase Realtime Database client's snapshot: an immutable view of the JSON that
 * the local database server gave for one location.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    /** Firebase's key order: keys that are 32-bit integers first, numerically, then the rest. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer intA = asInt(a);
        Integer intB = asInt(b);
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
    };

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value == null ? JsonNull.INSTANCE : value;
    }

    /** The snapshot at a relative path ("a" or "a/b"); its value is null when it is missing. */
    public DataSnapshot child(String path) {
        String childKey = this.key;
        JsonElement node = this.value;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            childKey = segment;
            node = childOf(node, segment);
        }
        return new DataSnapshot(childKey, node);
    }

    public boolean hasChild(String path) {
        return !child(path).value.isJsonNull();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (this.value.isJsonObject()) {
            keys.addAll(this.value.getAsJsonObject().keySet());
        } else if (this.value.isJsonArray()) {
            for (int i = 0; i < this.value.getAsJsonArray().size(); i++) {
                keys.add(String.valueOf(i));
            }
        }
        // This stub sorts by key alone, while Firebase orders children by priority first and then
        // by key; the two orders agree only when no priorities are set.
        keys.sort(KEY_ORDER);
        List<DataSnapshot> children = new ArrayList<>();
        for (String childKey : keys) {
            JsonElement childValue = childOf(this.value, childKey);
            if (!childValue.isJsonNull()) {
                children.add(new DataSnapshot(childKey, childValue));
            }
        }
        return children;
    }

    /** The last part of the location's path; null at the root. */
    public String getKey() {
        return this.key;
    }

    /** String, Long, Double, Boolean, Map<String, Object>, List<Object>, or null when missing. */
    public Object getValue() {
        return toJava(this.value);
    }

    public <T> T getValue(Class<T> valueType) {
        if (this.value.isJsonNull()) {
            return null;
        }
        // Gson fills fields directly and ignores Firebase annotations such as @PropertyName and
        // @Exclude, unlike the Firebase client, which maps through public fields and getter/setter
        // pairs and throws when the class has no no-argument constructor.
        return new Gson().fromJson(this.value, valueType);
    }

    private static JsonElement childOf(JsonElement node, String childKey) {
        JsonElement child = null;
        if (node.isJsonObject()) {
            child = node.getAsJsonObject().get(childKey);
        } else if (node.isJsonArray()) {
            Integer index = asInt(childKey);
            JsonArray array = node.getAsJsonArray();
            if (index != null && index >= 0 && index < array.size()) {
                child = array.get(index);
            }
        }
        return child == null ? JsonNull.INSTANCE : child;
    }

    /** The key as a 32-bit integer, or null when it is not one (such as "01" or "x1"). */
    private static Integer asInt(String text) {
        if (!text.matches("-?(0|[1-9][0-9]*)")) {
            return null;
        }
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object toJava(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toJava(item));
            }
            return list;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                BigDecimal number = primitive.getAsBigDecimal();
                try {
                    return number.longValueExact();
                } catch (ArithmeticException e) {
                    return number.doubleValue();
                }
            }
            return primitive.getAsString();
        }
        return null;
    }
}
