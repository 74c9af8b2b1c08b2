/*
 * Sends screen events to App.getDefaultTracker together with whether OAuthData reports the user as
 * signed in; error events get a prefix built from the lower-cased server-not-responding string
 * resource.
 */
package ru.qualalio.android.helper;

import android.content.Context;

import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.data.OAuthData;

public class ScreenEventTracker {

    public void sendScreenErrorEvent(Context context, String eventName) {
        String format = String.format("Проблема (%s): %s", context.getResources().getString(R.string.server_is_not_responding).toLowerCase(), eventName);

        sendScreenEvent(context, format);
    }

    public void sendScreenEvent(Context context, String eventName) {
        boolean isSigned = OAuthData.create(context).isSigned();

        App.getDefaultTracker(context).send(eventName, isSigned);
    }
}
