/*
 * Holds the sign-in tokens in its own preferences file: one access token, a second token under the
 * v21 key, and that token's type. isSigned needs both tokens to be non-empty. clear removes both
 * tokens by writing null, which leaves the stored type in place.
 */
package ru.qualalio.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

public class OAuthData {

	private static final String PREFS_FILENAME = "OAuthData";
	private static final String AUTH_TOKEN = "auth_token";
	private static final String AUTH_TOKEN_V21 = "auth_token_v21";
	private static final String AUTH_TOKEN_V21_TYPE = "auth_token_v21_type";

	private final SharedPreferences prefs;

	public static OAuthData create(Context context) {
		return new OAuthData(context);
	}

	private OAuthData(Context context) {
		prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
	}

	public String getAccessToken() {
		return prefs.getString(AUTH_TOKEN, "");
	}

	/**
	 * Like the other setters it writes with apply, so getters see the new value at once, even
	 * before it reaches disk.
	 */
	public OAuthData setAccessToken(String auth_token) {
		SharedPreferences.Editor e = prefs.edit();
		e.putString(AUTH_TOKEN, auth_token);
		e.apply();
		return this;
	}

	public String getAccessTokenV21() {
		return prefs.getString(AUTH_TOKEN_V21, "");
	}

	public OAuthData setAccessTokenV21(String auth_token_v21) {
		SharedPreferences.Editor e = prefs.edit();
		e.putString(AUTH_TOKEN_V21, auth_token_v21);
		e.apply();
		return this;
	}

	public OAuthData setAccessTokenTypeV21(String type) {
		SharedPreferences.Editor e = prefs.edit();
		e.putString(AUTH_TOKEN_V21_TYPE, type);
		e.apply();
		return this;
	}

	public void clear(){
		setAccessToken(null);
		setAccessTokenV21(null);
	}

	public boolean isSigned() {
		return !TextUtils.isEmpty(getAccessToken()) && !TextUtils.isEmpty(getAccessTokenV21());
	}

	/**
	 * Joins login and password as login:password and Base64-encodes its default-charset bytes with
	 * NO_WRAP. It then strips any tab, newline or carriage-return characters.
	 */
	public static String createBasicAuthToken(final String login, final String password) {
		return Base64.encodeToString((login + ":" + password).getBytes(), Base64.NO_WRAP)
				.replaceAll("\n", "")
				.replaceAll("[\\t\\n\\r]", "");
	}
}
