/*
 * Lets the user type a cargo code and pick a matching cargo from a list of cargos that can request
 * delivery. init, run from onCreateView, shows the loading layout and starts
 * loadAvailableLocalCargos. That method merges remote and database cargo codes, asks the status
 * endpoint about them in batches, and keeps only entries that allow delivery in models. Each edit
 * of the input picks a mask from the first character and filters models into the adapter. Tapping
 * a row, or a search completed by the service task callback, hands the code and the principal
 * argument to a host activity that implements SearchCargoListInterface.
 */
package ru.qualalio.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Unbinder;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.CargosAdapter;
import ru.qualalio.android.api.servicetasks.SearchCargosApiServiceTask;
import ru.qualalio.android.databinding.FragmentSearchCargoFromListBinding;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.CargoDataModel;
import ru.qualalio.android.enumType.SearchCargoPrincipal;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.EnglishToRussianKeyboardStringConverter;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.listeners.SearchCargoListInterface;
import ru.qualalio.android.network.model.request.CargoListRequest;
import ru.qualalio.android.network.model.request.CargoStatusRequest;
import ru.qualalio.android.network.model.response.CargoStatusResponse;
import ru.qualalio.android.network.service.NetworkService;
import ru.tinkoff.decoro.FormattedTextChangeListener;
import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher;
import ru.tinkoff.decoro.watchers.FormatWatcher;

import callbacks.SearchTaskCallback;

/**
 * Экран ввода кода груза с поиском по загруженному списку грузов
 */

public class FragmentSearchCargoFromList extends BaseFragment {
    /**
     * Returned by getFireBaseScreenName for BaseFragment.
     */
    private static final String FIREBASE_SCREEN_NAME = "request_delivery_cargo_list";

    /**
     * Sent as the count field of the cargo list request.
     */
    private static final int COUNT_CARGO_FOR_LOAD = 30;

    /**
     * Static, so it holds whatever the most recent newInstance call wrote, across all instances;
     * init copies it into the hint view.
     */
    private static String hintText = "";

    public Activity activity;

    private FragmentSearchCargoFromListBinding binding;
    public CargosAdapter adapter;

    public Unbinder unbinder;

    /**
     * Full set of delivery-eligible cargos; empty until loading succeeds, and while empty the
     * result list stays hidden even when text is typed.
     */
    public List<CargoDataModel> models = new ArrayList<>();
    /**
     * Every load subscription is added here so onDestroyView can dispose it.
     */
    public List<Disposable> disposables = new ArrayList<>();
    public String lastSearchString = "";
    private static final String SEARCH_CARGO_PRINCIPAL = "search_cargo_principal";

    /**
     * Starts as an empty, unterminated mask; beforeFormatting later changes or replaces it once
     * the first character is typed.
     */
    public MaskDescriptor maskDescriptor;
    public DescriptorFormatWatcher descriptorFormatWatcher;
    public SearchCargoListInterface cargoListInterface;



    public FragmentSearchCargoFromList() {
        maskDescriptor = MaskDescriptor.emptyMask();
        maskDescriptor.setTerminated(false);
        descriptorFormatWatcher = new DescriptorFormatWatcher(maskDescriptor);
    }

