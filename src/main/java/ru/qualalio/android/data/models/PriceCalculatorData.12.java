package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import h5.k_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.TransportationType;

public class PriceCalculatorData implements Parcelable{

    /**
     * Insurance forcing is off by default; only FORCE_ENABLED or FORCE_DISABLED override the
     * user's choice.
     */
    private RfRfInsuranceState rfRfInsuranceState = RfRfInsuranceState.NOT_USED;

    /**
     * Arrays.asList returns a fixed-size list, so ids cannot be added or removed at runtime; a new
     * id means changing this literal.
     */
    private static final List<String> MOSCOW_BRANCH_IDS = Arrays.asList(
            "446", "61329", "247875", "492", "128045", "110925", "457");


    private boolean transportationTypeAuto;

    private boolean insuranceEnabled,
            insuranceLimitNotifyed,
            isSealSelectedByUser;

    private String fromBranchModelId,
            toBranchModelId;

    private String senderAddress;

    private boolean dateIntakeChosen,
            transportationTypeAutoAvalable;

    private boolean cargoWithGabarits;

    private double standartHardPackagePrice;

    private long senderSendingDate;

    /**
     * All these service flags default to false, so a new instance has no extra services selected.
     */
    private boolean pickUpNight,
    senderOpenCar,
            receiverOpenCar,

    //Спец. обор.
    senderSpecialEquepment,
            receiverSpecialEquepment,

    senderSideLoad,
            receiverSideLoad,

    //Забрать в тенте
    senderAwningRequired,
    receiverAwningRequired,

    //Срочно
    senderUrgently,
            receiverUrgently,

    //Доставить в отделение
    receiveToDepartment,
    sendFromDepartment,

    beforeTransferTime,
    fullInfoWasComplete;

    /**
     * The explicit JSON name keeps the serialized key fixed if the field is renamed.
     */
    @JsonProperty("insuranceChangeAllowed")
    private boolean insuranceChangeAllowed;

    private WarehouseModel senderWarehouse, receiverWarehouse;


    private boolean senderIndividual, senderAuthorityNeeded;

    //Физическое лицо
    private String senderIndividualName,
            senderIndividualPhone,
            senderIndividualEmail,
            senderIndividualDocumentSeries,
            senderIndividualDocumentNumber,
            senderIndividualDocumentType;

    private long senderIndividualDocumentDate;
    //Юрлицо
    private String senderEntityInn,
            senderEntityOrganizationOPF,
            senderEntityKPP,
            senderEntityOrganizationName,
            senderEntityContactPerson,
            senderEntityContactPhone,
            senderEntityContactPhoneAdditional,

            senderEntityEmail;
    /**
     * Получатель
     */
    private String receiverIndividualName,
            receiverIndividualPhone,
            receiverIndividualEmail,
            receiverIndividualDocumentSeries,
            receiverIndividualDocumentNumber,
            receiverIndividualDocumentType;
    private boolean receiverAuthorityNeeded, receiverIndividual;
    //Плательщик
    private boolean singlePayer;


    private boolean payerConfirmAgreement;

    /**
     * Третье лицо
     */
    private String thirdEntityInn,
            thirdPayerEntityKpp,
    thirdEntityOrganizationOPF,
            thirdEntityOrganizationName,
            thirdEntityContactPerson,
            thirdEntityContactPhone,
            thirdEntityContactPhoneAdditional,
            thirdEntityEmail,

    thirdIndividualName,
            thirdPayerIndividualEmail,
    thirdIndividualPhone,
            thirdIndividualDocumentType,
            thirdIndividualDocumentSeries,
            thirdIndividualDocumentNumber;
    /**
     * This is kept as Long so that "not entered" (null) can be told apart from a date of 0.
     */
    private Long thirdIndividualDocumentDate;

    private boolean thirdIndividual;
    private boolean thirdIndividualProxyRequre;

    private CounterAgentType thirdPartType;

