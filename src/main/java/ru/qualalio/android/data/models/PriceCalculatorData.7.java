package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import annotations.DerivedValue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.data.ServiceAssignment;
import ru.qualalio.android.enumType.TransportationTypeUid;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.network.model2.response.CargoTransportation;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.CounterPartDocuments;
import ru.qualalio.android.network.model2.response.CounterPartIndividualEnterpreneur;
import ru.qualalio.android.network.model2.response.CounterPartLegal;
import ru.qualalio.android.network.model2.response.CounterPartLegalPersons;
import ru.qualalio.android.network.model2.response.CounterPartPerson;
import ru.qualalio.android.network.model2.response.DocumentTypes;
import ru.qualalio.android.network.model2.response.KindOfTransportation;
import ru.qualalio.android.network.model2.response.LegalFormTypes;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.TransportationType;

public class PriceCalculatorData implements Parcelable {
    private TransportationType transportationType;
    private boolean isTengeOnly;
    private double deliverPrice;
    private List<CargoDataModel> cargoDataModels = new ArrayList<>();
    private List<ServiceAmount> packingServices = new ArrayList<>();
    private List<Service> deliveryPrrServices;
    private List<OCRService> ocrServiceList;
    public List<SelectPayerServiceModel> selectPayerServiceModels;
    private String senderEntityContactPerson;
    private String receiverEntityContactPerson;
    private String thirdEntityContactPerson;

