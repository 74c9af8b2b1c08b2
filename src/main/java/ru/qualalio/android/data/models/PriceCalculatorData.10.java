package ru.qualalio.android.data.models;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import h5.k_2;
import java.util.ArrayList;
import java.util.List;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.network.model2.response.DocumentTypes;
import ru.qualalio.android.network.model2.response.InsurancePrice;
import ru.qualalio.android.network.model2.response.LegalFormTypes;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;

/**
 * Parcelable container for the whole price-calculator form. writeToParcel emits fields in one
 * fixed order, and a Parcel is read back strictly in the order it was written. Any field added,
 * removed or moved here must be mirrored on the reading side, or every later value will be read
 * from the wrong position.
 */
public class PriceCalculatorData implements Parcelable {
    /**
     * Defaults to NOT_USED, so it is non-null unless set to null. writeToParcel still guards the
     * null case and writes a null string.
     */
    private RfRfInsuranceState rfRfInsuranceState = RfRfInsuranceState.NOT_USED;
    /**
     * Starts as an empty list, unlike intakeServices and deliveryServices. Those stay null until
     * assigned, and writeTypedList then records them as a null list rather than an empty one.
     */
    private List<CargoDataModel> cargoDataModels = new ArrayList<>();
    private List<ServiceAmount> packingServices = new ArrayList<>();
    private boolean transportationTypeAuto;
    /**
     * Boxed so that "not chosen yet" (null) can be told apart from true and false. writeToParcel
     * writes this value twice in different encodings.
     */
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
     * Pins the JSON key so Jackson does not derive a different property name from the boolean
     * accessor.
     */
    @JsonProperty("insuranceChangeAllowed")
    private boolean insuranceChangeAllowed;
    private boolean beforeTransferTime;
    private boolean cargoWithGabarits;
    private boolean isSealSelectedByUser;
    private List<Service> deliveryPrrServices;
    /**
     * Public field written with writeTypedList, so its element type must be Parcelable.
     */
    public List<SelectPayerServiceModel> selectPayerServiceModels;
    private String templeteName;
    /**
     * Boxed and nullable. It is written behind a presence byte so that null survives the round
     * trip.
     */
    private Long templateId;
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
    /**
     * Primitive long, unlike the receiver, third-party and author document dates, which are
     * nullable Longs. It is written without a presence byte, so it can never be null after
     * reading.
     */
    private long senderIndividualDocumentDate;
    private String senderEntityInn;
    private String senderEntityOrganizationOPF;
    private String senderEntityKPP;
    private String senderEntityOrganizationName;
    private String senderEntityContactPerson;
    private String senderEntityContactPhone;
    private String senderEntityContactPhoneAdditional;
    private String senderEntityEmail;
    private String receiverIndividualName;
    private String receiverIndividualPhone;
    private String receiverIndividualEmail;
    private String receiverIndividualDocumentSeries;
    private String receiverIndividualDocumentNumber;
    private String receiverIndividualDocumentType;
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

    // The legal form prefix is shown for organizations only, not for "ИП"
    @k_2
    public String getSenderName(boolean isSenderLegalFormShown) {
        // A sender marked as an individual always uses the individual name. The legal form flag
        // and all organization fields are ignored.
        if (senderIndividual) {
            return getSenderIndividualName();
        }
        // Output examples: OPF "X" and name "Y" give X "Y". A null OPF, an empty OPF or "ИП" gives
        // just Y.
        if (isSenderLegalFormShown) {
            String senderEntityOrganizationOPF = getSenderEntityOrganizationOPF();
            if (senderEntityOrganizationOPF == null || senderEntityOrganizationOPF.equals("") || senderEntityOrganizationOPF.equals("ИП")) {
                return getSenderEntityOrganizationName();
            } else {
                return String.format("%s \"%s\"", senderEntityOrganizationOPF,
                        getSenderEntityOrganizationName());
            }
        } else {
            return getSenderEntityOrganizationName();
        }
    }

