package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import h5.k_2;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import ru.qualalio.android.R;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.TownModel;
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

/**
 * Mutable calculator state: cargo lines, counterparties, selected services and the prices returned
 * for them. Most fields start null; only the lists, authorType, isPaymentDivided,
 * insuranceChangeAllowed, transportationTypeAuto and beforeTransferTime carry non-null defaults.
 */
public class PriceCalculatorData implements Parcelable {

  /**
   * Ids in display order; 10 comes first, so index 0 maps to id 10, not to 1. Reorder only
   * together with any array that is indexed in step with this one.
   */
  private static final Integer[] documentsIdsArray = {10, 3, 1, 2, 4, 5, 6, 7, 8, 9, 11, 12};

  private List<CargoDataModel> cargoDataModels = new ArrayList<>();
  private CounterpartyType authorType = CounterpartyType.SENDER;
  private boolean isStandartHardPackage;
  private boolean isSealSelectedByUser = false;
  private double hardPackagePrice = 0.0;
  private Boolean isPaymentDivided = Boolean.FALSE;
  private Department receiverDepartment;
  private boolean thirdIndividual;
  private Branch fromBranch;
  private String thirdEntityOrganizationOPF;
  private String cargoName;
  private KindOfTransportation kindOfTransportation;
  private CounterPart counterPartSender;
  private CounterPart counterPartReceiver;
  private CounterPart counterPartThirdPart;
  private PeriodTime intakePeriod;
  private CargoIntake cargoIntake;
  private CargoDelivery cargoDelivery;
  private String fromBranchModelId;
  private Money autoPrice;
  private Money autoNegabaritPrice;
  private Money aviaPrice;

  private String senderAddress;
  private String receiverAddress;
  private String receiverEntityInn;
  private String receiverEntityOrganizationOPF;
  private String receiverEntityKPP;
  private Long receiverIndividualDocumentDate;

  private String receiverEntityOrganizationName;
  private String receiverEntityEmail;
  private String receiverEntityPhone;
  private String receiverEntityContactPerson;
  private String receiverEntityContactPhone;
  private String receiverEntityContactPhoneAdditional;

  private CounterpartyType payerType;

  private String authorEntityInn;
  private String authorEntityOrganizationName;
  private String authorEntityOrganizationOPF;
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
  private String authorEntityKpp;


  private List<ServiceAmount> intakeServices = new ArrayList<>();
  private List<ServiceAmount> deliveryServices = new ArrayList<>();
  private List<ServiceAmount> packingServices = new ArrayList<>();
  private TownModel cityFromModel;
  private TownModel cityToModel;
  private int autoDaysMax = 0, aviaDaysMax = 0;

  @JsonProperty("isReceiverAddress")
  private boolean isReceiverAddress;

  @JsonProperty("isSenderAddress")
  private boolean isSenderAddress;

  private String cargoError;
  private String aviaError;
  private String dateIntake;
  private String calculateIntakeDate;
  private ServiceAmount intakeServiceAmount;
  private List<OCRService> ocrServiceList = new ArrayList<>();
  private List<DocumentTypes> documentTypesList = new ArrayList<>();
  private List<LegalFormTypes> legalFormTypesList = new ArrayList<>();
  private ServiceAmount deliveryServiceAmount;
  @JsonProperty("documentService")
  private ServiceAmount documentService;
  private String estimatedDate;
  private int additionalDaysAvia;
  private int additionalDaysAuto;
  private double insuranceValue;
  @JsonProperty("insuranceChangeAllowed")
  private boolean insuranceChangeAllowed = true;
  private double nonStandartHardPackagePrice;
  private InsurancePrice insuranceServiceAmount;
  private boolean forcedCargoFragilityByApi;
  private List<Service> deliveryPrrServices = null;

  private double insurancePrice;

  @k_2
  private ArrayList<DateTime> intakeCalendar;

  @k_2
  private DateTime intakeLocaleDateTime;

  public Money getAutoNegabaritPrice() {
    return autoNegabaritPrice;
  }

  public Money getAviaPrice() {
    return aviaPrice;
  }

  public Money getAviaNegabaritPrice() {
    return aviaNegabaritPrice;
  }

  private Money aviaNegabaritPrice;

  private boolean transportationTypeAuto = true;

  private CounterAgentType authorPartType;

  private PackageOptionsModel packageOptionsModel;
  private PickingOptionsModel pickingOptionsModel;
  private DeliveryOptionsModel deliveryOptionsModel;
  private DocumentOptionsModel documentOptionsModel;

  private Money intakeAmount;
  private Money deliveryAmount;
  private Money expressPrice;
  private Money expressNegabaritPrice;

  @k_2
  public static String[] getDocumentsArray() {
    return documentsArray;
  }

  @k_2
  public static Integer[] getDocumentsIdsArray() {
    return documentsIdsArray;
  }

  @k_2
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

  private Money additionalPriceA;
  private Money additionalPriceB;

  public List<LegalFormTypes> getLegalFormTypesList() {
    return legalFormTypesList;
  }

