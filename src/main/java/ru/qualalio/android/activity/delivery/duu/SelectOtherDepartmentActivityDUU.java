/*
 * Department-selection screen built on the shared base activity and configured from intent extras.
 * getIntent packs an optional map point as JSON together with the OCR and RCSType, and getOcr,
 * getRcsType and the first getPoint call read them back. When a department is chosen, openNextStep
 * picks the follow-up screen from the cash-on-delivery flag, the distance price and the client
 * actions.
 */
package ru.qualalio.android.activity.delivery.duu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.yandex.mapkit.geometry.Point;

import java.util.HashMap;

import ru.qualalio.android.activity.ChooseCounterPartsForRdActivity;
import ru.qualalio.android.activity.delivery.duu.models.SelectedTransportationResult;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.helper.FirebaseEventDataKeys;
import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.helper.PriceCalculatorDataCreator;
import ru.qualalio.android.network.model.request.orederdelivery.OrderDeliveryDeliveryCoordinates;
import ru.qualalio.android.network.model2.response.OCR;

public class SelectOtherDepartmentActivityDUU extends SelectOtherDepartmentActivityBase {
    private static final String FIREBASE_SCREEN_NAME = "duu_choose_department";
    public boolean firstLocationReq = true;

    public static Intent getIntent(final Context context, final Point foundLocation, final OCR ocr, RCSType rcsType) {
        final Intent intent = new Intent(context, SelectOtherDepartmentActivityDUU.class);
        if (foundLocation != null) {
            // When the point is null, no extra is written, and getPoint then falls back to the
            // base point.
            intent.putExtra(Point.class.getName(), new Gson().toJson(foundLocation));
        }
        intent.putExtra(OCR.class.getName(), ocr);
        intent.putExtra(RCSType.class.getName(), rcsType);
        return intent;
    }

    private void sendFirebaseDataEvent() {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put(
                FirebaseEventDataKeys.CODE.getEventDataName(),
                getOcr().getCargo().getCargoIndex()
        );
        FirebaseEventHelper.sendEvent(
                FirebaseCustomEventsConstants.DELIVERY_FORM_OPENED.getEventName(),
                eventParams
        );
    }

    // Only the first request uses the point passed in the intent.
    @Override
    public Point getPoint() {
        if (!firstLocationReq) return super.getPoint();
        // The flag is cleared before parsing, so every later call uses the base point even if this
        // one found nothing.
        firstLocationReq = false;
        final Point foundLocation = new Gson().fromJson(getIntent().getStringExtra(Point.class.getName()), Point.class);
        // An absent extra yields a null string, which Gson parses to null.
        if (foundLocation == null) {
            return super.getPoint();
        } else return foundLocation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The analytics event with the cargo index is sent before super.onCreate; getOcr only
        // needs the launching intent, which is already set.
        sendFirebaseDataEvent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void openNextStep(final OCR ocr, final SelectedTransportationResult selectedTransportationResult) {
        // Inner-branch transportation maps to the inside-branch redirection type; anything else
        // maps to the outside-branch type.
        RCSType rcsType = selectedTransportationResult.getMapDepartmentModel().getTransportationDepartments().isInnerBranchTransportation() ? RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH : RCSType.REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH;
        final double priceByDistance = selectedTransportationResult.getMapDepartmentModel().calculatePrice();
        final PriceCalculatorData priceCalculatorData = PriceCalculatorDataCreator.createFromOCRData(this, ocr);
        // Cash on delivery always leads to the summary screen. Otherwise, a positive distance
        // price or a change-recipient action sends the user to choose counterparts first. For
        // example, price 0.0 with no such action and no cash on delivery goes straight to the
        // summary.
        if (!ocr.hasCashOnDeliver() && (priceByDistance > 0.00d || ocr.hasClientAction(ClientCargoActionType.CHANGE_RECIPIENT))) {
            // Coordinates come from the inherited selectedDepartment and are passed on as latitude
            // and longitude strings.
            Point newAddressPoint = PointUtil.getPointFromDepartment(selectedDepartment);
            OrderDeliveryDeliveryCoordinates orderDeliveryDeliveryCoordinates = new OrderDeliveryDeliveryCoordinates(String.valueOf(newAddressPoint.getLatitude()), String.valueOf(newAddressPoint.getLongitude()));
            ChooseCounterPartsForRdActivity.startActivity(this, orderDeliveryDeliveryCoordinates, priceCalculatorData, ocr, selectedTransportationResult, rcsType);
        } else {
            startActivity(DuuDeliverySummaryActivity.getIntent(this, priceCalculatorData, ocr, selectedTransportationResult, rcsType));
        }
    }

    @Override
    public OCR getOcr() {
        // The OCR is read from the intent extras on every call rather than kept in a field.
        return getIntent().getParcelableExtra(OCR.class.getName());
    }

    @Override
    public RCSType getRcsType() {
        return (RCSType) getIntent().getSerializableExtra(RCSType.class.getName());
    }

    @Override
    public String getScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
