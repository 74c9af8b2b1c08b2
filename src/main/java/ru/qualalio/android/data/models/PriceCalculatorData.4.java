package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.g0_2;

import annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.qualalio.android.App;
import ru.qualalio.android.data.template.Common;
import ru.qualalio.android.data.template.IdentityCard;
import ru.qualalio.android.data.template.Receiver;
import ru.qualalio.android.data.template.Sender;
import ru.qualalio.android.data.template.Services;
import ru.qualalio.android.data.template.TemplateObject;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.PriceCalculatorDataHelper;
import ru.qualalio.android.network.model2.response.CargoCounterParts;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.CounterPartLegalPersons;
import ru.qualalio.android.network.model2.response.CounterPartPerson;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.ServiceAmount;

public class PriceCalculatorData implements Parcelable {

    public static PriceCalculatorData createFromTemplateObject(Context context, List<BranchModel> branchModels, TemplateObject templateObject, String TAG){
        PriceCalculatorData priceCalculatorData = new PriceCalculatorData();
        Services services = templateObject.getServices();
        Sender sender = templateObject.getSender();
        Receiver receiver = templateObject.getReceiver();
        if(templateObject.getCommon() != null){
            Common common = templateObject.getCommon();
            if(common.getType() != null){
                // Template type 4 sets both auto transport and sending from department. Type 3
                // sets auto transport only, type 2 sets sending from department only, and any
                // other value clears both flags.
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
            // Missing or too-small dimensions are raised to usable minimums. Width, height and
            // length become at least 0.1, weight at least 1, and the positions count at least 1.
            // Any service flag that is missing counts as false.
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
            if(priceCalculatorData.getCargoDataModels().size() > 0){
                CargoDataModel cargoDataModel2 = cargoDataModel;
                // Default insurance is 100 per unit of weight, so a 2.5 weight gives 250. The
                // block below overwrites it whenever services are present, even if the template's
                // insurance price is null.
                priceCalculatorData.setInsuranceValue(Double.valueOf(cargoDataModel2.getWeight() * 100).intValue());
            }
        }
        if(services != null){
            priceCalculatorData.setInsuranceEnabled(services.getIsInsurance());
            priceCalculatorData.setInsuranceValue(services.getIsInsurancePrice());
        }

        if(sender != null){
            if(sender.getCity() != null){
                if(sender.getCity().contains(",")){
                    String cityName = sender.getCity().split(",")[0];
                    // Branch and town are both looked up by the sender's Bitrix id, not by the
                    // city name. The name is only used in the error toast.
                    BranchModel branchModel = DatabaseHelper.get(context).getBranchModelById(sender.getBitrixId());
                    if(branchModel == null){
                        App.toast(TAG, "Ветки с ID  \""+sender.getBitrixId()+"\" нет в API");
                        // A missing sender branch or town aborts the whole conversion with null
                        // after a toast, so callers must handle a null result.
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
                // Sending starts tomorrow unless the template asks for day-by-day sending and this
                // data allows it. In that case it is today.
                if(!common.getIsDayByDay() || !priceCalculatorData.canSendDayByDay()){
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                priceCalculatorData.setSenderSendingDate(calendar.getTimeInMillis());
                priceCalculatorData.setReceiverAwningRequired(common.getIsUncovered());
                priceCalculatorData.setSenderAwningRequired(common.getIsUncovered());
            }

            if(sender.getAddressOffice() != null){
                priceCalculatorData.setSenderAddress(sender.getAddressOffice());
                priceCalculatorData.setSenderAddressChecked(true);
            }

            if(sender.getInn() != null){
                priceCalculatorData.setSenderIndividual(false);
                priceCalculatorData.setSenderEntityInn(sender.getInn());
                priceCalculatorData.setSenderEntityOrganizationName(sender.getTitle());
                // In the sender's legal-entity branch, the contact person is written to the
                // receiver field.
                priceCalculatorData.setReceiverEntityContactPerson(sender.getPerson());
                // Phones are stored without the +7 prefix, brackets, dashes or whitespace, so "+7
                // (912) 345-67-89" becomes "9123456789".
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
                        // The document ids and document names are parallel arrays matched by
                        // index. An unknown type leaves the document type unset, but number and
                        // series are still copied.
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
                        // An unparsable date is skipped, and the document date keeps its default.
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
                // The outer loop stops once a warehouse is set, so the first matching warehouse
                // across the branches wins.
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
                    // Unlike the sender, a receiver city without a comma tolerates a missing
                    // branch or town. It leaves them unset instead of returning null.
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
                // City delivery needed means not receiving at the department. A null flag leaves
                // the default in place.
                priceCalculatorData.setReceiveToDepartment(!receiver.getIsCityDeliveryNeeded());
            }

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

        // The payer's agreement is always reset, so it must be confirmed again after loading a
        // template.
        priceCalculatorData.setPayerConfirmAgreement(false);
        return priceCalculatorData;
    }

    /**
     * Builds all three counterparts fresh from the current sender, receiver and third-party
     * fields.
     */
    private CargoCounterParts getCargoCounterParts() {
        CargoCounterParts cargoCounterParts = new CargoCounterParts();

        cargoCounterParts.setSender(getCounterPartSender());
        cargoCounterParts.setReceiver(getCounterPartReceiver());
        cargoCounterParts.setThirdPart(getCounterPartThirdPart());

        return cargoCounterParts;
    }

    /**
     * The declared amount comes from the insurance service when one exists, taking its RUB amount.
     */
    private Money getCheckedDeclaredAmount() {
        Money amount;
        if (getInsuranceServiceAmount() != null){
            amount = MoneyHelper.getAmount(getInsuranceServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        } else {
            // По умолчанию 100 за каждый килограмм общего веса
            amount = new Money();
            // Otherwise it is 100 per unit of total cargo weight, so 12 gives 1200. The currency
            // id depends on whether either address is in Kazakhstan.
            amount.setAmount(getCargoTotalWeight() * 100.0);
            if (isOneAddressFromKazakhstan()){
                amount.setAmountCurrency("5ee5745d-8a3c-11e6-80c3-00155d668927");
            } else {
                amount.setAmountCurrency("6bc73ea8-a8b6-11dc-adc5-0017085a0478");
            }
        }

        return amount;
    }

    private CounterPart getCounterPartByPayerType(CounterpartyType counterpartyType) {
        // A null or unlisted payer type yields an empty CounterPart rather than null.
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

    private List<CounterPartLegalPersons> getCounterPartLegalPersons(String name) {
        final CounterPartPerson person = new CounterPartPerson();

        // A full name is split on single spaces as first, last, then middle. For "A B C", A is the
        // first name, B the last and C the middle.
        final String[] names = name.split(" ");

        // Missing parts throw out of bounds and are swallowed. "A B" sets first and last only,
        // while an empty name sets the first name to "".
        try {
            person.setFirstName(names[0]);
            person.setLastName(names[1]);
            person.setMiddleName(names[2]);
        } catch (Exception ignored) {}

        final CounterPartLegalPersons legalPersons = new CounterPartLegalPersons();
        legalPersons.setCounterPartPerson(person);
        legalPersons.setActive(true);

        // The result always holds exactly one active legal person.
        final List<CounterPartLegalPersons> persons = new ArrayList<>();
        persons.add(legalPersons);

        return persons;
    }

    private int getHourToGiveDateWithDepartmentTransferTime(String baseDate) {
        final Department department = getSenderDepartment();
        final int transferTime = department.getIntTransferTimeOfDeparture();

        final boolean isCurrentDay = DateHelper.isCurrentDay(baseDate);

        // This is false only when the base date is today and the current hour has already reached
        // the department's transfer hour.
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
        // The first service of the given type decides the payer. Null means the type is not in the
        // list.
        for (SelectPayerServiceModel model : services) {
            if (model.getServiceType() == serviceType) {
                return model.getPayerType();
            }
        }

        return null;
    }

    /**
     * Returns the index of the first service whose guid matches, or -1 when none does.
     */
    private int getPositionInList(ServiceAmount service, List<ServiceAmount> services) {
        for (ServiceAmount serviceAmount : services) {
            if (g0_2.j(service, serviceAmount.getService().getGuid())){
                return services.indexOf(serviceAmount);
            }
        }

        return -1;
    }

    @Nullable
    private boolean isCargoTotalDimensionsOversizeForExpress() {
        // Heavy means a total weight over 300, a total volume over 1.5, or a single heaviest
        // position over 30.
        boolean isHeavy = getCargoTotalWeight() > 300.0
                || getCargoTotalVolume() > 1.5
                || PriceCalculatorDataHelper.getLargestWeightCargoDataModel(getCargoDataModels()) > 30.0;
        // Huge means any dimension over 3.0.
        boolean isHuge = getMaxDimension() > 3.0;

        // Груз считается негабаритным, если он "огромный" или "тяжелый" и с габаритами.
        return isHuge || (isHeavy && isCargoWithGabarits());
    }

    private boolean isCounteragentAPartialPayer(CounterpartyType type) {
        // A null or empty OCR list means nobody pays partially. Services with no payer type are
        // skipped.
        if (getOcrServiceList() == null || getOcrServiceList().isEmpty()) return false;

        for (OCRService ocrService : getOcrServiceList()) {
            if (ocrService.getPayerType() == null) continue;
            if (ocrService.getPayerType().equals(type)) return true;
        }
        return false;
    }

    /**
     * Uses the same guid match as getPositionInList, returning only whether a match exists.
     */
    private boolean isServiceExistInList(ServiceAmount service, List<ServiceAmount> services) {
        for (ServiceAmount serviceAmount : services) {
            if (g0_2.j(service, serviceAmount.getService().getGuid())){
                return true;
            }
        }

        return false;
    }

}
