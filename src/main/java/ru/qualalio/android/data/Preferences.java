/*
 * Shared names for the settings preferences file and its login key.
 */
package ru.qualalio.android.data;

public class Preferences {

	public final static String PREFS_NAME = "settings";
	public static final String PREFS_LOGIN = "login";
}
