package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import h5.k_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import ru.qualalio.android.api.PriceCalculationUtils;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;

/**
 * Calculator form state: transport kind, services with their payers, insurance, package, pick-up
 * and delivery options, and the contacts of sender, receiver, third party and author. It is a
 * Parcelable and is read back from a private file as JSON.
 */
public class PriceCalculatorData implements Parcelable {

    /**
     * Вид передачи груза - true - Сухопутный транспорт, false - Авиа
     */
    private boolean transportationTypeAuto;

    /**
     * Услуги от отправителя
     */
    private List<ServiceAmount> intakeServices;

    /**
     * Услуги до получателя
     */
    private List<ServiceAmount> deliveryServices;

    /**
     * OCR - услуги.
     */
    private List<OCRService> ocrServiceList;

    /**
     * Страхуемая стоимость.
     */
    private double insuranceValue;

    /**
     * Стоимость страхования.
     */
    private double insurancePrice;

    /**
     * Страхование включено.
     */
    private boolean insuranceEnabled;

    /**
     * Отправить из отделения.
     */
    private boolean sendFromDepartment;

    /**
     * Получить в отделение.
     */
    private boolean receiveToDepartment;

    /**
     * Имя отправителя физика.
     */
    private String senderIndividualName;

    /**
     * Телефон отправителя физика.
     */
    private String senderIndividualPhone;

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
     */
    private long senderIndividualDocumentDate;

    /**
     * ИНН отправителя юрика.
     */
    private String senderEntityInn;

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

    /**
     * Имя получателя физика.
     */
    private String receiverIndividualName;

    /**
     * Телефон получателя физика.
     */
    private String receiverIndividualPhone;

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
     * Дата выдачи получателя физика.
     */
    private Long receiverIndividualDocumentDate;

    /**
     * ИНН получателя юрика.
     */
    private String receiverEntityInn;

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

    /**
     * Контакты третьего лица.
     * инн третей компании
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
     * дата выдачи документа третьего физика
     */
    private Long thirdIndividualDocumentDate;


    /**
     * Контактные данные автора
     * <p>
     * Инн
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
     * услуга забора
     */
    private ServiceAmount intakeServiceAmount;

    /**
     * Услуга доставки
     */
    private ServiceAmount deliveryServiceAmount;

    /**
     * Additional days for avia
     */
    private int additionalDaysAvia;

    /**
     * Additional days for auto
     */
    private int additionalDaysAuto;

    /**
     * Additional price A
     */
    private Money additionalPriceA;

    /**
     * Additional price B
     */
    private Money additionalPriceB;

    /**
     * Страна отправителя и получателя
     */
    private EntityCountry senderEntityCountry;
    private EntityCountry receiverEntityCountry;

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

    public interface ServiceMatchFunction {
        void execute();
    }

    /**
     * Runs the callback only when the current form state selects the given service. All checks are
     * made at call time, so the result follows the latest field values. Service types not listed
     * in the switch never run the callback.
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
                // Insurance counts only when it is switched on and both the insured value and its
                // price are above zero; a zero price with insurance on is treated as no insurance.
                if (insuranceEnabled && insuranceValue > 0 && insurancePrice > 0) {
                    canExecute = true;
                }
                break;
            // Address pick-up is the opposite of sending from a branch: sendFromDepartment false
            // means pick-up from an address.
            case SEND_FROM_ADDRESS:
                if (!sendFromDepartment) {
                    canExecute = true;
                }
                break;
            // Same rule for the receiving side: address delivery applies whenever
            // receiveToDepartment is false.
            case RECEIVE_TO_ADDRESS:
                if (!receiveToDepartment) {
                    canExecute = true;
                }
                break;
            case PACKAGE_LIQUID:
                // A null options model means no package option is chosen, so every package case
                // below first checks for null.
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
                // Documents count only when both the flag is set and the price is above zero.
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
     * Parses a local date and time with no zone and no fractional seconds, for example
     * "2024-03-05T14:30:00". Null input, or text that does not match, gives null, so callers must
     * handle null. The time zone is the device default.
     */
    public static Date parseDateTime(String date) {
        if (date == null) {
            return null;
        }

        // SimpleDateFormat is not thread-safe, so a new one is made on each call and never shared.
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
     * Loads the saved calculator state from the app's private files. The file holds one serialized
     * String with JSON, and Jackson maps that JSON into this class. It returns null when the file
     * is missing or the stored class cannot be resolved. IOException and Jackson mapping errors
     * reach the caller.
     */
    public static PriceCalculatorData read(Context context) throws IOException {
        // This file name must be the same as the one used with openFileInput below, or the
        // existence check and the read look at different files.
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

        // If the stored object is not a String, this cast throws ClassCastException.
        String jsonInString = (String) data;

        if (jsonInString != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            result = objectMapper.readValue(jsonInString, PriceCalculatorData.class);
        }

        return result;
    }

    /**
     * Sends the direction-edited analytics event only when both branches and both UIDs are present
     * and the UIDs differ. Setting a branch for the first time, or clearing it, sends nothing.
     */
    private void sendEventIfAddressChanged(Branch oldValue, Branch newValue) {
        if (oldValue == null || newValue == null || oldValue.getUID() == null || newValue.getUID() == null)
            return;

        if (!oldValue.getUID().equals(newValue.getUID())) {
            FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.CALC_DIRECTION_EDITED.getEventName(), null);
        }
    }

