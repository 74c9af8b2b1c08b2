package ru.qualalio.android.data.models;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import h5.k_2;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.enumType.CounterpartyType;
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

public class PriceCalculatorData implements Parcelable {

    //Стоимость услуг
    private double hardPackagePrice;
    private double nonStandartHardPackagePrice;
    private double deliverPrice;
    private double insurancePrice;
    /**
     * Express prices are kept as Money objects, while the other prices above are primitive doubles
     * that default to 0.0.
     */
    private Money expressPrice;
    private Money expressNegabaritPrice;

    /**
     * Unlike packingServices, this list stays null until setIntakeServices is called, and so do
     * deliveryServices and deliveryPrrServices.
     */
    private List<ServiceAmount> intakeServices;
    /**
     * This starts as an empty list, so reading it before setPackingServices gives an empty list,
     * not null. setPackingServices can still replace it with null.
     */
    private List<ServiceAmount> packingServices = new ArrayList<>();
    private List<ServiceAmount> deliveryServices;
    private InsurancePrice insuranceServiceAmount;
    private ServiceAmount intakeServiceAmount;
    private ServiceAmount deliveryServiceAmount;
    private List<Service> deliveryPrrServices;
    private CargoIntake cargoIntake;
    private CargoDelivery cargoDelivery;

    private double kursTenge;

    private boolean fullInfoWasComplete;

    //Номер выбранного элемента
    private int selectedPostition;

    //Формы организаций
    private List<LegalFormTypes> legalFormTypesList;

    private KindOfTransportation kindOfTransportation;

    //Груз проверяется на габариты
    private boolean cargoWithGabarits;
    // пломба выбрана пользователем
    private boolean isSealSelectedByUser;

    // Страхование РФ-РФ
    private RfRfInsuranceState rfRfInsuranceState = RfRfInsuranceState.NOT_USED; //тип страхования
    /**
     * There are three states: FORCE_ENABLED and FORCE_DISABLED pin the insurance choice, and
     * NOT_USED means this rule does not apply.
     */
    public enum RfRfInsuranceState {
        FORCE_ENABLED,  //жестко включен
        FORCE_DISABLED, //жестко выключен
        NOT_USED,       //не используется
    }

    /**
     * Like every boolean flag here, this is a primitive and starts as false, so "not chosen" and
     * "chosen false" cannot be told apart.
     */
    private boolean insuranceEnabled;
    private boolean insuranceLimitNotifyed;
    // Стоимость застрахованного груза
    private double insuranceValue;

    // Позиции груза
    private List<CargoDataModel> cargoDataModels = new ArrayList<>();
    // Наименование груза
    private String cargoName;
    // Ошибка груза
    private String cargoError;

    //Забор ночью
    private boolean pickUpNight;
    private boolean dateIntakeChosen;
    //Жидкий груз
    private boolean liquidCargo;
    //Можно ли менять страхование
    @JsonProperty("insuranceChangeAllowed")
    private boolean insuranceChangeAllowed;
    private boolean fragileCargo;
    //хрупкость груза, заданная api
    private boolean forcedCargoFragilityByApi;
    //Даты забора
    @k_2
    private ArrayList<DateTime> intakeCalendar;
    @k_2
    private DateTime intakeLocaleDateTime;
    //Время забора
    private PeriodTime intakePeriod;
    private String dateIntake;
    //Расчетная дата
    private String estimatedDate;

    /**
     * This is null until setIntakeAmount is called, and deliveryAmount below is the same.
     */
    private Money intakeAmount;
    private Money deliveryAmount;

    private Department senderDepartment;
    private Department receiverDepartment;

    //Модели городов
    private TownModel cityFromModel;
    private TownModel cityToModel;

    //Данные о документах
    @JsonProperty("documentService")
    private ServiceAmount documentService;
    private DocumentOptionsModel documentOptionsModel;
    private List<OCRService> ocrServiceList;
    private List<DocumentTypes> documentTypesList;

