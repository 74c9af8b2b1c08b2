/*
 * Shows a chooser of counterparties the user has used before, with a "new" entry and a search
 * field that narrows the list as the user types. The host activity must implement both listener
 * interfaces: onAttach casts the context to each one and fails at once if either is missing. Every
 * pick, edit or "new" click is forwarded to the host. onCreateView reads back the arguments built
 * by newInstance, and the choose type decides the hints, the "new" label and whether search is
 * wired at all. Each text change goes through the watcher to findCoincidences, which gives the
 * adapter the matching part of the history.
 */
package ru.qualalio.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cells.StringConcat;

import watcher.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.CounterPartHistoryAdapter;
import ru.qualalio.android.databinding.FragmentCounterAgentContainerBinding;
import ru.qualalio.android.helper.OnCreateToolbarListener;
import ru.qualalio.android.helper.PhoneHelper;
import ru.qualalio.android.network.model2.response.ContactPerson;
import ru.qualalio.android.network.model2.response.CounterPartHistoryResponse;
import ru.qualalio.android.network.model2.response.IndividualEnterpreneur;
import ru.qualalio.android.network.model2.response.Legal;
import ru.qualalio.android.network.model2.response.Person;

public class FragmentCounterAgentContainer extends BaseFragment {

    /**
     * Created in onCreateView; every view access goes through it, so methods that touch the UI
     * assume onCreateView has already run.
     */
    private FragmentCounterAgentContainerBinding mBinding;
    private OnCreateToolbarListener mCreateToolbarListener;
    private OnNewCounterAgentClickListener mCallback;
    /**
     * The history passed in the arguments; it is null when the arguments lack it. findCoincidences
     * reads it but never modifies it.
     */
    private List<CounterPartHistoryResponse> mCounterPartHistoryList;
    /**
     * Stays null when the history is null or empty, because setUpRecyclerView then creates no
     * adapter.
     */
    private CounterPartHistoryAdapter mAdapter;
    private CounterAgentActivity.ChooseType mChooseType;

