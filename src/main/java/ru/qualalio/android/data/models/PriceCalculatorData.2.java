package ru.qualalio.android.data.models;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.CargoDelivery;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.DocumentTypes;
import ru.qualalio.android.network.model2.response.InsurancePrice;
import ru.qualalio.android.network.model2.response.KindOfTransportation;
import ru.qualalio.android.network.model2.response.LegalFormTypes;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.PeriodTime;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.TransportationType;

/**
 * Calculator form state carried between screens as a Parcelable. The Parcel constructor reads
 * fields back in a fixed order with no names or tags, so the writing side must emit the same
 * fields in the same order and encoding.
 */
public class PriceCalculatorData implements Parcelable {

    /**
     * Starts as NOT_USED. The Parcel constructor replaces it only when a non-empty state name was
     * written.
     */
    private RfRfInsuranceState rfRfInsuranceState = RfRfInsuranceState.NOT_USED;

    /**
     * Initialized to an empty list so field access needs no null check, until a Parcel read
     * assigns a possibly null list.
     */
    private List<CargoDataModel> cargoDataModels = new ArrayList<>();

    private List<ServiceAmount> packingServices = new ArrayList<>();

    private boolean transportationTypeAuto;
    private Boolean isPaymentDivided;
    private CounterpartyType authorType;
    private double hardPackagePrice;
    private List<ServiceAmount> intakeServices;
    private List<ServiceAmount> deliveryServices;
    private int autoDaysMax;
    private int aviaDaysMax;
    private List<OCRService> ocrServiceList;
    private List<DocumentTypes> documentTypesList;
    private List<LegalFormTypes> legalFormTypesList;
    /**
     * The explicit JSON name ties this field to the key "insuranceChangeAllowed" in Jackson
     * serialization, independent of accessor naming.
     */
    @JsonProperty("insuranceChangeAllowed")
    private boolean insuranceChangeAllowed;
    private boolean beforeTransferTime;
    private boolean cargoWithGabarits;
    private boolean isSealSelectedByUser;
    private List<Service> deliveryPrrServices;
    /**
     * Public and mutable, so callers may replace or modify the list outside this class.
     */
    public List<SelectPayerServiceModel> selectPayerServiceModels;
    private String templeteName;
    /**
     * Boxed Long so "no template" can be told apart from id 0. It is parcelled with a presence
     * byte.
     */
    private Long templateId;
    /**
     * Boxed so an absent night price differs from a zero price. It is parcelled with a presence
     * byte.
     */
    private Double transportationAtNightPrice;
    private boolean fullInfoWasComplete;

    private boolean transportationTypeAviaAvalable;
    private boolean transportationTypeAutoAvalable;
    private double insuranceValue;

    private boolean fragileCargo;

    private boolean forcedCargoFragilityByApi;
    private boolean liquidCargo;

    private InsurancePrice insuranceServiceAmount;
    private double insurancePrice;
    private boolean insuranceEnabled;

    private boolean insuranceLimitNotifyed;
    private double takePrice;
    private double deliverPrice;
    private boolean sendFromDepartment;
    private boolean receiveToDepartment;
    private boolean senderSideLoad;
    private boolean senderAwningRequired;
    private boolean senderUrgently;
    private boolean receiverAwningRequired;
    private boolean receiverSideLoad;
    private boolean receiverUrgently;
    private String fromBranchModelId;
    private String toBranchModelId;


    //Отправитель
    private long senderSendingDate;
    private boolean pickUpNight;
    private String senderAddress;
    private String receiverAddress;
    private WarehouseModel senderWarehouse;
    private WarehouseModel receiverWarehouse;

    private boolean senderIndividual;
    private boolean senderAuthorityNeeded;
    private String senderIndividualName;
    private String senderIndividualPhone;
    private String senderIndividualEmail;
    private String senderIndividualDocumentSeries;
    private String senderIndividualDocumentNumber;
    private String senderIndividualDocumentType;
    private long senderIndividualDocumentDate;


    private String senderEntityInn;
    private String senderEntityOrganizationOPF;
    private String senderEntityKPP;
    private String senderEntityOrganizationName;
    private String senderEntityContactPerson;
    private String senderEntityContactPhone;
    private String senderEntityContactPhoneAdditional;
    private String senderEntityEmail;


