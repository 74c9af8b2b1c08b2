/*
 * Holds the whole state of a freight price calculator form and turns it into the objects that
 * pricing and ordering requests need. An instance comes from one of five sources: the no-arg
 * constructor through setDefParams, the factories createFromCargoInfoModel and
 * createFromTemplateObject, a Parcel whose field order writeToParcel fixes, or read, which loads a
 * private file that save fills with Jackson JSON inside a Java object stream. Derived getters
 * total weight, volume and prices in roubles or tenge, and validity checks cover each form step.
 * getActiveServices, createSinglePayerOCRServiceList and the SelectPayerServiceModel table,
 * filtered by matchService, track which services are ordered and who pays for each.
 */
package ru.qualalio.android.data.models;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.ArrayList;
import java.util.Arrays;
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
import android.content.Context;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.api.PriceCalculationUtils;
import ru.qualalio.android.data.ServiceAssignment;
import ru.qualalio.android.data.template.Common;
import ru.qualalio.android.data.template.Delivery;
import ru.qualalio.android.data.template.IdentityCard;
import ru.qualalio.android.data.template.Insurance;
import ru.qualalio.android.data.template.Moving;
import ru.qualalio.android.data.template.Payments;
import ru.qualalio.android.data.template.PickUp;
import ru.qualalio.android.data.template.Receiver;
import ru.qualalio.android.data.template.Sender;
import ru.qualalio.android.data.template.Services;
import ru.qualalio.android.data.template.TemplateObject;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.CargoModel;
import ru.qualalio.android.db.models.ReceiverBranchModel;
import ru.qualalio.android.db.models.ReceiverModel;
import ru.qualalio.android.db.models.SenderModel;
import ru.qualalio.android.db.models.ServicesModel;
import ru.qualalio.android.enumType.TransportationTypeUid;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.DocumentValidationHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.PriceCalculatorDataHelper;
import ru.qualalio.android.helper.ServiceAmountHelper;
import ru.qualalio.android.helper.ServiceUtils;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.CargoCounterParts;
import ru.qualalio.android.network.model2.response.CargoPlaces;
import ru.qualalio.android.network.model2.response.CargoTransportation;
import ru.qualalio.android.network.model2.response.ContactInformationTypes;
import ru.qualalio.android.network.model2.response.CounterPartContactInformation;
import ru.qualalio.android.network.model2.response.CounterPartDocuments;
import ru.qualalio.android.network.model2.response.CounterPartIndividualEnterpreneur;
import ru.qualalio.android.network.model2.response.CounterPartLegal;
import ru.qualalio.android.network.model2.response.CounterPartLegalPersons;
import ru.qualalio.android.network.model2.response.CounterPartPerson;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;

/**
 * State of the price calculator: cargo, services, prices and the order's counterparties.
 *
 * Calculator form state carried between screens as a Parcelable. The Parcel constructor reads
 * fields back in a fixed order with no names or tags, so the writing side must emit the same
 * fields in the same order and encoding.
 *
 * Holds the price calculator's form state; selectPayerServiceModels is rebuilt wholesale by
 * configureAfterLoadPrice rather than updated in place.
 *
 * Calculator form state: transport kind, services with their payers, insurance, package, pick-up
 * and delivery options, and the contacts of sender, receiver, third party and author. It is a
 * Parcelable and is read back from a private file as JSON.
 *
 * Parcelable container for the whole price-calculator form. writeToParcel emits fields in one
 * fixed order, and a Parcel is read back strictly in the order it was written. Any field added,
 * removed or moved here must be mirrored on the reading side, or every later value will be read
 * from the wrong position.
 *
 * Mutable calculator state: cargo lines, counterparties, selected services and the prices returned
 * for them. Most fields start null; only the lists, authorType, isPaymentDivided,
 * insuranceChangeAllowed, transportationTypeAuto and beforeTransferTime carry non-null defaults.
 */
public class PriceCalculatorData implements Parcelable {


    /**
     * RU is the fallback used when a side's country is null.
     * These are the two country values for sender and receiver entities. Both fields stay null
     * until their setters are called.
     */
    public enum EntityCountry {
        /**
         * Entity countries travel in the Parcel as name() strings and come back through valueOf.
         * Renaming RU or KZ therefore makes valueOf throw IllegalArgumentException for a Parcel
         * written with the old name. getInnLabelStringResource picks the BIN label only for KZ.
         */
        RU,
        KZ
    }

    /**
     * Override for insurance on routes within Russia. The field defaults to NOT_USED, so neither
     * forced setting applies until one is chosen.
     * There are three states: FORCE_ENABLED and FORCE_DISABLED pin the insurance choice, and
     * NOT_USED means this rule does not apply.
     */
    public enum RfRfInsuranceState {
        /**
         * Принудительное включение страховки для рфрф.
         */
        FORCE_ENABLED,
        /**
         * Принудительное отключение страховки для рфрф.
         */
        FORCE_DISABLED,
        /**
         * Не используется.
         */
        NOT_USED
    }


    private static final String BRANCH_MOSCOW_UID = "b473ce9f-dd68-44ea-a4b2-4cb63b6e970d";
    private static final String BRANCH_ST_PETERSBURG_UID = "64adbe2c-a185-11dc-a911-000a5e19ccb4";

    /**
     * Currency ids for the two countries. getCheckedDeclaredAmount writes the same two strings
     * directly: it picks the KZ one when exactly one address is in Kazakhstan and the RU one
     * otherwise. A change here must be mirrored there.
     */
    public static final String CURRENCY_KZ = "5ee5745d-8a3c-11e6-80c3-00155d668927";
    public static final String CURRENCY_RU = "6bc73ea8-a8b6-11dc-adc5-0017085a0478";

    /**
     * Вид передачи груза - true - Сухопутный транспорт, false - Авиа
     */
  private boolean transportationTypeAuto = true;

    /**
     * Branch ids grouped under Moscow. They are compared as strings, so a numeric id must be added
     * in the same text form.
     * Arrays.asList returns a fixed-size list, so ids cannot be added or removed at runtime; a new
     * id means changing this literal.
     */
    private static final List<String> MOSCOW_BRANCH_IDS = Arrays.asList("446","61329","247875","492","128045","110925","457");


    public static final int THIRD_PERSON_TYPE_INDIVIDUAL = 1;
    public static final int THIRD_PERSON_TYPE_ENTITY = 2;
    public static final int THIRD_PERSON_TYPE_ENTERPRENEUR = 3;

    /**
     * Name of the private file in the app's files directory. save, read and remove spell the same
     * name as a literal, so renaming the file means changing all four places.
     */
    public static final String FILE_NAME = "PriceCalculatorData";

    /**
     * Android calls this creator to rebuild the object. createFromParcel hands the Parcel to the
     * Parcel constructor, which reads every field in the order writeToParcel wrote them; newArray
     * only allocates an empty typed array.
     */
    public static final Parcelable.Creator<PriceCalculatorData> CREATOR = new Parcelable.Creator<PriceCalculatorData>() {
        @Override
        public PriceCalculatorData createFromParcel(Parcel parcel) {
            return new PriceCalculatorData(parcel);
        }

        @Override
        public PriceCalculatorData[] newArray(int size) {
            return new PriceCalculatorData[size];
        }
    };

    /**
     * Document labels, paired by position with documentsIdsArray. The template importers look an
     * id up there and take the label at the same index. getCounterPart later matches the stored
     * label, ignoring case, against the names in documentTypesList, so these strings must equal
     * the API names before a document type is attached.
     */
    private static final String[] documentsArray = {
            "Паспорт гражданина РФ",
            "Водительское удостоверение",
            "Паспорт иностранного гражданина",
            "Разрешение на временное проживание",
            "Вид на жительство",
            "Заграничный паспорт",
            "Удостоверение беженца",
            "Временное удостоверение личности гражданина РФ",
            "Свидетельство о предоставлении временного убежища на территории РФ",
            "Паспорт моряка",
            "Свидетельство о рассмотрении ходатайства о признании беженцем",
            "Военный билет"
    };
    /**
     * Ids matching documentsArray by index: the first label maps to 10, the second to 3. The ids
     * are not in sorted order, so the array index cannot stand in for the id itself.
   * Ids in display order; 10 comes first, so index 0 maps to id 10, not to 1. Reorder only
   * together with any array that is indexed in step with this one.
     */
    private static final Integer[] documentsIdsArray = {10, 3, 1, 2, 4, 5, 6, 7, 8, 9, 11, 12};
    /**
     * Legal-form prefixes, each ending in a space. getRecipientPrefixArray returns this very
     * array, so a caller that writes into it changes the prefixes for every instance in the
     * process.
     */
    private static final String[] recipientPrefixArray = {
            "ООО ",
            "ИП ",
            "АНО ",
            "АО ",
            "АОУ ВПО ",
            "ГАУК ",
            "ГОБУ ",
            "ГОУ ВПО ",
            "ГП ",
            "ГУ ",
            "ГУЗ ",
            "ГУП ",
            "ДОАО ",
            "ЗАО ",
            "КГБУЗ ",
            "КТ ",
            "МАОУ ",
            "МБУК ",
            "МКП ",
            "МУП ",
            "НАО ",
            "НОУ ВПО ",
            "ОАО ",
            "ОДО ",
            "ОПФ ",
            "ПАО ",
            "ПК ",
            "ПТ ",
            "СООО ",
            "СПК ",
            "ТДО ",
            "ТОО ",
            "УП ",
            "ФБУ ",
            "ФБУЗ ",
            "ФГАОУ ВПО ",
            "ФГБОУ ВПО ",
            "ФГБУ ",
            "ФГУП ",
            "ФКП ",
            "ФКУ ",
            "ФС ГАОУ ",
            "ЧНОУ ВПО ",
            "ЧП "
    };
    /**
     * Payer labels in the order sender, receiver, third party. getAuthorTypeString returns the
     * same three strings for the matching CounterpartyType values.
     */
    private static final String[] payerTypeArray =
            {"Отправитель", "Получатель", "Третье лицо"};
    // Страхование РФ-РФ

    /**
     * Starts as NOT_USED, so insurance follows its normal rules until an override is set.
     * Starts as NOT_USED. The Parcel constructor replaces it only when a non-empty state name was
     * written.
     * Defaults to NOT_USED, so it is non-null unless set to null. writeToParcel still guards the
     * null case and writes a null string.
     * Insurance forcing is off by default; only FORCE_ENABLED or FORCE_DISABLED override the
     * user's choice.
     */
    private RfRfInsuranceState rfRfInsuranceState = RfRfInsuranceState.NOT_USED;
    // Позиции груза

    /**
     * Created empty rather than null, so code can add cargo and packing items without a null
     * check.
     * Initialized to an empty list so field access needs no null check, until a Parcel read
     * assigns a possibly null list.
     */
    private List<CargoDataModel> cargoDataModels = new ArrayList<>();
    /**
     * Packing options as priced by the API, with isChecked marking the chosen ones.
     * getPackagingServicesPrice, getActiveServices and getSum read only checked entries.
     * updatePackingServices swaps in a new list while copying over earlier check marks.
     * setSealSelected and hasActivePackingService iterate it directly and need it non-null.
     */
    private List<ServiceAmount> packingServices = new ArrayList<>();

    /**
     * Boxed Boolean, so null stands apart from false and means the payment split has not been
     * chosen.
     * Boxed so that "not chosen yet" (null) can be told apart from true and false. writeToParcel
     * writes this value twice in different encodings.
     */
  private Boolean isPaymentDivided = Boolean.FALSE;
  /**
   * The party that placed the order. getAuthorName and getAuthorTypeString switch on it, and
   * isPaymentInfoComplete treats a non-null value as the chosen payer. The Parcel constructor sets
   * it to null when its presence byte is 0, and both switches need it non-null.
   */
  private CounterpartyType authorType = CounterpartyType.SENDER;
    //Стоимость услуг
  private double hardPackagePrice = 0.0;

    /**
     * Доступные услуги инфо о местах забора.
     * Услуги от отправителя
     */
  private List<ServiceAmount> intakeServices = new ArrayList<>();
    /**
     * Доступные услуги инфо о местах доставки.
     * Услуги до получателя
     */
  private List<ServiceAmount> deliveryServices = new ArrayList<>();

    private int autoDaysMax;
    private int aviaDaysMax;

    /**
     * OCR - услуги.
     */
  private List<OCRService> ocrServiceList = new ArrayList<>();
  /**
   * Document types from the API. getCounterPart picks the one whose name equals the party's stored
   * document label, ignoring case; with no match the document goes out without a type.
   */
  private List<DocumentTypes> documentTypesList = new ArrayList<>();
    //Формы организаций

  private List<LegalFormTypes> legalFormTypesList = new ArrayList<>();
    //Можно ли менять страхование
    /**
     * The JSON name is given explicitly, so the serialized key stays fixed whatever the getter is
     * called.
     * The explicit JSON name ties this field to the key "insuranceChangeAllowed" in Jackson
     * serialization, independent of accessor naming.
     * Pins the JSON key so Jackson does not derive a different property name from the boolean
     * accessor.
     * The explicit JSON name keeps the serialized key fixed if the field is renamed.
     */
    @JsonProperty("insuranceChangeAllowed")
  private boolean insuranceChangeAllowed = true;
  /**
   * Read only by getHourToGiveDateWithDepartmentTransferTime. While true, a base date that is not
   * today after the transfer hour gets a hand-over hour two hours before the department's transfer
   * time; in every other case it is two hours after.
   */
  private boolean beforeTransferTime = true;
    //Груз проверяется на габариты
    //Параметры груза
  private boolean cargoWithGabarits = false;
    // пломба выбрана пользователем
  private boolean isSealSelectedByUser = false;
  /**
   * When non-null, getDeliveryPRRServices returns this list unchanged; while null, that getter
   * builds the list from the checked delivery services. It is the first value in the Parcel, and
   * createTypedArrayList gives null back for a list written as null.
   */
  private List<Service> deliveryPrrServices = null;
    //Дополнительные услуги


    /**
     * Public and mutable, so callers may replace or modify the list outside this class.
     * Public field written with writeTypedList, so its element type must be Parcelable.
     */
    public List<SelectPayerServiceModel> selectPayerServiceModels;

    /**
     * Template name carried in the Parcel. save clears it and templateId while serialising, so the
     * saved JSON never holds them and read returns an object without a template.
     */
    private String templeteName;
    /**
     * Boxed Long so "no template" can be told apart from id 0. It is parcelled with a presence
     * byte.
     * Boxed and nullable. It is written behind a presence byte so that null survives the round
     * trip.
     */
    private Long templateId;


    /**
     * Boxed so an absent night price differs from a zero price. It is parcelled with a presence
     * byte.
     * This is a boxed Double, so null means no night price has been received, as distinct from a
     * price of zero.
     */
    private Double transportationAtNightPrice;
    private boolean fullInfoWasComplete;


    /**
     * Availability flags derived in setDefParams: avia is available when aviaPrice is non-null,
     * auto when both autoPrice and autoNegabaritPrice are. A fresh object has neither.
     */
    private boolean transportationTypeAviaAvalable;
    private boolean transportationTypeAutoAvalable;
    // Стоимость застрахованного груза

    /**
     * Страхуемая стоимость.
     */
    private double insuranceValue;
    private boolean fragileCargo;
    //хрупкость груза, заданная api
    private boolean forcedCargoFragilityByApi;
    //Жидкий груз


    private boolean liquidCargo;

    /**
     * Insurance price as returned. getCheckedDeclaredAmount takes its rouble amount as the
     * declared value. getSum adds that amount when insurance is enabled and the amounts list is
     * not empty, and getActiveServices includes it when insurance is enabled.
     */
    private InsurancePrice insuranceServiceAmount;
    /**
     * Стоимость страхования.
     */
    private double insurancePrice;
    /**
     * Страхование включено.
     * Like every boolean flag here, this is a primitive and starts as false, so "not chosen" and
     * "chosen false" cannot be told apart.
     */
    private boolean insuranceEnabled;
    private boolean insuranceLimitNotifyed;
    /**
     * Base pick-up price. getTakePrice adds the night price only when this is non-zero, so a zero
     * base also hides the night surcharge. With 500 here, pickUpNight set and a night price of
     * 200, it returns 700.
     */
    private double takePrice;
    /**
     * Base delivery price under the same rule: getDeliverPrice returns 0 for a zero base even at
     * night. Otherwise it adds the night price when receiveAtNight is set.
     */
    private double deliverPrice;
    //Отправка со склада

    /**
     * Отправить из отделения.
     */
    private boolean sendFromDepartment; //Отправитель с отделения
    //Получение на складе
    /**
     * Получить в отделение.
     */
    private boolean receiveToDepartment; //Получатель на отделение
    private boolean senderSideLoad; //Требуется услуга погрузки трал отправитель
    //Тент на машину забора
    private boolean senderAwningRequired; //Требуется опция машина с тентом отправитель
    private boolean senderUrgently; //Срочный забор опции отправитель
    //Необходимость подачи тента
    private boolean receiverAwningRequired; //Требуется опция машина с тентом получатель
    //Необходимость боковой загрузки
    private boolean receiverSideLoad; //Требуется услуга погрузки трал получатель
    //Срочное получение
    private boolean receiverUrgently; //Срочная доставка опции получатель
    //Идентификатор филиала отправления
    private String fromBranchModelId;
    private String toBranchModelId;
    //Отправитель
    private long senderSendingDate;
    //Забор ночью
    private boolean pickUpNight;
    private String senderAddress;
    private String receiverAddress;
    /**
     * Warehouse where the sender hands the cargo in. isAddressesInfoCanContinue needs it when
     * sendFromDepartment is true, and release calls its own release before dropping the reference.
     */
    private WarehouseModel senderWarehouse;
    //Склад получателя
    private WarehouseModel receiverWarehouse;
    //Отправитель - физик

    private boolean senderIndividual;
    private boolean senderAuthorityNeeded;
    //Физическое лицо
    /**
     * Имя отправителя физика.
     */
    private String senderIndividualName;
    /**
     * Телефон отправителя физика.
     */
    private String senderIndividualPhone;
    private String senderIndividualEmail;
    /**
     * Серия отправителя физика.
     */
    private String senderIndividualDocumentSeries;
    /**
     * Номер отправителя физика.
     */
    private String senderIndividualDocumentNumber;
    /**
     * тип отправителя физика.
     */
    private String senderIndividualDocumentType;
    /**
     * Дата выдачи отправителя физика.
     * Primitive long, unlike the receiver, third-party and author document dates, which are
     * nullable Longs. It is written without a presence byte, so it can never be null after
     * reading.
     * A primitive long that defaults to 0 when no document date was entered.
     */
    private long senderIndividualDocumentDate;
    //Отправитель - юрик
    //Юрлицо

    /**
     * ИНН отправителя юрика.
     */
    private String senderEntityInn;
    //Форма собственности
    /**
     * Организационно-правовая форма отправителя юрика.
     */
    private String senderEntityOrganizationOPF;
    /**
     * КПП отправителя юрика.
     */
    private String senderEntityKPP;
    /**
     * Наименование отправителя юрика.
     */
    private String senderEntityOrganizationName;
    /**
     * Контактное лицо отправителя юрика.
     */
    private String senderEntityContactPerson;
    /**
     * Телефон контактного лица отправителя юрика.
     */
    private String senderEntityContactPhone;
    /**
     * Дополнительный телефон контактного лица отправителя юрика.
     */
    private String senderEntityContactPhoneAdditional;
    /**
     * почта контактного лица отправителя юрика.
     */
    private String senderEntityEmail;
    //Получатель - физик
    //Получатель

    /**
     * Имя получателя физика.
     * Получатель
     */
    private String receiverIndividualName;
    /**
     * Телефон получателя физика.
     */
    private String receiverIndividualPhone;
    private String receiverIndividualEmail;
    /**
     * Серия получателя физика.
     */
    private String receiverIndividualDocumentSeries;
    /**
     * Номер получателя физика.
     */
    private String receiverIndividualDocumentNumber;
    /**
     * тип получателя физика.
     */
    private String receiverIndividualDocumentType;
    /**
     * Boxed Long, unlike senderIndividualDocumentDate, so a missing receiver document date is null
     * rather than 0.
     * Boxed, unlike senderIndividualDocumentDate, so a missing date is null rather than 0. The
     * Parcel encodings differ accordingly: a presence byte here, a bare long for the sender.
     * Дата выдачи получателя физика.
     */
    private Long receiverIndividualDocumentDate;
    private boolean receiverAuthorityNeeded;

    private boolean receiverIndividual;
    //Получатель - юрик
    /**
     * ИНН получателя юрика.
     */
    private String receiverEntityInn;
    //Форма собственности
    /**
     * Организационно-правовая форма получателя юрика.
     */
    private String receiverEntityOrganizationOPF;
    /**
     * КПП получателя юрика.
     */
    private String receiverEntityKPP;
    /**
     * Наименование получателя юрика.
     */
    private String receiverEntityOrganizationName;
    /**
     * Контактное лицо получателя юрика.
     */
    private String receiverEntityContactPerson;
    /**
     * Телефон контактного лица получателя юрика.
     */
    private String receiverEntityContactPhone;
    /**
     * Дополнительный телефон контактного лица получателя юрика.
     */
    private String receiverEntityContactPhoneAdditional;
    /**
     * почта контактного лица получателя юрика.
     */
    private String receiverEntityEmail;
    /**
     * Телефон получателя юрика.
     */
    private String receiverEntityPhone;
    //Плательщик

    private CounterpartyType payerType;
    //Плательщик
    private boolean singlePayer;
    private boolean payerConfirmAgreement;

