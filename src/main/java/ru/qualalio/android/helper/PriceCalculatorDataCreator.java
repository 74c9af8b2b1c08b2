/*
 * Turns a parsed OCR response into a PriceCalculatorData that a price calculator can start from.
 * createFromOCRData is the main path. It resolves the sender and receiver branches against the
 * local database, matches warehouses, and copies cargo places. It then sorts the service list into
 * intake, delivery and packing lists, works out whether one payer pays for everything, and copies
 * each counterparty into its own field group. It finishes with the insurance price, intake date
 * and RF-RF insurance state. The private helpers all write into the one PriceCalculatorData
 * instance passed down, so later setters overwrite earlier ones. The deprecated createFromOCR is
 * an older path that uses fillSenderInfo and fillReceiverInfo instead of setCounterpartData.
 */
package ru.qualalio.android.helper;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.qualalio.android.data.ServiceAssignment;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.enumType.ClientCargoStatusType;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.enumType.TransportationKindType;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.CargoCounterParts;
import ru.qualalio.android.network.model2.response.CargoDelivery;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.CargoPlaces;
import ru.qualalio.android.network.model2.response.CargoStatuses;
import ru.qualalio.android.network.model2.response.ContactInformationTypes;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.CounterPartContactInformation;
import ru.qualalio.android.network.model2.response.CounterPartDocuments;
import ru.qualalio.android.network.model2.response.CounterPartIndividualEnterpreneur;
import ru.qualalio.android.network.model2.response.CounterPartLegal;
import ru.qualalio.android.network.model2.response.CounterPartLegalPersons;
import ru.qualalio.android.network.model2.response.CounterPartPerson;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.LegalFormTypes;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.PeriodTime;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;

/**
 * Holds only static methods and no fields. Nothing is kept between calls; every result lives in
 * the PriceCalculatorData that a builder creates and returns.
 */
public class PriceCalculatorDataCreator {

    /**
     * Если его нет, добавляет в список услугу "промежуточная погрузка/разгрузка" ({@link ServiceType#PRR})
     *
     * @param services список услуг
     */
    private static void addPrrService(final List<ServiceAmount> services) {
        // Gathers the guids of entries that carry a service with a guid. Entries with no service
        // or no guid are skipped, so they can never count as the PRR entry.
        List<String> actualServiceGuidList = new ArrayList<>();
        for (ServiceAmount serviceAmount : services) {
            if (serviceAmount.getService() != null && serviceAmount.getService().getGuid() != null) {
                actualServiceGuidList.add(serviceAmount.getService().getGuid());
            }
        }

        ServiceType prrServiceType = ServiceType.PRR;
        // The PRR entry is added only when its guid is absent, so repeated calls on one list add
        // it at most once. For example, a list holding one delivery service grows to two entries
        // on the first call, and a second call leaves it at two.
        if (!actualServiceGuidList.contains(prrServiceType.getGuid())) {
            ServiceAmount prrService = new ServiceAmount();
            Service service = new Service();
            service.setGuid(prrServiceType.getGuid());
            service.setName(prrServiceType.getTitle());
            prrService.setService(service);
            // The added entry is marked checked, the same as the real services that
            // createFromOCRData marks, but it carries only a guid and a title and no amounts.
            prrService.setChecked(true);
            services.add(prrService);
        }
    }

    /**
     * The older builder. It needs both departments and their branches to be present, because they
     * are dereferenced without checks. Each branch is looked up first by title and then by code.
     * If either branch is missing, a bare object is returned. Otherwise sender and receiver are
     * filled by fillSenderInfo and fillReceiverInfo, followed by the dates, amounts, a single
     * cargo place, the warehouses, the branch ids and the sender town.
     */
    @Deprecated
    public static PriceCalculatorData createFromOCR(Context context, OCR ocr) {

        Cargo cargo = ocr.getCargo();
        PriceCalculatorData priceCalculatorData = new PriceCalculatorData();

        // Обрабатываем филиал отправителя
        BranchModel branchModelFrom = DatabaseHelper.get(context).getBranchModelByTitle(cargo.getSourceDepartment().getBranch().getBranchName());

        // The code lookup runs only when the title lookup returns null, so a branch found by title
        // is never checked against its code.
        if (null == branchModelFrom) {
            branchModelFrom = DatabaseHelper.get(context).getBranchModelByCode(cargo.getSourceDepartment().getBranch().getCode());
        }

        BranchModel branchModelTo = DatabaseHelper.get(context).getBranchModelByTitle(cargo.getTargetDepartment().getBranch().getBranchName());

        if (null == branchModelTo) {
            branchModelTo = DatabaseHelper.get(context).getBranchModelByCode(cargo.getTargetDepartment().getBranch().getCode());
        }

        // Такого филиала нет в БД, мы не можем рассчитать.
        if (null == branchModelFrom || null == branchModelTo) {
            // Returns the object with only its constructed defaults, so callers get a non-null
            // result even when the price cannot be calculated.
            return priceCalculatorData;
        }

        // Заполняем данные об одном или двух отправителях
        CounterPart senderCP = ocr.getCargo().getCounterparts().getSender();

        // Sender data is filled only when the cargo has a sender. The receiver below follows the
        // same rule.
        if (null != senderCP) {
            fillSenderInfo(priceCalculatorData, senderCP);
        }

        // Заполняем данные об одном или двух получателях
        CounterPart receiverCP = ocr.getCargo().getCounterparts().getReceiver();

        if (null != receiverCP) {
            fillReceiverInfo(priceCalculatorData, receiverCP);
        }

        // Дата приема
        Date intakeDate = DateHelper.parseDateTime(cargo.getTogiveDate());

        // The intake date is stored, without its time part, only when the cargo's to-give date
        // parses. Otherwise the field keeps its constructed value.
        if (null != intakeDate) {
            priceCalculatorData.setDateIntake(DateHelper.getFormatedDateWithoutTime(intakeDate.getTime()));
        }

        // The declared amount feeds the delivery amount, the intake amount and, through its price,
        // the insurance price, so one value drives all three.
        priceCalculatorData.setDeliveryAmount(cargo.getDeclaredAmount());

        // The OCR service list is stored before the transportation kind is requested from
        // priceCalculatorData on the next step.
        priceCalculatorData.setOcrServiceList(ocr.getOCRServiceList());

        // Вид транспортировки
        priceCalculatorData.setKindOfTransportation(priceCalculatorData.getKindOfTransportationByOCRServiceList());

        // The sender-authority flag is set unconditionally on this path.
        priceCalculatorData.setSenderAuthorityNeeded(true);

        priceCalculatorData.setIntakeAmount(cargo.getDeclaredAmount());
        priceCalculatorData.setSenderDepartment(cargo.getSourceDepartment());
        priceCalculatorData.setReceiverDepartment(cargo.getTargetDepartment());

        // Сумма страховки
        if (null != cargo.getDeclaredAmount()) {
            // The insurance price is taken only when a declared amount exists. A null amount
            // leaves the price unset.
            priceCalculatorData.setInsurancePrice(cargo.getDeclaredAmount().getPrice());
        }

        // Both branches below add exactly one CargoDataModel, so the stored list always holds one
        // entry on this path.
        ArrayList<CargoDataModel> cargoDataModelsList = new ArrayList<>();

        // Если их несколько, берём только первый (мало ли)
        if (!cargo.getCargoPlaceList().isEmpty()) {

            // Only the first cargo place is read. For example, with three places counted 2, 1 and
            // 4, only the first reaches the calculator, with count 2.
            CargoPlaces cargoModel = cargo.getCargoPlaceList().get(0);
            CargoDataModel cargoDataModel = new CargoDataModel(
                    cargoModel.getWidth(),  //Double width
                    cargoModel.getHeight(), // Double height
                    cargoModel.getLength(), // Double length
                    cargoModel.getWeight(), // Double weight
                    cargoModel.getVolume(), // Double volume
                    "", // String cargoPlaceName,
                    "", // String sessionId,
                    cargoModel.getCountPlaces(), // int count,
                    false, // boolean isAddPosition,

                    true, // boolean isCanRemove
                    false, // boolean isPickUpVisibility
                    false, // boolean isMaxCountCargoDataModel
                    false, // boolean isInsurancePosition
                    false  // boolean isOversize
            );
            cargoDataModelsList.add(cargoDataModel);

            priceCalculatorData.setCargoDataModels(cargoDataModelsList);

        } else {

            // Иначе, набор данных по-умолчанию
            CargoDataModel cargoDataModel = new CargoDataModel(
                    0d, // Double width,
                    0d, // Double height
                    cargo.getMaxDimension(), // Double length
                    cargo.getTotalWeight(), // Double weight
                    cargo.getTotalVolume(), // Double volume
                    "", // String cargoPlaceName,
                    "", // String sessionId,
                    cargo.getCountPlaces(), // int count,
                    false, // boolean isAddPosition,

                    true, // boolean isCanRemove
                    false, // boolean isPickUpVisibility
                    false, // boolean isMaxCountCargoDataModel
                    false, // boolean isInsurancePosition
                    false  // boolean isOversize
            );
            // Without places, the cargo totals fill the single model: width and height are 0,
            // length takes the maximum dimension, and weight, volume and count take the cargo
            // totals.
            cargoDataModelsList.add(cargoDataModel);
        }

        // This runs after both branches, so the list is stored even in the totals case, where the
        // branch itself does not store it.
        priceCalculatorData.setCargoDataModels(cargoDataModelsList);


        // The cargo name is copied as is, and the avia oversize price that follows is fixed at
        // zero rubles.
        priceCalculatorData.setCargoName(cargo.getName());

        // Цена негабарита авиа-перевозки — 0 рублей
        priceCalculatorData.setAviaNegabaritPrice(Money.rubZero());

        // Ищем склад, название подразделения которого совпадает с названием филиала из груза
        for (int i = 0; i < branchModelFrom.getWarehouseModels().size(); i++) {

            // A warehouse matches when its division name equals the source branch name, ignoring
            // case. The first match wins, and sending from a department is flagged only when a
            // sender warehouse is found.
            if (branchModelFrom.getWarehouseModels().get(i).getDivisionName().equalsIgnoreCase(cargo.getSourceDepartment().getBranch().BranchName)) {
                priceCalculatorData.setSenderWarehouse(branchModelFrom.getWarehouseModels().get(i));
                priceCalculatorData.setSendFromDepartment(true);
                break;
            }
        }

        // The receiver warehouse follows the same matching rule, but no department flag is set for
        // it.
        for (int i = 0; i < branchModelTo.getWarehouseModels().size(); i++) {
            if (branchModelTo.getWarehouseModels().get(i).getDivisionName().equalsIgnoreCase(cargo.getTargetDepartment().getBranch().BranchName)) {
                priceCalculatorData.setReceiverWarehouse(branchModelTo.getWarehouseModels().get(i));
                break;
            }
        }

        // The sender town is looked up using the sender branch's getBitrixId value as the town id.
        // A missing town leaves cityFromModel unset.
        TownModel townModel = DatabaseHelper.get(context).getTownModelById(branchModelFrom.getBitrixId());

        // Both branch ids come from getBitrixId, which is non-null here because both branches
        // passed the early-return check.
        priceCalculatorData.setFromBranchModelId(branchModelFrom.getBitrixId());
        priceCalculatorData.setToBranchModelId(branchModelTo.getBitrixId());

        priceCalculatorData.setSelectedPostition(3);

        if (null != townModel) {
            priceCalculatorData.setCityFromModel(townModel);
        }

        return priceCalculatorData;
    }