  @k_2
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
   * Resets the form to a single default cargo and clears every sender, receiver and third-payer
   * field. Transport availability is derived from which prices are non-null, so the prices must be
   * set before the availability flags are computed.
   */
  public void setDefParams(String fromBranchModelId, String toBranchModelId, TownModel cityFromModel,
      TownModel cityToModel, Money autoPrice, Money autoNegabaritPrice, Money aviaPrice,
      boolean isTengeOnly, Double kursTenge, Double additionalPriceA) {
    setFromBranchModelId(fromBranchModelId);
    setToBranchModelId(toBranchModelId);
    // Default sending and receiving branches
    Branch branch1 = new Branch();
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
    // Avia is available only when aviaPrice is non-null. Auto needs both the regular and the
    // oversize price; if either is null, auto counts as unavailable.
    setTransportationTypeAviaAvalable(getAviaPrice() != null);
    setTransportationTypeAutoAvalable(getAutoNegabaritPrice() != null && getAutoPrice() != null);
    // Auto is selected whenever it is available, so with both prices missing the mode starts as
    // non-auto.
    setTransportationTypeAuto(isTransportationTypeAutoAvalable());

    ArrayList<CargoDataModel> cargoDataModels = new ArrayList<>();

    // One piece of 1 weight unit; 0.1 height and 0.1 width give a volume of 0.01, which is set
    // explicitly rather than computed.
    CargoDataModel cargoDataModel = new CargoDataModel();
    cargoDataModel.setCount(1);
    cargoDataModel.setWeight(1);
    cargoDataModel.setHeight(0.1);
    cargoDataModel.setWidth(0.1);
    cargoDataModel.setVolume(0.01);

    cargoDataModels.add(cargoDataModel);
    setCargoDataModels(cargoDataModels);
    setTengeOnly(isTengeOnly);
    setKursTenge(kursTenge);

    setTransportationAtNightPrice(0d);
    setInsuranceValue(0d);
    setInsuranceEnabled(true);
    setInsurancePrice(0d);

    setTakePrice(0d);
    setDeliverPrice(0d);

    // Repeats the selection made above. It has no effect unless a setter called in between changes
    // availability.
    setTransportationTypeAuto(isTransportationTypeAutoAvalable());

    setSenderSideLoad(false);
    setSenderAwningRequired(false);
    setSenderUrgently(false);

    setReceiverSideLoad(false);
    setReceiverAwningRequired(false);
    setReceiveUrgently(false);

    // Zero is the "not chosen" value for the sending date, as it is for the document dates below.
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
    setSenderIndividualDocumentDate(0);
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
    setReceiverIndividualDocumentDate(0);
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
    // Unlike the sender and receiver document dates, this one is cleared with null rather than 0.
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

    // A single payer with no payerType: the payer stays unset until one is chosen.
    setSinglePayer(true);
    setPayerType(null);
    setPayerConfirmAgreement(false);
    setFullInfoWasComplete(false);
    setSelectedPostition(0);
    setSenderSpecialEquepment(false);
    setReceiverSpecialEquepment(false);
    setReceiverOpenCar(false);
    setSenderOpenCar(false);
    // The default is the standard hard package, so getHardPackeagePrice returns the standard price
    // until this flag is changed.
    setStandartHardPackage(true);
  }

  private boolean beforeTransferTime = true;

  private boolean cargoWithGabarits = false;

  /**
   * Every new instance starts from the defaults applied by setDefParams.
   */
  public PriceCalculatorData() {
    setDefParams();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @k_2
  private int getInnLabelStringResource(EntityCountry entityCountry) {
    return entityCountry == EntityCountry.KZ ? R.string.bin_label : R.string.inn_label;
  }

  public enum EntityCountry {
    RU,
    KZ,
  }

  /**
   * Deletes the app-private file named "PriceCalculatorData". Nothing happens if the file is
   * absent.
   */
  public static void remove(Context context) {
    context.deleteFile("PriceCalculatorData");
  }

  @k_2
  public String getThirdPayerName(boolean isEntityName) {
    if (thirdIndividual) {
      return this.getThirdPayerIndividualName();
    } else {
      if (isEntityName) {
        String thirdEntityOrganizationOPF = this.getThirdEntityOrganizationOPF();
        // The constant is compared on the right so that the null check stays first and equals is
        // never called on null.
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

  @k_2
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

  @k_2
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
   * Each call performs a database lookup by the stored id; the result is not cached here.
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

  @k_2
  public ArrayList<DateTime> getIntakeCalendar() {
    return intakeCalendar;
  }

  @k_2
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

  public Double getInsurancePrice() {
    // Auto-boxes the primitive field, so the result is never null; 0.0 means no price.
    return insurancePrice;
  }

  public InsurancePrice getInsuranceServiceAmount() {
    return insuranceServiceAmount;
  }

  public Double getInsuranceValue() {
    // Auto-boxes like getInsurancePrice; 0.0 means no declared value.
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

  @k_2
  public double getHardPackeagePrice() {
    return isStandartHardPackage() ? getStandartHardPackagePrice() : getNonStandartHardPackagePrice();
  }
}
