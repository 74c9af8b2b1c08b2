package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.g0_2;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import h5.k_2;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.enumType.TransportationTypeUid;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.DocumentValidationHelper;
import ru.qualalio.android.helper.PriceCalculatorDataHelper;
import ru.qualalio.android.helper.ServiceUtils;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.ServiceAmount;

public class PriceCalculatorData implements Parcelable {

    private List<CargoDataModel> cargoDataModels = new ArrayList<>();

    private List<ServiceAmount> packingServices = new ArrayList<>();

    private List<ServiceAmount> deliveryServices;
    private List<ServiceAmount> intakeServices;
    private String templeteName;
    private Long templateId;

    private boolean transportationTypeAuto;

    private Double transportationAtNightPrice;

    private double insuranceValue;
    private boolean insuranceEnabled;
    private double insurancePrice;

    private double takePrice;

    private double deliverPrice;

    private boolean sendFromDepartment;
    private boolean receiveToDepartment;

    private String fromBranchModelId;
    private String toBranchModelId;

    private long senderSendingDate;

    private String senderAddress;

    private String receiverAddress;

    private WarehouseModel senderWarehouse;
    private WarehouseModel receiverWarehouse;

    private String senderIndividualName;
    private String senderIndividualPhone;
    private String senderIndividualDocumentSeries;
    private String senderIndividualDocumentNumber;
    private String senderIndividualDocumentType;
    private long senderIndividualDocumentDate;

    private String senderEntityInn;
    private String senderEntityOrganizationOPF;
    private String senderEntityOrganizationName;
    private String senderEntityContactPerson;
    private String senderEntityContactPhone;
    private String senderEntityContactPhoneAdditional;
    private String senderEntityEmail;

    private EntityCountry senderEntityCountry;
    private EntityCountry receiverEntityCountry;

    private String receiverIndividualName;
    private String receiverIndividualPhone;
    private String receiverIndividualDocumentSeries;
    private String receiverIndividualDocumentNumber;
    private String receiverIndividualDocumentType;

    private String receiverEntityInn;
    private String receiverEntityOrganizationOPF;
    private String receiverEntityOrganizationName;
    private String receiverEntityContactPerson;
    private String receiverEntityContactPhone;
    private String receiverEntityContactPhoneAdditional;
    private String receiverEntityEmail;
    private String receiverEntityPhone;
    private Long receiverIndividualDocumentDate;

    private CounterpartyType payerType;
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
    private String thirdIndividualDocumentSeries;
    private String thirdIndividualDocumentNumber;
    private String thirdIndividualDocumentType;
    private Long thirdIndividualDocumentDate;

    private boolean thirdIndividual;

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
    private String authorIndividualDocumentSeries;
    private String authorIndividualDocumentNumber;
    private String authorIndividualDocumentType;
    private Long authorIndividualDocumentDate;

    @JsonProperty("isSenderAddress")
    private boolean isSenderAddress;

    @JsonProperty("isReceiverAddress")
    private boolean isReceiverAddress;

    private boolean isSealSelectedByUser;

    public List<SelectPayerServiceModel> selectPayerServiceModels;

    private Branch fromBranch;
    private Branch toBranch;

    private boolean isTengeOnly;

    private Money autoPrice;

    private Money autoNegabaritPrice;

    private Money aviaPrice;

    private Money aviaNegabaritPrice;

    @k_2
    public boolean isPaymentInfoComplete(Context context) {
        boolean isPaymentInfoValid = checkPayerServices();
        // Payment is complete only when every payer service check passes and the author type is
        // set.
        CounterpartyType payerType = getAuthorType(); // who is the payer
        boolean isPaymentTypeTyped = payerType != null;

        return isPaymentInfoValid && isPaymentTypeTyped;
    }

