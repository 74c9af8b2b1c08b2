/*
 * Stateless helpers over a service catalogue (rusServices) and the amounts chosen for an order
 * (sendServices). filterOnlyRequestedServices() is the common filter: price totals, guid checks
 * and the name list all work on its output. The remaining methods build display text or map a
 * plain Service list onto OrderDeliveryServices flags and numbers.
 */
package ru.qualalio.android.helper;

import android.content.Context;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.network.model.request.orederdelivery.OrderDeliveryServices;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;

public class ServicesDecorator {

    /**
     * The nonzero-price filter uses the RUB amount, but the sum uses each amount converted to the
     * requested currency. Two requested amounts of 100 and 250 give 350.0.
     */
    public static double calculateServicesPrice(List<Service> rusServices, List<ServiceAmount> sendServices, CurrencyHelper.Currency currency) {
        double totalServicesPrice = 0;

        for (ServiceAmount serviceRussianAmount : filterOnlyRequestedServices(rusServices, sendServices)) {
            Money money = CurrencyHelper.getMoneyWithTargetCurrency(serviceRussianAmount.amounts, currency);
            totalServicesPrice += money.getPrice();
        }

        return totalServicesPrice;
    }

    private static boolean containsInList(final List<Service> rusServices, final List<ServiceAmount> sendServices, final String guidElement) {
        for (ServiceAmount serviceRussianAmount : filterOnlyRequestedServices(rusServices, sendServices)) {
            Service service = serviceRussianAmount.getService();
            if (service.getGuid().equals(guidElement)) return true;
        }

        return false;
    }

    /**
     * True only when the transfer, lift and lift-availability services are all among the requested
     * amounts; any one missing gives false.
     */
    public static boolean containsTransportToDoor(final List<Service> rusServices, final List<ServiceAmount> sendServices) {
        return containsInList(rusServices, sendServices, ServiceType.CARGO_TRANSFER.getGuid())
                && containsInList(rusServices, sendServices, ServiceType.CARGO_LIFT.getGuid())
                && containsInList(rusServices, sendServices, ServiceType.CARGO_LIFT_AVAILABILITY.getGuid());
    }

    /**
     * Checked per (service, amount) pair: an amount qualifies when its service guid matches or it
     * is checked, and its RUB price is nonzero. The pair loop adds a checked amount once for every
     * entry in rusServices, and an empty rusServices gives an empty result.
     */
    public static List<ServiceAmount> filterOnlyRequestedServices(List<Service> rusServices,
                                                                  List<ServiceAmount> sendServices) {
        List<ServiceAmount> services = new ArrayList<>();

        for (final Service service : rusServices) {
            for (final ServiceAmount serviceAmount : sendServices) {
                if ((serviceAmount.getService().getGuid().equals(service.getGuid()) || serviceAmount.isChecked())
                        && CurrencyHelper.getMoneyWithTargetCurrency(serviceAmount.getAmounts(), CurrencyHelper.Currency.RUB).getPrice() != 0)
                    services.add(serviceAmount);
            }
        }

        return services;
    }

    public static List<ServiceAmount> filterZeroPriceServices(List<ServiceAmount> requestedServices) {
        List<ServiceAmount> filtered = new ArrayList<>();

        for (ServiceAmount serviceAmount : requestedServices) {
            Money targetAmount = CurrencyHelper.getMoneyWithTargetCurrency(serviceAmount.amounts, CurrencyHelper.Currency.RUB);

            // A missing RUB amount or a zero price is dropped, as is night transportation
            // regardless of price.
            if (targetAmount == null) continue;

            if (targetAmount.getPrice() == 0) continue;

            if (serviceAmount.getService().getGuid().equals(ServiceType.TRANSPORTATION_AT_NIGHT.getGuid())) continue;

            filtered.add(serviceAmount);
        }

        return filtered;
    }

