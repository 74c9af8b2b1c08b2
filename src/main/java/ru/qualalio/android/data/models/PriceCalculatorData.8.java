package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import h5.k_2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.enumType.TransportationTypeUid;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.DocumentValidationHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.ServiceUtils;
import ru.qualalio.android.network.model2.response.CargoTransportation;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.TransportationType;

public class PriceCalculatorData implements Parcelable {

    private List<CargoDataModel> cargoDataModels = new ArrayList<>();
    private List<ServiceAmount> packingServices = new ArrayList<>();
    private List<OCRService> ocrServiceList;
    private boolean cargoWithGabarits;
    private double takePrice;
    private long senderSendingDate;
    private String senderAddress;
    private String receiverAddress;
    private boolean senderIndividual;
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
    private String receiverIndividualName;
    private String receiverIndividualPhone;
    private String receiverIndividualDocumentSeries;
    private String receiverIndividualDocumentNumber;
    private String receiverIndividualDocumentType;
    private Long receiverIndividualDocumentDate;
    private boolean receiverIndividual;
    private String receiverEntityInn;
    private String receiverEntityOrganizationOPF;
    private String receiverEntityOrganizationName;
    private String receiverEntityContactPerson;
    private String receiverEntityContactPhone;
    private String receiverEntityContactPhoneAdditional;
    private String receiverEntityEmail;
    private String receiverEntityPhone;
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
    private String thirdIndividualPhone;
    private String thirdIndividualDocumentType;
    private String thirdIndividualDocumentSeries;
    private String thirdIndividualDocumentNumber;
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
    private String authorIndividualPhone;
    private String authorIndividualDocumentType;
    private String authorIndividualDocumentSeries;
    private String authorIndividualDocumentNumber;
    private boolean isTengeOnly;
    @JsonProperty("isSenderAddress")
    private boolean isSenderAddress;
    @JsonProperty("isReceiverAddress")
    private boolean isReceiverAddress;
    private EntityCountry senderEntityCountry;
    private EntityCountry receiverEntityCountry;

    @k_2
    @Deprecated
    public String getReceiverName() {
        return receiverIndividual ? getReceiverIndividualName() : getReceiverEntityOrganizationName();
    }

    @k_2
    public String getReceiverTitle() {
        if (isReceiverIndividual()) {
            return getReceiverIndividualName();
        }
        return getReceiverEntityOrganizationName();
    }

    /**
     * For an individual this is the document type. For an entity whose name has the prefix below,
     * it is the contact person. Otherwise it is the labelled KPP, or an empty string when the KPP
     * is empty.
     */
    @k_2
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

    @k_2
    @Deprecated
    public String getSenderName() {
        return senderIndividual ? getSenderIndividualName() : getSenderEntityOrganizationName();
    }

    @k_2
    public String getSenderSendingFormattedDate() {
        if (getSenderSendingDate() != null) {
            return DateHelper.getStrDateTimeFree(getSenderSendingDate(), 1, true);
        }
        return "";
    }

    @k_2
    public String getSenderTitle() {
        if (isSenderIndividual()) {
            return getSenderIndividualName();
        }
        return getSenderEntityOrganizationName();
    }

