/*
 * Models one cargo record read from JSON by Jackson and passed between Android components as a
 * Parcelable. Most queries walk the service list and compare each service's guid with ServiceType
 * guids, or sum its amounts in rubles through CurrencyHelper. Client actions are filtered by a
 * feature toggle on every read, so all action checks see the same reduced list.
 * requestDeliveryDepartment yields, as a Single, either the cargo's target department or the root
 * department of its branch, fetched through the network service. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnore;

import ru.qualalio.android.FeatureService.FeatureService;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.extensions.AddressKt;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.request.RequestDepartmentParamCreator;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

import io.reactivex.Single;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({"WeakerAccess", "unused", "SpellCheckingInspection"})
public class OCR implements Parcelable {

    @JsonProperty("OCRType")
    private OCRType OCRType;

    @JsonProperty("cargo")
    private Cargo cargo;

    @JsonProperty("createdBy")
    private CounterPart counterPartAuthor;

    @JsonProperty("services")
    private List<OCRService> OCRServiceList;

    // Raw list as received; callers read it through getClientActions, which may drop toggle-hidden
    // actions.
    @JsonProperty("clientActions")
    private List<ClientCargoAction> clientActions;

    @JsonIgnore
    public List<OCRService> getOCRServiceList() {
        return OCRServiceList;
    }

    @JsonIgnore
    public Cargo getCargo() {
        return cargo;
    }

    @JsonIgnore
    public OCRType getOCRType() {
        return OCRType;
    }

    @JsonIgnore
    public CounterPart getCounterPartAuthor() {
        return counterPartAuthor;
    }

    public void setOCRServiceList(List<OCRService> OCRServiceList) {
        this.OCRServiceList = OCRServiceList;
    }

    public void setCargo(Cargo cargo) {
        this.cargo = cargo;
    }

    public void setOCRType(OCRType OCRType) {
        this.OCRType = OCRType;
    }

    public void setCounterPartAuthor(CounterPart counterPartAuthor) {
        this.counterPartAuthor = counterPartAuthor;
    }

    @JsonIgnore
    public float getPrice() {//рассчет цены услуг в рублях
        // Accumulates in float, narrowing each converted double on the add; two services
        // converting to 100.0 and 250.5 give 350.5. A service whose conversion throws is printed
        // and left out, so a partial total comes back rather than an error.
        float result = 0;
        for (ServiceAmount serviceAmount : getServiceAmountList()) {
            try {
                double moneyWithTargetCurrency = CurrencyHelper.getMoneyWithTargetCurrency(serviceAmount.getAmounts(), CurrencyHelper.Currency.RUB).getPrice();
                result += moneyWithTargetCurrency;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @JsonIgnore
    public List<ServiceAmount> getServiceAmountList() {
        // One entry per OCRService in list order, so index i here matches index i in
        // getOCRServiceList.
        List<ServiceAmount> list = new ArrayList<>();
        for (OCRService ocrService : getOCRServiceList()) {
            list.add(ocrService.getServiceAmount());
        }
        return list;
    }

    @JsonIgnore
    public List<Service> getServicesList() {
        List<Service> list = new ArrayList<>();
        for (OCRService ocrService : getOCRServiceList()) {
            list.add(ocrService.getServiceAmount().getService());
        }
        return list;
    }

    @JsonIgnore
    public CargoTransportation getCargoTransportation() {
        OCRService transportationService = getTransportationService();
        // Relies on the shipping service's first parameter holding a CargoTransportation as its
        // values; any other type makes the cast throw ClassCastException. Null when there is no
        // shipping service.
        return transportationService != null ? (CargoTransportation) transportationService.getServiceAmount().getService().getParameters().get(0).getValues() : null;
    }

    @JsonIgnore
    public OCRService getTransportationService() {
        // Returns the first service whose guid equals the shipping guid; with the constant on the
        // left, a service with a null guid is simply not matched.
        for (OCRService service : OCRServiceList) {
            if (ServiceType.SHIPPING.getGuid().equals(service.getServiceAmount().getService().getGuid())) {
                return service;
            }
        }
        return null;
    }

    @JsonIgnore
    public boolean hasCashOnDeliver() {
        for (Service service : getServicesList()) {
            try {
                // A service with a null guid throws here; the catch prints it and the scan moves
                // on to the next service.
                if (service.getGuid().equals(ServiceType.CASH_ON_DELIVERY.getGuid())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean isDelivered() {
        for (Service service : getServicesList()) {
            // Either a cargo delivery or an international delivery service counts as delivered.
            if (ServiceType.CARGO_DELIVERY.getGuid().equals(service.getGuid()) ||
                    ServiceType.INTERNATIONAL_DELIVERY.getGuid().equals(service.getGuid())) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasOPSD() {
        for (Service service : getServicesList()) {
            try {
                if (service.getGuid().equals(ServiceType.OPSD.getGuid())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public List<ClientCargoAction> getClientActions() {
        // Rebuilt from the toggle on each call, so a toggle change shows on the next read.
        final List<String> excludeActions = getHideClientActionAliasListByToggle();
        // With nothing to exclude, the stored list itself is returned, so a caller changing it
        // changes this object; otherwise a new filtered list is returned. A null list stays null.
        if (clientActions == null || excludeActions.isEmpty()) {
            return clientActions;
        }
        List<ClientCargoAction> filteredActions = new ArrayList<>();
        for (final ClientCargoAction clientCargoAction : clientActions) {
            if (!excludeActions.contains(clientCargoAction.alias)) {
                filteredActions.add(clientCargoAction);
            }
        }
        return filteredActions;
    }

    public boolean hasClientAction(String alias) {
        // Uses the filtered list, so an action hidden by the toggle reports as absent. alias must
        // be non-null, since equals is called on it.
        List<ClientCargoAction> actions = getClientActions();
        if (actions != null) {
            for (ClientCargoAction clientCargoAction : actions) {
                if (alias.equals(clientCargoAction.alias)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasClientAction(ClientCargoActionType actionType) {
        return hasClientAction(actionType.getAlias());
    }

    // True as soon as any action alias matches any given type's alias; a null action list or an
    // empty types list yields false.
    public boolean hasAnyClientAction(final List<ClientCargoActionType> types) {
        final List<ClientCargoAction> clientCargoActions = getClientActions();
        if (clientCargoActions == null) return false;
        for (ClientCargoAction action : clientCargoActions) {
            for (ClientCargoActionType type : types) {
                if (type.getAlias().equals(action.getAlias())) return true;
            }
        }
        return false;
    }

    public void replaceOcrServices(List<OCRService> ocrServices) {
        // Removal must come first: adding first would let removeOcrServices drop the new entries
        // too, as they share the same guids. Replaced entries move to the end, e.g. [A, B, C] with
        // [B'] becomes [A, C, B']. The service list must be mutable for addAll.
        removeOcrServices(ocrServices);
        OCRServiceList.addAll(ocrServices); // add updated ocrServices
    }

    private void removeOcrServices(List<OCRService> ocrServices) {
        Iterator<OCRService> iterator = getOCRServiceList().iterator();
        while (iterator.hasNext()) {
            // Matching is by service guid only; an existing entry is removed when any given
            // service has the same guid.
            String mainServiceGuid = iterator.next().getServiceAmount().getService().getGuid();
            for (OCRService relatedService : ocrServices) {
                if (mainServiceGuid.equals(relatedService.getServiceAmount().getService().getGuid())) {
                    iterator.remove();// remove ocrService that was updated
                }
            }
        }
    }

    @JsonIgnore
    public String getDeliveryAddressText() {
        final Address deliveryAddress = AddressKt.getDeliveryAddress(this);
        // Empty string, not null, when no delivery address is found.
        return deliveryAddress != null ? deliveryAddress.getRawAddress() : "";
    }

    public Single<Department> requestDeliveryDepartment(NetworkServiceV2_1 service) throws IllegalStateException {
        try {
            // A root target is returned as is. Otherwise the branch root is looked up when the
            // status does not allow delivery from the receiver department or the target is a PVZ;
            // a PVZ target with that flag true still goes to the lookup. Only a non-root, non-PVZ
            // target with the flag true is returned directly.
            boolean checkDepartmentTypeRoot = getCargo().getTargetDepartment().getDepartmentType().getId() ==
                    DepartmentType.DepartmentTypeId.ROOT.getId();
            boolean checkNotPvz = getCargo().getTargetDepartment().getDepartmentType().getId() !=
                    DepartmentType.DepartmentTypeId.PVZ.getId();
            if (!checkDepartmentTypeRoot && (!getCargo().getCurrentStatus().getDeliveryFromReceiverDepartment() || !checkNotPvz)) {
                return findRootDepartment(getCargo().getTargetDepartment().getBranch().getUID(), service);
            } else {
                return Single.just(getCargo().getTargetDepartment());
            }
        } catch (Exception e) {
            return Single.error(e);
        }
    }

    private Single<Department> findRootDepartment(String uid, NetworkServiceV2_1 service) throws IllegalStateException {
        ListParams params = RequestDepartmentParamCreator.createParamsForDepartmentList(uid, DepartmentType.DepartmentTypeId.ROOT, 5000, true);
        // The request filters by branch uid and the ROOT type; the map step then picks the root
        // from the result, and an exception thrown there ends the Single with that error.
        return service.api().getDepartmentList(params).map(OCR::findRootDepartmentInList);
    }

    public static Department findRootDepartmentInList(List<Department> departments) {
        // Declared without checked exceptions so it works as a plain mapping function; unchecked
        // exceptions pass through unchanged and checked ones are wrapped in IllegalStateException.
        try {
            return findRootDepartmentOrThrow(departments);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Department findRootDepartmentOrThrow(List<Department> departments) throws Exception {
        // The first ROOT department in list order wins; an empty list, or one with no root, throws
        // IllegalStateException.
        for (Department department : departments) {
            if (department.getDepartmentType().is(DepartmentType.DepartmentTypeId.ROOT)) {
                return department;
            }
        }
        throw new IllegalStateException("can't find root department");
    }

    public IntakeDeliveryParams createParams() {
        IntakeDeliveryParams params = new IntakeDeliveryParams();
        // Cargo must be set, since its getters are called with no null check.
        Cargo cargo = getCargo();

        params.setMaxDimension(cargo.getMaxDimension());
        params.setTotalVolume(cargo.getTotalVolume());
        params.setTotalWeight(cargo.getTotalWeight());
        params.setCargoPlaces(cargo.getCargoPlaceList());

        return params;
    }

    private List<String> getHideClientActionAliasListByToggle() {
        final ArrayList<String> result = new ArrayList<>();
        // When the toggle is on, the two branch-changing delivery actions are hidden; otherwise
        // the list is empty and getClientActions returns the actions unfiltered.
        if (FeatureService.getInstance().needHideRequestDeliveryOutSideBranch()) {
            result.add(ClientCargoActionType.REQUEST_DELIVERY_WITH_BRANCH_CHANGE.getAlias());
            result.add(ClientCargoActionType.CHANGE_DELIVERY_ADDRESS_BETWEEN_BRANCH.getAlias());
        }
        return result;
    }

    public OCR(Parcel in) {
        // Read order must match writeToParcel: type, cargo, services, actions, author; any
        // mismatch misreads every later field.
        OCRType = in.readParcelable(OCRType.class.getClassLoader());
        cargo = in.readParcelable(Cargo.class.getClassLoader());
        OCRServiceList = in.createTypedArrayList(OCRService.CREATOR);
        clientActions = in.createTypedArrayList(ClientCargoAction.CREATOR);
        counterPartAuthor = in.readParcelable(CounterPart.class.getClassLoader());
    }

    public OCR() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(OCRType, flags);
        dest.writeParcelable(cargo, flags);
        // Lists go as typed lists, matching createTypedArrayList on the read side.
        dest.writeTypedList(OCRServiceList);
        dest.writeTypedList(clientActions);
        dest.writeParcelable(counterPartAuthor, flags);
    }


    // Android looks up this static CREATOR field to rebuild an OCR from a Parcel.
    public static final Creator<OCR> CREATOR = new Creator<OCR>() {
        @Override
        public OCR createFromParcel(Parcel in) {
            return new OCR(in);
        }

        @Override
        public OCR[] newArray(int size) {
            return new OCR[size];
        }
    };
}