    //Проверены ли адреса отправителя/получателя
    @JsonProperty("senderAddressChecked")
    private boolean senderAddressChecked;
    @JsonProperty("receiverAddressChecked")
    private boolean receiverAddressChecked;

    //Срочное получение
    private boolean receiverUrgently;
    //Тент на машину забора
    private boolean senderAwningRequired;
    //Получение на складе
    private boolean receiveToDepartment;
    //Необходимость подачи тента
    private boolean receiverAwningRequired;
    //Необходимость боковой загрузки
    private boolean receiverSideLoad;
    private boolean receiveAtNight;
    private boolean receiverSpecialEquepment;
    private boolean receiverOpenCar;
    //Отправка со склада
    private boolean sendFromDepartment;

    private CounterPart counterPartSender;
    private CounterPart counterPartReceiver;
    private CounterPart counterPartThirdPart;

    //Идентификатор филиала отправления
    private String fromBranchModelId;

    //Склад получателя
    private WarehouseModel receiverWarehouse;

    //Плательщик
    private CounterpartyType payerType;
    private boolean payerConfirmAgreement;
    private CounterAgentType receiverType;

    /**
     * This flag is kept separately from senderEntityCountry. The two are never synchronized by
     * this class, so each must be set on its own.
     */
    private boolean senderFromKazakhstan;
    private boolean receiverFromKazakhstan;

    //Отправитель - физик
    private boolean senderIndividual;
    private String senderIndividualDocumentSeries;
    private String senderIndividualDocumentNumber;
    private String senderIndividualDocumentType;
    /**
     * A primitive long that defaults to 0 when no document date was entered.
     */
    private long senderIndividualDocumentDate;
    private boolean senderAuthorityNeeded;
    /**
     * This is null by default. It is set only through setSenderEntityCountry.
     */
    private EntityCountry senderEntityCountry;

    //Отправитель - юрик
    private String senderEntityInn;
    //Форма собственности
    private String senderEntityOrganizationOPF;
    private String senderEntityKPP;
    private String senderEntityOrganizationName;
    private String senderEntityContactPerson;
    private String senderEntityContactPhone;
    private String senderEntityContactPhoneAdditional;
    private String senderEntityEmail;

    //Получатель - физик
    private String receiverIndividualName;
    private String receiverIndividualPhone;
    private String receiverIndividualEmail;
    private String receiverIndividualDocumentSeries;
    private String receiverIndividualDocumentNumber;
    private String receiverIndividualDocumentType;
    private Long receiverIndividualDocumentDate;
    private boolean receiverAuthorityNeeded;
    private boolean receiverIndividual;
    private EntityCountry receiverEntityCountry;

    //Получатель - юрик
    private String receiverEntityInn;
    //Форма собственности
    private String receiverEntityOrganizationOPF;
    private String receiverEntityKPP;
    private String receiverEntityOrganizationName;
    private String receiverEntityContactPerson;
    private String receiverEntityContactPhone;
    private String receiverEntityContactPhoneAdditional;
    private String receiverEntityEmail;
    private String receiverEntityPhone;

    // Параметры услуг
    private PackageOptionsModel packageOptionsModel;
    private DeliveryOptionsModel deliveryOptionsModel;
    private PickingOptionsModel pickingOptionsModel;

    /**
     * These are the two country values for sender and receiver entities. Both fields stay null
     * until their setters are called.
     */
    public enum EntityCountry {
        RU,
        KZ
    }

    /**
     * The list is kept by reference with no copy or null check. A null argument replaces the
     * initial empty list.
     */
    public void setCargoDataModels(List<CargoDataModel> cargoDataModels) {
        this.cargoDataModels = cargoDataModels;
    }

    public void setCargoDelivery(CargoDelivery cargoDelivery) {
        this.cargoDelivery = cargoDelivery;
    }

    public void setCargoError(String cargoError) {
        this.cargoError = cargoError;
    }

