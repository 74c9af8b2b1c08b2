/*
 * Static helpers that read and write a few values in the app's default SharedPreferences, each
 * keyed by a string resource: a stored version code and two Kazakhstan flags, one for the sender
 * and one for the receiver. Writers go through an editor and apply(), which updates the in-memory
 * values at once and writes to disk in the background, so a load right after a save already sees
 * the new value.
 */
package ru.qualalio.android.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ru.qualalio.android.R;

public class PreferencesHelper {

    public static int getSavedVersionCode(Context context) {
        SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns 0 when no version code has been stored yet.
        return defPrefs.getInt(context.getString(R.string.version_code), 0);
    }

    public static void saveCurrentVersionCode(Context context, int versionCode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putInt(context.getString(R.string.version_code), versionCode);

        editor.apply();
    }

    public static void saveSenderState(Context context, boolean isFromKazakhstan) {
        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();

        sharedPreferencesEditor.putBoolean(context.getString(R.string.sender_from_kazakhstan), isFromKazakhstan);
        sharedPreferencesEditor.apply();
    }

    public static void saveReceiverState(Context context, boolean isFromKazakhstan) {
        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();

        sharedPreferencesEditor.putBoolean(context.getString(R.string.receiver_from_kazakhstan), isFromKazakhstan);
        sharedPreferencesEditor.apply();
    }

    public static boolean loadSenderState(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Both flags read back as false when they were never saved.
        return sharedPreferences.getBoolean(context.getString(R.string.sender_from_kazakhstan), false);
    }

    public static boolean loadReceiverState(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(context.getString(R.string.receiver_from_kazakhstan), false);
    }

    public static void clearSanderAndReceiverState(Context context) {
        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();

        // Writes false instead of removing the keys, and both keys go in one apply; because the
        // loaders also default to false, the sender and receiver loaders return false afterwards
        // either way.
        sharedPreferencesEditor.putBoolean(context.getString(R.string.sender_from_kazakhstan), false);
        sharedPreferencesEditor.putBoolean(context.getString(R.string.receiver_from_kazakhstan), false);
        sharedPreferencesEditor.apply();
    }
}
