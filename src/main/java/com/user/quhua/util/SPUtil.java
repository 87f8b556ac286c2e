/*
 * Wraps one private preferences file: typed put and get chosen by the value's class, and the
 * signed-in user kept as a single JSON string that getUser parses back and getToken reads from.
 */
package com.user.quhua.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.user.quhua.base.App;
import com.user.quhua.model.entity.UserEntity;

/**
 * The app's settings and the signed-in user (as JSON) in one SharedPreferences file.
 */
public class SPUtil {
    private static final String FILE_NAME = "quhua";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type: String, Integer, Boolean, Float or Long.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // apply stores the change in memory at once and writes the file in the background; a value
        // of any other type, or null, reaches here with nothing put.
        editor.apply();
    }

    /**
     * Reads the value under the type of the default, which is returned when the key is not set.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // A null default, or one of another type, matches no branch and gets null back, whatever
        // is stored.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    public static void saveUser(UserEntity user) {
        // The user is saved whole as Gson JSON under one key, replacing any earlier user.
        prefs(App.getAppContext()).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static UserEntity getUser() {
        String json = prefs(App.getAppContext()).getString(KEY_USER, null);
        // A missing key means nobody is saved and gives null; otherwise each call parses the JSON
        // anew, so changes to a returned user are not stored.
        return json == null ? null : new Gson().fromJson(json, UserEntity.class);
    }

    /**
     * The signed-in user's token, or null when nobody is signed in.
     */
    public static String getToken() {
        UserEntity user = getUser();
        return user == null ? null : user.getToken();
    }
}
