/*
 * Renders the last calculator step and turns the calculation into an order. It reads the
 * PriceCalculatorData held by the hosting PriceCalculationActivity and fills four cards of the
 * data-bound layout: cargo parameters, sender, receiver and payers. onViewCreated calls dataReady
 * at once when the data is already there, and otherwise leaves the loading placeholder up.
 * initView starts a background load of OCR types and keeps the active one named "Груз" in ocrType,
 * which createNewOrder later attaches to the OCR it builds. The action button and onAuthComplete
 * post the order; on success the fragment logs analytics and hands the order code to the activity.
 * The card buttons open CounterAgentActivity or call back into the activity.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import helpers.ActivityHelper;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.activity.PriceCalculationActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentCalculatorFullInfoBinding;
import ru.qualalio.android.dialog.DialogNewCounterAgent;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import ru.qualalio.android.helper.AmplitudeHelper;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.ExpressHelper;
import ru.qualalio.android.helper.FragmentCargoCheckHelper;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.PhoneHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.ServiceUtils;
import ru.qualalio.android.helper.StringFormatter;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.request.OrderRequest;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.OCRType;
import ru.qualalio.android.network.model2.response.Order;
import ru.qualalio.android.network.model2.response.PeriodTime;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

import com.amplitude.api.Identify;

/**
 * Фрагмент отображает всю информацию о расчёте и позволяет ее отредактировать
 */
public class FragmentCalculatorFullInfo extends BaseCalculatorFragment {

    public static final String TAG = FragmentCalculatorFullInfo.class.getSimpleName();

    /**
     * Used in three places: as the screen name for NetworkServiceV2_1 on both requests (OCR types
     * and order creation), and for screenEventTracker in onViewCreated.
     */
    private static final String SCREEN_NAME = "Калькулятор: шаг 4";
    private static final String FIREBASE_SCREEN_NAME = "calc_step4"; // Для логирования в FireBase

    /**
     * ViewCompat.setElevation takes pixels, so this int is widened to 4f pixels, not 4dp.
     */
    private static final int ELEVATION_SIZE = 4; // Размер тени карточек

    /**
     * Assigned only in onCreateView. Every init method and click handler dereferences it, so none
     * of them may run before the view is created.
     */
    private FragmentCalculatorFullInfoBinding binding;

    /**
     * Snapshot taken from the activity at the start of initView. The init*View methods,
     * getServices and createNewOrder all read this field, so initView must assign it before any of
     * them runs.
     */
    private PriceCalculatorData priceCalculatorData;
    /**
     * Stays null until onOcrTypesLoaded finds a match. createNewOrder passes it to setOCRType as
     * it is, so an order sent before the types arrive carries whatever value this holds then.
     */
    private OCRType ocrType;

    /**
     * Host activity, reassigned in onCreateView, onAttach, onFragmentShow and
     * onFragmentShowFromBackStack. Each assignment casts to PriceCalculationActivity.
     */
    private PriceCalculationActivity activity;

    /**
     * One wheel is shared by the OCR-type request, the order request and submitCalculation. It is
     * created in onCreateView.
     */
    public LoadingWheel loadingWheel;

    /**
     * Fills the sender card. It shows exactly one of three containers (individual, legal entity,
     * individual entrepreneur), picked by the sender type, and fills only that container.
     */
    private void initSenderView() {
        // Фиксируем значение тени
        ViewCompat.setElevation(binding.sender.getRoot(), ELEVATION_SIZE);

        binding.sender.title.setText(R.string.sender);

        // This is a switch over an enum, so a null sender type throws NullPointerException. Any
        // type outside these three cases leaves the containers as the layout defines them.
        switch (priceCalculatorData.getSenderType()) {
            case PERSON:
                binding.sender.individual.individualContainer.setVisibility(View.VISIBLE);
                binding.sender.entity.entityContainer.setVisibility(View.GONE);
                binding.sender.ip.ipContainer.setVisibility(View.GONE);

                binding.sender.individual.individualName.setText(priceCalculatorData.getSenderIndividualName());
                binding.sender.individual.individualPhone.setText(PhoneHelper.formatPhone(priceCalculatorData.getSenderIndividualPhone()));
                binding.sender.individual.individualDocument.setText(priceCalculatorData.getSenderIndividualDocumentType());
                // Plain concatenation, so series "1234" and number "567890" give "1234 567890". A
                // null part prints as the text "null", because this screen is drawn before
                // validateDocumentSeries runs on submit.
                binding.sender.individual.individualDocumentNumberAndSeries.setText(priceCalculatorData.getSenderIndividualDocumentSeries() +
                        " " + priceCalculatorData.getSenderIndividualDocumentNumber());
                break;
            case LEGAL:
                binding.sender.individual.individualContainer.setVisibility(View.GONE);
                binding.sender.entity.entityContainer.setVisibility(View.VISIBLE);
                binding.sender.ip.ipContainer.setVisibility(View.GONE);

                // Puts the legal form before the quoted name. For example, form AO and name Alfa
                // give AO "Alfa".
                binding.sender.entity.organizationName.setText(String.format(
                        "%s \"%s\"", priceCalculatorData.getSenderEntityOrganizationOPF(), priceCalculatorData.getSenderEntityOrganizationName()));
                // The label resource comes from the data object and is used as a format string,
                // with the INN as its single argument.
                binding.sender.entity.organizationINN.setText(getString(priceCalculatorData.getSenderInnLabelResource(), priceCalculatorData.getSenderEntityInn()));
                // The KPP row is filled only when a KPP exists; otherwise the row is hidden.
                if (!TextUtils.isEmpty(priceCalculatorData.getSenderEntityKPP())) {
                    binding.sender.entity.organizationKPP.setText(getString(R.string.kpp_label, priceCalculatorData.getSenderEntityKPP()));
                } else {
                    binding.sender.entity.organizationKPP.setVisibility(View.GONE);
                }

                binding.sender.entity.organizationContactPersonName.setText(priceCalculatorData.getSenderEntityContactPerson());
                binding.sender.entity.organizationContactPersonPhone.setText(PhoneHelper.formatPhone(priceCalculatorData.getSenderEntityContactPhone()));
                break;
            case INDIVIDUAL_ENTREPRENEUR:
                binding.sender.individual.individualContainer.setVisibility(View.GONE);
                binding.sender.entity.entityContainer.setVisibility(View.GONE);
                binding.sender.ip.ipContainer.setVisibility(View.VISIBLE);

                binding.sender.ip.ipName.setText(priceCalculatorData.getSenderEntityOrganizationName());
                binding.sender.ip.ipINN.setText(getString(priceCalculatorData.getSenderInnLabelResource(), priceCalculatorData.getSenderEntityInn()));

                binding.sender.ip.ipContactName.setText(priceCalculatorData.getSenderEntityContactPerson());
                binding.sender.ip.ipContactPhone.setText(PhoneHelper.formatPhone(priceCalculatorData.getSenderEntityContactPhone()));
                break;
        }

        // Opens the counterparty-kind dialog in sender mode; see getCounterAgentHistory.
        binding.sender.action.setOnClickListener(FragmentCalculatorFullInfo.this::onSenderHistoryClick);
    }

