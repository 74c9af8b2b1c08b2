/*
 * Shows the final summary of a cargo order (cargo parameters, sender, receiver and who pays for
 * what) and runs its last online-registration step. The OCR and the review flag come in through
 * fragment arguments. The summary data is re-read from the host EditingInfoCalculationActivity
 * each time the screen is built. onCreateView inflates the binding; onViewCreated and later
 * dataReady both call initView, which fills the four cards and picks the bottom buttons from the
 * cargo status. Taps go through small inner listener classes to handlers that send registration,
 * order-update or support-topic requests. Those requests are held in one CompositeDisposable, and
 * two boolean flags record whether registration failed or finished.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import helpers.ActivityHelper;

import org.joda.time.DateTime;

import ru.qualalio.android.FeatureService.FeatureService;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.activity.EditingInfoCalculationActivity;
import ru.qualalio.android.activity.FeedbackTopicMessagesActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.DialogCallBinding;
import ru.qualalio.android.databinding.FragmentCalculatorFullEditInfoBinding;
import ru.qualalio.android.databinding.ItemCalculatorFullInfoSenderReceiverBinding;
import ru.qualalio.android.db.models.FeedbackTopicModel;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.enumType.ClientCargoStatusType;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.enumType.TransportationKindType;
import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.IntentHelper;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.PhoneHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.ServiceUtils;
import ru.qualalio.android.helper.StringFormatter;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model.request.CreateTopicRequest;
import ru.qualalio.android.network.model.request.TopicMessage;
import ru.qualalio.android.network.model2.request.GetCargoOnlineRegistrationRequest;
import ru.qualalio.android.network.model2.request.GetOrderOnlineRegistrationRequest;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.CargoOnlineRegistrationResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.Order;
import ru.qualalio.android.network.model2.response.PeriodTime;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

/**
 * Страница редактирования информации заявки
 */
public class FragmentCargoCalcFullInfo extends BaseCalculatorFragment {

    public static final String TAG = FragmentCargoCalcFullInfo.class.getSimpleName();
    /**
     * Returned by getFireBaseScreenName and also passed to NetworkService when the support topic
     * is created.
     */
    private static final String FIREBASE_SCREEN_NAME = "order_forwarder_final";
    private static final int ELEVATION_SIZE = 4;
    /**
     * Argument key for the parcelable OCR. It and IS_FOR_REVIEW are written in newInstance and
     * read back in onCreate, so both sides must use the same constants.
     */
    private static final String OCR = "OCR";
    private static final String IS_FOR_REVIEW = "IS_FOR_REVIEW";
    /**
     * Host activity, assigned in onAttach, onCreateView and both onFragmentShow callbacks. Each
     * assignment is a cast, so hosting this fragment in any other activity type throws
     * ClassCastException.
     */
    private EditingInfoCalculationActivity activity;
    /**
     * Refreshed from the activity at the start of initView. Every view builder reads this field,
     * so they must run only after that assignment.
     */
    private PriceCalculatorData priceCalculatorData;
    private FragmentCalculatorFullEditInfoBinding binding;
    /**
     * Created in onCreateView, so the request handlers that show or dismiss it need the view to
     * have been created first.
     */
    public LoadingWheel loadingWheel;
    /**
     * Every network subscription is added here. onDestroyView calls clear(), which disposes the
     * pending calls but keeps the container usable for a view created again later.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Becomes true only in setCompletedStep. After that, a tap on the main action repeats
     * setCompletedStep instead of sending another registration request.
     */
    private boolean retryOrderFeedback = false;
    /**
     * Set by a failed or rejected registration and by setCompletedStep. While true, the back
     * button opens the support call dialog instead of saving the order, until setCompletedStep
     * replaces that button's listener.
     */
    private boolean enableFeedbackButton = false;
    /**
     * When true, the main action only finishes the activity and sends nothing.
     */
    private boolean isForReview;
    /**
     * Read from the arguments in onCreate. Many methods dereference ocr.getCargo() without a null
     * check, so the argument must carry a non-null OCR with a cargo.
     */
    private OCR ocr;

    public FragmentCargoCalcFullInfo() {
    }

    private void getCounterAgentHistory(CounterAgentActivity.ChooseType type) {
    }

    /**
     * Builds a support topic request for this cargo. The subject comes from cargo_registration
     * filled with the cargo index. The single message comes from the feedback template filled with
     * that index and the stored login. It calls requireContext, so the fragment must be attached.
     */
    private CreateTopicRequest getCreateTopicRequest() {
        String cargoIndex = ocr.getCargo().getIndex();
        String login = UserData.create(requireContext()).getLogin();
        String message = getString(R.string.cannot_registration_feedback_message, cargoIndex, login);

        return new CreateTopicRequest(
                getString(R.string.cargo_registration, cargoIndex),
                login,
                Collections.singletonList(
                        new TopicMessage(message)
                )
        );
    }

    /**
     * Joins the names of the packing services chosen for the OCR with ", ", for example "Box" and
     * "Film" give "Box, Film". An empty list gives an empty string, which initParamsView treats as
     * no packing and hides both packing rows.
     */
    private String getPackingParamsText() {
        List<String> names = new ArrayList<>();
        List<ServiceAmount> ocrPackingServices = priceCalculatorData.getPackingServicesByOcrServiceList();

        for (ServiceAmount serviceAmount : ocrPackingServices) {
            names.add(serviceAmount.getService().getName());
        }

        return TextUtils.join(", ", names);
    }

    /**
     * Keeps, in their original order, the OCR services whose payer GUID equals the GUID of the
     * given party, ignoring case. Every service must have a payer with a non-null GUID, or the
     * comparison throws.
     */
    private List<OCRService> getServicesByPayerType(CounterpartyType counterpartyType, List<OCRService> allOCRServices) {
        String payerGuid = getPayerGuid(counterpartyType);

        List<OCRService> serviceList = new ArrayList<>();

        for (OCRService ocrService : allOCRServices) {

            if (ocrService.getCounterPartPayer().getGuid().equalsIgnoreCase(payerGuid)) {
                serviceList.add(ocrService);
            }
        }

        return serviceList;
    }