    @DerivedValue
    public CounterPart getCounterPart(CounterAgentActivity.ChooseType chooseType) {

        CounterPart counterPart = new CounterPart();
        CounterAgentType counterAgentType;
        String name = "";

        switch (chooseType) {
            case SENDER:
                counterAgentType = getSenderType();
                break;
            case RECEIVER:
                counterAgentType = getReceiverType();
                break;
            case THIRD_PERSON:
                counterAgentType = getThirdPartType();
                break;
            // An unknown choose type falls back to the sender's type. Later switches on chooseType
            // have no default, so such a party would get no documents and no name fields.
            default:
                counterAgentType = getSenderType();
                break;
        }

        counterPart.setCounterAgentType(counterAgentType);

        // An all-zero GUID is sent as the etalon id for every party built here.
        counterPart.setEtalonGUID("00000000-0000-0000-0000-000000000000");

        counterPart.setContactInformationList(createContactInformationList(chooseType, counterAgentType));
        ArrayList<CounterPartDocuments> counterPartDocumentsList = new ArrayList<>();
        CounterPartDocuments counterPartDocuments = new CounterPartDocuments();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        switch (chooseType) {
            case SENDER:
                if (counterAgentType == CounterAgentType.PERSON) {

                    // Sender matching stops at the first document type whose name equals the
                    // entered type, ignoring case. The receiver and third-party loops below have
                    // no break, so the last match wins there. If nothing matches, the document
                    // type stays unset.
                    for (DocumentTypes documentTypes : getDocumentTypesList()) {
                        if (documentTypes.getName().toLowerCase().equals(getSenderIndividualDocumentType().toLowerCase())) {
                            counterPartDocuments.setDocumentType(documentTypes);
                            break;
                        }
                    }
                    counterPartDocuments.setSeries(getSenderIndividualDocumentSeries());
                    counterPartDocuments.setNumber(getSenderIndividualDocumentNumber());
                    counterPartDocuments.setIssuedBy("");
                    // The issue date is printed without a zone offset, e.g. 2020-03-05T00:00:00.
                    // The print call requires a non-null date here.
                    counterPartDocuments.setIssuedDate(formatter.print(getSenderIndividualDocumentDate()));
                    counterPartDocuments.setExpiredDate(null);
                }
                break;
            case RECEIVER:
                if (counterAgentType == CounterAgentType.PERSON) {

                    for (DocumentTypes documentTypes : getDocumentTypesList()) {
                        if (documentTypes.getName().toLowerCase().equals(getReceiverIndividualDocumentType().toLowerCase())) {
                            counterPartDocuments.setDocumentType(documentTypes);
                        }
                    }
                    counterPartDocuments.setSeries(getReceiverIndividualDocumentSeries());
                    counterPartDocuments.setNumber(getReceiverIndividualDocumentNumber());
                    counterPartDocuments.setIssuedBy("");
                    counterPartDocuments.setIssuedDate(formatter.print(getReceiverIndividualDocumentDate()));
                    counterPartDocuments.setExpiredDate(null);
                }
                break;
            case THIRD_PERSON:
                if (counterAgentType == CounterAgentType.PERSON) {

                    for (DocumentTypes documentTypes : getDocumentTypesList()) {
                        if (documentTypes.getName().toLowerCase().equals(getThirdPayerIndividualDocumentType().toLowerCase())) {
                            counterPartDocuments.setDocumentType(documentTypes);
                        }
                    }
                    counterPartDocuments.setSeries(getThirdPayerIndividualDocumentSeries());
                    counterPartDocuments.setNumber(getThirdPayerIndividualDocumentNumber());
                    counterPartDocuments.setIssuedBy("");
                    counterPartDocuments.setIssuedDate(formatter.print(getThirdPayerIndividualDocumentDate()));
                    counterPartDocuments.setExpiredDate(null);
                }
                break;
        }

        // A document is sent only when its number is non-empty. For legal and entrepreneur parties
        // nothing is filled in, so their document list is always empty.
        if (!TextUtils.isEmpty(counterPartDocuments.getNumber())) {
            counterPartDocumentsList.add(counterPartDocuments);
        }

        counterPart.setDocumentList(counterPartDocumentsList);

        switch (counterAgentType) {

            case PERSON:
                counterPart.setIndividualEnterpreneur(null);
                counterPart.setLegal(null);
                CounterPartPerson counterPartPerson = new CounterPartPerson();
                switch (chooseType) {
                    case SENDER:
                        name = getSenderIndividualName();
                        break;
                    case RECEIVER:
                        name = getReceiverIndividualName();
                        break;
                    case THIRD_PERSON:
                        name = getThirdPayerIndividualName();
                        break;
                }
                // Name is split on single spaces as last, first, middle. A name with fewer than
                // three parts fills only the leading fields before the index exception is
                // swallowed, so "Ivanov Ivan" leaves the middle name unset. Repeated spaces
                // produce empty parts.
                String[] tempName = name.split(" ");
                try {
                    counterPartPerson.setLastName(tempName[0]);
                    counterPartPerson.setFirstName(tempName[1]);
                    counterPartPerson.setMiddleName(tempName[2]);
                } catch (IndexOutOfBoundsException e) {
                }
                counterPart.setPerson(counterPartPerson);
                break;
            case LEGAL:
                counterPart.setIndividualEnterpreneur(null);
                counterPart.setPerson(null);
                CounterPartLegal counterPartLegal = new CounterPartLegal();

                counterPartLegal.setShortName("");

                switch (chooseType) {
                    case SENDER:
                        for (LegalFormTypes legalFormTypes : getLegalFormTypesList()) {
                            if (legalFormTypes.getName().toLowerCase().equals(getSenderEntityOrganizationOPF().toLowerCase())) {
                                counterPartLegal.setLegalFormType(legalFormTypes);

                            }
                        }
                        name = getSenderEntityContactPerson();
                        counterPartLegal.setName(getSenderEntityOrganizationName());
                        counterPartLegal.setInn(getSenderEntityInn());
                        counterPartLegal.setKpp(getSenderEntityKPP());
                        counterPartLegal.setCounterPartLegalPersonsList(getCounterPartLegalPersons(senderEntityContactPerson));
                        break;
                    case RECEIVER:

                        for (LegalFormTypes legalFormTypes : getLegalFormTypesList()) {
                            // Only the receiver branch matches the legal form by short name and
                            // stops at the first hit. Sender and third party match by full name
                            // and keep the last match in the list.
                            if (legalFormTypes.getShortName().toLowerCase().equals(getReceiverEntityOrganizationOPF().toLowerCase())) {
                                counterPartLegal.setLegalFormType(legalFormTypes);
                                break;
                            }
                        }
                        name = getReceiverEntityContactPerson();
                        counterPartLegal.setName(getReceiverEntityOrganizationName());
                        counterPartLegal.setInn(getReceiverEntityInn());
                        counterPartLegal.setKpp(getReceiverEntityKPP());
                        counterPartLegal.setCounterPartLegalPersonsList(getCounterPartLegalPersons(receiverEntityContactPerson));
                        break;
                    case THIRD_PERSON:
                        for (LegalFormTypes legalFormTypes : getLegalFormTypesList()) {
                            if (legalFormTypes.getName().toLowerCase().equals(getThirdEntityOrganizationOPF().toLowerCase())) {
                                counterPartLegal.setLegalFormType(legalFormTypes);

                            }
                        }
                        name = getThirdPayerEntityContactPerson();
                        counterPartLegal.setName(getThirdPayerEntityOrganizationName());
                        counterPartLegal.setInn(getThirdPayerEntityInn());
                        counterPartLegal.setKpp(getThirdPayerEntityKpp());
                        counterPartLegal.setCounterPartLegalPersonsList(getCounterPartLegalPersons(thirdEntityContactPerson));
                        break;
                }

                // The contact person for a legal entity is read in the opposite order from the
                // person branch: first part becomes the first name, second becomes the last name,
                // and any third part is dropped.
                String[] tempname = name.split(" ");

                // Add Contact Person to legal persons
                ArrayList<CounterPartLegalPersons> counterPartLegalPersonsList = new ArrayList<>();
                CounterPartLegalPersons counterPartLegalPersons = new CounterPartLegalPersons();
                counterPartLegalPersons.setActive(true);
                CounterPartPerson counterPartLegalContactPerson = new CounterPartPerson();

                counterPartLegalContactPerson.setFirstName(tempname.length > 0 ? tempname[0] : "");
                counterPartLegalContactPerson.setLastName(tempname.length > 1 ? tempname[1] : "");
                counterPartLegalPersons.setCounterPartPerson(counterPartLegalContactPerson);
                counterPartLegalPersonsList.add(counterPartLegalPersons);

                // This replaces the list set in the chooseType switch above, so the list built
                // from the contact-person field never reaches the result. Only the single active
                // contact built here does.
                counterPartLegal.setCounterPartLegalPersonsList(counterPartLegalPersonsList);


                counterPart.setLegal(counterPartLegal);
                break;
            case INDIVIDUAL_ENTREPRENEUR:
                counterPart.setLegal(null);
                counterPart.setPerson(null);
                CounterPartIndividualEnterpreneur counterPartIndividualEnterpreneur = new CounterPartIndividualEnterpreneur();
                CounterPartPerson counterPartIndPerson = new CounterPartPerson();
                name = "";
                switch (chooseType) {
                    case SENDER:
                        name = getSenderEntityContactPerson();
                        counterPartIndividualEnterpreneur.setName(getSenderEntityOrganizationName());
                        counterPartIndividualEnterpreneur.setInn(getSenderEntityInn());
                        break;
                    case RECEIVER:
                        name = getReceiverEntityContactPerson();
                        counterPartIndividualEnterpreneur.setName(getReceiverEntityOrganizationName());
                        counterPartIndividualEnterpreneur.setInn(getReceiverEntityInn());
                        break;
                    case THIRD_PERSON:
                        name = getThirdPayerEntityContactPerson();
                        counterPartIndividualEnterpreneur.setName(getThirdPayerEntityOrganizationName());
                        counterPartIndividualEnterpreneur.setInn(getThirdPayerEntityInn());
                        break;
                }
                counterPartIndividualEnterpreneur.setShortName("");
                // The entrepreneur founder takes parts as first, last, middle. Missing parts are
                // left unset, because any exception from the indexing is ignored.
                String[] tempIndName = name.split(" ");
                try {
                    counterPartIndPerson.setFirstName(tempIndName[0]);
                    counterPartIndPerson.setLastName(tempIndName[1]);
                    counterPartIndPerson.setMiddleName(tempIndName[2]);
                } catch (Exception ignored) {
                }
                counterPartIndividualEnterpreneur.setFounder(counterPartIndPerson);
                counterPart.setIndividualEnterpreneur(counterPartIndividualEnterpreneur);
                break;
        }

        return counterPart;
    }