    /**
     * Text pieces are concatenated without separators. PRR appends upload_from_car, the full
     * transfer-and-lift set appends upload_to_door, both can appear, and upload_own is used only
     * when neither applies.
     */
    public static String makeBeautifulTextListOfServies(final Context context, final List<Service> rusServices, final List<ServiceAmount> sendServices) {
        boolean isTransportToDoor = containsInList(rusServices, sendServices, ServiceType.PRR.getGuid());
        boolean isForwarderToDoor = containsTransportToDoor(rusServices, sendServices);

        final StringBuilder stringBuilder = new StringBuilder();

        if (!isTransportToDoor && !isForwarderToDoor) {
            stringBuilder.append(context.getString(R.string.upload_own));
        }

        if (isTransportToDoor) {
            stringBuilder.append(context.getString(R.string.upload_from_car));
        }

        if (isForwarderToDoor) {
            stringBuilder.append(context.getString(R.string.upload_to_door));
        }

        return stringBuilder.toString();
    }


    public static String makeTextListOfServies(final Context context,
                                               final List<Service> rusServices,
                                               final List<ServiceAmount> sendServices,
                                               final List<CargoDataModel> cargoList) {
        String text = "";

        List<ServiceAmount> sendCheckedServices = filterOnlyRequestedServices(rusServices, sendServices);
        boolean doShowDialogChangeName = false;

        // Lift services are renamed through ServiceAmountHelper only when a lift is requested and
        // the cargo is non-standard for lifts but not standard for them.
        if (ServiceAmountHelper.isThisServiceExistsInList(sendCheckedServices, ServiceType.CARGO_LIFT.getGuid())) {
            if (!FragmentRequestDeliverySummaryHelper.isCargoStandartForLifts(cargoList) && FragmentRequestDeliverySummaryHelper.isCargoNonStandartForLifts(cargoList)) {
                doShowDialogChangeName = true;
            }
        }

        if (doShowDialogChangeName) {
            sendCheckedServices = ServiceAmountHelper.changeFloorServiceName(sendCheckedServices, context);
        }

        // Names are joined with ", " and no trailing separator: two amounts named A and B give "A,
        // B"; an empty list gives "".
        for (Iterator<ServiceAmount> iterator = sendCheckedServices.iterator(); iterator.hasNext(); ) {
            text = new StringBuilder().append(text)
                    .append(iterator.next().getService().getName())
                    .toString();

            if (iterator.hasNext()) {
                text = text + ", ";
            }
        }

        return text;
    }

    /**
     * Each service matches at most one branch; unknown guids are ignored. Elevator, carrying
     * distance and floor read the first parameter's value cast to int, and elevator is true only
     * when that value is 1.
     */
    public static OrderDeliveryServices mapServicesToOrderDeliveryServices(final List<Service> servicesList) {
        OrderDeliveryServices mOrderDeliveryServices = new OrderDeliveryServices();

        for (Service service : servicesList) {
            if (service.getGuid().equals(ServiceType.PRR.getGuid())) {
                mOrderDeliveryServices.setLoading(true);
            } else if (service.getGuid().equals(ServiceType.CARGO_LIFT_AVAILABILITY.getGuid())) {
                mOrderDeliveryServices.setElevator((int) service.getParameters().get(0).getValues() == 1);
            } else if (service.getGuid().equals(ServiceType.CARGO_TRANSFER.getGuid())) {
                mOrderDeliveryServices.setCarryingDistance((int) service.getParameters().get(0).getValues());
            } else if (service.getGuid().equals(ServiceType.CARGO_LIFT.getGuid())) {
                mOrderDeliveryServices.setFloor((int) service.getParameters().get(0).getValues());
            } else if (ServiceType.WITHOUT_AWNING.getGuid().equals(service.getGuid())) {
                mOrderDeliveryServices.setRemoveAwning(true);
            } else if (ServiceType.SIDE_LOADING.getGuid().equals(service.getGuid())) {
                mOrderDeliveryServices.setSideLoading(true);
            } else if (ServiceType.FLOOR_PLACEMENT.getGuid().equals(service.getGuid())) {
                mOrderDeliveryServices.setFloorLayout(true);
            } else if (ServiceType.VEHICLE_OPEN.getGuid().equals(service.getGuid())) {
                mOrderDeliveryServices.setOpenCar(true);
            }

        }

        return mOrderDeliveryServices;
    }
}
