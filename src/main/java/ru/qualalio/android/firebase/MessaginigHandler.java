/*
 * Turns push payloads into local notifications and keeps the push token registered. handleMessage
 * chooses a branch from the type and id entries. Each branch builds an Intent through
 * NotificationUtils, attaches a PushLogData extra, and posts a cargo, news or info notification.
 * Some branches also report the event through PushEventTracker. saveNewToken stores the token and,
 * for a signed-in user, registers the device on the io scheduler. getInstance creates one shared
 * instance using the first Context passed.
 */
package ru.qualalio.android.firebase;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yandex.runtime.Runtime;

import java.util.Map;

import io.reactivex.schedulers.Schedulers;

import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.R;
import ru.qualalio.android.SharedPreferencesManager;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.PollActivity;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.PushData;
import ru.qualalio.android.data.models.PushLogData;
import ru.qualalio.android.helper.ActivityState;
import ru.qualalio.android.helper.PushEventTracker;
import ru.qualalio.android.network.service.NetworkService;

public class MessaginigHandler {

    /**
     * These are payload keys; handleMessage looks up the same literal strings directly.
     */
    public static final String KEY_ID = "id";

    public static final String KEY_MESSAGE = "message";

    public static final String KEY_PREVIEW = "preview";

    public static final String KEY_STATUS = "status";

    public static final String KEY_TITLE = "title";

    public static final String KEY_TYPE = "type";

    public static final String POLL_UID = "poll";

    private static final String TAG = "MyFirebaseMsgService";

    private static MessaginigHandler instance = null;

    private final Context context;

    /**
     * Leaves context null, but the notification helpers and saveNewToken read this.context, so
     * they need an instance built with a Context.
     */
    public MessaginigHandler() {
        this.context = null;
    }

    /**
     * Creates the instance only on the first call; a Context passed later is ignored. The method
     * modifier and the inner block both lock on MessaginigHandler.class.
     */
    public static synchronized MessaginigHandler getInstance(Context context) {
        MessaginigHandler messaginigHandler;
        synchronized (MessaginigHandler.class) {
            if (instance == null) {
                instance = new MessaginigHandler(context);
            }
            messaginigHandler = instance;
        }
        return messaginigHandler;
    }

    /**
     * Stores the log data under PushLogData's fully qualified class name and returns the same
     * intent.
     */
    private static Intent pushLogDataToIntent(Intent intent, PushLogData pushLogData) {
        intent.putExtra(PushLogData.class.getName(), pushLogData);
        return intent;
    }

    /**
     * When the push carried a poll uid, also builds a PollActivity intent; otherwise
     * createCargoNotification gets null for it.
     */
    private void sendNotificationCargoStatusMessage(String number, String messageBody, String uid) {
        NotificationUtils instance2 = NotificationUtils.getInstance(this.context);
        Intent createMainActivityIntent = instance2.createMainActivityIntent(number, messageBody);
        pushLogDataToIntent(createMainActivityIntent, new PushLogData(number, messageBody));
        Intent pollIntent = null;
        if (uid != null) {
            pollIntent = PollActivity.getIntent(this.context, number, uid);
        }
        instance2.createCargoNotification(number, messageBody, createMainActivityIntent, pollIntent);
    }

    /**
     * Posts nothing while the feedback screen is visible, and takes its context from Runtime
     * instead of this.context.
     */
    private void sendNotificationFeedbackMessage(String messageTitle, String messageBody) {
        if (!ActivityState.isFeedbackActivityVisible()) {
            NotificationUtils instance = NotificationUtils.getInstance(Runtime.getApplicationContext());
            Intent createFeedbackIntent = instance.createFeedbackIntent();
            pushLogDataToIntent(createFeedbackIntent, new PushLogData(messageTitle, messageBody));
            instance.createCargoNotification(messageTitle, messageBody, createFeedbackIntent, null);
        }
    }

    /**
     * General fallback: it opens MainActivity as a launcher intent, titled with the app name.
     * NEW_TASK allows starting from a non-activity context, and SINGLE_TOP reuses an instance
     * already on top.
     */
    private void sendNotificationMessage(String messageBody) {
        String appName = this.context.getResources().getString(R.string.app_name);
        Intent intent = new Intent(this.context, MainActivity.class);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pushLogDataToIntent(intent, new PushLogData(appName, messageBody));
        NotificationUtils.getInstance(this.context).createInfoNotification(appName, messageBody, intent);
    }

