/*
 * Builds and posts the app's push notifications on three channels (cargo, info and news) and makes
 * the Intents those notifications open. One shared instance holds the NotificationManager and the
 * counter lastId. Each create*Notification method uses lastId as the notification id, as the
 * request code of its PendingIntents and as its return value, then increments it. Before posting,
 * each one registers its channel on API 26 and up, sets a delete intent aimed at
 * NotificationDismissedReceiver and logs a push-received event to Amplitude. The create*Intent
 * helpers build Intents of the kind those methods accept as content targets.
 */
package ru.qualalio.android.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.FeedbackTopicsActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.NewsActivity;
import ru.qualalio.android.activity.ViewNewsActivity;
import ru.qualalio.android.data.models.PushLogData;
import ru.qualalio.android.helper.AmplitudeHelper;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.NotificationDismissedReceiver;

public class NotificationUtils {
    private static final String TAG = NotificationUtils.class.getSimpleName();

    /**
     * Created by the first getInstance call and kept in this static field from then on.
     */
    private static NotificationUtils instance = null;
    private NotificationManager manager;
    private SparseArray notifications;
    /**
     * Id for the next notification. It starts at 0, goes up by one after each post and goes back
     * to 0 in cancelAll.
     */
    private int lastId = 0;
    /**
     * Static, and replaced on each later getInstance call, so every method uses whichever context
     * was passed most recently.
     */
    private static Context context = null;

