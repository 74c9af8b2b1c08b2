/*
 * Builds the services sent for a price or date estimate from a PriceCalculatorData. A shipping
 * service is always created; cargo intake and cargo delivery services are added only when the
 * data's sender-address or receiver-address flag is set. Each service carries a single required
 * Parameters entry whose values object is the transportation data, a CargoIntake or a
 * CargoDelivery. The intake and delivery builders change the ServiceAmount objects held by the
 * PriceCalculatorData, marking them checked and replacing their parameter lists, instead of
 * creating new ones. isMoscowAdditional separately tests a service's guid against three
 * ServiceType guids.
 */
package ru.qualalio.android.api;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.helper.exceptions.AddressFromNotFoundException;
import ru.qualalio.android.helper.exceptions.AddressToNotFoundException;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.CargoDelivery;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;

public class PriceCalculationUtils {

    /**
     * Resolves the selected address of the receiver department. A null address aborts with
     * AddressToNotFoundException, which passes through createDeliveryService up to the caller of
     * getEstimatedDateServices.
     */
    private static CargoDelivery createCargoDelivery(PriceCalculatorData priceCalculatorData) throws AddressToNotFoundException {
        CargoDelivery cargoDelivery = new CargoDelivery();

        Addresses addresses = Utils.getSelectedAddressFromDepartment(priceCalculatorData.getReceiverDepartment());
        if (addresses == null)
            throw new AddressToNotFoundException();

        cargoDelivery.setAddress(addresses.getAddress());
        return cargoDelivery;
    }

    /**
     * Mirrors the delivery builder but uses the sender department. The intake date string is
     * formatted together with the intake period, and the same period is also stored on the intake.
     */
    private static CargoIntake createCargoIntake(PriceCalculatorData priceCalculatorData, String intakeDate) throws AddressFromNotFoundException {
        CargoIntake cargoIntake = new CargoIntake();

        Addresses addresses = Utils.getSelectedAddressFromDepartment(priceCalculatorData.getSenderDepartment());
        if (addresses == null)
            throw new AddressFromNotFoundException();

        cargoIntake.setAddress(addresses.getAddress());
        String formattedIntakeDate = DateHelper.formatDateForIntake(intakeDate, priceCalculatorData.getIntakePeriod());
        cargoIntake.setIntakeDate(formattedIntakeDate);
        cargoIntake.setIntakePeriod(priceCalculatorData.getIntakePeriod());
        return cargoIntake;
    }

    /**
     * Reuses the delivery ServiceAmount held by the data, so the caller's object changes: it is
     * marked checked, and its Service's parameter list is replaced by a fresh list holding only
     * the cargo-delivery parameter. If the receiver address is missing, the exception is thrown
     * after checked is set but before the parameters are replaced.
     */
    private static ServiceAmount createDeliveryService(PriceCalculatorData priceCalculatorData) throws AddressToNotFoundException {
        ServiceAmount deliveryServiceAmount = priceCalculatorData.getDeliveryServiceAmount();
        deliveryServiceAmount.setChecked(true);
        Service deliverySendService = deliveryServiceAmount.getService();

        ArrayList<Parameters> deliverySendServiceParamsList = new ArrayList<>();
        Parameters deliverySendServiceParams = new Parameters();
        deliverySendServiceParams.setName("Доставка груза");
        deliverySendServiceParams.setKey("deliveryCargo");
        deliverySendServiceParams.setType(ParamValueType.CargoDelivery);
        deliverySendServiceParams.setRequired(true);
        deliverySendServiceParams.setValidationRule("");
        deliverySendServiceParams.setInputType("");
        CargoDelivery cargoDelivery = createCargoDelivery(priceCalculatorData);
        deliverySendServiceParams.setValues(cargoDelivery);
        deliverySendServiceParamsList.add(deliverySendServiceParams);

        deliverySendService.setParameters(deliverySendServiceParamsList);
        deliveryServiceAmount.setService(deliverySendService);
        return deliveryServiceAmount;
    }