    /**
     * Данные юр. лица
     */

    private String authorEntityInn,
            authorEntityKpp,
            authorEntityOrganizationOPF,
            authorEntityOrganizationName,
            authorEntityContactPerson,
            authorEntityContactPhone,
            authorEntityContactPhoneAdditional,
            authorEntityEmail;

    private boolean authorIndividual;

    /**
     * Данные физлица
     */

    private String authorIndividualName;

    private Branch toBranch;

    private Department senderDepartment, receiverDepartment;

    /**
     * Null until set through its setter; it has no default amount.
     */
    private Money additionalPriceA;

    private Money additionalPriceB;

    @k_2
    private ArrayList<DateTime> transportationCalendar;

    /**
     * Служебные данные
     */

    @JsonProperty("senderAddressChecked")
    private boolean senderAddressChecked;
    /**
     * The key is pinned in the same way as for the sender flag.
     */
    @JsonProperty("receiverAddressChecked")
    private boolean receiverAddressChecked;
    private int selectedPostition;

    private boolean isTengeOnly;

    private double kursTenge;

    private boolean receiveAtNight;

    private boolean senderFromKazakhstan, receiverFromKazakhstan;

    /**
     * Extra avia days start at zero, so they add nothing until set.
     */
    private int additionalDaysAvia = 0;

    /**
     * Extra auto days start at zero in the same way.
     */
    private int additionalDaysAuto = 0;

    private CounterAgentType senderType, receiverType;

    private boolean isStandartHardPackage;

    /**
     * RU is the fallback used when a side's country is null.
     */
    public enum EntityCountry {
        RU, KZ
    }

    public enum RfRfInsuranceState {
        FORCE_ENABLED, FORCE_DISABLED, NOT_USED
    }

    private EntityCountry senderEntityCountry, receiverEntityCountry;

    /**
     * This is a boxed Double, so null means no night price has been received, as distinct from a
     * price of zero.
     */
    private Double transportationAtNightPrice;

    private TransportationType transportationType;

    public boolean isReceiveAtNight() {
        return receiveAtNight;
    }

    public boolean isSenderSpecialEquepment() {
        return senderSpecialEquepment;
    }


    public boolean isTengeOnly() {
        return isTengeOnly;
    }

    public int getSelectedPostition() {
        return selectedPostition;
    }

    public boolean isSenderAddressChecked() {
        return senderAddressChecked;
    }

    public boolean isReceiverAddressChecked() {
        return receiverAddressChecked;
    }

    public boolean isSinglePayer() {
        return singlePayer;
    }

    public String getSenderEntityInn() {
        return senderEntityInn;
    }