    @k_2
    public boolean isReceiverInfoValid() {
        if (getReceiverType() == null) {
            return false;
        } else {
            switch (getReceiverType()) {
                case PERSON:
                    // A person receiver needs phone, name, document date, type and number; series
                    // is not checked.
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

    @k_2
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
                // A legal sender, unlike a legal receiver, does not require the organization name.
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

    @k_2
    public boolean isThirdPersonAPayer() {
        // The third party counts as payer either when it pays the whole order or when it pays at
        // least one service.
        return (
                (
                        getPayerType() != null &&
                                getPayerType() == CounterpartyType.THIRD_PART
                ) ||
                        isCounteragentAPartialPayer(CounterpartyType.THIRD_PART)
        );
    }

    @k_2
    public boolean isThirdPersonInfoValid() {
        // For an individual the number must pass validation for its document type, and a series is
        // required only for document types that carry one.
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

    @k_2
    public boolean isTransportationTypeExpress() {
        // Express counts only when the selected type has the express UID and is also active.
        return getTransportationType() != null &&
                getTransportationType().getUid().equals(TransportationTypeUid.EXPRESS.getUid()) &&
                getTransportationType().isActive();
    }

    /**
     * Lists and warehouses are released and nulled, so any later call that iterates cargo models
     * fails until new ones are assigned.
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


    public void save(Context context) throws IOException {
        // template data is not part of the saved calculator state
        String templeteNameBuffer = this.templeteName;
        Long templeteIdBuffer = this.templateId;
        this.templeteName = null;
        this.templateId = null;
        ObjectMapper objectMapper = new ObjectMapper();
        // Template name and id are nulled only while serializing, so the saved JSON never carries
        // them; they are restored right after, so the in-memory object keeps its template binding.
        // Restoring must stay after the write call, or the template fields leak into the file.
        String data = objectMapper.w(this);
        this.templeteName = templeteNameBuffer;
        this.templateId = templeteIdBuffer;

        // The file name is fixed and MODE_PRIVATE truncates it, so each save replaces the previous
        // calculator state instead of appending to it.
        FileOutputStream out = context.openFileOutput("PriceCalculatorData", Context.MODE_PRIVATE);
        out.flush();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(out);
        objectOutputStream.flush();
        // The JSON string is written as one Java-serialized String object, so the reader must use
        // ObjectInputStream.readObject and cast to String, not read raw JSON text.
        objectOutputStream.writeObject(data);
        // The file descriptor is synced before close so the state reaches storage even if the
        // process dies right after save returns.
        out.getFD().sync();
        out.close();
    }

    public void setDefParams() {
        // Re-applies the defaults from the object's current branch, city, price and rate values.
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

    public void setFromBranch(Branch fromBranch) {
        // The change event is sent before the field is replaced, so it compares the old branch
        // with the new one.
        sendEventIfAddressChanged(this.fromBranch, fromBranch);
        this.fromBranch = fromBranch;
    }

    public void setReceiverAddress(boolean isReceiverAddress) {
        this.isReceiverAddress = isReceiverAddress;
    }

    public void setSealSelected(boolean isSelected) {
        // Every packing entry with the sealing GUID is toggled, not just the first.
        for (ServiceAmount serviceAmount : packingServices) {
            if (serviceAmount.getService().getGuid().equals(ru.qualalio.android.data.ServiceType.SEALING.getGuid())) {
                serviceAmount.setChecked(isSelected);
            }
        }
    }

    public void setSenderAddress(boolean isSenderAddress) {
        this.isSenderAddress = isSenderAddress;
    }

    public void setSummaryInsuranceValue() {
        double summaryInsurancePrice = 0;
        // Insured value is 100 per weight unit summed over all cargo items; for example weights
        // 2.5 and 4 give 650. An empty cargo list gives 0.
        for (CargoDataModel cargoDataModel : cargoDataModels) {
            summaryInsurancePrice += cargoDataModel.getWeight() * 100;
        }
        insuranceValue = summaryInsurancePrice;
    }

    public void setToBranch(Branch toBranch) {
        sendEventIfAddressChanged(this.toBranch, toBranch);
        this.toBranch = toBranch;
    }

    public void updateDeliveryServices(List<ServiceAmount> services, boolean syncChecked) {
        List<ServiceAmount> actualServices = getDeliveryServices();
        if (actualServices != null && !actualServices.isEmpty()) {
            List<ServiceAmount> updatedServices = new ArrayList<>();
            for (ServiceAmount newServiceAmount : services) {
                String serviceGuid = newServiceAmount.getService().getGuid();
                boolean isServiceUpdated = false;
                for (ServiceAmount actualServiceAmount : getDeliveryServices()) {
                    // The first current entry matching the incoming GUID is reused, so its object
                    // identity survives the update; only its amounts are always refreshed, while
                    // checked state and service change only when syncChecked is true.
                    if (g0_2.j(actualServiceAmount, serviceGuid)) {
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
                // Services with no current match are added as received, so the result follows the
                // order of the incoming list and drops current services the server no longer
                // sends.
                if (!isServiceUpdated) {
                    updatedServices.add(newServiceAmount);
                }
            }
            setDeliveryServices(updatedServices);
        } else {
            // With no current list the incoming list is stored as is, so later updates mutate
            // those same objects.
            setDeliveryServices(services);
        }
    }

    public void updateIntakeServices(List<ServiceAmount> services, boolean syncChecked) {
        List<ServiceAmount> actualServices = getIntakeServices();
        if (actualServices != null && !actualServices.isEmpty()) {
            List<ServiceAmount> updatedServices = new ArrayList<>();
            for (ServiceAmount newServiceAmount : services) {
                String serviceGuid = newServiceAmount.getService().getGuid();
                boolean isServiceUpdated = false;
                // Unlike the delivery variant, this loop does not break on a match, so a GUID
                // repeated in the current list adds every matching entry to the result.
                for (ServiceAmount actualServiceAmount : actualServices) {
                    String actualServiceGuid = actualServiceAmount.getService().getGuid();
                    if (serviceGuid.equals(actualServiceGuid)) {
                        // Same-day intake is never copied from the incoming list: its checked
                        // state is recomputed from the intake date, and service and amounts are
                        // always refreshed regardless of syncChecked.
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

    public void updatePackingServices(List<ServiceAmount> services, boolean withoutSyncChecked) {
        if (packingServices != null && !packingServices.isEmpty()) {
            List<ServiceAmount> updatedPackingServices = new ArrayList<>();
            for (ServiceAmount newServiceAmount : services) {
                // The flag is inverted compared with the other update methods: true means the
                // incoming checked states are kept and nothing is copied from the current list.
                if (!withoutSyncChecked) {
                    String serviceGuid = newServiceAmount.getService().getGuid();
                    ServiceAmount actualServiceAmount = ServiceUtils.getServiceAmountByGuid(packingServices, serviceGuid);
                    if (actualServiceAmount != null) {
                        newServiceAmount.setChecked(actualServiceAmount.isChecked());
                        // The user's sealing choice is remembered only when total cargo weight is
                        // over 3; at 3 or below the stored flag is left untouched.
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
            // On first fill the sealing checkbox is set from the cargo weight, with 0.0 passed as
            // the previous weight.
            PriceCalculatorDataHelper.updateServiceSealChecked(this, 0.0, getCargoTotalWeight());
        }
    }

    public void updateSelectPayerServiceModelAllIfNotExists() {
        if (selectPayerServiceModels != null) {
            for (SelectPayerServiceModel serviceModel : selectPayerServiceModels) {
                if (serviceModel == null) {
                    continue;
                }
                // A cost is written only when that service is in use; otherwise the previous cost
                // on the model is left as is.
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
                        // Insurance is priced only when enabled and the declared value is
                        // positive; a zero value leaves the cost unchanged.
                        if (insuranceEnabled && insuranceValue > 0) {
                            serviceModel.setCost(getInsurancePriceFixedTenge());
                        }
                        break;
                    // Every type not listed above is treated as address delivery and priced from
                    // the delivery price.
                    default:
                        if (!receiveToDepartment) {
                            serviceModel.setCost(getDeliverPriceFixedTenge());
                        }
                }
            }
        }
    }

    public void updateServicesModels(Context context) {
        // save current payers before update
        createSelectPayerServiceModelAllIfNotExists(context);
        // Only entries with a chosen payer are kept, so services without one start unassigned
        // after the rebuild.
        List<SelectPayerServiceModel> oldPayers = new ArrayList<>();
        for (SelectPayerServiceModel serviceModel : selectPayerServiceModels) {
            if (serviceModel.getPayerType() != null) {
                oldPayers.add(serviceModel);
            }
        }
        // Nulling the list forces the next call to build fresh models instead of returning the old
        // ones.
        this.selectPayerServiceModels = null;

        // update models
        createSelectPayerServiceModelAllIfNotExists(context);
        for (int i = 0; i < this.selectPayerServiceModels.size(); i++) {
            SelectPayerServiceModel serviceModel = this.selectPayerServiceModels.get(i);
            // Each rebuilt model takes its payer from the saved entries for the same service type.
            CounterpartyType payerType = getPayerTypeForType(serviceModel.getServiceType(), oldPayers);
            serviceModel.setPayerType(payerType);
            this.selectPayerServiceModels.set(i, serviceModel);
        }
    }
}
