package ru.qualalio.android.data.models;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import h5.k_2;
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

/**
 * State of the price calculator: cargo, services, prices and the order's counterparties.
 */
public class PriceCalculatorData implements Parcelable {


    public enum EntityCountry {
        RU,
        KZ
    }

    /**
     * Override for insurance on routes within Russia. The field defaults to NOT_USED, so neither
     * forced setting applies until one is chosen.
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


    /**
     * Fixed branch UIDs for Moscow and St. Petersburg, held as strings so they can be compared
     * with branch UIDs from the server.
     */
    private static final String BRANCH_MOSCOW_UID = "b473ce9f-dd68-44ea-a4b2-4cb63b6e970d";
    private static final String BRANCH_ST_PETERSBURG_UID = "64adbe2c-a185-11dc-a911-000a5e19ccb4";

    /**
     * Currency UIDs for Kazakhstan and Russia. They are public, so other classes can compare a
     * price's currency against them.
     */
    public static final String CURRENCY_KZ = "5ee5745d-8a3c-11e6-80c3-00155d668927";
    public static final String CURRENCY_RU = "6bc73ea8-a8b6-11dc-adc5-0017085a0478";

    private boolean transportationTypeAuto;

    /**
     * Branch ids grouped under Moscow. They are compared as strings, so a numeric id must be added
     * in the same text form.
     */
    private static final List<String> MOSCOW_BRANCH_IDS = Arrays.asList("446","61329","247875","492","128045","110925","457");


    /**
     * Codes for the third-party payer's kind. Values start at 1, so a zero int means no kind has
     * been set.
     */
    public static final int THIRD_PERSON_TYPE_INDIVIDUAL = 1;
    public static final int THIRD_PERSON_TYPE_ENTITY = 2;
    public static final int THIRD_PERSON_TYPE_ENTERPRENEUR = 3;

    /**
     * Name under which this state is stored; renaming it orphans data saved under the old name.
     */
    public static final String FILE_NAME = "PriceCalculatorData";

    /**
     * Parcelable factory. createFromParcel relies on the parcel constructor reading fields in
     * exactly the order they were written; a field added to one side only misaligns every value
     * after it.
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
     * Labels shown when the user picks an identity document. Each entry pairs by position with
     * documentsIdsArray, so both arrays must keep the same length and order; inserting or
     * reordering here without the matching change there sends the wrong document id.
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
     */
    private static final Integer[] documentsIdsArray = {10, 3, 1, 2, 4, 5, 6, 7, 8, 9, 11, 12};
    /**
     * Legal-form prefixes for organization names. Every entry ends in a space, so a prefix can be
     * joined straight to a name; a new entry needs the trailing space too.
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
     * Payer labels ordered sender, receiver, third party. The order matters to any code that
     * indexes this array by position.
     */
    private static final String[] payerTypeArray =
            {"Отправитель", "Получатель", "Третье лицо"};

    /**
     * Starts as NOT_USED, so insurance follows its normal rules until an override is set.
     */
    private RfRfInsuranceState rfRfInsuranceState = RfRfInsuranceState.NOT_USED;

    /**
     * Created empty rather than null, so code can add cargo and packing items without a null
     * check.
     */
    private List<CargoDataModel> cargoDataModels = new ArrayList<>();
    private List<ServiceAmount> packingServices = new ArrayList<>();

    /**
     * Boxed Boolean, so null stands apart from false and means the payment split has not been
     * chosen.
     */
    private Boolean isPaymentDivided;
    private CounterpartyType authorType;
    private double hardPackagePrice;

    /**
     * Доступные услуги инфо о местах забора.
     */
    private List<ServiceAmount> intakeServices;
    /**
     * Доступные услуги инфо о местах доставки.
     */
    private List<ServiceAmount> deliveryServices;

    private int autoDaysMax;
    private int aviaDaysMax;

    private List<OCRService> ocrServiceList;
    private List<DocumentTypes> documentTypesList;

    private List<LegalFormTypes> legalFormTypesList;
    /**
     * The JSON name is given explicitly, so the serialized key stays fixed whatever the getter is
     * called.
     */
    @JsonProperty("insuranceChangeAllowed")
    private boolean insuranceChangeAllowed;
    private boolean beforeTransferTime;
    private boolean cargoWithGabarits;
    /**
     * Records that the seal option was picked by the user, so it is not set by default.
     */
    private boolean isSealSelectedByUser;
    private List<Service> deliveryPrrServices;


    public List<SelectPayerServiceModel> selectPayerServiceModels;

    private String templeteName;
    private Long templateId;


    private Double transportationAtNightPrice;
    private boolean fullInfoWasComplete;


    private boolean transportationTypeAviaAvalable;
    private boolean transportationTypeAutoAvalable;

    private double insuranceValue;
    private boolean fragileCargo;
    /**
     * Set when the API forces the cargo to count as fragile, apart from the user's own
     * fragileCargo choice.
     */
    private boolean forcedCargoFragilityByApi;


    private boolean liquidCargo;

