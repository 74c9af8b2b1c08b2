/*
 * Second calculator step: it shows the sender and receiver of a shipment, lets the user pick or
 * edit each one, and moves on to payment once both are filled. onViewCreated hides the content
 * while the activity has no price data, or else calls dataReady, which runs initView. initView
 * fetches any missing document and legal form type lists, draws each valid side as a summary card
 * and wires the clicks. Picking a side opens a type dialog that starts CounterAgentActivity
 * through the host activity. State is shared through the activity's PriceCalculatorData and two
 * clickable flags; onPause cancels requests and onResume reruns initView if a list load was cut
 * off.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.activity.EditingInfoCalculationActivity;
import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.Step2MainBinding;
import ru.qualalio.android.dialog.DialogNewCounterAgent;
import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

/**
 * Must be hosted by EditingInfoCalculationActivity: onAttach and onViewCreated cast getActivity()
 * to it, so any other host throws ClassCastException.
 */
@Deprecated
public class FragmentCalculatorSenderFullInfo extends BaseCalculatorFragment {
    public static final String TAG = FragmentCalculatorSenderFullInfo.class.getSimpleName();
    /**
     * Sent as the screen event in onViewCreated and passed with both network calls made in
     * initView.
     */
    private static final String SCREEN_NAME = "Калькулятор: шаг 2";
    /**
     * True while that side has no valid data, which keeps its entry container enabled; initView
     * sets it false once the side is drawn, and continue needs both flags false.
     */
    public boolean isSenderClickable = true;
    public boolean isReceiverClickable = true;
    /**
     * One wheel shared by both type-list requests; each request shows it, and each request's
     * doFinally dismisses it.
     */
    public LoadingWheel loadingWheel;
    private Step2MainBinding binding;
    /**
     * Host activity, which owns the PriceCalculatorData that this fragment reads and writes.
     */
    private EditingInfoCalculationActivity activity;
    /**
     * Taken from the activity in initView and null before that, which lets onResume skip its
     * reload check when initView has never run.
     */
    private PriceCalculatorData mPriceCalculatorData;
    private io.reactivex.disposables.Disposable counterAgentHistroryDisposable;
    private io.reactivex.disposables.Disposable counterAgentHistroryAddDisposable;
    /**
     * Kept so onPause can cancel the list requests and onResume can tell whether one was cut off
     * before filling its list.
     */
    private io.reactivex.disposables.Disposable documentTypesListDisposable;
    private io.reactivex.disposables.Disposable legalFormTypesListDisposable;
    /**
     * Latest dialog built by getCounterAgentHistory, kept so onPause can dismiss it.
     */
    private DialogNewCounterAgent dialogNewCounter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params; the trailing null
        // uses the default binding component.
        binding = DataBindingUtil.inflate(inflater, R.layout.step_2_main, container, false, null);
        // Built for each new view against the current context; the list requests in initView show
        // and dismiss it.
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // This reference is cleared when the view goes and is set again in onViewCreated, so a
        // view recreated without a fresh attach still finds it.
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (EditingInfoCalculationActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (EditingInfoCalculationActivity) getActivity();
        // The screen event goes out here directly with SCREEN_NAME; getFireBaseScreenName returns
        // null.
        screenEventTracker.sendScreenEvent(getContext(), SCREEN_NAME);
        // initView dereferences the price data, so it runs only when that data exists; otherwise
        // the content stays hidden.
        if (activity.getPriceCalculationData() == null) {
            loadingVisible(true);
        } else {
            dataReady(true);
        }
    }

