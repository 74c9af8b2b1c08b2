/*
 * Groups many unrelated callbacks under one kind-selected class. apply maps responses, geocoder
 * results or a SQLite cursor of transport contexts. b forwards loaded data or errors to screens,
 * and test filters text or cargo models. Three methods ignore kind: c reports the device form
 * factor, e discards an event and a parses a key/value JSON object. The cursor branch of apply
 * pairs with the transport_contexts query in CargoItemMapper kind 0 and reads its columns by
 * position.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.Priority;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.cells.CommonUtils;
import ru.qualalio.android.activity.ChooseCounterPartsForRdActivity;
import ru.qualalio.android.activity.calculator.InsuranceActivity;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.db.models.CargoDataModel;
import ru.qualalio.android.fragment.FragmentEntityCounterAgent;
import ru.qualalio.android.fragment.FragmentIndividualCounterAgent;
import ru.qualalio.android.fragment.FragmentSearchCargoFromList;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress;
import ru.qualalio.android.fragment.main.cargos.CargoOrderListFragment;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyRegisterFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderCreatedFragment;
import ru.qualalio.android.network.model.response.GeocoderResponce;
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaResponse;
import ru.qualalio.android.network.model2.response.CounterPartHistoryResponse;
import ru.qualalio.android.network.model2.response.DataResponse;
import ru.qualalio.android.network.model2.response.OrderListResponse;
import app.db.v_2;

public final class CargoStatusFilter implements v_2.a_2, nc.f_2.a_2, sb.a_2.a_3, cb.d_2.a_2, ag.d_2, ag.i_2, ag.g_2 {
    public static final CargoStatusFilter CURSOR_TO_CONTEXTS;
    public static final CargoStatusFilter DEVICE_TYPE;
    public static final CargoStatusFilter CRASH_LOG;
    public static final CargoStatusFilter IGNORE_EVENT;
    public static final CargoStatusFilter SHOW_ADDRESS;
    public static final CargoStatusFilter HISTORY_ENTITY;
    public static final CargoStatusFilter HISTORY_INDIVIDUAL;
    public static final CargoStatusFilter SEARCH_FILTER;
    public static final CargoStatusFilter ORDER_LIST;
    public static final CargoStatusFilter DATA_RESPONSE;
    public static final CargoStatusFilter NEW_ORDER;
    public static final CargoStatusFilter LOYALTY_RESPONSE;
    public static final CargoStatusFilter GEO_RESPONSE;
    public static final CargoStatusFilter POA_RESPONSE;
    // Selects which of the merged callback bodies this instance runs.
    public final int kind;

    static {
        // Kinds 0 to 13 in declaration order; the branch names do not predict behaviour, e.g.
        // DATA_RESPONSE (9) reaches extractFirstPoa while kind 12 (GEO_RESPONSE) extracts a
        // loyalty alias.
        CURSOR_TO_CONTEXTS = new CargoStatusFilter(0);
        DEVICE_TYPE = new CargoStatusFilter(1);
        CRASH_LOG = new CargoStatusFilter(2);
        IGNORE_EVENT = new CargoStatusFilter(3);
        SHOW_ADDRESS = new CargoStatusFilter(4);
        HISTORY_ENTITY = new CargoStatusFilter(5);
        HISTORY_INDIVIDUAL = new CargoStatusFilter(6);
        SEARCH_FILTER = new CargoStatusFilter(7);
        ORDER_LIST = new CargoStatusFilter(8);
        DATA_RESPONSE = new CargoStatusFilter(9);
        NEW_ORDER = new CargoStatusFilter(10);
        LOYALTY_RESPONSE = new CargoStatusFilter(11);
        GEO_RESPONSE = new CargoStatusFilter(12);
        POA_RESPONSE = new CargoStatusFilter(13);
    }

    public CargoStatusFilter(final int kind) {
        super();
        this.kind = kind;
    }
    @Override
    public final Object apply(Object cur) {
        switch (kind) {
            // A default label listed first still matches only kinds without their own case, here 1
            // to 5, 7 to 9 and 13, which must receive a CargoDeliveryBySmsPoaResponse.
            default: {
                CargoDeliveryBySmsPoaResponse s = (CargoDeliveryBySmsPoaResponse) cur;
                return NewOrderCreatedFragment.extractFirstPoa(s);
            }
            case 12: {
                DataResponse d = (DataResponse) cur;
                return ProgramLoyaltyRegisterFragment.extractAlias(d);
            }
            case 11: {
                OrderListResponse r = (OrderListResponse) cur;
                return CargoOrderListFragment.extractOrders(r);
            }
            case 10: {
                GeocoderResponce r = (GeocoderResponce) cur;
                return FragmentSelectDepartmentAddress.mapGeocoderResponse(r);
            }
            case 6: {
                GeocoderResponce.Response.GeoObjectCollection col = (GeocoderResponce.Response.GeoObjectCollection) cur;
                return FragmentSelectAddressMapForRedirection.selectFeatureMember(col);
            }
            // Column 0, the _id, is not read; only backend name, priority and extras go into each
            // context.
            case 0: {
                Cursor cursor = (Cursor) cur;
                l6.b_2 noBackend = v_2.e_3;
                List<o6.i_2> contexts = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // o6.i_2.a() returns a builder that is cast to o6.b_2.a_2, so priority and
                    // extras can be set on its fields directly.
                    o6.i_2.a_2 context = o6.i_2.a();
                    context.a(cursor.getString(1));
                    int priorityValue = cursor.getInt(2);
                    Priority priority = w6.a_2.b(priorityValue);
                    o6.b_2.a_2 builder = (o6.b_2.a_2) context;
                    builder.c = priority;
                    String string = cursor.getString(3);
                    // Extras are stored as a Base64 string; flag 0 is Base64.DEFAULT, and a NULL
                    // column leaves extras null instead of decoding.
                    builder.b_5 = (string == null ? null : Base64.decode(string, 0));
                    contexts.add(builder.b());
                }
                // An empty cursor returns an empty list, not null.
                return contexts;
            }
        }
    }
    @Override
    public final void b(Object cur) {
        switch (kind) {
            case 4: {
                ChooseCounterPartsForRdActivity.onLegalFormLoadError((Throwable) cur);
                return;
            }
            case 7: {
                CounterPartHistoryResponse response = (CounterPartHistoryResponse) cur;
                FragmentEntityCounterAgent.handleCounterPartHistoryResponse(response);
                return;
            }
            // Kinds other than 4 and 7 treat the value as an individual counter-party history
            // response.
            default: {
                CounterPartHistoryResponse response = (CounterPartHistoryResponse) cur;
                FragmentIndividualCounterAgent.onCounterPartHistoryCreated(response);
            }
        }
    }
    /**
     * The form factor comes from the first matching system feature in the order television, watch,
     * automotive, embedded. A device reporting both television and watch gives tv, and one
     * matching none gives an empty string.
     */
    @Override
    public final String c(Object ctx) {
        // The SDK level gates the automotive check to API 23 and up and the embedded check to API
        // 26 and up; below those levels the check is skipped and the next branch applies.
        final int sdk = Build.VERSION.SDK_INT;
        String type;
        Context context = (Context) ctx;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            type = "tv";
        }
        else {
            if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                type = "watch";
            }
            else if (sdk >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                type = "auto";
            }
            else if (sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                type = "embedded";
            }
            else {
                type = "";
            }
        }
        return type;
    }
    /**
     * Does nothing with the event, whatever the kind.
     */
    @Override
    public final void e(sb.b_2 event) {
    }
    @Override
    public final boolean test (Object cur) {
        switch (kind) {
            case 5:
                return InsuranceActivity.isNonEmptySequence((CharSequence) cur);
            // Every kind except 5 treats the value as a CargoDataModel.
            default: {
                CargoDataModel model = (CargoDataModel) cur;
                return FragmentSearchCargoFromList.acceptCargo(model);
            }
        }
    }
    @Override
    public final Object a(JsonReader reader) throws IOException {
        ob.d_2 encoder = cb.d_2.a;
        reader.beginObject();
        String key = null;
        String value = null;
        while (reader.hasNext()) {
            String s = reader.nextName();
            Objects.requireNonNull(s);
            // Switching on hashCode narrows the candidates, then equals confirms; a different name
            // with a matching hash falls through each case to default and is skipped.
            switch (s.hashCode()) {
                case 106079: {
                    if (s.equals("key")) {
                        key = reader.nextString();
                        Objects.requireNonNull(key, "Null key");
                        continue;
                    }
                }
                case 111972721: {
                    if (s.equals("value")) {
                        value = reader.nextString();
                        Objects.requireNonNull(value, "Null value");
                        continue;
                    }
                }
                default: {
                    reader.skipValue();
                    continue;
                }
            }
        }
        reader.endObject();
        // Missing names are collected so one exception reports them all; an object with neither
        // field gets " key" and " value" appended after "Missing required properties:".
        String missing;
        if (key == null) {
            missing = " key";
        } else {
            missing = "";
        }
        if (value == null) {
            missing = CommonUtils.concat(missing, " value");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(CommonUtils.concat("Missing required properties:", missing));
        }
        return new bb.c_2(key, value);
    }
}
