/*
 * Sends push-notification analytics events through App.getDefaultTracker, each made of a category
 * string, an action string and a label built as "[first] - [second]" from two caller values.
 * Dismiss and open events take their action from the caller, while feedback, news and cargo-status
 * events use fixed actions.
 */
package ru.qualalio.android.helper;

import android.content.Context;

import ru.qualalio.android.App;

public class PushEventTracker {
    private static final String PUSH_CATEGORY_CLICK = "PUSH: Клик";
    private static final String PUSH_CATEGORY_DELIVER ="PUSH: Доставка";
    private static final String PUSH_CATEGORY_CLOSE = "PUSH: Закрытие";
    private static final String PUSH_CATEGORY_FEEDBACK ="PUSH: сообщение обратной связи";

    private static final String ACTION_CARGO = "Статус груза";
    private static final String ACTION_FEEDBACK_MESSAGE ="Новое сообщение";
    private static final String ACTION_NEWS = "Новость";

    public static void sendDismissEvent(Context context, String label, String firstTag, String secondTag) {
        App.getDefaultTracker(context)
                .send(PUSH_CATEGORY_CLOSE, label, String.format("[%s] - [%s]", firstTag, secondTag));
    }

    /**
     * Same label shape as the dismiss event but under the click category, e.g. tags "a" and "b"
     * give "[a] - [b]".
     */
    public static void sendOpenEvent(Context context, String label, String firstTag, String secondTag) {
        App.getDefaultTracker(context)
                .send(PUSH_CATEGORY_CLICK, label, String.format("[%s] - [%s]", firstTag, secondTag));
    }

    public static void sendPushEventNewFeedbackMessage(Context context, String apparatno, String messageId) {
        App.getDefaultTracker(context)
                .send(PUSH_CATEGORY_FEEDBACK, ACTION_FEEDBACK_MESSAGE, String.format("[%s] - [%s]", apparatno, messageId));
    }

    public static void sendPushEventNews(Context context, String label, String id) {
        App.getDefaultTracker(context)
                .send(PUSH_CATEGORY_DELIVER, ACTION_NEWS, String.format("[%s] - [%s]", label, id));
    }

    /**
     * Cargo-status and news events share the delivery category and differ only by action; a null
     * argument is printed as "null" by String.format.
     */
    public static void sendPushEventCargoStatus(Context context, String apparatno, String statusText) {
        App.getDefaultTracker(context)
                .send(PUSH_CATEGORY_DELIVER, ACTION_CARGO, String.format("[%s] - [%s]", apparatno, statusText));
    }
}
