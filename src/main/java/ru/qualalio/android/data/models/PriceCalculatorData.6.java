package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import h5.k_2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import ru.qualalio.android.R;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.ServiceAmountHelper;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.CargoDelivery;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.CargoPlaces;
import ru.qualalio.android.network.model2.response.CargoTransportation;
import ru.qualalio.android.network.model2.response.KindOfTransportation;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.TransportationType;

public class PriceCalculatorData implements Parcelable
{
    //Параметры перевозки
    private boolean          isTengeOnly;
    private CounterpartyType   authorType;

    private List<CargoDataModel> cargoDataModels = new ArrayList<>();

    //Дополнительные услуги

    public  List<SelectPayerServiceModel> selectPayerServiceModels;

    @JsonProperty("isSenderAddress")
    private boolean isSenderAddress;

    private ServiceAmount        intakeServiceAmount;
    private ServiceAmount        deliveryServiceAmount;

    //Параметры груза
    private boolean cargoWithGabarits; //Есть габарит или нет?
    private String  dateIntake;

    /**
     * Builds the payer selection list once, in a fixed order. Later calls keep the existing list,
     * so prices captured here are not refreshed when rates or prices change.
     */
    public void createSelectPayerServiceModelAllIfNotExists(Context context){
        if (selectPayerServiceModels == null) {
            selectPayerServiceModels = new ArrayList<>();
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_transport_type_auto), getAutoPriceFixedTenge(), ServiceType.TRANSPORTATION_TYPE_AUTO, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_transport_type_avia), getAviaPriceFixedTenge(), ServiceType.TRANSPORTATION_TYPE_AVIA, null));

            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_cargo_insurance), getInsurancePriceFixedTenge(), ServiceType.INSURANCE, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_send_from_address), getTakePriceFixedTenge(), ServiceType.SEND_FROM_ADDRESS, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_receive_to_address), getDeliverPriceFixedTenge(), ServiceType.RECEIVE_TO_ADDRESS, null));

            // упаковочные услуги
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_liquid), 0D, ServiceType.PACKAGE_LIQUID, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_fragile), 0D, ServiceType.PACKAGE_FRAGILE, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_hard), 0D, ServiceType.PACKAGE_HARD, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_sealing), 0D, ServiceType.PACKAGE_SEALING, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_cardbox), 0D, ServiceType.PACKAGE_CARDBOARD, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_strapping), 0D, ServiceType.PACKAGE_STRAPPING, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_polypropylene), 0D, ServiceType.PACKAGE_POLYPROPYLENE, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_car_glasses), 0D, ServiceType.PACKAGE_CAR_GLASSES, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_car_doors), 0D, ServiceType.PACKAGE_CAR_DOORS, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_car_bumpers), 0D, ServiceType.PACKAGE_CAR_BUMPERS, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_car_hoods), 0D, ServiceType.PACKAGE_CAR_HOODS, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_package_car_mattresses), 0D, ServiceType.PACKAGE_MATTRESSES, null));
            // интейк
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_picking), 0D, ServiceType.PACKAGE_PICKING, null));
            // делевери
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_delivery), 0D, ServiceType.PACKAGE_DELIVERY, null));
            selectPayerServiceModels.add(new SelectPayerServiceModel(context.getResources()
                                                                             .getString(R.string.service_documents), 0D, ServiceType.DOCUMENTS, null));
        }
    }

    public CargoTransportation createServiceTransportation(){
        // Missing kind or type is replaced by an empty object, so the transportation parameter
        // never holds null for these two fields.
        KindOfTransportation kindOfTransportation = getKindOfTransportation() != null ? getKindOfTransportation() : new KindOfTransportation();
        TransportationType transportationType = getTransportationType() != null ? getTransportationType() : new TransportationType();
        CargoTransportation cargoTransportation = new CargoTransportation();
        cargoTransportation.setSourceDepartment(getSenderDepartment());
        cargoTransportation.setTargetDepartment(getReceiverDepartment());
        cargoTransportation.setTransport(kindOfTransportation);
        cargoTransportation.setTransportationType(transportationType);
        return cargoTransportation;
    }

    /**
     * Builds one OCR entry per active service, with every entry paid by the same counterparty
     * type.
     */
    public List<OCRService> createSinglePayerOCRServiceList(CounterpartyType type){
        ArrayList<OCRService> result = new ArrayList<>();

        // Empty GUIDs mean "no intake or delivery chosen"; the isEmpty checks below keep a child
        // with an empty or null parent GUID from matching.
        String intakeGuid = "";
        ServiceAmount intake = getIntakeServiceAmount();
        if (intake != null){
            // Throws if the intake amount has no service attached.
            intakeGuid = intake.getService().getGuid();
        }

        String deliveryGuid = "";
        ServiceAmount delivery = getDeliveryServiceAmount();
        if (delivery != null){
            deliveryGuid = delivery.getService().getGuid();
        }
        for (ServiceAmount serviceAmount : getActiveServices()) {
            OCRService ocrService = new OCRService();
            String parentGUID = serviceAmount.getParentGUID();
            // Child services whose parent GUID matches the chosen intake or delivery service are
            // linked to a freshly built parent amount. If both GUIDs were equal, the delivery
            // check runs second and its parent wins.
            if (!TextUtils.isEmpty(intakeGuid) &&  intakeGuid.equals(parentGUID)){
                ocrService.setParentServiceAmount(ServiceAmountHelper.INSTANCE.createIntakeServiceAmount());
            }
            if (!TextUtils.isEmpty(deliveryGuid) &&  deliveryGuid.equals(parentGUID)){
                ocrService.setParentServiceAmount(ServiceAmountHelper.INSTANCE.createDeliveryServiceAmount());
            }
            ocrService.setServiceAmount(serviceAmount);
            // Payer counterparty and payer type come from the same argument, so all entries share
            // one payer.
            ocrService.setCounterPartPayer(getCounterPartByPayerType(type));
            ocrService.setPayerType(type);
            result.add(ocrService);
        }
        return result;
    }

    @k_2
    public List<ServiceAmount> getActiveServices() {

        List<ServiceAmount> OCRServices = new ArrayList<>();

        // Shipping between departments is added only when neither end is a default department; it
        // is built fresh on each call, with a single required CargoTransportation parameter.
        if (!isDefaultDepartmentFrom() && !isDefaultDepartmentTo()) {
            ServiceAmount serviceAmount = new ServiceAmount();
            serviceAmount.setChecked(true);
            Service service = new Service();
            ru.qualalio.android.data.ServiceType serviceType = ru.qualalio.android.data.ServiceType.SHIPPING;
            service.setGuid(serviceType.getGuid());
            service.setName(serviceType.getTitle());
            service.setKey(serviceType.getKey());
            List<Parameters> parametersList = new ArrayList<>();
            Parameters parameters = new Parameters();
            ParamValueType paramValueType = ParamValueType.CargoTransportation;
            parameters.setName(paramValueType.getReadableName());
            parameters.setKey(paramValueType.getKey());
            parameters.setType(paramValueType);
            parameters.setRequired(true);
            parameters.setValidationRule("");
            parameters.setInputType("");
            CargoTransportation cargoTransportation = createServiceTransportation();
            parameters.setValues(cargoTransportation);
            parametersList.add(parameters);
            service.setParameters(parametersList);
            serviceAmount.setService(service);
            OCRServices.add(serviceAmount);
        }

        // Insurance needs both an amount and the enabled flag; an amount alone is not ordered.
        if(getInsuranceServiceAmount() != null && isInsuranceEnabled()){
            OCRServices.add(getInsuranceServiceAmount());
        }

        if(getPackingServices() != null){
            for (ServiceAmount packingService : getPackingServices()) {
                if(packingService.isChecked()){
                    OCRServices.add(packingService);
                }
            }

        }

        // Extra intake services are ordered only together with the intake itself; when the sender
        // address flag is off they are skipped even if checked.
        if(getIsSenderAddress()){
            // When isSenderAddress is true the intake service amount must be set, or the
            // getService() call below throws.
            ServiceAmount intakeServiceAmount = getIntakeServiceAmount();

            Parameters parameters = new Parameters();
            parameters.setName("");
            parameters.setInputType("");
            parameters.setValidationRule("");
            parameters.setKey(ru.qualalio.android.data.ServiceType.CARGO_GETTING.getKey());
            parameters.setRequired(true);
            parameters.setType(ParamValueType.CargoIntake);
            CargoIntake cargoIntake = new CargoIntake();
            Addresses address = Utils.getSelectedAddressFromDepartment(getSenderDepartment());


            // With no selected address the intake still goes out, with only the date and period
            // set.
            if(address != null)cargoIntake.setAddress(address.address);
            // Throws if getDateIntake() does not parse, because parseDate's result is dereferenced
            // directly; the date must be set before an intake order is built.
            cargoIntake.setIntakeDate(DateHelper.getFormatedDate(DateHelper.parseDate(getDateIntake()).getTime()));
            cargoIntake.setIntakePeriod(getIntakePeriod());
            parameters.setValues(cargoIntake);
            // Overwrites the parameters of the stored intake service itself, so each call replaces
            // them with the current address, date and period rather than adding to them.
            intakeServiceAmount.getService().setParameters(Collections.singletonList(parameters));

            OCRServices.add(intakeServiceAmount);

            if(getIntakeServices() != null && !getIntakeServices().isEmpty()){
                for (ServiceAmount intakeService : getIntakeServices()) {
                    if(intakeService.isChecked()){
                        OCRServices.add(intakeService);
                    }
                }
            }

        }

        if(getIsReceiverAddress()){
            // When the receiver address flag is set the delivery service amount must be set, or
            // the getService() call below throws.
            ServiceAmount deliveryServiceAmount = getDeliveryServiceAmount();
            Parameters parameters = new Parameters();
            parameters.setName("");
            parameters.setInputType("");
            parameters.setValidationRule("");
            parameters.setKey(ru.qualalio.android.data.ServiceType.CARGO_DELIVERY.getKey());
            parameters.setRequired(true);
            parameters.setType(ParamValueType.CargoDelivery);
            CargoDelivery cargoDelivery = new CargoDelivery();

            Addresses address = Utils.getSelectedAddressFromDepartment(getReceiverDepartment());
            if(address != null)cargoDelivery.setAddress(address.address);
            parameters.setValues(cargoDelivery);
            // Like the intake branch, this replaces the parameters of the stored delivery service
            // on every call.
            deliveryServiceAmount.getService().setParameters(Collections.singletonList(parameters));

            OCRServices.add(deliveryServiceAmount);

            if(getDeliveryServices() != null && !getDeliveryServices().isEmpty()){
                for (ServiceAmount deliveryService : getDeliveryServices()) {
                    if(deliveryService.isChecked()){
                        OCRServices.add(deliveryService);
                    }
                }

            }
        }

        if(getDocumentService() != null && getDocumentService().isChecked()){
            OCRServices.add(getDocumentService());
        }

        return OCRServices;
    }

    /**
     * Дополнительная наценка
     */
    @k_2
    public double getAdditionalPrice() {
        // Surcharges A and B count only when a transport kind is chosen and the type is not
        // express; otherwise the result is 0. Example: A = 150 and B = 50 give 200.
        double price = 0.0;
        if (getKindOfTransportation() != null) {
            if (!isTransportationTypeExpress()) {
                double priceA = 0.0;
                if (getAdditionalPriceA() != null) {
                    priceA = getAdditionalPriceA().getPrice();
                }
                double priceB = 0.0;
                if (getAdditionalPriceB() != null) {
                    priceB = getAdditionalPriceB().getPrice();
                }
                price = priceA + priceB;
            }
        }
        return price;
    }

    @k_2
    public String getAuthorName(boolean isNeedUpperCase) {


        // Any author type other than sender, recipient or third party falls back to the sender's
        // name. A null authorType throws here.
        switch (authorType) {
            case SENDER:
                return isNeedUpperCase ? getSenderName(true) : getSenderName(false);
            case RECIPIENT:
                return isNeedUpperCase ? getReceiverName(true) : getReceiverName(false);
            case THIRD_PART:
                return isNeedUpperCase ? getThirdPayerName(true) : getThirdPayerName(false);
            default:
                return isNeedUpperCase ? getSenderName(true) : getSenderName(false);
        }
    }

    /**
     * Стоимость доставки авто
     */
    @k_2
    public Double getAutoPriceFixedTenge() {
        Money autoPrice = getAutoPrice();
        double amount = 0;
        if (autoPrice != null) {
            amount = autoPrice.getPrice();
        }

        // In tenge mode the amount is multiplied by the rate. Example: 1000 at rate 5.5 gives
        // 5500. A missing price yields 0 either way.
        return isTengeOnly() ? amount * getTengeRate() : amount;

    }

    @k_2
    public Money getAviaPriceFixedMoney() {
        Money autoPrice = getAviaPrice();
        if (autoPrice == null) {
            // A missing avia price becomes a ruble zero, so callers never get null.
            autoPrice = Money.rubZero();
        }
        return autoPrice;
    }

    /**
     * Стоимость доставки авиа
     */
    @k_2
    public double getAviaPriceFixedTenge() {
        Money aviaPrice = getAviaPrice();
        double amount = 0.0;
        if (aviaPrice != null) {
            amount = aviaPrice.getPrice();
        }
        return isTengeOnly() ? amount * getTengeRate() : amount;
    }

    /**
     * Параметры груза
     */
    @k_2
    public Cargo getCargo() {
        Cargo cargo = new Cargo();
        cargo.setTotalWeight(getCargoTotalWeight());
        cargo.setTotalVolume(getCargoTotalVolume());
        cargo.setMaxDimension(getMaxDimension());
        cargo.setCountPlaces(getCountCargoPlaces());
        cargo.setDeclaredAmount(getCheckedDeclaredAmount());
        cargo.setName(getCargoName());
        cargo.setCounterparts(getCargoCounterParts());
        cargo.setCargoPlaceList(getCargoPlaces());
        if(!isSenderAddress) {
            // Without a sender address the give date is derived from dateIntake; with a sender
            // address it is left unset, since the pickup date then travels in the CargoIntake
            // parameters of getActiveServices.
            cargo.setTogiveDate(getToGiveDate(dateIntake));
        }
        return cargo;
    }

    /**
     * список габаритов
     */
    @k_2
    public List<CargoPlaces> getCargoPlaces() {
        List<CargoPlaces> places = new ArrayList<>();
        int placeNumber = 1;
        // Dimension rows are sent only when the cargo has dimensions; otherwise the list is empty.
        // Place numbers start at 1 and follow list order.
        if (cargoWithGabarits) {
            for (CargoDataModel model : getCargoDataModels()) {
                CargoPlaces cargoPlaces = new CargoPlaces();
                cargoPlaces.setPlaceNumber(placeNumber);
                cargoPlaces.setLength(model.getLength());
                cargoPlaces.setWidth(model.getWidth());
                cargoPlaces.setHeight(model.getHeight());
                cargoPlaces.setVolume(model.getVolume());
                cargoPlaces.setWeight(model.getWeight());
                cargoPlaces.setCountPlaces(model.getCount());
                cargoPlaces.setOversized(model.isOversize());
                places.add(cargoPlaces);
                placeNumber++;
            }
        }
        return places;
    }

    /**
     * Общий объем груза
     */
    @k_2
    public double getCargoTotalVolume() {
        double totalVolume = 0.00;
        List<CargoDataModel> dataModels = getCargoDataModels();
        if (dataModels != null && !dataModels.isEmpty()) {
            for (CargoDataModel model : dataModels) {
                // Row counts apply only in dimension mode; otherwise each row counts once.
                // Example: a 0.2 volume row with count 3 adds 0.6 in dimension mode and 0.2
                // otherwise.
                int count = 1;
                if(cargoWithGabarits){
                    count = model.getCount();
                }
                totalVolume = totalVolume + (count * model.getVolume());
            }


        }
        return totalVolume;
    }

    /**
     * Общий вес груза
     */
    @k_2
    public double getCargoTotalWeight() {
        double totalWeight = 0.0;
        List<CargoDataModel> dataModels = getCargoDataModels();
        if (dataModels != null && !dataModels.isEmpty()) {
            for (CargoDataModel model : dataModels) {
                // Uses the same rule as volume. Example: weight 10 with count 3 gives 30 with
                // dimensions and 10 without.
                int count = 1;
                if(cargoWithGabarits){
                    count = model.getCount();
                }
                totalWeight = totalWeight + (count * model.getWeight());
            }
        }
        return totalWeight;
    }

    /**
     * Кол-во мест груза
     */
    @k_2
    public int getCountCargoPlaces() {
        // Unlike the totals, this always sums row counts regardless of cargoWithGabarits, so it
        // can disagree with the weight and volume totals when dimensions are off.
        int result = 0;
        for (CargoDataModel dataModel : getCargoDataModels()) {
            result += dataModel.getCount();
        }
        return result;
    }
}