    /**
     * Fallback for news and feedback pushes whose own branch threw; it opens the news screen.
     */
    private void sendNotificationNewsAllMessage(String messageBody) {
        String appName = this.context.getResources().getString(R.string.app_name);
        Intent createNewsIntent = NotificationUtils.getInstance(this.context).createNewsIntent();
        pushLogDataToIntent(createNewsIntent, new PushLogData(appName, messageBody));
        NotificationUtils.getInstance(this.context).createInfoNotification(appName, messageBody, createNewsIntent);
    }

    private void sendNotificationNewsMessage(long newsId, String messageBody) {
        String appName = this.context.getResources().getString(R.string.app_name);
        NotificationUtils instance = NotificationUtils.getInstance(this.context);
        Intent createViewNewsIntent = instance.createViewNewsIntent(newsId);
        pushLogDataToIntent(createViewNewsIntent, new PushLogData(appName, messageBody));
        instance.createInfoNotification(appName, messageBody, createViewNewsIntent);
    }

    /**
     * Subscribes with no callbacks, subscribing and observing on the io scheduler; the result is
     * not read.
     */
    private void sendRegistrationToServer() {
        NetworkService.with(this.context).registerDevicePush().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    /**
     * An empty map does nothing. A null type or a missing id falls back to a plain notification,
     * and only if message is present. For example, {message=hi} with no id gives
     * sendNotificationMessage("hi").
     */
    public void handleMessage(Map<String, String> pushData, String textMessage) {
        if (pushData.size() > 0) {
            PushData pushSettings = PushData.create(this.context);
            Log.d("MyFirebaseMsgService", "Message data payload: " + pushData);
            NotificationUtils.NotificationType type = NotificationUtils.NotificationType.getByString(pushData.get("type"));
            String message = pushData.get("message");
            String id = pushData.get("id");
            if (type == null || id == null) {
                if (message != null) {
                    sendNotificationMessage(message);
                }
            } else {
                switch (type) {
                    case CARGO_STATUS:
                        // Runs only when status pushes are enabled. It shows textMessage, not the
                        // payload's message entry; the poll entry is optional.
                        if (pushSettings.getStatusesEnabled()) {
                            sendNotificationCargoStatusMessage(id, textMessage, pushData.get("poll"));
                            PushEventTracker.sendPushEventCargoStatus(this.context, id, textMessage);
                        }
                        break;
                    case NEWS:
                        // Long.valueOf throws for a non-numeric id. For example, id "abc" with
                        // message "x" reaches the catch and calls
                        // sendNotificationNewsAllMessage("x").
                        try {
                            String title = pushData.get("title");
                            String preview = pushData.get("preview");
                            // Without both title and preview, only message is shown. With both,
                            // the push is tracked and the title/preview overload is used.
                            if (title == null || preview == null) {
                                if (message != null) {
                                    sendNotificationNewsMessage(Long.valueOf(id).longValue(), message);
                                }
                            } else {
                                PushEventTracker.sendPushEventNews(this.context, title, preview);
                                sendNotificationNewsMessage(Long.valueOf(id).longValue(), title, preview);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (message != null) {
                                sendNotificationNewsAllMessage(message);
                            }
                        }
                        break;
                    case FEEDBACK:
                        try {
                            String title = pushData.get("title");
                            String preview = pushData.get("preview");
                            // When title or preview is missing, the id is used as the notification
                            // title.
                            if (title == null || preview == null) {
                                if (message != null) {
                                    sendNotificationFeedbackMessage(id, message);
                                }
                            } else {
                                PushEventTracker.sendPushEventNewFeedbackMessage(Runtime.getApplicationContext(), title, preview);
                                sendNotificationFeedbackMessage(title, preview);
                            }
                        } catch (Exception e) {
                            CrashHelper.recordException(e);
                            if (message != null) {
                                sendNotificationNewsAllMessage(message);
                            }
                        }
                        break;
                    // Any other notification type is ignored.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The token is stored whether or not the user is signed in; it is sent to the server only when
     * OAuthData reports a signed-in user.
     */
    public void saveNewToken(String token) {
        Log.d("MyFirebaseMsgService", "New token received");
        SharedPreferencesManager.savePushToken(token);
        if (OAuthData.create(this.context).isSigned()) {
            sendRegistrationToServer();
        }
    }

    public MessaginigHandler(Context context) {
        this.context = context;
    }

    /**
     * Logs title and preview in PushLogData and posts a news notification instead of an info
     * notification.
     */
    private void sendNotificationNewsMessage(long newsId, String title, String preview) {
        NotificationUtils instance = NotificationUtils.getInstance(this.context);
        Intent createViewNewsIntent = instance.createViewNewsIntent(newsId, title, preview);
        pushLogDataToIntent(createViewNewsIntent, new PushLogData(title, preview));
        instance.createNewsNotification(title, preview, createViewNewsIntent);
    }
}