    @DerivedValue
    public List<CargoDataModel> getDefaultCargoData() {
        // Default single cargo: one piece weighing 1, length 0.1 and volume 0.01, with height,
        // width and cargo name left null.
        CargoDataModel cargoDataModel = new CargoDataModel();
        cargoDataModel.setCartbox(false);
        cargoDataModel.setCount(1);
        cargoDataModel.setHardPackage(false);
        cargoDataModel.setHeight(null);
        cargoDataModel.setInsideTare(false);
        cargoDataModel.setLength(0.1);
        cargoDataModel.setNominationCargo(null);
        cargoDataModel.setNominationCargoCode(null);
        cargoDataModel.setOversize(false);
        cargoDataModel.setPlomb(false);
        cargoDataModel.setStrapping(false);
        cargoDataModel.setVolume(0.01);
        cargoDataModel.setWeight(1d);
        cargoDataModel.setWidth(null);
        List<CargoDataModel> cargoDataModels = new ArrayList<>();
        cargoDataModels.add(cargoDataModel);

        return cargoDataModels;
    }

    @DerivedValue
    public double getDeliverPrice() {
        // A zero base price returns zero even when a night-receipt surcharge exists. Otherwise the
        // surcharge is added, e.g. 1000 + 200 = 1200.
        if (this.deliverPrice == 0) return 0;

        return this.deliverPrice + (isReceiveAtNight() && getTransportationAtNightPrice() != null ? getTransportationAtNightPrice() : 0);
    }