    /**
     * Mirrors initSenderView for the receiver. Two differences: the document line is built with
     * String.format, and the contact person name is trimmed, so that name must not be null.
     */
    private void initReceiverView() {
        // Фиксируем значение тени
        ViewCompat.setElevation(binding.receiver.getRoot(), ELEVATION_SIZE);

        binding.receiver.title.setText(R.string.receiver);

        switch (priceCalculatorData.getReceiverType()) {
            case PERSON:
                binding.receiver.individual.individualContainer.setVisibility(View.VISIBLE);
                binding.receiver.entity.entityContainer.setVisibility(View.GONE);
                binding.receiver.ip.ipContainer.setVisibility(View.GONE);

                binding.receiver.individual.individualName.setText(priceCalculatorData.getReceiverIndividualName());
                binding.receiver.individual.individualPhone.setText(PhoneHelper.formatPhone(priceCalculatorData.getReceiverIndividualPhone()));
                binding.receiver.individual.individualDocument.setText(priceCalculatorData.getReceiverIndividualDocumentType());
                // String.format with "%s %s" also prints a null series or number as "null".
                binding.receiver.individual.individualDocumentNumberAndSeries.setText(String.format("%s %s",
                        priceCalculatorData.getReceiverIndividualDocumentSeries(), priceCalculatorData.getReceiverIndividualDocumentNumber()));
                break;
            case LEGAL:
                binding.receiver.individual.individualContainer.setVisibility(View.GONE);
                binding.receiver.entity.entityContainer.setVisibility(View.VISIBLE);
                binding.receiver.ip.ipContainer.setVisibility(View.GONE);

                binding.receiver.entity.organizationName.setText(String.format(
                        "%s \"%s\"", priceCalculatorData.getReceiverEntityOrganizationOPF(), priceCalculatorData.getReceiverEntityOrganizationName()));
                binding.receiver.entity.organizationINN.setText(getString(priceCalculatorData.getReceiverInnLabelResource(), priceCalculatorData.getReceiverEntityInn()));
                if (!TextUtils.isEmpty(priceCalculatorData.getReceiverEntityKPP())) {
                    binding.receiver.entity.organizationKPP.setText(getString(R.string.kpp_label, priceCalculatorData.getReceiverEntityKPP()));
                } else {
                    binding.receiver.entity.organizationKPP.setVisibility(View.GONE);
                }

                binding.receiver.entity.organizationContactPersonName.setText(priceCalculatorData.getReceiverEntityContactPerson().trim());
                binding.receiver.entity.organizationContactPersonPhone.setText(PhoneHelper.formatPhone(priceCalculatorData.getReceiverEntityContactPhone()));
                break;
            case INDIVIDUAL_ENTREPRENEUR:
                binding.receiver.individual.individualContainer.setVisibility(View.GONE);
                binding.receiver.entity.entityContainer.setVisibility(View.GONE);
                binding.receiver.ip.ipContainer.setVisibility(View.VISIBLE);

                binding.receiver.ip.ipName.setText(priceCalculatorData.getReceiverEntityOrganizationName());
                binding.receiver.ip.ipINN.setText(getString(priceCalculatorData.getReceiverInnLabelResource(), priceCalculatorData.getReceiverEntityInn()));

                binding.receiver.ip.ipContactName.setText(priceCalculatorData.getReceiverEntityContactPerson().trim());
                binding.receiver.ip.ipContactPhone.setText(PhoneHelper.formatPhone(priceCalculatorData.getReceiverEntityContactPhone()));
                break;
        }

        // Opens the same counterparty-kind dialog in receiver mode.
        binding.receiver.action.setOnClickListener(FragmentCalculatorFullInfo.this::onReceiverHistoryClick);
    }

    /**
     * The sender row appears only when getServices returns text for SENDER. This method never
     * hides the row, so its hidden state comes from the layout.
     */
    private void initSenderAsPayerView() {
        String services = getServices(CounterpartyType.SENDER).toString();
        if (!TextUtils.isEmpty(services)) {
            binding.payer.senderAsPayerContainer.setVisibility(View.VISIBLE);
            binding.payer.itemCalculatorFullInfoPayerAuthorNameTv.setText(priceCalculatorData.getSenderName(true));
            binding.payer.senderPaysFor.setText(services);
        }
    }

    /**
     * Same rule as the sender row, applied to RECIPIENT.
     */
    private void initReceiverAsPayerView() {
        String services = getServices(CounterpartyType.RECIPIENT).toString();
        if (!TextUtils.isEmpty(services)) {
            binding.payer.receiverAsPayerContainer.setVisibility(View.VISIBLE);
            binding.payer.itemCalculatorFullInfoPayerAuthorPayerTv.setText(priceCalculatorData.getReceiverName(true));
            binding.payer.receiverPaysFor.setText(services);
        }
    }

