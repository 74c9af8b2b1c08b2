/*
 * Hosts the fragments for choosing one counterparty role of a cargo. It returns RESULT_OK with
 * calculator data holding that counterparty, or RESULT_CANCELED when back is pressed on the first
 * screen. The intent action picks the first fragment: the history list by default, otherwise a
 * form or an INN search container. After that the fragments' callbacks drive the flow. A history
 * pick copies the entry into the data and finishes. A history edit, a search result or the
 * new-counterparty dialog pushes a form onto the back stack, and each form's continue finishes
 * with the data it hands back. priceCalculatorData and chooseType are read once in onCreate and
 * shared by these steps, and chooseType decides which slots of the data get written.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.joda.time.format.DateTimeFormat;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ActivityCounterAgentBinding;
import ru.qualalio.android.dialog.DialogNewCounterAgent;
import ru.qualalio.android.fragment.FragmentCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentEntityCounterAgent;
import ru.qualalio.android.fragment.FragmentEntityCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentIndividualCounterAgent;
import ru.qualalio.android.fragment.FragmentIndividualEntrepreneurCounterAgent;
import ru.qualalio.android.fragment.FragmentIndividualEntrepreneurCounterAgentContainer;
import ru.qualalio.android.helper.OnCreateToolbarListener;
import ru.qualalio.android.network.model2.response.ContactPerson;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.CounterPartHistoryResponse;
import ru.qualalio.android.network.model2.response.IndividualEnterpreneur;
import ru.qualalio.android.network.model2.response.Legal;
import ru.qualalio.android.network.model2.response.Person;

/**
 * Picks or enters one counterparty of a cargo (sender, receiver, third person, ...): from the
 * user's history, by INN for companies and entrepreneurs, or by hand. The calculator data with the
 * counterparty goes back under "counter_agent_price_calculation_data".
 */
