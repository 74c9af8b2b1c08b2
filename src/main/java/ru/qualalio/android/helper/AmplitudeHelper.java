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

import v4.a_2;
import v4.e;
import v4.l_2;
import v4.p_2;
import v4.q_2;
import v4.s_2;

/**
 * Sends analytics events through the client returned by a_2.a(), and attaches user-property
 * updates built with p_2 to the event they belong to.
 */
public class AmplitudeHelper {

    /**
     * Event params hold the auth type, and the identify carries the last login date and auth type.
     * The raw authValue goes only to the LOGIN or PHONE property; other auth types leave it out.
     */
    public static void logAuth(Context context, String userId, AuthType authType, String authValue) {
        final p_2 identify = new p_2();
        identify.b("$set", context.getString(R.string.ampp_last_login), DateHelper.getFormatedDate(System.currentTimeMillis()));
        identify.a(context.getString(R.string.ampp_all_auth_count));


        identify.b("$set", context.getString(R.string.ampp_last_auth_type), context.getString(authType.getTypeNameId()));
        if (authType == AuthType.LOGIN) {
            identify.c(context.getString(R.string.ampp_auth_login), authValue);
        } else if (authType == AuthType.PHONE) {
            identify.c(context.getString(R.string.ampp_auth_phone), authValue);
        }

        // The event and its identify are sent before the user id changes, so they still belong to
        // the previous id.
        AmplitudeHelper.createBuilder(context.getString(R.string.amp_auth))
                .addParam(context.getString(R.string.ampp_auth_type), context.getString(authType.getTypeNameId()))
                .addIndentify(identify)
                .apply();

        // Sets the user id on the client's log thread
        final e amplitudeClient = a_2.a();
        // The l_2 task is queued only when a("setUserId()") passes; otherwise the user id stays as
        // it was.
        if (amplitudeClient.a("setUserId()")) {
            amplitudeClient.l(new l_2(amplitudeClient, amplitudeClient, userId));
        }
    }

    /**
     * Quantity is always 1. An empty productId is only warned about and left unset, and the
     * revenue is still logged without it.
     */
    public static void logRevenue(double price, String productId) {
        final q_2 revenue = new q_2();
        revenue.c = price;
        revenue.b = 1;
        if (s_2.d(productId)) {
            Log.w("v4.q", "Invalid empty productId");
        } else {
            revenue.a = productId;
        }
        final e amplitudeClient = a_2.a();
        if (amplitudeClient.a("logRevenueV2()")) {
            // price is set a few lines above, so this branch always has a price when reached from
            // here.
            if (revenue.c == null) {
                Log.w("v4.q", "Invalid revenue, need to set price");
            } else {
                JSONObject revenueJson = new JSONObject();
                try {
                    revenueJson.put("$productId", revenue.a);
                    revenueJson.put("$quantity", revenue.b);
                    revenueJson.put("$price", revenue.c);
                    // These keys are put with null values. JSONObject.put with null removes the
                    // key, so they never show up in the payload.
                    revenueJson.put("$revenueType", null);
                    revenueJson.put("$receipt", null);
                    revenueJson.put("$receiptSig", null);
                } catch (JSONException exception) {
                    Log.e("v4.q", String.format("Failed to convert revenue object to JSON: %s", exception.toString()));
                }
                // If building the JSON fails, the partly filled object is still sent.
                amplitudeClient.f("revenue_amount", revenueJson);
            }
        }
    }

    public static void logout(Context context) {
        AmplitudeHelper.createBuilder(context.getString(R.string.amp_logout)).apply();
        // Clears the user id on the client's log thread
        final e amplitudeClient = a_2.a();
        // Passing null clears the user id, and this runs after the logout event so that event
        // still carries the old id.
        if (amplitudeClient.a("setUserId()")) {
            amplitudeClient.l(new l_2(amplitudeClient, amplitudeClient, null));
        }
    }

    /**
     * Does nothing for a null or empty list. Codes are joined with ", ", for example "A1, B2".
     * From, to and type are added only when exactly one cargo is given.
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
            final p_2 identify = new p_2();
            identify.a(context.getString(R.string.ampp_check_count));
            indentifedLogBuilder.addIndentify(identify)
                    .addParam(context.getString(R.string.ampp_cargo_code), codes.toString());
            if (models.size() == 1) {
                CargoDataModel model = models.get(0);
                indentifedLogBuilder
                        .addParam(context.getString(R.string.ampp_cargo_to), model.getReceiverModel().getReceiverBranchModel().getCity());
                indentifedLogBuilder
                        .addParam(context.getString(R.string.ampp_cargo_from), model.getSenderModel().getCity());
                // isRequest() true maps to the "cargo" label and false to the "request" label. The
                // same mapping is used wherever this label is read.
                indentifedLogBuilder.addParam(context.getString(R.string.ampp_cargo_type), model.getCargoModel().isRequest() ? context.getString(R.string.ampp_cargo_type_cargo) : context.getString(R.string.ampp_cargo_type_request));
            }
            indentifedLogBuilder.apply();
        }
    }


    public static void log(final String eventType) {
        a_2.a().f(eventType, null);
    }

    public static void log(final String eventType, Map<String, String> params) {
        AmplitudeHelper.log(eventType, new JSONObject(params));
    }

    public static void log(final String eventType, JSONObject params) {
        a_2.a().f(eventType, params);
    }

    /**
     * The identifies are sent before the event.
     */
    public static void indentifedLog(final String eventType, JSONObject params,List<p_2> indentifies) {
        sendIndeify(indentifies);
        log(eventType, params);
    }

    /**
     * Items that are null, or whose a has length 0, are skipped. The list itself must not be null.
     */
    public static void sendIndeify(List<p_2> indentifies) {
        final e amplitudeClient = a_2.a();
        for (p_2 indentify : indentifies){
            // Only non-empty identify operations are sent
            if (indentify != null && indentify.a.length() != 0 && amplitudeClient.a("identify()")) {
                amplitudeClient.g("$identify", null, indentify.a, System.currentTimeMillis());
            }
        }
    }

    public static Builder createBuilder(String eventType) {
        return new Builder(eventType);
    }

    public static class Builder {

        private Map<String, String> params = new HashMap<>();
        private List<p_2> indentifies = new ArrayList<>();
        private String eventType;

        public Builder(String eventType) {
            this.eventType = eventType;
        }

        /**
         * With params, indentifedLog already sends the identifies and the block below sends them
         * again, so each one goes out twice. Clearing at the end lets the builder be reused with
         * no leftover state.
         */
        public void apply() {
            if (params.size()>0) {
                indentifedLog(eventType, new JSONObject(params),indentifies);
            } else {
                AmplitudeHelper.log(eventType);
            }
            if (indentifies.size()>0){
                AmplitudeHelper.sendIndeify(indentifies);
            }
            indentifies.clear();
            params.clear();
        }

        public Builder addIndentify(p_2 amplitudeIdentify) {
            indentifies.add(amplitudeIdentify);
            return this;
        }

        public Builder addParam(String paramType, String paramValue) {
            params.put(paramType, paramValue);
            return this;
        }
    }
}