    //Получатель
    private String receiverIndividualName;
    private String receiverIndividualPhone;
    private String receiverIndividualEmail;
    private String receiverIndividualDocumentSeries;
    private String receiverIndividualDocumentNumber;
    private String receiverIndividualDocumentType;
    /**
     * Boxed, unlike senderIndividualDocumentDate, so a missing date is null rather than 0. The
     * Parcel encodings differ accordingly: a presence byte here, a bare long for the sender.
     */
    private Long receiverIndividualDocumentDate;
    private boolean receiverAuthorityNeeded;
    private boolean receiverIndividual;
    private String receiverEntityInn;
    private String receiverEntityOrganizationOPF;
    private String receiverEntityKPP;
    private String receiverEntityOrganizationName;
    private String receiverEntityContactPerson;
    private String receiverEntityContactPhone;
    private String receiverEntityContactPhoneAdditional;
    private String receiverEntityEmail;
    private String receiverEntityPhone;

    //Плательщик
    private CounterpartyType payerType;
    private boolean singlePayer;
    private boolean payerConfirmAgreement;
    private String thirdEntityInn;
    private String thirdPayerEntityKpp;
    private String thirdEntityOrganizationOPF;
    private String thirdEntityOrganizationName;
    private String thirdEntityContactPerson;
    private String thirdEntityContactPhone;
    private String thirdEntityContactPhoneAdditional;
    private String thirdEntityEmail;

    private String thirdIndividualName;
    private String thirdPayerIndividualEmail;
    private String thirdIndividualPhone;
    private String thirdIndividualDocumentType;
    private String thirdIndividualDocumentSeries;
    private String thirdIndividualDocumentNumber;
    private Long thirdIndividualDocumentDate;
    private boolean thirdIndividual;

    private boolean thirdIndividualProxyRequre;

    private String authorEntityInn;
    private String authorEntityKpp;
    private String authorEntityOrganizationOPF;
    private String authorEntityOrganizationName;
    private String authorEntityContactPerson;
    private String authorEntityContactPhone;
    private String authorEntityContactPhoneAdditional;
    private String authorEntityEmail;

    private String authorIndividualName;
    private String authorIndividualEmail;
    private String authorIndividualPhone;
    private String authorIndividualDocumentType;
    private String authorIndividualDocumentSeries;
    private String authorIndividualDocumentNumber;
    private boolean authorIndividual;