    /**
     * Same rule as the other payer rows, applied to THIRD_PART. The third party's INN/KPP details
     * are added only when the third party actually pays for something.
     */
    private void initThirdPartAsPayerView() {
        String payerServices = getServices(CounterpartyType.THIRD_PART).toString();
        if (!TextUtils.isEmpty(payerServices)) {
            binding.payer.thirdAsPayerContainer.setVisibility(View.VISIBLE);

            binding.payer.itemCalculatorFullInfoPayerPayerNameTv.setText(priceCalculatorData.getThirdPayerName(true));
            binding.payer.thirdPayerPaysFor.setText(payerServices);

            initAdditionalInfoViewAboutThirdPayer();
        }
    }

    /**
     * Order of calls: the three payer rows first, then the author line. Each payer row decides its
     * own visibility independently, so several rows can be visible at once.
     */
    private void initPayerView() {
        // Фиксируем значение тени
        ViewCompat.setElevation(binding.payer.getRoot(), ELEVATION_SIZE);

        initSenderAsPayerView();
        initReceiverAsPayerView();
        initThirdPartAsPayerView();
        initAuthorView();

        binding.payer.action.setOnClickListener(FragmentCalculatorFullInfo.this::onPaymentInfoClick);
    }

    /**
     * Shows the author line as "label: type", with the author's name below it.
     */
    private void initAuthorView() {
        binding.payer.itemCalculatorFullInfoPayerAuthorOrderTv.setText(
                String.format("%s: %s", getString(R.string.author), priceCalculatorData.getAuthorTypeString()));
        binding.payer.itemCalculatorFullInfoPayerAuthorTv.setText(priceCalculatorData.getAuthorName(true));

        // The block is hidden first so that each call starts from a known state. It is then shown
        // only when the third party is the author but not a payer. When the third party pays, the
        // payer rows already carry the same details through initAdditionalInfoViewAboutThirdPayer.
        binding.payer.additionalInfoAboutThirdPayerAsAuthor.
                container.setVisibility(View.GONE);
        if (priceCalculatorData.isThirdPersonAnAuthor()
                && !priceCalculatorData.isThirdPersonAPayer()) {
            binding.payer.additionalInfoAboutThirdPayerAsAuthor.
                    container.setVisibility(View.VISIBLE);
            initAdditionalInfoViewAboutThirdPayerAsAuthor();
        }
    }

    /**
     * The Disposable returned by subscribe is dropped, which is why CheckResult is suppressed.
     * Every call re-renders all cards from fresh data and sends a new OCR-type request.
     */
    @SuppressLint("CheckResult")
    private void initView() {
        // Must come first: every init method below reads priceCalculatorData.
        priceCalculatorData = activity.getPriceCalculationData();

        initParamsView();
        initSenderView();
        initReceiverView();
        initPayerView();

        // The wheel is shown on subscribe. doAfterTerminate dismisses it after both success and
        // error, so it never stays on screen after the request ends.
        NetworkServiceV2_1.with(getContext(), SCREEN_NAME).api().getOCRTypes(new ListParams())
                .compose(RxUtils.ui())
                .doOnSubscribe(disposable -> showLoadingWheelOnOcrTypes())
                .doAfterTerminate(FragmentCalculatorFullInfo.this::hideLoadingWheelOnOcrTypes)
                .subscribe(FragmentCalculatorFullInfo.this::onOcrTypesLoaded, FragmentCalculatorFullInfo.this::showOcrTypesError);

        // Wires the main button to the order submission path.
        binding.action.setOnClickListener(FragmentCalculatorFullInfo.this::onCreateOrderClick);
    }

    /**
     * The throws clause lets this method be used as a method reference where the RxJava callback
     * type allows checked exceptions.
     */
    private void showLoadingWheelOnOcrTypes() throws Exception {
        loadingWheel.show();
    }

    /**
     * Used as the doAfterTerminate action of the OCR-type request.
     */
    public void hideLoadingWheelOnOcrTypes() throws Exception {
        loadingWheel.dismiss();
    }

    /**
     * A null or empty list leaves ocrType unchanged.
     */
    private void onOcrTypesLoaded(List<OCRType> ocrTypeList) throws Exception {
        if (ocrTypeList != null && !ocrTypeList.isEmpty()) {
            for (OCRType ocrType : ocrTypeList) {
                // The whole list is scanned without breaking out, so the last active type named
                // "Груз" wins. With two active matches, the second one is kept.
                if (ocrType.getName().equals("Груз") && ocrType.isActive()) {
                    this.ocrType = ocrType;
                }
            }
        }
    }

    /**
     * A failed type load shows the order-creation error text. ocrType keeps its previous value.
     */
    private void showOcrTypesError(Throwable throwable) throws Exception {
        showToast(R.string.order_create_error);
    }

    /**
     * Builds a DialogNewCounterAgent whose three choices each map to a fixed Intent action. Each
     * choice then calls startCounterAgentData with the same choose type that was passed in here.
     */
    private void getCounterAgentHistory(final CounterAgentActivity.ChooseType chooseTypeVariable) {
        new DialogNewCounterAgent(getContext(),
                new DialogNewCounterAgent.OnDialogNewCounterAgentClick() {
                    @Override
                    public void onIndividualClick() {
                        // The action strings are passed to the Intent word for word, so they must
                        // stay exactly as written.
                        startCounterAgentData("action_individual", chooseTypeVariable);
                    }

                    @Override
                    public void onEntityClick() {
                        // Legal-entity choice; the literal below is sent as the Intent action
                        // unchanged.
                        startCounterAgentData("action_enity", chooseTypeVariable);
                    }

                    @Override
                    public void onIndividualEntrepreneurClick() {
                        // Individual-entrepreneur choice.
                        startCounterAgentData("action_individual_entrepreneur", chooseTypeVariable);
                    }
                });
    }

