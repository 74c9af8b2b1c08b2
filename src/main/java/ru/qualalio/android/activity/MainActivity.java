/*
 * Hosts the main screen: a horizontal top menu plus a fragment stack whose root depends on whether
 * OAuthData reports a signed-in user and whether the tutorial is complete. Deep links,
 * notification extras and menu taps load cargo data over the network and route to detail, payment,
 * delivery or signing screens. Every request is held in one CompositeDisposable and shows the
 * shared load indicator. Child activities report back through onActivityResult, keyed by numeric
 * request codes, which swaps fragments or updates the shared priceCalculatorData field. Named
 * shouts let other screens reset this screen to its root fragment; a reset that arrives while
 * paused waits for onResume.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.soldeto.servicetask.TasksService;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.calculator.DeliveryOptionsActivity;
import ru.qualalio.android.activity.delivery.SelectAddressMapForRedirectionActivity;
import ru.qualalio.android.adapter.MainMenuAdapter;
import ru.qualalio.android.data.LocationRequestData;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.data.models.CounterPartDataForView;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.PushLogData;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.databinding.DialogInsuranceBinding;
import ru.qualalio.android.db.models.CargoDataModel;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.dialog.DialogSignAllAssignment;
import ru.qualalio.android.dialog.DialogTemplateName;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.enumType.ClientCargoStatusType;
import ru.qualalio.android.enumType.SearchCargoPrincipal;
import ru.qualalio.android.firebase.NotificationUtils;
import ru.qualalio.android.fragment.FragmentDepartmentsOnMap;
import ru.qualalio.android.fragment.FragmentTutorial;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorComplete;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.FragmentMyCargosActiveArchive;
import ru.qualalio.android.fragment.main.FragmentPaymentCargoSuccess;
import ru.qualalio.android.fragment.main.FragmentSearch;
import ru.qualalio.android.fragment.main.FragmentSmsSuccess;
import ru.qualalio.android.fragment.main.FragmentTracking;
import ru.qualalio.android.helper.AmplitudeHelper;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.Validator;
import ru.qualalio.android.listeners.LoyaltyFragmentInterface;
import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.listeners.OpenCargoInterface;
import ru.qualalio.android.listeners.SearchCargoListInterface;
import ru.qualalio.android.network.model.request.CargoStatusRequest;
import ru.qualalio.android.network.model.request.orederdelivery.OrderDeliveryDeliveryCoordinates;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.request.FilterFields;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.request.OCRGetRequest;
import ru.qualalio.android.network.model2.request.PersonalArea;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.ListResponse;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.PeriodTime;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

import shout.ShoutListener;
import shoutcallback.ShoutReceiver;
import app.utils.Assertions;

/**
 * activity для главного фрагмента
 */
public class MainActivity extends BaseActivity implements OpenCargoInterface, SearchCargoListInterface, LoyaltyFragmentInterface{

    //Флаг указывающий, что пейджер в первом окне надо восстановить (available = true)
    private static final String RECREATE = "RECREATE";
    /**
     * Intent extra holding a cargo index; onCreate reads it only together with FROM_NOTIFICATION,
     * while onNewIntent reads it on its own.
     */
    public static final String CODE = "CODE";
    /**
     * When this boolean extra is true at creation, the extended personal area screen is opened on
     * top right away.
     */
    public static final String FULL_ACCESS = "FULL_ACCESS";
    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";

    /**
     * Filter key under which the sender GUID is matched when loadCargoExecuteList builds its
     * request.
     */
    private static final String KEY_REQUEST_PARAMS_CARGO_EXECUTE_LIST = "cargo.counterparts.sender.guid";
    /**
     * Suffix joined to TAG to form the shout name; backToMain sends it and backToMainListener
     * subscribes to the same name, so both must stay in step.
     */
    private static final String BACK_TO_MAIN = "BACK_TO_MAIN";

    /**
     * Passed to the base constructor and used as the prefix of both shout names and as the key for
     * kill, so renaming the class changes all of them.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    static {
        // Runs once, when the class is loaded and before any instance exists, so AppCompat can
        // inflate vector drawables from resources for this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Shared by every network call here through loadIndicator.single(), so each request shows the
     * same loading wheel while it runs.
     */
    private LoadIndicator loadIndicator;
    /**
     * Both listeners are built in initShouts; the fields keep the instances referenced for the
     * activity's lifetime.
     */
    private ShoutListener backToMainListener, recreateListener;
    /**
     * Set when the recreate shout arrives while paused; onResume clears it and resets the root
     * fragment exactly once.
     */
    private boolean restartMainFragment;

    private View topContainerView;
    private MainMenuAdapter adapter;
    private RecyclerView list;
    /**
     * Calculator state shared across several child-activity results (request codes 441, 445, 941,
     * 1111 and 9530) and exposed by getPriceCalculationData; it stays null until one of those
     * results sets it.
     */
    private PriceCalculatorData priceCalculatorData;
    /**
     * Every Rx subscription in this class is added here so onDestroy can cancel pending requests
     * before their callbacks touch views that are being released.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Alias of this used by the callbacks and helpers below; onDestroy sets it to null, so it must
     * not be used after destruction.
     */
    private Activity activity = this;
    private KeyboardUtil keyboardUtil;
    private DialogTemplateName dialogTemplateName;

    public MainActivity() {
        super(TAG);
    }

