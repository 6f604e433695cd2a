/*
 * Wraps one private SharedPreferences file in static helpers for booleans and for a JcAudio list
 * stored as a Gson JSON string. init must run before any other method, since both static fields
 * stay null until then. Every write commits synchronously.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;

import java.util.ArrayList;
import java.util.List;

public class Prefs {
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    /**
     * Stores any boolean under the given key, not only the first-time flag.
     */
    public static void setFirstTime(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getFirstTime(String key) {
        // Returns false when the key was never stored.
        return sharedPreferences.getBoolean(key, false);
    }

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("My Shared", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static void setList(String key, List<JcAudio> list) {
        // convert whole list to a json string
        Gson gson = new Gson();
        String json = gson.toJson(list); // whole list as a json string
        set(key, json);
    }

    private static void set(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static List<JcAudio> getList(String key) {
        // get the json and convert it to list
        List<JcAudio> list = new ArrayList<>();
        Gson gson = new Gson();
        // A missing key yields null, and the empty list above is then returned instead.
        String json = sharedPreferences.getString(key, null);
        if (json != null) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson rebuilds
            // JcAudio objects rather than plain maps.
            return gson.fromJson(
                    json, new TypeToken<List<JcAudio>>() {
                    }.getType()
            );
        }
        return list;
    }
}