    /**
     * Can run more than once, from dataReady and again from onResume, so it sets listeners with
     * setters that replace any earlier one instead of adding to it.
     */
    private void initView() {
        binding.senderTitle.setTypeface(null, Typeface.BOLD);
        binding.receiverTitle.setTypeface(null, Typeface.BOLD);
        mPriceCalculatorData = activity.getPriceCalculationData();

        // Fetched only when absent or empty, so a list filled by an earlier run or an earlier step
        // is reused without a request.
        if (mPriceCalculatorData.getDocumentTypesList() == null ||
                mPriceCalculatorData.getDocumentTypesList().isEmpty()) {

            loadingWheel.show();

            // doFinally runs after success, error or disposal, so a request cancelled in onPause
            // still dismisses the wheel; a failure is only logged.
            documentTypesListDisposable = NetworkServiceV2_1.with(activity, SCREEN_NAME).api()
                    .getDocumentTypesList(new ListParams())
                    .compose(RxUtils.ui())
                    .doFinally(this::dismissLoadingWheel)
                    .subscribe(this::setDocumentTypes,
                            FragmentCalculatorSenderFullInfo::logDocumentTypesError
                    );
        }

        if (mPriceCalculatorData.getLegalFormTypesList() == null ||
                mPriceCalculatorData.getLegalFormTypesList().isEmpty()) {

            loadingWheel.show();

            // Legal form types are requested with a limit of 100 items, while document types use a
            // ListParams left as constructed.
            final ListParams listParams = new ListParams();
            listParams.setLimit(100);
            legalFormTypesListDisposable = NetworkServiceV2_1.with(activity, SCREEN_NAME).api()
                    .getLegalFormTypesList(listParams)
                    .compose(RxUtils.ui())
                    .doFinally(this::dismissLoadingWheelAfterLegalForms)
                    .subscribe(this::setLegalFormTypes,
                            FragmentCalculatorSenderFullInfo::logLegalFormTypesError
                    );
        }

        // setChecked below fires the listener set just before it, so onAuthorityChecked writes the
        // stored value straight back to the price data; the box is then disabled, so the user
        // cannot change it on this screen.
        binding.proxy.checkBoxCompat.setOnCheckedChangeListener(null);
        binding.proxy.checkBoxCompat.setOnCheckedChangeListener(this::onAuthorityChecked);
        binding.proxy.checkBoxCompat.setChecked(activity.getPriceCalculationData().isSenderAuthorityNeeded());
        binding.proxy.checkBoxCompat.setEnabled(false);

        // A side becomes a summary card only when the price data reports its info as valid;
        // otherwise its empty entry container stays enabled.
        if (mPriceCalculatorData != null && mPriceCalculatorData.isSenderInfoValid()) {
            String name = null;
            String phone = null;
            String thirdText = null;
            String emailPersResp = null;
            binding.senderSecondField.setVisibility(View.VISIBLE);
            binding.senderName.setTypeface(null, Typeface.BOLD);
            binding.receiverName.setTypeface(null, Typeface.BOLD);

            // Each type fills the same four slots differently. PERSON shows name, phone, document
            // type, then document series and number joined by a space.
            switch (mPriceCalculatorData.getSenderType()) {
                case PERSON:
                    name = mPriceCalculatorData.getSenderIndividualName();
                    phone = mPriceCalculatorData.getSenderIndividualPhone();
                    emailPersResp = mPriceCalculatorData.getSenderIndividualDocumentType();
                    thirdText = String.format(
                            "%s %s",
                            mPriceCalculatorData.getSenderIndividualDocumentSeries(),
                            mPriceCalculatorData.getSenderIndividualDocumentNumber());
                    break;
                case LEGAL:
                    // The legal form goes before the quoted name, e.g. form A and name B give A
                    // "B". The INN is formatted by its label resource, the KPP fills the second
                    // slot only when non-empty, and the contact person and phone form the third.
                    name = String.format(
                            "%s \"%s\"",
                            mPriceCalculatorData.getSenderEntityOrganizationOPF(),
                            mPriceCalculatorData.getSenderEntityOrganizationName()
                    );

                    phone = getString(mPriceCalculatorData.getSenderInnLabelResource(),
                            mPriceCalculatorData.getSenderEntityInn());

                    if (!TextUtils.isEmpty(mPriceCalculatorData.getSenderEntityKPP())) {
                        emailPersResp = getString(R.string.kpp_label,
                                mPriceCalculatorData.getSenderEntityKPP()
                        );
                    } else {
                        emailPersResp = null;
                    }

                    thirdText = String.format(
                            "%s %s",
                            mPriceCalculatorData.getSenderEntityContactPerson(),
                            mPriceCalculatorData.getSenderEntityContactPhone()
                    );

                    break;
                // An individual entrepreneur shows the bare organisation name and never a KPP, so
                // the second slot ends up hidden.
                case INDIVIDUAL_ENTREPRENEUR:
                    name = mPriceCalculatorData.getSenderEntityOrganizationName();

                    phone = getString(mPriceCalculatorData.getSenderInnLabelResource(),
                            mPriceCalculatorData.getSenderEntityInn());

                    emailPersResp = null;

                    thirdText = String.format(
                            "%s %s",
                            mPriceCalculatorData.getSenderEntityContactPerson(),
                            mPriceCalculatorData.getSenderEntityContactPhone()
                    );
                    break;
            }
            binding.senderName.setText(name);
            binding.senderFirstField.setText(phone);
            binding.senderSecondField.setText(emailPersResp);
            // GONE when there is nothing to show, so no empty row takes space in the card.
            binding.senderSecondField.setVisibility(emailPersResp != null ? View.VISIBLE : View.GONE);
            binding.senderThirdField.setText(thirdText);
            // Marks the sender as filled: its entry container is disabled below, and the flag
            // counts toward enabling continue.
            isSenderClickable = false;
            binding.senderFieldsContainer.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the entry field's space in the layout while the
            // card is shown.
            binding.senderEdittext.setVisibility(View.INVISIBLE);
            binding.senderEditIcon.setVisibility(View.VISIBLE);
            // The edit icon leads to the same type dialog as the empty container.
            binding.senderEditIcon.setOnClickListener(this::onSenderEditDataClick);
        }

        // Mirrors the sender block with the receiver getters, including the optional KPP slot, and
        // ends by setting the same flag, container, entry field and icon states for the receiver
        // side.
        if (mPriceCalculatorData != null && mPriceCalculatorData.isReceiverInfoValid()) {
            String name = null;
            String phone = null;
            String thirdText = null;
            String emailPersResp = null;
            binding.receiverSecondField.setVisibility(View.VISIBLE);
            switch (mPriceCalculatorData.getReceiverType()) {
                case PERSON:
                    name = mPriceCalculatorData.getReceiverIndividualName();
                    phone = mPriceCalculatorData.getReceiverIndividualPhone();
                    emailPersResp = mPriceCalculatorData.getReceiverIndividualDocumentType();
                    thirdText = String.format(
                            "%s %s",
                            mPriceCalculatorData.getReceiverIndividualDocumentSeries(),
                            mPriceCalculatorData.getReceiverIndividualDocumentNumber());
                    break;
                case LEGAL:
                    name = String.format(
                            "%s \"%s\"",
                            mPriceCalculatorData.getReceiverEntityOrganizationOPF(),
                            mPriceCalculatorData.getReceiverEntityOrganizationName()
                    );

                    phone = getString(mPriceCalculatorData.getReceiverInnLabelResource(),
                            mPriceCalculatorData.getReceiverEntityInn());

                    emailPersResp = null;

                    if (!TextUtils.isEmpty(mPriceCalculatorData.getReceiverEntityKPP())) {
                        emailPersResp = getString(R.string.kpp_label,
                                mPriceCalculatorData.getReceiverEntityKPP()
                        );
                    } else {
                        emailPersResp = null;
                    }

                    thirdText = String.format(
                            "%s %s",
                            mPriceCalculatorData.getReceiverEntityContactPerson(),
                            mPriceCalculatorData.getReceiverEntityContactPhone()
                    );

                    break;
                case INDIVIDUAL_ENTREPRENEUR:
                    name = mPriceCalculatorData.getReceiverEntityOrganizationName();

                    phone = getString(mPriceCalculatorData.getReceiverInnLabelResource(),
                            mPriceCalculatorData.getReceiverEntityInn());

                    emailPersResp = null;

                    thirdText = String.format(
                            "%s %s",
                            mPriceCalculatorData.getReceiverEntityContactPerson(),
                            mPriceCalculatorData.getReceiverEntityContactPhone()
                    );
                    break;
            }
            binding.receiverName.setText(name);
            binding.receiverFirstField.setText(phone);
            binding.receiverSecondField.setText(emailPersResp);
            binding.receiverSecondField.setVisibility(emailPersResp != null ? View.VISIBLE : View.GONE);
            binding.receiverThirdField.setText(thirdText);
            // Clearing this flag is what lets invalidateContinueButton enable continue, provided
            // the sender flag is already clear.
            isReceiverClickable = false;
            binding.receiverFieldsContainer.setVisibility(View.VISIBLE);
            binding.receiverEdittext.setVisibility(View.INVISIBLE);
            binding.receiverEditIcon.setVisibility(View.VISIBLE);
            binding.receiverEditIcon.setOnClickListener(this::onReceiverEditClick);
        }
        // Continue is only ever switched on here, never off. The click listener is attached only
        // once the button is enabled.
        invalidateContinueButton();
        // A disabled view does not deliver clicks even with a listener attached, so each entry
        // container reacts only while its side is still empty.
        binding.senderEditTextContainer.setEnabled(isSenderClickable);
        binding.senderEditTextContainer.setOnClickListener(this::onSenderNewDataClick);

        binding.receiverEditTextContainer.setEnabled(isReceiverClickable);
        binding.receiverEditTextContainer.setOnClickListener(this::onReceiverDataClick);

    }

