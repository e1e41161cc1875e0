/*
 * Static typed wrappers over one private SharedPreferences file named by PREF_NAME. Each write
 * opens a fresh editor through getEditor, puts one value and calls commit, which writes to disk
 * synchronously on the calling thread. Each read returns the stored value or the given default
 * when the key is absent. The writer and reader of a key must use the same type, since reading a
 * value stored under another type throws ClassCastException.
 */
package com.dalvonex.livescoreline.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static final String PREF_NAME = "Khailagai";
    /**
     * MODE_PRIVATE limits the file to this app, or to apps sharing its user ID.
     */
    public static final int MODE = Context.MODE_PRIVATE;

    //For Boolean
    public static void writeBoolean(Context context, String key, boolean value) {
        // Every writer below follows the same single-put, then commit pattern, so each call is a
        // separate disk write.
        getEditor(context).putBoolean(key, value).commit();
    }
    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
    //For Integer
    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }
    public static int readInteger(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }
    //For String
    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }
    public static String readString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }
    //For Float
    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }
    public static float readFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }
    //For Long
    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }
    public static long readLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }
    //utility call to shared preferences
    public static SharedPreferences getPreferences(Context context) {
        // Android caches SharedPreferences instances by name, so repeated calls return the same
        // in-memory object and do not reload the file.
        return context.getSharedPreferences(PREF_NAME, MODE);
    }
    public static SharedPreferences.Editor getEditor(Context context) {
        // A new editor is made on every call; writes made through separate editors are not batched
        // together.
        return getPreferences(context).edit();
    }
}
