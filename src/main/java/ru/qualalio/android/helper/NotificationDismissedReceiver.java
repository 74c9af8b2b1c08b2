/*
 * Runs when a push notification is dismissed: it reads the action, title and preview passed as
 * intent extras and reports the dismissal both to PushEventTracker and as an Amplitude analytics
 * event.
 */
package ru.qualalio.android.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.qualalio.android.R;

public class NotificationDismissedReceiver extends BroadcastReceiver {
    public NotificationDismissedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra returns null for any extra the sender did not set, and those nulls are
        // passed on unchanged.
        String action = intent.getStringExtra("ACTION");
        String title = intent.getStringExtra("TITLE");
        String preview = intent.getStringExtra("PREVIEW");

        PushEventTracker.sendDismissEvent(context, action, title, preview);
        logDismissPush(context, title, preview);
    }

    /**
     * Builds the event named by a string resource, adds title and preview under parameter keys
     * that also come from resources, and sends it with apply.
     */
    private void logDismissPush(Context context, String title, String preview) {
        AmplitudeHelper.createBuilder(context.getString(R.string.amp_push_close))
                .addParam(context.getString(R.string.ampp_push_title), title)
                .addParam(context.getString(R.string.ampp_push_content), preview).apply();
    }
}
