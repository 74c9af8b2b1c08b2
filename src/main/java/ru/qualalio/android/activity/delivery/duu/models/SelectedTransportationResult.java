/*
 * Holds the two transportation services chosen for a shipment (from and to) together with the map
 * department model, and turns them into priced RUB service lines for display.
 * getServicesRedirectToDepartment builds a two-line list: transportation to the branch, then
 * issuance at the department. getServicesRedirectWithDelivery takes that list, replaces the
 * issuance line with an address-delivery line, and can append extra services. The object travels
 * between Android components as a Parcelable, so the order of writeToParcel must match the Parcel
 * constructor.
 */
package ru.qualalio.android.activity.delivery.duu.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.Data;
import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.ServicesDecorator;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;

@Data
public class SelectedTransportationResult implements Parcelable {

    public ServiceAmount fromService;

    public ServiceAmount toService;

    public MapDepartmentModel mapDepartmentModel;

    /**
     * Both services are annotated nullable, but constructServiceDepartment reads both prices, so
     * they must be set before any redirect list is built.
     */
    public SelectedTransportationResult(MapDepartmentModel mapDepartmentModel,
                                        @Nullable ServiceAmount fromService,
                                        @Nullable ServiceAmount toService) {

        this.fromService = fromService;
        this.toService = toService;
        this.mapDepartmentModel = mapDepartmentModel;
    }

    public List<ServiceAmount> getServicesRedirectWithDelivery(DeliveryResponse delivery,
                                                               double price,
                                                               @Nullable List<Service> selectedServices,
                                                               Department department) {
        // The list is copied because Arrays.asList is fixed-size: set would work on it, but addAll
        // below would throw UnsupportedOperationException.
        List<ServiceAmount> services = new ArrayList<>(getServicesRedirectToDepartment(department));
        // Index 1 is the issuance line (see getServicesRedirectToDepartment), so for delivery to
        // an address it is replaced by the delivery line priced at price, while transportation
        // stays at index 0.
        services.set(1, constructServiceDelivery(price));
        // selectedServices only controls whether extras are appended; the appended items come from
        // the delivery response, passed through ServicesDecorator.filterZeroPriceServices.
        if (selectedServices != null && !selectedServices.isEmpty()) {
            services.addAll(ServicesDecorator.filterZeroPriceServices(delivery.getServiceAmountList()));
        }
        return services;
    }

    /**
     * Builds an unloading line whose RUB price is ServicesDecorator.calculateServicesPrice over
     * the selected services and the delivery's service amounts.
     */
    private ServiceAmount constructServicePrr(List<Service> selectedServices,
                                              DeliveryResponse delivery) {

        ServiceAmount serviceDelivery = new ServiceAmount();
        serviceDelivery.setService(new Service());
        serviceDelivery.getService().setName("Разгрузка");
        final CurrencyHelper.Currency currency = CurrencyHelper.Currency.RUB;

        String currencyGuid = getCurrencyGuid();
        serviceDelivery.setAmounts(Collections.singletonList(new Money(ServicesDecorator.calculateServicesPrice(selectedServices, delivery.getServiceAmountList(), currency), currencyGuid)));
        return serviceDelivery;
    }

    /**
     * Builds a single-amount RUB line with the given price copied as-is.
     */
    private ServiceAmount constructServiceDelivery(double priceMoscow) {
        ServiceAmount deliveryService = new ServiceAmount();
        deliveryService.setService(new Service());
        deliveryService.getService().setName("Доставка по адресу");

        String currencyGuid = getCurrencyGuid();

        List<Money> amountList = Collections.singletonList(
                new Money(priceMoscow, currencyGuid));
        deliveryService.setAmounts(amountList);

        return deliveryService;
    }

    private ServiceAmount constructServiceDepartment(Department unloadDepartment) {
        ServiceAmount serviceIssuance = new ServiceAmount();
        serviceIssuance.setService(new Service());
        serviceIssuance.getService().setName(App.getContext().getString(R.string.issue_at_department, unloadDepartment.getDepartmentName()));

        // Sums through BigDecimal.valueOf, which uses the shortest decimal form of each double, so
        // 100.1 + 50.2 gives 150.3 rather than the binary-rounded double sum. Throws
        // NullPointerException if either service is null.
        BigDecimal issuanceServicePrice = BigDecimal.valueOf(fromService.getPriceFromCurency(CurrencyHelper.Currency.RUB)).add(BigDecimal.valueOf(
                toService.getPriceFromCurency(CurrencyHelper.Currency.RUB)));

        List<Money> amountList = Collections.singletonList(
                new Money(issuanceServicePrice.doubleValue(), getCurrencyGuid()));
        serviceIssuance.setAmounts(amountList);

        return serviceIssuance;
    }

