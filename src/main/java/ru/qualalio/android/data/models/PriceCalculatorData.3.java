package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.data.template.Delivery;
import ru.qualalio.android.data.template.IdentityCard;
import ru.qualalio.android.data.template.Insurance;
import ru.qualalio.android.data.template.Moving;
import ru.qualalio.android.data.template.Payments;
import ru.qualalio.android.data.template.PickUp;
import ru.qualalio.android.data.template.TemplateObject;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.CargoModel;
import ru.qualalio.android.db.models.ReceiverBranchModel;
import ru.qualalio.android.db.models.ReceiverModel;
import ru.qualalio.android.db.models.SenderModel;
import ru.qualalio.android.db.models.ServicesModel;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.network.model2.response.ContactInformationTypes;
import ru.qualalio.android.network.model2.response.CounterPartContactInformation;

/**
 * Holds the price calculator's form state; selectPayerServiceModels is rebuilt wholesale by
 * configureAfterLoadPrice rather than updated in place.
 */
public class PriceCalculatorData implements Parcelable {
    public List<SelectPayerServiceModel> selectPayerServiceModels;

    /**
     * Copies payer settings from a loaded template into the calculator data. Without payments
     * nothing is touched, so any earlier payer fields and selectPayerServiceModels stay as they
     * were.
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
        CounterpartyType payerType = null;
        boolean onlyPayer = true;

        // Only the first service whose payer is THIRD_PART, checked in the order moving,
        // insurance, pick-up, delivery, fills the third-payer fields. A later third-party service
        // with different details is ignored.
        if (moving != null && moving.getType() != null && moving.getType() == CounterpartyType.THIRD_PART) {
            // A non-null INN means the third payer is treated as an organisation; otherwise it is
            // treated as a private person with an identity document.
            if (moving.getInn() != null) {
                priceCalculatorData.setThirdPayerIndividual(false);
                priceCalculatorData.setThirdPayerEntityInn(moving.getInn());
                priceCalculatorData.setThirdPayerEntityOrganizationName(moving.getTitle());
                // The title doubles as the contact person name here, and trim() throws if the
                // title is null while the INN is set.
                priceCalculatorData.setThirdPayerEntityContactPerson(moving.getTitle().trim());
                // Strips "+7", brackets, dashes and whitespace, so "+7 (912) 345-67-89" becomes
                // "9123456789". "+7" is removed wherever it occurs, not only at the start.
                priceCalculatorData.setThirdPayerEntityContactPhone(moving.getPhone() != null ? moving.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
            } else {
                priceCalculatorData.setThirdPayerIndividual(true);
                priceCalculatorData.setThirdPayerIndividualName(moving.getTitle());
                priceCalculatorData.setThirdPayerIndividualPhone(moving.getPhone() != null ? moving.getPhone().replace("+7", "").replace("(", "").replace(")", "").replaceAll("-", "").replaceAll("\\s", "") : null);
                if (moving.getIdentityCard() != null) {
                    IdentityCard identityCard = moving.getIdentityCard();
                    if (identityCard.getType() != null) {
                        // Document type codes are taken as 1-based: code 1 maps to index 0. A code
                        // of 0 or above the array length throws ArrayIndexOutOfBoundsException.
                        priceCalculatorData.setThirdPayerIndividualDocumentType(getDocumentsArray()[identityCard.getType() - 1]);
                    }
                    priceCalculatorData.setThirdPayerIndividualDocumentNumber(identityCard.getNumber());
                    priceCalculatorData.setThirdPayerIndividualDocumentSeries(identityCard.getSeries());
                    if (identityCard.getDate() != null) {
                        // An unparseable date leaves the stored document date unchanged rather
                        // than clearing it.
                        Date dateFromTransport = parseDateTime(identityCard.getDate());
                        if (dateFromTransport != null) {
                            priceCalculatorData.setThirdPayerIndividualDocumentDate(dateFromTransport.getTime());
                        }
                    }
                }
            }
        } else if (insurance != null && insurance.getType() != null && insurance.getType() == CounterpartyType.THIRD_PART) {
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
                        priceCalculatorData.setThirdPayerIndividualDocumentType(getDocumentsArray()[identityCard.getType() - 1]);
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
                        priceCalculatorData.setThirdPayerIndividualDocumentType(getDocumentsArray()[identityCard.getType() - 1]);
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
                        priceCalculatorData.setThirdPayerIndividualDocumentType(getDocumentsArray()[identityCard.getType() - 1]);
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

        // Rows are always added in this fixed order (auto, avia, insurance, send-from,
        // receive-to), each with its fixed price, before any payer is assigned.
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
            // Moving maps to whichever transport row matches the currently selected transport
            // type, so isTransportationTypeAuto must already be set before this runs. The other
            // transport row gets no payer from the template.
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
        // Assigned only after all payer types are set, so the list is never seen half-filled
        // through this field.
        priceCalculatorData.selectPayerServiceModels = selectPayerServiceModels;

        // Works out one common payer. The first non-null type wins, and any later differing type
        // clears onlyPayer but does not replace payerType.
        if (moving != null && moving.getType() != null) {
            payerType = moving.getType();
        }
        if (insurance != null && insurance.getType() != null) {
            // Example: moving SENDER, insurance RECEIVER, pick-up SENDER gives payerType SENDER
            // and singlePayer false. With no types at all, payerType is null and singlePayer stays
            // true.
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
        priceCalculatorData.setPayerType(payerType);
        priceCalculatorData.setSinglePayer(onlyPayer);
    }

    /**
     * Builds two contact entries for the same party, one per contact information type id, filled
     * the same way. Arrays.asList returns a fixed-size list, so callers cannot add or remove
     * entries.
     */
    private List<CounterPartContactInformation> createContactInformationList(CounterAgentActivity.ChooseType forContactName, CounterAgentType forCounterpartyType) {
        return Arrays.asList(
                createContactInformation(forContactName, forCounterpartyType, new ContactInformationTypes("73c4c4e6-96ac-4625-97e2-802bf046729e")),
                createContactInformation(forContactName, forCounterpartyType, new ContactInformationTypes("c8e16078-2c6d-4d7c-9aa9-cf82407eaa1a"))
        );
    }