    /**
     * Enables continue when both sides are filled. The listener is set only then, because
     * setOnClickListener also makes the container clickable.
     */
    private void invalidateContinueButton() {
        // Example: sender drawn (flag false) but receiver missing (flag true) returns false, so
        // the button and container stay as they were.
        if (isCounterAgentDataCorrect()) {
            binding.continueContainer.setClickable(true);
            binding.continueButton.setEnabled(true);
            binding.continueContainer.setOnClickListener(this::onContinueClick);
        }
    }

    /**
     * Only reachable once both sides are filled, since the listener is attached only then.
     */
    public void onContinueClick(View v) {
        // Hides the keyboard first so it does not linger over the next step.
        helpers.ActivityHelper.hideKeyboard(getActivity());
        // The CounterPart values are built from the fragment's copy of the price data, which
        // initView took from the activity, and stored back on the activity's price data before the
        // activity moves on to payment info.
        CounterPart counterPartSender = mPriceCalculatorData
                .getCounterPart(CounterAgentActivity.ChooseType.SENDER);

        CounterPart counterPartReceiver = mPriceCalculatorData
                .getCounterPart(CounterAgentActivity.ChooseType.RECEIVER);

        activity.getPriceCalculationData().setCounterPartSender(counterPartSender);
        activity.getPriceCalculationData().setCounterPartReceiver(counterPartReceiver);
        activity.selectPaymentInfo();

    }