    private ServiceAmount constructServiceTransportation(Department unloadDepartment) {
        ServiceAmount serviceTransportation = new ServiceAmount();
        serviceTransportation.setService(new Service());
        serviceTransportation.getService().setName(App.getContext().getString(R.string.transport_to_branch, unloadDepartment.getBranch().getBranchName()));

        // The BigDecimal round trip returns the same double; the price comes from the rate's
        // rubles due amount on the map department model.
        List<Money> amountList = Collections.singletonList(
                new Money(BigDecimal.valueOf(mapDepartmentModel.getTransportationRate().getDueAmountsRubles().getPrice()).doubleValue(),
                        getCurrencyGuid()));
        serviceTransportation.setAmounts(amountList);

        return serviceTransportation;
    }

    /**
     * The order matters: callers rely on transportation being at index 0 and issuance at index 1.
     * The returned list is fixed-size.
     */
    public List<ServiceAmount> getServicesRedirectToDepartment(Department unloadDepartment) {
        ServiceAmount serviceIssuance = constructServiceDepartment(unloadDepartment);
        ServiceAmount serviceTransportation = constructServiceTransportation(unloadDepartment);

        return Arrays.asList(serviceTransportation, serviceIssuance);
    }

    /**
     * Joins the names of the from and to services whose RUB amount is non-zero, each followed by
     * one space. For example, a from price of 150 and a to price of 0 yield "fromName ".
     */
    public String getServicesString() {
        StringBuilder sb = new StringBuilder();
        List<ServiceAmount> transportations = getTransportationServises();
        for (ServiceAmount transportation : transportations) {
            // Any exception while reading an entry, such as a null service or a failed amount
            // lookup, skips only that entry.
            try {
                Money money = MoneyHelper.getAmount(transportation.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
                if (money.getPrice() != 0) {
                    sb.append(transportation.getService().getName()).append(" ");
                }
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }

    private String getCurrencyGuid() {
        return CurrencyHelper.Currency.RUB.getGuid();
    }

    /**
     * The fixed-size list may contain null elements when either service was not set.
     */
    public List<ServiceAmount> getTransportationServises() {
        return Arrays.asList(fromService, toService);
    }

    @NonNull
    @Override
    public String toString() {
        return "SelectedTransportationResult(fromService=" + getFromService() + ", toService=" + getToService() + ", mapDepartmentModel=" + getMapDepartmentModel() + ")";
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in from, to, model order; the Parcel constructor must read them in
        // the same order.
        dest.writeParcelable(this.fromService, flags);
        dest.writeParcelable(this.toService, flags);
        dest.writeParcelable(this.mapDepartmentModel, flags);
    }

    public SelectedTransportationResult(Parcel in) {
        this.fromService = in.readParcelable(ServiceAmount.class.getClassLoader());
        this.toService = in.readParcelable(ServiceAmount.class.getClassLoader());
        this.mapDepartmentModel = in.readParcelable(MapDepartmentModel.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract to rebuild instances through the Parcel constructor.
     */
    public static final Creator<SelectedTransportationResult> CREATOR = new Creator<SelectedTransportationResult>() {
        @Override
        public SelectedTransportationResult createFromParcel(Parcel source) {
            return new SelectedTransportationResult(source);
        }

        @Override
        public SelectedTransportationResult[] newArray(int size) {
            return new SelectedTransportationResult[size];
        }
    };

    /**
     * Lets a subclass refuse equality with this class; equals asks the other object, so the check
     * is symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof SelectedTransportationResult;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SelectedTransportationResult)) return false;
        SelectedTransportationResult other = (SelectedTransportationResult) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$fromService = this.getFromService();
        final Object other$fromService = other.getFromService();
        if (this$fromService == null ? other$fromService != null : !this$fromService.equals(other$fromService))
            return false;
        final Object this$toService = this.getToService();
        final Object other$toService = other.getToService();
        if (this$toService == null ? other$toService != null : !this$toService.equals(other$toService))
            return false;
        final Object this$mapDepartmentModel = this.getMapDepartmentModel();
        final Object other$mapDepartmentModel = other.getMapDepartmentModel();
        if (this$mapDepartmentModel == null ? other$mapDepartmentModel != null : !this$mapDepartmentModel.equals(other$mapDepartmentModel))
            return false;
        return true;
    }

    /**
     * Folds each field into the hash with multiplier 59, using 43 for a null field, so it agrees
     * with equals.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $fromService = this.getFromService();
        result = result * PRIME + ($fromService == null ? 43 : $fromService.hashCode());
        final Object $toService = this.getToService();
        result = result * PRIME + ($toService == null ? 43 : $toService.hashCode());
        final Object $mapDepartmentModel = this.getMapDepartmentModel();
        result = result * PRIME + ($mapDepartmentModel == null ? 43 : $mapDepartmentModel.hashCode());
        return result;
    }

    public ServiceAmount getFromService() {
        return this.fromService;
    }

    public MapDepartmentModel getMapDepartmentModel() {
        return this.mapDepartmentModel;
    }

    public ServiceAmount getToService() {
        return this.toService;
    }

    public void setFromService(ServiceAmount fromService) {
        this.fromService = fromService;
    }

    public void setMapDepartmentModel(MapDepartmentModel mapDepartmentModel) {
        this.mapDepartmentModel = mapDepartmentModel;
    }

    public void setToService(ServiceAmount toService) {
        this.toService = toService;
    }
}