    /**
     * A convenience overload with skipActualDate false. The intake date can therefore fall back to
     * the actual status date and then to the current date.
     */
    public static PriceCalculatorData createFromOCRData(Context context, final OCR ocr) {
        return createFromOCRData(context, ocr, false);
    }

    /**
     * Заполняем данные об одном или двух получателях
     *
     * @param priceCalculatorData набор данных для калькулятора, который заполняем
     * @param senderCP            данные о получателе
     */
    private static void fillReceiverInfo(PriceCalculatorData priceCalculatorData, CounterPart senderCP) {
        // Records the receiver type, then calls setReceiverAddress twice. The first call stores a
        // flag saying whether any address exists. The second, when one does, stores the raw text
        // of the first address.
        priceCalculatorData.setReceiverType(senderCP.getCounterAgentType());
        priceCalculatorData.setReceiverAddress(!senderCP.getAddressesList().isEmpty());

        if (!senderCP.getAddressesList().isEmpty()) {
            priceCalculatorData.setReceiverAddress(senderCP.getAddressesList().get(0).getAddress().getRawAddress());
        }

        // Agent types without a case here, such as DEFAULT, leave only the type and address fields
        // set.
        switch (senderCP.getCounterAgentType()) {

            case PERSON:
                priceCalculatorData.setReceiverIndividual(true);

                // For a person, the name is only the first name, and the phone is the formatted
                // phone of the first contact entry. An empty or null contact list leaves the phone
                // unset.
                if (null != senderCP.getPerson()) {
                    priceCalculatorData.setReceiverIndividualName(senderCP.getPerson().getFirstName());
                }

                if (null != senderCP.getContactInformationList() && !senderCP.getContactInformationList().isEmpty()) {
                    priceCalculatorData.setReceiverIndividualPhone(PhoneHelper.formatPhone(senderCP.getContactInformationList().get(0).getPhone()));
                }

                // Only the first document fills the document type, series and number. No document
                // date is set for a person on this path.
                if (!senderCP.getDocumentList().isEmpty()) {

                    CounterPartDocuments counterPartDocuments = senderCP.getDocumentList().get(0);

                    priceCalculatorData.setReceiverIndividualDocumentType(counterPartDocuments.getDocumentType().getName());
                    priceCalculatorData.setReceiverIndividualDocumentSeries(counterPartDocuments.getSeries());
                    priceCalculatorData.setReceiverIndividualDocumentNumber(counterPartDocuments.getNumber());

                }

                break;

            case LEGAL:
                priceCalculatorData.setReceiverIndividual(false);

                CounterPartLegal legal = senderCP.getLegal();

                if (null != legal) {

                    // The organisation name prefers the short name and falls back to the full name
                    // when the short one is null or empty.
                    if (!TextUtils.isEmpty(legal.getShortName())) {
                        priceCalculatorData.setReceiverEntityOrganizationName(legal.getShortName());
                    } else {
                        priceCalculatorData.setReceiverEntityOrganizationName(legal.getName());
                    }

                    priceCalculatorData.setReceiverEntityInn(legal.getInn());
                    priceCalculatorData.setReceiverEntityKPP(legal.getKpp());

                    // With a legal form, the individual name becomes the form's short name
                    // followed by the quoted short name. For example, form LLC with short name
                    // Alpha gives LLC "Alpha". Without a form, the full name is used when it is
                    // non-empty.
                    if (null != legal.getLegalFormType()) {
                        LegalFormTypes legalFormTypes = legal.getLegalFormType();
                        String shortName = legalFormTypes.getShortName();

                        priceCalculatorData.setReceiverEntityOrganizationOPF(shortName);
                        priceCalculatorData.setReceiverIndividualName(String.format("%s \"%s\"", shortName, legal.getShortName()));
                    } else if (!TextUtils.isEmpty(legal.getName())) {
                        priceCalculatorData.setReceiverIndividualName(legal.getName());
                    }

                    // Проверяем, что список не пуст
                    if (!legal.getCounterPartLegalPersonsList().isEmpty()) {
                        // The first legal person supplies the contact name and, when present, its
                        // documents. The counterparty's own first document further down is written
                        // later and replaces these document fields.
                        priceCalculatorData.setReceiverEntityContactPerson(legal.getCounterPartLegalPersonsList().get(0).getCounterPartPerson().getFirstName());
                        // Дополнительно заполняем данные о получателе
                        if (legal.getCounterPartLegalPersonsList().get(0).getCounterPartDocuments() != null) {
                            CounterPartDocuments counterPartDocuments = legal.getCounterPartLegalPersonsList().get(0).getCounterPartDocuments();
                            priceCalculatorData.setReceiverIndividualDocumentType(counterPartDocuments.getDocumentType().getName());
                            priceCalculatorData.setReceiverIndividualDocumentSeries(counterPartDocuments.getSeries());
                            priceCalculatorData.setReceiverIndividualDocumentNumber(counterPartDocuments.getNumber());
                        }
                    }
                }

                // и заполняем данные о получателе-объекте
                if (null != senderCP.getContactInformationList() && !senderCP.getContactInformationList().isEmpty()) {
                    // The entity contact phone comes from the first contact entry and is written
                    // even when the legal block was null.
                    priceCalculatorData.setReceiverEntityContactPhone(PhoneHelper.formatPhone(senderCP.getContactInformationList().get(0).getPhone()));
                }

                // The counterparty's first document is applied after the contact person's, so it
                // wins when both exist. Its expiry date is stored only when it parses to a value.
                if (!senderCP.getDocumentList().isEmpty()) {

                    CounterPartDocuments counterPartDocuments = senderCP.getDocumentList().get(0);

                    priceCalculatorData.setReceiverIndividualDocumentType(counterPartDocuments.getDocumentType().getName());
                    priceCalculatorData.setReceiverIndividualDocumentSeries(counterPartDocuments.getSeries());
                    priceCalculatorData.setReceiverIndividualDocumentNumber(counterPartDocuments.getNumber());

                    Long expiredDate = DateHelper.parseDateInLong(counterPartDocuments.getExpiredDate());

                    if (null != expiredDate) {
                        priceCalculatorData.setReceiverIndividualDocumentDate(expiredDate);
                    }

                }

                break;

            case INDIVIDUAL_ENTREPRENEUR:
                priceCalculatorData.setReceiverIndividual(false);

                // The entrepreneur object is dereferenced without a null check throughout this
                // case. The organisation name prefers the short name over the full name.
                if (!TextUtils.isEmpty(senderCP.getIndividualEnterpreneur().getShortName())) {
                    priceCalculatorData.setReceiverEntityOrganizationName(senderCP.getIndividualEnterpreneur().getShortName());
                } else {
                    priceCalculatorData.setReceiverEntityOrganizationName(senderCP.getIndividualEnterpreneur().getName());
                }

                // An entrepreneur gets an INN but no KPP or legal form on this path.
                priceCalculatorData.setReceiverEntityInn(senderCP.getIndividualEnterpreneur().getInn());

                // заполняем данные о получателе-объекте
                if (null != senderCP.getContactInformationList() && !senderCP.getContactInformationList().isEmpty()) {
                    priceCalculatorData.setReceiverEntityContactPhone(PhoneHelper.formatPhone(senderCP.getContactInformationList().get(0).getPhone()));
                }

                if (!senderCP.getDocumentList().isEmpty()) {

                    CounterPartDocuments counterPartDocuments = senderCP.getDocumentList().get(0);

                    priceCalculatorData.setReceiverIndividualDocumentType(counterPartDocuments.getDocumentType().getName());
                    priceCalculatorData.setReceiverIndividualDocumentSeries(counterPartDocuments.getSeries());
                    priceCalculatorData.setReceiverIndividualDocumentNumber(counterPartDocuments.getNumber());

                    Long expiredDate = DateHelper.parseDateInLong(counterPartDocuments.getExpiredDate());

                    if (null != expiredDate) {
                        priceCalculatorData.setReceiverIndividualDocumentDate(expiredDate);
                    }
                }

                // For a receiver entrepreneur, the individual name comes only from the founder's
                // first name and is left unset when there is no founder.
                if (null != senderCP.getIndividualEnterpreneur().getFounder()) {
                    priceCalculatorData.setReceiverIndividualName(senderCP.getIndividualEnterpreneur().getFounder().getFirstName());
                }

                break;
        }
    }