    public void setCargoIntake(CargoIntake cargoIntake) {
        this.cargoIntake = cargoIntake;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public void setCargoWithGabarits(boolean cargoWithGabarits) {
        this.cargoWithGabarits = cargoWithGabarits;
    }

    public void setCityFromModel(TownModel cityFromModel) {
        this.cityFromModel = cityFromModel;
    }

    public void setCityToModel(TownModel cityToModel) {
        this.cityToModel = cityToModel;
    }

    public void setCounterPartReceiver(CounterPart counterPartReceiver) {
        this.counterPartReceiver = counterPartReceiver;
    }

    public void setCounterPartSender(CounterPart counterPartSender) {
        this.counterPartSender = counterPartSender;
    }

    public void setCounterPartThirdPart(CounterPart counterPartThirdPart) {
        this.counterPartThirdPart = counterPartThirdPart;
    }

    public void setDateIntake(String dateIntake) {
        this.dateIntake = dateIntake;
    }

    public void setDateIntakeChosen(boolean dateIntakeChosen) {
        this.dateIntakeChosen = dateIntakeChosen;
    }

    public void setDeliverPrice(double deliverPrice) {
        this.deliverPrice = deliverPrice;
    }

    public void setDeliveryAmount(Money deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public void setDeliveryOptionsModel(DeliveryOptionsModel deliveryOptionsModel) {
        this.deliveryOptionsModel = deliveryOptionsModel;
    }

    /**
     * The setter spells PRR in capitals while the field is deliveryPrrServices. The list is stored
     * by reference.
     */
    public void setDeliveryPRRServices(List<Service> deliveryPrrServices) {
        this.deliveryPrrServices = deliveryPrrServices;
    }

    public void setDeliveryServiceAmount(ServiceAmount deliveryServiceAmount) {
        this.deliveryServiceAmount = deliveryServiceAmount;
    }

    public void setDeliveryServices(List<ServiceAmount> deliveryServices) {
        this.deliveryServices = deliveryServices;
    }

    public void setDocumentOptionsModel(DocumentOptionsModel documentOptionsModel) {
        this.documentOptionsModel = documentOptionsModel;
    }

    public void setDocumentService(ServiceAmount documentService) {
        this.documentService = documentService;
    }

    public void setDocumentTypesList(List<DocumentTypes> documentTypesList) {
        this.documentTypesList = documentTypesList;
    }

    public void setEstimatedDate(String estimatedDate) {
        this.estimatedDate = estimatedDate;
    }

    public void setExpressNegabaritPrice(Money expressNegabaritPrice) {
        this.expressNegabaritPrice = expressNegabaritPrice;
    }

    public void setExpressPrice(Money expressPrice) {
        this.expressPrice = expressPrice;
    }

    public void setForcedCargoFragilityByApi(boolean forcedCargoFragilityByApi) {
        this.forcedCargoFragilityByApi = forcedCargoFragilityByApi;
    }

    public void setFragileCargo(boolean fragileCargo) {
        this.fragileCargo = fragileCargo;
    }

    public void setFromBranchModelId(String fromBranchModelId) {
        this.fromBranchModelId = fromBranchModelId;
    }

    public void setFullInfoWasComplete(boolean fullInfoWasComplete) {
        this.fullInfoWasComplete = fullInfoWasComplete;
    }

    /**
     * The parameter is a boxed Double that is unboxed into a primitive field, so passing null
     * throws NullPointerException instead of clearing the price. The field starts at 0.0 until
     * this is called.
     */
    public void setHardPackagePrice(Double hardPackagePrice) {
        this.hardPackagePrice = hardPackagePrice;
    }

    public void setInsuranceChangeAllowed(boolean insuranceChangeAllowed) {
        this.insuranceChangeAllowed = insuranceChangeAllowed;
    }

    public void setInsuranceEnabled(boolean insuranceEnabled) {
        this.insuranceEnabled = insuranceEnabled;
    }

    public void setInsuranceLimitNotifyed(boolean insuranceLimitNotifyed) {
        this.insuranceLimitNotifyed = insuranceLimitNotifyed;
    }

    public void setInsurancePrice(double insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public void setInsuranceServiceAmount(InsurancePrice insuranceServiceAmount) {
        this.insuranceServiceAmount = insuranceServiceAmount;
    }

    public void setInsuranceValue(double insuranceValue) {
        this.insuranceValue = insuranceValue;
    }

    public void setIntakeAmount(Money intakeAmount) {
        this.intakeAmount = intakeAmount;
    }

    /**
     * This carries the same annotation as the intakeCalendar field. The calendar list is stored by
     * reference without copying.
     */
    @k_2
    public void setIntakeCalendar(ArrayList<DateTime> intakeCalendar) {
        this.intakeCalendar = intakeCalendar;
    }

    /**
     * This carries the same annotation as the intakeLocaleDateTime field and is stored as given,
     * including null.
     */
    @k_2
    public void setIntakeLocaleDateTime(DateTime intakeLocaleDateTime) {
        this.intakeLocaleDateTime = intakeLocaleDateTime;
    }

    public void setIntakePeriod(PeriodTime intakePeriod) {
        this.intakePeriod = intakePeriod;
    }

    public void setIntakeServiceAmount(ServiceAmount intakeServiceAmount) {
        this.intakeServiceAmount = intakeServiceAmount;
    }

    public void setIntakeServices(List<ServiceAmount> intakeServices) {
        this.intakeServices = intakeServices;
    }

    public void setKindOfTransportation(KindOfTransportation kindOfTransportation) {
        this.kindOfTransportation = kindOfTransportation;
    }

    /**
     * Boxed Double unboxed into a primitive double, so a null rate throws NullPointerException.
     * Until set, the rate reads as 0.0, so any conversion multiplying by it yields zero.
     */
    public void setKursTenge(Double kursTenge) {
        this.kursTenge = kursTenge;
    }

    public void setLegalFormTypesList(List<LegalFormTypes> legalFormTypesList) {
        this.legalFormTypesList = legalFormTypesList;
    }

    public void setLiquidCargo(boolean liquidCargo) {
        this.liquidCargo = liquidCargo;
    }

    /**
     * The method name says "Tarif" but it writes nonStandartHardPackagePrice. Its Double argument
     * is unboxed, so null throws NullPointerException.
     */
    public void setNonStandartTarifPrice(Double nonStandartHardPackagePrice) {
        this.nonStandartHardPackagePrice = nonStandartHardPackagePrice;
    }

    public void setOcrServiceList(List<OCRService> ocrServiceList) {
        this.ocrServiceList = ocrServiceList;
    }

    public void setPackageOptionsModel(PackageOptionsModel packageOptionsModel) {
        this.packageOptionsModel = packageOptionsModel;
    }

    public void setPackingServices(List<ServiceAmount> packingServices) {
        this.packingServices = packingServices;
    }

    public void setPayerConfirmAgreement(boolean payerConfirmAgreement) {
        this.payerConfirmAgreement = payerConfirmAgreement;
    }

    public void setPayerType(CounterpartyType payerType) {
        this.payerType = payerType;
    }

    public void setPickUpNight(boolean pickUpNight) {
        this.pickUpNight = pickUpNight;
    }

    public void setPickingOptionsModel(PickingOptionsModel pickingOptionsModel) {
        this.pickingOptionsModel = pickingOptionsModel;
    }

    public void setReceiveAtNight(boolean receiveAtNight) {
        this.receiveAtNight = receiveAtNight;
    }

    public void setReceiveToDepartment(boolean receiveToDepartment) {
        this.receiveToDepartment = receiveToDepartment;
    }

    /**
     * Writes the same receiverUrgently field as setReceiverUrgently. Whichever of the two is
     * called last decides the value.
     */
    public void setReceiveUrgently(boolean receiverUrgently) {
        this.receiverUrgently = receiverUrgently;
    }

    public void setReceiverAddressChecked(boolean receiverAddressChecked) {
        this.receiverAddressChecked = receiverAddressChecked;
    }

    public void setReceiverAuthorityNeeded(boolean receiverAuthorityNeeded) {
        this.receiverAuthorityNeeded = receiverAuthorityNeeded;
    }

    public void setReceiverAwningRequired(boolean receiverAwningRequired) {
        this.receiverAwningRequired = receiverAwningRequired;
    }

    public void setReceiverDepartment(Department receiverDepartment) {
        this.receiverDepartment = receiverDepartment;
    }

    public void setReceiverEntityContactPerson(String receiverEntityContactPerson) {
        this.receiverEntityContactPerson = receiverEntityContactPerson;
    }

    public void setReceiverEntityContactPhone(String receiverEntityContactPhone) {
        this.receiverEntityContactPhone = receiverEntityContactPhone;
    }

    public void setReceiverEntityContactPhoneAdditional(String receiverEntityContactPhoneAdditional) {
        this.receiverEntityContactPhoneAdditional = receiverEntityContactPhoneAdditional;
    }

    public void setReceiverEntityCountry(EntityCountry receiverEntityCountry) {
        this.receiverEntityCountry = receiverEntityCountry;
    }

    public void setReceiverEntityEmail(String receiverEntityEmail) {
        this.receiverEntityEmail = receiverEntityEmail;
    }

    public void setReceiverEntityInn(String receiverEntityInn) {
        this.receiverEntityInn = receiverEntityInn;
    }

    public void setReceiverEntityKPP(String receiverEntityKPP) {
        this.receiverEntityKPP = receiverEntityKPP;
    }

    public void setReceiverEntityOrganizationName(String receiverEntityOrganizationName) {
        this.receiverEntityOrganizationName = receiverEntityOrganizationName;
    }

    public void setReceiverEntityOrganizationOPF(String receiverEntityOrganizationOPF) {
        this.receiverEntityOrganizationOPF = receiverEntityOrganizationOPF;
    }

    public void setReceiverEntityPhone(String receiverEntityPhone) {
        this.receiverEntityPhone = receiverEntityPhone;
    }

    public void setReceiverFromKazakhstan(boolean receiverFromKazakhstan) {
        this.receiverFromKazakhstan = receiverFromKazakhstan;
    }

    public void setReceiverIndividual(boolean receiverIndividual) {
        this.receiverIndividual = receiverIndividual;
    }

    /**
     * The field is a boxed Long, so it starts as null, but this setter takes a primitive long.
     * Once called, it can never put the field back to null.
     */
    public void setReceiverIndividualDocumentDate(long receiverIndividualDocumentDate) {
        this.receiverIndividualDocumentDate = receiverIndividualDocumentDate;
    }

    public void setReceiverIndividualDocumentNumber(String receiverIndividualDocumentNumber) {
        this.receiverIndividualDocumentNumber = receiverIndividualDocumentNumber;
    }

    public void setReceiverIndividualDocumentSeries(String receiverIndividualDocumentSeries) {
        this.receiverIndividualDocumentSeries = receiverIndividualDocumentSeries;
    }

    public void setReceiverIndividualDocumentType(String receiverIndividualDocumentType) {
        this.receiverIndividualDocumentType = receiverIndividualDocumentType;
    }

    public void setReceiverIndividualEmail(String receiverIndividualEmail) {
        this.receiverIndividualEmail = receiverIndividualEmail;
    }

    public void setReceiverIndividualName(String receiverIndividualName) {
        this.receiverIndividualName = receiverIndividualName;
    }

    public void setReceiverIndividualPhone(String receiverIndividualPhone) {
        this.receiverIndividualPhone = receiverIndividualPhone;
    }

    public void setReceiverOpenCar(boolean receiverOpenCar) {
        this.receiverOpenCar = receiverOpenCar;
    }

    public void setReceiverSideLoad(boolean receiverSideLoad) {
        this.receiverSideLoad = receiverSideLoad;
    }

    public void setReceiverSpecialEquepment(boolean receiverSpecialEquepment) {
        this.receiverSpecialEquepment = receiverSpecialEquepment;
    }

    public void setReceiverType(CounterAgentType receiverType) {
        this.receiverType = receiverType;
    }

    /**
     * Shares its field with setReceiveUrgently, so both setters must stay pointed at
     * receiverUrgently to keep the urgent-receipt flag consistent.
     */
    public void setReceiverUrgently(boolean receiverUrgently) {
        this.receiverUrgently = receiverUrgently;
    }

    public void setReceiverWarehouse(WarehouseModel receiverWarehouse) {
        this.receiverWarehouse = receiverWarehouse;
    }

    public void setRfRfInsuranceState(RfRfInsuranceState rfRfInsuranceState) {
        this.rfRfInsuranceState = rfRfInsuranceState;
    }

    /**
     * The setter name drops the "is" prefix of the field isSealSelectedByUser.
     */
    public void setSealSelectedByUser(boolean isSealSelectedByUser) {
        this.isSealSelectedByUser = isSealSelectedByUser;
    }

    public void setSelectedPostition(int selectedPostition) {
        this.selectedPostition = selectedPostition;
    }

    public void setSendFromDepartment(boolean sendFromDepartment) {
        this.sendFromDepartment = sendFromDepartment;
    }

    public void setSenderAddressChecked(boolean senderAddressChecked) {
        this.senderAddressChecked = senderAddressChecked;
    }

    public void setSenderAuthorityNeeded(boolean senderAuthorityNeeded) {
        this.senderAuthorityNeeded = senderAuthorityNeeded;
    }

    public void setSenderAwningRequired(boolean senderAwningRequired) {
        this.senderAwningRequired = senderAwningRequired;
    }

    public void setSenderDepartment(Department senderDepartment) {
        this.senderDepartment = senderDepartment;
    }

    public void setSenderEntityContactPerson(String senderEntityContactPerson) {
        this.senderEntityContactPerson = senderEntityContactPerson;
    }

    public void setSenderEntityContactPhone(String senderEntityContactPhone) {
        this.senderEntityContactPhone = senderEntityContactPhone;
    }

    public void setSenderEntityContactPhoneAdditional(String senderEntityContactPhoneAdditional) {
        this.senderEntityContactPhoneAdditional = senderEntityContactPhoneAdditional;
    }

    public void setSenderEntityCountry(EntityCountry senderEntityCountry) {
        this.senderEntityCountry = senderEntityCountry;
    }

    public void setSenderEntityEmail(String senderEntityEmail) {
        this.senderEntityEmail = senderEntityEmail;
    }

    public void setSenderEntityInn(String senderEntityInn) {
        this.senderEntityInn = senderEntityInn;
    }

    public void setSenderEntityKPP(String senderEntityKPP) {
        this.senderEntityKPP = senderEntityKPP;
    }

    public void setSenderEntityOrganizationName(String senderEntityOrganizationName) {
        this.senderEntityOrganizationName = senderEntityOrganizationName;
    }

    public void setSenderEntityOrganizationOPF(String senderEntityOrganizationOPF) {
        this.senderEntityOrganizationOPF = senderEntityOrganizationOPF;
    }

    public void setSenderFromKazakhstan(boolean senderFromKazakhstan) {
        this.senderFromKazakhstan = senderFromKazakhstan;
    }

    public void setSenderIndividual(boolean senderIndividual) {
        this.senderIndividual = senderIndividual;
    }

    /**
     * Unlike the receiver's date, the sender's date is a primitive long, so "not set" reads as 0
     * rather than null.
     */
    public void setSenderIndividualDocumentDate(long senderIndividualDocumentDate) {
        this.senderIndividualDocumentDate = senderIndividualDocumentDate;
    }

    public void setSenderIndividualDocumentNumber(String senderIndividualDocumentNumber) {
        this.senderIndividualDocumentNumber = senderIndividualDocumentNumber;
    }

    public void setSenderIndividualDocumentSeries(String senderIndividualDocumentSeries) {
        this.senderIndividualDocumentSeries = senderIndividualDocumentSeries;
    }

    public void setSenderIndividualDocumentType(String senderIndividualDocumentType) {
        this.senderIndividualDocumentType = senderIndividualDocumentType;
    }
}