public class CounterAgentActivity extends AppCompatActivity implements
        OnCreateToolbarListener,
        FragmentCounterAgentContainer.OnNewCounterAgentClickListener,
        FragmentEntityCounterAgentContainer.OnCounterAgentChoosenListener,
        FragmentIndividualEntrepreneurCounterAgentContainer.OnCounterAgentIndividualEntrepreneurChosenListener,
        FragmentEntityCounterAgent.OnContinueEntityListener,
        FragmentIndividualCounterAgent.OnContinueIndividualListener,
        FragmentIndividualEntrepreneurCounterAgent.OnContinueIndividualEntrepreneurListener {

    public static final String ACTION_LIST = "action_list_counter_agent";
    public static final String ACTION_INDIVIDUAL = "action_individual";
    public static final String ACTION_ENTITY = "action_enity";
    public static final String ACTION_INDIVIDUAL_ENTREPRENEUR = "action_individual_entrepreneur";
    public static final String LIST_COUNTER_AGENT = "list_counter_agent";
    public static final String IS_EDITABLE = "counter_agent_data_is_editable";
    public static final String PRICE_CALCULATION_DATA = "counter_agent_price_calculation_data";
    /**
     * Despite the key's text, the extra holds a ChooseType value and is read with
     * getSerializableExtra.
     */
    public static final String CHOOSE_TYPE = "counter_agent_is_sender";

    /**
     * Which counterparty of the cargo is being chosen.
     */
    public enum ChooseType {
        /**
         * Only SENDER and RECEIVER have slots of their own in setEntityInn and applyHistory; every
         * other value writes the third payer's fields, and the toolbar titles only THIRD_PERSON
         * and FILLER alike.
         */
        SENDER,
        RECEIVER,
        AUTHOR,
        PAYER,
        THIRD_PERSON,
        FILLER
    }

    private ActivityCounterAgentBinding binding;
    private PriceCalculatorData priceCalculatorData;
    private ChooseType chooseType;
    /**
     * Read from the intent, false when absent; together with where a form is opened from, it
     * decides whether openForm shows the form or the search.
     */
    private boolean isEditable;
    private DialogNewCounterAgent dialogNewCounterAgent;

    public static Intent createIntent(Context context, PriceCalculatorData priceCalculatorData, ChooseType chooseType, String action) {
        // Builds the intent only; the caller starts it for a result, with editing always allowed.
        return new Intent(context, CounterAgentActivity.class)
                .setAction(action)
                .putExtra(IS_EDITABLE, true)
                .putExtra(PRICE_CALCULATION_DATA, priceCalculatorData)
                .putExtra(CHOOSE_TYPE, chooseType);
    }

    public static void onBackClick(CounterAgentActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_counter_agent);
        binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        binding.loadingLayout.setVisibility(View.GONE);

        Intent intent = getIntent();
        priceCalculatorData = intent.getParcelableExtra(PRICE_CALCULATION_DATA);
        chooseType = (ChooseType) intent.getSerializableExtra(CHOOSE_TYPE);
        isEditable = intent.getBooleanExtra(IS_EDITABLE, false);

        // After recreation the fragment manager restores the shown fragments itself, so a first
        // fragment is added only on first creation; the fields above are re-read from the intent
        // every time.
        if (savedInstanceState == null) {
            // A missing action means the history list, which reads its entries from the
            // LIST_COUNTER_AGENT extra.
            String action = intent.getAction() != null ? intent.getAction() : ACTION_LIST;
            if (ACTION_LIST.equals(action)) {
                ArrayList<CounterPartHistoryResponse> list = intent.getParcelableArrayListExtra(LIST_COUNTER_AGENT);
                // The first fragment is not put on the back stack, so back on it cancels the
                // screen.
                showFragment(FragmentCounterAgentContainer.newInstance(chooseType, list), false);
            } else {
                // Passing fromList as false lets isEditable decide between the bare form and the
                // INN search.
                openForm(action, false);
            }
        }
    }

    @Override
    public void onPause() {
        if (dialogNewCounterAgent != null) {
            dialogNewCounterAgent.dismissDialog();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first pops forms or searches pushed over the first fragment; only at the first
        // fragment does it cancel with no data.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Forms show the host's toolbar with its back button and title; the search screens bring
     * their own.
     */
    @Override
    public void onCreateToolbar(boolean isFullScreen, boolean showHomeButton, String title) {
        binding.appbarLayout.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's place in the layout while hiding it.
        binding.backButton.setVisibility(showHomeButton ? View.VISIBLE : View.INVISIBLE);
        binding.searchView.setVisibility(View.GONE);
        binding.searchViewButton.setVisibility(View.GONE);
        // With no title from the fragment, the role's string from getChooseTypeTitle is shown.
        binding.toolbarTitleTextView.setText(title != null ? title : getString(getChooseTypeTitle()));
    }

    @Override
    public void onNewCounterPartClick() {
        // The reference is replaced by each new dialog so onPause can dismiss the latest one.
        dialogNewCounterAgent = new DialogNewCounterAgent(this, new DialogNewCounterAgent.OnDialogNewCounterAgentClick() {
            @Override
            public void onIndividualClick() {
                // From the list, fromList is true: the form is pushed onto the back stack, and
                // companies and entrepreneurs get the INN search instead.
                openForm(ACTION_INDIVIDUAL, true);
            }

            @Override
            public void onEntityClick() {
                openForm(ACTION_ENTITY, true);
            }

            @Override
            public void onIndividualEntrepreneurClick() {
                openForm(ACTION_INDIVIDUAL_ENTREPRENEUR, true);
            }
        });
    }

    @Override
    public void onCounterPartHistoryClick(CounterPartHistoryResponse counterPartHistoryResponse) {
        // The entry is copied into the shared data before finishing, so the result carries it in
        // the chosen role's slot.
        applyHistory(counterPartHistoryResponse);
        setResultAndFinish(priceCalculatorData);
    }

    @Override
    public void onCounterPartHistoryEdit(CounterPartHistoryResponse counterPartHistoryResponse) {
        applyHistory(counterPartHistoryResponse);
        // The form follows which part of the entry is set: a person first, then a company,
        // otherwise an entrepreneur. The data changed by applyHistory stays changed even if the
        // user backs out of the form.
        if (counterPartHistoryResponse.getPerson() != null) {
            showFragment(FragmentIndividualCounterAgent.newInstance(priceCalculatorData, chooseType), true);
        } else if (counterPartHistoryResponse.getLegal() != null) {
            // History edits always open with the RU country and no search result, relying on the
            // data just filled in.
            showFragment(FragmentEntityCounterAgent.newInstance(priceCalculatorData, chooseType, null, PriceCalculatorData.EntityCountry.RU), true);
        } else {
            showFragment(FragmentIndividualEntrepreneurCounterAgent.newInstance(priceCalculatorData, chooseType, null, PriceCalculatorData.EntityCountry.RU), true);
        }
    }

    @Override
    public void onCreateNewEntityCounterAgent(String inn, PriceCalculatorData.EntityCountry country) {
        // The INN goes into the role's slot first, so the data handed to the new form already
        // holds it.
        setEntityInn(inn);
        showFragment(FragmentEntityCounterAgent.newInstance(priceCalculatorData, chooseType, null, country), true);
    }

    @Override
    public void onEditEntityCounterAgent(CounterPart counterPart, PriceCalculatorData.EntityCountry country) {
        // An existing counterpart found by the search goes to the form as it is; the data field is
        // not changed here.
        showFragment(FragmentEntityCounterAgent.newInstance(priceCalculatorData, chooseType, counterPart, country), true);
    }

    @Override
    public void onCreateNewIndividualEntrepreneurCounterAgent(String searchKey, PriceCalculatorData.EntityCountry country) {
        // The entrepreneur's search key is stored through the same role-based INN setter as a
        // company's INN.
        setEntityInn(searchKey);
        showFragment(FragmentIndividualEntrepreneurCounterAgent.newInstance(priceCalculatorData, chooseType, null, country), true);
    }

    @Override
    public void onEditIndividualEntrepreneurCounterAgent(CounterPart counterAgent, PriceCalculatorData.EntityCountry country) {
        showFragment(FragmentIndividualEntrepreneurCounterAgent.newInstance(priceCalculatorData, chooseType, counterAgent, country), true);
    }

    @Override
    public void onContinueEntity(PriceCalculatorData priceCalculatorData) {
        // Each form's continue returns the data object the form passes in, not this activity's
        // field.
        setResultAndFinish(priceCalculatorData);
    }

    @Override
    public void onContinueIndividual(PriceCalculatorData priceCalculatorData) {
        setResultAndFinish(priceCalculatorData);
    }

    @Override
    public void onContinueIndividualEntrepreneur(PriceCalculatorData priceCalculatorData) {
        setResultAndFinish(priceCalculatorData);
    }

    /**
     * Editing keeps the entered data and opens the form itself; a new company or entrepreneur is
     * first looked up by its INN.
     */
    private void openForm(String action, boolean fromList) {
        // For example, ChooseAuthorActivity's action_enity with the editable flag and fromList
        // false gives edit true, so the company form opens at once. The list dialog's company
        // choice has fromList true, gives edit false and pushes the INN search container.
        boolean edit = isEditable && !fromList;
        switch (action) {
            case ACTION_ENTITY:
                showFragment(edit
                        ? FragmentEntityCounterAgent.newInstance(priceCalculatorData, chooseType, null, PriceCalculatorData.EntityCountry.RU)
                        : new FragmentEntityCounterAgentContainer(), fromList);
                break;
            case ACTION_INDIVIDUAL_ENTREPRENEUR:
                showFragment(edit
                        ? FragmentIndividualEntrepreneurCounterAgent.newInstance(priceCalculatorData, chooseType, null, PriceCalculatorData.EntityCountry.RU)
                        : new FragmentIndividualEntrepreneurCounterAgentContainer(), fromList);
                break;
            // ACTION_INDIVIDUAL and any unknown action open the person form, whatever edit is,
            // since a person has no search step.
            default:
                showFragment(FragmentIndividualCounterAgent.newInstance(priceCalculatorData, chooseType), fromList);
                break;
        }
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        // replace removes whatever fragment the container holds before adding the new one.
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(binding.counterAgentContainer.getId(), fragment);
        if (addToBackStack) {
            // Only pushed fragments can be popped by onBackPressed; the unnamed entry is popped
            // one at a time.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    private void setResultAndFinish(PriceCalculatorData priceCalculatorData) {
        Intent data = new Intent();
        data.putExtra(PRICE_CALCULATION_DATA, priceCalculatorData);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private int getChooseTypeTitle() {
        // THIRD_PERSON, FILLER and any other role fall back to the third person's title.
        switch (chooseType) {
            case SENDER:
                return R.string.sender;
            case RECEIVER:
                return R.string.receiver;
            case AUTHOR:
                return R.string.author;
            case PAYER:
                return R.string.payer;
            default:
                return R.string.third_person;
        }
    }

    private void setEntityInn(String inn) {
        // Every role other than sender and receiver, AUTHOR and PAYER included, stores the INN as
        // the third payer's.
        switch (chooseType) {
            case SENDER:
                priceCalculatorData.setSenderEntityInn(inn);
                break;
            case RECEIVER:
                priceCalculatorData.setReceiverEntityInn(inn);
                break;
            default:
                priceCalculatorData.setThirdPayerEntityInn(inn);
                break;
        }
    }

    /**
     * Puts a counterparty from the history into the calculator data, in the place of the
     * counterparty being chosen; sender and receiver have their own places, every other role uses
     * the third person's.
     */
    private void applyHistory(CounterPartHistoryResponse history) {
        Person person = history.getPerson();
        Legal legal = history.getLegal();
        IndividualEnterpreneur entrepreneur = history.getIndividualEnterpreneur();
        if (person != null) {
            // Parts are joined last, first, middle, with blank parts skipped: ("X", "  ", "Y")
            // becomes "X Y".
            String name = joinWords(person.getLastName(), person.getFirstName(), person.getMiddleName());
            String documentType = null;
            String series = null;
            String number = null;
            Long date = null;
            // Without a document, type, series, number and date all stay null and are written as
            // null below, except the date rules that follow.
            if (person.getDocumentResponse() != null) {
                series = person.getDocumentResponse().getSeries();
                number = person.getDocumentResponse().getNumber();
                if (person.getDocumentResponse().getDocumentTypeResponse() != null) {
                    documentType = person.getDocumentResponse().getDocumentTypeResponse().getName();
                }
                String issuedDate = person.getDocumentResponse().getIssuedDate();
                // Only the first ten characters are parsed as yyyy-MM-dd, so any time after the
                // date is dropped and shorter strings leave the date null. Joda's parseMillis
                // gives midnight in the default time zone and throws IllegalArgumentException on
                // text that does not match.
                if (issuedDate != null && issuedDate.length() >= 10) {
                    date = DateTimeFormat.forPattern("yyyy-MM-dd").parseMillis(issuedDate.substring(0, 10));
                }
            }
            switch (chooseType) {
                case SENDER:
                    priceCalculatorData.setSenderType(CounterAgentType.PERSON);
                    priceCalculatorData.setSenderIndividual(true);
                    priceCalculatorData.setSenderIndividualName(name);
                    priceCalculatorData.setSenderIndividualPhone(person.getPhoneNumber());
                    priceCalculatorData.setSenderIndividualEmail(person.getEmail());
                    priceCalculatorData.setSenderIndividualDocumentType(documentType);
                    priceCalculatorData.setSenderIndividualDocumentSeries(series);
                    priceCalculatorData.setSenderIndividualDocumentNumber(number);
                    // Sender and receiver keep their earlier document date when the entry has
                    // none.
                    if (date != null) {
                        priceCalculatorData.setSenderIndividualDocumentDate(date);
                    }
                    break;
                case RECEIVER:
                    priceCalculatorData.setReceiverType(CounterAgentType.PERSON);
                    priceCalculatorData.setReceiverIndividual(true);
                    priceCalculatorData.setReceiverIndividualName(name);
                    priceCalculatorData.setReceiverIndividualPhone(person.getPhoneNumber());
                    priceCalculatorData.setReceiverIndividualEmail(person.getEmail());
                    priceCalculatorData.setReceiverIndividualDocumentType(documentType);
                    priceCalculatorData.setReceiverIndividualDocumentSeries(series);
                    priceCalculatorData.setReceiverIndividualDocumentNumber(number);
                    if (date != null) {
                        priceCalculatorData.setReceiverIndividualDocumentDate(date);
                    }
                    break;
                default:
                    priceCalculatorData.setThirdPartType(CounterAgentType.PERSON);
                    priceCalculatorData.setThirdPayerIndividual(true);
                    priceCalculatorData.setThirdPayerIndividualName(name);
                    priceCalculatorData.setThirdPayerIndividualPhone(person.getPhoneNumber());
                    priceCalculatorData.setThirdPayerIndividualEmail(person.getEmail());
                    priceCalculatorData.setThirdPayerIndividualDocumentType(documentType);
                    priceCalculatorData.setThirdPayerIndividualDocumentSeries(series);
                    priceCalculatorData.setThirdPayerIndividualDocumentNumber(number);
                    // The third payer's date is passed even when it is null, unlike the sender's
                    // and receiver's.
                    priceCalculatorData.setThirdPayerIndividualDocumentDate(date);
                    break;
            }
        } else if (legal != null || entrepreneur != null) {
            // When both company and entrepreneur are set, the company wins; the entrepreneur is
            // used only when legal is null.
            CounterAgentType type = legal != null ? CounterAgentType.LEGAL : CounterAgentType.INDIVIDUAL_ENTREPRENEUR;
            String inn = legal != null ? legal.getInn() : entrepreneur.getInn();
            String organizationName = legal != null ? legal.getName() : entrepreneur.getName();
            // KPP and the legal form exist only for companies, so an entrepreneur writes null into
            // those slots and clears earlier values.
            String kpp = legal != null ? legal.getKpp() : null;
            String opf = legal != null && legal.getLegalFormType() != null ? legal.getLegalFormType().getShortName() : null;
            ContactPerson contact = legal != null ? legal.getContactPerson() : entrepreneur.getContactPerson();
            // A contact is joined first name before last name, the opposite order to a person's
            // name; with no contact, name, phone and email are all written as null.
            String contactName = contact != null ? joinWords(contact.getFirstName(), contact.getLastName()) : null;
            String contactPhone = contact != null ? contact.getPhoneNumber() : null;
            String contactEmail = contact != null ? contact.getEmail() : null;
            switch (chooseType) {
                case SENDER:
                    priceCalculatorData.setSenderType(type);
                    priceCalculatorData.setSenderIndividual(false);
                    priceCalculatorData.setSenderEntityInn(inn);
                    priceCalculatorData.setSenderEntityKPP(kpp);
                    priceCalculatorData.setSenderEntityOrganizationOPF(opf);
                    priceCalculatorData.setSenderEntityOrganizationName(organizationName);
                    priceCalculatorData.setSenderEntityContactPerson(contactName);
                    priceCalculatorData.setSenderEntityContactPhone(contactPhone);
                    priceCalculatorData.setSenderEntityEmail(contactEmail);
                    break;
                case RECEIVER:
                    priceCalculatorData.setReceiverType(type);
                    priceCalculatorData.setReceiverIndividual(false);
                    priceCalculatorData.setReceiverEntityInn(inn);
                    priceCalculatorData.setReceiverEntityKPP(kpp);
                    priceCalculatorData.setReceiverEntityOrganizationOPF(opf);
                    priceCalculatorData.setReceiverEntityOrganizationName(organizationName);
                    priceCalculatorData.setReceiverEntityContactPerson(contactName);
                    priceCalculatorData.setReceiverEntityContactPhone(contactPhone);
                    priceCalculatorData.setReceiverEntityEmail(contactEmail);
                    break;
                default:
                    priceCalculatorData.setThirdPartType(type);
                    priceCalculatorData.setThirdPayerIndividual(false);
                    priceCalculatorData.setThirdPayerEntityInn(inn);
                    priceCalculatorData.setThirdPayerEntityKpp(kpp);
                    priceCalculatorData.setThirdEntityOrganizationOPF(opf);
                    priceCalculatorData.setThirdPayerEntityOrganizationName(organizationName);
                    priceCalculatorData.setThirdPayerEntityContactPerson(contactName);
                    priceCalculatorData.setThirdPayerEntityContactPhone(contactPhone);
                    priceCalculatorData.setThirdPayerEntityEmail(contactEmail);
                    break;
            }
        }
    }

    /**
     * Trims each word and joins the non-blank ones with single spaces; with all words null or
     * blank it returns an empty string, never null.
     */
    private static String joinWords(String... words) {
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            if (word != null && !word.trim().isEmpty()) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(word.trim());
            }
        }
        return builder.toString();
    }
}
