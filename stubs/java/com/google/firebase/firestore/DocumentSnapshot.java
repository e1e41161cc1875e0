/*
 * Stand-in for the Cloud Firestore client's document snapshot: the JSON object of one document read
 * from the local database server; its children are the fields.
 */
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    /** The document's JSON: an object when it exists. */
    private final JsonElement data;

    DocumentSnapshot(String id, JsonElement data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return this.id;
    }

    public boolean exists() {
        return this.data != null && this.data.isJsonObject();
    }

    /** The field as text, or null when it is missing. */
    public String getString(String field) {
        JsonElement value = field(field);
        return value == null ? null : value.getAsString();
    }

    /** A field holding epoch milliseconds as a Date, or null when it is missing. */
    public Date getDate(String field) {
        JsonElement value = field(field);
        return value == null ? null : new Date(value.getAsLong());
    }

    /** The field as String, Long, Double, Boolean, Map or List, or null when it is missing. */
    public Object get(String field) {
        JsonElement value = field(field);
        return value == null ? null : toJava(value);
    }

    private JsonElement field(String field) {
        if (!exists()) {
            return null;
        }
        JsonElement value = this.data.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? null : value;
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