    /**
     * Every entry is marked active. Pairs of party role and counterparty type with no case here
     * are returned with only the type and the active flag set.
     */
    private CounterPartContactInformation createContactInformation(CounterAgentActivity.ChooseType forContactName, CounterAgentType forCounterpartyType, ContactInformationTypes forContactType) {
        CounterPartContactInformation contactInformation = new CounterPartContactInformation();
        contactInformation.setContactInformationTypes(forContactType);
        contactInformation.setActive(true);
        switch (forContactName) {
            case SENDER:
                switch (forCounterpartyType) {
                    case LEGAL:
                    // Legal entities and individual entrepreneurs share the entity fields,
                    // including the additional phone that the PERSON branches never set.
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
                        // The person branch reads the receiver's entity email, not a separate
                        // individual email.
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
                        // The person branch reads the third payer's entity email.
                        contactInformation.setEmail(getThirdPayerEntityEmail());
                        contactInformation.setPhone(getThirdPayerIndividualPhone());
                        break;
                }
                break;
        }
        return contactInformation;
    }

    /**
     * Builds calculator data from a stored cargo record. The sender and receiver are always marked
     * as individuals, the cargo becomes a single cube-shaped item, and the payer agreement is
     * reset to false.
     */
    public static PriceCalculatorData createFromCargoInfoModel(Context context, ru.qualalio.android.db.models.CargoDataModel cargoDataModel) {
        PriceCalculatorData mData = new PriceCalculatorData();

        SenderModel mSenderModel = cargoDataModel.getSenderModel();
        if (mSenderModel != null) {
            // fill() runs first so the branch and city getters below read populated values.
            mSenderModel.fill();
            // Parsed before the null check on the branch; the address fallback below uses this
            // result.
            BranchModel branchModel = BranchModel.fromJsonString(mSenderModel.getBranch());
            if (mSenderModel.getBranch() != null) {

                // The branch is looked up first by the sender city title, then by the parsed
                // branch address.
                BranchModel branchModel1 = DatabaseHelper.get(context).getBranchModelByTitle(mSenderModel.getCity());
                if (branchModel1 == null) {
                    branchModel1 = DatabaseHelper.get(context).getBranchModelByAddress(branchModel.getAddress());
                }
                if (branchModel1 != null) {
                    for (int i = 0; i < branchModel1.getWarehouseModels().size(); i++) {
                        // The warehouse is matched by comparing its division name, ignoring case,
                        // with the raw branch string. If nothing matches, sendFromDepartment keeps
                        // its default.
                        if (branchModel1.getWarehouseModels().get(i).getDivisionName().equalsIgnoreCase(mSenderModel.getBranch())) {
                            mData.setSenderWarehouse(branchModel1.getWarehouseModels().get(i));
                            mData.setSendFromDepartment(true);
                            break;
                        }
                    }
                    TownModel townModel = DatabaseHelper.get(context).getTownModelById(branchModel1.getBitrixId());
                    // The branch id is stored even when no town is found for it.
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
                for (BranchModel mBranchModel : DatabaseHelper.get(context).getAllBranchModel()) {
                    // Takes the first branch whose title is a substring of the receiver city, so
                    // the order of getAllBranchModel decides between overlapping titles.
                    if (receiverBranch.getCity().contains(mBranchModel.getTitle())) {
                        branchModel = mBranchModel;
                        break;
                    }
                }

                if (branchModel != null) {
                    for (int i = 0; i < branchModel.getWarehouseModels().size(); i++) {
                        // The department is matched against the receiver city string itself,
                        // because ReceiverBranchModel offers only the city here.
                        if (branchModel.getWarehouseModels().get(i).getDivisionName().equalsIgnoreCase(receiverBranch.getCity())) {
                            mData.setReceiverWarehouse(branchModel.getWarehouseModels().get(i));
                            mData.setReceiveToDepartment(true);
                            break;
                        }
                    }
                }
                TownModel townModel = null;
                // Unlike the sender side, an empty Bitrix id skips both the town lookup and the
                // branch id.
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
            // Only volume is stored, so each side is set to sqrt(volume) rounded to 2 places. A
            // volume of 2.0 gives 1.41 per side. Because of the rounding, the side cubed is not
            // exactly the volume, so the original volume is passed separately.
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
}