    /**
     * Заполняем данные об одном или двух отправителях
     *
     * @param priceCalculatorData набор данных для калькулятора, который заполняем
     * @param senderCP            данные об одном или двух отправителях
     */
    @SuppressWarnings("Duplicates")
    private static void fillSenderInfo(PriceCalculatorData priceCalculatorData, CounterPart senderCP) {
        // Fills the sender fields the same way fillReceiverInfo fills the receiver fields, but
        // stores only the address flag; no raw address text is copied for the sender.
        priceCalculatorData.setSenderType(senderCP.getCounterAgentType());
        priceCalculatorData.setSenderAddress(!senderCP.getAddressesList().isEmpty());

        // As with the receiver, agent types without a case keep only the type and address flag.
        switch (senderCP.getCounterAgentType()) {

            case PERSON:
                priceCalculatorData.setSenderIndividual(true);

                if (null != senderCP.getPerson()) {
                    priceCalculatorData.setSenderIndividualName(senderCP.getPerson().getFirstName());
                }

                if (null != senderCP.getContactInformationList() && !senderCP.getContactInformationList().isEmpty()) {
                    priceCalculatorData.setSenderIndividualPhone(PhoneHelper.formatPhone(senderCP.getContactInformationList().get(0).getPhone()));
                }

                // A person sender takes type, series and number from the first document only, with
                // no date.
                if (!senderCP.getDocumentList().isEmpty()) {

                    CounterPartDocuments counterPartDocuments = senderCP.getDocumentList().get(0);

                    priceCalculatorData.setSenderIndividualDocumentType(counterPartDocuments.getDocumentType().getName());
                    priceCalculatorData.setSenderIndividualDocumentSeries(counterPartDocuments.getSeries());
                    priceCalculatorData.setSenderIndividualDocumentNumber(counterPartDocuments.getNumber());

                }

                break;

            case LEGAL:
                priceCalculatorData.setSenderIndividual(false);

                CounterPartLegal legal = senderCP.getLegal();

                // The legal block is skipped when getLegal returns null, but the phone and
                // document steps after it still run.
                if (null != legal) {

                    if (!TextUtils.isEmpty(legal.getShortName())) {
                        priceCalculatorData.setSenderEntityOrganizationName(legal.getShortName());
                    } else {
                        priceCalculatorData.setSenderEntityOrganizationName(legal.getName());
                    }

                    priceCalculatorData.setSenderEntityInn(legal.getInn());
                    priceCalculatorData.setSenderEntityKPP(legal.getKpp());

                    if (null != legal.getLegalFormType()) {
                        LegalFormTypes legalFormTypes = legal.getLegalFormType();
                        String shortName = legalFormTypes.getShortName();

                        priceCalculatorData.setSenderEntityOrganizationOPF(shortName);
                        priceCalculatorData.setSenderIndividualName(String.format("%s \"%s\"", shortName, legal.getShortName()));
                    } else if (!TextUtils.isEmpty(legal.getName())) {
                        priceCalculatorData.setSenderIndividualName(legal.getName());
                    }

                    // Проверяем, что список не пуст
                    if (!legal.getCounterPartLegalPersonsList().isEmpty()) {
                        // The first legal person gives the contact name. Its documents are then
                        // overwritten by the counterparty's first document when that list is
                        // non-empty.
                        priceCalculatorData.setSenderEntityContactPerson(legal.getCounterPartLegalPersonsList().get(0).getCounterPartPerson().getFirstName());
                        // Дополнительно заполняем данные об отправителе
                        if (legal.getCounterPartLegalPersonsList().get(0).getCounterPartDocuments() != null) {
                            CounterPartDocuments counterPartDocuments = legal.getCounterPartLegalPersonsList().get(0).getCounterPartDocuments();
                            priceCalculatorData.setSenderIndividualDocumentType(counterPartDocuments.getDocumentType().getName());
                            priceCalculatorData.setSenderIndividualDocumentSeries(counterPartDocuments.getSeries());
                            priceCalculatorData.setSenderIndividualDocumentNumber(counterPartDocuments.getNumber());
                        }
                    }
                }

                // и заполняем данные об отправителе-объекте
                if (null != senderCP.getContactInformationList() && !senderCP.getContactInformationList().isEmpty()) {
                    priceCalculatorData.setSenderEntityContactPhone(PhoneHelper.formatPhone(senderCP.getContactInformationList().get(0).getPhone()));
                }

                if (!senderCP.getDocumentList().isEmpty()) {

                    CounterPartDocuments counterPartDocuments = senderCP.getDocumentList().get(0);

                    priceCalculatorData.setSenderIndividualDocumentType(counterPartDocuments.getDocumentType().getName());
                    priceCalculatorData.setSenderIndividualDocumentSeries(counterPartDocuments.getSeries());
                    priceCalculatorData.setSenderIndividualDocumentNumber(counterPartDocuments.getNumber());

                    // The expiry date is parsed to a long, and a null result leaves the sender
                    // document date unset.
                    Long expiredDate = DateHelper.parseDateInLong(counterPartDocuments.getExpiredDate());

                    if (null != expiredDate) {
                        priceCalculatorData.setSenderIndividualDocumentDate(expiredDate);
                    }

                }

                break;

            case INDIVIDUAL_ENTREPRENEUR:
                priceCalculatorData.setSenderIndividual(false);

                // For an entrepreneur sender, the short or full name is written to the individual
                // name field, not the organisation name field.
                if (!TextUtils.isEmpty(senderCP.getIndividualEnterpreneur().getShortName())) {
                    priceCalculatorData.setSenderIndividualName(senderCP.getIndividualEnterpreneur().getShortName());
                } else {
                    priceCalculatorData.setSenderIndividualName(senderCP.getIndividualEnterpreneur().getName());
                }

                priceCalculatorData.setSenderEntityInn(senderCP.getIndividualEnterpreneur().getInn());

                // заполняем данные об отправителе-объекте
                if (null != senderCP.getContactInformationList() && !senderCP.getContactInformationList().isEmpty()) {
                    priceCalculatorData.setSenderEntityContactPhone(PhoneHelper.formatPhone(senderCP.getContactInformationList().get(0).getPhone()));
                }

                if (!senderCP.getDocumentList().isEmpty()) {

                    CounterPartDocuments counterPartDocuments = senderCP.getDocumentList().get(0);

                    priceCalculatorData.setSenderIndividualDocumentType(counterPartDocuments.getDocumentType().getName());
                    priceCalculatorData.setSenderIndividualDocumentSeries(counterPartDocuments.getSeries());
                    priceCalculatorData.setSenderIndividualDocumentNumber(counterPartDocuments.getNumber());

                    Long expiredDate = DateHelper.parseDateInLong(counterPartDocuments.getExpiredDate());

                    if (null != expiredDate) {
                        priceCalculatorData.setSenderIndividualDocumentDate(expiredDate);
                    }
                }

                // When a founder exists, the founder's first name replaces the name written at the
                // start of this case.
                if (null != senderCP.getIndividualEnterpreneur().getFounder()) {
                    priceCalculatorData.setSenderIndividualName(senderCP.getIndividualEnterpreneur().getFounder().getFirstName());
                }

                break;
        }


    }