    @DerivedValue
    public Double getDeliverPriceFixedTenge() {
        // Same zero rule as getDeliverPrice. In tenge-only mode both the base and the night
        // surcharge are multiplied by the tenge rate, e.g. (1000 + 200) * 5 = 6000.
        if (this.deliverPrice == 0) return 0d;

        if (isTengeOnly()) {
            return this.deliverPrice * getTengeRate() +
                    (isReceiveAtNight() && getTransportationAtNightPrice() != null ? getTransportationAtNightPrice() * getTengeRate() : 0);
        } else {
            return this.deliverPrice + (isReceiveAtNight() && getTransportationAtNightPrice() != null ? getTransportationAtNightPrice() : 0);
        }
    }

    @DerivedValue
    public List<Service> getDeliveryPRRServices() {
        // A stored list takes priority over one rebuilt from the checked delivery services.
        if (this.deliveryPrrServices != null) return this.deliveryPrrServices;

        List<Service> prrSelected = new ArrayList<>();
        // Only checked services of the five loading-unloading types are collected. The express
        // marker service is then appended when the transport type is express.
        for (ServiceAmount serviceAmount : getDeliveryServices()) {
            String serviceAmountGuid = serviceAmount.getService().getGuid();
            if (serviceAmountGuid.equals(ru.qualalio.android.data.ServiceType.PRR.getGuid()) && serviceAmount.isChecked()) {
                prrSelected.add(serviceAmount.getService());
            } else if (serviceAmountGuid.equals(ru.qualalio.android.data.ServiceType.CARGO_LIFT_AVAILABILITY.getGuid()) && serviceAmount.isChecked()) {
                prrSelected.add(serviceAmount.getService());
            } else if (serviceAmountGuid.equals(ru.qualalio.android.data.ServiceType.CARGO_LIFT.getGuid()) && serviceAmount.isChecked()) {
                prrSelected.add(serviceAmount.getService());
            } else if (serviceAmountGuid.equals(ru.qualalio.android.data.ServiceType.CARGO_TRANSFER.getGuid()) && serviceAmount.isChecked()) {
                prrSelected.add(serviceAmount.getService());
            } else if (serviceAmountGuid.equals(ru.qualalio.android.data.ServiceType.LOAD_UNDLOAD_SPECIAL.getGuid()) && serviceAmount.isChecked()) {
                prrSelected.add(serviceAmount.getService());
            }
        }
        prrSelected.addAll(getExpressServices());
        return prrSelected;
    }

    @DerivedValue
    public List<SelectPayerServiceModel> getEnabledPayerServices(Context context) {

        // Both helpers run before the loop, so selectPayerServiceModels is expected to be filled
        // by the time it is iterated.
        createSelectPayerServiceModelAllIfNotExists(context);
        updateSelectPayerServiceModelAllIfNotExists();

        List<SelectPayerServiceModel> selectedServiceList = new ArrayList<>();

        for (SelectPayerServiceModel selectPayerServiceModel : selectPayerServiceModels) {
            // matchService runs the callback only for service types it accepts, which leaves only
            // enabled services in the result.
            matchService(selectPayerServiceModel.getServiceType(), () -> selectedServiceList.add(selectPayerServiceModel));
        }

        return selectedServiceList;
    }

    @DerivedValue
    public Double getExpressPriceFixedTenge() {
        double expressPrice = 0d;
        Money expressPriceMoney = this.getExpressPrice();
        if (expressPriceMoney != null) {
            expressPrice = expressPriceMoney.getAmount();
        }

        // A missing express price counts as 0. In tenge-only mode the amount is converted with the
        // tenge rate.
        return isTengeOnly() ? expressPrice * getTengeRate() : expressPrice;
    }