    /**
     * Resolves the party type to the GUID of that counterpart on the OCR cargo. A missing third
     * party, and any other type, give an empty string, which equalsIgnoreCase then matches only
     * against an empty payer GUID.
     */
    private String getPayerGuid(CounterpartyType counterpartyType) {
        String payerGuid;

        switch (counterpartyType) {
            case SENDER:
                payerGuid = ocr.getCargo().getCounterparts().getSender().getGuid();
                break;
            case RECIPIENT:
                payerGuid = ocr.getCargo().getCounterparts().getReceiver().getGuid();
                break;
            case THIRD_PART:
                payerGuid = ocr.getCargo().getCounterparts().getThirdPart() != null ? ocr.getCargo().getCounterparts().getThirdPart().getGuid() : "";
                break;
            default:
                payerGuid = "";
        }

        return payerGuid;
    }

    /**
     * Lists the names of the services paid by one party, each followed by a space, e.g. "Intake
     * Delivery ". The insurance service is skipped while insurance is disabled. A null service
     * list, or a party that pays only for disabled insurance, gives an empty builder; the payer
     * views use that emptiness to keep the party's block hidden.
     */
    private StringBuilder getServices(CounterpartyType counterpartyType) {
        StringBuilder text = new StringBuilder();
        List<OCRService> ocrServices = priceCalculatorData.getOcrServiceList();
        if (ocrServices != null) {
            List<OCRService> servicesByPayerType = getServicesByPayerType(counterpartyType, ocrServices);
            if (!servicesByPayerType.isEmpty()) {
                for (OCRService ocrService : servicesByPayerType) {

                    Service service = ocrService.getServiceAmount().getService();
                    if (service.getGuid().equals(ServiceType.INSURANCE.getGuid()) && !priceCalculatorData.isInsuranceEnabled()) {
                        text.append("");
                    } else {
                        text.append(service.getName()).append(" ");
                    }
                }
            }
        }

        return text;
    }

    /**
     * Picks a string resource id for setText(int). A null kind GUID, AUTO or WITHOUT_TS selects
     * transport_auto; any other GUID selects transport_avia.
     */
    private int getTransportationTypeTextResource() {
        int transportationTypeResource;

        String kindOfTransportationTypeGuid = priceCalculatorData.getKindOfTransportation().getKindOfTransportationTypeGuid();

        boolean isAutomotiveTransportationType = kindOfTransportationTypeGuid == null ||
                Arrays.asList(
                        TransportationKindType.AUTO.getGuid(),
                        TransportationKindType.WITHOUT_TS.getGuid()
                ).contains(kindOfTransportationTypeGuid);

        if (isAutomotiveTransportationType) {
            transportationTypeResource = R.string.transport_auto;
        } else {
            transportationTypeResource = R.string.transport_avia;
        }

        return transportationTypeResource;
    }

