/*
 * Shows a swipe-to-refresh list of templates and turns a chosen one into priced calculator data
 * that is handed back to TemplatesActivity. On view creation the list request is sent; its first
 * completion swaps the full-screen loading view for the list and at once requests again, and later
 * completions only stop the refresh spinner. Tapping a row opens a bottom-sheet menu that either
 * deletes the template or fetches it in full. A fetched template is rebuilt from the stored
 * branches, priced over the network and passed to the activity's setResultAndFinish, with
 * loadingWheel shown from the menu choice until one of these paths ends.
 */
package ru.qualalio.android.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import annotations.ServiceTaskId;

import callbacks.SearchTaskCallback;

import bottomsheet.BottomSheetDialog;
import bottomsheet.BottomSheetMenuBuilder;

import helpers.ActivityHelper;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.TemplatesActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.TemplatesListAdapter;
import ru.qualalio.android.api.servicetasks.TemplateApiServiceTask;
import ru.qualalio.android.api.servicetasks.TemplateRemoveApiServiceTask;
import ru.qualalio.android.api.servicetasks.TemplatesApiServiceTask;
import ru.qualalio.android.api.servicetasks.PriceCalculationDataHolder;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.template.TemplateModel;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.TemplateListModel;
import ru.qualalio.android.fragment.DialogCancelListener;
import ru.qualalio.android.helper.ApiFailSnackBarController;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.network.service.NetworkService;

public class FragmentTemplates extends BaseFragment {

    /**
     * Sent with screen events and error events; checkShowNoItems appends a suffix to it for the
     * empty-list event.
     */
    private static final String SCREEN_NAME = "\u0428\u0430\u0431\u043b\u043e\u043d\u044b";

