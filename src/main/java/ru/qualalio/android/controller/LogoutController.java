/*
 * Logs the user out: logout first sends an intent to the background task service. If a push token
 * is stored, it asks the server to unregister that token before wiping local state; with no token
 * it wipes at once. Wiping clears the stored push, auth, user, calculator, filter and location
 * data, closes the app's screens, clears the newer network client and starts a database-drop task.
 * The optional Listener hears of success after the wipe, or of the unregistration's error, in
 * which case nothing is cleared.
 */
package ru.qualalio.android.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import servicetask.ClearClickListener;

import by.soldeto.servicetask.TasksService;

import java.util.HashMap;

import ru.qualalio.android.SharedPreferencesManager;
import ru.qualalio.android.activity.CargoDetailsActivity;
import ru.qualalio.android.activity.DepartmentsActivity;
import ru.qualalio.android.activity.EditCargosActivity;
import ru.qualalio.android.activity.FeedbackTopicMessagesActivity;
import ru.qualalio.android.activity.FeedbackTopicsActivity;
import ru.qualalio.android.activity.LicenseActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.NewsActivity;
import ru.qualalio.android.activity.PayerServicesActivity;
import ru.qualalio.android.activity.PriceCalculationActivity;
import ru.qualalio.android.activity.ProfileChangePhoneNumberCodeActivity;
import ru.qualalio.android.activity.ProfileSettingsActivity;
import ru.qualalio.android.activity.SelectDepartmentActivity;
import ru.qualalio.android.activity.TemplatesActivity;
import ru.qualalio.android.activity.ViewNewsActivity;
import ru.qualalio.android.activity.auth.AuthActivity;
import ru.qualalio.android.api.servicetasks.DropDbRefreshMyCargosServiceTask;
import ru.qualalio.android.api.servicetasks.DropDbServiceTask;
import ru.qualalio.android.data.CalculatorCitysData;
import ru.qualalio.android.data.FiltersData;
import ru.qualalio.android.data.LocationRequestData;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.PushData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.helper.AmplitudeHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model.request.BasePushRequest;
import ru.qualalio.android.network.service.CredentialsProvider;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

public class LogoutController {

    /**
     * Outcome callback for logout; pass null when no answer is needed.
     */
    public interface Listener {
        void onSuccess();
        void onError(Throwable t);
    }

    /**
     * Does the local part of logout and has no failure path of its own. It runs both from the
     * no-token branch and from the server's success callback.
     */
    private static void clearDataAndExit(final Context context, final boolean resetTutorial) {
        PushData.create(context).clear();
        OAuthData.create(context).clear();
        UserData.create(context).clear();
        CredentialsProvider.with(context).resetState();
        CalculatorCitysData.create(context).clear();
        FiltersData.create(context).clearAll();
        // Resets the flag so the location question counts as not yet asked for the next user.
        LocationRequestData.create(context).setLocationQuestionRequested(false);

        // закрываем открытые активити
        EditCargosActivity.kill(context);
        LicenseActivity.kill(context);
        PayerServicesActivity.kill(context);
        PayerServicesActivity.kill(context);
        PriceCalculationActivity.kill(context);
        SelectDepartmentActivity.kill(context);
        AuthActivity.Companion.kill(context);
        CargoDetailsActivity.kill(context);
        DepartmentsActivity.kill(context);
        NewsActivity.kill(context);
        ProfileChangePhoneNumberCodeActivity.kill(context);
        ProfileSettingsActivity.kill(context);
        TemplatesActivity.kill(context);
        ViewNewsActivity.kill(context);
        FeedbackTopicsActivity.kill(context);
        FeedbackTopicMessagesActivity.kill(context);

        NetworkServiceV2_1.clear();

        // очистка базы, после выкидываем на стартовый экран
        if(resetTutorial) {
            TasksService.startTask(context, DropDbServiceTask.class, "DropDbServiceTask", null, false);
            MainActivity.backToMain(context);
        } else {
            TasksService.startTask(context, DropDbRefreshMyCargosServiceTask.class, "DropDbServiceTask", null, false);
        }
    }

    /**
     * For callers that wait for no answer: the same logout and clearing, with no listener told.
     */
    public static void logout(final Context context) {
        logout(context, false, null);
    }

    public static void logout(final Context context, boolean resetTutorial, final Listener listener) {
        final HashMap<String, ClearClickListener> runningTasks = TasksService.runningTasks;

        // The intent carries a COMMAND extra of 0 to TasksService and is sent before any data is
        // cleared.
        Intent stopIntent = new Intent(context, TasksService.class);
        stopIntent.putExtra("COMMAND", 0);
        context.startService(stopIntent);

        String pushToken = SharedPreferencesManager.getPushToken();

        // With no push token the server call is skipped and data is cleared at once.
        if(TextUtils.isEmpty(pushToken)) {
            // Unlike the server path, this path never calls AmplitudeHelper.logout.
            clearDataAndExit(context, resetTutorial);
            if(listener != null) {
                listener.onSuccess();
            }

            return;
        }

        NetworkService.with(context)
            .api()
            .unregisterDevicePush(new BasePushRequest(pushToken))
            .compose(RxUtils.ui())
            .subscribe(response -> {
                // Clearing happens only after the server accepts the unregistration.
                clearDataAndExit(context, resetTutorial);
                if(listener != null) {
                    listener.onSuccess();
                }

                // фиксируем выход в амплитуде
                AmplitudeHelper.logout(context);
            }, throwable -> {
                // On failure, local data and screens are left as they were; only the listener
                // learns of the error.
                if(listener != null) listener.onError(throwable);
            });
    }
}