    /**
     * Fills the third-payer detail block, passing the INN and KPP label strings to the data
     * lookups. The KPP row is hidden when its value is empty, but it is never set back to visible
     * here, so showing it depends on the layout's initial state.
     */
    private void initAdditionalInfoViewAboutThirdPayer() {
        binding.payer.additionalInfoAboutThirdPayer.firstAdditionalInfoField.setText(priceCalculatorData.getFirstFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.inn)));
        if (!TextUtils.isEmpty(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.kpp)))) {
            binding.payer.additionalInfoAboutThirdPayer.secondAdditionalInfoField.setText(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.kpp)));
        } else {
            binding.payer.additionalInfoAboutThirdPayer.secondAdditionalInfoField.setVisibility(View.GONE);
        }
        binding.payer.additionalInfoAboutThirdPayer.thirdAdditionalInfoField.setText(priceCalculatorData.getThirdFieldFromAdditionalInfoAboutThirdPayer());
    }

    /**
     * Same filling as initAdditionalInfoViewAboutThirdPayer, but targets the block shown when the
     * third party is the author.
     */
    private void initAdditionalInfoViewAboutThirdPayerAsAuthor() {
        binding.payer.additionalInfoAboutThirdPayerAsAuthor.firstAdditionalInfoField.setText(priceCalculatorData.getFirstFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.inn)));
        if (!TextUtils.isEmpty(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.kpp)))) {
            binding.payer.additionalInfoAboutThirdPayerAsAuthor.secondAdditionalInfoField.setText(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.kpp)));
        } else {
            binding.payer.additionalInfoAboutThirdPayerAsAuthor.secondAdditionalInfoField.setVisibility(View.GONE);
        }
        binding.payer.additionalInfoAboutThirdPayerAsAuthor.thirdAdditionalInfoField.setText(priceCalculatorData.getThirdFieldFromAdditionalInfoAboutThirdPayer());
    }

    /**
     * Shows "Author: <type>" and the author's name. The third-party author block is hidden first
     * and shown again only when the third party is the author and not a payer, so repeated
     * initView calls reset it each time.
     */
    private void initAuthorView() {
        binding.payer.itemCalculatorFullInfoPayerAuthorOrderTv.setText(
                String.format(
                        "%s: %s",
                        getString(R.string.author),
                        priceCalculatorData.getAuthorTypeString()
                )
        );

        binding.payer.itemCalculatorFullInfoPayerAuthorTv.setText(priceCalculatorData.getAuthorName(true));

        binding.payer.additionalInfoAboutThirdPayerAsAuthor.container.setVisibility(View.GONE);

        if (priceCalculatorData.isThirdPersonAnAuthor() && !priceCalculatorData.isThirdPersonAPayer()) {
            binding.payer.additionalInfoAboutThirdPayerAsAuthor.container.setVisibility(View.VISIBLE);
            initAdditionalInfoViewAboutThirdPayerAsAuthor();
        }
    }

    /**
     * Shows only the entrepreneur sub-layout. The INN is wrapped in inn_label only when it is
     * non-null, and every value passes through initTextView, so a null or empty value hides its
     * row instead of leaving stale text.
     */
    private void initCounterpartAsIndividualEntrepreneur(ItemCalculatorFullInfoSenderReceiverBinding counterpartView, String organisationName, String inn, String contact, String phone) {
        counterpartView.individual.individualContainer.setVisibility(View.GONE);
        counterpartView.entity.entityContainer.setVisibility(View.GONE);
        counterpartView.ip.ipContainer.setVisibility(View.VISIBLE);

        initTextView(counterpartView.ip.ipName, organisationName);
        initTextView(counterpartView.ip.ipINN, inn != null ? activity.getString(R.string.inn_label, inn) : null);
        initTextView(counterpartView.ip.ipContactName, contact);
        initTextView(counterpartView.ip.ipContactPhone, phone);
    }

    /**
     * Shows only the legal-entity sub-layout. INN and KPP get their label formats only when they
     * are non-null; each row is hidden when its value is empty.
     */
    private void initCounterpartAsLegal(ItemCalculatorFullInfoSenderReceiverBinding counterpartView, String organisationName, String inn, String kpp, String contact, String phone) {
        counterpartView.individual.individualContainer.setVisibility(View.GONE);
        counterpartView.entity.entityContainer.setVisibility(View.VISIBLE);
        counterpartView.ip.ipContainer.setVisibility(View.GONE);

        initTextView(counterpartView.entity.organizationName, organisationName);
        initTextView(counterpartView.entity.organizationINN, inn != null ? activity.getString(R.string.inn_label, inn) : null);
        initTextView(counterpartView.entity.organizationKPP, kpp != null ? activity.getString(R.string.kpp_label, kpp) : null);
        initTextView(counterpartView.entity.organizationContactPersonName, contact);
        initTextView(counterpartView.entity.organizationContactPersonPhone, phone);
    }

    /**
     * Shows only the private-person sub-layout. Series and number are joined with one space, e.g.
     * "4510" and "123456" give "4510 123456". Because the joined text always contains that space,
     * initTextView always shows the document row.
     */
    private void initCounterpartAsPerson(ItemCalculatorFullInfoSenderReceiverBinding counterpartView, String individualName, String individualPhone, String individualType, String series, String number) {
        counterpartView.individual.individualContainer.setVisibility(View.VISIBLE);
        counterpartView.entity.entityContainer.setVisibility(View.GONE);
        counterpartView.ip.ipContainer.setVisibility(View.GONE);

        initTextView(counterpartView.individual.individualName, individualName);
        initTextView(counterpartView.individual.individualPhone, individualPhone);
        initTextView(counterpartView.individual.individualDocument, individualType);
        initTextView(counterpartView.individual.individualDocumentNumberAndSeries, String.format("%s %s", series, number));
    }

    private void initParamsView() {
        // The same ELEVATION_SIZE is applied to all four cards, each in its own init method.
        ViewCompat.setElevation(binding.params.getRoot(), ELEVATION_SIZE);

        binding.params.action.setOnClickListener(new OpenCargosInfoClickListener());

        binding.params.cargoType.setText(priceCalculatorData.getCargoName());
        binding.params.transportationType.setText(getTransportationTypeTextResource());


        // Number of places is the sum of counts over all cargo models, e.g. models with counts 3
        // and 5 give 8.
        int placesCount = 0;
        for (CargoDataModel cargoDataModel : priceCalculatorData.getCargoDataModels()) {
            placesCount += cargoDataModel.getCount();
        }

        double totalVolume = priceCalculatorData.getCargoTotalVolume();

        double totalWeight = priceCalculatorData.getCargoTotalWeight();

        binding.params.totalVolume.setText(StringFormatter.formatVolume(activity, totalVolume));
        binding.params.totalWeight.setText(StringFormatter.formatWeight(activity, totalWeight));
        binding.params.placesCount.setText(StringFormatter.formatPlaces(activity, placesCount));

        // The flags are inverted: an address shows when the sender does not hand over from an
        // address, that is, when the cargo goes through a department.
        boolean showAddressFrom = !priceCalculatorData.getIsSenderAddress();
        boolean showAddressTo = !priceCalculatorData.getIsReceiverAddress();
        Department senderDepartment = priceCalculatorData.getSenderDepartment();
        Department receiverDepartment = priceCalculatorData.getReceiverDepartment();

        // In the department case the department name is shown, followed by its actual address.
        // When no actual address exists, the warehouse address is used; with no warehouse either,
        // the empty string makes initTextView hide the row.
        if (showAddressFrom) {
            Addresses addresses = Utils.getActualAddressFromDepartment(senderDepartment);
            binding.params.fromTitle.setText(R.string.hand_over_cargo_to_department);
            binding.params.from.setText(senderDepartment.getDepartmentName());
            if (addresses != null) {
                binding.params.addressFrom.setText(getAddressAfterTown(addresses.getAddress().getRawAddress()));
            } else {
                WarehouseModel warehouse = priceCalculatorData.getSenderWarehouse();
                initTextView(binding.params.addressFrom, warehouse != null ? getAddressAfterTown(warehouse.getAddress()) : "");
            }
        } else {
            // Pick-up from an address: the town name and the selected address are shown. If no
            // address is selected, the title and both texts keep whatever the layout or a previous
            // build left.
            Addresses addresses = Utils.getSelectedAddressFromDepartment(senderDepartment);
            if (addresses != null) {
                binding.params.fromTitle.setText(R.string.take_cargo_from_address);
                binding.params.from.setText(addresses.getAddress().getTown().getTownName());
                binding.params.addressFrom.setText(getAddressAfterTown(addresses.getAddress().getRawAddress()));
            }
        }

        // Pick-up from an address shows the intake date and, if present, its time period separated
        // by three spaces. With no intake date, both the date title and the value are hidden.
        if (priceCalculatorData.getIsSenderAddress()) {
            if (priceCalculatorData.getDateIntake() != null) {
                binding.params.dateTitle.setText(R.string.datetime_gave_title);
                PeriodTime time = priceCalculatorData.getIntakePeriod();
                String dateAndTimeString = priceCalculatorData.getDateIntake() + "   " + (time != null ? time.getTimeString() : "");
                binding.params.date.setText(dateAndTimeString);
            } else {
                binding.params.dateTitle.setVisibility(View.GONE);
                binding.params.date.setVisibility(View.GONE);
            }

        } else {
            binding.params.dateTitle.setText(R.string.datetime_gave_title);

            // Only the hour is shown, e.g. "18:30:00" displays as 18.
            int hourOfDay = senderDepartment.getIntTransferTimeOfDeparture();

            // This is the same activity object that initView copied into priceCalculatorData. Its
            // before/after flag chooses which transfer-time template gets the hour.
            PriceCalculatorData calculationData = activity.getPriceCalculationData();
            int timeStringResId = calculationData.isBeforeTransferTime() ? R.string.before_transfer_time : R.string.after_transfer_time;

            String time = getString(timeStringResId, hourOfDay);
            String dateAndTime = priceCalculatorData.getDateIntake() + "   " + time;
            binding.params.date.setText(dateAndTime);
        }

        // Delivery side mirrors the sending side, except that the address-case title is set even
        // when no selected address exists.
        if (showAddressTo) {
            Addresses addresses = Utils.getActualAddressFromDepartment(receiverDepartment);
            binding.params.toTitle.setText(R.string.deliver_cargo_to_department);
            binding.params.to.setText(receiverDepartment.getDepartmentName());
            if (addresses != null) {
                binding.params.addressTo.setText(getAddressAfterTown(addresses.getAddress().getRawAddress()));
            } else {
                WarehouseModel warehouse = priceCalculatorData.getReceiverWarehouse();
                initTextView(binding.params.addressTo, warehouse != null ? getAddressAfterTown(warehouse.getAddress()) : "");
            }
        } else {
            binding.params.toTitle.setText(R.string.deliver_cargo_to_address);
            Addresses addresses = Utils.getSelectedAddressFromDepartment(receiverDepartment);
            if (addresses != null) {
                binding.params.to.setText(addresses.getAddress().getTown().getTownName());
                binding.params.addressTo.setText(getAddressAfterTown(addresses.getAddress().getRawAddress()));
            }
        }

        // Only the value row is made visible here, while the disabled branch hides both the title
        // and the value.
        if (priceCalculatorData.isInsuranceEnabled()) {
            binding.params.insurance.setVisibility(View.VISIBLE);

            Double price = priceCalculatorData.getInsurancePrice();
            // The money starts from the declared price. When an insurance service amount exists,
            // its currency is taken from that service's amount for the RUB currency UID. The short
            // currency name is then appended to the price, which is formatted with "." as the
            // separator.
            Money money = new Money(price);

            ServiceAmount insuranceServiceAmount = priceCalculatorData.getInsuranceServiceAmount();
            if (insuranceServiceAmount != null) {
                money.setAmountCurrency(MoneyHelper.getAmount(insuranceServiceAmount.amounts, CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency());
            }

            String currencyShortName = CurrencyHelper.getShortName(getContext(), money.getAmountCurrency());
            String priceLabel = NumberFormatter.formatAsDouble(price, ".") + " " + currencyShortName;
            String text = getString(R.string.declared_price) + ": " + priceLabel;
            binding.params.insurance.setText(text);
        } else {
            binding.params.insuranceTitle.setVisibility(View.GONE);
            binding.params.insurance.setVisibility(View.GONE);
        }

        String packingParams = getPackingParamsText();

        if (!TextUtils.isEmpty(packingParams)) {
            binding.params.boxing.setVisibility(View.VISIBLE);
            binding.params.boxing.setText(packingParams);
        } else {
            binding.params.boxingTitle.setVisibility(View.GONE);
            binding.params.boxing.setVisibility(View.GONE);
        }

        // Only checked intake services are listed, comma-separated. The first flag keeps the
        // separator away from the front, e.g. checked A, unchecked B, checked C give "A, C". If
        // the list is null or empty, or nothing is checked, both rows are hidden.
        List<ServiceAmount> intakeServices = priceCalculatorData.getIntakeServices();
        if (intakeServices != null && !intakeServices.isEmpty()) {
            StringBuilder servicesString = new StringBuilder();

            boolean first = true;
            for (ServiceAmount service : intakeServices) {
                if (service.isChecked()) {
                    if (!first) {
                        servicesString.append(", ");
                    }
                    first = false;
                    servicesString.append(service.getService().getName());
                }
            }

            if (!TextUtils.isEmpty(servicesString.toString())) {
                binding.params.takeServices.setVisibility(View.VISIBLE);
                binding.params.takeServices.setText(servicesString);
            } else {
                binding.params.takeServicesTitle.setVisibility(View.GONE);
                binding.params.takeServices.setVisibility(View.GONE);
            }
        } else {
            binding.params.takeServicesTitle.setVisibility(View.GONE);
            binding.params.takeServices.setVisibility(View.GONE);
        }

        // Same rules as the intake services above, applied to the delivery services.
        List<ServiceAmount> deliverServices = priceCalculatorData.getDeliveryServices();
        if (deliverServices != null && !deliverServices.isEmpty()) {
            StringBuilder servicesString = new StringBuilder();

            boolean first = true;
            for (ServiceAmount service : deliverServices) {
                if (service.isChecked()) {
                    if (!first) {
                        servicesString.append(", ");
                    }
                    first = false;
                    servicesString.append(service.getService().getName());
                }
            }

            if (!TextUtils.isEmpty(servicesString.toString())) {
                binding.params.deliverServices.setVisibility(View.VISIBLE);
                binding.params.deliverServices.setText(servicesString.toString());
            } else {
                binding.params.deliverServicesTitle.setVisibility(View.GONE);
                binding.params.deliverServices.setVisibility(View.GONE);
            }
        } else {
            binding.params.deliverServicesTitle.setVisibility(View.GONE);
            binding.params.deliverServices.setVisibility(View.GONE);
        }

        // The documents service shows a fixed lowercased label only when it exists and is checked;
        // otherwise its title and value are hidden.
        ServiceAmount serviceDocument = priceCalculatorData.getDocumentService();
        if (serviceDocument != null && serviceDocument.isChecked()) {
            binding.params.documentServices.setVisibility(View.VISIBLE);
            binding.params.documentServices.setText(getString(R.string.service_documents_send_with_cargo).toLowerCase());
        } else {
            binding.params.documentServicesTitle.setVisibility(View.GONE);
            binding.params.documentServices.setVisibility(View.GONE);
        }

        // Must run after all the rows above have set their visibility, since the divider appears
        // only if at least one of the five value rows is visible.
        setDividerVisibility(
                binding.params.divider3,
                binding.params.insurance,
                binding.params.boxing,
                binding.params.takeServices,
                binding.params.deliverServices,
                binding.params.documentServices
        );
    }

    /**
     * When ServiceUtils returns a single text for one party paying everything, only that text is
     * shown. Otherwise the sender, receiver and third-party blocks each appear only if that party
     * pays for at least one listed service. The author block and the payment action are set up in
     * every case.
     */
    private void initPayerView() {
        ViewCompat.setElevation(binding.payer.getRoot(), ELEVATION_SIZE);

        String payerAll = ServiceUtils.getAllPayerPerson(ocr, activity);
        if (payerAll != null) {

            binding.payer.itemCalculatorFullInfoPayerPaysAll.setVisibility(View.VISIBLE);
            binding.payer.itemCalculatorFullInfoPayerPaysAll.setText(payerAll);
        } else {
            initSenderAsPayerView();
            initReceiverAsPayerView();
            initThirdPartAsPayerView();
        }

        initAuthorView();

        binding.payer.action.setOnClickListener(new SelectPaymentClickListener());
    }

    /**
     * The receiver's payer block is made visible only when getServices returns a non-empty list
     * for the recipient; otherwise it stays in its layout state.
     */
    private void initReceiverAsPayerView() {
        StringBuilder paysForBuilder = getServices(CounterpartyType.RECIPIENT);
        String paysFor = paysForBuilder.toString();
        if (!TextUtils.isEmpty(paysFor)) {

            binding.payer.receiverAsPayerContainer.setVisibility(View.VISIBLE);
            binding.payer.itemCalculatorFullInfoPayerAuthorPayerTv.setText(priceCalculatorData.getReceiverName(true));
            binding.payer.receiverPaysFor.setText(paysFor);
        }
    }

    /**
     * Starts from the private-person layout and then lets the receiver type choose the sub-layout.
     * A type outside the three cases keeps the person layout with whatever text it already holds.
     */
    private void initReceiverView() {
        ViewCompat.setElevation(binding.receiver.getRoot(), ELEVATION_SIZE);

        binding.receiver.title.setText(R.string.receiver);

        binding.receiver.individual.individualContainer.setVisibility(View.VISIBLE);
        binding.receiver.entity.entityContainer.setVisibility(View.GONE);
        binding.receiver.ip.ipContainer.setVisibility(View.GONE);

        switch (priceCalculatorData.getReceiverType()) {
            case PERSON: {
                initCounterpartAsPerson(
                        binding.receiver,
                        priceCalculatorData.getReceiverIndividualName(),
                        priceCalculatorData.getReceiverIndividualPhone(),
                        priceCalculatorData.getReceiverIndividualDocumentType(),
                        priceCalculatorData.getReceiverIndividualDocumentSeries(),
                        priceCalculatorData.getReceiverIndividualDocumentNumber()
                );
                break;
            }
            case LEGAL: {
                initCounterpartAsLegal(
                        binding.receiver,
                        priceCalculatorData.getReceiverEntityOrganizationName(),
                        priceCalculatorData.getReceiverEntityInn(),
                        priceCalculatorData.getReceiverEntityKPP(),
                        priceCalculatorData.getReceiverEntityContactPerson(),
                        priceCalculatorData.getReceiverEntityContactPhone()
                );
                break;
            }
            case INDIVIDUAL_ENTREPRENEUR: {
                initCounterpartAsIndividualEntrepreneur(
                        binding.receiver,
                        priceCalculatorData.getReceiverEntityOrganizationName(),
                        priceCalculatorData.getReceiverEntityInn(),
                        priceCalculatorData.getReceiverEntityContactPerson(),
                        priceCalculatorData.getReceiverEntityContactPhone()
                );
                break;
            }
        }

        binding.receiver.action.setOnClickListener(new OpenReceiverClickListener());
    }

    /**
     * Same rule as initReceiverAsPayerView, applied to the sender's services and name.
     */
    private void initSenderAsPayerView() {
        StringBuilder paysForBuilder = getServices(CounterpartyType.SENDER);
        String paysFor = paysForBuilder.toString();
        if (!TextUtils.isEmpty(paysFor)) {

            binding.payer.senderAsPayerContainer.setVisibility(View.VISIBLE);
            binding.payer.itemCalculatorFullInfoPayerAuthorNameTv.setText(priceCalculatorData.getSenderName(true));
            binding.payer.senderPaysFor.setText(paysFor);
        }
    }

    /**
     * Mirrors initReceiverView, using the sender fields of the calculation data.
     */
    private void initSenderView() {
        ViewCompat.setElevation(binding.sender.getRoot(), ELEVATION_SIZE);

        binding.sender.title.setText(R.string.sender);

        binding.sender.individual.individualContainer.setVisibility(View.VISIBLE);
        binding.sender.entity.entityContainer.setVisibility(View.GONE);
        binding.sender.ip.ipContainer.setVisibility(View.GONE);

        switch (priceCalculatorData.getSenderType()) {
            case PERSON: {
                initCounterpartAsPerson(
                        binding.sender,
                        priceCalculatorData.getSenderIndividualName(),
                        priceCalculatorData.getSenderIndividualPhone(),
                        priceCalculatorData.getSenderIndividualDocumentType(),
                        priceCalculatorData.getSenderIndividualDocumentSeries(),
                        priceCalculatorData.getSenderIndividualDocumentNumber()
                );
                break;
            }
            case LEGAL: {
                initCounterpartAsLegal(
                        binding.sender,
                        priceCalculatorData.getSenderEntityOrganizationName(),
                        priceCalculatorData.getSenderEntityInn(),
                        priceCalculatorData.getSenderEntityKPP(),
                        priceCalculatorData.getSenderEntityContactPerson(),
                        priceCalculatorData.getSenderEntityContactPhone()
                );
                break;
            }
            case INDIVIDUAL_ENTREPRENEUR: {
                initCounterpartAsIndividualEntrepreneur(
                        binding.sender,
                        priceCalculatorData.getSenderEntityOrganizationName(),
                        priceCalculatorData.getSenderEntityInn(),
                        priceCalculatorData.getSenderEntityContactPerson(),
                        priceCalculatorData.getSenderEntityContactPhone()
                );
                break;
            }
        }

        binding.sender.action.setOnClickListener(new OpenSenderClickListener());
    }

    /**
     * A null or empty value hides the view; any other value is set and the view made visible
     * again, so views reused across rebuilds can reappear.
     */
    private void initTextView(TextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The block appears only if the third party pays for something, but its additional details are
     * filled on every call either way.
     */
    private void initThirdPartAsPayerView() {
        StringBuilder paysForBuilder = getServices(CounterpartyType.THIRD_PART);
        String paysFor = paysForBuilder.toString();
        if (!TextUtils.isEmpty(paysFor)) {

            binding.payer.thirdAsPayerContainer.setVisibility(View.VISIBLE);
            binding.payer.itemCalculatorFullInfoPayerPayerNameTv.setText(priceCalculatorData.getThirdPayerName(true));
            binding.payer.thirdPayerPaysFor.setText(paysFor);
        }
        initAdditionalInfoViewAboutThirdPayer();
    }

    /**
     * Called from onViewCreated and again from dataReady; each call re-reads the data, rebuilds
     * all four cards and installs fresh listeners. The status checks at the end decide the bottom
     * buttons and may override choices made earlier in the method.
     */
    private void initView() {
        priceCalculatorData = activity.getPriceCalculationData();

        initParamsView();
        initSenderView();
        initReceiverView();
        initPayerView();

        // When the feature flag is set, every edit action, the top bar and the back button are
        // hidden, leaving only the registration path.
        if (FeatureService.getInstance().needHideOnlineRegistrationEditing()) {
            binding.params.action.setVisibility(View.GONE);
            binding.sender.action.setVisibility(View.GONE);
            binding.receiver.action.setVisibility(View.GONE);
            binding.payer.action.setVisibility(View.GONE);
            activity.setTopBarEnable(false);
            binding.actionBack.setVisibility(View.GONE);
        }

        // These listeners are set on every call, but setCompletedStep later swaps the back
        // button's listener for CompletedStepBackListener.
        binding.actionBack.setOnClickListener(new ActionBackClickListener());
        binding.action.setOnClickListener(new RegistrationClickListener());
        binding.openDepartmentList.setOnClickListener(new OpenDepartmentListListener());
        binding.contactSupportBtn.setOnClickListener(new SendFeedbackListener());
        // A cargo waiting to be brought in shows only the department-list button, whose tap
        // finishes the activity with a positive result.
        if (isStatusExpectCargo()) {
            binding.actionBack.setVisibility(View.GONE);
            binding.action.setVisibility(View.GONE);
            binding.openDepartmentList.setVisibility(View.VISIBLE);
            binding.title.setText(R.string.take_cargo_to_warehouse);
        } else {
            if (ocr.hasClientAction(ClientCargoActionType.WAITING_CARGO_CALCULATION) &&
                    ocr.getCargo().getExecutedStatus() != null && ocr.getCargo().getExecutedStatus().getDateTime() != null) {

                // Example: executed at 10:00 on one day gives a deadline of 10:00 the next day;
                // once that has passed, the early return also skips the completed-step check
                // below.
                DateTime dateTime = ocr.getCargo().getExecutedStatus().getDateTime();
                DateTime calculationDeadline = dateTime.plusDays(1);
                // More than a day has passed since execution: only contacting support is offered
                if (calculationDeadline.isBeforeNow()) {
                    binding.actionBack.setVisibility(View.GONE);
                    binding.action.setVisibility(View.GONE);
                    binding.openDepartmentList.setVisibility(View.GONE);
                    binding.contactSupportBtn.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // The activity's completed flag puts the screen straight into the finished state when
            // it is rebuilt.
            if (activity.isCompletedStep()) {
                setCompletedStep();
            }
        }
    }

    /**
     * Removes everything up to and including the first whitespace after a "г." or region marker,
     * or else the first word. Example: "123456, г. Москва, ул. Ленина, 1" becomes "ул. Ленина, 1";
     * "Москва ул. Ленина" becomes "ул. Ленина". A string with no whitespace is returned unchanged.
     * The address must be non-null.
     */
    private String getAddressAfterTown(String address) {
        return address.replaceFirst("^(.*г\\..\\S*|.*область..\\S*|.*обл\\...\\S*|\\S*)\\s", "");
    }

    /**
     * Compares status ids, so the cargo must have a current status or this throws.
     */
    private boolean isStatusExpectCargo() {
        return ocr.getCargo().getCurrentStatus().getId() == ClientCargoStatusType.EXPECT_CARGO.getId();
    }

    /**
     * Shown after a successful order update. Its OK button cancels the dialog and finishes the
     * activity with a negative result.
     */
    public void showSavedAlert(Order order) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Сохранено!");
        dialogBuilder.setMessage("Осталось завершить оформление. Для этого подпишите, пожалуйста, поручение экспедитору \n\n"
                + " \t • дистанционно с помощью СМС (просто вернитесь к редактированию заявки)\n"
                + "\t • лично в любом удобном для Вас отделении \"ГрузЭкспресс\"");
        dialogBuilder.setPositiveButton(R.string.ok, (dialog, id) -> {
            cancelDialogAndFinish(dialog, id);
        });
        dialogBuilder.create().show();
    }

    /**
     * Back button in two modes. Before any failure or completion it re-sends the OCR as a
     * one-element order update and shows the saved alert on success or a toast on error. After
     * enableFeedbackButton is set it opens the support call dialog instead.
     */
    public void handleActionBack(View view) {
        if (!enableFeedbackButton) {
            loadingWheel.show();

            Order orderObj = new Order();
            orderObj.setOCRList(Collections.singletonList(ocr));
            GetOrderOnlineRegistrationRequest registrationRequest = new GetOrderOnlineRegistrationRequest(orderObj);
            compositeDisposable.add(
                    NetworkServiceV2_1.with(activity).api()
                            .updateOrder(registrationRequest)
                            .compose(RxUtils.ui())
                            .doOnSubscribe((disposable) -> showSendLoading(disposable))
                            .doFinally(() -> hideSendLoading())
                            .subscribe(
                                    (order) -> showSavedAlert(order),
                                    (t) -> handleInitError(t)
                            )
            );
        } else {
            showSupportCallDialog();
        }
    }

    /**
     * Disables the edit actions in both outcomes. A rejected request changes the title and the
     * button labels and sets enableFeedbackButton. retryOrderFeedback stays false, so the
     * relabelled main action sends the registration again. An accepted request moves to the
     * completed state.
     */
    void handleRegistrationResponse(CargoOnlineRegistrationResponse response) {
        setButtonsEnable(false);
        loadingWheel.hide();
        showLoader(false);

        if (!response.acceptedRequest) {
            binding.title.setText(R.string.save_calculation_data_error);
            binding.actionBack.setText(R.string.feedback_call);
            if (FeatureService.getInstance().needHideOnlineRegistrationEditing()) {
                binding.actionBack.setVisibility(View.VISIBLE);
            }
            binding.action.setText(R.string.feedback_retry_request);
            enableFeedbackButton = true;
        } else {
            setCompletedStep();
        }
    }

    /**
     * Applies the same relabelling as a rejected response, plus a toast with the error and the
     * cargo index and a debug log. Unlike the response handler, it leaves the edit actions
     * enabled.
     */
    public void handleRegistrationError(Throwable error) {
        loadingWheel.hide();
        showToast(error.getMessage(), ocr.getCargo().getCargoIndex());
        showLoader(false);
        binding.title.setText(R.string.save_calculation_data_error);
        binding.actionBack.setText(R.string.feedback_call);
        if (FeatureService.getInstance().needHideOnlineRegistrationEditing()) {
            binding.actionBack.setVisibility(View.VISIBLE);
        }
        binding.action.setText(R.string.feedback_retry_request);
        enableFeedbackButton = true;
        Log.d("Logs.counter_agent", String.valueOf(error.getMessage()));
    }

    /**
     * Three-way choice: review mode only finishes the activity. Before completion, a tap swaps the
     * buttons for the loader and sends the OCR registration. After completion, it re-applies the
     * completed state.
     */
    public void onRegistrationClick(View view) {
        if (isForReview) {
            activity.finish();
        } else if (!retryOrderFeedback) {
            showLoader(true);
            GetCargoOnlineRegistrationRequest getCargoOnlineRegistrationRequest =
                    new GetCargoOnlineRegistrationRequest(ocr);

            compositeDisposable.add(
                    NetworkServiceV2_1.with(activity).api()
                            .createCargoOnlineRegistration(getCargoOnlineRegistrationRequest)
                            .compose(RxUtils.ui())
                            .subscribe(
                                    (response) -> handleRegistrationResponse(response),
                                    (t) -> handleRegistrationError(t)
                            )
            );
        } else {
            setCompletedStep();
        }
    }

    /**
     * Creates the support topic and maps the response to its id. The wheel is shown on subscribe
     * and dismissed when the call ends either way. Success opens the new topic's chat and finishes
     * this activity; failure shows a toast with the cargo index.
     */
    private void sendMessageAndOpenChat() {
        CreateTopicRequest createTopicRequest = getCreateTopicRequest();

        compositeDisposable.add(NetworkService.with(requireContext(), getFireBaseScreenName()).api()
                .createMessageTopic(createTopicRequest)
                .map(ru.qualalio.android.network.model.response.TopicCreateResponse::getTopicId)
                .compose(RxUtils.ui())
                .doOnSubscribe((it) -> showLoadingOnSubscribe(it))
                .doFinally(() -> dismissLoadingWheel())
                .subscribe(
                        (topicId) -> {
                            openChatAndFinish(createTopicRequest, topicId);
                        },
                        (t) -> showSendError(t)
                )
        );
    }

    /**
     * Enables or disables the four card actions and the activity's top bar. Only disabling changes
     * the text colour; enabling leaves the colour as it was.
     */
    private void setButtonsEnable(Boolean isEnable) {
        binding.params.action.setEnabled(isEnable);
        binding.sender.action.setEnabled(isEnable);
        binding.receiver.action.setEnabled(isEnable);
        binding.payer.action.setEnabled(isEnable);
        activity.setTopBarEnable(isEnable);
        if (!isEnable) {
            binding.params.action.setTextColor(getResources().getColor(R.color.action_button_disabled));
            binding.sender.action.setTextColor(getResources().getColor(R.color.action_button_disabled));
            binding.receiver.action.setTextColor(getResources().getColor(R.color.action_button_disabled));
            binding.payer.action.setTextColor(getResources().getColor(R.color.action_button_disabled));
        }
    }

    /**
     * Final state: edit actions are disabled and both flags are set. The back button is relabelled
     * and rewired to finish with a negative result, and it is made visible even under the
     * hide-editing flag. The main action is hidden.
     */
    private void setCompletedStep() {
        setButtonsEnable(false);
        binding.title.setText(R.string.request_final_price_in_rpogress);
        retryOrderFeedback = true;
        enableFeedbackButton = true;
        binding.actionBack.setText(R.string.back_to_cargos_list);
        if (FeatureService.getInstance().needHideOnlineRegistrationEditing()) {
            binding.actionBack.setVisibility(View.VISIBLE);
        }
        binding.actionBack.setOnClickListener(new CompletedStepBackListener());
        binding.action.setVisibility(View.GONE);
    }

    public void handleCompletedStepBack(View view) {
        activity.setResultAndFinish(false);
    }

    /**
     * Shows the divider as soon as any given view is visible and stops looking there; it is hidden
     * only when none is.
     */
    private void setDividerVisibility(View divider, TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
                return;
            }
        }

        divider.setVisibility(View.GONE);
    }

    private void setTypeFaceBold(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Buttons and loader are mutually exclusive: exactly one of the two containers is visible.
     */
    private void showLoader(boolean shouldShow) {
        binding.buttonsContainer.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
        binding.loaderContainer.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The local binding here is the dialog's own layout and shadows the fragment's field. The
     * support number is formatted once; that same text is shown and passed to the dialler before
     * the dialog closes.
     */
    private void showSupportCallDialog() {
        DialogCallBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_call, null, false);
        String phoneNumber = PhoneHelper.formatPhone(activity.getString(R.string.support_phone));
        binding.textCall.setText(phoneNumber);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        dialog.show();
        binding.cancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        binding.call.setOnClickListener((v) -> {
            IntentHelper.openDialler(activity, phoneNumber);
            dialog.dismiss();
        });
    }

    /**
     * Builds a local model of the topic just created, with one message, none unread, the request's
     * theme as subject and the current time as creation date. It hands that model to
     * FeedbackTopicMessagesActivity.reorderToTop.
     */
    private void startFeedbackMessageActivity(CreateTopicRequest createTopicRequest, Integer topicId) {
        FeedbackTopicModel feedbackTopicModel = new FeedbackTopicModel();
        feedbackTopicModel.setId(topicId);
        feedbackTopicModel.setUnreadMessagesCount(0);
        feedbackTopicModel.setMessageCount(1);
        feedbackTopicModel.setSubject(createTopicRequest.getTheme());
        feedbackTopicModel.setDateCreated(DateHelper.getFormatedDate(new DateTime().getMillis()));
        FeedbackTopicMessagesActivity.reorderToTop(activity, feedbackTopicModel);
    }

    public void cancelDialogAndFinish(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.setResultAndFinish(false);
    }

    private void showSendLoading(io.reactivex.disposables.Disposable disposable) {
        loadingWheel.show();
    }

    private void hideSendLoading() {
        loadingWheel.dismiss();
    }

    private void showLoadingOnSubscribe(io.reactivex.disposables.Disposable disposable) {
        loadingWheel.show();
    }

    public void openChatAndFinish(CreateTopicRequest createTopicRequest, Integer topicId) {
        startFeedbackMessageActivity(createTopicRequest, topicId);
        activity.finish();
    }

    private void dismissLoadingWheel() {
        loadingWheel.dismiss();
    }

    /**
     * Runs on onAuthComplete. Each null document series of sender, receiver and third payer is
     * replaced with the fixed string below, while non-null values are left as they are. Only the
     * activity's data object changes; nothing is sent from here.
     */
    private void submitCalculation() {
        PriceCalculatorData priceCalculatorData = activity.getPriceCalculationData();

        if (priceCalculatorData.getSenderIndividualDocumentSeries() == null) {
            priceCalculatorData.setSenderIndividualDocumentSeries("0000");
        }

        if (priceCalculatorData.getReceiverIndividualDocumentSeries() == null) {
            priceCalculatorData.setReceiverIndividualDocumentSeries("0000");
        }

        if (priceCalculatorData.getThirdPayerIndividualDocumentSeries() == null) {
            priceCalculatorData.setThirdPayerIndividualDocumentSeries("0000");
        }
    }

    /**
     * Error path of the support topic request; the toast includes the cargo index.
     */
    private void showSendError(Throwable error) {
        showToast(error, ocr.getCargo().getIndex());
    }

    /**
     * Arguments are read back in onCreate, so the fragment must be created through this method;
     * the public no-arg constructor is kept for system recreation only.
     */
    public static FragmentCargoCalcFullInfo newInstance(boolean isForReview, OCR ocr) {
        Bundle args = new Bundle();
        args.putBoolean(IS_FOR_REVIEW, isForReview);
        args.putParcelable(OCR, ocr);
        FragmentCargoCalcFullInfo fragment = new FragmentCargoCalcFullInfo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The first of several places that cast the host to EditingInfoCalculationActivity.
        activity = (EditingInfoCalculationActivity) context;
    }

    @Override
    public void onAuthComplete() {
        submitCalculation();
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void dataReady(boolean isVerified) {
        // Rebuilds the whole screen from the activity's current data whenever that data is
        // reported ready.
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, which holds only for instances built by newInstance.
        isForReview = getArguments().getBoolean(IS_FOR_REVIEW);
        ocr = getArguments().getParcelable(OCR);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-resolves the host through BaseActivity.get before the binding exists, so later view
        // code always has a typed activity.
        activity = (EditingInfoCalculationActivity) BaseActivity.get(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calculator_full_edit_info, container, false);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed before the view is torn down, so their callbacks cannot
        // touch the binding afterwards.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void notifyPriceChange() {
    }

    @Override
    public void notifyServerError() {
        // INVISIBLE hides the content but keeps its space in the layout; notifyRetrySuccess makes
        // it visible again.
        binding.contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void notifyRetrySuccess() {
        binding.contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentShow(Activity activity) {
        // Rebinds the activity and registers it with ActivityHelper each time the fragment is
        // shown, including from the back stack.
        this.activity = (EditingInfoCalculationActivity) activity;
        ActivityHelper.register(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (EditingInfoCalculationActivity) activity;
        ActivityHelper.register(activity);
    }

    @Override
    public void updateInsurancePrice() {
    }

    @Override
    public void updateList() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the binding and loading wheel already exist when the titles
        // are bolded and initView is called.
        activity.getContainerTop().setVisibility(View.VISIBLE);

        setTypeFaceBold(
                binding.params.title,
                binding.params.from,
                binding.params.to,
                binding.sender.title,
                binding.receiver.title,
                binding.payer.title
        );

        initView();
    }

    public void openSenderHistory(View view) {
        getCounterAgentHistory(CounterAgentActivity.ChooseType.SENDER);
    }

    public void openReceiverHistory(View view) {
        getCounterAgentHistory(CounterAgentActivity.ChooseType.RECEIVER);
    }

    /**
     * Delegates to the activity, which opens its payment selection.
     */
    private void selectPayment(View view) {
        activity.selectPaymentInfo();
    }

    /**
     * Delegates to the activity; the false argument is passed through unchanged to
     * selectCargosInfo.
     */
    private void openCargosInfo(View view) {
        activity.selectCargosInfo(false);
    }

    /**
     * Reached from the department-list button; finishes the activity with a positive result,
     * unlike the other exits here.
     */
    public void handleSuccessClose(View view) {
        activity.setResultAndFinish(true);
    }

    /**
     * Error path of the order update started by the back button.
     */
    public void handleInitError(Throwable error) {
        showToast(error, ocr.getCargo().getIndex());
    }

    public void handleSendMessage(View view) {
        sendMessageAndOpenChat();
    }

    /**
     * Each listener class below forwards a tap to one handler method. initView and
     * setCompletedStep can then install or replace them on individual buttons.
     */
    private class ActionBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            handleActionBack(v);
        }
    }

    /**
     * Installed only by setCompletedStep, where it replaces ActionBackClickListener on the back
     * button.
     */
    private class CompletedStepBackListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            handleCompletedStepBack(view);
        }
    }

    /**
     * Drives the three-way choice in onRegistrationClick, which depends on isForReview and
     * retryOrderFeedback at the moment of the tap.
     */
    private class RegistrationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onRegistrationClick(view);
        }
    }

    private class OpenDepartmentListListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            handleSuccessClose(v);
        }
    }

    /**
     * Shown only after the one-day calculation deadline has passed; it starts the support topic
     * request.
     */
    private class SendFeedbackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            handleSendMessage(v);
        }
    }

    public class OpenCargosInfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openCargosInfo(v);
        }
    }

    private class OpenSenderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openSenderHistory(v);
        }
    }

    private class OpenReceiverClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openReceiverHistory(v);
        }

    }

    public class SelectPaymentClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            selectPayment(view);
        }
    }
}