    /**
     * Restores state from a Parcel. Every read consumes bytes at the current position, so adding,
     * removing or reordering one read shifts all later fields and corrupts them or throws. Any
     * change here needs the same change on the writing side.
     */
    public PriceCalculatorData(Parcel in) {
        // Defaults assigned before reading. The reads that follow overwrite these fields, so the
        // values here hold only until the matching read.
        transportationTypeAuto = true;
        isPaymentDivided = Boolean.FALSE;
        authorType = CounterpartyType.SENDER;
        hardPackagePrice = 0.0;
        intakeServices = new ArrayList<>();
        deliveryServices = new ArrayList<>();
        autoDaysMax = 0;
        aviaDaysMax = 0;
        ocrServiceList = new ArrayList<>();
        documentTypesList = new ArrayList<>();
        legalFormTypesList = new ArrayList<>();
        insuranceChangeAllowed = true;
        beforeTransferTime = true;
        cargoWithGabarits = false;
        isSealSelectedByUser = false;
        deliveryPrrServices = null;
        // createTypedArrayList returns null when a null list was written, so list fields read from
        // a Parcel can be null despite their empty-list initializers.
        deliveryPrrServices = in.createTypedArrayList(Service.CREATOR);
        selectPayerServiceModels = in.createTypedArrayList(SelectPayerServiceModel.CREATOR);
        templeteName = in.readString();
        // Nullable wrapper encoding: a presence byte (0 means null) comes first, and the value
        // follows only when the byte is non-zero. The same pattern is used for the other Long,
        // Double and enum-id fields below.
        if (in.readByte() == 0) {
            templateId = null;
        } else {
            templateId = in.readLong();
        }
        if (in.readByte() == 0) {
            transportationAtNightPrice = null;
        } else {
            transportationAtNightPrice = in.readDouble();
        }
        // Booleans are parcelled as one byte each, and any non-zero byte reads as true.
        fullInfoWasComplete = in.readByte() != 0;
        cargoDataModels = in.createTypedArrayList(CargoDataModel.CREATOR);
        packingServices = in.createTypedArrayList(ServiceAmount.CREATOR);
        transportationTypeAuto = in.readByte() != 0;
        transportationTypeAviaAvalable = in.readByte() != 0;
        transportationTypeAutoAvalable = in.readByte() != 0;
        insuranceValue = in.readDouble();
        fragileCargo = in.readByte() != 0;
        forcedCargoFragilityByApi = in.readByte() != 0;
        liquidCargo = in.readByte() != 0;
        // The class loader is passed so the framework can find the concrete Parcelable class.
        // Without it, unmarshalling custom types can fail with BadParcelableException.
        insuranceServiceAmount = in.readParcelable(InsurancePrice.class.getClassLoader());
        insurancePrice = in.readDouble();
        insuranceEnabled = in.readByte() != 0;
        insuranceLimitNotifyed = in.readByte() != 0;
        takePrice = in.readDouble();
        deliverPrice = in.readDouble();
        sendFromDepartment = in.readByte() != 0;
        receiveToDepartment = in.readByte() != 0;
        senderSideLoad = in.readByte() != 0;
        senderAwningRequired = in.readByte() != 0;
        senderUrgently = in.readByte() != 0;
        receiverAwningRequired = in.readByte() != 0;
        receiverSideLoad = in.readByte() != 0;
        receiverUrgently = in.readByte() != 0;
        fromBranchModelId = in.readString();
        toBranchModelId = in.readString();
        senderSendingDate = in.readLong();
        pickUpNight = in.readByte() != 0;
        senderAddress = in.readString();
        receiverAddress = in.readString();
        senderWarehouse = in.readParcelable(WarehouseModel.class.getClassLoader());
        receiverWarehouse = in.readParcelable(WarehouseModel.class.getClassLoader());
        senderIndividual = in.readByte() != 0;
        // Three-state flag stored in one byte: 0 restores null, 1 restores TRUE and any other
        // value restores FALSE. The writer must use this encoding rather than a plain boolean
        // byte.
        byte tmpIsPaymentDivided = in.readByte();
        isPaymentDivided = tmpIsPaymentDivided == 0 ? null : tmpIsPaymentDivided == 1;
        senderAuthorityNeeded = in.readByte() != 0;
        senderIndividualName = in.readString();
        senderIndividualPhone = in.readString();
        senderIndividualEmail = in.readString();
        senderIndividualDocumentSeries = in.readString();
        senderIndividualDocumentNumber = in.readString();
        senderIndividualDocumentType = in.readString();
        // Read without a presence byte, unlike the receiver and third-party dates below.
        senderIndividualDocumentDate = in.readLong();
        senderEntityInn = in.readString();
        senderEntityOrganizationOPF = in.readString();
        senderEntityKPP = in.readString();
        senderEntityOrganizationName = in.readString();
        senderEntityContactPerson = in.readString();
        senderEntityContactPhone = in.readString();
        senderEntityContactPhoneAdditional = in.readString();
        senderEntityEmail = in.readString();
        receiverIndividualName = in.readString();
        receiverIndividualPhone = in.readString();
        receiverIndividualEmail = in.readString();
        receiverIndividualDocumentSeries = in.readString();
        receiverIndividualDocumentNumber = in.readString();
        receiverIndividualDocumentType = in.readString();
        if (in.readByte() == 0) {
            receiverIndividualDocumentDate = null;
        } else {
            receiverIndividualDocumentDate = in.readLong();
        }
        receiverAuthorityNeeded = in.readByte() != 0;
        receiverIndividual = in.readByte() != 0;
        receiverEntityInn = in.readString();
        receiverEntityOrganizationOPF = in.readString();
        receiverEntityKPP = in.readString();
        receiverEntityOrganizationName = in.readString();
        receiverEntityContactPerson = in.readString();
        receiverEntityContactPhone = in.readString();
        receiverEntityContactPhoneAdditional = in.readString();
        receiverEntityEmail = in.readString();
        receiverEntityPhone = in.readString();
        // The enum is stored as a presence byte followed by an int id resolved through getById, so
        // ids must stay stable for Parcels written earlier in the same session. A byte of 0
        // restores null without reading an int.
        if (in.readByte() == 0) {
            payerType = null;
        } else {
            payerType = CounterpartyType.getById(in.readInt());
        }
        singlePayer = in.readByte() != 0;
        payerConfirmAgreement = in.readByte() != 0;
        thirdEntityInn = in.readString();
        thirdPayerEntityKpp = in.readString();
        thirdEntityOrganizationOPF = in.readString();
        thirdEntityOrganizationName = in.readString();
        thirdEntityContactPerson = in.readString();
        thirdEntityContactPhone = in.readString();
        thirdEntityContactPhoneAdditional = in.readString();
        thirdEntityEmail = in.readString();
        thirdIndividualName = in.readString();
        thirdPayerIndividualEmail = in.readString();
        thirdIndividualPhone = in.readString();
        thirdIndividualDocumentType = in.readString();
        thirdIndividualDocumentSeries = in.readString();
        thirdIndividualDocumentNumber = in.readString();
        if (in.readByte() == 0) {
            thirdIndividualDocumentDate = null;
        } else {
            thirdIndividualDocumentDate = in.readLong();
        }
        thirdIndividual = in.readByte() != 0;
        thirdIndividualProxyRequre = in.readByte() != 0;
        authorEntityInn = in.readString();
        authorEntityKpp = in.readString();
        authorEntityOrganizationOPF = in.readString();
        authorEntityOrganizationName = in.readString();
        authorEntityContactPerson = in.readString();
        authorEntityContactPhone = in.readString();
        authorEntityContactPhoneAdditional = in.readString();
        authorEntityEmail = in.readString();
        authorIndividualName = in.readString();
        authorIndividualEmail = in.readString();
        authorIndividualPhone = in.readString();
        authorIndividualDocumentType = in.readString();
        authorIndividualDocumentSeries = in.readString();
        authorIndividualDocumentNumber = in.readString();
        if (in.readByte() == 0) {
            authorIndividualDocumentDate = null;
        } else {
            authorIndividualDocumentDate = in.readLong();
        }
        authorIndividual = in.readByte() != 0;
        // Same presence-byte plus id encoding as payerType. A stored 0 replaces the SENDER default
        // set above with null.
        if (in.readByte() == 0) {
            authorType = null;
        } else {
            authorType = CounterpartyType.getById(in.readInt());
        }
        senderAddressChecked = in.readByte() != 0;
        receiverAddressChecked = in.readByte() != 0;
        selectedPostition = in.readInt();
        cityFromModel = in.readParcelable(TownModel.class.getClassLoader());
        cityToModel = in.readParcelable(TownModel.class.getClassLoader());
        isTengeOnly = in.readByte() != 0;
        kursTenge = in.readDouble();
        receiveAtNight = in.readByte() != 0;
        senderSpecialEquepment = in.readByte() != 0;
        receiverSpecialEquepment = in.readByte() != 0;
        receiverOpenCar = in.readByte() != 0;
        senderOpenCar = in.readByte() != 0;
        // Overwrites the 0.0 set at the start of the constructor with the parcelled value.
        hardPackagePrice = in.readDouble();
        cargoName = in.readString();
        aviaError = in.readString();
        cargoError = in.readString();
        isStandartHardPackage = in.readByte() != 0;
        intakePeriod = in.readParcelable(PeriodTime.class.getClassLoader());
        dateIntakeChosen = in.readByte() != 0;
        dateIntake = in.readString();
        calculateIntakeDate = in.readString();
        senderFromKazakhstan = in.readByte() != 0;
        receiverFromKazakhstan = in.readByte() != 0;
        bothAddressFromKazakhstan = in.readByte() != 0;
        oneAddressFromKazakhstan = in.readByte() != 0;
        isSenderAddress = in.readByte() != 0;
        isReceiverAddress = in.readByte() != 0;
        intakeServiceAmount = in.readParcelable(ServiceAmount.class.getClassLoader());
        // Reassigned from the Parcel. A null written list replaces the empty list created at the
        // start.
        intakeServices = in.createTypedArrayList(ServiceAmount.CREATOR);
        deliveryServiceAmount = in.readParcelable(ServiceAmount.class.getClassLoader());
        deliveryServices = in.createTypedArrayList(ServiceAmount.CREATOR);
        autoDaysMax = in.readInt();
        aviaDaysMax = in.readInt();
        counterPartSender = in.readParcelable(CounterPart.class.getClassLoader());
        counterPartReceiver = in.readParcelable(CounterPart.class.getClassLoader());
        counterPartThirdPart = in.readParcelable(CounterPart.class.getClassLoader());
        ocrServiceList = in.createTypedArrayList(OCRService.CREATOR);
        documentTypesList = in.createTypedArrayList(DocumentTypes.CREATOR);
        legalFormTypesList = in.createTypedArrayList(LegalFormTypes.CREATOR);
        cargoIntake = in.readParcelable(CargoIntake.class.getClassLoader());
        cargoDelivery = in.readParcelable(CargoDelivery.class.getClassLoader());
        documentService = in.readParcelable(ServiceAmount.class.getClassLoader());
        insuranceChangeAllowed = in.readByte() != 0;
        isSealSelectedByUser = in.readByte() != 0;
        additionalDaysAvia = in.readInt();
        additionalDaysAuto = in.readInt();
        estimatedDate = in.readString();
        beforeTransferTime = in.readByte() != 0;
        cargoWithGabarits = in.readByte() != 0;
        nonStandartHardPackagePrice = in.readDouble();
        standartHardPackagePrice = in.readDouble();
        // These values travel as Java serialization. The cast throws ClassCastException if the
        // writer put a different type at this position. A null written here reads back as null.
        fromBranch = (Branch) in.readSerializable();
        toBranch = (Branch) in.readSerializable();
        senderDepartment = (Department) in.readSerializable();
        receiverDepartment = (Department) in.readSerializable();
        kindOfTransportation = (KindOfTransportation) in.readSerializable();
        additionalPriceA = (Money) in.readSerializable();
        additionalPriceB = (Money) in.readSerializable();
        // The cast to ArrayList<DateTime> is unchecked: only the outer type is checked here, and a
        // list with other element types fails later, where an element is used.
        intakeCalendar = (ArrayList<DateTime>) in.readSerializable();
        intakeLocaleDateTime = (DateTime) in.readSerializable();
        transportationCalendar = (ArrayList<DateTime>) in.readSerializable();
        autoPrice = (Money) in.readSerializable();
        autoNegabaritPrice = (Money) in.readSerializable();
        aviaPrice = (Money) in.readSerializable();
        aviaNegabaritPrice = (Money) in.readSerializable();
        // Counterparty kinds are stored as guid strings and resolved through valueByGuid, not by
        // ordinal or name.
        senderType = CounterAgentType.valueByGuid(in.readString());
        receiverType = CounterAgentType.valueByGuid(in.readString());
        thirdPartType = CounterAgentType.valueByGuid(in.readString());
        authorPartType = CounterAgentType.valueByGuid(in.readString());
        // Reads one more byte at this position. The writer must emit a byte here as well as the
        // three-state byte above.
        isPaymentDivided = in.readByte() != 0;
        // An empty or null name leaves the country field at its default. A non-empty name that
        // matches no constant makes valueOf throw IllegalArgumentException, so renaming an
        // EntityCountry constant breaks restoring Parcels that hold the old name.
        final String senderCountryName = in.readString();
        if (!TextUtils.isEmpty(senderCountryName)) {
            senderEntityCountry = EntityCountry.valueOf(senderCountryName);
        }
        final String receiverCountryName = in.readString();
        if (!TextUtils.isEmpty(receiverCountryName)) {
            receiverEntityCountry = EntityCountry.valueOf(receiverCountryName);
        }

        // Option models travel as Serializable, so their classes must stay
        // serialization-compatible with what was written in the same process.
        packageOptionsModel = (PackageOptionsModel) in.readSerializable();
        pickingOptionsModel = (PickingOptionsModel) in.readSerializable();
        deliveryOptionsModel = (DeliveryOptionsModel) in.readSerializable();
        documentOptionsModel = (DocumentOptionsModel) in.readSerializable();

        intakeAmount = (Money) in.readSerializable();
        deliveryAmount = (Money) in.readSerializable();
        // An empty or null name keeps the NOT_USED field default. Otherwise the name must match a
        // RfRfInsuranceState constant exactly, or valueOf throws.
        final String rfRfInsuranceStateName = in.readString();
        if (!TextUtils.isEmpty(rfRfInsuranceStateName)) {
            rfRfInsuranceState = RfRfInsuranceState.valueOf(rfRfInsuranceStateName);
        }
        transportationType = in.readParcelable(TransportationType.class.getClassLoader());
        isTransportTypeSelectedByUser = in.readByte() != 0;
        expressPrice = (Money) in.readSerializable();
        expressNegabaritPrice = (Money) in.readSerializable();
    }

}