    @k_2
    public String[] getRecipientPrefixArray() {
        return recipientPrefixArray;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderEntityOrganizationOPF() {
        return senderEntityOrganizationOPF;
    }

    public String getSenderEntityKPP() {
        return senderEntityKPP;
    }

    public String getSenderEntityOrganizationName() {
        return senderEntityOrganizationName;
    }

    public String getSenderEntityContactPerson() {
        return senderEntityContactPerson;
    }

    public String getSenderEntityContactPhone() {
        return senderEntityContactPhone;
    }

    public String getSenderEntityContactPhoneAdditional() {
        return senderEntityContactPhoneAdditional;
    }

    public String getSenderEntityEmail() {
        return senderEntityEmail;
    }

    public String getSenderIndividualName() {
        return senderIndividualName;
    }

    public String getSenderIndividualPhone() {
        return senderIndividualPhone;
    }

    public String getSenderIndividualEmail() {
        return senderIndividualEmail;
    }

    public String getSenderIndividualDocumentSeries() {
        return senderIndividualDocumentSeries;
    }

    public String getSenderIndividualDocumentNumber() {
        return senderIndividualDocumentNumber;
    }

    public String getSenderIndividualDocumentType() {
        return senderIndividualDocumentType;
    }

    /**
     * The primitive long field is boxed on return, so the result is never null; an unset date
     * comes back as 0.
     */
    public Long getSenderIndividualDocumentDate() {
        return senderIndividualDocumentDate;
    }

    public String getReceiverIndividualDocumentNumber() {
        return receiverIndividualDocumentNumber;
    }

    public String getReceiverIndividualDocumentSeries() {
        return receiverIndividualDocumentSeries;
    }

    public String getReceiverIndividualDocumentType() {
        return receiverIndividualDocumentType;
    }

    public String getReceiverIndividualEmail() {
        return receiverIndividualEmail;
    }

    public String getReceiverIndividualName() {
        return receiverIndividualName;
    }

    public String getReceiverIndividualPhone() {
        return receiverIndividualPhone;
    }

    /**
     * This is also boxed from a primitive, so an unset sending date is 0, not null.
     */
    public Long getSenderSendingDate() {
        return senderSendingDate;
    }

    public WarehouseModel getSenderWarehouse() {
        return senderWarehouse;
    }

    public WarehouseModel getReceiverWarehouse() {
        return receiverWarehouse;
    }

    public double getStandartHardPackagePrice() {
        return standartHardPackagePrice;
    }

    public boolean isCargoWithGabarits() {
        return cargoWithGabarits;
    }

    public boolean isSendFromDepartment() {
        return sendFromDepartment;
    }

    public boolean isReceiveToDepartment() {
        return receiveToDepartment;
    }

    public String getTempleteName() {
        return templeteName;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public boolean isPickUpNight() {
        return pickUpNight;
    }


    public boolean isSenderAwningRequired() {
        return senderAwningRequired;
    }

    public boolean isReceiverAwningRequired() {
        return receiverAwningRequired;
    }

    public boolean isReceiverSpecialEquepment() {
        return receiverSpecialEquepment;
    }

    public boolean isSenderUrgently() {
        return senderUrgently;
    }

    public boolean isReceiverUrgently() {
        return receiverUrgently;
    }

    public boolean isSenderSideLoad() {
        return senderSideLoad;
    }

    public boolean isReceiverSideLoad() {
        return receiverSideLoad;
    }

    public boolean isAuthorIndividual() {
        return authorIndividual;
    }

    public boolean isSenderIndividual() {
        return senderIndividual;
    }

    public boolean isSenderAuthorityNeeded() {
        return senderAuthorityNeeded;
    }

    @k_2
    public boolean isThirdPersonAnAuthor() {
        // The comparison is on enum identity; if no author type has been set, it returns false.
        return getAuthorType() == CounterpartyType.THIRD_PART;
    }

    public Double getTransportationAtNightPrice() {
        return transportationAtNightPrice;
    }

    private String templeteName;
    private Long templateId;

    public boolean isReceiverIndividual() {
        return receiverIndividual;
    }

    public boolean isReceiverAuthorityNeeded() {
        return receiverAuthorityNeeded;
    }

    /**
     * The getter's name says "payer", but it reads the thirdIndividual flag directly.
     */
    public boolean isThirdPayerIndividual() {
        return thirdIndividual;
    }

    public boolean getThirdPayerIndividualProxyRequre() {
        return thirdIndividualProxyRequre;
    }

    public boolean isPayerConfirmAgreement() {
        return payerConfirmAgreement;
    }

    public String getThirdPayerEntityInn() {
        return thirdEntityInn;
    }

    public String getThirdPayerEntityKpp() {
        return thirdPayerEntityKpp;
    }

    public String getThirdEntityOrganizationOPF() {
        return thirdEntityOrganizationOPF;
    }

    public CounterAgentType getThirdPartType() {
        return thirdPartType;
    }

    public String getThirdPayerEntityOrganizationName() {
        return thirdEntityOrganizationName;
    }

    public String getThirdPayerEntityContactPerson() {
        return thirdEntityContactPerson;
    }

    public String getThirdPayerEntityContactPhone() {
        return thirdEntityContactPhone;
    }

    public String getThirdPayerEntityContactPhoneAdditional() {
        return thirdEntityContactPhoneAdditional;
    }

    public String getThirdPayerEntityEmail() {
        return thirdEntityEmail;
    }

    public String getThirdPayerIndividualName() {
        return thirdIndividualName;
    }

    public String getThirdPayerIndividualEmail() {
        return thirdPayerIndividualEmail;
    }

    public String getThirdPayerIndividualPhone() {
        return thirdIndividualPhone;
    }

    public String getThirdPayerIndividualDocumentType() {
        return thirdIndividualDocumentType;
    }

    public String getThirdPayerIndividualDocumentSeries() {
        return thirdIndividualDocumentSeries;
    }

    public String getThirdPayerIndividualDocumentNumber() {
        return thirdIndividualDocumentNumber;
    }

    /**
     * Unlike the sender's date, this field is a boxed Long and stays null until set. Unboxing it
     * without a check throws a NullPointerException.
     */
    public Long getThirdPayerIndividualDocumentDate() {
        return thirdIndividualDocumentDate;
    }

    public boolean isFullInfoWasComplete() {
        return fullInfoWasComplete;
    }

    public boolean isTransportTypeSelectedByUser() {
        return isTransportTypeSelectedByUser;
    }

    public boolean isFragileCargo() {
        return fragileCargo;
    }

    public boolean isLiquidCargo() {
        return liquidCargo;
    }

    private boolean
            isTransportTypeSelectedByUser,
            fragileCargo,
            liquidCargo;

    public boolean isSenderFromKazakhstan() {
        return senderFromKazakhstan;
    }

    public boolean isReceiverFromKazakhstan() {
        return receiverFromKazakhstan;
    }

    /**
     * True only when both sender and receiver flags are set.
     */
    public boolean isBothAddressFromKazakhstan() {
        return isSenderFromKazakhstan() && isReceiverFromKazakhstan();
    }

    /**
     * This is an exclusive or: true when exactly one side is in Kazakhstan, false when both or
     * neither are. Callers that need "at least one" must also check isBothAddressFromKazakhstan().
     */
    public boolean isOneAddressFromKazakhstan() {
        return isSenderFromKazakhstan() && !isReceiverFromKazakhstan()
                || !isSenderFromKazakhstan() && isReceiverFromKazakhstan();
    }

    public boolean isSealSelectedByUser() {
        return isSealSelectedByUser;
    }

    public boolean isStandartHardPackage() {
        return isStandartHardPackage;
    }

    // Falls back to a default rate when none has been set
    @k_2
    public double getTengeRate() {
        // Zero is treated as "not set", so any rate of zero returns the fixed fallback instead.
        // Both 0.0 and -0.0 match here; every other value, including a negative one, is returned
        // unchanged.
        if (kursTenge == 0) {
            return 5.47;
        }
        return kursTenge;
    }

    public boolean isInsuranceChangeAllowed() {
        return insuranceChangeAllowed;
    }

    public boolean isInsuranceEnabled() {
        return insuranceEnabled;
    }

    public boolean isInsuranceLimitNotifyed() {
        return insuranceLimitNotifyed;
    }

    public boolean isReceiverOpenCar() {
        return receiverOpenCar;
    }

    @k_2
    public boolean isDefaultDepartmentFrom() {
        // A null senderDepartment is what marks the default department; assigning any Department
        // makes this false.
        return senderDepartment == null;
    }

    @k_2
    public boolean isDefaultDepartmentTo() {
        // A null receiverDepartment marks the default, mirroring the sender side.
        return receiverDepartment == null;
    }

    @k_2
    public boolean isReceiverMoscow() {
        // Matches only by exact string equality against the fixed id list. A null toBranchModelId
        // gives false, and ids with extra spaces or leading zeros do not match.
        return MOSCOW_BRANCH_IDS.contains(toBranchModelId);
    }

    @k_2
    public boolean isSenderMoscow() {
        // Same exact-string check as the receiver side, applied to fromBranchModelId; a null id
        // gives false.
        return MOSCOW_BRANCH_IDS.contains(fromBranchModelId);
    }

    public Branch getToBranch() {
        return toBranch;
    }

    /**
     * This queries the database helper on every call rather than caching. The result depends on
     * whatever getBranchModelById returns for toBranchModelId, including when that id is null.
     */
    public BranchModel getToBranchModel(Context context) {
        return DatabaseHelper.get(context).getBranchModelById(toBranchModelId);
    }

    public String getToBranchModelId() {
        return toBranchModelId;
    }


    @k_2
    public boolean isAddressesInfoComplete() {
        // This always returns true, whatever the address fields hold.
        return true;
    }

    public TransportationType getTransportationType() {
        return transportationType;
    }

    public Department getSenderDepartment() {
        return senderDepartment;
    }

    @k_2
    public boolean isCargosComplete() {
        // The order of the checks matters. The && chain short-circuits, so size() is never called
        // on a null list. checkCargos() runs only when there is a cargo name and at least one
        // cargo, so an empty list yields false without reaching it.
        return (getCargoName() != null && getCargoDataModels() != null && getCargoDataModels().size() > 0) && checkCargos();
    }

    @k_2
    public ArrayList<DateTime> getTransportationCalendar() {
        return transportationCalendar;
    }

    public boolean isBeforeTransferTime() {
        return beforeTransferTime;
    }

    public boolean isTransportationTypeAuto() {
        return transportationTypeAuto;
    }

    public boolean isTransportationTypeAutoAvalable() {
        return transportationTypeAutoAvalable;
    }

    @k_2
    public int getReceiverInnLabelResource() {
        // A receiver country that was never set is treated as RU, so the label lookup never
        // receives null.
        return getInnLabelStringResource(receiverEntityCountry == null ?
                EntityCountry.RU :
                receiverEntityCountry
        );
    }

    @k_2
    public int getSenderInnLabelResource() {
        // A sender country that was never set is treated as RU, matching the receiver-side
        // default.
        return getInnLabelStringResource(senderEntityCountry == null ?
                EntityCountry.RU :
                senderEntityCountry
        );
    }

    public boolean isSenderOpenCar() {
        return senderOpenCar;
    }

    /**
     * This returns the same field as isReceiverUrgently(), so both getters always agree.
     */
    public boolean isReceiveUrgently() {
        return receiverUrgently;
    }

    public CounterAgentType getSenderType() {
        return senderType;
    }

    public CounterAgentType getReceiverType() {
        return receiverType;
    }

    public boolean isDateIntakeChosen() {
        return dateIntakeChosen;
    }

    public RfRfInsuranceState getRfRfInsuranceState() {
        return rfRfInsuranceState;
    }

    @k_2
    public boolean isSomeDeliverServiceSelected() {
        // The delivery side counts receiveAtNight, not pickUpNight. Urgency and
        // receiveToDepartment are not part of this check.
        return isReceiveAtNight() || isReceiverSpecialEquepment() || isReceiverSideLoad() || isReceiverOpenCar()
                || isReceiverAwningRequired();
    }

    @k_2
    public boolean isSomeTakeServiceSelected() {
        // The pickup side counts pickUpNight, not receiveAtNight. Urgency and sendFromDepartment
        // are not part of this check.
        return isPickUpNight() || isSenderSpecialEquepment() || isSenderSideLoad() || isSenderOpenCar()
                || isSenderAwningRequired();
    }

    public void setAdditionalDaysAuto(int additionalDaysAuto) {
        this.additionalDaysAuto = additionalDaysAuto;
    }

    public void setAdditionalDaysAvia(int additionalDaysAvia) {
        this.additionalDaysAvia = additionalDaysAvia;
    }

    public void setAdditionalPriceA(Money additionalPriceA) {
        this.additionalPriceA = additionalPriceA;
    }

    public void setAdditionalPriceB(Money additionalPriceB) {
        this.additionalPriceB = additionalPriceB;
    }

    public void setAuthorEntityContactPerson(String authorEntityContactPerson) {
        this.authorEntityContactPerson = authorEntityContactPerson;
    }

    public void setAuthorEntityContactPhone(String authorEntityContactPhone) {
        this.authorEntityContactPhone = authorEntityContactPhone;
    }

    public void setAuthorEntityContactPhoneAdditional(String authorEntityContactPhoneAdditional) {
        this.authorEntityContactPhoneAdditional = authorEntityContactPhoneAdditional;
    }

    public void setAuthorEntityEmail(String authorEntityEmail) {
        this.authorEntityEmail = authorEntityEmail;
    }

    public void setAuthorEntityInn(String authorEntityInn) {
        this.authorEntityInn = authorEntityInn;
    }

    public void setAuthorEntityKpp(String authorEntityKpp) {
        this.authorEntityKpp = authorEntityKpp;
    }

    public void setAuthorEntityOrganizationName(String authorEntityOrganizationName) {
        this.authorEntityOrganizationName = authorEntityOrganizationName;
    }

    public void setAuthorEntityOrganizationOPF(String authorEntityOrganizationOPF) {
        this.authorEntityOrganizationOPF = authorEntityOrganizationOPF;
    }

    public void setAuthorIndividual(boolean authorIndividual) {
        this.authorIndividual = authorIndividual;
    }

    public void setAuthorIndividualDocumentDate(Long authorIndividualDocumentDate) {
        this.authorIndividualDocumentDate = authorIndividualDocumentDate;
    }

    public void setAuthorIndividualDocumentNumber(String authorIndividualDocumentNumber) {
        this.authorIndividualDocumentNumber = authorIndividualDocumentNumber;
    }

    public void setAuthorIndividualDocumentSeries(String authorIndividualDocumentSeries) {
        this.authorIndividualDocumentSeries = authorIndividualDocumentSeries;
    }

    public void setAuthorIndividualDocumentType(String authorIndividualDocumentType) {
        this.authorIndividualDocumentType = authorIndividualDocumentType;
    }

    public void setAuthorIndividualEmail(String authorIndividualEmail) {
        this.authorIndividualEmail = authorIndividualEmail;
    }

    public void setAuthorIndividualName(String authorIndividualName) {
        this.authorIndividualName = authorIndividualName;
    }

    public void setAuthorIndividualPhone(String authorIndividualPhone) {
        this.authorIndividualPhone = authorIndividualPhone;
    }

    public void setAuthorPartType(CounterAgentType authorPartType) {
        this.authorPartType = authorPartType;
    }

    public void setAuthorType(CounterpartyType authorType) {
        this.authorType = authorType;
    }

    public void setAutoDaysMax(int autoDaysMax) {
        this.autoDaysMax = autoDaysMax;
    }

    public void setAutoNegabaritPrice(Money autoNegabaritPrice) {
        this.autoNegabaritPrice = autoNegabaritPrice;
    }

    public void setAutoPrice(Money autoPrice) {
        this.autoPrice = autoPrice;
    }

    public void setAviaDaysMax(int aviaDaysMax) {
        this.aviaDaysMax = aviaDaysMax;
    }

    public void setAviaError(String aviaError) {
        this.aviaError = aviaError;
    }

    public void setAviaNegabaritPrice(Money aviaNegabaritPrice) {
        this.aviaNegabaritPrice = aviaNegabaritPrice;
    }

    public void setAviaPrice(Money aviaPrice) {
        this.aviaPrice = aviaPrice;
    }

    public void setBeforeTransferTime(boolean beforeTransferTime) {
        this.beforeTransferTime = beforeTransferTime;
    }

    public void setCalculateIntakeDate(String calculateIntakeDate) {
        this.calculateIntakeDate = calculateIntakeDate;
    }


}