    /**
     * Контакты третьего лица.
     * инн третей компании
     * Третье лицо
     */
    private String thirdEntityInn;
    /**
     * кпп третей компании
     */
    private String thirdPayerEntityKpp;
    /**
     * оргформа третей компании
     */
    private String thirdEntityOrganizationOPF;
    /**
     * Наименование третей компании
     */
    private String thirdEntityOrganizationName;
    /**
     * кочтактное лицо третей компании
     */
    private String thirdEntityContactPerson;
    /**
     * контактный номер третьей компании
     */
    private String thirdEntityContactPhone;
    /**
     * вотоной контакный номер третьей компании
     */
    private String thirdEntityContactPhoneAdditional;
    /**
     * эмейл третей компании
     */
    private String thirdEntityEmail;
    /**
     * имя третьего физика
     */
    private String thirdIndividualName;
    /**
     * имейл третьего физика
     */
    private String thirdPayerIndividualEmail;
    /**
     * телефона третьего физика
     */
    private String thirdIndividualPhone;
    // Вид документа, Здесь будет код документа
    /**
     * тип документа третьего физика
     */
    private String thirdIndividualDocumentType;
    /**
     * серия документа третьего физика
     */
    private String thirdIndividualDocumentSeries;
    /**
     * номер документа третьего физика
     */
    private String thirdIndividualDocumentNumber;
    /**
     * Null when the third party's document date is unknown.
     * дата выдачи документа третьего физика
     * This is kept as Long so that "not entered" (null) can be told apart from a date of 0.
     */
    private Long thirdIndividualDocumentDate;
    private boolean thirdIndividual;
    private boolean thirdIndividualProxyRequre;

    /**
     * Контактные данные автора
     * <p>
     * Инн
     * Данные юр. лица
     */
    private String authorEntityInn;
    /**
     * КПП
     */
    private String authorEntityKpp;
    /**
     * Организационно-правовая форма
     */
    private String authorEntityOrganizationOPF;
    /**
     * Наименование компании
     */
    private String authorEntityOrganizationName;
    /**
     * Контактное лицо
     */
    private String authorEntityContactPerson;
    /**
     * Телефон
     */
    private String authorEntityContactPhone;
    /**
     * Дополнительный номер телефона
     */
    private String authorEntityContactPhoneAdditional;
    /**
     * Мейл
     */
    private String authorEntityEmail;
    /**
     * имя физика
     * Данные физлица
     */
    private String authorIndividualName;
    /**
     * мейл физика
     */
    private String authorIndividualEmail;
    /**
     * номер физика
     */
    private String authorIndividualPhone;
    /**
     * тип документа физика
     */
    private String authorIndividualDocumentType;
    /**
     * серин документа физика
     */
    private String authorIndividualDocumentSeries;
    /**
     * номер документа физика
     */
    private String authorIndividualDocumentNumber;
    /**
     * дата выдачи документа
     */
    private Long authorIndividualDocumentDate;
    /**
     * Picks which author fields isAuthorInfoValid checks: the individual ones when true, the
     * entity ones when false.
     */
    private boolean authorIndividual;
    //Проверены ли адреса отправителя/получателя

    /**
     * Explicit JSON names keep these keys stable; a boolean getter named isX could otherwise
     * change the key Jackson derives.
     * Служебные данные
     */
    @JsonProperty("senderAddressChecked")
    private boolean senderAddressChecked;
    @JsonProperty("receiverAddressChecked")
    private boolean receiverAddressChecked;
    //Номер выбранного элемента

    private int selectedPostition;
    //Модели городов

    private TownModel cityFromModel;
    private TownModel cityToModel;
    //Параметры перевозки

    private boolean isTengeOnly;
    /**
     * Stored tenge rate, where 0 means none and getTengeRate uses its built-in fallback. The
     * no-arg constructor stores that fallback here through setDefParams, so a fresh object has a
     * non-zero rate.
     */
    private double kursTenge;

    private boolean receiveAtNight;


    private boolean senderSpecialEquepment;
    private boolean receiverSpecialEquepment;
    private boolean receiverOpenCar;
    private boolean senderOpenCar;
    // Наименование груза
    private String cargoName;
    private String aviaError;
    // Ошибка груза
    private String cargoError;
    private boolean isStandartHardPackage;
    //Время забора

    private PeriodTime intakePeriod;
    private boolean dateIntakeChosen;
    /**
     * Intake date as text for DateHelper.parseDate. getCargo derives the hand-over date from it
     * and getActiveServices puts it into the intake parameters. updateIntakeServices ticks the
     * day-to-day intake option only when this date is today.
     */
    private String dateIntake;
    private String calculateIntakeDate;
    private boolean senderFromKazakhstan;
    private boolean receiverFromKazakhstan;

    private boolean bothAddressFromKazakhstan;
    private boolean oneAddressFromKazakhstan;

    @JsonProperty("isSenderAddress")
    private boolean isSenderAddress;
    @JsonProperty("isReceiverAddress")
    private boolean isReceiverAddress;

    /**
     * услуга забора
     */
    private ServiceAmount intakeServiceAmount;
    /**
     * Услуга доставки
     */
    private ServiceAmount deliveryServiceAmount;

    /**
     * Counterparty objects attached to the order. getCargoCounterParts puts all three into the
     * cargo, and getCounterPartByPayerType picks one by payer type for OCR services. Any of them
     * may be null.
     */
    private CounterPart counterPartSender;
    private CounterPart counterPartReceiver;
    private CounterPart counterPartThirdPart;
    private CargoIntake cargoIntake;
    private CargoDelivery cargoDelivery;
    //Данные о документах

    @JsonProperty("documentService")
    private ServiceAmount documentService;
    /**
     * Additional days for avia
     * Extra avia days start at zero, so they add nothing until set.
     */
    private int additionalDaysAvia = 0;
    /**
     * Additional days for auto
     * Extra auto days start at zero in the same way.
     */
    private int additionalDaysAuto = 0;
    //Расчетная дата

    private String estimatedDate;
    /**
     * Hard package prices. getHardPackeagePrice returns the standard one when
     * isStandartHardPackage is true and the non-standard one otherwise. Their setters take Double
     * and unbox it, so null throws.
     */
    private double nonStandartHardPackagePrice;
    private double standartHardPackagePrice;
    private Branch fromBranch;
    private Branch toBranch;
    /**
     * Chosen departments, where null means the default one according to isDefaultDepartmentFrom
     * and isDefaultDepartmentTo. getActiveServices adds shipping only when both are set, and
     * getSum compares their branch UIDs. getHourToGiveDateWithDepartmentTransferTime needs the
     * sender's to be non-null.
     */
    private Department senderDepartment, receiverDepartment;
    /**
     * getAdditionalPrice returns 0 while this is null, and createServiceTransportation substitutes
     * an empty KindOfTransportation for null.
     */
    private KindOfTransportation kindOfTransportation;

    /**
     * Additional price A
     * Null until set through its setter; it has no default amount.
     */
    private Money additionalPriceA;
    /**
     * Additional price B
     */
    private Money additionalPriceB;
    //Даты забора

    @JsonIgnore
    private ArrayList<DateTime> intakeCalendar;

    @JsonIgnore
    private DateTime intakeLocaleDateTime;

    @JsonIgnore
    private ArrayList<DateTime> transportationCalendar;

    /**
     * Auto prices, base and negabarit. getSum takes the negabarit one when any cargo line is
     * oversize for auto, and getNonGabaritPriceMoney returns the difference. setDefParams marks
     * auto available only when both are set.
     */
    private Money autoPrice;
    private Money autoNegabaritPrice;

    /**
     * Avia prices in the same roles. Avia counts as available as soon as aviaPrice is set,
     * whatever aviaNegabaritPrice holds.
     */
    private Money aviaPrice;
    private Money aviaNegabaritPrice;


    /**
     * Each party's kind: person, legal entity or sole proprietor. isSenderInfoValid and
     * isReceiverInfoValid switch on these and return false while they are null. getCounterPart
     * builds its block from them, and they travel in the Parcel as GUID strings.
     */
    private CounterAgentType senderType;
    private CounterAgentType receiverType;
    private CounterAgentType thirdPartType;
    private CounterAgentType authorPartType;

    /**
     * Страна отправителя и получателя
     * This is null by default. It is set only through setSenderEntityCountry.
     */
    private EntityCountry senderEntityCountry;
    /**
     * Null means unset. getReceiverInnLabelResource and getSenderInnLabelResource then fall back
     * to RU, and isEdited counts any non-null country as an edit.
     */
    private EntityCountry receiverEntityCountry;
    // Параметры услуг

    /**
     * Опции упаковки заказа
     */
    private PackageOptionsModel packageOptionsModel;
    /**
     * Опции забора
     */
    private PickingOptionsModel pickingOptionsModel;
    /**
     * Опции до получателя
     */
    private DeliveryOptionsModel deliveryOptionsModel;
    /**
     * Опции отправки документов
     */
    private DocumentOptionsModel documentOptionsModel;

    /**
     * getSum adds the intake and delivery amounts when isSenderAddress or isReceiverAddress is
     * true and express is not active.
     */
    private Money intakeAmount;
    private Money deliveryAmount;

    /**
     * isTransportationTypeExpress needs the uid to equal EXPRESS and the type to be active.
     * getExpressServices and getSum's regular test compare the uid only, and getSum treats null as
     * regular.
     */
    private TransportationType transportationType;
    private boolean isTransportTypeSelectedByUser;

    /**
     * Express prices. getSum adds expressPrice when auto transport is express, and
     * getExpressPriceFixedTenge converts it when isTengeOnly is set.
     */
    private Money expressPrice;
    private Money expressNegabaritPrice;