    /**
     * Builds the cargo list from parsed places. Each place takes its model from
     * getDefaultCargoData().get(0) and overwrites the sizes, weight, volume, oversize flag and
     * count. With no places, one model is built from the cargo totals. The summary insurance value
     * is then recalculated from the stored list.
     */
    private static void setCargoDataModelsList(List<CargoPlaces> cargoPlaces, PriceCalculatorData priceCalculatorData, Cargo cargo) {
        ArrayList<CargoDataModel> cargoDataModelsList = new ArrayList<>();

        // Переносим данные по каждому месту
        if (!cargoPlaces.isEmpty()) {

            for (CargoPlaces cargoModel : cargoPlaces) {
                // Each place starts from the first default entry. Fields not set here, such as the
                // place name, keep whatever that entry holds.
                CargoDataModel cargoDataModel = priceCalculatorData.getDefaultCargoData().get(0);

                cargoDataModel.setWidth(cargoModel.getWidth());
                cargoDataModel.setHeight(cargoModel.getHeight());
                cargoDataModel.setLength(cargoModel.getLength());
                cargoDataModel.setWeight(cargoModel.getWeight());
                cargoDataModel.setVolume(cargoModel.getVolume());
                cargoDataModel.setOversize(cargoModel.isOversized());
                cargoDataModel.setCount(cargoModel.getCountPlaces());

                cargoDataModelsList.add(cargoDataModel);
            }

        } else {

            // Иначе, набор данных по-умолчанию
            CargoDataModel cargoDataModel = priceCalculatorData.getDefaultCargoData().get(0);

            // Only length, weight, volume and count are overwritten here. Width, height and the
            // oversize flag keep the default entry's values, unlike in the per-place branch.
            cargoDataModel.setLength(cargo.getMaxDimension());
            cargoDataModel.setWeight(cargo.getTotalWeight());
            cargoDataModel.setVolume(cargo.getTotalVolume());
            cargoDataModel.setCount(cargo.getCountPlaces());

            cargoDataModelsList.add(cargoDataModel);
        }

        priceCalculatorData.setCargoDataModels(cargoDataModelsList);

        // The summary insurance value is recalculated only when the stored list is non-empty.
        if (priceCalculatorData.getCargoDataModels().size() > 0) {

            priceCalculatorData.setSummaryInsuranceValue();
        }
    }