    /**
     * Sets the payer only on the first entry with the given service type; any later entries with
     * that type stay unchanged. If no entry matches, nothing happens.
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
     * Merges extra delivery services into deliveryServices. A service not yet in the list is
     * appended. An existing one keeps its position and only its amounts are replaced. Nothing
     * happens until a delivery service amount and the list are both set. A null argument throws.
     */
    public void addAdditionalDeliveryServices(List<ServiceAmount> additionalServices) {
        if (deliveryServiceAmount != null && deliveryServices != null) {
            for (ServiceAmount serviceAmount : additionalServices) {
                if (!isServiceExistInList(serviceAmount, deliveryServices)) {
                    deliveryServices.add(serviceAmount);
                    continue;
                }
                // When the service is already in the list, the position lookup is expected to find
                // it. The -1 check covers a case where the two helpers disagree.
                int positionInList = getPositionInList(serviceAmount, deliveryServices);
                if (positionInList != -1) {
                    deliveryServices.get(positionInList).setAmounts(serviceAmount.getAmounts());
                }
            }
        }
    }

    /**
     * Same merge as for delivery, applied to intake services and guarded by intakeServiceAmount.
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
        // Uses the device clock and time zone, not the server's. Until 15:29 the result is true;
        // from 15:30 it is false.
        boolean senderMoscow = isSenderMoscow();
        boolean canSend = false;
        if (senderMoscow) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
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
        // Auto: the sum of all cargo weights must not exceed 20000, and cargos with a null weight
        // are skipped. Avia: only single-piece cargos with all three dimensions set and above zero
        // are checked. In every case a cargo name is required.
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
                    // These avia checks unbox weight and volume with no null check, so a null
                    // value here throws NullPointerException.
                    if (cargo.getWeight() <= 32.0 && (cargo.getVolume() > 0.21 || cargo.getWidth() > 3.0
                            || cargo.getLength() > 3.0 || cargo.getHeight() > 3.0)) {
                        return false;
                    }
                    // No avia piece may weigh more than 82.
                    if (cargo.getWeight() > 82.0) {
                        return false;
                    }
                    // A heavy piece (above 32 and up to 82) must have width at most 1, length at
                    // most 2 and height at most 0.8.
                    if (cargo.getWeight() > 32.0
                            && (cargo.getWidth() > 1.0 || cargo.getLength() > 2.0 || cargo.getHeight() > 0.8)) {
                        return false;
                    }
                }
            }
        }
        return !TextUtils.isEmpty(getCargoName());
    }

    /**
     * true, если список OCR-услуг не пуст и у каждой услуги указан плательщик.
     */
    public boolean checkPayerServices() {
        List<OCRService> ocrServiceList = getOcrServiceList();
        // An empty or null list fails, so at least one OCR service is needed before payers can
        // count as chosen.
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
     * Removes the Moscow-only additional services from the delivery list and keeps the others in
     * their order. When deliveryServiceAmount is null, the list is replaced with an empty one
     * rather than left as it was.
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
     * Same filter for intake services. A null intakeServiceAmount leaves an empty intake list.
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

    @k_2
    public void clearNonGabaritPrice() {
        setAutoNegabaritPrice(Money.rubZero());
        setAviaNegabaritPrice(Money.rubZero());
    }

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

    public void clearSenderData() {
        senderIndividualPhone = null;
        senderIndividualName = null;
        senderIndividualDocumentType = null;
        senderIndividualDocumentSeries = null;
        senderIndividualDocumentNumber = null;
        // The sender document date is a primitive long, so it is reset to 0 rather than null,
        // unlike the receiver, third-party and author dates.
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

    @k_2
    public void clearadditionalValues() {
        // The additional prices are reset to zero rubles, not null.
        additionalDaysAvia = 0;
        additionalDaysAuto = 0;
        additionalPriceA = Money.rubZero();
        additionalPriceB = Money.rubZero();
    }

    /**
     * Builds the document intake service with a single amount of 100, using the guid and title
     * from INTAKE_DOCS and an empty key. Each call returns a new object.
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
}