    private InsurancePrice insuranceServiceAmount;
    private double insurancePrice;
    private boolean insuranceEnabled;
    private boolean insuranceLimitNotifyed;
    private double takePrice;
    private double deliverPrice;

    private boolean sendFromDepartment; //Отправитель с отделения
    private boolean receiveToDepartment; //Получатель на отделение
    private boolean senderSideLoad; //Требуется услуга погрузки трал отправитель
    private boolean senderAwningRequired; //Требуется опция машина с тентом отправитель
    private boolean senderUrgently; //Срочный забор опции отправитель
    private boolean receiverAwningRequired; //Требуется опция машина с тентом получатель
    private boolean receiverSideLoad; //Требуется услуга погрузки трал получатель
    private boolean receiverUrgently; //Срочная доставка опции получатель
    private String fromBranchModelId;
    private String toBranchModelId;
    /**
     * Sending date stored as a long rather than a DateTime.
     */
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

    private String receiverIndividualName;
    private String receiverIndividualPhone;
    private String receiverIndividualEmail;
    private String receiverIndividualDocumentSeries;
    private String receiverIndividualDocumentNumber;
    private String receiverIndividualDocumentType;
    /**
     * Boxed Long, unlike senderIndividualDocumentDate, so a missing receiver document date is null
     * rather than 0.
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
    /**
     * Null when the third party's document date is unknown.
     */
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
    private Long authorIndividualDocumentDate;
    private boolean authorIndividual;

    /**
     * Explicit JSON names keep these keys stable; a boolean getter named isX could otherwise
     * change the key Jackson derives.
     */
    @JsonProperty("senderAddressChecked")
    private boolean senderAddressChecked;
    @JsonProperty("receiverAddressChecked")
    private boolean receiverAddressChecked;

    private int selectedPostition;

    private TownModel cityFromModel;
    private TownModel cityToModel;

    /**
     * When set, amounts are in tenge; kursTenge holds the exchange rate to use.
     */
    private boolean isTengeOnly;
    private double kursTenge;

    private boolean receiveAtNight;


    private boolean senderSpecialEquepment;
    private boolean receiverSpecialEquepment;
    private boolean receiverOpenCar;
    private boolean senderOpenCar;
    private String cargoName;
    private String aviaError;
    private String cargoError;
    private boolean isStandartHardPackage;

    private PeriodTime intakePeriod;
    private boolean dateIntakeChosen;
    private String dateIntake;
    private String calculateIntakeDate;
    private boolean senderFromKazakhstan;
    private boolean receiverFromKazakhstan;

    /**
     * Both flags come from senderFromKazakhstan and receiverFromKazakhstan; change them together
     * or they disagree.
     */
    private boolean bothAddressFromKazakhstan;
    private boolean oneAddressFromKazakhstan;

    /**
     * The key keeps the "is" prefix on purpose; Jackson would drop it when deriving a name from an
     * isX getter.
     */
    @JsonProperty("isSenderAddress")
    private boolean isSenderAddress;
    @JsonProperty("isReceiverAddress")
    private boolean isReceiverAddress;

    private ServiceAmount intakeServiceAmount;
    private ServiceAmount deliveryServiceAmount;

    private CounterPart counterPartSender;
    private CounterPart counterPartReceiver;
    private CounterPart counterPartThirdPart;
    private CargoIntake cargoIntake;
    private CargoDelivery cargoDelivery;

    @JsonProperty("documentService")
    private ServiceAmount documentService;
    private int additionalDaysAvia;
    private int additionalDaysAuto;

    private String estimatedDate;
    private double nonStandartHardPackagePrice;
    private double standartHardPackagePrice;
    private Branch fromBranch;
    private Branch toBranch;
    private Department senderDepartment, receiverDepartment;
    private KindOfTransportation kindOfTransportation;

    private Money additionalPriceA;
    private Money additionalPriceB;

    /**
     * Fields with this annotation are handled apart from the plain fields; DateTime lists and
     * values follow the same rule.
     */
    @k_2
    private ArrayList<DateTime> intakeCalendar;

    @k_2
    private DateTime intakeLocaleDateTime;

    @k_2
    private ArrayList<DateTime> transportationCalendar;

    private Money autoPrice;
    private Money autoNegabaritPrice;

    private Money aviaPrice;
    private Money aviaNegabaritPrice;


    private CounterAgentType senderType;
    private CounterAgentType receiverType;
    private CounterAgentType thirdPartType;
    private CounterAgentType authorPartType;

    private EntityCountry senderEntityCountry;
    private EntityCountry receiverEntityCountry;

    private PackageOptionsModel packageOptionsModel;
    private PickingOptionsModel pickingOptionsModel;
    private DeliveryOptionsModel deliveryOptionsModel;
    private DocumentOptionsModel documentOptionsModel;

    private Money intakeAmount;
    private Money deliveryAmount;

    private TransportationType transportationType;
    /**
     * Set once the user picks a transport type by hand; this keeps an automatic choice from
     * replacing it.
     */
    private boolean isTransportTypeSelectedByUser;

    private Money expressPrice;
    private Money expressNegabaritPrice;

}
