package id.callaro.app.skynetwork.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The app's stored data: plain values and Gson-written lists in one SharedPreferences file.
 */
public class Model {

    SharedPreferences preferences;
    Gson gson = new Gson();

    public Model(Context context) {
        // One file, "skynetwork", for every instance and every key, private to the app.
        preferences = context.getSharedPreferences("skynetwork", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        // apply writes to disk in the background, but later reads already see the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Reads the JSON list stored under key; an empty list when nothing is stored.
     */
    public <T> List<T> getList(String key, Type type) {
        // "[]" gives an empty list when the key is unset. Stored text that is not a JSON list
        // throws JsonSyntaxException.
        return gson.fromJson(preferences.getString(key, "[]"), type);
    }

    public void saveList(String key, List<?> list) {
        saveString(key, gson.toJson(list));
    }
}