    /**
     * Shows the close icon while the field has text and the magnify icon when it is empty,
     * re-tints the button and refilters. The button's click clears the field, which fires this
     * watcher again with empty text and so restores the full list and the magnify icon.
     */
    private final TextWatcher searchViewWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(final Editable editable) {
            final String text = editable.toString();

            if (text.length() > 0) {
                mBinding.menuToolbarButton.setImageResource(R.drawable.zzz_close);
            } else {
                mBinding.menuToolbarButton.setImageResource(R.drawable.zzz_magnify);
            }

            mBinding.menuToolbarButton.setColorFilter(getResources().getColor(R.color.colorAccent));
            findCoincidences(text);
        }
    };

    /**
     * Stores the choose type under "counter_agent_is_sender" and the history under
     * "list_counter_agent"; onCreateView reads the same keys, so both places must change together.
     */
    public static FragmentCounterAgentContainer newInstance(CounterAgentActivity.ChooseType chooseType, ArrayList<CounterPartHistoryResponse> list) {
        FragmentCounterAgentContainer fragment = new FragmentCounterAgentContainer();

        Bundle bundle = new Bundle();
        bundle.putSerializable("counter_agent_is_sender", chooseType);
        bundle.putParcelableArrayList("list_counter_agent", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OnNewCounterAgentClickListener {
        void onNewCounterPartClick();

        void onCounterPartHistoryClick(CounterPartHistoryResponse counterPartHistoryResponse);

        void onCounterPartHistoryEdit(CounterPartHistoryResponse counterPartHistoryResponse);
    }

    @Override
    public String getFireBaseScreenName() {
        return null;
    }

    /**
     * Both casts happen here, so a host missing either interface fails at attach time with a
     * message naming that interface, instead of at the first click or toolbar call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCallback = (OnNewCounterAgentClickListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString() + " must implement " + OnNewCounterAgentClickListener.class.getSimpleName());
        }

        try {
            mCreateToolbarListener = (OnCreateToolbarListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString() + " must implement OnCreateToolbarListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCreateToolbarListener.onCreateToolbar(false, false, null);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_counter_agent_container, container, false, null);

        // Without arguments, mChooseType and the history both stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChooseType = (CounterAgentActivity.ChooseType) bundle.getSerializable("counter_agent_is_sender");
            mCounterPartHistoryList = bundle.getParcelableArrayList("list_counter_agent");
        }

        // setUpToolbar runs first and wires search. For RECEIVER, PAYER and FILLER,
        // setUpNewCounterAgent then sets the same hint a second time.
        setUpToolbar();
        setUpNewCounterAgent();
        setUpRecyclerView();

        return mBinding.getRoot();
    }

    private void setUpRecyclerView() {
        // With no history, nothing is attached to the RecyclerView and mAdapter stays null. The
        // search watcher still runs, and findCoincidences then relies on its NullPointerException
        // catch.
        if (mCounterPartHistoryList != null && mCounterPartHistoryList.size() > 0) {
            mAdapter = new CounterPartHistoryAdapter(getContext(), new CounterPartHistoryAdapter.CounterPartHistoryClickListener() {
                @Override
                public void onCounterPartHistoryClick(CounterPartHistoryResponse counterPartHistoryResponse) { // выбор параметров
                    mCallback.onCounterPartHistoryClick(counterPartHistoryResponse);
                }

                @Override
                public void onCounterPartHistoryEdit(CounterPartHistoryResponse counterPartHistoryResponse) { // редактирование
                    mCallback.onCounterPartHistoryEdit(counterPartHistoryResponse);
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mBinding.recyclerView.setLayoutManager(linearLayoutManager);
            mBinding.recyclerView.setHasFixedSize(true);

            // The first load passes no query text, while findCoincidences passes the typed text
            // along with each filtered list.
            mAdapter.setData(mCounterPartHistoryList, null);
            mBinding.recyclerView.setAdapter(mAdapter);
        }
    }

    private void setUpNewCounterAgent() {
        mBinding.newCardView.setOnClickListener(this::handleNewCounter);

        // SENDER and THIRD_PERSON have no case here, so the "new" label keeps the layout's text.
        // The hint comes only from setUpToolbar for SENDER and is not set for THIRD_PERSON.
        switch (mChooseType) {
            case RECEIVER:
                mBinding.newCounterText.setText(R.string.new_receiver);
                mBinding.searchView.setHint(R.string.choose_receiver);
                break;

            case PAYER:
                mBinding.newCounterText.setText(R.string.new_payer);
                mBinding.searchView.setHint(R.string.choose_payer);
                break;

            case FILLER:
                mBinding.newCounterText.setText(R.string.new_filler);
                mBinding.searchView.setHint(R.string.choose_filler);
                break;
        }
    }

    private void setUpToolbar() {
        mBinding.backButton.setOnClickListener(this::handleBackPressed);

        // THIRD_PERSON returns before the watcher, icon and clear listener are set, so for that
        // type typing filters nothing; onResume skips the same type.
        switch (mChooseType) {
            case SENDER:
                mBinding.searchView.setHint(R.string.choose_sender);
                break;

            case RECEIVER:
                mBinding.searchView.setHint(R.string.choose_receiver);
                break;

            case PAYER:
                mBinding.searchView.setHint(R.string.choose_payer);
                break;

            case FILLER:
                mBinding.searchView.setHint(R.string.choose_filler);
                break;

            case THIRD_PERSON:
                return;
        }

        mBinding.searchView.addTextChangedListener(searchViewWatcher);
        mBinding.menuToolbarButton.setImageResource(R.drawable.zzz_magnify);
        mBinding.menuToolbarButton.setColorFilter(getResources().getColor(R.color.colorAccent));
        mBinding.menuToolbarButton.setOnClickListener(this::clearSearch);
    }

    @Override
    public void onPause() {
        // The watcher is removed before the text is cleared, so the clearing neither runs the
        // filter nor swaps the icon; onResume attaches it again.
        mBinding.searchView.removeTextChangedListener(searchViewWatcher);
        mBinding.searchView.setText("");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps a single registration, because setUpToolbar has already
        // added this watcher by the first onResume.
        if (mChooseType != CounterAgentActivity.ChooseType.THIRD_PERSON) {
            mBinding.searchView.removeTextChangedListener(searchViewWatcher);
            mBinding.searchView.addTextChangedListener(searchViewWatcher);
        }
    }

    /**
     * The back, clear and new-counterparty clicks, for the shared click listeners.
     */
    public static void handleBackClick(FragmentCounterAgentContainer fragment, View view) {
        fragment.handleBackPressed(view);
    }

    public static void clearSearchText(FragmentCounterAgentContainer fragment, View view) {
        fragment.clearSearch(view);
    }

    public static void handleNewCounterClick(FragmentCounterAgentContainer fragment, View view) {
        fragment.handleNewCounter(view);
    }

    private void handleBackPressed(View view) {
        // getActivity() returns null once the fragment is detached, so a late click does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void clearSearch(View view) {
        // While the watcher is attached, this fires it with empty text, which refilters to the
        // full list.
        mBinding.searchView.setText("");
    }

    private void handleNewCounter(View view) {
        mCallback.onNewCounterPartClick();
    }

    /**
     * Builds the list for the adapter from the typed text. For two or more characters, each entry
     * is tested by case-sensitive prefix match on its first non-null part, in the order individual
     * entrepreneur, legal entity, person. The else-if chains add an entry at most once and keep
     * the history order. INN and KPP also match with the "ИНН " or "КПП " label in front: for INN
     * 1234, both "12" and "ИНН 12" match. Phones match either raw or as formatted by PhoneHelper.
     */
    private void findCoincidences(String text) {
        List<CounterPartHistoryResponse> temp = new ArrayList<>();

        if (text.length() < 2 || mCounterPartHistoryList == null || mCounterPartHistoryList.size() == 0) {
            // Here the history list itself, possibly null, goes to the adapter rather than a
            // filtered copy.
            temp = mCounterPartHistoryList; // вывод всего списка, если запрос короче двух символов или список пуст
        } else {
            for (CounterPartHistoryResponse counterPartHistoryResponse : mCounterPartHistoryList) { // поиск
                if (counterPartHistoryResponse.getIndividualEnterpreneur() != null) {
                    IndividualEnterpreneur individualEnterpreneur = counterPartHistoryResponse.getIndividualEnterpreneur();

                    if (individualEnterpreneur.getInn() != null && (individualEnterpreneur.getInn().startsWith(text) || StringConcat.builderWith("ИНН ").append(individualEnterpreneur.getInn()).toString().startsWith(text))) {
                        temp.add(counterPartHistoryResponse);
                    } else if (individualEnterpreneur.getName() != null && individualEnterpreneur.getName().startsWith(text)) {
                        temp.add(counterPartHistoryResponse);
                    } else if (individualEnterpreneur.getContactPerson() != null && individualEnterpreneur.getContactPerson().getFirstName() != null && individualEnterpreneur.getContactPerson().getFirstName().startsWith(text)) {
                        // For an individual entrepreneur the contact's first name is tested in
                        // this chain, so the block below checks only last name, phone and email.
                        temp.add(counterPartHistoryResponse);
                    } else if (individualEnterpreneur.getContactPerson() != null) {
                        ContactPerson contactPerson = individualEnterpreneur.getContactPerson();

                        if (contactPerson.getLastName() != null && contactPerson.getLastName().startsWith(text)) {
                            temp.add(counterPartHistoryResponse);
                        } else if (contactPerson.getPhoneNumber() != null && (PhoneHelper.formatPhone(contactPerson.getPhoneNumber()).startsWith(text) || contactPerson.getPhoneNumber().startsWith(text))) {
                            temp.add(counterPartHistoryResponse);
                        } else if (contactPerson.getEmail() != null && contactPerson.getEmail().startsWith(text)) {
                            temp.add(counterPartHistoryResponse);
                        }

                    }
                } else if (counterPartHistoryResponse.getLegal() != null) {
                    // Unlike the other kinds, a legal entity also matches on KPP, and its
                    // contact's first name is tested inside the contact block.
                    Legal legal = counterPartHistoryResponse.getLegal();

                    if (legal.getInn() != null && (legal.getInn().startsWith(text) || StringConcat.builderWith("ИНН ").append(legal.getInn()).toString().startsWith(text))) {
                        temp.add(counterPartHistoryResponse);
                    } else if (legal.getKpp() != null && (legal.getKpp().startsWith(text) || StringConcat.builderWith("КПП ").append(legal.getKpp()).toString().startsWith(text))) {
                        temp.add(counterPartHistoryResponse);
                    } else if (legal.getName() != null && legal.getName().startsWith(text)) {
                        temp.add(counterPartHistoryResponse);
                    } else if (legal.getContactPerson() != null) {
                        ContactPerson contactPerson = legal.getContactPerson();

                        if (contactPerson.getFirstName() != null && contactPerson.getFirstName().startsWith(text)) {
                            temp.add(counterPartHistoryResponse);
                        } else if (contactPerson.getLastName() != null && contactPerson.getLastName().startsWith(text)) {
                            temp.add(counterPartHistoryResponse);
                        } else if (contactPerson.getPhoneNumber() != null && (PhoneHelper.formatPhone(contactPerson.getPhoneNumber()).startsWith(text) || contactPerson.getPhoneNumber().startsWith(text))) {
                            temp.add(counterPartHistoryResponse);
                        } else if (contactPerson.getEmail() != null && contactPerson.getEmail().startsWith(text)) {
                            temp.add(counterPartHistoryResponse);
                        }
                    }
                } else if (counterPartHistoryResponse.getPerson() != null) {
                    // A person has no INN or KPP, so only names, phone and email are tried.
                    Person person = counterPartHistoryResponse.getPerson();

                    if (person.getFirstName() != null && person.getFirstName().startsWith(text)) {
                        temp.add(counterPartHistoryResponse);
                    } else if (person.getLastName() != null && person.getLastName().startsWith(text)) {
                        temp.add(counterPartHistoryResponse);
                    } else if (person.getPhoneNumber() != null && (PhoneHelper.formatPhone(person.getPhoneNumber()).startsWith(text) || person.getPhoneNumber().startsWith(text))) {
                        temp.add(counterPartHistoryResponse);
                    } else if (person.getEmail() != null && person.getEmail().startsWith(text)) {
                        temp.add(counterPartHistoryResponse);
                    }
                }

            }
        }

        // mAdapter is null when no history was given, so this call throws NullPointerException;
        // the catch prints it and the list shows nothing.
        try {
            mAdapter.setData(temp, text);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