    private void setLoading(boolean isLoading) {
        binding.loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Raw cast of the database result so the local stream can flatten it; a result that is not a
     * List fails the stream through onError.
     */
    private static List castToList(Object o) throws Exception {
        return (List) o;
    }

    /**
     * The result goes into models through onCargosLoaded; any failure only hides the loading
     * layout and leaves models as it was.
     */
    private void loadAvailableLocalCargos() {
        // Remote cargo list between the two DateHelper dates, reduced to the cargo codes.
        Single<List<String>> remoteCargoCodes = NetworkService.with(getContext())
                .api()
                .getCargoListByTimeInterval2(new CargoListRequest(
                        DateHelper.getFiveYearsAgoFormatedDate(),
                        DateHelper.getCurrentFormatedDate(),
                        COUNT_CARGO_FOR_LOAD,
                        1, null, null, null, Boolean.FALSE))
                .toObservable()
                .flatMapIterable(response -> response.getCargos())
                .map(cargo -> cargo.getCode())
                .toList();

        // Emits the database list once and completes, so toList yields a single list of local
        // codes.
        Single<List<String>> localCargoCodes = Observable.create(emitter -> {
                    emitter.onNext(DatabaseHelper.get(getContext()).getAllSearchCargoModel(true));
                    emitter.onComplete();
                })
                .compose(RxUtils.uiObservable())
                .map(FragmentSearchCargoFromList::castToList)
                .flatMapIterable(FragmentSearchCargoFromList::flattenLocalCargos)
                .map(cargo -> ((CargoDataModel) cargo).getCargoModel().getCode())
                .toList();

        // Single.merge emits both code lists as each finishes, and they are flattened into one
        // stream; a code present in both sources is not deduplicated, so it is queried and listed
        // twice.
        this.disposables.add(Single.merge(remoteCargoCodes, localCargoCodes)
                .toObservable()
                .flatMapIterable(FragmentSearchCargoFromList::flattenCargos)
                // статусы запрашиваются пачками по шесть кодов
                .buffer(6)
                .flatMapSingle(list ->
                        NetworkService.with(activity).api().getCargoStatusByIds(
                                new CargoStatusRequest(list, Boolean.TRUE, Boolean.FALSE))
                                .map(response -> response.getCargos()))
                .flatMapIterable(FragmentSearchCargoFromList::flattenStatuses)
                .map(FragmentSearchCargoFromList::toCargoDataModel)
                .filter(FragmentSearchCargoFromList::canRequestDelivery)
                .toList()
                .compose(RxUtils.ui())
                .doOnError(throwable -> {
                    throwable.printStackTrace();
                    setLoading(false);
                })
                .subscribe(this::onCargosLoaded, throwable -> { }));
    }

    void onCargosLoaded(List<CargoDataModel> cargoModels) {
                    // Models are replaced, not appended, so each call to this method drops
                    // whatever an earlier call loaded.
                    models.clear();
                    models.addAll(cargoModels);
                    // The input only gets focus and the keyboard after a successful load.
                    setLoading(false);
                    prepareKeyboard();
    }

    /**
     * The three flatten helpers return their list unchanged so flatMapIterable can treat it as an
     * Iterable.
     */
    private static <T> Iterable<T> flattenCargos(List<T> cargos) throws Exception {
        return cargos;
    }

    private static <T> Iterable<T> flattenStatuses(List<T> statuses) throws Exception {
        return statuses;
    }

    private static <T> Iterable<T> flattenLocalCargos(List<T> cargos) throws Exception {
        return cargos;
    }

    /**
     * Serializes the status entry to JSON with Gson and parses it back through
     * CargoDataModel.fromModelString, so the JSON field names of both types must match.
     */
    private static CargoDataModel toCargoDataModel(CargoStatusResponse.CargoStatusResponseEntry cargoStatusResponseEntry) throws Exception {
        return CargoDataModel.fromModelString(new Gson().toJson(cargoStatusResponseEntry));
    }

    private static boolean canRequestDelivery(CargoDataModel cargoDataModel) throws Exception {
        // Only entries whose info model allows a delivery request pass the filter.
        return cargoDataModel.getCargoInfoModel().isCanRequestCargoDelivery();
    }

    // Делаем текстовое поле фокусным
    private void prepareKeyboard() {
        binding.cargoCodeInput.requestFocus();
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, as hideKeyboard does.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private void setVisibilityBody(boolean isVisibleBody) {
        // The hint text and the result list are shown alternately, never both.
        binding.needInputCargoIndexTv.setVisibility(isVisibleBody ? View.GONE : View.VISIBLE);
        binding.resultOfSearch.setVisibility(isVisibleBody ? View.VISIBLE : View.GONE);
    }


    private void updateList(CharSequence filterSequence) {
        // фильтруем по коду груза, введённый текст переводим в верхний регистр
        ArrayList<CargoDataModel> filteredList = new ArrayList<>();
        // Only the input is uppercased and contains is case-sensitive: with codes "AB12" and
        // "XAB9", input "ab" becomes "AB" and matches both, but a stored lowercase code would
        // never match.
        String filterText = filterSequence.toString().toUpperCase();

        for (CargoDataModel model : models) {
            if (model.getCargoModel().getCode().contains(filterText)) {
                filteredList.add(model);
            }
        }
        adapter.setModelsFirstPage(filteredList, false, filterText.toString());
        adapter.setFooterVisible(true);
    }

    private void hideKeyboard() {
        // Uses the window token of the content view, so it works whichever child currently has
        // focus.
        View focus = activity.findViewById(android.R.id.content);
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Stores the principal in the arguments, which onChooseCargoIndex reads back, and sets the
     * static hint before the fragment is created.
     */
    public static BaseFragment newInstance(SearchCargoPrincipal search_cargo_principal){
        Bundle arguments = new Bundle();
        arguments.putParcelable(SEARCH_CARGO_PRINCIPAL, search_cargo_principal);
        hintText(search_cargo_principal);
        final FragmentSearchCargoFromList fragmentSearchCargoFromList = new FragmentSearchCargoFromList();
        fragmentSearchCargoFromList.setArguments(arguments);
        return fragmentSearchCargoFromList;
    }


    private static void hintText(SearchCargoPrincipal search_cargo_principal) {
        // A principal other than PAY or DELIVERY leaves the hint from an earlier call unchanged.
        switch (search_cargo_principal) {
            case PAY:
                hintText = "Для оплаты заказа укажите код груза";
                break;
            case DELIVERY:
                hintText = "Для заказа доставки от склада " +
                        "\n до вашего адреса укажите код груза";
                break;
        }
    }

    /**
     * Receives the result of the search started in onSearchEditorAction; only the code of the
     * first returned cargo is used, and a null or empty result does nothing.
     */
    private final SearchTaskCallback<SearchCargosApiServiceTask, List<CargoDataModel>> searchCargoApiServiceTaskInterface =
            new SearchTaskCallback<SearchCargosApiServiceTask, List<CargoDataModel>>() {
                @Override
                public void onProgress(Bundle input) { }

                @Override
                public void onError(Bundle input, String errorMessage) {
                    // Only the message-carrying error shows a toast; the Throwable variant is
                    // ignored.
                    showToast(R.string.cargo_not_found);
                }

                @Override
                public void onError(Throwable error) { }

                @Override
                public void onComplete(Bundle input, List<CargoDataModel> output) {
                    if (output == null || output.isEmpty()) return;
                    onChooseCargoIndex(output.get(0).getCargoModel().getCode());
                }
            };
    // Передаём выбранный код груза слушателю
    private void onChooseCargoIndex(String index) {
        // Without a host that implements the interface, the choice is dropped and the keyboard
        // stays open.
        if (cargoListInterface != null) {
            hideKeyboard();
            // getArguments is set only by newInstance, so the fragment must be created through it.
            cargoListInterface.onCargoIndexEntryCompleted(index, getArguments().getParcelable(SEARCH_CARGO_PRINCIPAL));
        }
    }

    // overrides

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach stores the activity and the listener before onCreateView, and init and the
        // keyboard helpers dereference activity.
        activity = getActivity();
        if (context instanceof SearchCargoListInterface) {
            cargoListInterface = (SearchCargoListInterface) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_search_cargo_from_list, container, false, null);
        init();
        return binding.getRoot();
    }

    public void init() {
        // Top padding equals the status bar height and bottom padding the bottom bar dimension, so
        // content sits between them.
        binding.searchCargoListContainer.setPadding(0, StausBarHelper.getStatusBarHeight(activity), 0,
                (int) activity.getResources().getDimension(R.dimen.main_bottom_bar_height));
        binding.needInputCargoIndexTv.setText(hintText);
        // Loading starts before the watcher and adapter exist, but its result is delivered through
        // RxUtils.ui, after init has set up the adapter.
        setLoading(true);
        loadAvailableLocalCargos();
        descriptorFormatWatcher.installOn(binding.cargoCodeInput);
        descriptorFormatWatcher.setCallback(new FormattedTextChangeListener() {

            @Override
            public boolean beforeFormatting(final String oldValue, final String newValue) {
                // The mask is chosen only when the field goes from empty to non-empty, so clearing
                // it and typing again lets the user switch: "1" selects three groups of four
                // digits, while "A" selects an open-ended mask of any characters.
                if (oldValue.length() == 0 && newValue.length() != 0) {
                    if (Character.isDigit(newValue.toCharArray()[0])) {
                        // цифровой код: три группы по четыре цифры
                        Slot[] slots = new UnderscoreDigitSlotsParser().parseSlots("____ ____ ____");
                        maskDescriptor.setSlots(slots);
                        maskDescriptor.setTerminated(true);
                        // The current field text is the initial value so the already typed first
                        // character survives the mask change.
                        maskDescriptor.setInitialValue(binding.cargoCodeInput.getText().toString());
                        descriptorFormatWatcher.changeMask(maskDescriptor);
                    } else {
                        // код с буквами: маска без фиксированной длины
                        maskDescriptor = MaskDescriptor.ofSlots(new Slot[]{PredefinedSlots.any()});
                        maskDescriptor.setTerminated(false);
                        maskDescriptor.setInitialValue(binding.cargoCodeInput.getText().toString());
                        descriptorFormatWatcher.changeMask(maskDescriptor);
                    }
                }
                return false;
            }

            @Override
            public void onTextFormatted(FormatWatcher formattedText, String extractedValue) {
                // extractedValue has the mask spacing removed, so an empty field hides the clear
                // button and the list.
                boolean isVisibleListSearchCargo = extractedValue.length() > 0;
                binding.clearButton.setVisibility(isVisibleListSearchCargo ? View.VISIBLE : View.GONE);
                setVisibilityBody( isVisibleListSearchCargo && models.size() != 0);
                // ищем среди загруженных грузов и заполняем список
                if (isVisibleListSearchCargo) {
                    // The typed value goes through EnglishToRussianKeyboardStringConverter before
                    // it is matched against cargo codes.
                    String convertedValue = EnglishToRussianKeyboardStringConverter.convertString(extractedValue);
                    updateList((convertedValue));
                }
            }
        });
        binding.clearButton.setOnClickListener(this::handleViewClick);
        binding.backButton.setOnClickListener(v -> {activity.onBackPressed();});
        binding.cargoCodeInput.setOnEditorActionListener(this::onSearchEditorAction);

        adapter = new CargosAdapter();
        adapter.setCustomCargoCodeTextColor(R.color.black);
        adapter.setShowTypeOfCargo(true);
        binding.resultOfSearch.setAdapter(adapter);
        binding.resultOfSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setShowStatus(false);
        adapter.setListener((position, cargoCode) -> onChooseCargoIndex(cargoCode));
    }

    void handleViewClick(View v) {
            // Setting empty text runs the format callback, which hides the clear button and the
            // result list.
            binding.cargoCodeInput.setText("");
    }

    boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
            // && binds tighter than ||, so the Enter key check applies only when an event is
            // present; the three IME actions match without one.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Sends the field text as displayed, including any mask spaces, as a one-element
                // list; the answer arrives through the callback's onComplete.
                searchCargoApiServiceTaskInterface.getServiceTask().request(
                        new ArrayList<>(Collections.singletonList(binding.cargoCodeInput.getText().toString())));
                lastSearchString = binding.cargoCodeInput.getText().toString();
            }
            // Returns true for every action, so the editor action is always consumed.
            return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the subscriptions afterwards stops a late load result from touching the
        // binding of a destroyed view.
        adapter.release();
        hideKeyboard();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }
}
