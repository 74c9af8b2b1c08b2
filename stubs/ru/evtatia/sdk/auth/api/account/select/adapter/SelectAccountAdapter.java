// Stand-in for the sign-in SDK's account list: the sign-in SDK is not rebuilt; its click
// handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.api.account.select.adapter;

import android.view.View;

public class SelectAccountAdapter {

    public static void a(SelectAccountAdapter adapter, SelectAccountItem item, View view) {
    }

    public static void b(SelectAccountAdapter adapter, SelectAccountItem item, View view) {
    }

    public static void a(SelectAccountAdapter adapter, View view) {
    }
}
