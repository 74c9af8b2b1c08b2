/*
 * Stores and loads whole objects as Gson JSON in one private SharedPreferences file, keyed by the
 * class's fully qualified name. Because putObject() keys by runtime class, an instance of a
 * subclass is stored under the subclass name and getObject() with the parent class won't find it.
 */
package ru.qualalio.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedPrefsHelper {
    public final String prefsName = "ru.qualalio.android";
    public SharedPreferences sharedPreferences;

    public SharedPrefsHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public <T> T getObject(Class<T> clazz) {
        String data = sharedPreferences.getString(clazz.getName(), null);
        // Null means nothing has been stored for this class yet.
        if (data == null) return null;

        return new Gson().fromJson(data, clazz);
    }

    public void putObject(Object putData) {
        String data = new Gson().toJson(putData);
        // apply() commits to memory at once and writes to disk in the background; a second put of
        // the same class overwrites the first.
        sharedPreferences.edit().putString(putData.getClass().getName(), data).apply();
    }
}