    /**
     * Builds a broadcast to NotificationDismissedReceiver that carries the action label, title and
     * preview text. The notification id is the request code, so each live notification keeps its
     * own dismiss PendingIntent. With a shared request code and no update flag, a matching
     * existing PendingIntent would be returned with its old extras.
     */
    private PendingIntent createOnDismissedIntent(Context context, int notificationId, String type, String code, String text) {
        Intent intent = new Intent(context, NotificationDismissedReceiver.class);
        intent.putExtra("ACTION", type);
        intent.putExtra("TITLE", code);
        intent.putExtra("PREVIEW", text);
        return PendingIntent.getBroadcast(context.getApplicationContext(),
                notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Assigns the static context through this, so the constructor also sets the context shared by
     * the class.
     */
    private NotificationUtils(Context context) {
        this.context = context;
        notifications = new SparseArray();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only the first call creates the instance and its NotificationManager. Later calls only swap
     * the context. For example, after a call with context A and then one with context B, strings
     * and Intents come from B while the manager still comes from A.
     */
    public static NotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtils(context);
        } else {
            NotificationUtils.context = context;
        }
        return instance;
    }

    /**
     * With no second intent, the current lastId is the request code, so each notification gets its
     * own PendingIntent and its extras are not overwritten by later calls.
     */
    private PendingIntent getPendingIntent(Intent intent, Intent intent1) {
        if (intent1 == null) {
            return PendingIntent.getActivity(context, lastId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // With two intents, the first is marked with IS_POLL and placed over its parent stack,
            // with intent1 on top. Back navigation from intent1's screen then returns to the first
            // intent's screen. The request code in this branch is fixed at 0.
            intent.putExtra(Constants.IS_POLL, true);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            taskStackBuilder.addNextIntentWithParentStack(intent);
            taskStackBuilder.addNextIntent(intent1);
            return taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    /**
     * Removes every notification this app is showing and restarts numbering, so the next create
     * call posts with id 0 again.
     */
    public void cancelAll() {
        manager.cancelAll();
        lastId = 0;
    }

    /**
     * Posts a notification titled with code and showing status as its text. The content intent
     * comes from getPendingIntent(intent1, intent2). The id used is returned; for example, with
     * lastId 3 the notification and its delete intent both use 3, the method returns 3 and lastId
     * becomes 4.
     */
    public int createCargoNotification(String code, String status, Intent intent1, Intent intent2) {
        String TAG = NotificationUtils.TAG;
        Log.d(TAG, "#### test notify id=" + code + " " + status);

        String channelId = "cargo_channel_01";
        String channelTitle = context.getString(R.string.channel_name_cargo);

        // Channels exist only from API 26. Registering an existing channel id again is accepted
        // and keeps the user's settings for that channel, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_HIGH);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker(status);
        mBuilder.setContentText(status);
        mBuilder.setContentIntent(getPendingIntent(intent1, intent2));

        // Built while lastId still holds this notification's id, before the increment below, so
        // the dismiss request code matches the posted id.
        PendingIntent removeNotificationIntent = createOnDismissedIntent(context, lastId, "Статус груза", code, status);
        mBuilder.setDeleteIntent(removeNotificationIntent);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setContentTitle(code);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

        // The analytics event is sent before the notification is posted.
        logNotificationCreate(context, new PushLogData(code, status));

        Notification notification = mBuilder.build();
        // notify replaces any notification already shown with the same id. That can happen after
        // cancelAll restarts the numbering.
        manager.notify(lastId, notification);
        notifications.put(lastId, notification);
        // The id is saved before the increment so the caller gets the id that was actually posted.
        int count = lastId;
        lastId++;
        return count;
    }

    /**
     * Posts a notification with title and text1. Tapping it opens intent1 on top of the parent
     * chain that the manifest declares for MainActivity. The PendingIntent uses lastId as its
     * request code, so each notification keeps its own extras even though FLAG_UPDATE_CURRENT is
     * set.
     */
    public int createInfoNotification(String title, String text1, Intent intent1) {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // addParentStack adds only the declared parents of MainActivity. intent1 is then pushed as
        // the top activity.
        taskStackBuilder.addParentStack(new ComponentName(context, MainActivity.class));
        taskStackBuilder.addNextIntent(intent1);
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(lastId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String TAG = NotificationUtils.TAG;
        Log.d(TAG, "#### test notify message=" + text1);

        String channelId = "notification_channel_01";
        String channelTitle = context.getString(R.string.channel_name_notification);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_HIGH);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker(text1);
        mBuilder.setContentText(text1);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setContentTitle(title);

        // Uses the same action label as createNewsNotification, so the dismiss receiver gets one
        // label for both kinds.
        PendingIntent removeNotificationIntent = createOnDismissedIntent(context, lastId, "Новость", title, text1);
        mBuilder.setDeleteIntent(removeNotificationIntent);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

        logNotificationCreate(context, new PushLogData(title, text1));

        Notification notification = mBuilder.build();
        manager.notify(lastId, notification);
        notifications.put(lastId, notification);
        int count = lastId;
        lastId++;
        return count;
    }

    /**
     * Works like createInfoNotification but posts on the news channel, with code as the title and
     * status as the text.
     */
    public int createNewsNotification(String code, String status, Intent intent1) {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(new ComponentName(context, MainActivity.class));
        taskStackBuilder.addNextIntent(intent1);
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(lastId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String TAG = NotificationUtils.TAG;
        Log.d(TAG, "#### test notify title=" + code + " " + status);

        String channelId = "news_channel_01";
        String channelTitle = context.getString(R.string.channel_name_news);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_HIGH);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker(status);
        mBuilder.setContentText(status);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setContentTitle(code);

        PendingIntent removeNotificationIntent = createOnDismissedIntent(context, lastId, "Новость", code, status);
        mBuilder.setDeleteIntent(removeNotificationIntent);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

        logNotificationCreate(context, new PushLogData(code, status));

        Notification notification = mBuilder.build();
        manager.notify(lastId, notification);
        notifications.put(lastId, notification);
        int count = lastId;
        lastId++;
        return count;
    }

    /**
     * Uses an anonymous Intent subclass whose initializer fills the extras. Null title or preview
     * is left out, so the receiver finds no such extra instead of a null one. NEW_TASK allows the
     * start from a non-activity context, and SINGLE_TOP delivers the intent to an existing top
     * instance.
     */
    public Intent createViewNewsIntent(final long id, final String title, final String preview) {
        Intent intent = new Intent(context.getApplicationContext(), ViewNewsActivity.class) {{
            putExtra("ID", id);
            if (title != null) {
                putExtra("TITLE", title);
            }
            if (preview != null) {
                putExtra("PREVIEW", preview);
            }
            putExtra("FROM_NOTIFICATION", true);
            setAction(Intent.ACTION_MAIN);
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }};

        return intent;
    }

    /**
     * Same intent with only the id and the FROM_NOTIFICATION flag as extras.
     */
    public Intent createViewNewsIntent(final long id) {
        return createViewNewsIntent(id, null, null);
    }

    /**
     * Converts the payload with PushLogData.toJSONObj and logs it under the push-received event
     * name from resources.
     */
    private void logNotificationCreate(Context context, PushLogData data) {
        AmplitudeHelper.log(context.getString(R.string.amp_push_received), data.toJSONObj(context));
    }

    /**
     * Opens FeedbackTopicsActivity with the MAIN action and LAUNCHER category, and carries no
     * extras.
     */
    public Intent createFeedbackIntent() {
        Intent intent1 = new Intent(context.getApplicationContext(), FeedbackTopicsActivity.class) {{
            setAction(Intent.ACTION_MAIN);
            addCategory(Intent.CATEGORY_LAUNCHER);
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }};
        return intent1;
    }

    /**
     * Carries cargoIndex as CODE and messageBody as STATUS, as given, including null.
     */
    public Intent createMainActivityIntent(String cargoIndex, String messageBody) {
        Intent intent1 = new Intent(context.getApplicationContext(), MainActivity.class) {{
            putExtra("CODE", cargoIndex);
            putExtra("STATUS", messageBody);
            putExtra("FROM_NOTIFICATION", true);
            setAction(Intent.ACTION_MAIN);
            addCategory(Intent.CATEGORY_LAUNCHER);
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }};
        return intent1;
    }

    public Intent createNewsIntent() {
        Intent intent1 = new Intent(context.getApplicationContext(), NewsActivity.class) {{
            putExtra("FROM_NOTIFICATION", true);
            setAction(Intent.ACTION_MAIN);
            addCategory(Intent.CATEGORY_LAUNCHER);
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }};
        return intent1;
    }

    /**
     * Maps a payload type string to a constant through the private name field.
     */
    public enum NotificationType {
        CARGO_STATUS("cargostatus"),
        NEWS("news"),
        FEEDBACK("feedback");

        private final String name;

        NotificationType(String s) {
            name = s;
        }

        /**
         * Blank or null input gives null. Otherwise the match is exact and case-sensitive, and
         * trimming is used only for the blank check. For example, "news" gives NEWS, while "News"
         * and " news" give null, as does any unknown string.
         */
        public static NotificationType getByString(String name) {
            if (name != null && !name.trim().isEmpty()) {
                for (NotificationType type : values()) {
                    if (type.name.equals(name)) {
                        return type;
                    }
                }
            }
            return null;
        }
    }
}