    /**
     * Returned by getFireBaseScreenName and also passed to the error dialog and to
     * createFromTemplateObject.
     */
    private static final String FIREBASE_SCREEN_NAME = "templates";
    public static final String TAG = FragmentTemplates.class.getSimpleName();

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.list)
    public RecyclerView list;

    @BindView(R.id.loading)
    public View loading;

    @BindView(R.id.contentContainer)
    public View     contentContainer;

    /**
     * Set in onAttach and again on each show, cleared in onDestroyView; the casts mean this
     * fragment works only inside TemplatesActivity, and any other host throws ClassCastException.
     */
    private TemplatesActivity   activity;
    private TemplatesListAdapter    adapter;

    /**
     * False until the first list result arrives; populate uses it to tell the initial load from
     * later refreshes. Nothing resets it, so it stays true if the view is recreated.
     */
    private boolean loadCacheComplete = false;

    /**
     * At most one sheet is kept: showDialog dismisses the previous one, and onPause and
     * onDestroyView dismiss and drop it.
     */
    private BottomSheetDialog mBottomSheetDialog;

    private DialogServerLoadError dialogServerLoadError;

    /**
     * Shown by onProgress when the bundle calls for it and dismissed when the list request
     * completes.
     */
    private ApiFailSnackBarController apiFailSnackBarController;

    /**
     * Filled only when a template is fetched, for createFromTemplateObject; emptied in
     * onDestroyView.
     */
    private List<BranchModel> branchModels;

    public LoadingWheel loadingWheel;

    @BindView(R.id.stub)
    public View stub;

    /**
     * The last fetched template, kept so onDataHolderReceived can use its template object after
     * pricing; a null here makes that method ignore the result.
     */
    private TemplateModel templateModel;

    /**
     * A null bundle becomes an empty one, so getArguments is non-null for instances made here.
     */
    public static FragmentTemplates newInstance(final Bundle args) {
        final FragmentTemplates fragment = new FragmentTemplates();
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        activity = (TemplatesActivity) context;
        // Built after activity is set, because the cancel listener takes the activity at creation
        // time.
        dialogServerLoadError = createDialogServerLoadError(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Made on each view creation; it covers the template menu actions until their callbacks
        // dismiss it.
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        return inflater.inflate(R.layout.fragment_templates, container, false);
    }

    @Override
    public void onDestroyView() {
        // With these cleared, onDataHolderReceived returns early if pricing finishes after the
        // view is gone.
        activity = null;
        templateModel = null;

        // A null adapter also makes checkShowNoItems and the delete callback skip their list work.
        if (adapter != null) {
            adapter.onDestroy();
            adapter = null;
        }

        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }

        if (branchModels != null) {
            branchModels.clear();
            branchModels = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onFragmentHide() {
        // Stops a spinner left running by reload; skipped when the view is not bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFragmentShow(final Activity ownerActivity) {
        // Takes the activity again, since onDestroyView may have cleared it, and registers it with
        // ActivityHelper.
        activity = (TemplatesActivity) ownerActivity;
        ActivityHelper.setCurrentActivity(ownerActivity);
    }

    @Override
    public void onFragmentShowFromBackStack(final Activity ownerActivity) {
        activity = (TemplatesActivity) ownerActivity;
        ActivityHelper.setCurrentActivity(ownerActivity);
        // Only the back-stack path reapplies the action bar here; the first show relies on
        // onViewCreated.
        this.initActionBar();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);
        // Offsets the content by the ab_size dimension so it starts below the action bar.
        contentContainer.setPadding(0, (int) (activity.getResources().getDimension(R.dimen.ab_size)), 0, 0);

        initRecyclerView();
        // The loading view stays up until the first populate call made from templatesApiInterface.
        loadingVisible(true);

        templatesApiInterface.getServiceTask().request();

        apiFailSnackBarController = ApiFailSnackBarController.create(getActivity());
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow set in initActionBar acts as the back button.
                activity.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Leaves the menu empty, so this screen adds no actions of its own even though
        // setHasOptionsMenu is on.
        menu.clear();
    }

    /**
     * Called with each list result; a null list keeps the current rows. Example: a first call with
     * 3 models fills the adapter, hides the stub, scrolls to the top, swaps the loading view for
     * the list and requests again; the second call refreshes the rows and only stops the spinner.
     */
    public void populate(List<TemplateListModel> list) {
        if (adapter != null && list != null) {
            adapter.setModels(list);
        }
        checkShowNoItems();

        if (!loadCacheComplete) {
            loadCacheComplete = true;

            if (this.list != null) {
                this.list.scrollToPosition(0);
            }
            loadingVisible(false);
            reload();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (list != null) {
            list.clear();
        }
    }

    /**
     * Built once per attach; its retry sends the same list request as onViewCreated.
     */
    private DialogServerLoadError createDialogServerLoadError(final Context context) {
        // retry repeats the templates request
        return DialogServerLoadError.create(context, FIREBASE_SCREEN_NAME,
                () -> templatesApiInterface.getServiceTask().request(),
                new DialogCancelListener(activity, 2));
    }

    // The retry of the error dialog above.
    public static void retryLoadTemplates(FragmentTemplates fragment) {
        fragment.templatesApiInterface.getServiceTask().request();
    }

    private void initActionBar() {
        // Called from onViewCreated and the back-stack show; does nothing while detached.
        if (activity == null) return;

        activity.setActionBarTitle(R.string.templates)
                .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                .setActionBarColorResId(R.color.ab_color)
                .setStatusBarColorResId(R.color.colorSecondary)
                .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color)
                .showActionBar();
        // Enables onCreateOptionsMenu and onOptionsItemSelected, which handles the home arrow.
        setHasOptionsMenu(true);
    }

    private void initRecyclerView() {
        initSwipeRefreshLayout();

        list.setHasFixedSize(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);

        // A row tap opens the menu sheet for that row's model.
        adapter = new TemplatesListAdapter(list).setListener(this::showDialog);
        list.setAdapter(adapter);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent));

        // A swipe reruns the list request; populate then stops the spinner because
        // loadCacheComplete is already true.
        swipeRefreshLayout.setOnRefreshListener(this::reload);
    }

    /**
     * The loading view and the list container are never visible together; while loading, the
     * spinner is turned on but hidden with its container.
     */
    private void loadingVisible(final boolean isVisible) {
        if (isVisible) {
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setRefreshing(true);
            loading.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            loading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both actions send the row id; results arrive in templateApiInterface or
     * deleteTemplateApiInterface, whose callbacks dismiss the wheel.
     */
    private void handleTemplateMenuItem(TemplateListModel item, MenuItem menuItem) {
        loadingWheel.show();
        switch (menuItem.getItemId()) {
            case R.id.use_template:
                templateApiInterface.getServiceTask().request(item.getId());
                break;
            case R.id.delete:
                deleteTemplateApiInterface.getServiceTask().request(item.getId());
                break;
        }
    }

    /**
     * Builds a fresh sheet per tap from menu_templates_list; it closes on any item click, and the
     * click handler is bound to this row's model.
     */
    public void showDialog(TemplateListModel item) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
        }

        BottomSheetMenuBuilder builder = new BottomSheetMenuBuilder(activity);
        builder.clear();
        builder.setMenu(R.menu.menu_templates_list);
        builder.dismissOnClick = true;
        builder.setDefaultDismissListener();
        builder.itemClickListener = menuItem -> handleTemplateMenuItem(item, menuItem);
        mBottomSheetDialog = builder.create();
        mBottomSheetDialog.show();
    }

    /**
     * A null or empty model list shows the stub and sends the suffixed screen event again on each
     * such call.
     */
    private void checkShowNoItems() {
        if (adapter == null) return;
        if (adapter.getModels() != null && adapter.getModels().size() > 0) {
            stub.setVisibility(View.GONE);
        } else {
            stub.setVisibility(View.VISIBLE);
            screenEventTracker.sendScreenEvent(activity, SCREEN_NAME + ", \u0437\u0430\u0433\u043b\u0443\u0448\u043a\u0430");
        }
    }

    /**
     * Keeps the list visible with the spinner on while the request runs; used for swipes and for
     * the follow-up after the first result.
     */
    private void reload() {
        swipeRefreshLayout.setRefreshing(true);
        templatesApiInterface.getServiceTask().request();
    }

    /**
     * This uniqueId differs from the one used by templateApiInterface below.
     */
    @ServiceTaskId(uniqueId = "TemplatesApiServiceTask")
    private final SearchTaskCallback<TemplatesApiServiceTask, List<TemplateListModel>> templatesApiInterface = new SearchTaskCallback<TemplatesApiServiceTask, List<TemplateListModel>>() {
        // A list failure sends an error event and opens the dialog whose retry repeats the
        // request.
        @Override
        public void onError(final Throwable data) {
            screenEventTracker.sendScreenErrorEvent(getContext(), SCREEN_NAME);
            dialogServerLoadError.show(data);
        }

        @Override
        public void onProgress(final Bundle bundle) {
            apiFailSnackBarController.showIfNeed(bundle);
        }

        @Override
        public void onComplete(final Bundle inBundle, final List<TemplateListModel> data) {
            apiFailSnackBarController.dismiss();
            populate(data);
        }
    };

    /**
     * Removes the row by the id stored in the request bundle under "id"; the reply body is not
     * used.
     */
    @ServiceTaskId(uniqueId = "TemplateRemoveApiServiceTask")
    private final SearchTaskCallback<TemplateRemoveApiServiceTask, Object> deleteTemplateApiInterface = new SearchTaskCallback<TemplateRemoveApiServiceTask, Object>() {
        @Override
        public void onComplete(Bundle inBundle, Object data) {
            if (adapter != null) {
                long id = inBundle.getLong("id");
                adapter.removeById(id);
                checkShowNoItems();
            }
            loadingWheel.dismiss();
        }

        @Override
        public void onError(Bundle args, String error) {
            loadingWheel.dismiss();
            showToast(error);
        }
    };

    /**
     * Fetches one template in full so it can be priced.
     */
    @ServiceTaskId(uniqueId = "TemplateApiServiceTask")
    private final SearchTaskCallback<TemplateApiServiceTask, TemplateModel> templateApiInterface = new SearchTaskCallback<TemplateApiServiceTask, TemplateModel>() {
        @Override
        public void onError(Bundle args, String error) {
            loadingWheel.dismiss();
            showToast(error);
        }

        @Override
        public void onComplete(Bundle args, TemplateModel response) {
            // Stored for onDataHolderReceived, which needs the template object again after
            // pricing.
            templateModel = response;

            PriceCalculatorData priceCalculatorData = null;
            if (templateModel != null) {
                // A null template or a null result from createFromTemplateObject ends in the
                // generic error toast. The receiver's warehouse is looked up in the stored branches.
                branchModels = DatabaseHelper.get(activity).getAllBranchModel();
                priceCalculatorData = PriceCalculatorData.createFromTemplateObject(activity, branchModels, response.getTemplateObject(), FIREBASE_SCREEN_NAME);
            }
            if (priceCalculatorData != null) {
                // The template's title and id travel with the calculator data to the pricing call
                // and on to the activity result.
                priceCalculatorData.setTempleteName(response.getTitle());
                priceCalculatorData.setTemplateId(response.getId());
                // Success goes to onDataHolderReceived; failure dismisses the wheel and shows the
                // throwable as a toast.
                NetworkService.with(getContext())
                        .calculateCargoPrice(priceCalculatorData)
                        .subscribe(FragmentTemplates.this::onDataHolderReceived, t -> {
                            loadingWheel.dismiss();
                            showToast(t);
                        });
            } else {
                loadingWheel.dismiss();
                showToast(R.string.unknow_err);
            }
        }
    };

    /**
     * Copies the insurance, take and deliver prices from the holder into its calculator data, lets
     * configureAfterLoadPrice adjust that data against the template object, then passes branches,
     * cities, the data and the tenge values to the activity, which finishes.
     */
    void onDataHolderReceived(PriceCalculationDataHolder model) {
                            // Ignores a result arriving after onDestroyView cleared these fields;
                            // the wheel is left as it is in that case.
                            if (activity == null || templateModel == null) return;
                            if (model != null) {

                                PriceCalculatorData priceCalculatorData1 = model.getPriceCalculatorData();
                                // take over the insurance price returned with the result
                                if (priceCalculatorData1.getInsurancePrice() != model.getInsurancePrice()) {
                                    priceCalculatorData1.setInsurancePrice(model.getInsurancePrice());
                                }

                                priceCalculatorData1.setTakePrice(model.getTakePrice());
                                priceCalculatorData1.setDeliverPrice(model.getDeliverPrice());

                                PriceCalculatorData.configureAfterLoadPrice(activity, templateModel.getTemplateObject(), priceCalculatorData1);

                                activity.setResultAndFinish(
                                        priceCalculatorData1.getFromBranchModelId(),
                                        priceCalculatorData1.getToBranchModelId(),
                                        priceCalculatorData1.getCityFromModel(),
                                        priceCalculatorData1.getCityToModel(),
                                        null,
                                        null,
                                        null,
                                        priceCalculatorData1,
                                        model.isTengeOnly(),
                                        model.getKursTenge());

                                loadingWheel.dismiss();
                            } else {
                                loadingWheel.dismiss();
                                showToast(R.string.unknow_err);
                            }
    }
}