    @Override
    public void dataReady(boolean b) {
        // initView runs before the content is revealed, so the unfilled layout is never shown.
        initView();
        loadingVisible(false);
    }

    @Override
    public void notifyPriceChange() {

    }

    @Override
    public void notifyRetrySuccess() {
        // contentContainer is a different view from the content toggled by loadingVisible; a
        // server error hides it with INVISIBLE, keeping its size, and a successful retry shows it
        // again.
        binding.contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyServerError() {
        binding.contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: onPause disposed the document request before it answered, so its disposable is
        // disposed and the list is still null; the check returns true and initView runs again,
        // requesting only what is missing.
        if (mPriceCalculatorData != null
                && (isTypesListInterrupted(documentTypesListDisposable, mPriceCalculatorData.getDocumentTypesList())
                || isTypesListInterrupted(legalFormTypesListDisposable, mPriceCalculatorData.getLegalFormTypesList()))) {
            initView();
        }
    }

    private static boolean isTypesListInterrupted(io.reactivex.disposables.Disposable disposable, List list) {
        // A request never started (null disposable) does not count as cut off, and neither does a
        // disposed one whose list already has items.
        return disposable != null && disposable.isDisposed() && (list == null || list.isEmpty());
    }

    @Override
    public void updateList() {

    }

    /**
     * GONE, so the content takes no space while the price data is missing.
     */
    private void loadingVisible(boolean b) {
        if (b) {
            binding.content.setVisibility(View.GONE);
        } else {
            binding.content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateInsurancePrice() {

    }

    @Override
    public String getFireBaseScreenName() {
        return null;
    }

    /**
     * Builds the type dialog for one side; each of its three buttons starts CounterAgentActivity
     * with the action string for that type and the same side.
     */
    private void getCounterAgentHistory(CounterAgentActivity.ChooseType chooseType, boolean isEditable) {
        dialogNewCounter = new DialogNewCounterAgent(getContext(),
                new DialogNewCounterAgent.OnDialogNewCounterAgentClick() {
                    @Override
                    public void onEntityClick() {
                        startCounterAgentData("action_enity", chooseType);
                    }

                    @Override
                    public void onIndividualClick() {
                        startCounterAgentData("action_individual", chooseType);
                    }

                    @Override
                    public void onIndividualEntrepreneurClick() {
                        startCounterAgentData("action_individual_entrepreneur", chooseType);
                    }
                });
    }

    /**
     * Opens CounterAgentActivity directly for the type already stored on that side, without the
     * dialog; if that side has no type it returns without starting anything.
     */
    private void editCounterAgentData(CounterAgentActivity.ChooseType chooseType) {
        String str = "";
        CounterAgentType agentType = null;

        switch (chooseType) {
            case SENDER:
                agentType = mPriceCalculatorData.getSenderType();
                break;
            case RECEIVER:
                agentType = mPriceCalculatorData.getReceiverType();
                break;
        }

        if (agentType == null) {
            return;
        }

        switch (agentType) {
            case PERSON:
                str = "action_individual";
                break;
            case LEGAL:
                str = "action_enity";
                break;
            case INDIVIDUAL_ENTREPRENEUR:
                str = "action_individual_entrepreneur";
                break;
        }

        // Same extras and request code as startCounterAgentData, so the activity receives results
        // from both routes under one request code.
        activity.startActivityForResult(new Intent(getContext(), CounterAgentActivity.class)
                .setAction(str)
                .putExtra("counter_agent_data_is_editable", true)
                .putExtra("counter_agent_price_calculation_data", activity.getPriceCalculationData())
                .putExtra("counter_agent_is_sender", chooseType), 9530);
    }

    /**
     * Thin wrappers that only choose RECEIVER or SENDER for getCounterAgentHistory.
     */
    private void getReceiverData(boolean isEditable) {
        getCounterAgentHistory(CounterAgentActivity.ChooseType.RECEIVER, isEditable);
    }

    private void getSenderData(boolean isEditable) {
        getCounterAgentHistory(CounterAgentActivity.ChooseType.SENDER, isEditable);
    }


    /**
     * Launched through the host activity, so the result arrives in the activity's
     * onActivityResult, not this fragment's; the extras carry editability, the whole price data
     * and the side.
     */
    private void startCounterAgentData(String str, CounterAgentActivity.ChooseType chooseType) {
        activity.startActivityForResult(new Intent(getContext(), CounterAgentActivity.class)
                .setAction(str)
                .putExtra("counter_agent_data_is_editable", true)
                .putExtra("counter_agent_price_calculation_data", activity.getPriceCalculationData())
                .putExtra("counter_agent_is_sender", chooseType), 9530);
    }

    @Override
    public void onFragmentShow(Activity activity) {
        // Both show paths hide the keyboard left from another step.
        helpers.ActivityHelper.hideKeyboard(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        helpers.ActivityHelper.hideKeyboard(activity);
    }

    @Override
    public void onPause() {
        // All four disposables and the dialog are released before super.onPause; a list request
        // cut off here with its list still empty is started again in onResume.
        if (documentTypesListDisposable != null) {
            documentTypesListDisposable.dispose();
        }
        if (legalFormTypesListDisposable != null) {
            legalFormTypesListDisposable.dispose();
        }
        if (counterAgentHistroryDisposable != null) {
            counterAgentHistroryDisposable.dispose();
        }
        if (counterAgentHistroryAddDisposable != null) {
            counterAgentHistroryAddDisposable.dispose();
        }
        if (dialogNewCounter != null) {
            dialogNewCounter.dismissDialog();
        }
        super.onPause();
    }

    private void dismissLoadingWheelAfterLegalForms() throws Exception {
        loadingWheel.dismiss();
    }

    /**
     * Storing the list on the price data makes later initView runs skip this request.
     */
    private void setLegalFormTypes(final List response) throws Exception {
        mPriceCalculatorData.setLegalFormTypesList(response);
    }

    private static void logLegalFormTypesError(final Throwable throwable) throws Exception {
        // Log.d can throw on a null message, so a possibly null getMessage goes through String.valueOf.
        Log.d("Logs.counter_agent", String.valueOf(throwable.getMessage()));
    }

    private void dismissLoadingWheel() throws Exception {
        loadingWheel.dismiss();
    }

    /**
     * Like the legal form list, a stored non-empty list stops initView from requesting it again.
     */
    private void setDocumentTypes(final List response) throws Exception {
        mPriceCalculatorData.setDocumentTypesList(response);
    }

    public static void logDocumentTypesError(final Throwable throwable) throws Exception {
        Log.d("Logs.counter_agent", String.valueOf(throwable.getMessage()));
    }

    /**
     * The edit icons and the empty entry containers all open the same type dialog for their side.
     */
    public void onSenderEditDataClick(View view) {
        getSenderData(true);
    }

    public void onReceiverEditClick(View view) {
        getReceiverData(false);
    }

    public void onSenderNewDataClick(View view) {
        getSenderData(false);
    }

    public void onReceiverDataClick(View view) {
        getReceiverData(false);
    }

    /**
     * True only after initView has drawn both sides; nothing in this class sets either flag back
     * to true.
     */
    private boolean isCounterAgentDataCorrect() {
        return !isSenderClickable && !isReceiverClickable;
    }

    /**
     * True when s holds at least one Latin or Cyrillic letter, e.g. "12a" matches but "123" does
     * not; matches needs the whole string, hence the leading and trailing .*.
     */
    private boolean isValid(String s) {
        return s.matches(".*[a-zA-Zа-яА-Я]+.*");
    }

    /**
     * Writes to the activity's price data, the same data initView read the checked state from.
     */
    public void onAuthorityChecked(CompoundButton buttonView, boolean isChecked) {
        activity.getPriceCalculationData().setSenderAuthorityNeeded(isChecked);
    }
}