    /**
     * Fills the parameters card: cargo type, transport type, totals, where the cargo is taken from
     * and delivered to, dates, insurance, and the selected service rows. The step that sets the
     * section divider must run last.
     */
    private void initParamsView() {

        // Фиксируем значение тени
        ViewCompat.setElevation(binding.params.getRoot(), ELEVATION_SIZE);

        binding.params.action.setOnClickListener(FragmentCalculatorFullInfo.this::onSelectCargosClick);
        binding.params.cargoType.setText(priceCalculatorData.getCargoName());
        binding.params.transportationType.setText(getTransportationTypeName());


        // Общий вес и объем
        int placesCount = 0;
        // The places count is the sum of getCount over all cargo models. Two models with counts 2
        // and 3 show 5 places.
        for (CargoDataModel dataModel : priceCalculatorData.getCargoDataModels())
            placesCount += dataModel.getCount();

         // Volume and weight come from the data object's totals rather than from the loop above.
         double totalVolume = priceCalculatorData.getCargoTotalVolume();
         double totalWeight = priceCalculatorData.getCargoTotalWeight();

        binding.params.totalVolume.setText(StringFormatter.formatVolume(activity, totalVolume));

        binding.params.totalWeight.setText(StringFormatter.formatWeight(activity, totalWeight));
        binding.params.placesCount.setText(StringFormatter.formatPlaces(activity, placesCount));

        // A true value here means department mode: getIsSenderAddress being true means pickup from
        // an address, so the flag is inverted.
        boolean showSenderAddress = !priceCalculatorData.getIsSenderAddress(); // Инвертируем флаг получения груза курьером

        boolean showReceiverAddress = !priceCalculatorData.getIsReceiverAddress(); // Инвертируем флаг получения груза курьером

        //////////////////////////////////////////////////// Отправитель

        Department senderDepartment = priceCalculatorData.getSenderDepartment();

        // Адрес
        if (showSenderAddress) {
            // Отображаем режим сдачи груза в отделение

            try {
                // Department mode: the title, the department name and the street part of its
                // actual address. Any exception, for example from a missing department or address,
                // is caught and printed, and the rows keep whatever text they already had.
                Addresses senderAddress = Utils.getActualAddressFromDepartment(senderDepartment);

                binding.params.fromTitle.setText(R.string.hand_over_cargo_to_department);
                binding.params.from.setText(senderDepartment.getDepartmentName());
                if (senderAddress != null) {
                    final Address address = senderAddress.getAddress();
                    final String rawAddress = address.getRawAddress();
                    binding.params.addressFrom.setText(getAddressAfterTown(rawAddress));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // Отображаем режим забора груза

            try {
                // Pickup mode uses the selected address instead. The town name goes in the "from"
                // row and the rest of the address below it. Both rows are skipped when there is no
                // address.
                Addresses senderAddress = Utils.getSelectedAddressFromDepartment(senderDepartment);
                binding.params.fromTitle.setText(R.string.take_cargo_from_address);

                if (senderAddress != null) {
                    binding.params.from.setText(senderAddress.getAddress().getTown().getTownName());
                }
                if (senderAddress != null) {
                    final Address address = senderAddress.getAddress();
                    final String rawAddress = address.getRawAddress();
                    binding.params.addressFrom.setText(getAddressAfterTown(rawAddress));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }


        // Дата сдачи/забора груза
        if (priceCalculatorData.getIsSenderAddress()) {
            // Режим забора груза
            if (priceCalculatorData.getDateIntake() != null) {
                // Pickup mode has a date only when an intake date is set. Without one, both the
                // date title and the value are hidden.
                binding.params.dateTitle.setText(R.string.date_take_cargo_from_address);

                PeriodTime periodTime = priceCalculatorData.getIntakePeriod();
                String timeIntake = "";
                if (periodTime != null) timeIntake = periodTime.getTimeString();

                // The date and the time window are joined by three spaces. When there is no intake
                // period the time is empty, and the text ends with those spaces.
                String dateIntake = priceCalculatorData.getDateIntake() + "   " + timeIntake;
                binding.params.date.setText(dateIntake);
            } else {
                // Only the pickup branch can hide these rows; the department branch below always
                // fills them.
                binding.params.dateTitle.setVisibility(View.GONE);
                binding.params.date.setVisibility(View.GONE);
            }
        } else {
            // Режим сдачи груза в отделение
            binding.params.dateTitle.setText(R.string.date_hand_over_cargo_to_department);
            // Only the hour of the department's transfer time is shown.
            int hour = senderDepartment.getIntTransferTimeOfDeparture();

            // Whether the time is before or after the transfer time is read from the activity's
            // current data object, not from the field. The chosen resource is formatted with the
            // hour, so an hour of 14 is passed to before_transfer_time or after_transfer_time as
            // 14.
            final PriceCalculatorData calculationData = activity.getPriceCalculationData();
            int resMessageId = R.string.before_transfer_time;
            if (!calculationData.isBeforeTransferTime())
                resMessageId = R.string.after_transfer_time;
            String timeFrom = getString(resMessageId, hour);

            // Joins the date and the transfer-time text with the same three-space gap used in
            // pickup mode.
            String dateFrom = priceCalculatorData.getDateIntake() + "   " + timeFrom;
            binding.params.date.setText(dateFrom);
        }
        /////////////////////////////////////////////////////////////////////////// Получатель

        Department receiverDepartment = priceCalculatorData.getReceiverDepartment();

        // Адрес
        if (showReceiverAddress) {
            // Отображение режима получение груза в отделение

            try {
                // Receiver department mode; it follows the sender logic, and exceptions are
                // swallowed the same way.
                Addresses receiverAddress = Utils.getActualAddressFromDepartment(receiverDepartment);

                binding.params.toTitle.setText(R.string.direct_receive_cargo_in_office);
                binding.params.to.setText(receiverDepartment.getDepartmentName());

                if (receiverAddress != null) {
                    final Address address = receiverAddress.getAddress();
                    final String rawAddress = address.getRawAddress();
                    binding.params.addressTo.setText(getAddressAfterTown(rawAddress));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // Отображение режима получения груза по адресу

            binding.params.toTitle.setText(R.string.deliver_cargo_to_address);

            try {
                // Delivery-to-address mode. The title is set outside the try, so it shows even
                // when reading the address fails. The town and street are set only when an address
                // exists.
                Addresses receiverAddress = Utils.getSelectedAddressFromDepartment(receiverDepartment);

                if (receiverAddress != null){
                    binding.params.to.setText(receiverAddress.getAddress().getTown().getTownName());
                    final Address address = receiverAddress.getAddress();
                    final String rawAddress = address.getRawAddress();
                    binding.params.addressTo.setText(getAddressAfterTown(rawAddress));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // Страховка
        if (priceCalculatorData.isInsuranceEnabled()) {
            // Builds the "declared price: value currency" line for the insurance row.
            binding.params.insurance.setVisibility(View.VISIBLE);

            Double insuranceValue = priceCalculatorData.getInsuranceValue();

            // The Money object is used here only to hold a currency. Its currency is replaced with
            // the ruble entry from the insurance service amounts, when those amounts exist.
            Money amount = new Money(insuranceValue);

            ServiceAmount serviceAmount = priceCalculatorData.getInsuranceServiceAmount();
            if (serviceAmount != null) amount.setAmountCurrency(MoneyHelper.getAmount(serviceAmount.amounts, CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency());
            String currency = CurrencyHelper.getShortName(getContext(), amount.getAmountCurrency());
            // The displayed number is the declared insurance value, not a service price. The
            // currency short name is appended after a space.
            String price = NumberFormatter.formatAsDouble(insuranceValue, ".");

            price += " " + currency;

            String insuranceValueFromString = getString(R.string.declared_price) + ": " + price;
            binding.params.insurance.setText(insuranceValueFromString);

        } else {
            // When insurance is off, both the value and its title are hidden.
            binding.params.insurance.setVisibility(View.GONE);
            binding.params.insuranceTitle.setVisibility(View.GONE);
        }

        // Выбранные услуги по упаковке
        List<ServiceAmount> packingServices = priceCalculatorData.getPackingServices();

        // Joins the names of the checked packing services with ", ". The first flag puts the
        // separator only between items, so checked A, unchecked B and checked C give "A, C". The
        // whole line is lowercased when shown.
        boolean packingFirst = true;
        StringBuilder sb = new StringBuilder();
        for (ServiceAmount packingService : packingServices) {
            if (packingService.isChecked()) {
                if (!packingFirst) sb.append(", ");
                sb.append(packingService.getService().getName());
                packingFirst = false;
            }
        }


        // No checked packing service hides both the row and its title.
        if (!TextUtils.isEmpty(sb.toString())) {
            binding.params.boxing.setVisibility(View.VISIBLE);
            binding.params.boxing.setText(sb.toString().toLowerCase());
        } else {
            binding.params.boxing.setVisibility(View.GONE);
            binding.params.boxingTitle.setVisibility(View.GONE);

        }


        // Забор груза
        List<ServiceAmount> takeServices = priceCalculatorData.getIntakeServices();

        // A null or empty intake list, or one with nothing checked, hides the row and its title.
        if (takeServices != null && !takeServices.isEmpty()) {
            boolean first = true;
            StringBuilder sb1 = new StringBuilder();
            for (ServiceAmount intackService : takeServices) {
                if (intackService.isChecked()) {
                    if (!first) sb1.append(", ");
                    // Unlike the packing line, each intake name is lowercased as it is appended.
                    sb1.append(intackService.getService().getName().toLowerCase());
                    first = false;
                }
            }

            if (!TextUtils.isEmpty(sb1.toString())) {
                binding.params.takeServices.setVisibility(View.VISIBLE);
                // setText receives the StringBuilder itself, which works because it is a
                // CharSequence.
                binding.params.takeServices.setText(sb1);
            } else {
                binding.params.takeServices.setVisibility(View.GONE);
                binding.params.takeServicesTitle.setVisibility(View.GONE);
            }
        } else {
            binding.params.takeServices.setVisibility(View.GONE);
            binding.params.takeServicesTitle.setVisibility(View.GONE);
        }


        // Доставка груза
        List<ServiceAmount> deliveryServices = priceCalculatorData.getDeliveryServices();

        // The delivery line uses the same join rule, but the names keep their original case.
        if (deliveryServices != null && !deliveryServices.isEmpty()) {

            boolean deliverFirst = true;
            StringBuilder sb2 = new StringBuilder();

            for (ServiceAmount deliveryService : deliveryServices) {
                if (deliveryService.isChecked()){
                    if (!deliverFirst) sb2.append(", ");
                    sb2.append(deliveryService.getService().getName());
                    deliverFirst = false;
                }
            }

            if (!TextUtils.isEmpty(sb2.toString())) {
                binding.params.deliverServices.setVisibility(View.VISIBLE);
                binding.params.deliverServices.setText(sb2.toString());
            } else {
                binding.params.deliverServices.setVisibility(View.GONE);
                binding.params.deliverServicesTitle.setVisibility(View.GONE);
            }

        } else {
            binding.params.deliverServices.setVisibility(View.GONE);
            binding.params.deliverServicesTitle.setVisibility(View.GONE);
        }


        // Доставка документов
        ServiceAmount documentService = priceCalculatorData.getDocumentService();
        // The documents row shows a fixed resource string, not the service name, and only when the
        // service is present and checked.
        if (documentService != null && documentService.isChecked()) {
            binding.params.documentServices.setVisibility(View.VISIBLE);
            binding.params.documentServices.setText(getString(R.string.service_documents_send_with_cargo).toLowerCase());
        } else {
            binding.params.documentServices.setVisibility(View.GONE);
            binding.params.documentServicesTitle.setVisibility(View.GONE);
        }


        // The divider is decided only after every service row has its final visibility, so this
        // call must stay last.
        setDividerVisibility(binding.params.divider3, binding.params.insurance, binding.params.boxing,
                binding.params.takeServices, binding.params.deliverServices,
                binding.params.documentServices);

    }

    /**
     * Removes everything up to and including the first whitespace after the town or region marker.
     * For example, "г. Омск, ул. Мира, 5" becomes "ул. Мира, 5". When no marker alternative
     * matches, the first word and the space after it are removed. A string with no whitespace at
     * all comes back unchanged.
     */
    private String getAddressAfterTown(@NonNull final String rawAddress) {
        return rawAddress
                .replaceFirst(
                        "^(.*г\\..\\S*|.*область..\\S*|.*обл\\...\\S*|\\S*)\\s","");//NON-NLS
    }

    /**
     * Fills the author-side third-party block: INN-labelled first field, KPP-labelled second
     * field, then a third field. The second field is hidden when it is empty. The KPP value is
     * computed twice, once for the check and once to display it.
     */
    private void initAdditionalInfoViewAboutThirdPayerAsAuthor() {
        binding.payer.additionalInfoAboutThirdPayerAsAuthor.
                firstAdditionalInfoField.
                setText(priceCalculatorData.getFirstFieldFromAdditionalInfoAboutThirdPayer(
                        getString(R.string.inn)
                ));
        if (!TextUtils.isEmpty(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(
                getString(R.string.kpp)
        ))) {
            binding.payer.additionalInfoAboutThirdPayerAsAuthor.
                    secondAdditionalInfoField.
                    setText(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(
                            getString(R.string.kpp)
                    ));
        } else {
            binding.payer.additionalInfoAboutThirdPayerAsAuthor.
                    secondAdditionalInfoField.
                    setVisibility(View.GONE);
        }
        binding.payer.additionalInfoAboutThirdPayerAsAuthor.
                thirdAdditionalInfoField.setText(
                priceCalculatorData.getThirdFieldFromAdditionalInfoAboutThirdPayer());
    }

    /**
     * Same three fields as the author block, written into the payer block's views instead.
     */
    private void initAdditionalInfoViewAboutThirdPayer() {
        binding.payer.additionalInfoAboutThirdPayer.
                firstAdditionalInfoField.
                setText(priceCalculatorData.getFirstFieldFromAdditionalInfoAboutThirdPayer(
                        getString(R.string.inn)
                ));
        if (!TextUtils.isEmpty(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(
                getString(R.string.kpp)
        ))) {
            binding.payer.additionalInfoAboutThirdPayer.
                    secondAdditionalInfoField.
                    setText(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(
                            getString(R.string.kpp)
                    ));
        } else {
            binding.payer.additionalInfoAboutThirdPayer.
                    secondAdditionalInfoField.
                    setVisibility(View.GONE);
        }
        binding.payer.additionalInfoAboutThirdPayer.
                thirdAdditionalInfoField.setText(
                priceCalculatorData.getThirdFieldFromAdditionalInfoAboutThirdPayer());
    }


    /**
     * Returns the comma-joined, lowercased names of the services paid by payerType. For express
     * transport, only the services that ExpressHelper keeps are used. An empty result makes the
     * caller leave that payer row hidden.
     */
    private StringBuilder getServices(CounterpartyType payerType) {

        StringBuilder servicesString = new StringBuilder();
        List<OCRService> ocrServiceList;

        boolean isTransportationTypeExpress = priceCalculatorData.isTransportationTypeExpress();

        if (isTransportationTypeExpress) {
            ocrServiceList = ExpressHelper.filterServicesIncluded(priceCalculatorData.getOcrServiceList());
        } else {
            ocrServiceList = priceCalculatorData.getOcrServiceList();
        }

        if (ocrServiceList != null) {

            List<OCRService> byPayerType =
                    getServicesByPayerType(payerType, ocrServiceList);

            String separator = "";
            for (OCRService ocrService : byPayerType) {
                Service service = ocrService.getServiceAmount().getService();
                // The insurance service is skipped when insurance is disabled.
                if (service.getGuid().equals(ServiceType.INSURANCE.getGuid())) {
                    if (!priceCalculatorData.isInsuranceEnabled()) {
                        servicesString.append("");
                        continue;
                    }
                }

                // The separator depends on whether the item is last in byPayerType. For services
                // Pickup and Packing the text is "pickup, packing ", and that trailing space
                // separates the express name when one is appended below.
                if (byPayerType.indexOf(ocrService) != (byPayerType.size() - 1))
                    separator = ", ";
                else
                    separator = " ";

                servicesString.append(service.getName().toLowerCase()).append(separator);
            }

        }

        // Для экспресса с единым плательщиком добавляем название типа перевозки
        if (isTransportationTypeExpress) {
            // The express name is appended only for a single payer, and only when this payer type
            // matches. It makes the text non-empty, and so the row visible, even when that payer
            // has no listed services.
            if (priceCalculatorData.isSinglePayer() && priceCalculatorData.getPayerType() == payerType) {
                String serviceName = getResources().getString(R.string.transport_type_express);
                servicesString.append(serviceName);
            }
        }

        return servicesString;
    }

    /**
     * Возвращает список услуг, соответствующий плательщику
     */
    private List<OCRService> getServicesByPayerType(CounterpartyType payerType, List<OCRService> ocrServiceList) {
        // Keeps the original order. Calling equals on payerType means services with a null payer
        // type are simply left out.
        List<OCRService> list = new ArrayList<>();
        for (OCRService ocrService : ocrServiceList) {
            if (payerType.equals(ocrService.getPayerType())) list.add(ocrService);
        }

        return list;
    }

    /**
     * Возвращает название типа перевозки
     */
    private String getTransportationTypeName() {
        // Express gets a full name built from the packing services and auto gets its own label.
        // Every other type is shown as avia.
        if (priceCalculatorData.isTransportationTypeExpress()) {
            return FragmentCargoCheckHelper.fullExpressName(priceCalculatorData.getPackingServices(), getActivity());
        } else if (priceCalculatorData.isTransportationTypeAuto()) {
            return getResources().getString(R.string.transport_auto);
        } else {
            return getResources().getString(R.string.transport_avia);
        }
    }

    /**
     * Если хоть одна строка присутствует - показывает разделитель
     */
    private void setDividerVisibility(View divider, TextView... views) {
        // Returns at the first VISIBLE view. INVISIBLE or GONE views do not count, and an empty
        // argument list hides the divider.
        for (TextView view : views) {
            if (view.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
                return;
            }
        }
        divider.setVisibility(View.GONE);
    }

    /**
     * Passing a null typeface with BOLD makes the text bold in the default font family.
     */
    private void setTypeFaceBold(TextView... views) {
        for (TextView view : views) {
            view.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Обработчик клика по кнопке оформления заказа
     */
    public void onCreateOrderClick(View v) {
        // The button is disabled before the request to block repeated taps. Only
        // showOrderCreateError enables it again; on success the activity finishes instead.
        binding.action.setEnabled(false);

        // The order is built synchronously from the current data before anything is sent.
        Order newOrder = createNewOrder();

        // Передача заказа на сервер
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setOrder(newOrder);

        // The wheel is shown on subscribe and dismissed after either outcome, matching the
        // OCR-type request.
        NetworkServiceV2_1.with(getContext(), SCREEN_NAME).api().createOrder(orderRequest)
                .compose(RxUtils.ui())
                .doOnSubscribe(disposable -> showLoadingWheelOnInit())
                .doAfterTerminate(FragmentCalculatorFullInfo.this::hideLoadingWheelOnInit)
                .subscribe(FragmentCalculatorFullInfo.this::onOrderCreated, FragmentCalculatorFullInfo.this::showOrderCreateError);
    }

    /**
     * Uses the shared wheel. It is called from doOnSubscribe of the order request.
     */
    private void showLoadingWheelOnInit() throws Exception {
        loadingWheel.show();
    }

    /**
     * Runs after the order request ends with either a result or an error.
     */
    private void hideLoadingWheelOnInit() throws Exception {
        loadingWheel.dismiss();
    }

    /**
     * Формирует объект расчета для отправки на сервер
     */
    private Order createNewOrder() {
        // Builds a single OCR: cargo, the loaded OCR type, and services. The services come from
        // the OCR service list combined with the active service amounts, and then the
        // shipping-service payer branch is updated.
        OCR ocr = getOCR();
        ocr.setCargo(priceCalculatorData.getCargo());
        ocr.setOCRType(ocrType);

        List<OCRService> ocrServiceList = ServiceUtils.replaceServiceAmounts(priceCalculatorData.getOcrServiceList(),
                priceCalculatorData.getActiveServices());

        ServiceUtils.updateShippingServicePayerBranch(ocrServiceList, priceCalculatorData);

        ocr.setOCRServiceList(ocrServiceList);

        // The OCR is added to the list before its author is set. That still works because the list
        // holds the same object, which is mutated afterwards.
        List<OCR> arrayList = new ArrayList<>();
        arrayList.add(ocr);

        // The author counterpart is chosen by author type; see getCounterPartAuthor.
        ocr.setCounterPartAuthor(getCounterPartAuthor());

        Order order = new Order();
        order.setOCRList(arrayList);

        return order;
    }

    /**
     * Picks the sender, receiver or third-party counterpart that matches the author type. Any
     * other type returns the fresh, empty CounterPart created at the start, and a null type throws
     * from the switch.
     */
    private CounterPart getCounterPartAuthor() {
        CounterPart counterPartAuthor = new CounterPart();
        CounterpartyType counterpartyType = priceCalculatorData.getAuthorType();
        switch (counterpartyType) {
            case SENDER:
                counterPartAuthor = priceCalculatorData.getCounterPartSender();
                break;
            case RECIPIENT:
                counterPartAuthor = priceCalculatorData.getCounterPartReceiver();
                break;
            case THIRD_PART:
                counterPartAuthor = priceCalculatorData.getCounterPartThirdPart();
                break;
        }
        return counterPartAuthor;
    }

    private OCR getOCR() {
        return new OCR();
    }

    /**
     * Switches between the content and the loading placeholder. INVISIBLE keeps the layout space
     * reserved, so the content does not shift when it comes back.
     */
    private void loadingVisible(boolean visible) {
        if (visible) {
            binding.content.setVisibility(View.INVISIBLE);
            binding.loadingWheell.loading.setVisibility(View.VISIBLE);
        } else {
            binding.content.setVisibility(View.VISIBLE);
            binding.loadingWheell.loading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After authentication finishes, the calculation is sent the same way as a button click.
     */
    @Override
    public void onAuthComplete() {
        submitCalculation();
    }

    /**
     * The wheel is shown, null document series are filled in, and then the normal button path runs
     * with the action view as its argument.
     */
    private void submitCalculation() {
        loadingWheel.show();
        validateDocumentSeries(activity.getPriceCalculationData());
        onCreateOrderClick(binding.action);
    }

    /**
     * Each null series (sender, receiver and third payer) is set to "0000". Empty strings are left
     * as they are.
     */
    private void validateDocumentSeries(PriceCalculatorData calculationData){
        if (calculationData.getSenderIndividualDocumentSeries() == null)
            calculationData.setSenderIndividualDocumentSeries("0000");

        if (calculationData.getReceiverIndividualDocumentSeries() == null)
            calculationData.setReceiverIndividualDocumentSeries("0000");

        if (calculationData.getThirdPayerIndividualDocumentSeries() == null)
            calculationData.setThirdPayerIndividualDocumentSeries("0000");
    }


    private void onOrderCreated(Order order) throws Exception {
        // The order code is the cargo index of the first OCR in the server's response.
        String orderCode = order.getOCRList().get(0).getCargo().getIndex();

        // All follow-up work needs the host activity. The calculation data is removed there first,
        // while this fragment still holds its own reference for the analytics below.
        if (activity != null) {
            activity.removePriceCalcData();

            // Аналитика
            StringBuilder sb = new StringBuilder();
            // Collects the names of active services with a positive ruble price, with no
            // separator. Services A at 100 and B at 0 give "[A]"; A and C both priced give "[AC]".
            // Each priced service is also logged as revenue.
            sb.append("[");
            for (ServiceAmount serviceAmount : priceCalculatorData.getActiveServices()) {
                Money money = CurrencyHelper.getMoneyWithTargetCurrency(
                        serviceAmount.getAmounts(), CurrencyHelper.Currency.RUB);
                if (money != null && money.getPrice() > 0) {
                    sb.append(serviceAmount.getService().getName());
                    AmplitudeHelper.logRevenue(money.getPrice(), serviceAmount.getService().getName());
                }
            }
            sb.append("]");

            // Sends one event with order id, code, route branches, transport type, pickup and
            // delivery answers, and the bracketed service list.
            AmplitudeHelper.Builder ampBuilder = AmplitudeHelper.createBuilder(getString(R.string.amp_request_create))
                    .addParam(getString(R.string.ampp_request_id), order.getGuid())
                    .addParam(getString(R.string.ampp_request_code), orderCode)
                    .addParam(getString(R.string.ampp_calculation_from), priceCalculatorData.getFromBranch().getBranchName())
                    .addParam(getString(R.string.ampp_calculation_to), priceCalculatorData.getToBranch().getBranchName())
                    .addParam(getString(R.string.ampp_type), getString(priceCalculatorData.isTransportationTypeAuto() ? R.string.ampv_auto : R.string.ampv_avia))
                    .addParam(getString(R.string.ampp_pick_up), priceCalculatorData.isSomeTakeServiceSelected() ? getString(R.string.ampv_no) : getString(R.string.ampv_yes))
                    .addParam(getString(R.string.ampp_get_delivery), priceCalculatorData.isSomeDeliverServiceSelected() ? getString(R.string.ampv_no) : getString(R.string.ampv_yes))
                    .addParam(getString(R.string.ampp_additional), sb.toString());

            // Amplitude's Identify.add increments the request-count user property by 1 on every
            // created order.
            Identify p = new Identify();
            p.add(getString(R.string.ampp_request_count), 1);
            ampBuilder.addIndentify(p).apply();

            // Returns the data and the order code to the activity, which ends this flow.
            activity.setResultAndFinish(priceCalculatorData, orderCode);
        }

    }


    /**
     * Re-enables the button so the user can retry, then shows the error.
     */
    private void showOrderCreateError(Throwable throwable) throws Exception {
        binding.action.setEnabled(true);
        showToast(R.string.order_create_error);
    }


    @Override
    public void updateList() {
        // Не используется
    }

    @Override
    public void updateInsurancePrice() {
        // Не используется
    }

    /**
     * A server error hides the whole content container, and notifyRetrySuccess shows it again.
     */
    @Override
    public void notifyServerError() {
        binding.contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void notifyPriceChange() {
        // Не используется
    }

    @Override
    public void notifyRetrySuccess() {
        binding.contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The cast requires a PriceCalculationActivity; any other activity type throws
     * ClassCastException, while null stays null.
     */
    @Override
    public void onFragmentShow(@Nullable Activity activity) {
        this.activity = (PriceCalculationActivity) activity;
        ActivityHelper.prepare(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(@Nullable Activity activity) {
        this.activity = (PriceCalculationActivity) activity;
        ActivityHelper.prepare(activity);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    /**
     * Дальнейшие действия после получения данных
     */
    @Override
    public void dataReady(boolean firstTime) {
        // firstTime is ignored. Every call re-renders from the activity's data and starts a new
        // OCR-type request before the placeholder is hidden.
        initView(); // Отображение данных в процессе заполнения расчета
        loadingVisible(false);
    }

    /**
     * Opens the counterparty-kind dialog in receiver mode.
     */
    public void onReceiverHistoryClick(View view) {
        getCounterAgentHistory(CounterAgentActivity.ChooseType.RECEIVER);
    }

    public void onSenderHistoryClick(View view) {
        getCounterAgentHistory(CounterAgentActivity.ChooseType.SENDER);
    }

    /**
     * Starts CounterAgentActivity from the host activity, so the result with request code 9531
     * goes to the activity's onActivityResult, not to this fragment. The extras are an editable
     * flag, the current calculation data, and the choose type stored under the
     * "counter_agent_is_sender" key.
     */
    private void startCounterAgentData(String action_counter_agent, CounterAgentActivity.ChooseType chooseTypeVariable) {
        activity.startActivityForResult(
                new Intent(activity, CounterAgentActivity.class)
                        .setAction(action_counter_agent)
                        .putExtra(
                                "counter_agent_data_is_editable",
                                true
                        )
                        .putExtra("counter_agent_price_calculation_data",
                                activity.getPriceCalculationData())
                        .putExtra("counter_agent_is_sender",
                                chooseTypeVariable),
                9531);
    }

    /**
     * Hands navigation back to the activity for editing the cargo step.
     */
    public void onSelectCargosClick(View view) {
        activity.selectCargosInfo();
    }

    /**
     * Hands navigation back to the activity for editing the payment step.
     */
    public void onPaymentInfoClick(View view) {
        activity.selectPaymentInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Takes the host from getActivity; onCreateView reassigns it later through
        // BaseActivity.get.
        activity = (PriceCalculationActivity) getActivity();
    }

    /**
     * Runs after onCreateView, so binding exists here. When the data is still null, only the
     * placeholder is shown, and dataReady must be called later by something outside this method.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Аналитика
        FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.CALC_STEP4_OPENED.getEventName(), null);

        // Makes the activity's top container visible while this step is on screen.
        activity.getContainerTop().setVisibility(View.VISIBLE);

        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);

        // Bolds the card titles and the from/to names before any content is filled in.
        setTypeFaceBold(binding.params.title, binding.params.from, binding.params.to,
                binding.sender.title, binding.receiver.title, binding.payer.title);

        if (activity.getPriceCalculationData() == null) {
            loadingVisible(true);
        } else {
            dataReady(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The activity must be set before the views are used. The binding is inflated without
        // attaching to the container, and the wheel is created here because onViewCreated and the
        // requests depend on it.
        activity = (PriceCalculationActivity) BaseActivity.get(getActivity());
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_calculator_full_info, container, false, null);

        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