    /**
     * Rebuilds the object from a Parcel by reading every value in exactly the order writeToParcel
     * wrote it. There are no names or tags, so one missing or extra read shifts every later value.
     * Lists come back through their CREATORs, and nested objects through readParcelable or
     * readSerializable with the class's loader.
     */
    public PriceCalculatorData(Parcel in) {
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
        // createTypedArrayList returns null for a list written as null. So deliveryPrrServices and
        // the other lists read below can be null after restoring, even though the field
        // initializers give empty lists.
        deliveryPrrServices = in.createTypedArrayList(Service.CREATOR);
        selectPayerServiceModels = in.createTypedArrayList(SelectPayerServiceModel.CREATOR);
        templeteName = in.readString();
        // Each nullable number is preceded by a presence byte. A 0 means null and nothing follows;
        // any other value means the number follows.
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
        // Booleans are single bytes, and any non-zero byte reads as true.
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
        // Three-state byte: 0 gives null, 1 gives true, 2 gives false. The same field is read
        // again near the end of the Parcel in two-state form, and that later value is the one that
        // remains.
        byte tmpIsPaymentDivided = in.readByte();
        isPaymentDivided = tmpIsPaymentDivided == 0 ? null : tmpIsPaymentDivided == 1;
        senderAuthorityNeeded = in.readByte() != 0;
        senderIndividualName = in.readString();
        senderIndividualPhone = in.readString();
        senderIndividualEmail = in.readString();
        senderIndividualDocumentSeries = in.readString();
        senderIndividualDocumentNumber = in.readString();
        senderIndividualDocumentType = in.readString();
        // Read as a bare long with no presence byte, matching the primitive field and
        // writeToParcel.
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
        if (in.readByte() == 0) {
            payerType = null;
        } else {
            // CounterpartyType travels as its id, and getById turns it back into the type.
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
        // From here most network model values travel as Java Serializable. Branch, Department,
        // Money and the option models must therefore stay Serializable, and each cast must match
        // what writeToParcel wrote in that slot.
        fromBranch = (Branch) in.readSerializable();
        toBranch = (Branch) in.readSerializable();
        senderDepartment = (Department) in.readSerializable();
        receiverDepartment = (Department) in.readSerializable();
        kindOfTransportation = (KindOfTransportation) in.readSerializable();
        additionalPriceA = (Money) in.readSerializable();
        additionalPriceB = (Money) in.readSerializable();
        intakeCalendar = (ArrayList<DateTime>) in.readSerializable();
        intakeLocaleDateTime = (DateTime) in.readSerializable();
        transportationCalendar = (ArrayList<DateTime>) in.readSerializable();
        autoPrice = (Money) in.readSerializable();
        autoNegabaritPrice = (Money) in.readSerializable();
        aviaPrice = (Money) in.readSerializable();
        aviaNegabaritPrice = (Money) in.readSerializable();
        // Counterparty kinds come back from their GUID strings. A null string, written for a null
        // kind, is passed to valueByGuid as it is.
        senderType = CounterAgentType.valueByGuid(in.readString());
        receiverType = CounterAgentType.valueByGuid(in.readString());
        thirdPartType = CounterAgentType.valueByGuid(in.readString());
        authorPartType = CounterAgentType.valueByGuid(in.readString());
        isPaymentDivided = in.readByte() != 0;
        // An empty or null name leaves the country at its default of null. A non-empty name that
        // matches no constant makes valueOf throw IllegalArgumentException.
        final String senderCountryName = in.readString();
        if (!TextUtils.isEmpty(senderCountryName)) {
            senderEntityCountry = EntityCountry.valueOf(senderCountryName);
        }
        final String receiverCountryName = in.readString();
        if (!TextUtils.isEmpty(receiverCountryName)) {
            receiverEntityCountry = EntityCountry.valueOf(receiverCountryName);
        }

        packageOptionsModel = (PackageOptionsModel) in.readSerializable();
        pickingOptionsModel = (PickingOptionsModel) in.readSerializable();
        deliveryOptionsModel = (DeliveryOptionsModel) in.readSerializable();
        documentOptionsModel = (DocumentOptionsModel) in.readSerializable();

        intakeAmount = (Money) in.readSerializable();
        deliveryAmount = (Money) in.readSerializable();
        // An empty or null name leaves the state at NOT_USED, the value from its initializer.
        final String rfRfInsuranceStateName = in.readString();
        if (!TextUtils.isEmpty(rfRfInsuranceStateName)) {
            rfRfInsuranceState = RfRfInsuranceState.valueOf(rfRfInsuranceStateName);
        }
        // TransportationType is Parcelable, unlike the Serializable prices around it.
        transportationType = in.readParcelable(TransportationType.class.getClassLoader());
        isTransportTypeSelectedByUser = in.readByte() != 0;
        expressPrice = (Money) in.readSerializable();
        expressNegabaritPrice = (Money) in.readSerializable();
    }

    /**
     * Applies a template's payment section to an existing calculator. If moving, insurance,
     * pick-up or delivery is paid by a third party, the first such section fills the third-payer
     * contact fields. It then builds a fresh five-row payer table, gives each row the payer from
     * its section, and derives payerType and singlePayer. Without a payments section nothing
     * changes.
     */
    public static void configureAfterLoadPrice(Context context, TemplateObject templateObject, PriceCalculatorData priceCalculatorData) {
        Payments payments = templateObject.getPayments();
        if (payments == null) {
            return;
        }
        final Moving moving = payments.getMoving();
        final Insurance insurance = payments.getInsurance();
        final PickUp pickUp = payments.getPickUp();
        final Delivery delivery = payments.getDelivery();
        // payerType gathers the first payer found, and onlyPayer turns false once any later
        // section names a different payer.
        CounterpartyType payerType = null;
        boolean onlyPayer = true;

        // Because of the else-if chain, only the first third-party section fills the third-payer
        // fields, checked in the order moving, insurance, pick-up, delivery. Later third-party
        // sections are ignored.
        if (moving != null && moving.getType() != null && moving.getType() == CounterpartyType.THIRD_PART) {
            // An INN marks a legal entity; without one the third payer is taken as an individual
            // with an identity card.
            if (moving.getInn() != null) {
                priceCalculatorData.setThirdPayerIndividual(false);
                priceCalculatorData.setThirdPayerEntityInn(moving.getInn());
                priceCalculatorData.setThirdPayerEntityOrganizationName(moving.getTitle());
                // The title also becomes the contact person, trimmed, so getTitle must be non-null
                // in the INN case.
                priceCalculatorData.setThirdPayerEntityContactPerson(moving.getTitle().trim());
                // Phones are normalised by removing +7, brackets, dashes and whitespace, so +7
                // (900) 000-00-00 becomes 9000000000. Every imported phone in this class goes
                // through the same expression.
                priceCalculatorData.setThirdPayerEntityContactPhone(moving.getPhone() != null ? moving.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
            } else {
                priceCalculatorData.setThirdPayerIndividual(true);
                priceCalculatorData.setThirdPayerIndividualName(moving.getTitle());
                priceCalculatorData.setThirdPayerIndividualPhone(moving.getPhone() != null ? moving.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                // Card fields are copied only when the card exists; number and series are then
                // copied even when null.
                if (moving.getIdentityCard() != null) {
                    IdentityCard identityCard = moving.getIdentityCard();
                    if (identityCard.getType() != null) {
                        // Document type codes are looked up in the id array; an unknown code
                        // leaves the document type unset.
                        setThirdPayerDocumentTypeById(priceCalculatorData, identityCard.getType());
                    }
                    priceCalculatorData.setThirdPayerIndividualDocumentNumber(identityCard.getNumber());
                    priceCalculatorData.setThirdPayerIndividualDocumentSeries(identityCard.getSeries());
                    if (identityCard.getDate() != null) {
                        // The date must match parseDateTime's pattern. If parsing fails it returns
                        // null, and the existing third-payer document date stays.
                        Date dateFromTransport = parseDateTime(identityCard.getDate());
                        if (dateFromTransport != null) {
                            priceCalculatorData.setThirdPayerIndividualDocumentDate(dateFromTransport.getTime());
                        }
                    }
                }
            }
        } else if (insurance != null && insurance.getType() != null && insurance.getType() == CounterpartyType.THIRD_PART) {
            // Same handling as the moving section, applied to an insurance section paid by the
            // third party.
            if (insurance.getInn() != null) {
                priceCalculatorData.setThirdPayerIndividual(false);
                priceCalculatorData.setThirdPayerEntityInn(insurance.getInn());
                priceCalculatorData.setThirdPayerEntityOrganizationName(insurance.getTitle());
                priceCalculatorData.setThirdPayerEntityContactPerson(insurance.getTitle().trim());
                priceCalculatorData.setThirdPayerEntityContactPhone(insurance.getPhone() != null ? insurance.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
            } else {
                priceCalculatorData.setThirdPayerIndividual(true);
                priceCalculatorData.setThirdPayerIndividualName(insurance.getTitle());
                priceCalculatorData.setThirdPayerIndividualPhone(insurance.getPhone() != null ? insurance.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                if (insurance.getIdentityCard() != null) {
                    IdentityCard identityCard = insurance.getIdentityCard();
                    if (identityCard.getType() != null) {
                        setThirdPayerDocumentTypeById(priceCalculatorData, identityCard.getType());
                    }
                    priceCalculatorData.setThirdPayerIndividualDocumentNumber(identityCard.getNumber());
                    priceCalculatorData.setThirdPayerIndividualDocumentSeries(identityCard.getSeries());
                    if (identityCard.getDate() != null) {
                        Date dateFromTransport = parseDateTime(identityCard.getDate());
                        if (dateFromTransport != null) {
                            priceCalculatorData.setThirdPayerIndividualDocumentDate(dateFromTransport.getTime());
                        }
                    }
                }
            }
        } else if (pickUp != null && pickUp.getType() != null && pickUp.getType() == CounterpartyType.THIRD_PART) {
            // Same handling for a third-party pick-up section.
            if (pickUp.getInn() != null) {
                priceCalculatorData.setThirdPayerIndividual(false);
                priceCalculatorData.setThirdPayerEntityInn(pickUp.getInn());
                priceCalculatorData.setThirdPayerEntityOrganizationName(pickUp.getTitle());
                priceCalculatorData.setThirdPayerEntityContactPerson(pickUp.getTitle().trim());
                priceCalculatorData.setThirdPayerEntityContactPhone(pickUp.getPhone() != null ? pickUp.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
            } else {
                priceCalculatorData.setThirdPayerIndividual(true);
                priceCalculatorData.setThirdPayerIndividualName(pickUp.getTitle());
                priceCalculatorData.setThirdPayerIndividualPhone(pickUp.getPhone() != null ? pickUp.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                if (pickUp.getIdentityCard() != null) {
                    IdentityCard identityCard = pickUp.getIdentityCard();
                    if (identityCard.getType() != null) {
                        setThirdPayerDocumentTypeById(priceCalculatorData, identityCard.getType());
                    }
                    priceCalculatorData.setThirdPayerIndividualDocumentNumber(identityCard.getNumber());
                    priceCalculatorData.setThirdPayerIndividualDocumentSeries(identityCard.getSeries());
                    if (identityCard.getDate() != null) {
                        Date dateFromTransport = parseDateTime(identityCard.getDate());
                        if (dateFromTransport != null) {
                            priceCalculatorData.setThirdPayerIndividualDocumentDate(dateFromTransport.getTime());
                        }
                    }
                }
            }
        } else if (delivery != null && delivery.getType() != null && delivery.getType() == CounterpartyType.THIRD_PART) {
            // Same handling for a third-party delivery section, the last one checked.
            if (delivery.getInn() != null) {
                priceCalculatorData.setThirdPayerIndividual(false);
                priceCalculatorData.setThirdPayerEntityInn(delivery.getInn());
                priceCalculatorData.setThirdPayerEntityOrganizationName(delivery.getTitle());
                priceCalculatorData.setThirdPayerEntityContactPerson(delivery.getTitle().trim());
                priceCalculatorData.setThirdPayerEntityContactPhone(delivery.getPhone() != null ? delivery.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
            } else {
                priceCalculatorData.setThirdPayerIndividual(true);
                priceCalculatorData.setThirdPayerIndividualName(delivery.getTitle());
                priceCalculatorData.setThirdPayerIndividualPhone(delivery.getPhone() != null ? delivery.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                if (delivery.getIdentityCard() != null) {
                    IdentityCard identityCard = delivery.getIdentityCard();
                    if (identityCard.getType() != null) {
                        setThirdPayerDocumentTypeById(priceCalculatorData, identityCard.getType());
                    }
                    priceCalculatorData.setThirdPayerIndividualDocumentNumber(identityCard.getNumber());
                    priceCalculatorData.setThirdPayerIndividualDocumentSeries(identityCard.getSeries());
                    if (identityCard.getDate() != null) {
                        Date dateFromTransport = parseDateTime(identityCard.getDate());
                        if (dateFromTransport != null) {
                            priceCalculatorData.setThirdPayerIndividualDocumentDate(dateFromTransport.getTime());
                        }
                    }
                }
            }
        }

        // Rows start without payers. Their costs come from the tenge-aware getters at call time,
        // and updateSelectPayerServiceModelAllIfNotExists refreshes them later.
        List<SelectPayerServiceModel> selectPayerServiceModels = new ArrayList<>();
        ServiceType autoServiceType;
        selectPayerServiceModels.add(new SelectPayerServiceModel(
                context.getResources().getString(R.string.service_transport_type_auto),
                priceCalculatorData.getAutoPriceFixedTenge(),
                autoServiceType = ServiceType.TRANSPORTATION_TYPE_AUTO, null));
        ServiceType aviaServiceType;
        selectPayerServiceModels.add(new SelectPayerServiceModel(
                context.getResources().getString(R.string.service_transport_type_avia),
                priceCalculatorData.getAviaPriceFixedTenge(),
                aviaServiceType = ServiceType.TRANSPORTATION_TYPE_AVIA, null));
        ServiceType insuranceServiceType;
        selectPayerServiceModels.add(new SelectPayerServiceModel(
                context.getResources().getString(R.string.service_cargo_insurance),
                priceCalculatorData.getInsurancePriceFixedTenge(),
                insuranceServiceType = ServiceType.INSURANCE, null));
        ServiceType sendFromServiceType;
        selectPayerServiceModels.add(new SelectPayerServiceModel(
                context.getResources().getString(R.string.service_send_from_address),
                priceCalculatorData.getTakePriceFixedTenge(),
                sendFromServiceType = ServiceType.SEND_FROM_ADDRESS, null));
        ServiceType receiveToServiceType;
        selectPayerServiceModels.add(new SelectPayerServiceModel(
                context.getResources().getString(R.string.service_receive_to_address),
                priceCalculatorData.getDeliverPriceFixedTenge(),
                receiveToServiceType = ServiceType.RECEIVE_TO_ADDRESS, null));

        if (moving != null && moving.getType() != null) {
            // Moving is charged on whichever transport row is current: auto when
            // transportationTypeAuto is true, avia otherwise.
            ServiceType movingServiceType = priceCalculatorData.isTransportationTypeAuto() ? autoServiceType : aviaServiceType;
            setSelectPayerModelType(selectPayerServiceModels, movingServiceType, moving.getType());
        }
        if (insurance != null && insurance.getType() != null) {
            setSelectPayerModelType(selectPayerServiceModels, insuranceServiceType, insurance.getType());
        }
        if (pickUp != null && pickUp.getType() != null) {
            setSelectPayerModelType(selectPayerServiceModels, sendFromServiceType, pickUp.getType());
        }
        if (delivery != null && delivery.getType() != null) {
            setSelectPayerModelType(selectPayerServiceModels, receiveToServiceType, delivery.getType());
        }
        // The whole table is replaced, discarding earlier payers and every package, picking,
        // delivery and documents row. createSelectPayerServiceModelAllIfNotExists will not add
        // those rows back, because the list is no longer null.
        priceCalculatorData.selectPayerServiceModels = selectPayerServiceModels;

        // Derives the single payer. With moving SENDER, insurance SENDER and delivery RECIPIENT,
        // payerType stays SENDER and onlyPayer becomes false. Sections with no type are skipped
        // and affect neither value, so a template with only delivery RECIPIENT yields RECIPIENT
        // and true.
        if (moving != null && moving.getType() != null) {
            payerType = moving.getType();
        }
        if (insurance != null && insurance.getType() != null) {
            if (payerType == null || payerType == insurance.getType()) {
                payerType = insurance.getType();
            } else {
                onlyPayer = false;
            }
        }
        if (pickUp != null && pickUp.getType() != null) {
            if (payerType == null || payerType == pickUp.getType()) {
                payerType = pickUp.getType();
            } else {
                onlyPayer = false;
            }
        }
        if (delivery != null && delivery.getType() != null) {
            if (payerType == null || payerType == delivery.getType()) {
                payerType = delivery.getType();
            } else {
                onlyPayer = false;
            }
        }
        // With no typed section at all, payerType is set to null and singlePayer stays true.
        priceCalculatorData.setPayerType(payerType);
        priceCalculatorData.setSinglePayer(onlyPayer);
    }

    /**
     * Looks typeId up in documentsIdsArray with indexOf, which compares Integers by equals, and
     * takes the label at the same position. Id 3 is at index 1, so the second label is used.
     */
    private static void setThirdPayerDocumentTypeById(PriceCalculatorData data, Integer typeId) {
        int index = Arrays.asList(getDocumentsIdsArray()).indexOf(typeId);
        if (index >= 0) {
            data.setThirdPayerIndividualDocumentType(getDocumentsArray()[index]);
        }
    }

    /**
     * Builds two contact records for the chosen party, one per contact information type, both
     * filled from the same phone and email fields. Arrays.asList gives a fixed-size list, so
     * callers cannot add to it.
     */
    private List<CounterPartContactInformation> createContactInformationList(CounterAgentActivity.ChooseType forContactName, CounterAgentType forCounterpartyType) {
        return Arrays.asList(
                createContactInformation(forContactName, forCounterpartyType, new ContactInformationTypes("73c4c4e6-96ac-4625-97e2-802bf046729e")),
                createContactInformation(forContactName, forCounterpartyType, new ContactInformationTypes("c8e16078-2c6d-4d7c-9aa9-cf82407eaa1a"))
        );
    }

    /**
     * Copies a party's email and phones into a new active record of the given type. LEGAL and
     * INDIVIDUAL_ENTREPRENEUR use the entity fields, including the additional phone. PERSON uses
     * the individual phone and no additional phone. Any other party kind leaves only the type and
     * active flag set.
     */
    private CounterPartContactInformation createContactInformation(CounterAgentActivity.ChooseType forContactName, CounterAgentType forCounterpartyType, ContactInformationTypes forContactType) {
        CounterPartContactInformation contactInformation = new CounterPartContactInformation();
        contactInformation.setContactInformationTypes(forContactType);
        contactInformation.setActive(true);
        switch (forContactName) {
            case SENDER:
                switch (forCounterpartyType) {
                    case LEGAL:
                    case INDIVIDUAL_ENTREPRENEUR:
                        contactInformation.setEmail(getSenderEntityEmail());
                        contactInformation.setPhone(getSenderEntityContactPhone());
                        contactInformation.setPhoneAdditional(getSenderEntityContactPhoneAdditional());

                        break;
                    case PERSON:
                        contactInformation.setEmail(getSenderIndividualEmail());
                        contactInformation.setPhone(getSenderIndividualPhone());
                        break;
                }
                break;
            case RECEIVER:
                switch (forCounterpartyType) {
                    case LEGAL:
                    case INDIVIDUAL_ENTREPRENEUR:
                        contactInformation.setEmail(getReceiverEntityEmail());
                        contactInformation.setPhone(getReceiverEntityContactPhone());
                        contactInformation.setPhoneAdditional(getReceiverEntityContactPhoneAdditional());

                        break;
                    case PERSON:
                        contactInformation.setEmail(getReceiverEntityEmail());
                        contactInformation.setPhone(getReceiverIndividualPhone());
                        break;
                }
                break;
            case THIRD_PERSON:
                switch (forCounterpartyType) {
                    case LEGAL:
                    case INDIVIDUAL_ENTREPRENEUR:
                        contactInformation.setEmail(getThirdPayerEntityEmail());
                        contactInformation.setPhone(getThirdPayerEntityContactPhone());
                        contactInformation.setPhoneAdditional(getThirdPayerEntityContactPhoneAdditional());

                        break;
                    case PERSON:
                        contactInformation.setEmail(getThirdPayerEntityEmail());
                        contactInformation.setPhone(getThirdPayerIndividualPhone());
                        break;
                }
                break;
        }
        return contactInformation;
    }

    /**
     * Builds a calculator from a stored cargo record. Sender and receiver become individuals with
     * a name and a normalised phone, their branches and warehouses are matched in the local
     * database, and the record's cargo becomes one line. It starts from the no-arg constructor, so
     * setDefParams defaults remain wherever the record gives nothing.
     */
    public static PriceCalculatorData createFromCargoInfoModel(Context context, ru.qualalio.android.db.models.CargoDataModel cargoDataModel) {
        PriceCalculatorData mData = new PriceCalculatorData();

        SenderModel mSenderModel = cargoDataModel.getSenderModel();
        if (mSenderModel != null) {
            mSenderModel.fill();
            // Parsed branch, used only as a fallback: when no branch matches the sender's city by
            // title, the lookup goes by this branch's address.
            BranchModel branchModel = BranchModel.fromJsonString(mSenderModel.getBranch());
            if (mSenderModel.getBranch() != null) {

                BranchModel branchModel1 = DatabaseHelper.get(context).getBranchModelByTitle(mSenderModel.getCity());
                if (branchModel1 == null) {
                    branchModel1 = DatabaseHelper.get(context).getBranchModelByAddress(branchModel.getAddress());
                }
                if (branchModel1 != null) {
                    // The warehouse whose division name equals the record's branch text, ignoring
                    // case, becomes the sender warehouse and switches sending to a department.
                    // Without a match the sender stays at an address.
                    for (int i = 0; i < branchModel1.getWarehouseModels().size(); i++) {
                        if (branchModel1.getWarehouseModels().get(i).getDivisionName().equalsIgnoreCase(mSenderModel.getBranch())) {
                            mData.setSenderWarehouse(branchModel1.getWarehouseModels().get(i));
                            mData.setSendFromDepartment(true);
                            break;
                        }
                    }
                    // The town is fetched by the matched branch's id, which also becomes
                    // fromBranchModelId. A missing town leaves cityFromModel unset.
                    TownModel townModel = DatabaseHelper.get(context).getTownModelById(branchModel1.getBitrixId());
                    mData.setFromBranchModelId(branchModel1.getBitrixId());
                    if (townModel != null) {
                        mData.setCityFromModel(townModel);
                    }
                }
            }
            mData.setSenderIndividual(true);
            mData.setSenderIndividualName(mSenderModel.getPerson());
            mData.setSenderIndividualPhone(mSenderModel.getPhone() != null ? mSenderModel.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
        }
        ReceiverModel mReceiverModel = cargoDataModel.getReceiverModel();
        if (mReceiverModel != null) {
            ReceiverBranchModel receiverBranch = mReceiverModel.getReceiverBranchModel();
            if (receiverBranch != null) {
                BranchModel branchModel = null;
                // Takes the first branch whose title occurs inside the receiver's city text, so a
                // city text of Kazan, warehouse 2 matches a branch titled Kazan. When several
                // match, the database's list order decides.
                for (BranchModel mBranchModel : DatabaseHelper.get(context).getAllBranchModel()) {
                    if (receiverBranch.getCity().contains(mBranchModel.getTitle())) {
                        branchModel = mBranchModel;
                        break;
                    }
                }

                if (branchModel != null) {
                    for (int i = 0; i < branchModel.getWarehouseModels().size(); i++) {
                        // A warehouse is taken only when its division name equals the whole city
                        // text, ignoring case. This is stricter than the branch match above.
                        if (branchModel.getWarehouseModels().get(i).getDivisionName().equalsIgnoreCase(receiverBranch.getCity())) {
                            mData.setReceiverWarehouse(branchModel.getWarehouseModels().get(i));
                            mData.setReceiveToDepartment(true);
                            break;
                        }
                    }
                }
                TownModel townModel = null;
                // The receiver town and toBranchModelId are set only for a matched branch with a
                // non-empty id.
                if (branchModel != null && !TextUtils.isEmpty(branchModel.getBitrixId())) {
                    townModel = DatabaseHelper.get(context).getTownModelById(branchModel.getBitrixId());
                    mData.setToBranchModelId(branchModel.getBitrixId());
                }
                if (townModel != null) {
                    mData.setCityToModel(townModel);
                }
            }
            mData.setReceiverIndividual(true);
            mData.setReceiverIndividualName(mReceiverModel.getPerson());
            mData.setReceiverIndividualPhone(mReceiverModel.getPhone() != null ? mReceiverModel.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
        }
        CargoModel mCargoModel = cargoDataModel.getCargoModel();
        ServicesModel servicesModel = cargoDataModel.getServicesModel();
        if (mCargoModel != null) {
            List<CargoDataModel> cargoDataModels = new ArrayList<>();
            // Only the volume is known, so width, height and length are all set to its square
            // root, rounded half-up to two places; a volume of 0.09 gives 0.3 for each. Weight,
            // count and description come straight from the record, and hard package from the
            // services record when one exists.
            double d = new BigDecimal(Math.sqrt(mCargoModel.getVolume())).setScale(2, RoundingMode.HALF_UP).doubleValue();
            CargoDataModel mdata = new CargoDataModel
                    .Builder()
                    .width(d)
                    .height(d)
                    .length(d)
                    .weight(mCargoModel.getWeight())
                    .volume(mCargoModel.getVolume())
                    .nominationCargo(mCargoModel.getDescription())
                    .nominationCargoCode(null)
                    .count(mCargoModel.getAmount())
                    .strapping(false)
                    .hardPackage(servicesModel != null && servicesModel.getHardPack())
                    .plomb(false)
                    .insideTare(false)
                    .cartbox(false)
                    .build();
            cargoDataModels.add(mdata);
            mData.setCargoDataModels(cargoDataModels);
        }
        mData.setPayerConfirmAgreement(false);

        return mData;
    }

    /**
     * Builds a calculator from a saved template: common cargo settings, insurance, sender and
     * receiver contacts, branches and towns. It returns null, after calling App.toast with TAG and
     * the missing id or city, when the sender's branch or town is missing, or when a receiver city
     * given with a comma lacks its branch or town. branchModels is searched only for the receiver
     * warehouse.
     */
    public static PriceCalculatorData createFromTemplateObject(Context context, List<BranchModel> branchModels, TemplateObject templateObject, String TAG){
        PriceCalculatorData priceCalculatorData = new PriceCalculatorData();
        Services services = templateObject.getServices();
        Sender sender = templateObject.getSender();
        Receiver receiver = templateObject.getReceiver();
        if(templateObject.getCommon() != null){
            Common common = templateObject.getCommon();
            if(common.getType() != null){
                // Common type codes: 3 and 4 mean auto transport, 2 and 4 mean sending from a
                // department. So 4 is auto from a department, 3 auto from an address, 2 avia from
                // a department, and any other code avia from an address.
                priceCalculatorData.setTransportationTypeAuto(common.getType() == 4 || common.getType() == 3);
                priceCalculatorData.setSendFromDepartment(common.getType() == 4 || common.getType() == 2);
            }
            priceCalculatorData.setCargoName(common.getDescription());
            priceCalculatorData.setFragileCargo(common.getIsFragile());
            priceCalculatorData.setLiquidCargo(common.getIsLiquid());
            priceCalculatorData.setReceiverOpenCar(common.getIsOpenCar());
            priceCalculatorData.setSenderOpenCar(common.getIsOpenCar());
            priceCalculatorData.setReceiverSideLoad(common.getIsSideLoad());
            priceCalculatorData.setSenderSideLoad(common.getIsSideLoad());
            priceCalculatorData.setReceiverSpecialEquepment(common.getIsSpecialEquipment());
            priceCalculatorData.setSenderSpecialEquepment(common.getIsSpecialEquipment());

            List<CargoDataModel> cargoDataModels = new ArrayList<>();
            // Template values at or below the minimums are raised: width, height and length to
            // 0.1, weight to 1 and count to 1. A volume at or below 0.1 becomes 0.01, so a
            // template volume of 0.05 is stored as 0.01 while 0.2 is kept.
            CargoDataModel cargoDataModel = new CargoDataModel(
                    common.getWidth() != null && common.getWidth() > 0.1 ? common.getWidth() : 0.1,
                    common.getHeight() != null && common.getHeight() > 0.1 ?  common.getHeight() : 0.1,
                    common.getLength() != null && common.getLength() > 0.1 ? common.getLength() : 0.1,
                    common.getWeight() != null && common.getWeight() > 1 ? common.getWeight() : 1,
                    common.getVolume() != null && common.getVolume() > 0.1 ? common.getVolume() : 0.01,
                    common.getDescription(),
                    null,
                    common.getPositionsCount() != null && common.getPositionsCount() > 0 ? common.getPositionsCount() : 1,
                    services != null && services.getIsStrapping() != null ? services.getIsStrapping() : false,
                    services != null && services.getIsHP() != null ? services.getIsHP() : false,
                    services != null && services.getIsSealing() != null ? services.getIsSealing() : false,
                    services != null && services.getIsCartBox() != null ? services.getIsCartBox() : false,
                    false,
                    false
            );
            cargoDataModels.add(cargoDataModel);
            priceCalculatorData.setCargoDataModels(cargoDataModels);
            // Insurance value starts at 100 per kilogram of that single line, cut to a whole
            // number, so 2.75 kg gives 275. A services section just below replaces it.
            if(priceCalculatorData.getCargoDataModels().size() > 0){
                CargoDataModel cargoDataModel2 = cargoDataModel;
                priceCalculatorData.setInsuranceValue(Double.valueOf(cargoDataModel2.getWeight() * 100).intValue());
            }
        }
        if(services != null){
            // With a services section, the insurance flag and value come from the template,
            // replacing the weight-based value.
            priceCalculatorData.setInsuranceEnabled(services.getIsInsurance());
            priceCalculatorData.setInsuranceValue(services.getIsInsurancePrice());
        }

        if(sender != null){
            if(sender.getCity() != null){
                if(sender.getCity().contains(",")){
                    // Text before the first comma is used only in the toast message; both database
                    // lookups use the sender's id from the template.
                    String cityName = sender.getCity().split(",")[0];
                    BranchModel branchModel = DatabaseHelper.get(context).getBranchModelById(sender.getBitrixId());
                    if(branchModel == null){
                        App.toast(TAG, "Ветки с ID  \""+sender.getBitrixId()+"\" нет в API");
                        return null;
                    }
                    priceCalculatorData.setFromBranchModelId(branchModel.getBitrixId());
                    TownModel townModel = DatabaseHelper.get(context).getTownModelById(sender.getBitrixId());
                    if(townModel == null){
                        App.toast(TAG, "Города \""+cityName+"\" нет в API");
                        return null;
                    }
                    priceCalculatorData.setCityFromModel(townModel);
                } else {
                    BranchModel branchModel = DatabaseHelper.get(context).getBranchModelById(sender.getBitrixId());
                    if(branchModel == null){
                        App.toast(TAG, "Ветки с ID  \""+sender.getBitrixId()+"\" нет в API");
                        return null;
                    }
                    priceCalculatorData.setFromBranchModelId(branchModel.getBitrixId());
                    TownModel townModel = DatabaseHelper.get(context).getTownModelById(sender.getBitrixId());
                    if(townModel == null){
                        App.toast(TAG, "Города \""+sender.getCity()+"\" нет в API");
                        return null;
                    }
                    priceCalculatorData.setCityFromModel(townModel);
                }
            }

            if(templateObject.getCommon() != null){
                Common common = templateObject.getCommon();
                Calendar calendar = Calendar.getInstance();
                // The sending date is today only when the template asks for same-day sending and
                // canSendDayByDay allows it right now; otherwise it is tomorrow at the current
                // time of day. canSendDayByDay reads fromBranchModelId, so this must run after the
                // branch is set above.
                if(!common.getIsDayByDay() || !priceCalculatorData.canSendDayByDay()){
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                priceCalculatorData.setSenderSendingDate(calendar.getTimeInMillis());
                priceCalculatorData.setReceiverAwningRequired(common.getIsUncovered());
                priceCalculatorData.setSenderAwningRequired(common.getIsUncovered());
            }

            // A given office address is stored and marked through setSenderAddressChecked.
            if(sender.getAddressOffice() != null){
                priceCalculatorData.setSenderAddress(sender.getAddressOffice());
                priceCalculatorData.setSenderAddressChecked(true);
            }

            // An INN marks a legal sender. Otherwise the sender is an individual, and a missing
            // authority flag counts as false.
            if(sender.getInn() != null){
                priceCalculatorData.setSenderIndividual(false);
                priceCalculatorData.setSenderEntityInn(sender.getInn());
                priceCalculatorData.setSenderEntityOrganizationName(sender.getTitle());
                // In the sender's legal-entity branch, the contact person is written to the
                // sender field.
                priceCalculatorData.setSenderEntityContactPerson(sender.getPerson());
                priceCalculatorData.setSenderEntityContactPhone(sender.getPhone() != null ? sender.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                priceCalculatorData.setSenderEntityContactPhoneAdditional(sender.getPhoneAdditional() != null ? sender.getPhoneAdditional().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                priceCalculatorData.setSenderEntityEmail(sender.getEmail());
            } else {
                priceCalculatorData.setSenderIndividual(true);
                priceCalculatorData.setSenderIndividualName(sender.getPerson());
                priceCalculatorData.setSenderIndividualPhone(sender.getPhone() != null ? sender.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                priceCalculatorData.setSenderAuthorityNeeded(sender.getIsAuthorityNeeded() != null ? sender.getIsAuthorityNeeded() : false);
                if(sender.getIdentityCard() != null){
                    IdentityCard identityCard = sender.getIdentityCard();
                    if(identityCard.getType() != null){
                        // Maps the card's document id to its label by position, as
                        // setThirdPayerDocumentTypeById does. An unknown id leaves the type unset.
                        for(int i = 0; i < getDocumentsIdsArray().length; i++){
                            if(getDocumentsIdsArray()[i].equals(identityCard.getType())){
                                priceCalculatorData.setSenderIndividualDocumentType(getDocumentsArray()[i]);
                                break;
                            }
                        }
                    }
                    priceCalculatorData.setSenderIndividualDocumentNumber(identityCard.getNumber());
                    priceCalculatorData.setSenderIndividualDocumentSeries(identityCard.getSeries());
                    if(identityCard.getDate() != null){
                        Date parsedDate = PriceCalculatorData.parseDateTime(identityCard.getDate());
                        if(parsedDate != null){
                            priceCalculatorData.setSenderIndividualDocumentDate(parsedDate.getTime());
                        }
                    }
                }
            }

        }

        if(receiver != null){

            if(receiver.getWarehouseId() != null){
                // Searches every branch's warehouses for the receiver's warehouse id. The outer
                // condition stops the scan once one is set, and the break ends the inner loop.
                for(int i = 0; i < branchModels.size() && priceCalculatorData.getReceiverWarehouse() == null; i++){
                    List<WarehouseModel> warehouseModels = branchModels.get(i).getWarehouseModels();
                    for(WarehouseModel warehouseModel: warehouseModels){
                        if(warehouseModel.getId().equals(receiver.getWarehouseId())){
                            priceCalculatorData.setReceiverWarehouse(warehouseModel);
                            break;
                        }
                    }
                }
            }
            if(receiver.getCity() != null){
                if(receiver.getCity().contains(",")){
                    String cityName = receiver.getCity().split(",")[0];
                    BranchModel branchModel = DatabaseHelper.get(context).getBranchModelById(receiver.getBitrixId());
                    if(branchModel == null){
                        App.toast(TAG, "Ветки с ID  \""+receiver.getBitrixId()+"\" нет в API");
                        return null;
                    }
                    priceCalculatorData.setToBranchModelId(branchModel.getBitrixId());
                    TownModel townModel = DatabaseHelper.get(context).getTownModelById(receiver.getBitrixId());
                    if(townModel == null){
                        App.toast(TAG, "Города \""+cityName+"\" нет в API");
                        return null;
                    }
                    priceCalculatorData.setCityToModel(townModel);
                } else {
                    BranchModel branchModel = DatabaseHelper.get(context).getBranchModelById(receiver.getBitrixId());
                    if(branchModel != null){
                        priceCalculatorData.setToBranchModelId(branchModel.getBitrixId());
                    }
                    TownModel townModel = DatabaseHelper.get(context).getTownModelById(receiver.getBitrixId());
                    if(townModel != null){
                        priceCalculatorData.setCityToModel(townModel);
                    }
                }
            }

            if(receiver.getIsCityDeliveryNeeded() != null){
                // City delivery needed means delivery to an address, so the department flag is its
                // negation.
                priceCalculatorData.setReceiveToDepartment(!receiver.getIsCityDeliveryNeeded());
            }

            // An address given by the template is stored and marked as checked.
            if(receiver.getIsCityDeliveryNeededAddress() != null){
                priceCalculatorData.setReceiverAddressChecked(true);
                priceCalculatorData.setReceiverAddress(receiver.getIsCityDeliveryNeededAddress());
            }

            if(receiver.getInn() != null){
                priceCalculatorData.setReceiverIndividual(false);
                priceCalculatorData.setReceiverEntityInn(receiver.getInn());
                priceCalculatorData.setReceiverEntityOrganizationName(receiver.getTitle());
                priceCalculatorData.setReceiverEntityContactPerson(receiver.getPerson());
                priceCalculatorData.setReceiverEntityContactPhone(receiver.getPhone() != null ? receiver.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                priceCalculatorData.setReceiverEntityContactPhoneAdditional(receiver.getPhoneAdditional() != null ? receiver.getPhoneAdditional().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                priceCalculatorData.setReceiverEntityEmail(receiver.getEmail());
            } else {
                priceCalculatorData.setReceiverIndividual(true);
                priceCalculatorData.setReceiverIndividualName(receiver.getPerson());
                priceCalculatorData.setReceiverIndividualPhone(receiver.getPhone() != null ? receiver.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                if(receiver.getIdentityCard() != null){
                    IdentityCard identityCard = receiver.getIdentityCard();
                    if(identityCard.getType() != null){
                        for(int i = 0; i < getDocumentsIdsArray().length; i++){
                            if(getDocumentsIdsArray()[i].equals(identityCard.getType())){
                                priceCalculatorData.setReceiverIndividualDocumentType(getDocumentsArray()[i]);
                                break;
                            }
                        }
                    }
                    priceCalculatorData.setReceiverIndividualDocumentNumber(identityCard.getNumber());
                    priceCalculatorData.setReceiverIndividualDocumentSeries(identityCard.getSeries());
                    if(identityCard.getDate() != null){
                        Date parsedDate = PriceCalculatorData.parseDateTime(identityCard.getDate());
                        if(parsedDate != null){
                            priceCalculatorData.setReceiverIndividualDocumentDate(parsedDate.getTime());
                        }
                    }
                }
            }

        }

        // The payer agreement always starts unconfirmed for a template-built calculator.
        priceCalculatorData.setPayerConfirmAgreement(false);
        return priceCalculatorData;
    }

    /**
     * Bundles the three stored counterparties, any of which may be null, for getCargo.
     */
    private CargoCounterParts getCargoCounterParts() {
        CargoCounterParts cargoCounterParts = new CargoCounterParts();

        cargoCounterParts.setSender(getCounterPartSender());
        cargoCounterParts.setReceiver(getCounterPartReceiver());
        cargoCounterParts.setThirdPart(getCounterPartThirdPart());

        return cargoCounterParts;
    }

    /**
     * Declared value for the cargo: the rouble amount MoneyHelper picks from the insurance price
     * when one exists, otherwise a weight-based value. 12 kg gives 1200, in the KZ currency when
     * exactly one address is in Kazakhstan and in the RU currency otherwise.
     */
    private Money getCheckedDeclaredAmount() {
        Money amount;
        if (getInsuranceServiceAmount() != null){
            amount = MoneyHelper.getAmount(getInsuranceServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        } else {
            // По умолчанию 100 за каждый килограмм общего веса
            amount = new Money();
            amount.setAmount(getCargoTotalWeight() * 100.0);
            if (isOneAddressFromKazakhstan()){
                amount.setAmountCurrency("5ee5745d-8a3c-11e6-80c3-00155d668927");
            } else {
                amount.setAmountCurrency("6bc73ea8-a8b6-11dc-adc5-0017085a0478");
            }
        }

        return amount;
    }

    /**
     * Returns the stored counterparty for SENDER, RECIPIENT or THIRD_PART, which may itself be
     * null. A null or other type gives a new empty CounterPart instead.
     */
    private CounterPart getCounterPartByPayerType(CounterpartyType counterpartyType) {
        if(counterpartyType == null){
            return new CounterPart();
        }
        CounterPart counterPart;

        switch(counterpartyType){
            case SENDER:
                counterPart = getCounterPartSender();
                break;
            case RECIPIENT:
                counterPart = getCounterPartReceiver();
                break;
            case THIRD_PART:
                counterPart = getCounterPartThirdPart();
                break;
            default:
                counterPart = new CounterPart();
                break;
        }

        return counterPart;
    }

    /**
     * Splits the name on single spaces and assigns the words as first, last and middle name, in
     * that order. A name with fewer words leaves the later parts unset, because the index error is
     * swallowed; a null name throws before the try. Returns a one-element list holding an active
     * entry.
     */
    private List<CounterPartLegalPersons> getCounterPartLegalPersons(String name) {
        final CounterPartPerson person = new CounterPartPerson();

        final String[] names = name.split(" ");

        try {
            person.setFirstName(names[0]);
            person.setLastName(names[1]);
            person.setMiddleName(names[2]);
        } catch (Exception ignored) {}

        final CounterPartLegalPersons legalPersons = new CounterPartLegalPersons();
        legalPersons.setCounterPartPerson(person);
        legalPersons.setActive(true);

        final List<CounterPartLegalPersons> persons = new ArrayList<>();
        persons.add(legalPersons);

        return persons;
    }

    /**
     * Hour offset added to the base date to get the hand-over time, taken from the sender
     * department's transfer time. With transfer time 14 and beforeTransferTime set, a future date
     * gives 12, while today after 14:00 gives 16. With beforeTransferTime false it is always 16.
     * The sender department must be set.
     */
    private int getHourToGiveDateWithDepartmentTransferTime(String baseDate) {
        final Department department = getSenderDepartment();
        final int transferTime = department.getIntTransferTimeOfDeparture();

        final boolean isCurrentDay = DateHelper.isCurrentDay(baseDate);

        final boolean isBaseDateTomorrow = !(isCurrentDay && !DateHelper.isBeforeSpecificHour(transferTime));

        // Час сдвигается на два от времени передачи отделения
        if (isBeforeTransferTime() && isBaseDateTomorrow) {
            return transferTime - 2;
        } else {
            return transferTime + 2;
        }
    }

    @Nullable
    private CounterpartyType getPayerTypeForType(ServiceType serviceType, List<SelectPayerServiceModel> services) {
        for (SelectPayerServiceModel model : services) {
            if (model.getServiceType() == serviceType) {
                return model.getPayerType();
            }
        }

        return null;
    }

    /**
     * Matches by service GUID rather than by object, then reports the position with indexOf, which
     * returns the first element equal to the match. Returns -1 when no GUID matches. Each entry
     * needs a non-null service and GUID.
     */
    private int getPositionInList(ServiceAmount service, List<ServiceAmount> services) {
        for (ServiceAmount serviceAmount : services) {
            if (service.getService().getGuid().equals(serviceAmount.getService().getGuid())){
                return services.indexOf(serviceAmount);
            }
        }

        return -1;
    }

    @Nullable
    private boolean isCargoTotalDimensionsOversizeForExpress() {
        boolean isHeavy = getCargoTotalWeight() > 300.0
                || getCargoTotalVolume() > 1.5
                || PriceCalculatorDataHelper.getLargestWeightCargoDataModel(getCargoDataModels()) > 30.0;
        boolean isHuge = getMaxDimension() > 3.0;

        // Груз считается негабаритным, если он "огромный" или "тяжелый" и с габаритами.
        return isHuge || (isHeavy && isCargoWithGabarits());
    }

    /**
     * True when any OCR service names this payer type. Entries without a payer type are skipped,
     * and a null or empty list gives false.
     */
    private boolean isCounteragentAPartialPayer(CounterpartyType type) {
        if (getOcrServiceList() == null || getOcrServiceList().isEmpty()) return false;

        for (OCRService ocrService : getOcrServiceList()) {
            if (ocrService.getPayerType() == null) continue;
            if (ocrService.getPayerType().equals(type)) return true;
        }
        return false;
    }

    /**
     * True when any entry has the same service GUID; both sides need a non-null service.
     */
    private boolean isServiceExistInList(ServiceAmount service, List<ServiceAmount> services) {
        for (ServiceAmount serviceAmount : services) {
            if (service.getService().getGuid().equals(serviceAmount.getService().getGuid())){
                return true;
            }
        }

        return false;
    }

    /**
     * Callback that matchService runs when a service type applies; getEnabledPayerServices passes
     * a lambda that adds the row to its result.
     */
    public interface ServiceMatchFunction {
        void execute();
    }

    /**
     * Runs the callback only when the service applies to the current form. Transport rows follow
     * transportationTypeAuto, and insurance needs the enabled flag with positive value and price.
     * Address rows apply when no department is used. Package, picking, delivery and documents rows
     * follow their option models, which must be non-null.
     */
    private void matchService(ServiceType serviceType, ServiceMatchFunction serviceMatchFunction) {

        boolean canExecute = false;

        switch (serviceType) {
            case TRANSPORTATION_TYPE_AUTO:
                if (transportationTypeAuto) {
                    canExecute = true;
                }
                break;
            case TRANSPORTATION_TYPE_AVIA:
                if (!transportationTypeAuto) {
                    canExecute = true;
                }
                break;
            case INSURANCE:
                if (insuranceEnabled && insuranceValue > 0 && insurancePrice > 0) {
                    canExecute = true;
                }
                break;
            case SEND_FROM_ADDRESS:
                if (!sendFromDepartment) {
                    canExecute = true;
                }
                break;
            case RECEIVE_TO_ADDRESS:
                if (!receiveToDepartment) {
                    canExecute = true;
                }
                break;
            case PACKAGE_LIQUID:
                if (packageOptionsModel != null && packageOptionsModel.isLiquid()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_FRAGILE:
                if (packageOptionsModel != null && packageOptionsModel.isFragile()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_HARD:
                if (packageOptionsModel != null && packageOptionsModel.isHardPackage()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_SEALING:
                if (packageOptionsModel != null && packageOptionsModel.isSealing()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_CARDBOARD:
                if (packageOptionsModel != null && packageOptionsModel.isCardboard()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_STRAPPING:
                if (packageOptionsModel != null && packageOptionsModel.isStrappingTape()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_POLYPROPYLENE:
                if (packageOptionsModel != null && packageOptionsModel.isPolypropyleneBag()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_CAR_GLASSES:
                if (packageOptionsModel != null && packageOptionsModel.isAutomotiveGlassPackage()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_CAR_DOORS:
                if (packageOptionsModel != null && packageOptionsModel.isAutomotiveDoorPackage()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_CAR_BUMPERS:
                if (packageOptionsModel != null && packageOptionsModel.isAutomotiveBumperPackage()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_CAR_HOODS:
                if (packageOptionsModel != null && packageOptionsModel.isAutomotiveHoodPackage()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_MATTRESSES:
                if (packageOptionsModel != null && packageOptionsModel.isMattressPackage()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_PICKING:
                if (pickingOptionsModel != null && pickingOptionsModel.isPickingEnabled()) {
                    canExecute = true;
                }
                break;
            case PACKAGE_DELIVERY:
                if (deliveryOptionsModel != null && deliveryOptionsModel.isDeliveryEnabled()) {
                    canExecute = true;
                }
                break;
            case DOCUMENTS:
                if (documentOptionsModel != null && documentOptionsModel.isSendDocuments()
                        && documentOptionsModel.getSendDocumentsPrice() > 0) {
                    canExecute = true;
                }
                break;
        }

        if (canExecute) {
            serviceMatchFunction.execute();
        }
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss in the default time zone. parse(String) ignores text after the
     * seconds, so a trailing zone or fraction is dropped. Text that does not match prints the
     * stack trace and yields null, as does a null input.
     */
    public static Date parseDateTime(String date) {
        if (date == null) {
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        Date parsedDate = null;

        try {
            parsedDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parsedDate;
    }

    /**
     * Restores saved state. The file holds one Java-serialised String containing the JSON that
     * save wrote. Returns null when the file does not exist or when readObject fails with
     * ClassNotFoundException; other I/O and JSON errors are thrown to the caller.
     */
    public static PriceCalculatorData read(Context context) throws IOException {
        File file = new File(context.getFilesDir() + "/" + "PriceCalculatorData");

        if (!file.exists()) {
            return null;
        }

        Object data = null;

        try {
            FileInputStream fis = context.openFileInput("PriceCalculatorData");
            ObjectInputStream ois = new ObjectInputStream(fis);
            data = ois.readObject();
            ois.close();
            fis.close();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        PriceCalculatorData result = null;

        String jsonInString = (String) data;

        if (jsonInString != null) {
            // Jackson builds the object through the no-arg constructor, so setDefParams defaults
            // stay for every property absent from the JSON, the @JsonIgnore ones included.
            ObjectMapper objectMapper = new ObjectMapper();
            result = objectMapper.readValue(jsonInString, PriceCalculatorData.class);
        }

        return result;
    }

    /**
     * Sends CALC_DIRECTION_EDITED only when both branches and their UIDs are present and the UIDs
     * differ. Setting the first branch, or one without a UID, sends nothing.
     */
    private void sendEventIfAddressChanged(Branch oldValue, Branch newValue) {
        if (oldValue == null || newValue == null || oldValue.getUID() == null || newValue.getUID() == null)
            return;

        if (!oldValue.getUID().equals(newValue.getUID())) {
            FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.CALC_DIRECTION_EDITED.getEventName(), null);
        }
    }

    /**
     * Sets the payer on the first row of that type only, then stops; with no such row the list
     * stays unchanged.
     */
    public static void setSelectPayerModelType(List<SelectPayerServiceModel> selectPayerServiceModels,
                                               ServiceType serviceType,
                                               CounterpartyType payerType) {
        for (SelectPayerServiceModel selectPayerServiceModel: selectPayerServiceModels) {
            if (selectPayerServiceModel.getServiceType() == serviceType) {
                selectPayerServiceModel.setPayerType(payerType);
                break;
            }
        }
    }

    /**
     * Merges extra delivery services by GUID. Unknown ones are appended; known ones take the new
     * amounts but keep their own checked state and service. Nothing happens while
     * deliveryServiceAmount or deliveryServices is null.
     */
    public void addAdditionalDeliveryServices(List<ServiceAmount> additionalServices) {
        if (deliveryServiceAmount != null && deliveryServices != null) {
            for (ServiceAmount serviceAmount : additionalServices) {
                if (!isServiceExistInList(serviceAmount, deliveryServices)) {
                    deliveryServices.add(serviceAmount);
                    continue;
                }
                int positionInList = getPositionInList(serviceAmount, deliveryServices);
                if (positionInList != -1) {
                    deliveryServices.get(positionInList).setAmounts(serviceAmount.getAmounts());
                }
            }
        }
    }

    /**
     * Same merge for intake services, gated on intakeServiceAmount.
     */
    public void addAdditionalIntakeServices(List<ServiceAmount> additionalServices) {
        if (intakeServiceAmount != null && intakeServices != null) {
            for (ServiceAmount serviceAmount : additionalServices) {
                if (!isServiceExistInList(serviceAmount, intakeServices)) {
                    intakeServices.add(serviceAmount);
                    continue;
                }
                int positionInList = getPositionInList(serviceAmount, intakeServices);
                if (positionInList != -1) {
                    intakeServices.get(positionInList).setAmounts(serviceAmount.getAmounts());
                }
            }
        }
    }

    /**
     * Отправка день в день возможна только из Москвы до 15:30.
     */
    public boolean canSendDayByDay() {
        boolean senderMoscow = isSenderMoscow();
        boolean canSend = false;
        if (senderMoscow) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Uses the device clock: 15:29 passes and 15:30 does not.
            if (hour < 15 || hour == 15 && minute < 30) {
                canSend = true;
            }
        }
        return canSend;
    }

    /**
     * Проверка ограничений по весу и габаритам грузов и наличия наименования груза.
     */
    public boolean checkCargos() {
        boolean transportationTypeAuto = isTransportationTypeAuto();
        double totalWeight = 0.0;
        if (transportationTypeAuto) {
            for (CargoDataModel cargo : getCargoDataModels()) {
                Double weight = cargo.getWeight();
                if (weight != null) {
                    totalWeight = weight + totalWeight;
                }
            }
            if (totalWeight > 20000.0) {
                return false;
            }
        } else {
            for (CargoDataModel cargo : getCargoDataModels()) {
                if (cargo.getCount() == 1 && cargo.getHeight() != null && cargo.getHeight() > 0.0
                        && cargo.getWidth() != null && cargo.getWidth() > 0.0 && cargo.getLength() != null
                        && cargo.getLength() > 0.0) {
                    if (cargo.getWeight() <= 32.0 && (cargo.getVolume() > 0.21 || cargo.getWidth() > 3.0
                            || cargo.getLength() > 3.0 || cargo.getHeight() > 3.0)) {
                        return false;
                    }
                    if (cargo.getWeight() > 82.0) {
                        return false;
                    }
                    if (cargo.getWeight() > 32.0
                            && (cargo.getWidth() > 1.0 || cargo.getLength() > 2.0 || cargo.getHeight() > 0.8)) {
                        return false;
                    }
                }
            }
        }
        // Whatever the weights, an empty or null cargo name makes the check fail.
        return !TextUtils.isEmpty(getCargoName());
    }

    /**
     * true, если список OCR-услуг не пуст и у каждой услуги указан плательщик.
     */
    public boolean checkPayerServices() {
        List<OCRService> ocrServiceList = getOcrServiceList();
        if (ocrServiceList == null || getOcrServiceList().isEmpty()) {
            return false;
        }
        for (OCRService ocrService : getOcrServiceList()) {
            if (ocrService.getCounterPartPayer() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces deliveryServices with its entries that PriceCalculationUtils.isMoscowAdditional
     * does not flag. When deliveryServiceAmount or the list is null, the result is an empty list.
     */
    public void clearAdditionalDeliveryServices() {
        List<ServiceAmount> result = new ArrayList<>();
        if (deliveryServiceAmount != null) {
            List<ServiceAmount> deliveryServices = this.deliveryServices;
            if (deliveryServices != null) {
                for (ServiceAmount serviceAmount : deliveryServices) {
                    if (!PriceCalculationUtils.isMoscowAdditional(serviceAmount)) {
                        result.add(serviceAmount);
                    }
                }
            }
        }
        setDeliveryServices(result);
    }

    /**
     * Same filter for intake services, gated on intakeServiceAmount.
     */
    public void clearAdditionalIntakeServices() {
        List<ServiceAmount> result = new ArrayList<>();
        if (intakeServiceAmount != null) {
            List<ServiceAmount> intakeServices = this.intakeServices;
            if (intakeServices != null) {
                for (ServiceAmount serviceAmount : intakeServices) {
                    if (!PriceCalculationUtils.isMoscowAdditional(serviceAmount)) {
                        result.add(serviceAmount);
                    }
                }
            }
        }
        setIntakeServices(result);
    }

    /**
     * Clears author contact and document fields; authorIndividual, authorType and authorPartType
     * stay as they are.
     */
    public void clearAuthorData() {
        authorEntityInn = null;
        authorEntityKpp = null;
        authorEntityOrganizationOPF = null;
        authorEntityOrganizationName = null;
        authorEntityContactPerson = null;
        authorEntityContactPhone = null;
        authorEntityContactPhoneAdditional = null;
        authorEntityEmail = null;
        authorIndividualName = null;
        authorIndividualEmail = null;
        authorIndividualPhone = null;
        authorIndividualDocumentType = null;
        authorIndividualDocumentSeries = null;
        authorIndividualDocumentNumber = null;
        authorIndividualDocumentDate = null;
    }

    /**
     * Sets both negabarit prices to rouble zero instead of null, so getSum adds nothing for
     * oversize auto or avia cargo until new prices arrive.
     */
    @JsonIgnore
    public void clearNonGabaritPrice() {
        setAutoNegabaritPrice(Money.rubZero());
        setAviaNegabaritPrice(Money.rubZero());
    }

    /**
     * Clears the receiver's contact, document and country fields; receiverIndividualEmail and the
     * individual and authority flags are left as they are.
     */
    public void clearReceiverData() {
        receiverIndividualPhone = null;
        receiverIndividualName = null;
        receiverIndividualDocumentType = null;
        receiverIndividualDocumentSeries = null;
        receiverIndividualDocumentNumber = null;
        receiverIndividualDocumentDate = null;
        receiverEntityInn = null;
        receiverEntityOrganizationOPF = null;
        receiverEntityKPP = null;
        receiverEntityOrganizationName = null;
        receiverEntityContactPerson = null;
        receiverEntityContactPhone = null;
        receiverEntityContactPhoneAdditional = null;
        receiverEntityEmail = null;
        receiverEntityPhone = null;
        receiverEntityCountry = null;
    }

    /**
     * Clears the sender's contact, document and country fields. The document date is primitive, so
     * it goes back to 0 rather than null.
     */
    public void clearSenderData() {
        senderIndividualPhone = null;
        senderIndividualName = null;
        senderIndividualDocumentType = null;
        senderIndividualDocumentSeries = null;
        senderIndividualDocumentNumber = null;
        senderIndividualDocumentDate = 0L;
        senderEntityInn = null;
        senderEntityOrganizationOPF = null;
        senderEntityKPP = null;
        senderEntityOrganizationName = null;
        senderEntityContactPerson = null;
        senderEntityContactPhone = null;
        senderEntityContactPhoneAdditional = null;
        senderEntityEmail = null;
        senderEntityCountry = null;
    }

    /**
     * Clears all third-party entity and individual fields; the individual and proxy flags are left
     * as they are.
     */
    public void clearThirdPersonData() {
        thirdEntityInn = null;
        thirdPayerEntityKpp = null;
        thirdEntityOrganizationOPF = null;
        thirdEntityOrganizationName = null;
        thirdEntityContactPerson = null;
        thirdEntityContactPhone = null;
        thirdEntityContactPhoneAdditional = null;
        thirdEntityEmail = null;
        thirdIndividualName = null;
        thirdPayerIndividualEmail = null;
        thirdIndividualPhone = null;
        thirdIndividualDocumentType = null;
        thirdIndividualDocumentSeries = null;
        thirdIndividualDocumentNumber = null;
        thirdIndividualDocumentDate = null;
    }

    /**
     * Additional days go back to 0 and both additional prices to rouble zero, so
     * getAdditionalPrice then returns 0.
     */
    @JsonIgnore
    public void clearadditionalValues() {
        additionalDaysAvia = 0;
        additionalDaysAuto = 0;
        additionalPriceA = Money.rubZero();
        additionalPriceB = Money.rubZero();
    }

    /**
     * Builds a documents service with the INTAKE_DOCS type's GUID and title, an empty key and a
     * single Money built from 100. It is only returned; the caller stores it with
     * setDocumentService.
     */
    public ServiceAmount createDocumentService() {
        Double docsPrice = 100D;
        ServiceAmount serviceAmount = new ServiceAmount();
        Service service = new Service();
        ru.qualalio.android.data.ServiceType docsType = ru.qualalio.android.data.ServiceType.INTAKE_DOCS;
        service.setGuid(docsType.getGuid());
        service.setName(docsType.getTitle());
        service.setKey("");
        Money money = new Money(docsPrice);
        List<Money> list = new ArrayList<>();
        list.add(money);
        serviceAmount.setService(service);
        serviceAmount.setAmounts(list);
        return serviceAmount;
    }

    /**
     * Builds the full payer table once. Transport, insurance and address rows are priced by the
     * tenge-aware getters; package, picking, delivery and documents rows get cost 0; no row has a
     * payer. An existing list is kept as it is, even the five-row one configureAfterLoadPrice
     * leaves.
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

    /**
     * A missing transport kind or type is replaced by an empty object, so the parameter always
     * carries both. The departments are passed as they are and may be null.
     */
    public CargoTransportation createServiceTransportation(){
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
     * Wraps every active service in an OCRService paid by one party. A service whose parent GUID
     * equals the intake or delivery service GUID gets a new parent amount from
     * ServiceAmountHelper. The payer is the stored counterparty for the type, or an empty one.
     */
    public List<OCRService> createSinglePayerOCRServiceList(CounterpartyType type){
        ArrayList<OCRService> result = new ArrayList<>();

        String intakeGuid = "";
        ServiceAmount intake = getIntakeServiceAmount();
        if (intake != null){
            intakeGuid = intake.getService().getGuid();
        }

        String deliveryGuid = "";
        ServiceAmount delivery = getDeliveryServiceAmount();
        if (delivery != null){
            deliveryGuid = delivery.getService().getGuid();
        }
        // getActiveServices rewrites the parameters of the stored intake and delivery services in
        // place, so each call here changes those objects too.
        for (ServiceAmount serviceAmount : getActiveServices()) {
            OCRService ocrService = new OCRService();
            String parentGUID = serviceAmount.getParentGUID();
            if (!TextUtils.isEmpty(intakeGuid) &&  intakeGuid.equals(parentGUID)){
                ocrService.setParentServiceAmount(ServiceAmountHelper.INSTANCE.createIntakeServiceAmount());
            }
            if (!TextUtils.isEmpty(deliveryGuid) &&  deliveryGuid.equals(parentGUID)){
                ocrService.setParentServiceAmount(ServiceAmountHelper.INSTANCE.createDeliveryServiceAmount());
            }
            ocrService.setServiceAmount(serviceAmount);
            ocrService.setCounterPartPayer(getCounterPartByPayerType(type));
            ocrService.setPayerType(type);
            result.add(ocrService);
        }
        return result;
    }

    /**
     * Collects the services to order, in this order: shipping when both departments are chosen,
     * insurance when enabled, and checked packing services. Then intake with its parameters and
     * checked intake extras when collecting from the sender's address, delivery likewise, and the
     * documents service when it is checked.
     */
    @JsonIgnore
    public List<ServiceAmount> getActiveServices() {

        List<ServiceAmount> OCRServices = new ArrayList<>();

        // Shipping is added only when both departments are set. It carries one required
        // CargoTransportation parameter from createServiceTransportation.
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

        // Needs intakeServiceAmount and dateIntake set. The date comes from parsing dateIntake,
        // and this single CargoIntake parameter replaces the stored intake service's parameters.
        if(getIsSenderAddress()){
            ServiceAmount intakeServiceAmount = getIntakeServiceAmount();

            Parameters parameters = new Parameters();
            parameters.setName("");
            parameters.setInputType("");
            parameters.setValidationRule("");
            parameters.setKey(ru.qualalio.android.data.ServiceType.CARGO_GETTING.getKey());
            parameters.setRequired(true);
            parameters.setType(ParamValueType.CargoIntake);
            CargoIntake cargoIntake = new CargoIntake();
            // The address is the sender department's selected address from Utils; without one, the
            // intake goes out with no address.
            Addresses address = Utils.getSelectedAddressFromDepartment(getSenderDepartment());


            if(address != null)cargoIntake.setAddress(address.address);
            cargoIntake.setIntakeDate(DateHelper.getFormatedDate(DateHelper.parseDate(getDateIntake()).getTime()));
            cargoIntake.setIntakePeriod(getIntakePeriod());
            parameters.setValues(cargoIntake);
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

        // Delivery gets only an address parameter, with no date or period, and needs
        // deliveryServiceAmount set.
        if(getIsReceiverAddress()){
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
    @JsonIgnore
    public double getAdditionalPrice() {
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

    @JsonIgnore
    public String getAuthorName(boolean isNeedUpperCase) {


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
    @JsonIgnore
    public Double getAutoPriceFixedTenge() {
        Money autoPrice = getAutoPrice();
        double amount = 0;
        if (autoPrice != null) {
            amount = autoPrice.getPrice();
        }

        return isTengeOnly() ? amount * getTengeRate() : amount;

    }

    @JsonIgnore
    public Money getAviaPriceFixedMoney() {
        Money autoPrice = getAviaPrice();
        if (autoPrice == null) {
            autoPrice = Money.rubZero();
        }
        return autoPrice;
    }

    /**
     * Стоимость доставки авиа
     */
    @JsonIgnore
    public double getAviaPriceFixedTenge() {
        // Avia counterpart of getAutoPriceFixedTenge, with the same conversion and 0 for a missing
        // price.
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
    @JsonIgnore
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
            cargo.setTogiveDate(getToGiveDate(dateIntake));
        }
        return cargo;
    }

    /**
     * список габаритов
     */
    @JsonIgnore
    public List<CargoPlaces> getCargoPlaces() {
        List<CargoPlaces> places = new ArrayList<>();
        int placeNumber = 1;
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
    @JsonIgnore
    public double getCargoTotalVolume() {
        double totalVolume = 0.00;
        List<CargoDataModel> dataModels = getCargoDataModels();
        if (dataModels != null && !dataModels.isEmpty()) {
            for (CargoDataModel model : dataModels) {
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
    @JsonIgnore
    public double getCargoTotalWeight() {
        double totalWeight = 0.0;
        List<CargoDataModel> dataModels = getCargoDataModels();
        if (dataModels != null && !dataModels.isEmpty()) {
            for (CargoDataModel model : dataModels) {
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
    @JsonIgnore
    public int getCountCargoPlaces() {
        int result = 0;
        for (CargoDataModel dataModel : getCargoDataModels()) {
            result += dataModel.getCount();
        }
        return result;
    }

    @JsonIgnore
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
            default:
                counterAgentType = getSenderType();
                break;
        }

        counterPart.setCounterAgentType(counterAgentType);

        counterPart.setEtalonGUID("00000000-0000-0000-0000-000000000000");

        counterPart.setContactInformationList(createContactInformationList(chooseType, counterAgentType));
        ArrayList<CounterPartDocuments> counterPartDocumentsList = new ArrayList<>();
        CounterPartDocuments counterPartDocuments = new CounterPartDocuments();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        switch (chooseType) {
            case SENDER:
                if (counterAgentType == CounterAgentType.PERSON) {

                    for (DocumentTypes documentTypes : getDocumentTypesList()) {
                        // For persons the stored document label must be non-null. It is matched
                        // against the API list by name, ignoring case. The sender loop stops at
                        // the first match; the receiver and third-person loops keep the last one.
                        if (documentTypes.getName().toLowerCase().equals(getSenderIndividualDocumentType().toLowerCase())) {
                            counterPartDocuments.setDocumentType(documentTypes);
                            break;
                        }
                    }
                    counterPartDocuments.setSeries(getSenderIndividualDocumentSeries());
                    counterPartDocuments.setNumber(getSenderIndividualDocumentNumber());
                    counterPartDocuments.setIssuedBy("");
                    // Joda prints the millisecond date with the same pattern parseDateTime reads.
                    // The receiver and third-person dates are boxed and unboxed here, so they must
                    // be non-null.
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

        // The document is listed only when it has a number, so non-persons, and persons without a
        // number, get an empty list.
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
                // Person names split on single spaces as last, first and middle. A shorter name
                // leaves the later parts unset, and a null name throws at split.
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

                // The LEGAL block first receives a list from getCounterPartLegalPersons; this one
                // then replaces it. It is built from the contact person's first two words as first
                // and last name, with empty strings for missing words.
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
                // Sole-proprietor founder: the contact person's words become first, last and
                // middle name. Only errors after the split are swallowed, so a null contact person
                // throws.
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

    @JsonIgnore
    public List<CargoDataModel> getDefaultCargoData() {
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

    @JsonIgnore
    public double getDeliverPrice() {
        if (this.deliverPrice == 0) return 0;

        return this.deliverPrice + (isReceiveAtNight() && getTransportationAtNightPrice() != null ? getTransportationAtNightPrice() : 0);
    }

    @JsonIgnore
    public Double getDeliverPriceFixedTenge() {
        if (this.deliverPrice == 0) return 0d;

        if (isTengeOnly()) {
            return this.deliverPrice * getTengeRate() +
                    (isReceiveAtNight() && getTransportationAtNightPrice() != null ? getTransportationAtNightPrice() * getTengeRate() : 0);
        } else {
            return this.deliverPrice + (isReceiveAtNight() && getTransportationAtNightPrice() != null ? getTransportationAtNightPrice() : 0);
        }
    }

    @JsonIgnore
    public List<Service> getDeliveryPRRServices() {
        if (this.deliveryPrrServices != null) return this.deliveryPrrServices;

        List<Service> prrSelected = new ArrayList<>();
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

    @JsonIgnore
    public List<SelectPayerServiceModel> getEnabledPayerServices(Context context) {

        createSelectPayerServiceModelAllIfNotExists(context);
        updateSelectPayerServiceModelAllIfNotExists();

        List<SelectPayerServiceModel> selectedServiceList = new ArrayList<>();

        for (SelectPayerServiceModel selectPayerServiceModel : selectPayerServiceModels) {
            matchService(selectPayerServiceModel.getServiceType(), () -> selectedServiceList.add(selectPayerServiceModel));
        }

        return selectedServiceList;
    }

    @JsonIgnore
    public Double getExpressPriceFixedTenge() {
        double expressPrice = 0d;
        Money expressPriceMoney = this.getExpressPrice();
        if (expressPriceMoney != null) {
            expressPrice = expressPriceMoney.getAmount();
        }

        return isTengeOnly() ? expressPrice * getTengeRate() : expressPrice;
    }

    @JsonIgnore
    public Money getExpressPriceFixedTengeMoney() {
        Money expressPriceMoney = this.getExpressPrice();
        if (expressPriceMoney == null) {
            expressPriceMoney = Money.rubZero();
        }
        return expressPriceMoney;
    }

    @JsonIgnore
    public List<Service> getExpressServices() {
        ArrayList<Service> expressService = new ArrayList<>();
        if (this.transportationType != null && TransportationTypeUid.EXPRESS.getUid().equals(this.transportationType.getUid())) {
            expressService.add(new Service(ru.qualalio.android.data.ServiceType.EXPRESS.getGuid(), ru.qualalio.android.data.ServiceType.EXPRESS.getTitle(), true));
        }
        return expressService;
    }

    @JsonIgnore
    public String getFirstFieldFromAdditionalInfoAboutThirdPayer(String entityLabel) {
        if (isThirdPayerIndividual()) {
            return getThirdPayerIndividualPhone();
        } else {
            return String.format("%s %s", entityLabel, getThirdPayerEntityInn());
        }
    }

    @JsonIgnore
    public Double getInsurancePriceFixedTenge() {

        if (this.getInsurancePrice() == null) return null;
        return this.isTengeOnly() ? getInsurancePrice() * getTengeRate() : getInsurancePrice();
    }

    @JsonIgnore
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

    @JsonIgnore
    public KindOfTransportation getKindOfTransportationByOCRServiceList() {
        KindOfTransportation kindOfTransportation = new KindOfTransportation();
        if (ocrServiceList != null) {

            for (OCRService ocrService : ocrServiceList) {
                Service service = ocrService.getServiceAmount().getService();
                if (ru.qualalio.android.data.ServiceType.SHIPPING.getGuid().equals(service.getGuid()) && service.getParameters() != null && service.getParameters().size() != 0) {
                    CargoTransportation cargoTransportation = (CargoTransportation) service.getParameters().get(0).getValues();
                    kindOfTransportation = cargoTransportation.getTransport();
                }
            }
        }

        return kindOfTransportation;
    }

    @JsonIgnore
    public double getMaxDimension() {

        double v;

        double result = 0d;
        for (CargoDataModel cargoDataModel : cargoDataModels) {
            ArrayList<Double> dimensionsList = new ArrayList<>();
            dimensionsList.add(Double.valueOf(cargoDataModel.getFHeight()));
            dimensionsList.add(Double.valueOf(cargoDataModel.getFWidth()));
            dimensionsList.add(Double.valueOf(cargoDataModel.getFLength()));
            v = Collections.max(dimensionsList);
            if (v > result) {
                result = v;
            }
        }

        return result;
    }

    @JsonIgnore
    public Money getNonGabaritPriceMoney() {

        Money nonGabaritPriceMoney = null;
        if (isTransportationTypeAuto()) {
            if (getAutoPrice() != null && getAutoNegabaritPrice() != null) {
                double autoPrice = getAutoPrice().getPrice();
                double autoNegabaritPrice = getAutoNegabaritPrice().getPrice();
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

    @JsonIgnore
    public double getPackagingServicesPrice() {
        double sumPrice = 0;
        List<ServiceAmount> packingServices = getPackingServices();

        if (packingServices == null) return sumPrice;

        boolean isTransportationTypeExpress = isTransportationTypeExpress();
        for (ServiceAmount packingService : packingServices) {
            if (packingService.isChecked() && !(isTransportationTypeExpress && packingService.getService().guid.equals(ru.qualalio.android.data.ServiceType.SEALING.getGuid())))
                sumPrice = sumPrice + MoneyHelper.getAmount(packingService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();

        }

        return sumPrice;
    }

    @JsonIgnore
    public Money getPackagingServicesPriceMoney() {
        double price = 0;
        String currency = CurrencyHelper.Currency.RUB.getGuid();
        List<ServiceAmount> packingServices = getPackingServices();

        if (packingServices != null) {

            for (ServiceAmount packingService : packingServices) {
                if (packingService.isChecked()) {
                    price += MoneyHelper.getAmount(packingService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
                    currency = MoneyHelper.getAmount(packingService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
                }
            }
        }
        return new Money(price, currency);
    }

    @JsonIgnore
    public List<ServiceAmount> getPackingServicesByOcrServiceList() {
        ArrayList<ServiceAmount> packingServices = new ArrayList<>();
        List<String> packingServicesGuidsList = new ArrayList<>();
        for (ru.qualalio.android.data.ServiceType serviceType : ru.qualalio.android.data.ServiceType.serviceTypeByAssignment(ServiceAssignment.PACKING_ASSIGNMENT)) {
            packingServicesGuidsList.add(serviceType.getGuid().toLowerCase());
        }

        for (OCRService ocrService : getOcrServiceList()) {
            if (packingServicesGuidsList.contains(ocrService.getServiceAmount().getService().getGuid().toLowerCase())) {
                packingServices.add(ocrService.getServiceAmount());
            }
        }

        return packingServices;
    }

    @JsonIgnore
    @Deprecated
    public String getReceiverName() {
        return receiverIndividual ? getReceiverIndividualName() : getReceiverEntityOrganizationName();
    }

    @JsonIgnore
    public String getReceiverTitle() {
        if (isReceiverIndividual()) {
            return getReceiverIndividualName();
        }
        return getReceiverEntityOrganizationName();
    }

    @JsonIgnore
    public String getSecondFieldFromAdditionalInfoAboutThirdPayer(String kppLabel) {
        if (isThirdPayerIndividual()) {
            return getThirdPayerIndividualDocumentType();
        }
        // sole proprietors have no KPP, the contact person is shown instead
        if (thirdEntityOrganizationName != null && thirdEntityOrganizationName.startsWith("\u0418\u041f ")) {
            return getThirdPayerEntityContactPerson();
        }
        return TextUtils.isEmpty(getThirdPayerEntityKpp()) ? "" : String.format("%s %s", kppLabel, getThirdPayerEntityKpp());
    }

    @JsonIgnore
    @Deprecated
    public String getSenderName() {
        return senderIndividual ? getSenderIndividualName() : getSenderEntityOrganizationName();
    }

    @JsonIgnore
    public String getSenderSendingFormattedDate() {
        if (getSenderSendingDate() != null) {
            return DateHelper.getStrDateTimeFree(getSenderSendingDate(), 1, true);
        }
        return "";
    }

    @JsonIgnore
    public String getSenderTitle() {
        if (isSenderIndividual()) {
            return getSenderIndividualName();
        }
        return getSenderEntityOrganizationName();
    }

    @JsonIgnore
    public double getSum() {
        double sum = 0;
        if (!isTransportationTypeExpress()) {
            if (getIntakeAmount() != null && isSenderAddress) {
                sum += getIntakeAmount().getPrice();
            }
            if (getIntakeServices() != null && !getIntakeServices().isEmpty() && isSenderAddress) {
                for (ServiceAmount intakeService : getIntakeServices()) {
                    if (intakeService.isChecked()) {
                        sum += MoneyHelper.getAmount(intakeService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getPrice();
                    }
                }
            }
            if (getDeliveryAmount() != null && isReceiverAddress) {
                sum += getDeliveryAmount().getPrice();
            }
            if (getDeliveryServices() != null && !getDeliveryServices().isEmpty() && isReceiverAddress) {
                for (ServiceAmount deliveryService : getDeliveryServices()) {
                    if (deliveryService.isChecked()) {
                        sum += MoneyHelper.getAmount(deliveryService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getPrice();
                    }
                }
            }
        }

        boolean hasOversizedCargo = false;
        // One line that is oversize for the chosen transport switches the whole transport price to
        // the negabarit one.
        for (CargoDataModel cargoDataModel : getCargoDataModels()) {
            if (cargoDataModel.isCargoOversizeForTransportation(isTransportationTypeAuto())) {
                hasOversizedCargo = true;
                break;
            }
        }

        // Branch UIDs come from each department's branch; a null department or branch on either
        // side skips the same-branch case.
        String senderBranchUid = getSenderDepartment() != null && getSenderDepartment().getBranch() != null
            ? getSenderDepartment().getBranch().getUID() : null;
        String receiverBranchUid = getReceiverDepartment() != null && getReceiverDepartment().getBranch() != null
            ? getReceiverDepartment().getBranch().getUID() : null;

        if (senderBranchUid != null && senderBranchUid.equals(receiverBranchUid)) {
            // same branch on both sides: only warehouse handling is charged instead of transportation
            ServiceAmount handlingService = ServiceUtils.getServiceAmountByGuid(getPackingServices(),
                ru.qualalio.android.data.ServiceType.HANDLING_IN_WAREHOUSE.getGuid());
            if (handlingService != null) {
                sum += MoneyHelper.getAmount(handlingService.amounts, CurrencyHelper.CURRENCY_RUB_UID).getPrice();
            }
        } else if (isTransportationTypeAuto()) {
            if (getTransportationType() == null || getTransportationType().getUid().equals(TransportationTypeUid.REGULAR.getUid())) {
                // Not priced yet (a calculation made from a cargo) counts as nothing, as for avia; so does express.
                Money auto = hasOversizedCargo ? getAutoNegabaritPrice() : getAutoPrice();
                sum += auto != null ? auto.getAmount().doubleValue() : 0;
            } else if (isTransportationTypeExpress()) {
                sum += getExpressPrice() != null ? getExpressPrice().getAmount() : 0;
            }
        } else if (!isTransportationTypeAuto() && !isTransportationTypeExpress()) {
            Money avia = hasOversizedCargo ? getAviaNegabaritPrice() : getAviaPrice();
            sum += avia != null ? avia.getAmount() : 0;
        }

        // Insurance is added only when it is enabled and its amounts list is non-empty.
        if (isInsuranceEnabled() && getInsuranceServiceAmount() != null
            && !getInsuranceServiceAmount().getAmounts().isEmpty()) {
            sum += MoneyHelper.getAmount(getInsuranceServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID)
                .getAmount();
        }
        if (getPackingServices() != null) {
            sum += getPackagingServicesPrice();
        }
        if (getDocumentService() != null && getDocumentService().isChecked()) {
            sum += MoneyHelper.getAmount(getDocumentService().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID)
                .getAmount().doubleValue();
        }
        // Additional prices are added last; getAdditionalPrice already returns 0 under express.
        return getAdditionalPrice() + sum;
    }

    @JsonIgnore
    public double getTakePrice() {
        if (takePrice == 0) return 0;
        double nightPrice = 0;
        if (isPickUpNight() && getTransportationAtNightPrice() != null) {
            nightPrice = getTransportationAtNightPrice();
        }
        return takePrice + nightPrice;
    }

    @JsonIgnore
    public double getTakePriceFixedTenge() {
        if (takePrice == 0) return 0;
        if (isTengeOnly()) {
            double nightPrice = 0;
            if (isPickUpNight() && getTransportationAtNightPrice() != null) {
                nightPrice = getTransportationAtNightPrice() * getTengeRate() ;
            }
            return takePrice * getTengeRate() + nightPrice;
        } else {
            double nightPrice = 0;
            if (isPickUpNight() && getTransportationAtNightPrice() != null) {
                nightPrice = getTransportationAtNightPrice();
            }
            return takePrice + nightPrice;
        }
    }

    @JsonIgnore
    public String getThirdFieldFromAdditionalInfoAboutThirdPayer() {
        if (isThirdPayerIndividual()) {
            return String.format("%s %s", getThirdPayerIndividualDocumentSeries(),
                getThirdPayerIndividualDocumentNumber());
        }
        if (thirdEntityOrganizationName != null && thirdEntityOrganizationName.startsWith("\u0418\u041f ")) {
            return getThirdPayerEntityContactPhone();
        }
        return String.format("%s\n%s", getThirdPayerEntityContactPerson(), getThirdPayerEntityContactPhone());
    }

    @JsonIgnore
    @Deprecated
    public String getThirdPayerName() {
        return isThirdPayerIndividual() ? getThirdPayerIndividualName() : getThirdPayerEntityOrganizationName();
    }

    @JsonIgnore
    public String getThirdPayerTitle() {
        if (isThirdPayerIndividual()) {
            return getThirdPayerIndividualName() != null ? getThirdPayerIndividualName() : "";
        }
        if (getThirdPayerEntityOrganizationName() == null) {
            return "";
        }
        return getThirdEntityOrganizationOPF() == null ? getThirdPayerEntityOrganizationName()
            : getThirdEntityOrganizationOPF() + " " + getThirdPayerEntityOrganizationName();
    }

    /**
     * Parses departureDate, adds the hour offset from the sender department's transfer time and
     * formats the result. With transfer time 14 and a future date parsed at 00:00, the result is
     * 12:00 that day.
     */
    public String getToGiveDate(String departureDate) {
        Date date = DateHelper.parseDate(departureDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, getHourToGiveDateWithDepartmentTransferTime(departureDate));
        return DateHelper.getFormatedDate(calendar.getTimeInMillis());
    }

    @JsonIgnore
    public Double getTransportationAtNightPriceFixedTenge() {
        if (getTransportationAtNightPrice() == null) return 0.;
        double price;
        if (isTengeOnly()) {
            price = getTransportationAtNightPrice() * getTengeRate();
        } else {
            price = getTransportationAtNightPrice();
        }
        return price;
    }

    @JsonIgnore
    public TransportationType getTransportationTypeByOCRServiceList() {
        TransportationType transportationType = new TransportationType();
        if (this.ocrServiceList != null) {
            for (OCRService service : this.ocrServiceList) {
                Service orderService = service.getServiceAmount().getService();
                if (ru.qualalio.android.data.ServiceType.SHIPPING.getGuid().equals(orderService.getGuid())
                    && orderService.getParameters() != null
                    && orderService.getParameters().size() != 0) {
                    CargoTransportation cargoTransportation;

                    cargoTransportation = (CargoTransportation) orderService.getParameters().get(0).getValues();
                    transportationType = cargoTransportation.getTransportationType();
                }
            }
        }
        return transportationType;
    }

    /**
     * True for a checked packing service with exactly this GUID, case included. Needs
     * packingServices non-null.
     */
    public boolean hasActivePackingService(String packingServiceGuid) {
        for (ServiceAmount packingService : packingServices) {
            if (packingService.isChecked()) {
                if (packingService.getService().getGuid().equals(packingServiceGuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasNonGabaritCargos() {
        if (getCargoDataModels() != null) {
            for (CargoDataModel cargoDataModel : getCargoDataModels()) {
                if (cargoDataModel.isAutoOversize()) {
                    return true;
                }
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasOversizedCargos() {
        if (getCargoDataModels() != null) {
            for (CargoDataModel cargoDataModel : getCargoDataModels()) {
                if (cargoDataModel.isOversizedCargo()) {
                    return true;
                }
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasOversizedCargosForExpress() {
        if (getCargoDataModels() != null && !cargoDataModels.isEmpty()) {
            for (CargoDataModel cargoDataModel : getCargoDataModels()) {
                if (cargoDataModel.isCargoOversizeForExpress() || isCargoTotalDimensionsOversizeForExpress())
                    return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean isOnePlace() {
        return !cargoWithGabarits
            && getCargoDataModels() != null
            && getCargoDataModels().size() > 0
            && getCargoDataModels().get(0).getCount() == 1;
    }

    @JsonIgnore
    public boolean isAddressesInfoCanContinue() {
        if (isSendFromDepartment()) {
            if (getSenderWarehouse() == null) {
                return false;
            }
        } else {
            if (getSenderAddress() == null || getSenderSendingDate() == null) {
                return false;
            }
        }

        if (isReceiveToDepartment()) {
            return getReceiverWarehouse() != null;
        } else return getReceiverAddress() != null;
    }

    @JsonIgnore
    public boolean isAuthorInfoValid() {
        if (authorIndividual) {
            return !(getAuthorIndividualPhone() == null
                || getAuthorIndividualName() == null
                || getAuthorIndividualDocumentDate() == null
                || getAuthorIndividualDocumentType() == null
                || (DocumentValidationHelper.isDocumentContainsSeries(getAuthorIndividualDocumentType()) && getAuthorIndividualDocumentSeries() == null)
                || !DocumentValidationHelper.isDocumentSeriesValid(getAuthorIndividualDocumentType(), getAuthorIndividualDocumentSeries())
                || !DocumentValidationHelper.isDocumentNumberValid(getAuthorIndividualDocumentType(), getAuthorIndividualDocumentNumber())
                || getAuthorIndividualDocumentNumber() == null);
        }

        return !(getAuthorEntityInn() == null
            || getAuthorEntityOrganizationOPF() == null
            || getAuthorEntityOrganizationName() == null
            || getAuthorEntityContactPerson() == null
            || getAuthorEntityContactPhone() == null);
    }

    /**
     * Any cargo list other than the single default item, non-zero date or non-null field counts
     * as an edit. Boolean flags
     * are not checked, so toggling only the individual/entity switches does not mark the form as
     * edited.
     */
    @JsonIgnore
    public boolean isEdited() {
        // A single line counts as default only with count 1, weight 1, height and width 0.1 and
        // volume 0.01, which is the line setDefParams creates.
        if (cargoDataModels != null && (cargoDataModels.size() > 1
                || (cargoDataModels.size() == 1 && !isDefaultCargo(cargoDataModels.get(0))))) return true;

        // Primitive dates use 0 as "unset", while the boxed dates below use null (the receiver
        // date may also hold 0).
        if (senderSendingDate != 0) return true;
        if (senderAddress != null) return true;
        if (receiverAddress != null) return true;
        if (senderIndividualName != null) return true;
        if (senderIndividualPhone != null) return true;
        if (senderIndividualDocumentSeries != null) return true;
        if (senderIndividualDocumentNumber != null) return true;
        if (senderIndividualDocumentType != null) return true;
        if (senderIndividualDocumentDate != 0) return true;
        if (senderEntityInn != null) return true;
        if (senderEntityOrganizationOPF != null) return true;
        if (senderEntityOrganizationName != null) return true;
        if (senderEntityContactPerson != null) return true;
        if (senderEntityContactPhone != null) return true;
        if (senderEntityContactPhoneAdditional != null) return true;
        if (senderEntityEmail != null) return true;
        if (senderEntityCountry != null) return true;
        if (receiverEntityCountry != null) return true;
        if (receiverIndividualName != null) return true;
        if (receiverIndividualPhone != null) return true;
        if (receiverIndividualDocumentSeries != null) return true;
        if (receiverIndividualDocumentNumber != null) return true;
        if (receiverIndividualDocumentType != null) return true;
        if (receiverEntityInn != null) return true;
        if (receiverEntityOrganizationOPF != null) return true;
        if (receiverEntityOrganizationName != null) return true;
        if (receiverEntityContactPerson != null) return true;
        if (receiverEntityContactPhone != null) return true;
        if (receiverEntityContactPhoneAdditional != null) return true;
        if (receiverEntityEmail != null) return true;
        if (receiverEntityPhone != null) return true;
        if (receiverIndividualDocumentDate != null && receiverIndividualDocumentDate != 0) return true;
        if (payerType != null) return true;
        if (authorEntityInn != null) return true;
        if (authorEntityKpp != null) return true;
        if (authorEntityOrganizationOPF != null) return true;
        if (authorEntityOrganizationName != null) return true;
        if (authorEntityContactPerson != null) return true;
        if (authorEntityContactPhone != null) return true;
        if (authorEntityContactPhoneAdditional != null) return true;
        if (authorEntityEmail != null) return true;
        if (authorIndividualName != null) return true;
        if (authorIndividualPhone != null) return true;
        if (authorIndividualDocumentSeries != null) return true;
        if (authorIndividualDocumentNumber != null) return true;
        if (authorIndividualDocumentType != null) return true;
        if (thirdEntityInn != null) return true;
        if (thirdPayerEntityKpp != null) return true;
        if (thirdEntityOrganizationOPF != null) return true;
        if (thirdEntityOrganizationName != null) return true;
        if (thirdEntityContactPerson != null) return true;
        if (thirdEntityContactPhone != null) return true;
        if (thirdEntityContactPhoneAdditional != null) return true;
        if (thirdEntityEmail != null) return true;
        if (thirdIndividualName != null) return true;
        if (thirdIndividualPhone != null) return true;
        if (thirdIndividualDocumentSeries != null) return true;
        if (thirdIndividualDocumentNumber != null) return true;
        if (thirdIndividualDocumentType != null) return true;
        if (thirdIndividualDocumentDate != null) return true;

        return false;
    }

    /**
     * Compares boxed values with equals, so a null height or width is not default; length and the
     * options are not compared.
     */
    private static boolean isDefaultCargo(CargoDataModel model) {
        return model.getCount() == 1
                && Double.valueOf(1.0).equals(model.getWeight())
                && Double.valueOf(0.1).equals(model.getHeight())
                && Double.valueOf(0.1).equals(model.getWidth())
                && Double.valueOf(0.01).equals(model.getVolume());
    }

    /**
     * Needs complete cargo and a valid sender and receiver. isAddressesInfoComplete always returns
     * true, so addresses never fail here.
     */
    public boolean isFullInfoComplete(Context context) {
        return isCargosComplete()
                && isAddressesInfoComplete()
                && isSenderInfoValid()
                && isReceiverInfoValid();
    }

    @JsonIgnore
    public boolean isPaymentInfoComplete(Context context) {
        boolean isPaymentInfoValid = checkPayerServices();
        CounterpartyType payerType = getAuthorType(); // who is the payer
        boolean isPaymentTypeTyped = payerType != null;

        return isPaymentInfoValid && isPaymentTypeTyped;
    }

    @JsonIgnore
    public boolean isReceiverInfoValid() {
        if (getReceiverType() == null) {
            return false;
        } else {
            switch (getReceiverType()) {
                case PERSON:
                    return (
                            getReceiverIndividualPhone() != null &&
                                    getReceiverIndividualName() != null &&
                                    getReceiverIndividualDocumentDate() != null &&
                                    getReceiverIndividualDocumentType() != null &&
                                    getReceiverIndividualDocumentNumber() != null
                    );
                case LEGAL:
                    return (
                            getReceiverEntityInn() != null &&
                                    getReceiverEntityOrganizationOPF() != null &&
                                    getReceiverEntityOrganizationName() != null &&
                                    getReceiverEntityContactPerson() != null &&
                                    getReceiverEntityContactPhone() != null
                    );
                case INDIVIDUAL_ENTREPRENEUR:
                    return (
                            getReceiverEntityInn() != null &&
                                    getReceiverEntityOrganizationName() != null &&
                                    getReceiverEntityContactPerson() != null &&
                                    getReceiverEntityContactPhone() != null
                    );
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean isSenderInfoValid() {
        if (getSenderType() == null) {
            return false;
        } else {
            switch (getSenderType()) {
                case PERSON:
                    return (
                            getSenderIndividualPhone() != null &&
                                    getSenderIndividualName() != null &&
                                    getSenderIndividualDocumentDate() != null &&
                                    getSenderIndividualDocumentType() != null &&
                                    getSenderIndividualDocumentNumber() != null
                    );
                case LEGAL:
                    return (
                            getSenderEntityInn() != null &&
                                    getSenderEntityOrganizationOPF() != null &&
                                    getSenderEntityContactPerson() != null &&
                                    getSenderEntityContactPhone() != null
                    );
                case INDIVIDUAL_ENTREPRENEUR:
                    return (
                            getSenderEntityInn() != null &&
                                    getSenderEntityOrganizationName() != null &&
                                    getSenderEntityContactPerson() != null &&
                                    getSenderEntityContactPhone() != null
                    );
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean isThirdPersonAPayer() {
        return (
                (
                        getPayerType() != null &&
                                getPayerType() == CounterpartyType.THIRD_PART
                ) ||
                        isCounteragentAPartialPayer(CounterpartyType.THIRD_PART)
        );
    }

    @JsonIgnore
    public boolean isThirdPersonInfoValid() {
        if (thirdIndividual) {
            return !(
                    getThirdPayerIndividualPhone() == null
                            || getThirdPayerIndividualName() == null
                            || getThirdPayerIndividualDocumentDate() == null
                            || getThirdPayerIndividualDocumentType() == null
                            || (
                            DocumentValidationHelper.isDocumentContainsSeries(getThirdPayerIndividualDocumentType())
                                    && getThirdPayerIndividualDocumentSeries() == null
                    )
                            || !DocumentValidationHelper.isDocumentSeriesValid(
                            getThirdPayerIndividualDocumentType(),
                            getThirdPayerIndividualDocumentSeries())
                            || !DocumentValidationHelper.isDocumentNumberValid(
                            getThirdPayerIndividualDocumentType(),
                            getThirdPayerIndividualDocumentNumber())
                            || getThirdPayerIndividualDocumentNumber() == null

            );
        } else {
            return !(
                    getThirdPayerEntityInn() == null
                            || getThirdEntityOrganizationOPF() == null
                            || getThirdPayerEntityOrganizationName() == null
                            || getThirdPayerEntityContactPerson() == null
                            || getThirdPayerEntityContactPhone() == null
            );
        }
    }

    @JsonIgnore
    public boolean isTransportationTypeExpress() {
        return getTransportationType() != null &&
                getTransportationType().getUid().equals(TransportationTypeUid.EXPRESS.getUid()) &&
                getTransportationType().isActive();
    }

    /**
     * Drops cargo lines, warehouses (after their own release), prices and every party field.
     * cargoDataModels becomes null, so getCountCargoPlaces, getMaxDimension and
     * setSummaryInsuranceValue throw until a new list is set.
     */
    public void release() {
        if (this.cargoDataModels != null) {
            this.cargoDataModels.clear();
            this.cargoDataModels = null;
        }
        if (this.senderWarehouse != null) {
            this.senderWarehouse.release();
            this.senderWarehouse = null;
        }
        if (this.receiverWarehouse != null) {
            this.receiverWarehouse.release();
            this.receiverWarehouse = null;
        }

        transportationAtNightPrice = null;

        insuranceValue = 0.0;

        autoPrice = null;

        autoNegabaritPrice = null;

        aviaPrice = null;

        aviaNegabaritPrice = null;

        insurancePrice = 0.0;

        takePrice = 0.0;

        deliverPrice = 0.0;

        fromBranchModelId = null;

        toBranchModelId = null;

        senderSendingDate = 0;

        senderAddress = null;

        receiverAddress = null;

        senderIndividualName = null;
        senderIndividualPhone = null;
        senderIndividualDocumentSeries = null;
        senderIndividualDocumentNumber = null;
        senderIndividualDocumentType = null;
        senderIndividualDocumentDate = 0;

        senderEntityInn = null;
        senderEntityOrganizationOPF = null;
        senderEntityOrganizationName = null;
        senderEntityContactPerson = null;
        senderEntityContactPhone = null;
        senderEntityContactPhoneAdditional = null;
        senderEntityEmail = null;
        senderEntityCountry = null;
        receiverEntityCountry = null;

        receiverIndividualName = null;
        receiverIndividualPhone = null;
        receiverIndividualDocumentSeries = null;
        receiverIndividualDocumentNumber = null;
        receiverIndividualDocumentType = null;

        receiverEntityInn = null;
        receiverEntityOrganizationOPF = null;
        receiverEntityOrganizationName = null;
        receiverEntityContactPerson = null;
        receiverEntityContactPhone = null;
        receiverEntityContactPhoneAdditional = null;
        receiverEntityEmail = null;
        receiverEntityPhone = null;
        receiverIndividualDocumentDate = null;

        payerType = null;
        thirdEntityInn = null;
        thirdPayerEntityKpp = null;
        thirdEntityOrganizationOPF = null;
        thirdEntityOrganizationName = null;
        thirdEntityContactPerson = null;
        thirdEntityContactPhone = null;
        thirdEntityContactPhoneAdditional = null;
        thirdEntityEmail = null;

        thirdIndividualName = null;
        thirdPayerIndividualEmail = null;
        thirdIndividualPhone = null;
        thirdIndividualDocumentSeries = null;
        thirdIndividualDocumentNumber = null;
        thirdIndividualDocumentType = null;
        thirdIndividualDocumentDate = null;

        authorEntityInn = null;
        authorEntityKpp = null;
        authorEntityOrganizationOPF = null;
        authorEntityOrganizationName = null;
        authorEntityContactPerson = null;
        authorEntityContactPhone = null;
        authorEntityContactPhoneAdditional = null;
        authorEntityEmail = null;

        authorIndividualName = null;
        authorIndividualEmail = null;
        authorIndividualPhone = null;
        authorIndividualDocumentSeries = null;
        authorIndividualDocumentNumber = null;
        authorIndividualDocumentType = null;
        authorIndividualDocumentDate = null;
    }


    /**
     * Serialises the object to JSON with Jackson while the template name and id are briefly
     * cleared. It then writes the string through an ObjectOutputStream into the private file and
     * syncs it before closing; read reverses both layers.
     */
    public void save(Context context) throws IOException {
        // template data is not part of the saved calculator state
        String templeteNameBuffer = this.templeteName;
        Long templeteIdBuffer = this.templateId;
        this.templeteName = null;
        this.templateId = null;
        ObjectMapper objectMapper = new ObjectMapper();
        String data = objectMapper.writeValueAsString(this);
        // The template fields are put back right after serialising; if writeValueAsString throws,
        // they stay null.
        this.templeteName = templeteNameBuffer;
        this.templateId = templeteIdBuffer;

        FileOutputStream out = context.openFileOutput("PriceCalculatorData", Context.MODE_PRIVATE);
        out.flush();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(out);
        objectOutputStream.flush();
        objectOutputStream.writeObject(data);
        out.getFD().sync();
        out.close();
    }

    /**
     * Resets the form but keeps the route, towns, prices and tenge settings by passing their
     * current values to the full overload. On a fresh object getTengeRate gives the fallback 5.47,
     * which is then stored in kursTenge.
     */
    public void setDefParams() {
        setDefParams(
                getFromBranchModelId(),
                getToBranchModelId(),
                getCityFromModel(),
                getCityToModel(),
                getAutoPrice(),
                getAutoNegabaritPrice(),
                getAviaPrice(),
                isTengeOnly(),
                getTengeRate(),
                getHardPackeagePrice()
        );
    }

    /**
     * Reports a direction change through sendEventIfAddressChanged before storing the branch; the
     * comparison needs the old value, so this order matters.
     */
    public void setFromBranch(Branch fromBranch) {
        sendEventIfAddressChanged(this.fromBranch, fromBranch);
        this.fromBranch = fromBranch;
    }

    /**
     * This boolean overload sets the address-delivery flag; the String overload sets the address
     * text.
     */
    public void setReceiverAddress(boolean isReceiverAddress) {
        this.isReceiverAddress = isReceiverAddress;
    }

    /**
     * Checks or unchecks every sealing entry among the packing services; needs the list non-null.
     */
    public void setSealSelected(boolean isSelected) {
        for (ServiceAmount serviceAmount : packingServices) {
            if (serviceAmount.getService().getGuid().equals(ru.qualalio.android.data.ServiceType.SEALING.getGuid())) {
                serviceAmount.setChecked(isSelected);
            }
        }
    }

    public void setSenderAddress(boolean isSenderAddress) {
        this.isSenderAddress = isSenderAddress;
    }

    /**
     * 100 per kilogram per line, counts ignored: lines of 2 and 3.5 kg give 550.
     */
    public void setSummaryInsuranceValue() {
        double summaryInsurancePrice = 0;
        for (CargoDataModel cargoDataModel : cargoDataModels) {
            summaryInsurancePrice += cargoDataModel.getWeight() * 100;
        }
        insuranceValue = summaryInsurancePrice;
    }

    public void setToBranch(Branch toBranch) {
        sendEventIfAddressChanged(this.toBranch, toBranch);
        this.toBranch = toBranch;
    }

    /**
     * Rebuilds the list in the new list's order. Entries known by GUID keep their object and take
     * the new amounts; with syncChecked they also take the new check state and service. Unknown
     * entries are added as given. Entries absent from the new list are dropped, and an empty
     * current list is simply replaced.
     */
    public void updateDeliveryServices(List<ServiceAmount> services, boolean syncChecked) {
        List<ServiceAmount> actualServices = getDeliveryServices();
        if (actualServices != null && !actualServices.isEmpty()) {
            List<ServiceAmount> updatedServices = new ArrayList<>();
            for (ServiceAmount newServiceAmount : services) {
                String serviceGuid = newServiceAmount.getService().getGuid();
                boolean isServiceUpdated = false;
                for (ServiceAmount actualServiceAmount : getDeliveryServices()) {
                    if (actualServiceAmount.getService().getGuid().equals(serviceGuid)) {
                        if (syncChecked) {
                            actualServiceAmount.setChecked(newServiceAmount.isChecked());
                            actualServiceAmount.setService(newServiceAmount.getService());
                        }
                        actualServiceAmount.setAmounts(newServiceAmount.getAmounts());
                        updatedServices.add(actualServiceAmount);
                        isServiceUpdated = true;
                        break;
                    }
                }
                if (!isServiceUpdated) {
                    updatedServices.add(newServiceAmount);
                }
            }
            setDeliveryServices(updatedServices);
        } else {
            setDeliveryServices(services);
        }
    }

    /**
     * Same merge for intake, except the day-to-day intake option is always rechecked from whether
     * dateIntake is today. The inner loop has no break, so every current entry with that GUID is
     * carried over.
     */
    public void updateIntakeServices(List<ServiceAmount> services, boolean syncChecked) {
        List<ServiceAmount> actualServices = getIntakeServices();
        if (actualServices != null && !actualServices.isEmpty()) {
            List<ServiceAmount> updatedServices = new ArrayList<>();
            for (ServiceAmount newServiceAmount : services) {
                String serviceGuid = newServiceAmount.getService().getGuid();
                boolean isServiceUpdated = false;
                for (ServiceAmount actualServiceAmount : actualServices) {
                    String actualServiceGuid = actualServiceAmount.getService().getGuid();
                    if (serviceGuid.equals(actualServiceGuid)) {
                        if (actualServiceGuid.equals(ru.qualalio.android.data.ServiceType.TAKE_DAY_TO_DAY.getGuid())) {
                            actualServiceAmount.setChecked(DateHelper.isCurrentDay(getDateIntake()));
                            actualServiceAmount.setService(newServiceAmount.getService());
                            actualServiceAmount.setAmounts(newServiceAmount.getAmounts());
                            updatedServices.add(actualServiceAmount);
                        } else {
                            if (syncChecked) {
                                actualServiceAmount.setChecked(newServiceAmount.isChecked());
                                actualServiceAmount.setService(newServiceAmount.getService());
                            }
                            actualServiceAmount.setAmounts(newServiceAmount.getAmounts());
                            updatedServices.add(actualServiceAmount);
                        }
                        isServiceUpdated = true;
                    }
                }
                if (!isServiceUpdated) {
                    updatedServices.add(newServiceAmount);
                }
            }

            setIntakeServices(updatedServices);
        } else {
            setIntakeServices(services);
        }
    }

    /**
     * Takes the new list. Unless withoutSyncChecked is set, each entry copies the check state of
     * the current entry with its GUID, and for sealing above 3 kg that state is recorded as the
     * user's. With no current list, the new one is taken and PriceCalculatorDataHelper applies the
     * seal default for the total weight.
     */
    public void updatePackingServices(List<ServiceAmount> services, boolean withoutSyncChecked) {
        if (packingServices != null && !packingServices.isEmpty()) {
            List<ServiceAmount> updatedPackingServices = new ArrayList<>();
            for (ServiceAmount newServiceAmount : services) {
                if (!withoutSyncChecked) {
                    String serviceGuid = newServiceAmount.getService().getGuid();
                    ServiceAmount actualServiceAmount = ServiceUtils.getServiceAmountByGuid(packingServices, serviceGuid);
                    if (actualServiceAmount != null) {
                        newServiceAmount.setChecked(actualServiceAmount.isChecked());
                        if (actualServiceAmount.getService().getGuid().equals(ru.qualalio.android.data.ServiceType.SEALING.getGuid())
                                && getCargoTotalWeight() > 3) {
                            isSealSelectedByUser = actualServiceAmount.isChecked();
                        }
                    }
                }
                updatedPackingServices.add(newServiceAmount);
            }
            setPackingServices(updatedPackingServices);
        } else {
            setPackingServices(services);
            PriceCalculatorDataHelper.updateServiceSealChecked(this, 0.0, getCargoTotalWeight());
        }
    }

    /**
     * Refreshes the costs of existing rows from current prices; a row whose condition does not
     * hold keeps its old cost. The default branch assigns the delivery price whenever
     * receiveToDepartment is false. A null list is left alone.
     */
    public void updateSelectPayerServiceModelAllIfNotExists() {
        if (selectPayerServiceModels != null) {
            for (SelectPayerServiceModel serviceModel : selectPayerServiceModels) {
                if (serviceModel == null) {
                    continue;
                }
                switch (serviceModel.getServiceType()) {
                    case TRANSPORTATION_TYPE_AVIA:
                        if (!transportationTypeAuto) {
                            serviceModel.setCost(getAviaPriceFixedTenge());
                        }
                        break;
                    case TRANSPORTATION_TYPE_AUTO:
                        if (transportationTypeAuto) {
                            serviceModel.setCost(getAutoPriceFixedTenge());
                        }
                        break;
                    case SEND_FROM_ADDRESS:
                        if (!sendFromDepartment) {
                            serviceModel.setCost(getTakePriceFixedTenge());
                        }
                        break;
                    case INSURANCE:
                        if (insuranceEnabled && insuranceValue > 0) {
                            serviceModel.setCost(getInsurancePriceFixedTenge());
                        }
                        break;
                    default:
                        if (!receiveToDepartment) {
                            serviceModel.setCost(getDeliverPriceFixedTenge());
                        }
                }
            }
        }
    }

    /**
     * Keeps the rows that have payers, drops the table and builds a fresh full one. Each new row
     * gets the payer of the first kept row of its type. A five-row table from
     * configureAfterLoadPrice thus grows to all twenty rows, with its payers carried over.
     */
    public void updateServicesModels(Context context) {
        // save current payers before update
        createSelectPayerServiceModelAllIfNotExists(context);
        List<SelectPayerServiceModel> oldPayers = new ArrayList<>();
        for (SelectPayerServiceModel serviceModel : selectPayerServiceModels) {
            if (serviceModel.getPayerType() != null) {
                oldPayers.add(serviceModel);
            }
        }
        this.selectPayerServiceModels = null;

        // update models
        createSelectPayerServiceModelAllIfNotExists(context);
        for (int i = 0; i < this.selectPayerServiceModels.size(); i++) {
            SelectPayerServiceModel serviceModel = this.selectPayerServiceModels.get(i);
            CounterpartyType payerType = getPayerTypeForType(serviceModel.getServiceType(), oldPayers);
            serviceModel.setPayerType(payerType);
            this.selectPayerServiceModels.set(i, serviceModel);
        }
    }

    // The legal form prefix is shown for organizations only, not for "ИП"
    @JsonIgnore
    public String getSenderName(boolean isSenderLegalFormShown) {
        if (senderIndividual) {
            return getSenderIndividualName();
        }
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

    @JsonIgnore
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
        dest.writeTypedList(this.deliveryPrrServices);
        dest.writeTypedList(this.selectPayerServiceModels);
        dest.writeString(this.templeteName);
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
        if (this.authorType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.authorType.getId());
        }
        dest.writeByte((byte) (this.senderAddressChecked ? 1 : 0));
        dest.writeByte((byte) (this.receiverAddressChecked ? 1 : 0));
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
        // A null kind is written as a null string so that its slot still exists for the reader.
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
        // isPaymentDivided is written again, now as 1 for true and 0 for false or null; the reader
        // keeps this later value.
        dest.writeByte((byte) (this.isPaymentDivided != null && this.isPaymentDivided ? 1 : 0));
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
        if (this.rfRfInsuranceState != null) {
            dest.writeString(this.rfRfInsuranceState.name());
        } else {
            dest.writeString(null);
        }
        dest.writeParcelable(this.transportationType, flags);
        dest.writeByte((byte) (this.isTransportTypeSelectedByUser ? 1 : 0));
        dest.writeSerializable(this.expressPrice);
        dest.writeSerializable(this.expressNegabaritPrice);
    }

  public Money getAutoNegabaritPrice() {
    return autoNegabaritPrice;
  }

  public Money getAviaPrice() {
    return aviaPrice;
  }

  public Money getAviaNegabaritPrice() {
    return aviaNegabaritPrice;
  }

  /**
   * Returns the shared array itself, so writing into it changes the labels for every caller.
   */
  @JsonIgnore
  public static String[] getDocumentsArray() {
    return documentsArray;
  }

  @JsonIgnore
  public static Integer[] getDocumentsIdsArray() {
    return documentsIdsArray;
  }

  @JsonIgnore
  public static String[] getPayerTypeArray() {
    return PriceCalculatorData.payerTypeArray;
  }

  public boolean getForcedCargoFragilityByApi() {
    return forcedCargoFragilityByApi;
  }

  public boolean getIsSenderAddress() {
    return isSenderAddress;
  }

  public boolean getIsReceiverAddress() {
    return isReceiverAddress;
  }

  public void setReceiverAddress(String receiverAddress) {
    this.receiverAddress = receiverAddress;
  }

  public void setSenderAddress(String senderAddress) {
    this.senderAddress = senderAddress;
  }

  public ServiceAmount getDocumentService() {
    return documentService;
  }

  public int getAdditionalDaysAvia() {
    return additionalDaysAvia;
  }

  public int getAdditionalDaysAuto() {
    return additionalDaysAuto;
  }

  public String getEstimatedDate() {
    return estimatedDate;
  }

  public Money getAdditionalPriceA() {
    return additionalPriceA;
  }

  public Money getAdditionalPriceB() {
    return additionalPriceB;
  }

  public List<LegalFormTypes> getLegalFormTypesList() {
    return legalFormTypesList;
  }

  /**
   * Uses the transport choice passed in rather than transportationTypeAuto; a null list gives
   * false.
   */
  @JsonIgnore
  public boolean hasOversizedCargos(boolean currentTransportationTypeAuto) {
    if (getCargoDataModels() != null) {
      for (CargoDataModel model : getCargoDataModels()) {
        if (model.isCargoOversizeForTransportation(currentTransportationTypeAuto)) {
          return true;
        }
      }
    }
    return false;
  }

  public List<DocumentTypes> getDocumentTypesList() {
    return documentTypesList;
  }

  public List<OCRService> getOcrServiceList() {
    return ocrServiceList;
  }

  /**
   * Resets the whole form. It sets the route ids, towns and prices, plus the availability flags
   * those prices imply, and one default cargo line. It zeroes the pick-up, delivery, night and
   * insurance amounts while enabling insurance, and clears every party field. Every party becomes
   * an individual, with a single payer, no payer type and the standard hard package.
   */
  public void setDefParams(String fromBranchModelId, String toBranchModelId, TownModel cityFromModel,
      TownModel cityToModel, Money autoPrice, Money autoNegabaritPrice, Money aviaPrice,
      boolean isTengeOnly, Double kursTenge, Double additionalPriceA) {
    setFromBranchModelId(fromBranchModelId);
    setToBranchModelId(toBranchModelId);
    // Default sending and receiving branches
    Branch branch1 = new Branch();
    // Default branches are fixed UIDs. setFromBranch and setToBranch send the direction event when
    // an earlier branch with a different UID was set.
    branch1.setUID("b473ce9f-dd68-44ea-a4b2-4cb63b6e970d");
    setFromBranch(branch1);
    Branch branch2 = new Branch();
    branch2.setUID("64adbe2c-a185-11dc-a911-000a5e19ccb4");
    setToBranch(branch2);
    setCityFromModel(cityFromModel);
    setCityToModel(cityToModel);
    setAutoPrice(autoPrice);
    setAutoNegabaritPrice(autoNegabaritPrice);
    setAviaPrice(aviaPrice);
    // Avia is available when its price exists; auto needs both auto prices. The transport then
    // follows auto availability, so a route with only avia prices starts on avia.
    setTransportationTypeAviaAvalable(getAviaPrice() != null);
    setTransportationTypeAutoAvalable(getAutoNegabaritPrice() != null && getAutoPrice() != null);
    setTransportationTypeAuto(isTransportationTypeAutoAvalable());

    // The default line has count 1, weight 1, height and width 0.1 and volume 0.01, which
    // isDefaultCargo and isEdited treat as unedited. Its length is not set here.
    ArrayList<CargoDataModel> cargoDataModels = new ArrayList<>();

    CargoDataModel cargoDataModel = new CargoDataModel();
    cargoDataModel.setCount(1);
    cargoDataModel.setWeight(1.0);
    cargoDataModel.setHeight(0.1);
    cargoDataModel.setWidth(0.1);
    cargoDataModel.setVolume(0.01);

    cargoDataModels.add(cargoDataModel);
    setCargoDataModels(cargoDataModels);
    setTengeOnly(isTengeOnly);
    setKursTenge(kursTenge);

    // The night price becomes 0 rather than null, so it is present but adds nothing.
    setTransportationAtNightPrice(0d);
    setInsuranceValue(0d);
    // Insurance starts enabled, yet with value and price at 0, matchService leaves the insurance
    // row out.
    setInsuranceEnabled(true);
    setInsurancePrice(0d);

    setTakePrice(0d);
    setDeliverPrice(0d);

    setTransportationTypeAuto(isTransportationTypeAutoAvalable());

    setSenderSideLoad(false);
    setSenderAwningRequired(false);
    setSenderUrgently(false);

    setReceiverSideLoad(false);
    setReceiverAwningRequired(false);
    setReceiveUrgently(false);

    setSenderSendingDate(0);
    setPickUpNight(false);

    setReceiverSideLoad(false);
    setSenderSideLoad(false);

    setFragileCargo(false);
    setLiquidCargo(false);

    setSenderAddress(null);
    setReceiverAddress(null);
    setSenderWarehouse(null);
    setReceiverWarehouse(null);

    setSenderAddress(null);
    setReceiverAddress(null);

    setSenderIndividual(true);
    setSenderAuthorityNeeded(false);
    setSenderIndividualName(null);
    setSenderIndividualPhone(null);
    setSenderIndividualDocumentDate(0L);
    setSenderIndividualDocumentSeries(null);
    setSenderIndividualDocumentNumber(null);
    setSenderIndividualDocumentType(null);

    setSenderEntityInn(null);
    setSenderEntityOrganizationName(null);
    setSenderEntityContactPerson(null);
    setSenderEntityContactPhone(null);
    setSenderEntityContactPhoneAdditional(null);
    setSenderEntityEmail(null);

    setSenderEntityCountry(null);
    setReceiverEntityCountry(null);

    setReceiverIndividual(true);
    setReceiverAuthorityNeeded(false);
    setReceiverIndividualName(null);
    setReceiverIndividualPhone(null);
    // The receiver date is set to 0, not null. isEdited ignores a 0 receiver date, and
    // isReceiverInfoValid counts it as present.
    setReceiverIndividualDocumentDate(0L);
    setReceiverIndividualDocumentSeries(null);
    setReceiverIndividualDocumentNumber(null);
    setReceiverIndividualDocumentType(null);

    setReceiverEntityOrganizationName(null);
    setReceiverEntityInn(null);
    setReceiverEntityContactPerson(null);
    setReceiverEntityContactPhone(null);
    setReceiverEntityContactPhoneAdditional(null);
    setReceiverEntityPhone(null);
    setReceiverEntityEmail(null);

    setThirdPayerIndividual(true);
    setThirdPayerIndividualProxyRequre(false);
    setThirdPayerIndividualName(null);
    setThirdPayerIndividualPhone(null);
    setThirdPayerIndividualDocumentDate(null);
    setThirdPayerIndividualDocumentSeries(null);
    setThirdPayerIndividualDocumentNumber(null);
    setThirdPayerIndividualDocumentType(null);

    setThirdPayerEntityInn(null);
    setThirdPayerEntityOrganizationName(null);
    setThirdPayerEntityContactPerson(null);
    setThirdPayerEntityContactPhone(null);
    setThirdPayerEntityContactPhoneAdditional(null);
    setThirdPayerEntityEmail(null);

    // Single payer with no payer type, so isThirdPersonAPayer then depends on the OCR services
    // only.
    setSinglePayer(true);
    setPayerType(null);
    setPayerConfirmAgreement(false);
    setFullInfoWasComplete(false);
    setSelectedPostition(0);
    setSenderSpecialEquepment(false);
    setReceiverSpecialEquepment(false);
    setReceiverOpenCar(false);
    setSenderOpenCar(false);
    setStandartHardPackage(true);
  }

  /**
   * Runs setDefParams, which reads back the still-empty route and prices. A fresh object therefore
   * has no prices, both transports unavailable, transportationTypeAuto false and kursTenge at the
   * fallback rate. Jackson's read also starts from here.
   */
  public PriceCalculatorData() {
    setDefParams();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * KZ selects R.string.bin_label; any other value selects R.string.inn_label.
   */
  @JsonIgnore
  private int getInnLabelStringResource(EntityCountry entityCountry) {
    return entityCountry == EntityCountry.KZ ? R.string.bin_label : R.string.inn_label;
  }

  /**
   * Deletes the saved file; read then returns null until save runs again.
   */
  public static void remove(Context context) {
    context.deleteFile("PriceCalculatorData");
  }

  /**
   * Third-payer name, chosen by thirdIndividual. With the flag set, a legal form other than null,
   * empty or ИП is put before the quoted name.
   */
  @JsonIgnore
  public String getThirdPayerName(boolean isEntityName) {
    if (thirdIndividual) {
      return this.getThirdPayerIndividualName();
    } else {
      if (isEntityName) {
        String thirdEntityOrganizationOPF = this.getThirdEntityOrganizationOPF();
        if (thirdEntityOrganizationOPF == null || thirdEntityOrganizationOPF.equals("")
            || thirdEntityOrganizationOPF.equals("ИП")) {
          return this.getThirdPayerEntityOrganizationName();
        } else {
          return String.format("%s \"%s\"",
              this.getThirdEntityOrganizationOPF(),
              this.getThirdPayerEntityOrganizationName());
        }
      } else {
        return this.getThirdPayerEntityOrganizationName();
      }
    }
  }

  public int getAutoDaysMax() {
    return autoDaysMax;
  }


  public int getAviaDaysMax() {
    return aviaDaysMax;
  }

  public String getAuthorEntityInn() {
    return authorEntityInn;
  }

  public String getAuthorIndividualName() {
    return authorIndividualName;
  }

  public String getAuthorIndividualEmail() {
    return authorIndividualEmail;
  }

  public String getAuthorIndividualPhone() {
    return authorIndividualPhone;
  }

  public String getAuthorIndividualDocumentType() {
    return authorIndividualDocumentType;
  }

  public String getAuthorIndividualDocumentSeries() {
    return authorIndividualDocumentSeries;
  }

  public String getAuthorIndividualDocumentNumber() {
    return authorIndividualDocumentNumber;
  }

  public Long getAuthorIndividualDocumentDate() {
    return authorIndividualDocumentDate;
  }

  public String getAuthorEntityKpp() {
    return authorEntityKpp;
  }

  public String getAuthorEntityOrganizationOPF() {
    return authorEntityOrganizationOPF;
  }

  public String getAuthorEntityOrganizationName() {
    return authorEntityOrganizationName;
  }

  public String getAuthorEntityContactPerson() {
    return authorEntityContactPerson;
  }

  public String getAuthorEntityContactPhone() {
    return authorEntityContactPhone;
  }

  public String getAuthorEntityContactPhoneAdditional() {
    return authorEntityContactPhoneAdditional;
  }

  public String getAuthorEntityEmail() {
    return authorEntityEmail;
  }

  public CounterpartyType getAuthorType() {
    return authorType;
  }

  /**
   * Receiver and third party get their own labels; any other value, SENDER included, gets the
   * sender label. Needs authorType non-null.
   */
  @JsonIgnore
  public String getAuthorTypeString() {
    switch (authorType) {
      case RECIPIENT:
        return "Получатель";
      case THIRD_PART:
        return "Третье лицо";
      default:
        return "Отправитель";
    }
  }

  public TownModel getCityFromModel() {
    return cityFromModel;
  }

  public TownModel getCityToModel() {
    return cityToModel;
  }

  public CounterPart getCounterPartReceiver() {
    return counterPartReceiver;
  }

  public CounterPart getCounterPartSender() {
    return counterPartSender;
  }

  public CounterPart getCounterPartThirdPart() {
    return counterPartThirdPart;
  }

  public List<ServiceAmount> getDeliveryServices() {
    return deliveryServices;
  }

  public List<ServiceAmount> getIntakeServices() {
    return intakeServices;
  }

  public CounterpartyType getPayerType() {
    return payerType;
  }

  public Money getAutoPrice() {
    return autoPrice;
  }

  /**
   * Returns the auto price without conversion, or rouble zero when it is missing.
   */
  @JsonIgnore
  public Money getAutoPriceFixedTengeMoney() {
    return getAutoPrice() != null ? getAutoPrice() : Money.rubZero();
  }

  public CargoIntake getCargoIntake() {
    return cargoIntake;
  }

  public CargoDelivery getCargoDelivery() {
    return cargoDelivery;
  }

  /**
   * Looks the branch up in the database by fromBranchModelId on each call; no result is cached.
   */
  public BranchModel getFromBranchModel(Context context) {
    return DatabaseHelper.get(context).getBranchModelById(fromBranchModelId);
  }

  public String getFromBranchModelId() {
    return fromBranchModelId;
  }

  public KindOfTransportation getKindOfTransportation() {
    return kindOfTransportation;
  }

  public List<ServiceAmount> getPackingServices() {
    return packingServices;
  }

  public List<CargoDataModel> getCargoDataModels() {
    return cargoDataModels;
  }

  @JsonIgnore
  public ArrayList<DateTime> getIntakeCalendar() {
    return intakeCalendar;
  }

  @JsonIgnore
  public DateTime getIntakeLocaleDateTime() {
    return intakeLocaleDateTime;
  }

  public String getCargoName() {
    return cargoName;
  }

  public String getReceiverEntityInn() {
    return receiverEntityInn;
  }

  public String getReceiverEntityOrganizationOPF() {
    return receiverEntityOrganizationOPF;
  }

  public String getReceiverEntityKPP() {
    return receiverEntityKPP;
  }

  public Long getReceiverIndividualDocumentDate() {
    return receiverIndividualDocumentDate;
  }

  public String getReceiverEntityOrganizationName() {
    return receiverEntityOrganizationName;
  }

  public String getReceiverEntityPhone() {
    return receiverEntityPhone;
  }

  public String getReceiverEntityEmail() {
    return receiverEntityEmail;
  }

  public String getReceiverEntityContactPerson() {
    return receiverEntityContactPerson;
  }

  public String getReceiverEntityContactPhone() {
    return receiverEntityContactPhone;
  }

  public String getReceiverEntityContactPhoneAdditional() {
    return receiverEntityContactPhoneAdditional;
  }

  public String getDateIntake() {
    return dateIntake;
  }

  public String getCalculateIntakeDate() {
    return calculateIntakeDate;
  }

  public ServiceAmount getIntakeServiceAmount() {
    return intakeServiceAmount;
  }

  public ServiceAmount getDeliveryServiceAmount() {
    return deliveryServiceAmount;
  }

  public Branch getFromBranch() {
    return fromBranch;
  }

  public Department getReceiverDepartment() {
    return receiverDepartment;
  }

  public String getReceiverAddress() {
    return receiverAddress;
  }

  /**
   * Boxes the primitive field, so callers never see null.
   */
  public Double getInsurancePrice() {
    return insurancePrice;
  }

  public InsurancePrice getInsuranceServiceAmount() {
    return insuranceServiceAmount;
  }

  public Double getInsuranceValue() {
    return insuranceValue;
  }

  public double getNonStandartHardPackagePrice() {
    return nonStandartHardPackagePrice;
  }

  public PackageOptionsModel getPackageOptionsModel() {
    return packageOptionsModel;
  }

  public PickingOptionsModel getPickingOptionsModel() {
    return pickingOptionsModel;
  }

  public DeliveryOptionsModel getDeliveryOptionsModel() {
    return deliveryOptionsModel;
  }

  public DocumentOptionsModel getDocumentOptionsModel() {
    return documentOptionsModel;
  }

  public Money getIntakeAmount() {
    return intakeAmount;
  }

  public Money getDeliveryAmount() {
    return deliveryAmount;
  }

  public String getAviaError() {
    return aviaError;
  }

  public String getCargoError() {
    return cargoError;
  }

  public CounterAgentType getAuthorPartType() {
    return authorPartType;
  }

  public PeriodTime getIntakePeriod() {
    return intakePeriod;
  }

  public Money getExpressPrice() {
    return expressPrice;
  }

  public Money getExpressNegabaritPrice() {
    return expressNegabaritPrice;
  }

  /**
   * The standard price when isStandartHardPackage is set, the non-standard price otherwise.
   */
  @JsonIgnore
  public double getHardPackeagePrice() {
    return isStandartHardPackage() ? getStandartHardPackagePrice() : getNonStandartHardPackagePrice();
  }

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

    @JsonIgnore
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
     * Boxes the primitive, so an unset date comes back as 0, not null.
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

    @JsonIgnore
    public boolean isThirdPersonAnAuthor() {
        return getAuthorType() == CounterpartyType.THIRD_PART;
    }

    public Double getTransportationAtNightPrice() {
        return transportationAtNightPrice;
    }

    public boolean isReceiverIndividual() {
        return receiverIndividual;
    }

    public boolean isReceiverAuthorityNeeded() {
        return receiverAuthorityNeeded;
    }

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

    public boolean isSenderFromKazakhstan() {
        return senderFromKazakhstan;
    }

    public boolean isReceiverFromKazakhstan() {
        return receiverFromKazakhstan;
    }

    /**
     * Computed from the two side flags rather than read from the stored field of the same name.
     */
    public boolean isBothAddressFromKazakhstan() {
        return isSenderFromKazakhstan() && isReceiverFromKazakhstan();
    }

    /**
     * True when exactly one side is in Kazakhstan; getCheckedDeclaredAmount then uses the KZ
     * currency.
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
    @JsonIgnore
    public double getTengeRate() {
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

    @JsonIgnore
    public boolean isDefaultDepartmentFrom() {
        return senderDepartment == null;
    }

    @JsonIgnore
    public boolean isDefaultDepartmentTo() {
        return receiverDepartment == null;
    }

    @JsonIgnore
    public boolean isReceiverMoscow() {
        // Membership test of toBranchModelId in MOSCOW_BRANCH_IDS; null gives false.
        return MOSCOW_BRANCH_IDS.contains(toBranchModelId);
    }

    @JsonIgnore
    public boolean isSenderMoscow() {
        return MOSCOW_BRANCH_IDS.contains(fromBranchModelId);
    }

    public Branch getToBranch() {
        return toBranch;
    }

    public BranchModel getToBranchModel(Context context) {
        return DatabaseHelper.get(context).getBranchModelById(toBranchModelId);
    }

    public String getToBranchModelId() {
        return toBranchModelId;
    }


    @JsonIgnore
    public boolean isAddressesInfoComplete() {
        return true;
    }

    public TransportationType getTransportationType() {
        return transportationType;
    }

    public Department getSenderDepartment() {
        return senderDepartment;
    }

    @JsonIgnore
    public boolean isCargosComplete() {
        return (getCargoName() != null && getCargoDataModels() != null && getCargoDataModels().size() > 0) && checkCargos();
    }

    @JsonIgnore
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

    @JsonIgnore
    public int getReceiverInnLabelResource() {
        return getInnLabelStringResource(receiverEntityCountry == null ?
                EntityCountry.RU :
                receiverEntityCountry
        );
    }

    @JsonIgnore
    public int getSenderInnLabelResource() {
        return getInnLabelStringResource(senderEntityCountry == null ?
                EntityCountry.RU :
                senderEntityCountry
        );
    }

    public boolean isSenderOpenCar() {
        return senderOpenCar;
    }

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

    @JsonIgnore
    public boolean isSomeDeliverServiceSelected() {
        return isReceiveAtNight() || isReceiverSpecialEquepment() || isReceiverSideLoad() || isReceiverOpenCar()
                || isReceiverAwningRequired();
    }

    @JsonIgnore
    public boolean isSomeTakeServiceSelected() {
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
     * Takes a Double and unboxes it into the primitive field, so null throws NullPointerException.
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

    @JsonIgnore
    public void setIntakeCalendar(ArrayList<DateTime> intakeCalendar) {
        this.intakeCalendar = intakeCalendar;
    }

    @JsonIgnore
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
     * Unboxes into the primitive rate, so null throws. Storing 0 makes getTengeRate use its
     * fallback.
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
     * Unboxes into the primitive non-standard price, so null throws.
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
     * A date left empty (a passport) is null.
     */
    public void setReceiverIndividualDocumentDate(Long receiverIndividualDocumentDate) {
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

    public void setReceiverUrgently(boolean receiverUrgently) {
        this.receiverUrgently = receiverUrgently;
    }

    public void setReceiverWarehouse(WarehouseModel receiverWarehouse) {
        this.receiverWarehouse = receiverWarehouse;
    }

    public void setRfRfInsuranceState(RfRfInsuranceState rfRfInsuranceState) {
        this.rfRfInsuranceState = rfRfInsuranceState;
    }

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
     * A null date is stored as 0, the primitive's unset value.
     */
    public void setSenderIndividualDocumentDate(Long senderIndividualDocumentDate) {
        this.senderIndividualDocumentDate = senderIndividualDocumentDate != null ? senderIndividualDocumentDate : 0;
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

    public void setSenderIndividualEmail(String senderIndividualEmail) {
        this.senderIndividualEmail = senderIndividualEmail;
    }

    public void setSenderIndividualName(String senderIndividualName) {
        this.senderIndividualName = senderIndividualName;
    }

    public void setSenderIndividualPhone(String senderIndividualPhone) {
        this.senderIndividualPhone = senderIndividualPhone;
    }

    public void setSenderOpenCar(boolean senderOpenCar) {
        this.senderOpenCar = senderOpenCar;
    }

    public void setSenderSendingDate(long senderSendingDate) {
        this.senderSendingDate = senderSendingDate;
    }

    public void setSenderSideLoad(boolean senderSideLoad) {
        this.senderSideLoad = senderSideLoad;
    }

    public void setSenderSpecialEquepment(boolean senderSpecialEquepment) {
        this.senderSpecialEquepment = senderSpecialEquepment;
    }

    public void setSenderType(CounterAgentType senderType) {
        this.senderType = senderType;
    }

    public void setSenderUrgently(boolean senderUrgently) {
        this.senderUrgently = senderUrgently;
    }

    public void setSenderWarehouse(WarehouseModel senderWarehouse) {
        this.senderWarehouse = senderWarehouse;
    }

    public void setSinglePayer(boolean singlePayer) {
        this.singlePayer = singlePayer;
    }

    public void setStandartHardPackage(boolean isStandartHardPackage) {
        this.isStandartHardPackage = isStandartHardPackage;
    }

    /**
     * Unboxes into the primitive standard price, so null throws.
     */
    public void setStandartTarifPrice(Double price) { this.standartHardPackagePrice = price; }

    public void setTakePrice(double takePrice) {
        this.takePrice = takePrice;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setTempleteName(String templeteName) {
        this.templeteName = templeteName;
    }

    public void setTengeOnly(boolean tengeOnly) {
        isTengeOnly = tengeOnly;
    }

    public void setThirdEntityOrganizationOPF(String thirdEntityOrganizationOPF) {
        this.thirdEntityOrganizationOPF = thirdEntityOrganizationOPF;
    }

    public void setThirdPartType(CounterAgentType thirdPartType) {
        this.thirdPartType = thirdPartType;
    }

    public void setThirdPayerEntityContactPerson(String thirdEntityContactPerson) {
        this.thirdEntityContactPerson = thirdEntityContactPerson;
    }

    public void setThirdPayerEntityContactPhone(String thirdEntityContactPhone) {
        this.thirdEntityContactPhone = thirdEntityContactPhone;
    }

    public void setThirdPayerEntityContactPhoneAdditional(String thirdEntityContactPhoneAdditional) {
        this.thirdEntityContactPhoneAdditional = thirdEntityContactPhoneAdditional;
    }

    public void setThirdPayerEntityEmail(String thirdEntityEmail) {
        this.thirdEntityEmail = thirdEntityEmail;
    }

    public void setThirdPayerEntityInn(String thirdEntityInn) {
        this.thirdEntityInn = thirdEntityInn;
    }

    public void setThirdPayerEntityKpp(String thirdPayerEntityKpp) {
        this.thirdPayerEntityKpp = thirdPayerEntityKpp;
    }

    public void setThirdPayerEntityOrganizationName(String thirdEntityOrganizationName) {
        this.thirdEntityOrganizationName = thirdEntityOrganizationName;
    }

    public void setThirdPayerIndividual(boolean thirdIndividual) {
        this.thirdIndividual = thirdIndividual;
    }

    public void setThirdPayerIndividualDocumentDate(Long thirdIndividualDocumentDate) {
        this.thirdIndividualDocumentDate = thirdIndividualDocumentDate;
    }

    public void setThirdPayerIndividualDocumentNumber(String thirdIndividualDocumentNumber) {
        this.thirdIndividualDocumentNumber = thirdIndividualDocumentNumber;
    }

    public void setThirdPayerIndividualDocumentSeries(String thirdIndividualDocumentSeries) {
        this.thirdIndividualDocumentSeries = thirdIndividualDocumentSeries;
    }

    public void setThirdPayerIndividualDocumentType(String thirdIndividualDocumentType) {
        this.thirdIndividualDocumentType = thirdIndividualDocumentType;
    }

    public void setThirdPayerIndividualEmail(String thirdPayerIndividualEmail) {
        this.thirdPayerIndividualEmail = thirdPayerIndividualEmail;
    }

    public void setThirdPayerIndividualName(String thirdIndividualName) {
        this.thirdIndividualName = thirdIndividualName;
    }

    public void setThirdPayerIndividualPhone(String thirdIndividualPhone) {
        this.thirdIndividualPhone = thirdIndividualPhone;
    }

    public void setThirdPayerIndividualProxyRequre(boolean thirdIndividualProxyRequre) {
        this.thirdIndividualProxyRequre = thirdIndividualProxyRequre;
    }

    public void setToBranchModelId(String toBranchModelId) {
        this.toBranchModelId = toBranchModelId;
    }

    public void setTransportTypeSelectedByUser(boolean transportTypeSelectedByUser) {
        isTransportTypeSelectedByUser = transportTypeSelectedByUser;
    }

    /**
     * Takes a primitive, so it can set a value but never null.
     */
    public void setTransportationAtNightPrice(double transportationAtNightPrice) {
        this.transportationAtNightPrice = transportationAtNightPrice;
    }

    @JsonIgnore
    public void setTransportationCalendar(ArrayList<DateTime> transportationCalendar) {
        this.transportationCalendar = transportationCalendar;
    }

    public void setTransportationType(TransportationType transportationType) {
        this.transportationType = transportationType;
    }

    /**
     * Leaves the availability flags alone; setDefParams sets those from the prices.
     */
    public void setTransportationTypeAuto(boolean transportationTypeAuto) {
        this.transportationTypeAuto = transportationTypeAuto;
    }

    public void setTransportationTypeAutoAvalable(boolean transportationTypeAutoAvalable) {
        this.transportationTypeAutoAvalable = transportationTypeAutoAvalable;
    }

    public void setTransportationTypeAviaAvalable(boolean transportationTypeAviaAvalable) {
        this.transportationTypeAviaAvalable = transportationTypeAviaAvalable;
    }

    /**
     * One payer-table row: a display name, the service type it stands for, the paying counterparty
     * and the shown cost. It is Parcelable itself and travels inside the outer Parcel through
     * writeTypedList.
     */
    public static class SelectPayerServiceModel implements Parcelable {
        private String name;
        private ServiceType serviceType;
        private CounterpartyType payerType;
        private Double cost;

        public SelectPayerServiceModel() {
        }

        /**
         * Cost and payer may be null; the table builders always pass a null payer.
         */
        public SelectPayerServiceModel(String name, Double cost, ServiceType serviceType, CounterpartyType payerType) {
            this.name = name;
            this.cost = cost;
            this.serviceType = serviceType;
            this.payerType = payerType;
        }

        public Double getCost() {
            return cost;
        }

        /**
         * Formats the cost with the tenge or rouble string resource, passing the formatted number
         * plus a space as the argument. Returns an empty string when the cost is null.
         */
        public String getFormattedCost(Context context, boolean tenge) {
            if (getCost() != null) {
                return context.getString(tenge ? R.string.tenge : R.string.rub, NumberFormatter.formatAsDecimal(getCost()) + " ");
            } else {
                return "";
            }
        }

        public String getName() {
            return name;
        }

        public CounterpartyType getPayerType() {
            return payerType;
        }

        public ServiceType getServiceType() {
            return serviceType;
        }

        public void setCost(Double cost) {
            this.cost = cost;
        }

        public void setPayerType(CounterpartyType payerType) {
            this.payerType = payerType;
        }

        public static final Parcelable.Creator<SelectPayerServiceModel> CREATOR = new Parcelable.Creator<SelectPayerServiceModel>() {
            @Override
            public SelectPayerServiceModel createFromParcel(Parcel parcel) {
                return new SelectPayerServiceModel(parcel);
            }

            @Override
            public SelectPayerServiceModel[] newArray(int size) {
                return new SelectPayerServiceModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the name and service type, then the payer id and the cost, each behind a presence
         * byte, in the order the Parcel constructor below reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            // writeParcelable writes the class name, then the constant name through
            // ServiceType.writeToParcel.
            dest.writeParcelable(serviceType, flags);

            if (payerType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(payerType.getId());
            }

            if (cost == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(cost);
            }
        }

        /**
         * Reads the fields in writeToParcel order; a 0 presence byte gives a null payer or cost.
         */
        public SelectPayerServiceModel(Parcel in) {
            name = in.readString();
            serviceType = in.readParcelable(ServiceType.class.getClassLoader());

            if (in.readByte() == 0) {
                payerType = null;
            } else {
                payerType = CounterpartyType.getById(in.readInt());
            }

            if (in.readByte() == 0) {
                cost = null;
            } else {
                cost = in.readDouble();
            }
        }
    }

    // Parcelled by its constant name
    public enum ServiceType implements Parcelable {
        /**
         * The constants follow the same order as the rows
         * createSelectPayerServiceModelAllIfNotExists builds, though lookups go by type, not
         * position. matchService decides for each one whether its row applies.
         */
        TRANSPORTATION_TYPE_AUTO,
        TRANSPORTATION_TYPE_AVIA,
        INSURANCE,
        SEND_FROM_ADDRESS,
        RECEIVE_TO_ADDRESS,
        PACKAGE_LIQUID,
        PACKAGE_FRAGILE,
        PACKAGE_HARD,
        PACKAGE_SEALING,
        PACKAGE_CARDBOARD,
        PACKAGE_STRAPPING,
        PACKAGE_POLYPROPYLENE,
        PACKAGE_CAR_GLASSES,
        PACKAGE_CAR_DOORS,
        PACKAGE_CAR_BUMPERS,
        PACKAGE_CAR_HOODS,
        PACKAGE_MATTRESSES,
        PACKAGE_PICKING,
        PACKAGE_DELIVERY,
        DOCUMENTS;

        public static final Parcelable.Creator<ServiceType> CREATOR = new Parcelable.Creator<ServiceType>() {
            @Override
            public ServiceType createFromParcel(Parcel parcel) {
                // valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for null.
                return ServiceType.valueOf(parcel.readString());
            }

            @Override
            public ServiceType[] newArray(int size) {
                return new ServiceType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name());
        }
    }

}
