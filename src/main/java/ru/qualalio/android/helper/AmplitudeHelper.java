/*
 * Sends the app's analytics through the Amplitude singleton client: auth, logout, revenue and
 * cargo-status checks. Most callers build an event with createBuilder, add string params and
 * Identify user-property updates, then call apply. apply turns the params into a JSONObject and
 * sends the identifies and the event through log and sendIndeify. A builder keeps its params and
 * identifies until apply clears them, so it describes one event at a time. Login and logout also
 * set or clear the client's user id after their event is sent.
 */
package ru.qualalio.android.helper;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.R;
import ru.qualalio.android.data.AuthType;
import ru.qualalio.android.db.models.CargoDataModel;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;
import com.amplitude.api.Revenue;

/**
 * Sends analytics events through the client returned by Amplitude.getInstance(), and attaches
 * user-property updates built with Identify to the event they belong to.
 */
public class AmplitudeHelper {

    /**
     * Records a login. The identify stamps the last-login time, adds 1 to a running auth counter
     * and stores the auth type. It also stores the login or phone value, but only for those two
     * types. The builder carries one param, so apply sends the identify before the auth event. The
     * user id is set only after both are sent.
     */
    public static void logAuth(Context context, String userId, AuthType authType, String authValue) {
        final Identify identify = new Identify();
        identify.set(context.getString(R.string.ampp_last_login), DateHelper.getFormatedDate(System.currentTimeMillis()));
        identify.add(context.getString(R.string.ampp_all_auth_count), 1);


        identify.set(context.getString(R.string.ampp_last_auth_type), context.getString(authType.getTypeNameId()));
        if (authType == AuthType.LOGIN) {
            identify.set(context.getString(R.string.ampp_auth_login), authValue);
        } else if (authType == AuthType.PHONE) {
            identify.set(context.getString(R.string.ampp_auth_phone), authValue);
        }

        AmplitudeHelper.createBuilder(context.getString(R.string.amp_auth))
                .addParam(context.getString(R.string.ampp_auth_type), context.getString(authType.getTypeNameId()))
                .addIndentify(identify)
                .apply();

        // Sets the user id on the client's log thread
        final AmplitudeClient amplitudeClient = Amplitude.getInstance();
        amplitudeClient.setUserId(userId);
    }

    /**
     * Logs a single unit at the given price. A null or empty productId only writes a warning, and
     * the revenue is still sent without a product id.
     */
    public static void logRevenue(double price, String productId) {
        final Revenue revenue = new Revenue();
        revenue.setPrice(price);
        revenue.setQuantity(1);
        if (android.text.TextUtils.isEmpty(productId)) {
            Log.w("v4.q", "Invalid empty productId");
        } else {
            revenue.setProductId(productId);
        }
        final AmplitudeClient amplitudeClient = Amplitude.getInstance();
        amplitudeClient.logRevenueV2(revenue);
    }

    /**
     * The logout event is logged while the old user id is still set, and the id is cleared only
     * after that.
     */
    public static void logout(Context context) {
        AmplitudeHelper.createBuilder(context.getString(R.string.amp_logout)).apply();
        // Clears the user id on the client's log thread
        final AmplitudeClient amplitudeClient = Amplitude.getInstance();
        amplitudeClient.setUserId(null);
    }

    /**
     * A null or empty list logs nothing. Cargo codes are joined with ", " and no trailing
     * separator, so codes A, B and C give "A, B, C". Each call adds 1 to a check counter user
     * property.
     */
    public static void logCargos(Context context, List<CargoDataModel> models) {
        if (models != null && !models.isEmpty()) {
            StringBuilder codes = new StringBuilder();
            for (int i = 0; i < models.size(); i++) {
                codes.append(models.get(i).getCargoModel().getCode());
                if (i != models.size() - 1) {
                    codes.append(", ");
                }
            }
            Builder indentifedLogBuilder = AmplitudeHelper.createBuilder(context.getString(R.string.amp_check_cargo_status));
            final Identify identify = new Identify();
            identify.add(context.getString(R.string.ampp_check_count), 1);
            indentifedLogBuilder.addIndentify(identify)
                    .addParam(context.getString(R.string.ampp_cargo_code), codes.toString());
            // Destination city, origin city and cargo type describe one model, so they are added
            // only when exactly one cargo is logged.
            if (models.size() == 1) {
                CargoDataModel model = models.get(0);
                indentifedLogBuilder
                        .addParam(context.getString(R.string.ampp_cargo_to), model.getReceiverModel().getReceiverBranchModel().getCity());
                indentifedLogBuilder
                        .addParam(context.getString(R.string.ampp_cargo_from), model.getSenderModel().getCity());
                indentifedLogBuilder.addParam(context.getString(R.string.ampp_cargo_type), model.getCargoModel().isRequest() ? context.getString(R.string.ampp_cargo_type_cargo) : context.getString(R.string.ampp_cargo_type_request));
            }
            indentifedLogBuilder.apply();
        }
    }


    public static void log(final String eventType) {
        Amplitude.getInstance().logEvent(eventType, null);
    }

    /**
     * Converts the map to a JSONObject so both overloads share one logging path.
     */
    public static void log(final String eventType, Map<String, String> params) {
        AmplitudeHelper.log(eventType, new JSONObject(params));
    }

    public static void log(final String eventType, JSONObject params) {
        Amplitude.getInstance().logEvent(eventType, params);
    }

    /**
     * The identifies are sent before the event itself.
     */
    public static void indentifedLog(final String eventType, JSONObject params,List<Identify> indentifies) {
        sendIndeify(indentifies);
        log(eventType, params);
    }

    /**
     * Null items are skipped, and identify() skips empty ones. The list itself must not be null.
     */
    public static void sendIndeify(List<Identify> indentifies) {
        final AmplitudeClient amplitudeClient = Amplitude.getInstance();
        for (Identify indentify : indentifies){
            // Only non-empty identify operations are sent
            if (indentify != null) {
                amplitudeClient.identify(indentify);
            }
        }
    }

    public static Builder createBuilder(String eventType) {
        return new Builder(eventType);
    }

    /**
     * Collects the params and identifies for one event. Each add returns the builder for chaining,
     * and because params is a HashMap, a repeated param key replaces the earlier value.
     */
    public static class Builder {

        private Map<String, String> params = new HashMap<>();
        private List<Identify> indentifies = new ArrayList<>();
        private String eventType;

        public Builder(String eventType) {
            this.eventType = eventType;
        }

        /**
         * With params, indentifedLog sends the identifies, so the block below sends them only
         * when there are no params. Clearing at the end lets the builder be reused with
         * no leftover state.
         */
        public void apply() {
            if (params.size()>0) {
                indentifedLog(eventType, new JSONObject(params),indentifies);
            } else {
                AmplitudeHelper.log(eventType);
            }
            // Runs after the plain event has been logged, so in this case the identifies follow
            // the event instead of preceding it.
            if (params.size()==0 && indentifies.size()>0){
                AmplitudeHelper.sendIndeify(indentifies);
            }
            indentifies.clear();
            params.clear();
        }

        public Builder addIndentify(Identify amplitudeIdentify) {
            indentifies.add(amplitudeIdentify);
            return this;
        }

        public Builder addParam(String paramType, String paramValue) {
            params.put(paramType, paramValue);
            return this;
        }
    }
}