    @DerivedValue
    public Money getExpressPriceFixedTengeMoney() {
        Money expressPriceMoney = this.getExpressPrice();
        if (expressPriceMoney == null) {
            // A missing express price becomes zero roubles, so callers never receive null. No
            // tenge conversion is applied to this Money.
            expressPriceMoney = Money.rubZero();
        }
        return expressPriceMoney;
    }

    @DerivedValue
    public List<Service> getExpressServices() {
        ArrayList<Service> expressService = new ArrayList<>();
        // The express pseudo-service is added only when the transportation type uid equals the
        // EXPRESS uid. A null type yields an empty list.
        if (this.transportationType != null && TransportationTypeUid.EXPRESS.getUid().equals(this.transportationType.getUid())) {
            expressService.add(new Service(ru.qualalio.android.data.ServiceType.EXPRESS.getGuid(), ru.qualalio.android.data.ServiceType.EXPRESS.getTitle(), true));
        }
        return expressService;
    }

    @DerivedValue
    public String getFirstFieldFromAdditionalInfoAboutThirdPayer(String entityLabel) {
        if (isThirdPayerIndividual()) {
            return getThirdPayerIndividualPhone();
        } else {
            // For a legal third payer the label and INN are joined with a space, e.g. "INN
            // 7701234567".
            return String.format("%s %s", entityLabel, getThirdPayerEntityInn());
        }
    }

    @DerivedValue
    public Double getInsurancePriceFixedTenge() {

        // Null is passed through rather than treated as zero, so callers can tell "not calculated"
        // apart from a zero price.
        if (this.getInsurancePrice() == null) return null;
        return this.isTengeOnly() ? getInsurancePrice() * getTengeRate() : getInsurancePrice();
    }

    @DerivedValue
    public List<Service> getIntakePRRServices() {
        List<Service> prrSelected = new ArrayList<>();
        for (ServiceAmount serviceAmount : getIntakeServices()) {
            String serviceAmountGuid = serviceAmount.getService().getGuid();
            if (serviceAmountGuid.equals(ru.qualalio.android.data.ServiceType.PRR.getGuid()) && serviceAmount.isChecked()) {
                prrSelected.add(serviceAmount.getService());
            } else if (serviceAmountGuid.equals(ru.qualalio.android.data.ServiceType.CARGO_LIFT_AVAILABILITY.getGuid()) && serviceAmount.isChecked()) {
                prrSelected.add(serviceAmount.getService());
            } else if (serviceAmountGuid.equals(ru.qualalio.android.data.ServiceType.CARGO_LIFT.getGuid()) && serviceAmount.isChecked()) {
                prrSelected.add(serviceAmount.getService());
            } else if (serviceAmountGuid.equals(ru.qualalio.android.data.ServiceType.CARGO_TRANSFER.getGuid()) && serviceAmount.isChecked()) {
                prrSelected.add(serviceAmount.getService());
            } else if (serviceAmountGuid.equals(ru.qualalio.android.data.ServiceType.LOAD_UNDLOAD_SPECIAL.getGuid()) && serviceAmount.isChecked()) {
                prrSelected.add(serviceAmount.getService());
            }
        }
        prrSelected.addAll(getExpressServices());
        return prrSelected;
    }

    @DerivedValue
    public KindOfTransportation getKindOfTransportationByOCRServiceList() {
        KindOfTransportation kindOfTransportation = new KindOfTransportation();
        if (ocrServiceList != null) {

            // Every shipping service with parameters overwrites the result, so the last one in the
            // list wins. The first parameter's values are assumed to be CargoTransportation, and
            // the cast fails otherwise. With no match, an empty KindOfTransportation is returned.
            for (OCRService ocrService : ocrServiceList) {
                Service service = ocrService.getServiceAmount().getService();
                if (ru.qualalio.android.data.ServiceType.SHIPPING.getGuid().equals(service.getGuid()) && service.getParameters() != null && service.getParameters().size() != 0) {
                    CargoTransportation cargoTransportation = (CargoTransportation) ((Parameters) service.getParameters().get(0)).getValues();
                    kindOfTransportation = cargoTransportation.getTransport();
                }
            }
        }

        return kindOfTransportation;
    }