    /**
     * Copies one counterparty into the field group chosen by counterpartyType: SENDER to the
     * sender fields, RECIPIENT to the receiver fields, THIRD_PART to the third-payer fields and
     * UNKNOWN to the author fields. The phone and extra phone come from the first contact entry
     * and default to empty strings. The agent type decides which other fields are filled.
     */
    private static void setCounterpartData(CounterPart counterPart, PriceCalculatorData priceCalculatorData, CounterpartyType counterpartyType) {
        String phoneNumber = "", phoneNumberAdditional = "";
        List<CounterPartContactInformation> contactInformationList = counterPart.getContactInformationList();
        if (contactInformationList != null && !contactInformationList.isEmpty()) {
            CounterPartContactInformation counterPartContactInformation = contactInformationList.get(0);
            // A null first entry is skipped, which leaves both phone values as empty strings.
            if (counterPartContactInformation != null) {
                //проставляем тип телефона по умолчанию:
                counterPartContactInformation.setContactInformationTypes(new ContactInformationTypes("73c4c4e6-96ac-4625-97e2-802bf046729e"));

                // The main phone is formatted, while the extra phone is copied unchanged. A null
                // in either gives an empty string rather than null.
                phoneNumber = counterPartContactInformation.getPhone() != null
                        ? PhoneHelper.formatPhone(counterPartContactInformation.getPhone())
                        : "";
                phoneNumberAdditional = counterPartContactInformation.getPhoneAdditional() != null
                        ? counterPartContactInformation.getPhoneAdditional()
                        : "";
            }
        }
        // The agent type is switched on directly, so it must be non-null.
        CounterAgentType counterAgentType = counterPart.getCounterAgentType();
        switch (counterAgentType) {
            case LEGAL:
                CounterPartLegal legal = counterPart.getLegal();
                if (legal != null) {
                    LegalFormTypes legalFormTypes = legal.getLegalFormType();
                    // The legal form's short name stays null when there is no form. The OPF
                    // setters below then receive null.
                    String legalFormShortName = legalFormTypes != null ? legalFormTypes.getShortName() : null;
                    List<CounterPartLegalPersons> counterPartLegalPersonsList = legal.getCounterPartLegalPersonsList();
                    CounterPartPerson counterPartPerson = null;
                    if (counterPartLegalPersonsList != null && !counterPartLegalPersonsList.isEmpty()) {
                        counterPartPerson = counterPartLegalPersonsList.get(0).getCounterPartPerson();
                    }
                    // The contact person is the first legal person's first name. It falls back to
                    // the legal short name when the list is null or empty, its first person is
                    // null, or that person has no first name.
                    String contactPerson = counterPartPerson != null && counterPartPerson.getFirstName() != null
                            ? counterPartPerson.getFirstName()
                            : legal.getShortName();

                    // Each case writes the same legal values into a different field group. A
                    // counterpartyType without a case writes nothing.
                    switch (counterpartyType) {
                        case SENDER:
                            priceCalculatorData.setSenderType(counterAgentType);
                            priceCalculatorData.setSenderIndividual(false);
                            // The legal form short name stays null when the legal counterparty has
                            // no legal form type.
                            priceCalculatorData.setSenderEntityOrganizationOPF(legalFormShortName);
                            // The organisation name here is the short name only, with no fallback
                            // to the full name.
                            priceCalculatorData.setSenderEntityOrganizationName(legal.getShortName());
                            priceCalculatorData.setSenderEntityInn(legal.getInn());
                            priceCalculatorData.setSenderEntityKPP(legal.getKpp());
                            priceCalculatorData.setSenderEntityContactPerson(contactPerson);
                            priceCalculatorData.setSenderEntityContactPhone(phoneNumber);
                            priceCalculatorData.setSenderEntityContactPhoneAdditional(phoneNumberAdditional);
                            break;
                        case RECIPIENT:
                            priceCalculatorData.setReceiverType(counterAgentType);
                            priceCalculatorData.setReceiverIndividual(false);
                            priceCalculatorData.setReceiverEntityOrganizationOPF(legalFormShortName);
                            priceCalculatorData.setReceiverEntityOrganizationName(legal.getShortName());
                            priceCalculatorData.setReceiverEntityInn(legal.getInn());
                            priceCalculatorData.setReceiverEntityKPP(legal.getKpp());
                            priceCalculatorData.setReceiverEntityContactPerson(contactPerson);
                            priceCalculatorData.setReceiverEntityContactPhone(phoneNumber);
                            priceCalculatorData.setReceiverEntityContactPhoneAdditional(phoneNumberAdditional);
                            break;
                        case THIRD_PART:
                            priceCalculatorData.setThirdPartType(counterAgentType);
                            priceCalculatorData.setThirdPayerIndividual(false);
                            priceCalculatorData.setThirdEntityOrganizationOPF(legalFormShortName);
                            priceCalculatorData.setThirdPayerEntityOrganizationName(legal.getShortName());
                            priceCalculatorData.setThirdPayerEntityInn(legal.getInn());
                            priceCalculatorData.setThirdPayerEntityKpp(legal.getKpp());
                            priceCalculatorData.setThirdPayerEntityContactPerson(contactPerson);
                            priceCalculatorData.setThirdPayerEntityContactPhone(phoneNumber);
                            priceCalculatorData.setThirdPayerEntityContactPhoneAdditional(phoneNumberAdditional);
                            break;
                        case UNKNOWN:
                            priceCalculatorData.setAuthorPartType(counterAgentType);
                            priceCalculatorData.setAuthorIndividual(false);
                            priceCalculatorData.setAuthorEntityOrganizationOPF(legalFormShortName);
                            priceCalculatorData.setAuthorEntityOrganizationName(legal.getShortName());
                            priceCalculatorData.setAuthorEntityInn(legal.getInn());
                            priceCalculatorData.setAuthorEntityKpp(legal.getKpp());
                            priceCalculatorData.setAuthorEntityContactPerson(contactPerson);
                            priceCalculatorData.setAuthorEntityContactPhone(phoneNumber);
                            priceCalculatorData.setAuthorEntityContactPhoneAdditional(phoneNumberAdditional);
                            break;
                    }
                }
                break;
            case INDIVIDUAL_ENTREPRENEUR:
                // The entrepreneur data is read without a null check. The organisation name takes
                // the full name and the contact person the short name. No KPP or legal form is
                // set.
                CounterPartIndividualEnterpreneur counterPartIndividualEnterpreneur = counterPart.getIndividualEnterpreneur();
                switch (counterpartyType) {
                    case SENDER:
                        priceCalculatorData.setSenderType(counterAgentType);
                        priceCalculatorData.setSenderIndividual(false);
                        priceCalculatorData.setSenderEntityOrganizationName(counterPartIndividualEnterpreneur.getName());
                        priceCalculatorData.setSenderEntityInn(counterPartIndividualEnterpreneur.getInn());
                        priceCalculatorData.setSenderEntityContactPerson(counterPartIndividualEnterpreneur.getShortName());
                        priceCalculatorData.setSenderEntityContactPhone(phoneNumber);
                        priceCalculatorData.setSenderEntityContactPhoneAdditional(phoneNumberAdditional);
                        break;
                    case RECIPIENT:
                        priceCalculatorData.setReceiverType(counterAgentType);
                        priceCalculatorData.setReceiverIndividual(false);
                        priceCalculatorData.setReceiverEntityOrganizationName(counterPartIndividualEnterpreneur.getName());
                        priceCalculatorData.setReceiverEntityInn(counterPartIndividualEnterpreneur.getInn());
                        priceCalculatorData.setReceiverEntityContactPerson(counterPartIndividualEnterpreneur.getShortName());
                        priceCalculatorData.setReceiverEntityContactPhone(phoneNumber);
                        priceCalculatorData.setReceiverEntityContactPhoneAdditional(phoneNumberAdditional);
                        break;
                    case THIRD_PART:
                        priceCalculatorData.setThirdPartType(counterAgentType);
                        priceCalculatorData.setThirdPayerIndividual(false);
                        priceCalculatorData.setThirdPayerEntityOrganizationName(counterPartIndividualEnterpreneur.getName());
                        priceCalculatorData.setThirdPayerEntityInn(counterPartIndividualEnterpreneur.getInn());
                        priceCalculatorData.setThirdPayerEntityContactPerson(counterPartIndividualEnterpreneur.getShortName());
                        priceCalculatorData.setThirdPayerEntityContactPhone(phoneNumber);
                        priceCalculatorData.setThirdPayerEntityContactPhoneAdditional(phoneNumberAdditional);
                        break;
                    case UNKNOWN:
                        priceCalculatorData.setAuthorPartType(counterAgentType);
                        priceCalculatorData.setAuthorIndividual(false);
                        priceCalculatorData.setAuthorEntityOrganizationName(counterPartIndividualEnterpreneur.getName());
                        priceCalculatorData.setAuthorEntityInn(counterPartIndividualEnterpreneur.getInn());
                        priceCalculatorData.setAuthorEntityContactPerson(counterPartIndividualEnterpreneur.getShortName());
                        priceCalculatorData.setAuthorEntityContactPhone(phoneNumber);
                        priceCalculatorData.setAuthorEntityContactPhoneAdditional(phoneNumberAdditional);
                        break;
                }
                break;
            case PERSON:
            // PERSON and DEFAULT share one branch, and both mark the party as an individual.
            case DEFAULT:
                CounterPartPerson counterPartPerson = counterPart.getPerson();
                String personName = counterPartPerson != null ? counterPartPerson.getFirstName() : null;
                List<CounterPartDocuments> counterPartDocumentsList = counterPart.getDocumentList();
                CounterPartDocuments counterPartDocument = null;
                // The issued date defaults to 0 and stays 0 unless the first document has an
                // issued date that parses. For example, a document without one still fills type,
                // series and number but stores date 0.
                long issuedDate = 0L;

                if (counterPartDocumentsList != null && !counterPartDocumentsList.isEmpty()) {
                    counterPartDocument = counterPartDocumentsList.get(0);
                    if (counterPartDocument != null) {
                        String stringIssuedDate = counterPartDocument.getIssuedDate();
                        if (stringIssuedDate != null) {
                            Long parsedIssuedDate = DateHelper.parseDateInLong(stringIssuedDate);
                            if (parsedIssuedDate != null) {
                                issuedDate = parsedIssuedDate;
                            }
                        }
                    }
                }

                switch (counterpartyType) {
                    case SENDER:
                        priceCalculatorData.setSenderType(counterAgentType);
                        priceCalculatorData.setSenderIndividual(true);
                        // The name stays empty when no person is attached.
                        priceCalculatorData.setSenderIndividualName(personName);
                        priceCalculatorData.setSenderIndividualPhone(phoneNumber);

                        if (counterPartDocument != null) {
                            // Document fields are written only when a first document exists. The
                            // date stored is the issued date, whereas fillSenderInfo stores an
                            // expiry date.
                            priceCalculatorData.setSenderIndividualDocumentType(counterPartDocument.getDocumentType().getName());
                            priceCalculatorData.setSenderIndividualDocumentSeries(counterPartDocument.getSeries());
                            priceCalculatorData.setSenderIndividualDocumentNumber(counterPartDocument.getNumber());
                            priceCalculatorData.setSenderIndividualDocumentDate(issuedDate);
                        }
                        break;
                    case RECIPIENT:
                        priceCalculatorData.setReceiverType(counterAgentType);
                        priceCalculatorData.setReceiverIndividual(true);
                        priceCalculatorData.setReceiverIndividualName(personName);
                        priceCalculatorData.setReceiverIndividualPhone(phoneNumber);

                        if (counterPartDocument != null) {
                            priceCalculatorData.setReceiverIndividualDocumentType(counterPartDocument.getDocumentType().getName());
                            priceCalculatorData.setReceiverIndividualDocumentSeries(counterPartDocument.getSeries());
                            priceCalculatorData.setReceiverIndividualDocumentNumber(counterPartDocument.getNumber());
                            priceCalculatorData.setReceiverIndividualDocumentDate(issuedDate);
                        }

                        break;
                    case THIRD_PART:
                        priceCalculatorData.setThirdPartType(counterAgentType);
                        priceCalculatorData.setThirdPayerIndividual(true);
                        priceCalculatorData.setThirdPayerIndividualName(personName);
                        priceCalculatorData.setThirdPayerIndividualPhone(phoneNumber);

                        if (counterPartDocument != null) {
                            priceCalculatorData.setThirdPayerIndividualDocumentType(counterPartDocument.getDocumentType().getName());
                            priceCalculatorData.setThirdPayerIndividualDocumentSeries(counterPartDocument.getSeries());
                            priceCalculatorData.setThirdPayerIndividualDocumentNumber(counterPartDocument.getNumber());
                            priceCalculatorData.setThirdPayerIndividualDocumentDate(issuedDate);
                        }

                        break;
                    case UNKNOWN:
                        priceCalculatorData.setAuthorPartType(counterAgentType);
                        priceCalculatorData.setAuthorIndividual(true);
                        priceCalculatorData.setAuthorIndividualName(personName);
                        priceCalculatorData.setAuthorIndividualPhone(phoneNumber);

                        if (counterPartDocument != null) {
                            priceCalculatorData.setAuthorIndividualDocumentType(counterPartDocument.getDocumentType().getName());
                            priceCalculatorData.setAuthorIndividualDocumentSeries(counterPartDocument.getSeries());
                            priceCalculatorData.setAuthorIndividualDocumentNumber(counterPartDocument.getNumber());
                            priceCalculatorData.setAuthorIndividualDocumentDate(issuedDate);
                        }

                        break;
                }
                break;

        }
    }