    /**
     * Mirror of getSenderName for the receiver, with the same rules and output format.
     */
    @k_2
    public String getReceiverName(boolean isReceiverLegalFormShown) {
        if (receiverIndividual) {
            return getReceiverIndividualName();
        }
        if (isReceiverLegalFormShown) {
            String receiverEntityOrganizationOPF = getReceiverEntityOrganizationOPF();
            if (receiverEntityOrganizationOPF == null || receiverEntityOrganizationOPF.equals("") || receiverEntityOrganizationOPF.equals("ИП")) {
                return getReceiverEntityOrganizationName();
            } else {
                return String.format("%s \"%s\"", getReceiverEntityOrganizationOPF(),
                        getReceiverEntityOrganizationName());
            }
        } else {
            return getReceiverEntityOrganizationName();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed lists are written as a count followed by the items, and a null list is recorded
        // distinctly from an empty one.
        dest.writeTypedList(this.deliveryPrrServices);
        dest.writeTypedList(this.selectPayerServiceModels);
        dest.writeString(this.templeteName);
        // Nullable boxed values use a presence byte: 0 means null and nothing follows, 1 means the
        // value follows. The reader must check this byte before reading the value.
        if (this.templateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.templateId);
        }
        if (this.transportationAtNightPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.transportationAtNightPrice);
        }
        // Booleans are written as one byte each, with 1 for true and 0 for false.
        dest.writeByte((byte) (this.fullInfoWasComplete ? 1 : 0));
        dest.writeTypedList(this.cargoDataModels);
        dest.writeTypedList(this.packingServices);
        dest.writeByte((byte) (this.transportationTypeAuto ? 1 : 0));
        dest.writeByte((byte) (this.transportationTypeAviaAvalable ? 1 : 0));
        dest.writeByte((byte) (this.transportationTypeAutoAvalable ? 1 : 0));
        dest.writeDouble(this.insuranceValue);
        dest.writeByte((byte) (this.fragileCargo ? 1 : 0));
        dest.writeByte((byte) (this.forcedCargoFragilityByApi ? 1 : 0));
        dest.writeByte((byte) (this.liquidCargo ? 1 : 0));
        dest.writeParcelable(this.insuranceServiceAmount, flags);
        dest.writeDouble(this.insurancePrice);
        dest.writeByte((byte) (this.insuranceEnabled ? 1 : 0));
        dest.writeByte((byte) (this.insuranceLimitNotifyed ? 1 : 0));
        dest.writeDouble(this.takePrice);
        dest.writeDouble(this.deliverPrice);
        dest.writeByte((byte) (this.sendFromDepartment ? 1 : 0));
        dest.writeByte((byte) (this.receiveToDepartment ? 1 : 0));
        dest.writeByte((byte) (this.senderSideLoad ? 1 : 0));
        dest.writeByte((byte) (this.senderAwningRequired ? 1 : 0));
        dest.writeByte((byte) (this.senderUrgently ? 1 : 0));
        dest.writeByte((byte) (this.receiverAwningRequired ? 1 : 0));
        dest.writeByte((byte) (this.receiverSideLoad ? 1 : 0));
        dest.writeByte((byte) (this.receiverUrgently ? 1 : 0));
        dest.writeString(this.fromBranchModelId);
        dest.writeString(this.toBranchModelId);
        // Written as a raw long with no null marker, so the field is always carried as a number.
        dest.writeLong(this.senderSendingDate);
        dest.writeByte((byte) (this.pickUpNight ? 1 : 0));
        dest.writeString(this.senderAddress);
        dest.writeString(this.receiverAddress);
        dest.writeParcelable(this.senderWarehouse, flags);
        dest.writeParcelable(this.receiverWarehouse, flags);
        dest.writeByte((byte) (this.senderIndividual ? 1 : 0));
        // 0 = not set, 1 = true, 2 = false
        dest.writeByte((byte) (this.isPaymentDivided == null ? 0 : this.isPaymentDivided ? 1 : 2));
        dest.writeByte((byte) (this.senderAuthorityNeeded ? 1 : 0));
        dest.writeString(this.senderIndividualName);
        dest.writeString(this.senderIndividualPhone);
        dest.writeString(this.senderIndividualEmail);
        dest.writeString(this.senderIndividualDocumentSeries);
        dest.writeString(this.senderIndividualDocumentNumber);
        dest.writeString(this.senderIndividualDocumentType);
        dest.writeLong(this.senderIndividualDocumentDate);
        dest.writeString(this.senderEntityInn);
        dest.writeString(this.senderEntityOrganizationOPF);
        dest.writeString(this.senderEntityKPP);
        dest.writeString(this.senderEntityOrganizationName);
        dest.writeString(this.senderEntityContactPerson);
        dest.writeString(this.senderEntityContactPhone);
        dest.writeString(this.senderEntityContactPhoneAdditional);
        dest.writeString(this.senderEntityEmail);
        dest.writeString(this.receiverIndividualName);
        dest.writeString(this.receiverIndividualPhone);
        dest.writeString(this.receiverIndividualEmail);
        dest.writeString(this.receiverIndividualDocumentSeries);
        dest.writeString(this.receiverIndividualDocumentNumber);
        dest.writeString(this.receiverIndividualDocumentType);
        if (this.receiverIndividualDocumentDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.receiverIndividualDocumentDate);
        }
        dest.writeByte((byte) (this.receiverAuthorityNeeded ? 1 : 0));
        dest.writeByte((byte) (this.receiverIndividual ? 1 : 0));
        dest.writeString(this.receiverEntityInn);
        dest.writeString(this.receiverEntityOrganizationOPF);
        dest.writeString(this.receiverEntityKPP);
        dest.writeString(this.receiverEntityOrganizationName);
        dest.writeString(this.receiverEntityContactPerson);
        dest.writeString(this.receiverEntityContactPhone);
        dest.writeString(this.receiverEntityContactPhoneAdditional);
        dest.writeString(this.receiverEntityEmail);
        dest.writeString(this.receiverEntityPhone);
        // The counterparty type is stored by its integer id, not by ordinal or name. The id values
        // must stay stable for previously written parcels to read back correctly.
        if (this.payerType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.payerType.getId());
        }
        dest.writeByte((byte) (this.singlePayer ? 1 : 0));
        dest.writeByte((byte) (this.payerConfirmAgreement ? 1 : 0));
        dest.writeString(this.thirdEntityInn);
        dest.writeString(this.thirdPayerEntityKpp);
        dest.writeString(this.thirdEntityOrganizationOPF);
        dest.writeString(this.thirdEntityOrganizationName);
        dest.writeString(this.thirdEntityContactPerson);
        dest.writeString(this.thirdEntityContactPhone);
        dest.writeString(this.thirdEntityContactPhoneAdditional);
        dest.writeString(this.thirdEntityEmail);
        dest.writeString(this.thirdIndividualName);
        dest.writeString(this.thirdPayerIndividualEmail);
        dest.writeString(this.thirdIndividualPhone);
        dest.writeString(this.thirdIndividualDocumentType);
        dest.writeString(this.thirdIndividualDocumentSeries);
        dest.writeString(this.thirdIndividualDocumentNumber);
        if (this.thirdIndividualDocumentDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.thirdIndividualDocumentDate);
        }
        dest.writeByte((byte) (this.thirdIndividual ? 1 : 0));
        dest.writeByte((byte) (this.thirdIndividualProxyRequre ? 1 : 0));
        dest.writeString(this.authorEntityInn);
        dest.writeString(this.authorEntityKpp);
        dest.writeString(this.authorEntityOrganizationOPF);
        dest.writeString(this.authorEntityOrganizationName);
        dest.writeString(this.authorEntityContactPerson);
        dest.writeString(this.authorEntityContactPhone);
        dest.writeString(this.authorEntityContactPhoneAdditional);
        dest.writeString(this.authorEntityEmail);
        dest.writeString(this.authorIndividualName);
        dest.writeString(this.authorIndividualEmail);
        dest.writeString(this.authorIndividualPhone);
        dest.writeString(this.authorIndividualDocumentType);
        dest.writeString(this.authorIndividualDocumentSeries);
        dest.writeString(this.authorIndividualDocumentNumber);
        if (this.authorIndividualDocumentDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.authorIndividualDocumentDate);
        }
        dest.writeByte((byte) (this.authorIndividual ? 1 : 0));
        // Same id encoding and presence byte as payerType.
        if (this.authorType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.authorType.getId());
        }
        dest.writeByte((byte) (this.senderAddressChecked ? 1 : 0));
        dest.writeByte((byte) (this.receiverAddressChecked ? 1 : 0));
        // Written as a plain int, so it has no "unset" marker apart from whatever value the field
        // holds.
        dest.writeInt(this.selectedPostition);
        dest.writeParcelable(this.cityFromModel, flags);
        dest.writeParcelable(this.cityToModel, flags);
        dest.writeByte((byte) (this.isTengeOnly ? 1 : 0));
        dest.writeDouble(this.kursTenge);
        dest.writeByte((byte) (this.receiveAtNight ? 1 : 0));
        dest.writeByte((byte) (this.senderSpecialEquepment ? 1 : 0));
        dest.writeByte((byte) (this.receiverSpecialEquepment ? 1 : 0));
        dest.writeByte((byte) (this.receiverOpenCar ? 1 : 0));
        dest.writeByte((byte) (this.senderOpenCar ? 1 : 0));
        dest.writeDouble(this.hardPackagePrice);
        dest.writeString(this.cargoName);
        dest.writeString(this.aviaError);
        dest.writeString(this.cargoError);
        dest.writeByte((byte) (this.isStandartHardPackage ? 1 : 0));
        dest.writeParcelable(this.intakePeriod, flags);
        dest.writeByte((byte) (this.dateIntakeChosen ? 1 : 0));
        dest.writeString(this.dateIntake);
        dest.writeString(this.calculateIntakeDate);
        dest.writeByte((byte) (this.senderFromKazakhstan ? 1 : 0));
        dest.writeByte((byte) (this.receiverFromKazakhstan ? 1 : 0));
        dest.writeByte((byte) (this.bothAddressFromKazakhstan ? 1 : 0));
        dest.writeByte((byte) (this.oneAddressFromKazakhstan ? 1 : 0));
        dest.writeByte((byte) (this.isSenderAddress ? 1 : 0));
        dest.writeByte((byte) (this.isReceiverAddress ? 1 : 0));
        dest.writeParcelable(this.intakeServiceAmount, flags);
        dest.writeTypedList(this.intakeServices);
        dest.writeParcelable(this.deliveryServiceAmount, flags);
        dest.writeTypedList(this.deliveryServices);
        dest.writeInt(this.autoDaysMax);
        dest.writeInt(this.aviaDaysMax);
        dest.writeParcelable(this.counterPartSender, flags);
        dest.writeParcelable(this.counterPartReceiver, flags);
        dest.writeParcelable(this.counterPartThirdPart, flags);
        dest.writeTypedList(this.ocrServiceList);
        dest.writeTypedList(this.documentTypesList);
        dest.writeTypedList(this.legalFormTypesList);
        dest.writeParcelable(this.cargoIntake, flags);
        dest.writeParcelable(this.cargoDelivery, flags);
        dest.writeParcelable(this.documentService, flags);
        dest.writeByte((byte) (this.insuranceChangeAllowed ? 1 : 0));
        dest.writeByte((byte) (this.isSealSelectedByUser ? 1 : 0));
        dest.writeInt(this.additionalDaysAvia);
        dest.writeInt(this.additionalDaysAuto);
        dest.writeString(this.estimatedDate);
        dest.writeByte((byte) (this.beforeTransferTime ? 1 : 0));
        dest.writeByte((byte) (this.cargoWithGabarits ? 1 : 0));
        dest.writeDouble(this.nonStandartHardPackagePrice);
        dest.writeDouble(this.standartHardPackagePrice);
        // These fields are written with Java serialization. Each value's class must be
        // Serializable, and changing its serialized form affects reading it back.
        dest.writeSerializable(this.fromBranch);
        dest.writeSerializable(this.toBranch);
        dest.writeSerializable(this.senderDepartment);
        dest.writeSerializable(this.receiverDepartment);
        dest.writeSerializable(this.kindOfTransportation);
        dest.writeSerializable(this.additionalPriceA);
        dest.writeSerializable(this.additionalPriceB);
        dest.writeSerializable(this.intakeCalendar);
        dest.writeSerializable(this.intakeLocaleDateTime);
        dest.writeSerializable(this.transportationCalendar);
        dest.writeSerializable(this.autoPrice);
        dest.writeSerializable(this.autoNegabaritPrice);
        dest.writeSerializable(this.aviaPrice);
        dest.writeSerializable(this.aviaNegabaritPrice);
        // Each party type is stored only by its GUID string, with null written when the type is
        // absent. The reader has to resolve the object again from the GUID.
        if (this.senderType != null) {
            dest.writeString(this.senderType.getGuid());
        } else {
            dest.writeString(null);
        }
        if (this.receiverType != null) {
            dest.writeString(this.receiverType.getGuid());
        } else {
            dest.writeString(null);
        }
        if (this.thirdPartType != null) {
            dest.writeString(this.thirdPartType.getGuid());
        } else {
            dest.writeString(null);
        }
        if (this.authorPartType != null) {
            dest.writeString(this.authorPartType.getGuid());
        } else {
            dest.writeString(null);
        }
        // Second copy of isPaymentDivided as a plain boolean. Here null collapses to 0, the same
        // byte as false, so only the tri-state byte written earlier keeps the "not set" case.
        dest.writeByte((byte) (this.isPaymentDivided != null && this.isPaymentDivided ? 1 : 0));
        // Country values are stored by enum constant name. Renaming a constant breaks reading
        // parcels that contain the old name.
        if (this.senderEntityCountry != null) {
            dest.writeString(this.senderEntityCountry.name());
        } else {
            dest.writeString(null);
        }
        if (this.receiverEntityCountry != null) {
            dest.writeString(this.receiverEntityCountry.name());
        } else {
            dest.writeString(null);
        }
        dest.writeSerializable(this.packageOptionsModel);
        dest.writeSerializable(this.pickingOptionsModel);
        dest.writeSerializable(this.deliveryOptionsModel);
        dest.writeSerializable(this.documentOptionsModel);
        dest.writeSerializable(this.intakeAmount);
        dest.writeSerializable(this.deliveryAmount);
        // Stored by enum name, with null written as a null string.
        if (this.rfRfInsuranceState != null) {
            dest.writeString(this.rfRfInsuranceState.name());
        } else {
            dest.writeString(null);
        }
        // Written with writeParcelable, unlike the Serializable option models above, so its class
        // must implement Parcelable.
        dest.writeParcelable(this.transportationType, flags);
        dest.writeByte((byte) (this.isTransportTypeSelectedByUser ? 1 : 0));
        dest.writeSerializable(this.expressPrice);
        dest.writeSerializable(this.expressNegabaritPrice);
    }
}