    /**
     * Counterpart of createDeliveryService for the intake ServiceAmount, keyed "cargoIntake". The
     * given date string is passed on to createCargoIntake for formatting.
     */
    private static ServiceAmount createIntakeService(PriceCalculatorData priceCalculatorData, String dateIntake) throws AddressFromNotFoundException {
        ServiceAmount intakeSendServiceAmount = priceCalculatorData.getIntakeServiceAmount();
        intakeSendServiceAmount.setChecked(true);
        Service intakeSendService = intakeSendServiceAmount.getService();

        ArrayList<Parameters> intakeParamsList = new ArrayList<>();
        Parameters intakeSendServiceParams = new Parameters();
        intakeSendServiceParams.setName("Забор груза");
        intakeSendServiceParams.setKey("cargoIntake");
        intakeSendServiceParams.setType(ParamValueType.CargoIntake);
        intakeSendServiceParams.setRequired(true);
        intakeSendServiceParams.setValidationRule("");
        intakeSendServiceParams.setInputType("");
        CargoIntake cargoIntake = createCargoIntake(priceCalculatorData, dateIntake);
        intakeSendServiceParams.setValues(cargoIntake);
        intakeParamsList.add(intakeSendServiceParams);

        intakeSendService.setParameters(intakeParamsList);
        intakeSendServiceAmount.setService(intakeSendService);
        return intakeSendServiceAmount;
    }

    /**
     * Unlike the intake and delivery builders, this one creates a new ServiceAmount and Service on
     * each call. Guid, title and key come from ServiceType.SHIPPING. The single parameter takes
     * its name, key and type from ParamValueType.CargoTransportation and its values from the
     * data's own createServiceTransportation.
     */
    public static ServiceAmount createServiceTransportation(PriceCalculatorData priceCalculatorData) {
        ServiceAmount transportationServiceAmount = new ServiceAmount();
        transportationServiceAmount.setChecked(true);
        Service transportationService = new Service();

        ServiceType serviceType = ServiceType.SHIPPING;

        transportationService.setGuid(serviceType.getGuid());
        transportationService.setName(serviceType.getTitle());
        transportationService.setKey(serviceType.getKey());

        Parameters transportationParams = new Parameters();
        ArrayList<Parameters> transportationParamsList = new ArrayList<>();
        ParamValueType paramValueType = ParamValueType.CargoTransportation;
        transportationParams.setName(paramValueType.getReadableName());
        transportationParams.setKey(paramValueType.getKey());
        transportationParams.setType(paramValueType);
        transportationParams.setRequired(true);
        transportationParams.setValidationRule("");
        transportationParams.setInputType("");

        transportationParams.setValues(priceCalculatorData.createServiceTransportation());
        transportationParamsList.add(transportationParams);

        transportationService.setParameters(transportationParamsList);
        transportationServiceAmount.setService(transportationService);
        return transportationServiceAmount;
    }

    /**
     * Returns the Service objects, not their ServiceAmount wrappers, in a fixed order: shipping
     * first, then intake if the sender-address flag is set, then delivery if the receiver-address
     * flag is set. For example, both flags true gives three services and both false gives one. A
     * missing address for either optional service throws, and no list is returned.
     */
    public static List<Service> getEstimatedDateServices(PriceCalculatorData priceCalculatorData) throws AddressFromNotFoundException, AddressToNotFoundException {
        List<Service> services = new ArrayList<>();

        ServiceAmount serviceAmount;

        serviceAmount = createServiceTransportation(priceCalculatorData);
        services.add(serviceAmount.getService());

        String dateIntake = priceCalculatorData.getDateIntake();
        if (priceCalculatorData.getIsSenderAddress()) {
            serviceAmount = createIntakeService(priceCalculatorData, dateIntake);
            services.add(serviceAmount.getService());
        }

        if (priceCalculatorData.getIsReceiverAddress()) {
            serviceAmount = createDeliveryService(priceCalculatorData);
            services.add(serviceAmount.getService());
        }

        return services;
    }


    /**
     * True when the service's guid equals the guid of TTK, MOJD or GARDEN_RING.
     */
    public static boolean isMoscowAdditional(ServiceAmount serviceAmount){
        return serviceAmount.getService().getGuid().equals(ServiceType.TTK.getGuid())
                || serviceAmount.getService().getGuid().equals(ServiceType.MOJD.getGuid())
                || serviceAmount.getService().getGuid().equals(ServiceType.GARDEN_RING.getGuid());

    }
}
