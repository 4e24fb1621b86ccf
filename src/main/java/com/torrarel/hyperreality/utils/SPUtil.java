/*
 * Static wrapper over named SharedPreferences files, where the type of the value or of the default
 * picks which typed put or get is used. init must run first, because sp reads the stored context
 * and every other method goes through sp.
 */
package com.torrarel.hyperreality.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，每个file是一个独立的SharedPreferences
 */
public class SPUtil {
    private static Context mContext;

    public static void init(Context context) {
        // Keeping the application context avoids holding an Activity in a static field.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static SharedPreferences sp(String file) {
        return mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * 按value的类型保存（String、int、boolean、long、float，其它转为String）
     */
    public static void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = sp(file).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is saved as its toString text.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes in the background and reports no failure.
        editor.apply();
    }

    /**
     * 按默认值的类型读取，默认值为null时按String读取
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String file, String key, T def) {
        SharedPreferences sp = sp(file);
        if (def instanceof Integer) {
            // Reading a key that was saved under another type makes SharedPreferences throw
            // ClassCastException, so put and get for one key must use the same type.
            return (T) Integer.valueOf(sp.getInt(key, (Integer) def));
        } else if (def instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) def));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) def));
        } else if (def instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) def));
        }
        // A null default falls through to a String read; a missing key then returns null.
        return (T) sp.getString(key, (String) def);
    }

    /**
     * Empties the whole file; the two-argument form removes a single key.
     */
    public static void clear(String file) {
        sp(file).edit().clear().apply();
    }

    public static void clear(String file, String key) {
        sp(file).edit().remove(key).apply();
    }
}