    /**
     * Copies the town of the first address in the list onto the new address. This requires a
     * non-empty list and a new address whose getAddress is non-null. The town is left unchanged
     * when the first address or its town is null.
     */
    private static void setTownForAddress(List<Addresses> addressesList, Addresses departmentAddress) {
        Address adressTown = addressesList.get(0).getAddress();

        if (adressTown != null && adressTown.getTown() != null) {
            departmentAddress.getAddress().setTown(adressTown.getTown());
        }
    }

    /**
     * Builds calculator data in order: branches and warehouses, cargo places, services and payers,
     * counterparties, insurance price, intake date and RF-RF insurance state. skipActualDate
     * blocks both the actual status date and the current-date fallback, so only a planned date can
     * set the intake date.
     */
    public static PriceCalculatorData createFromOCRData(Context context, final OCR ocr, boolean skipActualDate) {
        PriceCalculatorData priceCalculatorData = new PriceCalculatorData();
        Cargo cargo = ocr.getCargo();
        // These hold the departments' address lists so that intake and delivery addresses found in
        // services can be appended. They stay null when a department is missing, and then nothing
        // is appended.
        List<Addresses> senderAddressList = null;
        List<Addresses> receiverAddressList = null;

        // Обрабатываем филиалы отправителя и получателя
        Department sourceDepartment = cargo.getSourceDepartment();
        if (null != sourceDepartment) {
            Branch branchFromOCR = sourceDepartment.getBranch();
            if (null != branchFromOCR) {
                String branchName = branchFromOCR.getBranchName();
                String branchCode = branchFromOCR.getCode();
                // Branch resolution runs only when both name and code are present, even though the
                // code is used only by the fallback lookup.
                if (null != branchName && null != branchCode) {
                    BranchModel branchModelFrom = null;
                    // The title lookup result goes into both branchModelFrom and localBranch. The
                    // code lookup replaces branchModelFrom only when that result is null.
                    BranchModel localBranch = branchModelFrom = DatabaseHelper.get(context).getBranchModelByTitle(branchName);
                    if (null == localBranch) {
                        branchModelFrom = DatabaseHelper.get(context).getBranchModelByCode(cargo.getSourceDepartment().getBranch().getCode());
                    }
                    // When neither lookup finds the branch, the warehouse, branch id and town stay
                    // unset. The department, its branch and its address list are still recorded
                    // below.
                    if (null != branchModelFrom) {
                        for (int i = 0; i < branchModelFrom.getWarehouseModels().size(); i++) {
                            if (branchModelFrom.getWarehouseModels().get(i).getDivisionName().equalsIgnoreCase(cargo.getSourceDepartment().getBranch().getBranchName())) {
                                priceCalculatorData.setSenderWarehouse(branchModelFrom.getWarehouseModels().get(i));
                                priceCalculatorData.setSendFromDepartment(true);
                                break;
                            }
                        }
                        // The town id passed is the sender branch's getBitrixId value, and a null
                        // town leaves cityFromModel unset.
                        TownModel townModel = DatabaseHelper.get(context).getTownModelById(branchModelFrom.getBitrixId());
                        priceCalculatorData.setFromBranchModelId(branchModelFrom.getBitrixId());
                        if (null != townModel) {
                            priceCalculatorData.setCityFromModel(townModel);
                        }
                    }
                }
            }


            // These three are recorded whenever a source department exists, whether or not its
            // branch resolved.
            senderAddressList = sourceDepartment.getAddressesList();
            priceCalculatorData.setSenderDepartment(sourceDepartment);
            priceCalculatorData.setFromBranch(sourceDepartment.getBranch());
        }


        Department targetDepartment = cargo.getTargetDepartment();
        if (null != targetDepartment) {
            Branch branchToOCR = targetDepartment.getBranch();
            if (null != branchToOCR) {
                String branchName = branchToOCR.getBranchName();
                String branchCode = branchToOCR.getCode();
                if (null != branchName && null != branchCode) {
                    // The receiver side repeats the title-then-code lookup and warehouse match,
                    // but stores no town.
                    BranchModel branchModelTo = DatabaseHelper.get(context).getBranchModelByTitle(branchName);
                    if (null == branchModelTo) {
                        branchModelTo = DatabaseHelper.get(context).getBranchModelByCode(cargo.getTargetDepartment().getBranch().getCode());
                    }
                    if (null != branchModelTo) {
                        for (int i = 0; i < branchModelTo.getWarehouseModels().size(); i++) {
                            if (branchModelTo.getWarehouseModels().get(i).getDivisionName().equalsIgnoreCase(cargo.getTargetDepartment().getBranch().getBranchName())) {
                                priceCalculatorData.setReceiverWarehouse(branchModelTo.getWarehouseModels().get(i));
                                break;
                            }
                        }
                        priceCalculatorData.setToBranchModelId(branchModelTo.getBitrixId());
                    }
                }
            }
            receiverAddressList = targetDepartment.getAddressesList();
            priceCalculatorData.setReceiverDepartment(targetDepartment);
            priceCalculatorData.setToBranch(targetDepartment.getBranch());
            // The cargo name is set here only when a target department exists, and it is set again
            // unconditionally near the end.
            priceCalculatorData.setCargoName(cargo.getName());
        }

        // Заполняем места отправления
        setCargoDataModelsList(cargo.getCargoPlaceList(), priceCalculatorData, cargo);

        // getCounterparts must be non-null. The sender, receiver and third party taken from it are
        // later compared by guid with the payers and the author.
        CargoCounterParts cargoCounterParts = cargo.getCounterparts();

        // Отправитель
        final CounterPart mCounterPartSender = cargoCounterParts.getSender();

        // Получатель
        final CounterPart mCounterPartReceiver = cargoCounterParts.getReceiver();

        // Третья сторона
        final CounterPart mCounterPartThirdPart = cargoCounterParts.getThirdPart();

        // Автор
        final CounterPart counterPartAuthor = ocr.getCounterPartAuthor();

        // Услуги
        List<OCRService> ocrServices = ocr.getOCRServiceList();

        // Without services, no service lists, payer type or transportation kind are set, and
        // singlePayer keeps its constructed value.
        if (null != ocrServices && !ocrServices.isEmpty()) {

            // Проставляем данные по услугам
            priceCalculatorData.setOcrServiceList(ocrServices);

            // These three lists are filled in the loop and stored even when they stay empty.
            ArrayList<ServiceAmount> intakeServices = new ArrayList<>();
            ArrayList<ServiceAmount> deliveryServices = new ArrayList<>();
            ArrayList<ServiceAmount> packingServices = new ArrayList<>();

            // Пробегаемся по всем услугам и проставляем данные по забору и доставке
            ServiceAmount serviceAmount;
            // previousPayer holds the payer of the last examined service. After the loop it is the
            // payer used to choose the payer type.
            CounterPart previousPayer = null;
            List<String> packingServiceGuids = ServiceType.getServiceTypeGuidListByAssignment(ServiceAssignment.PACKING_ASSIGNMENT);
            List<String> prrServiceGuids = ServiceType.getServiceTypeGuidListByAssignment(ServiceAssignment.PRR_ASSIGNMENT);
            // Each service is classified first and its payer checked afterwards. A payer change
            // stops the loop only after the current service has been classified.
            for (OCRService ocrService : ocrServices) {
                serviceAmount = ocrService.getServiceAmount();
                Service service = serviceAmount != null ? serviceAmount.getService() : null;

                // Services with no service object or no amounts skip classification but still take
                // part in the payer check.
                if (service != null && serviceAmount.getAmounts() != null) {
                    String serviceGuid = service.getGuid();
                    // Only the ruble amount is taken from the service's amounts.
                    Money amount = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
                    String parentServiceGuid = "";
                    // The parent guid stays an empty string when there is no parent, so neither
                    // PRR branch below can match.
                    if (ocrService.getParentServiceAmount() != null && ocrService.getParentServiceAmount().getGuid() != null) {
                        parentServiceGuid = ocrService.getParentServiceAmount().getGuid();
                    }
                    if (serviceGuid != null) {
                        serviceAmount.setChecked(true);
                        // The branches are tried in this order, so each guid lands in one place:
                        // intake, delivery, PRR under a take parent, PRR under a delivery parent,
                        // document approval, then packing. An unmatched guid is still marked
                        // checked but goes into no list.
                        if (serviceGuid.equals(ServiceType.CARGO_GETTING.getGuid()) || serviceGuid.equals(ServiceType.TAKE_SERVICE.getGuid())) {
                            priceCalculatorData.setSenderAddress(true);
                            // The first parameter must hold CargoIntake values or the cast fails.
                            // A null value, or a null address in it, only skips adding the
                            // address.
                            CargoIntake cargoIntake = (CargoIntake) service.getParameters().get(0).getValues();
                            if (senderAddressList != null && cargoIntake != null && cargoIntake.getAddress() != null) {
                                // The intake address is added as active and takes the town of the
                                // first existing sender address.
                                Addresses intakeAddress = new Addresses();
                                intakeAddress.setAddress(cargoIntake.getAddress());
                                intakeAddress.setActive(true);
                                setTownForAddress(senderAddressList, intakeAddress);
                                senderAddressList.add(intakeAddress);

                            }
                            // The intake amount set here is replaced by the declared amount after
                            // the loop.
                            priceCalculatorData.setIntakeServiceAmount(serviceAmount);
                            priceCalculatorData.setIntakeAmount(amount);
                            intakeServices.add(serviceAmount);
                        } else if (serviceGuid.equals(ServiceType.CARGO_DELIVERY.getGuid()) || serviceGuid.equals(ServiceType.DELIVERY.getGuid())) {
                            priceCalculatorData.setReceiverAddress(true);

                            // The first parameter must hold CargoDelivery values. The delivery
                            // address is appended as active with the town of the first receiver
                            // address.
                            CargoDelivery cargoDelivery = (CargoDelivery) service.getParameters().get(0).getValues();
                            if (receiverAddressList != null && cargoDelivery != null && cargoDelivery.getAddress() != null) {
                                Addresses deliveryAddress = new Addresses();
                                deliveryAddress.setAddress(cargoDelivery.getAddress());
                                deliveryAddress.setActive(true);
                                setTownForAddress(receiverAddressList, deliveryAddress);
                                receiverAddressList.add(deliveryAddress);
                            }

                            priceCalculatorData.setDeliveryServiceAmount(serviceAmount);
                            // The delivery amount is also replaced by the declared amount after
                            // the loop.
                            priceCalculatorData.setDeliveryAmount(amount);
                            deliveryServices.add(serviceAmount);
                        } else if (parentServiceGuid.equals(ServiceType.TAKE_SERVICE.getGuid()) && prrServiceGuids.contains(serviceGuid)) {//промежуточная погрузка/разгрузка для забора
                            // addPrrService adds the PRR parent entry once, before the first
                            // child, so the intake list reads parent first and then children.
                            addPrrService(intakeServices);
                            intakeServices.add(serviceAmount);
                        } else if (parentServiceGuid.equals(ServiceType.DELIVERY.getGuid()) && prrServiceGuids.contains(serviceGuid)) {//промежуточная погрузка/разгрузка для доставки
                            // This is the same parent-then-child rule, applied to the delivery
                            // list.
                            addPrrService(deliveryServices);
                            deliveryServices.add(serviceAmount);
                        } else if (serviceGuid.equals(ServiceType.OPSD.getGuid())) { //услуга 'Утверждение скан-копий документов (письма процедуры)'
                            priceCalculatorData.setDocumentService(serviceAmount);
                        } else if (packingServiceGuids.contains(serviceGuid)) {
                            packingServices.add(serviceAmount);
                        }
                    }
                }

                // При смене плательщика прекращаем разбор услуг
                CounterPart payer = ocrService.getCounterPartPayer();
                // A change needs both payers to be non-null. A null payer sets previousPayer to
                // null, so the next comparison is skipped. For example, payers A, A, B are single
                // after two services and then false, stopping at B. Payers A, null, B stay single.
                if (previousPayer != null && payer != null && !previousPayer.getGuid().equals(payer.getGuid())) {
                    priceCalculatorData.setSinglePayer(false);
                    break;
                }
                priceCalculatorData.setSinglePayer(true);
                previousPayer = payer;
            }

            // The lists are stored after the loop, including entries classified before a
            // payer-change break.
            priceCalculatorData.setIntakeServices(intakeServices);
            priceCalculatorData.setDeliveryServices(deliveryServices);
            priceCalculatorData.setPackingServices(packingServices);

            // Проставляем данные о страховке
            priceCalculatorData.setIntakeAmount(cargo.getDeclaredAmount());
            // The declared amount replaces the per-service amounts for both intake and delivery.
            priceCalculatorData.setDeliveryAmount(cargo.getDeclaredAmount());

            // Вид транспортировки
            priceCalculatorData.setKindOfTransportation(priceCalculatorData.getKindOfTransportationByOCRServiceList());

            //Тип транспортировки
            priceCalculatorData.setTransportationType(priceCalculatorData.getTransportationTypeByOCRServiceList());

            // Признак автоперевозки
            priceCalculatorData.setTransportationTypeAuto(priceCalculatorData.getKindOfTransportation() != null && priceCalculatorData.getKindOfTransportation().getKindOfTransportationTypeGuid().equals(TransportationKindType.AUTO.getGuid()));

            // The sender-authority flag is set on every path that has services.
            priceCalculatorData.setSenderAuthorityNeeded(true);

            // Заполняем плательщика, если, он единственный
            if (priceCalculatorData.isSinglePayer()) {
                // The payer type compares the last seen payer with the receiver and then the third
                // party. Anything else, including a null payer, counts as SENDER.
                if (mCounterPartReceiver != null && previousPayer != null && mCounterPartReceiver.getGuid().equals(previousPayer.getGuid())) {
                    priceCalculatorData.setPayerType(CounterpartyType.RECIPIENT);
                } else if (mCounterPartThirdPart != null && previousPayer != null && mCounterPartThirdPart.getGuid().equals(previousPayer.getGuid())) {
                    priceCalculatorData.setPayerType(CounterpartyType.THIRD_PART);
                } else {
                    priceCalculatorData.setPayerType(CounterpartyType.SENDER);
                }
            }
        }

        // The author type is set only when the author's guid matches a party. The author's data is
        // copied into the author fields whenever the author has a non-empty guid.
        if (counterPartAuthor != null && !TextUtils.isEmpty(counterPartAuthor.getGuid())) {

            // Кто автор отправления - отправитель, получатель или третья сторона?
            String authorGuid = counterPartAuthor.getGuid();
            if (mCounterPartSender != null && authorGuid.equals(mCounterPartSender.getGuid())) {
                priceCalculatorData.setAuthorType(CounterpartyType.SENDER);
            } else if (mCounterPartReceiver != null && authorGuid.equals(mCounterPartReceiver.getGuid())) {
                priceCalculatorData.setAuthorType(CounterpartyType.RECIPIENT);
            } else if (mCounterPartThirdPart != null && authorGuid.equals(mCounterPartThirdPart.getGuid())) {
                priceCalculatorData.setAuthorType(CounterpartyType.THIRD_PART);
            }

            setCounterpartData(counterPartAuthor, priceCalculatorData, CounterpartyType.UNKNOWN);
        }

        // Sender, receiver and third party are copied only when they have a non-empty guid. Each
        // one writes its own field group, so none of them overwrites another.
        if (mCounterPartSender != null && !TextUtils.isEmpty(mCounterPartSender.getGuid())) {
            priceCalculatorData.setCounterPartSender(mCounterPartSender);
            setCounterpartData(mCounterPartSender, priceCalculatorData, CounterpartyType.SENDER);
        }

        if (mCounterPartReceiver != null && !TextUtils.isEmpty(mCounterPartReceiver.getGuid())) {
            priceCalculatorData.setCounterPartReceiver(mCounterPartReceiver);
            setCounterpartData(mCounterPartReceiver, priceCalculatorData, CounterpartyType.RECIPIENT);
        }
        if (mCounterPartThirdPart != null && !TextUtils.isEmpty(mCounterPartThirdPart.getGuid())) {
            priceCalculatorData.setCounterPartThirdPart(mCounterPartThirdPart);
            setCounterpartData(mCounterPartThirdPart, priceCalculatorData, CounterpartyType.THIRD_PART);
        }

        // The cargo name is set whether or not a target department existed.
        priceCalculatorData.setCargoName(cargo.getName());

        // Сумма страховки
        if (null != cargo.getDeclaredAmount()) {
            // The insurance price is taken only when a declared amount exists.
            priceCalculatorData.setInsurancePrice(cargo.getDeclaredAmount().getPrice());
        }

        // Проставляем дату приема заказа.
        // Берём плановую (или фактическую) дату из статуса приёма груза.
        // Если её нет, просто берём текущую дату.

        boolean isCargoTaked;
        // The status list must be non-null. Only the first status with the TAKED client status id
        // counts, and the loop stops there.
        List<CargoStatuses> cargoStatuses = cargo.getStatusList();
        for (CargoStatuses cargoStatus : cargoStatuses) {

            // Проверка статуса приемки груза
            isCargoTaked = (ClientCargoStatusType.TAKED.getId() == cargoStatus.getClientStatus().getId());
            if (isCargoTaked) {
                String dateIntake;
                // A planned date wins. The actual date is used only when skipActualDate is false;
                // otherwise null is stored. For example, skipActualDate true with only an actual
                // date gives null.
                if (cargoStatus.getClientStatusPlannedDate() != null) {
                    dateIntake = DateHelper.getFormatedDateWithoutTime(cargoStatus.getClientStatusPlannedDate());
                } else if (!skipActualDate && cargoStatus.getClientStatusActualDateTime() != null) {
                    dateIntake = DateHelper.getFormatedDateWithoutTime(cargoStatus.getClientStatusActualDateTime());
                } else {
                    dateIntake = null;
                }
                priceCalculatorData.setDateIntake(dateIntake);
                break;
            }
        }

        // The current date fills a still-empty intake date unless skipActualDate is true, so with
        // it true the date can remain null.
        if (priceCalculatorData.getDateIntake() == null && !skipActualDate) {
            priceCalculatorData.setDateIntake(DateHelper.getCurrentFormatedDateTimeFree());
        }

        // A default period is set only when no intake period exists yet.
        if (priceCalculatorData.getIntakePeriod() == null) {
            priceCalculatorData.setIntakePeriod(PeriodTime.createDefaultPeriod());
        }

        // если хоть одна из сторон в РК, страхование РФ-РФ не используется, иначе обе стороны в РФ и его можно включить
        if (priceCalculatorData.isSenderFromKazakhstan() || priceCalculatorData.isReceiverFromKazakhstan()) {
            // If either side is flagged from Kazakhstan, the state becomes NOT_USED. Otherwise
            // NOT_USED becomes FORCE_ENABLED, and any other state is kept as it is.
            priceCalculatorData.setRfRfInsuranceState(PriceCalculatorData.RfRfInsuranceState.NOT_USED);
        } else if (priceCalculatorData.getRfRfInsuranceState() == PriceCalculatorData.RfRfInsuranceState.NOT_USED) {
            priceCalculatorData.setRfRfInsuranceState(PriceCalculatorData.RfRfInsuranceState.FORCE_ENABLED);
        }

        return priceCalculatorData;
    }

}