    @DerivedValue
    public double getMaxDimension() {

        // Each cargo contributes its largest of height, width and length, and the overall maximum
        // across cargos is returned. With no cargo the result is 0.
        double v;

        double result = 0d;
        for (CargoDataModel cargoDataModel : cargoDataModels) {
            ArrayList<Double> dimensionsList = new ArrayList<>();
            dimensionsList.add(cargoDataModel.getFHeight());
            dimensionsList.add(cargoDataModel.getFWidth());
            dimensionsList.add(cargoDataModel.getFLength());
            // Collections.max unboxes the values, so a null dimension from the F getters would
            // throw here.
            v = Collections.max(dimensionsList);
            if (v > result) {
                result = v;
            }
        }

        return result;
    }

    @DerivedValue
    public Money getNonGabaritPriceMoney() {

        Money nonGabaritPriceMoney = null;
        if (isTransportationTypeAuto()) {
            if (getAutoPrice() != null && getAutoNegabaritPrice() != null) {
                double autoPrice = getAutoPrice().getPrice();
                double autoNegabaritPrice = getAutoNegabaritPrice().getPrice();
                // The oversize surcharge is the difference between the oversize price and the
                // regular price, e.g. 1500 - 1200 = 300, in the regular price's currency. The
                // result is null when either price is missing.
                double nonGabaritPrice = autoNegabaritPrice - autoPrice;
                String currency = getAutoPrice().getAmountCurrency();
                nonGabaritPriceMoney = new Money(nonGabaritPrice, currency);
            }
        } else {
            if (getAviaPrice() != null && getAviaNegabaritPrice() != null) {
                double aviaPrice = getAviaPrice().getPrice();
                double aviaNegabaritPrice = getAviaNegabaritPrice().getPrice();
                double nonGabaritPrice = aviaNegabaritPrice - aviaPrice;
                String currency = getAviaPrice().getAmountCurrency();
                nonGabaritPriceMoney = new Money(nonGabaritPrice, currency);
            }
        }

        return nonGabaritPriceMoney;
    }

    @DerivedValue
    public double getPackagingServicesPrice() {
        double sumPrice = 0;
        List<ServiceAmount> packingServices = getPackingServices();

        if (packingServices == null) return sumPrice;

        boolean isTransportationTypeExpress = isTransportationTypeExpress();
        for (ServiceAmount packingService : packingServices) {
            // For express transport the sealing service is excluded from the sum, even when
            // checked. All amounts are taken in roubles.
            if (packingService.isChecked() && !(isTransportationTypeExpress && packingService.getService().guid.equals(ru.qualalio.android.data.ServiceType.SEALING.getGuid())))
                sumPrice = sumPrice + MoneyHelper.getAmount(packingService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();

        }

        return sumPrice;
    }

    @DerivedValue
    public Money getPackagingServicesPriceMoney() {
        double price = 0;
        String currency = CurrencyHelper.Currency.RUB.getGuid();
        List<ServiceAmount> packingServices = getPackingServices();

        if (packingServices != null) {

            for (ServiceAmount packingService : packingServices) {
                if (packingService.isChecked()) {
                    // Unlike getPackagingServicesPrice, sealing is not excluded for express here.
                    // The currency reported is that of the last checked service, and it stays RUB
                    // when nothing is checked.
                    price += MoneyHelper.getAmount(packingService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
                    currency = MoneyHelper.getAmount(packingService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
                }
            }
        }
        return new Money(price, currency);
    }

    @DerivedValue
    public List<ServiceAmount> getPackingServicesByOcrServiceList() {
        ArrayList<ServiceAmount> packingServices = new ArrayList<>();
        List<String> packingServicesGuidsList = new ArrayList<>();
        // GUIDs are lowercased on both sides so the match ignores case.
        for (ru.qualalio.android.data.ServiceType serviceType : ru.qualalio.android.data.ServiceType.serviceTypeByAssignment(ServiceAssignment.PACKING_ASSIGNMENT)) {
            packingServicesGuidsList.add(serviceType.getGuid().toLowerCase());
        }

        // getOcrServiceList must not be null here. It is iterated without a check, unlike the
        // ocrServiceList loop above.
        for (OCRService ocrService : getOcrServiceList()) {
            if (packingServicesGuidsList.contains(ocrService.getServiceAmount().getService().getGuid().toLowerCase())) {
                packingServices.add(ocrService.getServiceAmount());
            }
        }

        return packingServices;
    }

}
