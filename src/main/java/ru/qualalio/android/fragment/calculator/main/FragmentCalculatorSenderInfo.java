/*
 * Runs the second step of the price calculator, where the user picks a sender and a receiver. Each
 * time the view is built or the fragment resumes after a pause, initView reads the host activity's
 * PriceCalculatorData and loads the document type and legal form lookups if they are missing. For
 * each side whose info is valid, it shows a short summary and marks that side as filled. A tap on
 * either side opens CounterAgentActivity with request code 9530, either directly, after loading
 * the user's counterparty history, or through a type-choice dialog. The continue button is enabled
 * once both sides are filled.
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

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.FeatureService.FeatureService;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.activity.PriceCalculationActivity;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.Step2MainBinding;
import ru.qualalio.android.dialog.DialogNewCounterAgent;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.PhoneHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.CounterPartHistoryResponse;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

public class FragmentCalculatorSenderInfo extends BaseCalculatorFragment {

    /**
     * Sent as the screen event name and passed to NetworkServiceV2_1.with for both lookup
     * requests.
     */
    private final static String SCREEN_NAME = "Калькулятор: шаг 2";
    private final static String FIREBASE_SCREEN_NAME = "calc_step2";
    public static final String TAG = FragmentCalculatorSenderInfo.class.getSimpleName();

    /**
     * True until initView finds valid sender info, then set to false; nothing here sets it back.
     * Together with isReceiverClickable it decides whether the continue button is enabled.
     */
    public boolean isSenderClickable = true;
    public boolean isReceiverClickable = true;
    /**
     * Passed to CounterAgentActivity as an extra; getSenderData and getReceiverData set it to
     * false before each lookup.
     */
    public boolean isEditable = false;
    /**
     * Set by initView to the name shown for the sender and used by onCounterAgentHistoryLoaded to
     * find that counterparty in the history; stays null until a valid sender has been shown.
     */
    private String senderName = null;
    private String receiverName = null;

    /**
     * Taken from the host activity in initView; the lookup requests store their results in it, so
     * later initView runs skip those requests.
     */
    private PriceCalculatorData mPriceCalculatorData;

    /**
     * Set in onAttach and again in onViewCreated, and cleared in onDestroyView.
     */
    private PriceCalculationActivity activity;
    public LoadingWheel loadingWheel;
    /**
     * Holds only the history request; created in onViewCreated, cleared in onDestroyView and
     * disposed in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public Step2MainBinding binding;
    /**
     * The two lookup requests are kept apart from compositeDisposable so onPause can cancel just
     * them.
     */
    private io.reactivex.disposables.Disposable documentTypesListDisposable;
    private io.reactivex.disposables.Disposable legalFormTypesListDisposable;
    /**
     * Set by onPause so onResume knows the lookups were cancelled and must rerun initView; reset
     * in onViewCreated so the first resume after creation does not build the view twice.
     */
    private boolean lookupsCancelled = false;

    /**
     * Maps the chosen side's stored type to an action and opens the edit screen for it. A null
     * type opens nothing. Any type other than the three listed still opens the screen, with an
     * empty action.
     */
    private void editCounterAgentData(CounterAgentActivity.ChooseType chooseType) {
        CounterAgentType counterAgentType = null;

        switch (chooseType) {
            case SENDER:
                counterAgentType = mPriceCalculatorData.getSenderType();
                break;
            case RECEIVER:
                counterAgentType = mPriceCalculatorData.getReceiverType();
                break;
        }

        String action = "";
        if (counterAgentType == null) {
            return;
        }

        switch (counterAgentType) {
            case PERSON:
                action = "action_individual";
                break;
            case LEGAL:
                action = "action_enity";
                break;
            case INDIVIDUAL_ENTREPRENEUR:
                action = "action_individual_entrepreneur";
                break;
        }

        // Launched through the host activity, so the result for code 9530 reaches the activity's
        // onActivityResult and not this fragment's.
        activity.startActivityForResult(new Intent(getContext(), CounterAgentActivity.class)
                .setAction(action)
                .putExtra("counter_agent_data_is_editable", isEditable)
                .putExtra("counter_agent_price_calculation_data", activity.getPriceCalculationData())
                .putExtra("counter_agent_is_sender", chooseType), 9530);
    }

    /**
     * Chooses among four paths. If the feature flag is set, the type dialog opens. If isEditable
     * is set, the edit screen opens. If the user is not signed in, the list screen opens without
     * history. Otherwise the history is fetched first.
     */
    private void getCounterAgentHistory(CounterAgentActivity.ChooseType chooseType) {
        if (FeatureService.getInstance().needHideTemplateEpic()) {
            openDialogNewCounterAgent(chooseType);
        } else {
            if (isEditable) {
                editCounterAgentData(chooseType);
                return;
            }

            // Users who are not signed in get the list screen with a null list, and no request is
            // made.
            if (!OAuthData.create(getContext()).isSigned()) {
                goToCounterAgentActivity(null, chooseType);
                return;
            }

            // The wheel is dismissed by the success and error handlers, and by doOnDispose if the
            // request is cancelled before either runs.
            loadingWheel.show();
            // The request is held in compositeDisposable, which is cleared when the view is
            // destroyed, so a reply arriving while the fragment is only paused still opens the
            // counterparty screen.
            compositeDisposable.add(NetworkServiceV2_1.with(getContext()).api()
                    .getCounterPartHistoryList(new ListParams())
                    .compose(RxUtils.ui())
                    .doOnDispose(loadingWheel::dismiss)
                    .subscribe(counterPartHistoryResponses -> onCounterAgentHistoryLoaded(chooseType, counterPartHistoryResponses), throwable -> onCounterAgentHistoryError(chooseType, throwable)));
        }
    }

    /**
     * Keeps only the history entries that pass isCounterPartDataValid and records the filtered
     * index of the last one that matches the name shown for the chosen side. currentIndex advances
     * only on kept entries, so it indexes the filtered list. For example, if the input is
     * [invalid, B, C] and C matches, the filtered list is [B, C] and the recorded index is 1.
     */
    public void onCounterAgentHistoryLoaded(CounterAgentActivity.ChooseType chooseType, final List<CounterPartHistoryResponse> list) {
        ArrayList<CounterPartHistoryResponse> counterPartHistoryResponses =
                new ArrayList<>();
        int alreadyEditedIndex = -1;
        int currentIndex = 0;
        for (CounterPartHistoryResponse item : list) {
            if (isCounterPartDataValid(item)) {
                counterPartHistoryResponses.add(item);
                if (chooseType == CounterAgentActivity.ChooseType.SENDER &&
                        senderName != null && isCounterPartEditing(senderName, item)) {
                    alreadyEditedIndex = currentIndex;
                } else if (chooseType == CounterAgentActivity.ChooseType.RECEIVER &&
                        receiverName != null && isCounterPartEditing(receiverName, item)) {
                    alreadyEditedIndex = currentIndex;
                }
                currentIndex += 1;
            }
        }
        // Move the counterpart that is currently shown to the top of the list
        if (!counterPartHistoryResponses.isEmpty() && alreadyEditedIndex != -1) {
            // Swaps rather than shifts: with the filtered list [B, C] and index 1, the result is
            // [C, B]. If the match is already first, the swap changes nothing.
            CounterPartHistoryResponse counterPartHistoryResponse = counterPartHistoryResponses.get(0);
            counterPartHistoryResponses.set(0, counterPartHistoryResponses.get(alreadyEditedIndex));
            counterPartHistoryResponses.set(alreadyEditedIndex, counterPartHistoryResponse);
        }
        loadingWheel.dismiss();
        goToCounterAgentActivity(counterPartHistoryResponses, chooseType);
    }

    /**
     * A failed history request still opens the list screen without history, so the user can go on,
     * and then shows the error as a toast.
     */
    public void onCounterAgentHistoryError(CounterAgentActivity.ChooseType chooseType, Throwable throwable) {
        loadingWheel.dismiss();
        goToCounterAgentActivity(null, chooseType);
        showToast(throwable);
    }

    /**
     * The list may be null when the user is not signed in or the request failed; it is passed as
     * is.
     */
    private void goToCounterAgentActivity(ArrayList<CounterPartHistoryResponse> list, CounterAgentActivity.ChooseType chooseType) {
        activity.startActivityForResult(new Intent(getContext(), CounterAgentActivity.class)
                .setAction("action_list_counter_agent")
                .putParcelableArrayListExtra("list_counter_agent", list)
                .putExtra("counter_agent_data_is_editable", isEditable)
                .putExtra("counter_agent_price_calculation_data", activity.getPriceCalculationData())
                .putExtra("counter_agent_is_sender", chooseType), 9530);
    }

    /**
     * An entry is valid if any one of its three forms is complete. A person needs first name, last
     * name, phone, and a document with number and series. An entrepreneur or legal entity needs a
     * contact person with first name and phone, plus an INN; the contact's last name is not
     * checked.
     */
    private boolean isCounterPartDataValid(CounterPartHistoryResponse counterPartHistoryResponse) {
        final boolean isPersonValid = counterPartHistoryResponse.getPerson() != null &&
                counterPartHistoryResponse.getPerson().getFirstName() != null &&
                counterPartHistoryResponse.getPerson().getLastName() != null &&
                counterPartHistoryResponse.getPerson().getPhoneNumber() != null &&
                counterPartHistoryResponse.getPerson().getDocumentResponse() != null &&
                counterPartHistoryResponse.getPerson().getDocumentResponse().getNumber() != null &&
                counterPartHistoryResponse.getPerson().getDocumentResponse().getSeries() != null;
        final boolean isIndividualValid = counterPartHistoryResponse.getIndividualEnterpreneur() != null &&
                counterPartHistoryResponse.getIndividualEnterpreneur().getContactPerson() != null &&
                counterPartHistoryResponse.getIndividualEnterpreneur().getContactPerson().getFirstName() != null &&
                counterPartHistoryResponse.getIndividualEnterpreneur().getContactPerson().getPhoneNumber() != null &&
                counterPartHistoryResponse.getIndividualEnterpreneur().getInn() != null;
        final boolean isLegalValid = counterPartHistoryResponse.getLegal() != null &&
                counterPartHistoryResponse.getLegal().getContactPerson() != null &&
                counterPartHistoryResponse.getLegal().getContactPerson().getFirstName() != null &&
                counterPartHistoryResponse.getLegal().getContactPerson().getPhoneNumber() != null &&
                counterPartHistoryResponse.getLegal().getInn() != null;
        return isPersonValid || isIndividualValid || isLegalValid;
    }

    /**
     * Matches by substring, since && binds tighter than ||. A person matches when the shown name
     * contains both their first and last name. A legal entity or entrepreneur matches when the
     * shown name contains its name; for example, a legal name shown as `LLC "Alpha"` contains
     * "Alpha".
     */
    private Boolean isCounterPartEditing(final String infoName, final CounterPartHistoryResponse counterPartHistoryResponse) {
        return counterPartHistoryResponse.getPerson() != null &&
                infoName.contains(counterPartHistoryResponse.getPerson().getFirstName()) &&
                infoName.contains(counterPartHistoryResponse.getPerson().getLastName()) ||
                counterPartHistoryResponse.getLegal() != null &&
                        infoName.contains(counterPartHistoryResponse.getLegal().getName()) ||
                counterPartHistoryResponse.getIndividualEnterpreneur() != null &&
                        infoName.contains(counterPartHistoryResponse.getIndividualEnterpreneur().getName());
    }

    /**
     * Called from dataReady and from onResume after a pause, so each step is written to be safe to
     * run again on the same view.
     */
    private void initView() {
        binding.senderTitle.setTypeface(null, Typeface.BOLD);
        binding.receiverTitle.setTypeface(null, Typeface.BOLD);

        mPriceCalculatorData = activity.getPriceCalculationData();


        // Loaded only when missing or empty. An error is only logged, and doFinally dismisses the
        // wheel after success, error or cancellation by onPause.
        if (mPriceCalculatorData.getDocumentTypesList() == null ||
                mPriceCalculatorData.getDocumentTypesList().isEmpty()) {
            loadingWheel.show();
            documentTypesListDisposable = NetworkServiceV2_1.with(activity, SCREEN_NAME).api()
                    .getDocumentTypesList(new ListParams())
                    .compose(RxUtils.ui())
                    .doFinally(this::dismissInitLoadingWheel)
                    .subscribe(list -> mPriceCalculatorData.setDocumentTypesList(list), FragmentCalculatorSenderInfo::logDocumentTypesError);
        }

        if (mPriceCalculatorData.getLegalFormTypesList() == null ||
                mPriceCalculatorData.getLegalFormTypesList().isEmpty()) {
            loadingWheel.show();

            ListParams params = new ListParams();
            // Unlike the document types request, this one sets a limit of 100 on its ListParams.
            params.setLimit(100);
            legalFormTypesListDisposable = NetworkServiceV2_1.with(activity, SCREEN_NAME).api()
                    .getLegalFormTypesList(params)
                    .compose(RxUtils.ui())
                    .doFinally(this::dismissLegalFormLoadingWheel)
                    .subscribe(list -> mPriceCalculatorData.setLegalFormTypesList(list), FragmentCalculatorSenderInfo::logLegalFormTypesError);
        }

        // Tapping the whole row toggles the box, and the change listener below then stores the new
        // state.
        binding.proxy.clickableView.setOnClickListener(view -> {
            binding.proxy.checkBoxCompat.toggle();
        });

        binding.proxy.checkBoxCompat.setOnCheckedChangeListener(null);
        binding.proxy.checkBoxCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            activity.getPriceCalculationData().setSenderAuthorityNeeded(isChecked);
        });

        // Runs after the listener is attached. If it changes the box, the listener only writes the
        // same stored value back.
        binding.proxy.checkBoxCompat.setChecked(activity.getPriceCalculationData().isSenderAuthorityNeeded());

        // When the sender is filled in, shows a name and up to three rows built from its type. For
        // example, a legal entity shows `OPF "Name"`, the INN line, the KPP line only when a KPP
        // exists, and the contact with phone.
        if (mPriceCalculatorData != null && mPriceCalculatorData.isSenderInfoValid()) {
            binding.senderSecondField.setVisibility(View.VISIBLE);
            binding.senderName.setTypeface(null, Typeface.BOLD);
            binding.receiverName.setTypeface(null, Typeface.BOLD);
            String senderFirstRow;
            String senderSecondRow;
            String senderThirdRow;

            switch (mPriceCalculatorData.getSenderType()) {
                case PERSON:
                    senderName = mPriceCalculatorData.getSenderIndividualName();
                    senderFirstRow = PhoneHelper.formatPhone(mPriceCalculatorData.getSenderIndividualPhone());
                    senderSecondRow = mPriceCalculatorData.getSenderIndividualDocumentType();
                    senderThirdRow = String.format("%s %s",
                            mPriceCalculatorData.getSenderIndividualDocumentSeries(),
                            mPriceCalculatorData.getSenderIndividualDocumentNumber());
                    break;
                case LEGAL:
                    senderName = String.format("%s \"%s\"",
                            mPriceCalculatorData.getSenderEntityOrganizationOPF(),
                            mPriceCalculatorData.getSenderEntityOrganizationName());
                    senderFirstRow = getString(mPriceCalculatorData.getSenderInnLabelResource(),
                            mPriceCalculatorData.getSenderEntityInn());
                    // An empty or missing KPP leaves the second row null, which hides it below.
                    senderSecondRow = !TextUtils.isEmpty(mPriceCalculatorData.getSenderEntityKPP()) ?
                        getString(R.string.kpp_label, mPriceCalculatorData.getSenderEntityKPP()) : null;
                    senderThirdRow = String.format("%s %s",
                            mPriceCalculatorData.getSenderEntityContactPerson(),
                            PhoneHelper.formatPhone(mPriceCalculatorData.getSenderEntityContactPhone()));
                    break;
                case INDIVIDUAL_ENTREPRENEUR:
                    senderName = mPriceCalculatorData.getSenderEntityOrganizationName();
                    senderFirstRow = getString(mPriceCalculatorData.getSenderInnLabelResource(),
                            mPriceCalculatorData.getSenderEntityInn());
                    senderSecondRow = null;
                    senderThirdRow = String.format("%s %s",
                            mPriceCalculatorData.getSenderEntityContactPerson(),
                            PhoneHelper.formatPhone(mPriceCalculatorData.getSenderEntityContactPhone()));
                    break;
                // Any other type leaves the rows null and senderName as it was, so the views show
                // whatever name an earlier run set.
                default:
                    senderFirstRow = null;
                    senderSecondRow = null;
                    senderThirdRow = null;
                    break;
            }

            binding.senderName.setText(senderName);
            binding.senderFirstField.setText(senderFirstRow);
            binding.senderSecondField.setText(senderSecondRow);
            binding.senderSecondField.setVisibility(senderSecondRow != null ? View.VISIBLE : View.GONE);
            binding.senderThirdField.setText(senderThirdRow);

            // Marks the sender as filled, shows the summary and the edit icon, and hides the entry
            // field with INVISIBLE so it still takes up its space.
            isSenderClickable = false;
            binding.senderFieldsContainer.setVisibility(View.VISIBLE);
            binding.senderEdittext.setVisibility(View.INVISIBLE);
            binding.senderEditIcon.setVisibility(View.VISIBLE);
        }

        // Same layout as the sender block, except that the receiver's contact person is trimmed
        // before display.
        if (mPriceCalculatorData != null && mPriceCalculatorData.isReceiverInfoValid()) {
            binding.receiverSecondField.setVisibility(View.VISIBLE);
            String receiverFirstRow;
            String receiverSecondRow;
            String receiverThirdRow;

            switch (mPriceCalculatorData.getReceiverType()) {
                case PERSON:
                    receiverName = mPriceCalculatorData.getReceiverIndividualName();
                    receiverFirstRow = PhoneHelper.formatPhone(mPriceCalculatorData.getReceiverIndividualPhone());
                    receiverSecondRow = mPriceCalculatorData.getReceiverIndividualDocumentType();
                    receiverThirdRow = String.format("%s %s",
                            mPriceCalculatorData.getReceiverIndividualDocumentSeries(),
                            mPriceCalculatorData.getReceiverIndividualDocumentNumber());
                    break;
                case LEGAL:
                    receiverName = String.format("%s \"%s\"",
                            mPriceCalculatorData.getReceiverEntityOrganizationOPF(),
                            mPriceCalculatorData.getReceiverEntityOrganizationName());
                    receiverFirstRow = getString(mPriceCalculatorData.getReceiverInnLabelResource(),
                            mPriceCalculatorData.getReceiverEntityInn());
                    receiverSecondRow = !TextUtils.isEmpty(mPriceCalculatorData.getReceiverEntityKPP()) ?
                            getString(R.string.kpp_label, mPriceCalculatorData.getReceiverEntityKPP()) : null;
                    receiverThirdRow = String.format("%s %s",
                            mPriceCalculatorData.getReceiverEntityContactPerson().trim(),
                            PhoneHelper.formatPhone(mPriceCalculatorData.getReceiverEntityContactPhone()));
                    break;
                case INDIVIDUAL_ENTREPRENEUR:
                    receiverName = mPriceCalculatorData.getReceiverEntityOrganizationName();
                    receiverFirstRow = getString(mPriceCalculatorData.getReceiverInnLabelResource(),
                            mPriceCalculatorData.getReceiverEntityInn());
                    receiverSecondRow = null;
                    receiverThirdRow = String.format("%s %s",
                            mPriceCalculatorData.getReceiverEntityContactPerson().trim(),
                            PhoneHelper.formatPhone(mPriceCalculatorData.getReceiverEntityContactPhone()));
                    break;
                case DEFAULT:
                    // receiverName is not set in this case, so after the fall-through the name
                    // view gets whatever receiverName already holds, null if no earlier run set
                    // it.
                    binding.receiverName.setText(mPriceCalculatorData.getReceiverIndividualName());
                    binding.receiverFirstField.setText(PhoneHelper.formatPhone(mPriceCalculatorData.getReceiverIndividualPhone()));
                    binding.receiverSecondField.setText(mPriceCalculatorData.getReceiverIndividualDocumentType());
                    binding.receiverThirdField.setText(String.format("%s %s",
                            mPriceCalculatorData.getReceiverIndividualDocumentSeries(),
                            mPriceCalculatorData.getReceiverIndividualDocumentNumber()));
                    // falls through; the texts set above are replaced below
                default:
                    receiverFirstRow = null;
                    receiverSecondRow = null;
                    receiverThirdRow = null;
                    break;
            }

            binding.receiverName.setText(receiverName);
            binding.receiverFirstField.setText(receiverFirstRow);
            binding.receiverSecondField.setText(receiverSecondRow);
            binding.receiverSecondField.setVisibility(receiverSecondRow != null ? View.VISIBLE : View.GONE);
            binding.receiverThirdField.setText(receiverThirdRow);

            isReceiverClickable = false;
            binding.receiverFieldsContainer.setVisibility(View.VISIBLE);
            binding.receiverEdittext.setVisibility(View.INVISIBLE);
            binding.receiverEditIcon.setVisibility(View.VISIBLE);
        }

        // Has to run after both sender and receiver blocks, since it reads the two clickable flags
        // they set.
        setContinueButtonActive();

        // The side's container and its edit icon start the same flow.
        binding.senderClickableContainer.setOnClickListener(v -> getSenderData());
        binding.receiverClickableContainer.setOnClickListener(v -> getReceiverData());
        binding.senderEditIcon.setOnClickListener(v -> getSenderData());
        binding.receiverEditIcon.setOnClickListener(v -> getReceiverData());
    }

    public void getSenderData() {
        // Resetting isEditable makes getCounterAgentHistory take the history or dialog path rather
        // than the edit path.
        isEditable = false;
        getCounterAgentHistory(CounterAgentActivity.ChooseType.SENDER);
    }

    public void getReceiverData() {
        isEditable = false;
        getCounterAgentHistory(CounterAgentActivity.ChooseType.RECEIVER);
    }

    /**
     * Offers three counterparty types, and each choice opens CounterAgentActivity for that type on
     * the chosen side.
     */
    private void openDialogNewCounterAgent(final CounterAgentActivity.ChooseType chooseType) {
        new DialogNewCounterAgent(getContext(), new DialogNewCounterAgent.OnDialogNewCounterAgentClick() {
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
     * Always passes editable as true, unlike the other launchers, which pass the isEditable field.
     */
    private void startCounterAgentData(String action, CounterAgentActivity.ChooseType chooseType) {
        activity.startActivityForResult(new Intent(getContext(), CounterAgentActivity.class)
                .setAction(action)
                .putExtra("counter_agent_data_is_editable", true)
                .putExtra("counter_agent_price_calculation_data", activity.getPriceCalculationData())
                .putExtra("counter_agent_is_sender", chooseType), 9530);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PriceCalculationActivity; any other host throws ClassCastException
        // here.
        activity = (PriceCalculationActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment framework adds the returned
        // root. A new loading wheel is made for each view.
        binding = DataBindingUtil.inflate(inflater, R.layout.step_2_main, container, false, null);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        if (compositeDisposable != null) {
            // Clearing cancels a pending history request and dismisses its wheel through
            // doOnDispose, while leaving the composite usable.
            compositeDisposable.clear();
        }
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Only the two lookup requests are cancelled on pause; their wheel-dismiss hooks still
        // run, and onResume reruns initView, which fetches them again when data is still missing.
        lookupsCancelled = true;
        if (documentTypesListDisposable != null) {
            documentTypesListDisposable.dispose();
        }
        if (legalFormTypesListDisposable != null) {
            legalFormTypesListDisposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh composite for each view, created before dataReady so a tap can add the history
        // request to it.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        // Logs the step-opened analytics event and the screen event each time the view is created.
        FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.CALC_STEP2_OPENED.getEventName(), null);
        screenEventTracker.sendScreenEvent(getContext(), SCREEN_NAME);
        activity = (PriceCalculationActivity) getActivity();
        activity.getPriceCalculationData();
        lookupsCancelled = false;
        // Builds the view for the first time; later rebuilds come from onResume after a pause.
        dataReady(true);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        helpers.ActivityHelper.hideKeyboard(activity);
    }

    @Override
    public void updateInsurancePrice() {

    }

    @Override
    public void updateList() {

    }

    @Override
    public void notifyPriceChange() {

    }

    /**
     * INVISIBLE hides the content but keeps its layout space, so notifyRetrySuccess can show it
     * again without a layout shift.
     */
    @Override
    public void notifyServerError() {
        binding.contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void notifyRetrySuccess() {
        binding.contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds only if onPause cancelled the lookups. initView then starts again any lookup whose
     * data is still missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lookupsCancelled) {
            lookupsCancelled = false;
            initView();
        }
    }

    @Override
    public void onFragmentShow(Activity activity) {
        helpers.ActivityHelper.hideKeyboard(activity);
    }

    /**
     * The status flag is ignored; every call rebuilds the view.
     */
    @Override
    public void dataReady(boolean status) {
        initView();
    }

    /**
     * Enabling happens only when both sides are filled, and the button is never disabled here; the
     * click listener is attached only then, because setOnClickListener also makes the button
     * clickable.
     */
    private void setContinueButtonActive() {
        // Passes only when both clickable flags were cleared by initView. It then copies both
        // counterparts into the activity's data before wiring the click.
        if (isCounterAgentDataCorrect()) {
            binding.continueButton.setEnabled(true);

            final CounterPart senderCounterPart =
                    mPriceCalculatorData.getCounterPart(CounterAgentActivity.ChooseType.SENDER);
            final CounterPart receiverCounterPart =
                    mPriceCalculatorData.getCounterPart(CounterAgentActivity.ChooseType.RECEIVER);

            activity.getPriceCalculationData().setCounterPartSender(senderCounterPart);
            activity.getPriceCalculationData().setCounterPartReceiver(receiverCounterPart);

            // Hides the keyboard, then asks the activity to move on to the payment step.
            binding.continueButton.setOnClickListener(v -> {
                helpers.ActivityHelper.hideKeyboard(getActivity());
                        activity.selectPaymentInfo();
                    });
        }
    }

    /**
     * Both sides count as filled only after initView has found valid info for each.
     */
    private boolean isCounterAgentDataCorrect() {
        return !isSenderClickable && !isReceiverClickable;
    }

    /**
     * Called from doFinally of the document types request, so it runs on success, error or
     * cancellation.
     */
    void dismissInitLoadingWheel() {
        loadingWheel.dismiss();
    }

    /**
     * Same role for the legal form types request.
     */
    void dismissLegalFormLoadingWheel() {
        loadingWheel.dismiss();
    }

    /**
     * e.getMessage() may be null, and Log.d rejects a null message, so it is passed as text.
     */
    public static void logDocumentTypesError(Throwable e) {
        Log.d("Logs.counter_agent", String.valueOf(e.getMessage()));
    }

    /**
     * Same handling as logDocumentTypesError, but for the legal form types request, and visible
     * only inside the package.
     */
    static void logLegalFormTypesError(Throwable e) {
        Log.d("Logs.counter_agent", String.valueOf(e.getMessage()));
    }
}