    /**
     * Отправляет сигнал возврата на главный экран
     */
    public static void backToMain(Context context) {
        // Static so any screen can trigger the reset without holding this activity; the matching
        // listener swaps the root fragment only if the root view exists.
        ShoutListener.sendShout(context, TAG + "_" + BACK_TO_MAIN);
    }

    public static MainActivity get(Context context) {
        // Casts whatever BaseActivity.get returns, so a context that does not resolve to a
        // MainActivity makes this throw ClassCastException.
        return (MainActivity) BaseActivity.get(context);
    }

    /**
     * Открытие груза по индексу
     */
    @Override
    public void openCargo(String cargoIndex) {
        // Two steps: the OCR record is fetched by index, then openCargoByOcr chooses the target
        // screen from its status and client actions.
        loadOcr(cargoIndex, ocr -> dispatchOpenCargo(this, ocr));
    }

    /**
     * метод обработчик завершения ввода в поиск (pay, delivery)
     */
    @Override
    public void onCargoIndexEntryCompleted(String cargoIndex, SearchCargoPrincipal searchCargoPrincipal) {
        // A null principal does nothing, and a value other than PAY or DELIVERY falls out of the
        // switch without loading anything.
        if (searchCargoPrincipal != null)
            switch (searchCargoPrincipal) {
                //оплата
                case PAY: {
                    // The typed index is passed on along with the GUID of the loaded cargo, so the
                    // payment search gets both.
                    loadOcr(cargoIndex, (OCR ocr) -> openPaymentSearch(cargoIndex, ocr));
                    break;
                }
                //заказать доставку
                case DELIVERY: {
                    loadOcr(cargoIndex, (OCR ocr) -> openRequestDeliveryActivity(ocr));
                    break;
                }
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The load indicator, shout listeners and keyboard helper are set up before super.onCreate
        // so they already exist when the base class builds the fragments and top container. When
        // the user is signed in, the keyboard helper starts disabled.
        NotificationUtils.getInstance(activity).cancelAll();
        loadIndicator = new LoadIndicator(this);
        loadIndicator.getLoadingWheel().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg)))
                .setMatchParentSize();
        initShouts();
        keyboardUtil = new KeyboardUtil(activity, findViewById(android.R.id.content), 0);
        if (OAuthData.create(activity).isSigned()) {
            keyboardUtil.disable();
        }
        super.onCreate(savedInstanceState);
        // A deep link is handled by the last path segment of its URI. For example, a link ending
        // in "/ABC123" loads the cargo with ID "ABC123"; a URI with no path segments is ignored.
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            if (data.getLastPathSegment() != null) {
                loadCargoFromDeeplink(data.getLastPathSegment(), null);
            }
        }
        // A notification launch opens the cargo details straight from the OCR, skipping the status
        // routing that openCargo performs.
        if (getIntent().getBooleanExtra(FROM_NOTIFICATION, false)) {
            String cargoIndex = getIntent().getStringExtra(CODE);
            loadOcr(cargoIndex, ocr -> {
                CargoDetailsActivity.startActivityForResult(this, ocr);
            });
        }
        if (getIntent().getBooleanExtra(FULL_ACCESS, false)) {
            ExtendedPersonalAreaActivity.startActivityForResult(activity);
        }
        // Logged last, once every navigation above has been requested.
        logOpenFromPush();
    }

    /**
     * Загрузка и открытие детального экрана по ID груза, полученного из диплинка
     */
    public void loadCargoFromDeeplink(String cargoId, OCR ocr) {
        // Requests status for a single cargo ID. The OCR argument is only passed through to the
        // details screen, and both callers here pass null.
        compositeDisposable.add(NetworkService.with(this).api().getCargoStatusByIds(
                new CargoStatusRequest(Collections.singletonList(cargoId),
                        true, false))
                .compose(RxUtils.ui())
                .compose(loadIndicator.single())
                .subscribe(response -> {
                    if (response.getCargos() != null && !response.getCargos().isEmpty()) {
                        // The response cargo is turned back into JSON with Gson and parsed into
                        // CargoDataModel, so the code comes from the stored model format. A null
                        // or empty cargo list opens nothing.
                        CargoDataModel cargoData = CargoDataModel.fromModelString(
                                new Gson().toJson(response.getCargos().get(0)));
                        // Errors go to ignoreError, so a bad deep link closes nothing and shows no
                        // toast.
                        CargoDetailsActivity.startActivityForResult(activity, cargoData.getCargoModel().getCode(), ocr);
                    }
                }, MainActivity::ignoreError));
    }

    /**
     * Загрузка OCR по индексу груза
     */
    public void loadOcr(String cargoIndex, OnSuccessComplete<OCR> callback) {
        // Unwraps the OCR from the list response and passes it to the callback. On failure the
        // callback is never called; a toast is shown under the current fragment's screen name
        // instead.
        compositeDisposable.add(NetworkServiceV2_1.with(App.getContext()).api()
                .getOCRByCargoIndex(new OCRGetRequest(cargoIndex))
                .map(ocrListResponse -> ocrListResponse.getOcr())
                .compose(RxUtils.ui())
                .compose(loadIndicator.single())
                .subscribe(callback::onComplete, error -> App.toast(getFireBaseScreenName(), error)));
    }

    /**
     * An explicit error consumer means a failed deep-link load is silently dropped instead of
     * reaching RxJava's default handler for a missing onError.
     */
    private static void ignoreError(Throwable throwable) {
        //ошибки загрузки по диплинку не показываются
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The push log reads getIntent(), not the intent passed in here.
        super.onNewIntent(intent);
        logOpenFromPush();
        // Poll intents stop after the push log and trigger no cargo navigation.
        if (intent.getBooleanExtra(Constants.IS_POLL, false)) {
            return;
        }
        Uri data = intent.getData();
        // A deep link takes priority; the CODE extra is read only when there is no URI with a path
        // segment. Unlike onCreate, no FROM_NOTIFICATION flag is needed here, and a null or empty
        // code does nothing.
        if (data != null && data.getLastPathSegment() != null) {
            loadCargoFromDeeplink(data.getLastPathSegment(), null);
        } else {
            String cargoIndex = intent.getStringExtra(CODE);
            if (!TextUtils.isEmpty(cargoIndex)) {
                loadOcr(cargoIndex, ocr -> {
                    CargoDetailsActivity.startActivityForResult(this, ocr);
                });
            }
        }
    }

    /**
     * Пробираемся в поисковик в режиме работы ПЭЙ
     */
    private void openPaymentSearch(String cargoIndex, OCR ocr) {
        // Assumes the OCR carries a cargo, since its GUID is read without a null check.
        OnlinePaymentSearchActivity.startActivityForResult(activity, cargoIndex, ocr.getCargo().getGuid());
    }

    /**
     * Пробираемся на страницу подписи поручения
     */
    private void openSignAssignmentActivity(OCR ocr, String fullNameOwnerExpansionLK, String phoneOwnerExpansionLK) {
        // The sender's executable cargo list decides the path. A count above 1 offers batch
        // signing through a dialog. For example, a count of 3 shows the dialog: agreeing opens
        // batch signing with the list and the phone, declining opens single editing. A count of 1,
        // or a null response (no sender GUID, or a failed request), goes straight to single
        // editing, which receives only the owner's full name.
        loadCargoExecuteList(ocr, listResponse -> {
            if (listResponse != null && listResponse.getCountItem() != null && listResponse.getCountItem() > 1) {
                new DialogSignAllAssignment(this,
                        CounterPartDataForView.create(ocr.getCargo().getCounterparts().getSender())
                                .getName(), listResponse.getCountItem(), result -> {
                    if (result) {
                        startActivity(SignOrderBatchActivity.getIntent(this, ocr, listResponse.getList(), fullNameOwnerExpansionLK, phoneOwnerExpansionLK));
                    } else {
                        EditingInfoSignActivity.startActivityForEditingResult(activity, ocr, fullNameOwnerExpansionLK);
                    }
                });
            } else {
                EditingInfoSignActivity.startActivityForEditingResult(activity, ocr, fullNameOwnerExpansionLK);
            }
        });
    }

    /**
     * Пробираемся на старницу доставки
     */
    private void openRequestDeliveryActivity(OCR ocr) {
        // Opens the address map in request-delivery mode for the loaded OCR.
        SelectAddressMapForRedirectionActivity.startActivityFromInnerDelivery(activity, ocr, RCSType.REQUEST_DELIVERY);
    }

    /**
     * Пробираемся на страницу деталей груза
     */
    private void openCargoDetailsActivity(OCR ocr) {
        // Passes both the cargo index and the OCR, unlike the notification path, which passes only
        // the OCR.
        CargoDetailsActivity.startActivityForResult(this, ocr.getCargo().getIndex(), ocr);
    }

    private void initShouts() {
        // A recreate that arrives while paused is not applied at once; it sets
        // restartMainFragment, and onResume later calls setFirstMainMenuFragment.
        recreateListener = new ShoutListener(getApplicationContext(), TAG + "_" + RECREATE, new ShoutReceiver() {
            @Override
            public void onReceiveShout() {
                // Nothing happens if the root view is not built yet, and in that case no restart
                // is scheduled either.
                if (getRootView() != null) {
                    if (isOnPause()) {
                        restartMainFragment = true;
                    } else {
                        if (OAuthData.create(activity).isSigned()) {
                            swapMainFragment(FragmentSearch.newInstance(true));
                        } else {
                            swapMainFragment(FragmentTracking.newInstance());
                        }
                    }
                }
            }
        });
        // Unlike the recreate listener, this one swaps the fragment at once, even while paused.
        backToMainListener = new ShoutListener(getApplicationContext(), TAG + "_" + BACK_TO_MAIN, new ShoutReceiver() {
            @Override
            public void onReceiveShout() {
                if (getRootView() != null) {
                    if (OAuthData.create(activity).isSigned()) {
                        swapMainFragment(FragmentSearch.newInstance(true));
                    } else {
                        swapMainFragment(FragmentTracking.newInstance());
                    }
                }
            }
        });
    }

    /**
     * Returns exactly one root fragment: search for a signed-in user, otherwise tracking once the
     * tutorial is complete, or the tutorial before that. setFirstMainMenuFragment applies the same
     * rule at runtime.
     */
    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        List<BaseFragment> result = new ArrayList<>();
        if (OAuthData.create(this).isSigned()) {
            result.add(FragmentSearch.newInstance(true));
        } else {
            if (TutorialData.getComplete()) {
                result.add(FragmentTracking.newInstance());
            } else {
                result.add(FragmentTutorial.newInstance());
            }
        }
        return result;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Turns off fitsSystemWindows only when all three containers exist; if any is missing,
        // none is changed.
        if (getContainer() != null && getContainerTop() != null && getToolbarContainer() != null) {
            getContainer().setFitsSystemWindows(false);
            getContainerTop().setFitsSystemWindows(false);
            getToolbarContainer().setFitsSystemWindows(false);
        }
    }

    @Override
    public View onCreateTopContainer(Activity activity) {
        // The activity parameter is ignored; the layout is inflated against the activity field
        // instead.
        topContainerView = Assertions.inflate(this.activity, R.layout.part_top_container);
        list = topContainerView.findViewById(R.id.list);
        initRecyclerView();
        return topContainerView;
    }

    private void initRecyclerView() {
        // Each menu click reports its adapter position, which handleMainMenuItem maps to an
        // action.
        this.adapter = new MainMenuAdapter(this.list, position -> handleMainMenuItem(position));
        this.list.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.activity,
                LinearLayoutManager.HORIZONTAL, false);
        this.list.setLayoutManager(mLayoutManager);
        this.list.setAdapter(this.adapter);
        this.list.setHorizontalFadingEdgeEnabled(false);
        this.list.setVerticalFadingEdgeEnabled(false);
        this.list.setFadingEdgeLength(0);
        // Disabled again here because the menu can be built after the keyboard helper already
        // exists.
        if (keyboardUtil != null) {
            keyboardUtil.disable();
        }
    }

    /**
     * Обработка нажатия в адаптере по положению
     */
    public void handleMainMenuItem(int position) {
        // Position 0 goes to home, position 1 to the calculator, position 2 to the map, and any
        // other position, including negative ones, opens the additional screen.
        switch (position) {
            case 0: {
                boolean isSigned = OAuthData.create(activity).isSigned();
                // Checks the bottom fragment of the stack, getFragments().get(0), not the selected
                // one, so the decision follows the root and not whatever fragment is on top.
                BaseFragment currentFragment = getFragments().get(0);
                boolean isSearch = currentFragment instanceof FragmentSearch;
                boolean isTracking = currentFragment instanceof FragmentTracking;
                boolean isCargoList = currentFragment instanceof FragmentMyCargosActiveArchive;
                // For example, a signed-in user whose root is tracking gets a fresh search root. A
                // signed-out user whose root is search or the cargo list gets tracking. Any other
                // case, such as a signed-out user with a tracking root or any user with a tutorial
                // root, only pops back to the existing root.
                if (getSelectedFragment() != null && (isSearch || isTracking || isCargoList) && isSigned) {
                    swapMainFragment(FragmentSearch.newInstance(true));
                } else if (getSelectedFragment() != null && (isCargoList || isSearch) && !isSigned) {
                    swapMainFragment(FragmentTracking.newInstance());
                } else {
                    backToMainFragment();
                    if (keyboardUtil != null) {
                        keyboardUtil.disable();
                    }
                }
            }
            break;
            case 1: {
                startPriceCalculationActivity();
            }
            break;
            case 2: {
                // The cargo list is refreshed before the map is pushed over it, so the data is
                // current when the user comes back.
                if (getSelectedFragment() != null && getSelectedFragment() instanceof FragmentMyCargosActiveArchive)
                    ((FragmentMyCargosActiveArchive) getSelectedFragment()).update();
                setSecondFragment(FragmentDepartmentsOnMap.newInstance(false));
            }
            break;
            default: {
                if (getSelectedFragment() != null && getSelectedFragment() instanceof FragmentMyCargosActiveArchive)
                    ((FragmentMyCargosActiveArchive) getSelectedFragment()).update();
                setSecondFragment(FragmentAdditional.newInstance());
            }
            break;
        }
    }

    public void startPriceCalculationActivity() {
        // A new empty calculator object is made on every launch; the local variable hides the
        // field, so the shared priceCalculatorData is not reset here.
        final PriceCalculatorData priceCalculatorData = new PriceCalculatorData();
        PriceCalculationActivity.startActivityForResult(activity, priceCalculatorData);
    }

    /**
     * Принудительно поднять тулбар выше сцены
     */
    public void toolbarOut() {
        if (getToolbar() != null) {
            // Any running animation is cancelled first, so it cannot move the toolbar away after
            // this immediate offset. The offset equals the ab_size dimension, which puts the
            // toolbar just above its slot.
            getToolbar().animate().cancel();
            getToolbar().setTranslationY(-getResources().getDimension(R.dimen.ab_size));
        }
    }

    /**
     * Корректное поднятие тулбара выше сцены
     */
    public void toolbarOutAnimated() {
        if (getToolbar() != null) {
            getToolbar().animate().cancel();
            // Animates to the same offset as toolbarOut; cancelling first stops an earlier
            // in-animation from fighting this one.
            getToolbar().animate().translationY(-getResources().getDimension(R.dimen.ab_size));
        }
    }

    /**
     * Корректное опускание тулбара на отведенное ему место
     */
    public void toolbarInAnimated() {
        if (getToolbar() != null) {
            getToolbar().animate().cancel();
            // A translationY of 0 returns the toolbar to its laid-out position.
            getToolbar().animate().translationY(0);
        }
    }

    /**
     * Обработка результатов запущенных активити
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CANCELED are handled, each for specific request codes; any
        // other result or request code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 6254: {
                        // This case has no break, so after the payment-success fragment is pushed,
                        // control runs on into the 3329 branch and may also show the calculator
                        // result if the same intent carries PRICE_CALCULATION_DATA.
                        setSecondFragment(FragmentPaymentCargoSuccess.newInstance(data.getStringExtra("cargo_index"),
                                data.getStringExtra("TOTAL_COST"),
                                data.getStringExtra("TRANSACTION_NUMBER")));
                    }
                    //далее обрабатывается так же, как результат расчета
                    case 3329: {
                        // Null data resets to the first menu fragment. Data without
                        // PRICE_CALCULATION_DATA does nothing.
                        if (data != null) {
                            // This local hides the field, so the shared priceCalculatorData stays
                            // unchanged.
                            final PriceCalculatorData priceCalculatorData = data.getParcelableExtra("PRICE_CALCULATION_DATA");
                            final String estimatePrice = data.getStringExtra("CODE");
                            if (priceCalculatorData != null) {
                                setCalculatorComplete(priceCalculatorData, estimatePrice);
                            }
                        } else {
                            setFirstMainMenuFragment();
                        }
                        break;
                    }
                    //выбор склада
                    case 441: {
                        // The chosen warehouse goes to the sender side unless SENDER is explicitly
                        // false, since the default is true. It is dropped if no calculator data
                        // exists yet.
                        final WarehouseModel branchData = data.getParcelableExtra("BRANCH_MODEL");
                        if (priceCalculatorData != null) {
                            if (data.getBooleanExtra("SENDER", true)) {
                                priceCalculatorData.setSenderWarehouse(branchData);
                            } else {
                                priceCalculatorData.setReceiverWarehouse(branchData);
                            }
                        }
                        break;
                    }
                    //результат расчета в режиме КА
                    case 9530: {
                        if (data != null) {
                            // Replaces the shared calculator data outright; it becomes null if the
                            // extra is absent.
                            priceCalculatorData = data.getParcelableExtra("counter_agent_price_calculation_data");
                        }
                        break;
                    }
                    case 444:
                    case 4413: {
                        // Codes 444 and 4413 share this branch. The returned department becomes
                        // the receiver, and the coordinates of its first address become the
                        // delivery point for the delivery-options screen.
                        final PriceCalculatorData priceCalculatorData = data.getParcelableExtra(PriceCalculatorData.class.getName());
                        final OCR ocr = data.getParcelableExtra(OCR.class.getName());

                        final Department department = (Department) data.getSerializableExtra("DEPARTMENT");
                        final GeoPosition geoPosition = department.getAddressesList().get(0).getAddress().getCoordinates();
                        priceCalculatorData.setReceiverDepartment(department);
                        final OrderDeliveryDeliveryCoordinates orderDeliveryDeliveryCoordinates = new OrderDeliveryDeliveryCoordinates(geoPosition.getLatitude(), geoPosition.getLongitude());

                        // startRD only builds the intent, and the next line starts it as a plain
                        // activity, with no result coming back here.
                        final Intent intent = DeliveryOptionsActivity.startRD(activity, priceCalculatorData, orderDeliveryDeliveryCoordinates, true, ocr, RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH);
                        activity.startActivity(intent);
                        break;
                    }
                    case 445: {
                        final Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // Writes the chosen pickup period and date into the shared calculator
                            // data.
                            final PeriodTime periodTime = bundle.getParcelable("PERIOD_TIME");
                            final String date = bundle.getString("DATE");
                            priceCalculatorData.setIntakePeriod(periodTime);
                            priceCalculatorData.setDateIntake(date);
                        }
                        break;
                    }
                    case 941: {
                        if (data.hasExtra("PRICE_CALCULATION_MODEL")) {
                            // After the shared data is replaced, each side whose warehouse has
                            // restrictions is checked against the cargo. For example, a restricted
                            // sender warehouse that fails Validator.areCargosValid is cleared to
                            // null, while the receiver side is checked on its own and stays
                            // untouched unless it also fails.
                            priceCalculatorData = data.getParcelableExtra("PRICE_CALCULATION_MODEL");
                            if (priceCalculatorData.getSenderWarehouse() != null
                                    && priceCalculatorData.getSenderWarehouse().getIsRestrictions()) {
                                if (!Validator.areCargosValid(priceCalculatorData,
                                        priceCalculatorData.getSenderWarehouse())) {
                                    priceCalculatorData.setSenderWarehouse(null);
                                }
                            }
                            if (priceCalculatorData.getReceiverWarehouse() != null
                                    && priceCalculatorData.getReceiverWarehouse().getIsRestrictions()) {
                                if (!Validator.areCargosValid(priceCalculatorData,
                                        priceCalculatorData.getReceiverWarehouse())) {
                                    priceCalculatorData.setReceiverWarehouse(null);
                                }
                            }
                        }
                        break;
                    }
                    case 1111: {
                        if (data.hasExtra("PRICE_CALCULATION_MODEL")) {
                            // The branch IDs of the old data are read before it is replaced and
                            // then copied onto the new object. For example, old IDs "A" and "B"
                            // survive even if the returned model carries others.
                            final String senderId = priceCalculatorData.getFromBranchModelId();
                            final String receiverId = priceCalculatorData.getToBranchModelId();
                            priceCalculatorData = data.getParcelableExtra("PRICE_CALCULATION_MODEL");
                            priceCalculatorData.setFromBranchModelId(senderId);
                            priceCalculatorData.setToBranchModelId(receiverId);
                        }
                        break;
                    }
                    case 3129: {
                        // Relaunches the calculator from the returned extras. Missing price and
                        // rate extras default to 0, and IS_TENGE_ONLY defaults to false.
                        PriceCalculationActivity.startActivityForResult(activity,
                                data.getStringExtra("FROM_BRANCH_MODEL_ID"),
                                data.getStringExtra("TO_BRANCH_MODEL_ID"),
                                (TownModel) data.getParcelableExtra("FROM_CITY_MODEL"),
                                (TownModel) data.getParcelableExtra("TO_CITY_MODEL"),
                                data.getDoubleExtra("AUTO_PRICE_DEF", 0),
                                data.getDoubleExtra("AUTO_NEGABARIT_PRICE_DEF", 0),
                                data.getDoubleExtra("AVIA_PRICE_DEF", 0),
                                (PriceCalculatorData) data.getParcelableExtra("PRICE_CALCULATOR_DATA"),
                                data.getBooleanExtra("IS_TENGE_ONLY", false),
                                data.getDoubleExtra("KURS_TENGE", 0),
                                data.getDoubleExtra("PLOMB_PRICE", 0));
                        break;
                    }
                    case 6239:
                    case 6249: {
                        if (data != null) {
                            // A missing NEED_OPEN_MAP counts as false, which leads to the search
                            // fragment.
                            final Boolean needOpenMap = data.getBooleanExtra("NEED_OPEN_MAP", false);
                            if (needOpenMap) {
                                setSecondFragment(FragmentDepartmentsOnMap.newInstance(false));
                            } else {
                                swapMainFragment(FragmentSearch.newInstance(true));
                            }
                        }
                        break;
                    }
                    case 6259: {
                        if (data != null) {
                            final String cargoCode = data.getStringExtra("CARGO_CODE");
                            // Shows the SMS success fragment for the returned cargo code; null
                            // data shows nothing.
                            setSecondFragment(FragmentSmsSuccess.newInstance(cargoCode));
                        }
                    }
                    break;
                    case 313: {
                        if (data != null) {
                            final boolean isNeedGetOpen = data.getBooleanExtra("OPEN_CARGO_DETAILS_ACTIVITY", false);
                            final String code = data.getStringExtra("CARGO_CODE");
                            // Details open only when the flag is set and a code is present; either
                            // one missing leaves the screen as it is.
                            if (isNeedGetOpen && code != null) {
                                CargoDetailsActivity.startActivityForResult(this, code);
                            }
                        }
                    }
                    break;
                    case 6233: {
                        // Handled like 3329, except there is no fallback to the first menu
                        // fragment.
                        final PriceCalculatorData priceCalculatorData = data.getParcelableExtra("PRICE_CALCULATION_DATA");
                        final String estimatePrice = data.getStringExtra("CODE");
                        if (priceCalculatorData != null) {
                            setCalculatorComplete(priceCalculatorData, estimatePrice);
                        }
                    }
                    break;
                    case 9321:
                        BaseFragment baseFragment = getSelectedFragment();
                        if (baseFragment != null) {
                            // After a sign-in, the additional and tutorial screens are replaced by
                            // the root for the new state. Other fragments stay and get
                            // onAuthComplete, but only when sign-in actually happened.
                            if (baseFragment instanceof FragmentAdditional || baseFragment instanceof FragmentTutorial) {
                                setFirstMainMenuFragment();
                            } else {
                                if (OAuthData.create(getApplicationContext()).isSigned()) {
                                    baseFragment.onAuthComplete();
                                }
                            }
                        }
                        break;
                }
                break;
            case Activity.RESULT_CANCELED: {
                switch (requestCode) {
                    case 6259: {
                        swapMainFragment(FragmentSearch.newInstance(true));
                    }
                    break;
                    case 6239: {
                        swapMainFragment(FragmentSearch.newInstance(true));
                    }
                    break;
                    case 6249: {
                        // The search root is restored unless crossPressExtendedFlag is true. The
                        // cancellation dialog is shown either way, even when data is null.
                        if (data == null || !data.getBooleanExtra("crossPressExtendedFlag", false)) {
                            swapMainFragment(FragmentSearch.newInstance(true));
                        }
                        onInfoExtendedAreCanceled();
                    }
                    break;
                }
                break;
            }
        }
    }

    /**
     * The same three-way choice as onCreateFragments, applied by swapping the current root.
     */
    private void setFirstMainMenuFragment() {
        if (OAuthData.create(activity).isSigned()) {
            swapMainFragment(FragmentSearch.newInstance(true));
        } else {
            if (TutorialData.getComplete()) {
                swapMainFragment(FragmentTracking.newInstance());
            } else {
                swapMainFragment(FragmentTutorial.newInstance());
            }
        }
    }

    public void setCalculatorComplete(PriceCalculatorData priceCalculatorData, String estimatePrice) {
        // The stack is popped to its root first, so the result screen sits directly above the root
        // and not over older screens.
        backToMainFragment();
        setSecondFragment(FragmentCalculatorComplete.newInstance(priceCalculatorData, estimatePrice));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboardUtil != null) {
            keyboardUtil.disable();
        }
        // The flag is cleared before the reset, so the reset runs once per deferred recreate
        // shout.
        if (restartMainFragment) {
            restartMainFragment = false;
            setFirstMainMenuFragment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (keyboardUtil != null) {
            keyboardUtil.disable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardUtil != null) {
            // The helper is released and nulled, so later calls such as enableKeyboardUtil become
            // no-ops.
            keyboardUtil.release();
            keyboardUtil = null;
        }
        // Pending requests are cancelled here, before the references below are nulled, so no
        // callback runs against a destroyed activity.
        compositeDisposable.clear();
        LocationRequestData.create(activity).setLocationQuestionRequested(false);
        // Uses the activity field before it is nulled a few lines below; moving these calls after
        // that point would throw.
        activity.stopService(new Intent(activity, TasksService.class));
        if (dialogTemplateName != null) {
            dialogTemplateName.dismiss();
            dialogTemplateName = null;
        }
        activity = null;
        topContainerView = null;
        list = null;
        adapter = null;
    }

    public static void kill(Context context) {
        // Uses the same TAG as the constructor, so the base class can find this screen.
        BaseActivity.kill(context, TAG);
    }

    public static void reorderToTop(Context context) {
        BaseActivity.reorderToTop(context, MainActivity.class);
    }

    /**
     * Обновляет информацию в FragmentAdditional после регистрации в программе лояльности
     */
    @Override
    public void onLoyaltyRegisterSuccess() {
        // Only the first FragmentAdditional in the stack is reloaded.
        for (BaseFragment item : getFragments()) {
            if (item instanceof FragmentAdditional) {
                ((FragmentAdditional) item).reLoadPMnzInfo();
                break;
            }
        }
    }

    /**
     * Показывает сообщение об отмене расширенного кабинета
     */
    public void onInfoExtendedAreCanceled() {
        // Shows a one-button dialog with the extended-area cancellation text; it is reached from
        // the canceled result for 6249.
        showDialog(getResources().getString(R.string.extended_area_canceled_message));
    }

    private void showDialog(String message) {
        final DialogInsuranceBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_insurance, null, false, null);
        binding.insuranceDialogTopTextView.setText(message);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(binding.getRoot());
        final AlertDialog dialog = builder.create();
        dialog.show();
        // INVISIBLE hides the negative button but keeps its space, so the positive button stays in
        // place.
        binding.negativeButton.setVisibility(View.INVISIBLE);
        binding.positiveButton.setOnClickListener(v -> dismissDialogOnClick(dialog, v));
    }

    /**
     * The clicked view is ignored; only the dialog is dismissed.
     */
    private static void dismissDialogOnClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void disableKeyboardUtil() {
        if (keyboardUtil != null) {
            // The offset is reset to 0 before disabling, so a later enable without a new offset
            // does not reuse an old value.
            keyboardUtil.setOffsetBottom(0);
            keyboardUtil.disable();
        }
    }

    public void enableKeyboardUtil(int keyboardUtilOffsetBottom) {
        if (keyboardUtil != null) {
            // The offset is set before enabling, so the helper starts with the new bottom offset.
            keyboardUtil.setOffsetBottom(keyboardUtilOffsetBottom);
            keyboardUtil.enable();
        }
    }

    /**
     * May return null until one of the calculator results sets the field.
     */
    public PriceCalculatorData getPriceCalculationData() {
        return this.priceCalculatorData;
    }

    public MainActivity setMenuItemSelected(int position) {
        // Needs the top container to be built, since the adapter is assigned only in
        // initRecyclerView.
        adapter.setSelectedPosition(position);
        return this;
    }

    public MainActivity showMainMenu() {
        if (topContainerView != null) {
            // Returns this for chaining. It does nothing once onDestroy has cleared the view.
            topContainerView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public MainActivity hideMainMenu() {
        if (topContainerView != null) {
            // INVISIBLE keeps the menu's layout space, so the content below does not jump.
            topContainerView.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * Callback for getCisGetResponse; having a single method lets the callers pass lambdas.
     */
    public interface LoadCisInterface {

        void onCisLoadSuccess(CisGetResponse listResponse);
    }

    private void logOpenFromPush() {
        Intent intent = getIntent();
        // Logs the push-open analytics event only when the current intent carries a PushLogData
        // extra, sending it as JSON.
        if (intent != null && intent.hasExtra(PushLogData.class.getName())) {
            PushLogData pushLogData = (PushLogData) intent.getSerializableExtra(PushLogData.class.getName());
            AmplitudeHelper.log(getString(R.string.amp_push_open), pushLogData.toJSONObj(this));
        }
    }

    /**
     * Static entry point that lets the openCargo lambda call the private router.
     */
    public static void dispatchOpenCargo(MainActivity mainActivity, OCR ocr) {
        mainActivity.openCargoByOcr(ocr);
    }

    public String getFireBaseScreenName() {
        // Requires a selected fragment; the error toasts in this class depend on it.
        return getSelectedFragment().getFireBaseScreenName();
    }

    private void openCargoByOcr(OCR ocr) {
        // The checks are tried in order and the first match wins. For example, an EXPECT_CARGO
        // cargo with a sender GUID goes to the CIS check even if it also has a
        // WAITING_CARGO_CALCULATION action.
        if (ocr.getCargo().getCurrentStatus().getId() == ClientCargoStatusType.EXPECT_CARGO.getId()
                && ocr.getCargo().getCounterparts().getSender() != null
                && !TextUtils.isEmpty(ocr.getCargo().getCounterparts().getSender().getGuid())) {
            startEditingInfoCalculationActivity(ocr);
        } else if (ocr.hasClientAction(ClientCargoActionType.WAITING_CARGO_CALCULATION)) {
            loadCargoDetailInfoCustomArrival(ocr, true);
        } else if (ocr.hasClientAction(ClientCargoActionType.ONLINE_REGISTRATION)) {
            loadCargoDetailInfoCustomArrival(ocr, false);
        } else if (ocr.hasClientAction(ClientCargoActionType.REVIEW_FORWARDING_AGENT_INSTRUCTIONS)) {
            loadCargoDetailInfoCustom(ocr);
        } else if (ocr.hasClientAction(ClientCargoActionType.ERROR)) {
            // The toast shows the name of the first client action in the list, whatever position
            // the ERROR action holds.
            App.toast(getFireBaseScreenName(), ocr.getClientActions().get(0).getName());
        } else {
            openCargoDetailsActivity(ocr);
        }
    }

    private void startEditingInfoCalculationActivity(OCR ocr) {
        // The sender is matched against the owner of each CIS principal. A match opens editing
        // with isCalculation false; an empty list or no match opens plain details.
        getCisGetResponse(cisGetResponse -> {
            //отправитель груза входит в список доверителей
            boolean isCargoSenderPrincipal = false;
            for (PersonalArea principal : cisGetResponse.getPrincipals()) {
                if (principal.getOwner().isEquals(ocr.getCargo().getCounterparts().getSender())) {
                    isCargoSenderPrincipal = true;
                    break;
                }
            }
            if (isCargoSenderPrincipal) {
                loadCargoDetailInfoCustomArrival(ocr, false);
            } else {
                openCargoDetailsActivity(ocr);
            }
        });
    }

    private void getCisGetResponse(LoadCisInterface loadCisInterface) {
        // Requests CIS info with default list parameters. On failure a toast is shown and the
        // callback never runs.
        compositeDisposable.add(NetworkServiceV2_1.with(App.getContext()).api().getCisInfo(new ListParams()).compose(RxUtils.ui())
                .compose(loadIndicator.single())
                .subscribe(loadCisInterface::onCisLoadSuccess, e -> App.toast(getFireBaseScreenName(), e)));
    }

    public void loadCargoDetailInfoCustom(OCR ocr) {
        getCisGetResponse(cisGetResponse -> {
            // Without an owner full name the signing flow is not started; only an error toast is
            // shown.
            String fullNameOwnerExpansionLK = cisGetResponse.getFullNameOwnerExpansionLK();
            if (fullNameOwnerExpansionLK != null) {
                openSignAssignmentActivity(ocr, fullNameOwnerExpansionLK, cisGetResponse.getPhoneOwnerExpansionLK());
            } else {
                App.toast(getFireBaseScreenName(), R.string.error_get_full_name_owner_expansion_lk);
            }
        });
    }

    public void loadCargoDetailInfoCustomArrival(OCR ocr, boolean isCalculation) {
        // Forwards the OCR and the calculation flag to the editing screen with no network call.
        EditingInfoCalculationActivity.startActivityForEditingResult(activity, ocr, isCalculation);
    }

    /**
     * Загрузка списка грузов отправителя для подписи
     */
    private void loadCargoExecuteList(OCR ocr, OnSuccessComplete<ListResponse<Cargo>> complete) {
        // Without a sender GUID the request is skipped and the callback gets null synchronously,
        // which openSignAssignmentActivity treats as single-cargo signing.
        if (ocr.getCargo().getCounterparts() != null
                && ocr.getCargo().getCounterparts().getSender() != null
                && !TextUtils.isEmpty(ocr.getCargo().getCounterparts().getSender().getGuid())) {
            FilterFields counterPartValue = new FilterFields();
            // Builds a filter that matches the sender GUID under the counterparty key and wraps it
            // in list parameters.
            counterPartValue.setOperator("Match");
            counterPartValue.setValue(ocr.getCargo().getCounterparts().getSender().getGuid());

            HashMap<String, Object> params = new HashMap<>();
            params.put(KEY_REQUEST_PARAMS_CARGO_EXECUTE_LIST, counterPartValue);
            ListParams listParams = new ListParams();
            listParams.setFilter(params);

            compositeDisposable.add(NetworkServiceV2_1.with(App.getContext())
                    .api()
                    .getCargoExecuteList(listParams)
                    .compose(RxUtils.ui())
                    .compose(loadIndicator.single())
                    .subscribe(complete::onComplete,
                            e -> onCargoExecuteListError(this, complete, e)));
        } else {
            complete.onComplete(null);
        }
    }

    /**
     * Static bridge so the error lambda can reach the private handler; it takes a raw callback
     * type.
     */
    public static void onCargoExecuteListError(MainActivity activity, OnSuccessComplete complete, Throwable error){
        activity.handleCargoExecuteListError(complete, error);
    }

    private void handleCargoExecuteListError(OnSuccessComplete complete, Throwable error) {
        App.toast(getFireBaseScreenName(), error);
        // The callback is completed with null after the toast, so the caller always proceeds.
        complete.onComplete(null);
    }
}