    /**
     * Total in the base currency. Intake and delivery (with their checked services) are counted
     * only for non-express transport, and only when the matching address flag is set.
     * Transportation, insurance, packing, documents and the additional price are added for every
     * type.
     */
    @k_2
    public double getSum() {
        double sum = 0;
        // Express pricing already covers pickup and delivery, so intake and delivery amounts are
        // left out of the sum for it.
        if (!isTransportationTypeExpress()) {
            if (getIntakeAmount() != null && isSenderAddress) {
                sum += getIntakeAmount().getPrice();
            }
            if (getIntakeServices() != null && !getIntakeServices().isEmpty() && isSenderAddress) {
                for (ServiceAmount intakeService : getIntakeServices()) {
                    if (intakeService.isChecked()) {
                        // Each checked service contributes its rouble amount. For example, two
                        // checked services at 150 and 250 add 400.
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

        // Oversize is judged against the auto limits only when the transport type is auto. It
        // stops at the first oversized cargo, because one is enough to switch the whole order to
        // the oversize tariff.
        boolean hasOversizedCargo = false;
        for (CargoDataModel cargoDataModel : getCargoDataModels()) {
            if (cargoDataModel.isCargoOversizeForTransportation(isTransportationTypeAuto())) {
                hasOversizedCargo = true;
                break;
            }
        }

        String senderBranchUid = getSenderDepartment() != null && getSenderDepartment().getBranch() != null
            ? getSenderDepartment().getBranch().getUID() : null;
        String receiverBranchUid = getReceiverDepartment() != null && getReceiverDepartment().getBranch() != null
            ? getReceiverDepartment().getBranch().getUID() : null;

        // When both departments resolve to the same branch UID, transportation and its oversize
        // variants are skipped entirely and only the warehouse-handling packing service is added.
        // Two null branch UIDs never match, because the check requires a non-null sender UID.
        if (senderBranchUid != null && senderBranchUid.equals(receiverBranchUid)) {
            // same branch on both sides: only warehouse handling is charged instead of transportation
            ServiceAmount handlingService = ServiceUtils.getServiceAmountByGuid(getPackingServices(),
                ru.qualalio.android.data.ServiceType.HANDLING_IN_WAREHOUSE.getGuid());
            if (handlingService != null) {
                sum += MoneyHelper.getAmount(handlingService.amounts, CurrencyHelper.CURRENCY_RUB_UID).getPrice();
            }
        } else if (isTransportationTypeAuto()) {
            // For regular auto transport, one oversized cargo switches the whole order to the
            // oversize auto price. Other auto subtypes add only the express price, and only when
            // they are express.
            if (getTransportationType().getUid().equals(TransportationTypeUid.REGULAR.getUid())) {
                sum += hasOversizedCargo ? getAutoNegabaritPrice().getAmount().doubleValue()
                    : getAutoPrice().getAmount().doubleValue();
            } else if (isTransportationTypeExpress()) {
                sum += getExpressPrice().getAmount();
            }
        } else if (!isTransportationTypeAuto() && !isTransportationTypeExpress()) {
            if (hasOversizedCargo) {
                setAviaNegabaritPrice(getAviaPrice());
                sum += getAviaPrice().getAmount();
            } else if (getAviaPrice() != null) {
                sum += getAviaPrice().getAmount();
            }
        }

        // Insurance is added only when it is enabled and has at least one amount, so an empty
        // amount list contributes nothing.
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
        // The additional price is added last, on top of every component above.
        return getAdditionalPrice() + sum;
    }

    @k_2
    public double getTakePrice() {
        // A zero base pickup price means no pickup. The night surcharge is then dropped as well,
        // so the result is 0 even when a night pickup is selected.
        if (takePrice == 0) return 0;
        double nightPrice = 0;
        if (isPickUpNight() && getTransportationAtNightPrice() != null) {
            nightPrice = getTransportationAtNightPrice();
        }
        return takePrice + nightPrice;
    }

    /**
     * Same rule as getTakePrice, but in tenge mode both the base and the night surcharge are
     * converted. For example, 1000 plus 200 at a rate of 5.5 gives 6600.
     */
    @k_2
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

    /**
     * For an individual this is the document series and number. For the prefixed entity form it is
     * the phone only. Otherwise it is the contact person and phone on two lines.
     */
    @k_2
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

    @k_2
    @Deprecated
    public String getThirdPayerName() {
        return isThirdPayerIndividual() ? getThirdPayerIndividualName() : getThirdPayerEntityOrganizationName();
    }

    /**
     * Never returns null. The OPF is prefixed only when present, for example "OPF Name".
     */
    @k_2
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
     * The hour offset from getHourToGiveDateWithDepartmentTransferTime is added to the parsed
     * departure date, so a 48-hour offset moves the date two days forward.
     */
    public String getToGiveDate(String departureDate) {
        Date date = DateHelper.parseDate(departureDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, getHourToGiveDateWithDepartmentTransferTime(departureDate));
        return DateHelper.getFormatedDate(calendar.getTimeInMillis());
    }

    /**
     * A missing night price yields 0 instead of null, so callers can format the value directly.
     */
    @k_2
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

    /**
     * Returns the transport type from the shipping service's first parameter. If several shipping
     * entries exist, the last one wins. With no list or no match, an empty TransportationType is
     * returned, never null.
     */
    @k_2
    public TransportationType getTransportationTypeByOCRServiceList() {
        TransportationType transportationType = new TransportationType();
        if (this.ocrServiceList != null) {
            for (OCRService service : this.ocrServiceList) {
                Service orderService = service.getServiceAmount().getService();
                if (ru.qualalio.android.data.ServiceType.SHIPPING.getGuid().equals(orderService.getGuid())
                    && orderService.getParameters() != null
                    && orderService.getParameters().size() != 0) {
                    CargoTransportation cargoTransportation;

                    // This cast assumes the first parameter of a shipping service always holds
                    // CargoTransportation values.
                    cargoTransportation = (CargoTransportation) ((Parameters) orderService.getParameters().get(0)).getValues();
                    transportationType = cargoTransportation.getTransportationType();
                }
            }
        }
        return transportationType;
    }

    /**
     * Only checked packing services count. An unchecked entry with the same GUID returns false.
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

    /**
     * Uses the auto oversize flag, while hasOversizedCargos uses the general oversize flag, so the
     * two can differ for the same cargo.
     */
    @k_2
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

    @k_2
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

    /**
     * An empty cargo list returns false, even though the total-dimension check does not depend on
     * individual cargos. That check only runs inside the loop.
     */
    @k_2
    public boolean hasOversizedCargosForExpress() {
        if (getCargoDataModels() != null && !cargoDataModels.isEmpty()) {
            for (CargoDataModel cargoDataModel : getCargoDataModels()) {
                if (cargoDataModel.isCargoOversizeForExpress() || isCargoTotalDimensionsOversizeForExpress())
                    return true;
            }
        }
        return false;
    }

    /**
     * True only for a single cargo entry mode with at least one cargo whose first entry has a
     * count of exactly 1. Entries after the first are ignored.
     */
    @k_2
    public boolean isOnePlace() {
        return !cargoWithGabarits
            && getCargoDataModels() != null
            && getCargoDataModels().size() > 0
            && getCargoDataModels().get(0).getCount() == 1;
    }

    /**
     * Pickup from a department needs only a warehouse. Pickup from an address also needs a sending
     * date. Each side checks only the fields of its own chosen mode.
     */
    @k_2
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

    @k_2
    public boolean isAuthorInfoValid() {
        if (thirdIndividual) {
            return !(getAuthorIndividualPhone() == null
                || getAuthorIndividualName() == null
                || getAuthorIndividualDocumentDate() == null
                || getAuthorIndividualDocumentType() == null
                || (DocumentValidationHelper.isDocumentContainsSeries(getAuthorIndividualDocumentType()) && getAuthorIndividualDocumentSeries() == null)
                || !DocumentValidationHelper.isDocumentSeriesValid(getAuthorIndividualDocumentType(), getAuthorIndividualDocumentSeries())
                || !DocumentValidationHelper.isDocumentNumberValid(getAuthorIndividualDocumentType(), getAuthorIndividualDocumentNumber())
                || getThirdPayerIndividualDocumentNumber() == null);
        }

        return !(getAuthorEntityInn() == null
            || getAuthorEntityOrganizationOPF() == null
            || getAuthorEntityOrganizationName() == null
            || getAuthorEntityContactPerson() == null
            || getAuthorEntityContactPhone() == null);
    }

    /**
     * Any non-empty cargo list, non-zero date or non-null field counts as an edit. Boolean flags
     * are not checked, so toggling only the individual/entity switches does not mark the form as
     * edited.
     */
    @k_2
    public boolean isEdited() {
        if (cargoDataModels != null && cargoDataModels.size() > 0) return true;

        // Primitive dates use 0 as "unset", while the boxed dates below use null.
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
        if (receiverIndividualDocumentDate != null) return true;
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
     * The context parameter is not used. All four checks must pass, and evaluation stops at the
     * first failure.
     */
    public boolean isFullInfoComplete(Context context) {
        return isCargosComplete()
                && isAddressesInfoComplete()
                && isSenderInfoValid()
                && isReceiverInfoValid();
    }
}
