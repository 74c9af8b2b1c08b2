/*
 * Splash screen that makes sure reference data is ready before telling the host, through
 * OnLoadListener.onSuccessLoad, that it can go on. initLoads first fetches a v2.1 access token
 * when one is needed. It then zips the server branches hash with the three local tables and an
 * optional push registration. When the hash calls for an update, it downloads branches, towns, the
 * branch list and departments and saves them. All subscriptions live in compositeDisposable, which
 * onDetach clears, and failures show DialogServerLoadError, whose retry reruns initLoads.
 */
package ru.qualalio.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.qualalio.android.R;
import ru.qualalio.android.SharedPreferencesManager;
import ru.qualalio.android.data.DirectoriesVersionsData;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.database.DatabaseApi;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.databinding.FragmentSplashBinding;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.helper.BearerTokenHelper;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.mapper.BranchModelMapper;
import ru.qualalio.android.network.model.response.BasePushResponse;
import ru.qualalio.android.network.model.response.BranchResponse;
import ru.qualalio.android.network.model.response.ProfileDataResponse;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.request.RequestDepartmentParamCreator;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

import io.reactivex.Flowable;
import io.reactivex.Single;

public class SplashFragment extends Fragment {

    /**
     * Screen name given to the error dialog and to NetworkServiceV2_1 for the department requests.
     */
    private static final String FIREBASE_SCREEN_NAME = "app_launch_screen";

    /**
     * Host activity, cast in onAttach. onSuccessLoad is the only success signal of the splash
     * flow, and it is nulled on detach.
     */
    private OnLoadListener listener;
    /**
     * Set in onCreateView and read by getAllBranchesFromDB and handleBranchesV2, so loading must
     * not start before the view exists.
     */
    private DatabaseApi api;

    public interface OnLoadListener {
        void onSuccessLoad();
    }

    private DialogServerLoadError dialogServerError;
    public FragmentSplashBinding binding;
    /**
     * Collects every subscription this screen starts, including the page requests added from
     * inside emitters, so clearing it cancels loads that are still running.
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    public SplashFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnLoadListener, or attaching throws ClassCastException.
        listener = (OnLoadListener) context;
        // The dialog's retry action is initLoads, so a retry repeats the token check as well as
        // the directory load.
        dialogServerError = DialogServerLoadError.create(context, FIREBASE_SCREEN_NAME,
                this::initLoads, null, null, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = (FragmentSplashBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false, null);

        api = DatabaseService.with(getContext()).api();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Unlike dispose, clear disposes the held subscriptions but leaves the container usable if
        // the fragment is attached again.
        compositeDisposable.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLoads is handed to the instance-id helper as a callback rather than called directly
        // here.
        SharedPreferencesManager.generateFirebaseInstanceId(this::initLoads);
    }

    /**
     * Both branches end in getAllBranchesFromDB, either directly or, via handleHashLoaded, after
     * the v2.1 token has been fetched and stored.
     */
    private void initLoads() {
        if (needLoadAccessTokenV21()) {
            compositeDisposable.add(loadAccessTokenV21()
                    .subscribe(this::handleHashLoaded, dialogServerError::show));
        } else {
            getAllBranchesFromDB();
        }
    }

    /**
     * Проверяем нужно ли загрузить access token v 2.1
     */
    private boolean needLoadAccessTokenV21() {
        OAuthData authData = OAuthData.create(getContext());
        String accessTokenV21 = authData.getAccessTokenV21();
        // Example: access token "abc" together with an expired v2.1 token gives true. An empty
        // access token gives false whatever the v2.1 token is, so the profile request is skipped.
        boolean needGetTokenV21 = TextUtils.isEmpty(accessTokenV21) || BearerTokenHelper.isTokenExpire(accessTokenV21);
        return !TextUtils.isEmpty(authData.getAccessToken()) && needGetTokenV21;
    }

    private Single<String> loadAccessTokenV21() {
        Context context = getContext();
        // Nothing is requested until subscription. The emitter is completed by
        // handleProfileDataResponse or passed to ErrorForwarder on failure.
        return Single.create(emitter -> requestProfileData(context, emitter));
    }

    private void loadAllDirectories(final String hash) {
        // The four sources run together. saveDirectoriesToDb runs only after each has emitted, and
        // the first failure fails the whole zip. handleBranchesV2 has already saved v2 branches by
        // then.
        compositeDisposable.add(
                Single.zip(
                                loadBranches(),
                                getTowns(),
                                getListBranches(),
                                getAllDepartments(),
                                this::saveDirectoriesToDb)
                        .compose(RxUtils.ui())
                        .doOnError((Throwable t) -> dialogServerError.show(t))
                        .subscribe(isSaved -> handleDirectoriesSaved(hash, isSaved), dialogServerError::show));
    }

    private Single<Boolean> loadBranches() {
        // Bridges the branch paging Flowable into a Single<Boolean> that tells whether any v2
        // branches came back.
        return Single.create(this::subscribeBranchesPage);
    }

    private Single<String> getTowns() {
        // The towns directory is kept as the raw response body text and stored in that form by
        // saveAllTowns.
        return NetworkService.with(getContext())
                .api()
                .getAllTowns()
                .map(okhttp3.ResponseBody::string);
    }

    private void getAllBranchesFromDB() {
        // Local tables are read alongside the server hash so that an empty table can clear the
        // stored hash before the check.
        Single<String> hashObservable = getBranchesAllHash();
        Single<List<BranchModel>> listBranch = api.getAllBranches();
        Single<List<Branch>> listBranchV2 = api.getAllBranchesV2();
        Single<List<Department>> listDepartments = api.getAllDepartments();
        Single<Object> pushOrResults = updatePushToken();

        // The inner zip yields the server hash after resetHashIfEmpty. The outer zip also waits
        // for the push update but keeps only the hash.
        compositeDisposable.add(
                Single.zip(
                                Single.zip(hashObservable, listBranch, listBranchV2, listDepartments, SplashFragment::resetHashIfEmpty),
                                pushOrResults,
                                SplashFragment::keepBranchesHash)
                        .compose(RxUtils.ui())
                        .subscribe(this::checkAndLoadDirectories, dialogServerError::show));
    }

    private Single<String> getBranchesAllHash() {
        return NetworkService.with(getContext()).api()
                .getDirectoryVersionHashes().map(response -> response.branchesAllHash);
    }

    private Single<List<BranchModel>> getListBranches() {
        return NetworkService.with(getContext())
                .api()
                .getAllBranches()
                .map(app.callbacks.AttachmentJsonAdapter.KIND_5);
    }

    private Single<List<Department>> getAllDepartments() {
        return Single.create(this::startDepartmentsLoad);
    }

    private Single<Object> updatePushToken() {
        // If the user is not signed in or no push token is stored, the token is marked updated and
        // a placeholder is emitted. If the user is signed in and the token is not yet sent, the
        // device is registered and the reply mapped to a placeholder. Otherwise a placeholder is
        // emitted at once, because zip needs a value from every source.
        OAuthData data = OAuthData.create(getContext());
        String pushToken = SharedPreferencesManager.getPushToken();
        boolean isSigned = data.isSigned();
        Single<Object> resultObservable;
        if (!isSigned || TextUtils.isEmpty(pushToken)) {
            SharedPreferencesManager.setPushTokenUpdated(true);
            resultObservable = Single.just(new Object());
        } else {
            if (!SharedPreferencesManager.getPushTokenUpdated()) {
                resultObservable = NetworkService.with(getContext())
                        .registerDevicePush()
                        .map(SplashFragment::toPushResult);
            } else {
                resultObservable = Single.just(new Object());
            }
        }
        return resultObservable;
    }

    private static String resetHashIfEmpty(String branchesHash,
                                           List<BranchModel> savedBranches,
                                           List<Branch> savedBranchesV2,
                                           List<Department> savedDepartments) {
        // Example: 120 branches, 0 v2 branches and 300 departments clears the stored hash. The
        // server hash itself is returned unchanged.
        if (savedBranches.isEmpty() || savedBranchesV2.isEmpty() || savedDepartments.isEmpty()) {
            DirectoriesVersionsData.INSTANCE.setBranchesAllHash(null);
        }
        return branchesHash;
    }

    private void startDepartmentsLoad(io.reactivex.SingleEmitter<List<Department>> emitter) {
        // First-page parameters, with 100 as the last argument. This one ListParams object is then
        // advanced page by page.
        ListParams params = RequestDepartmentParamCreator.createParamsForDepartmentList(null, null, 100);
        getDepartmentsPaged(emitter, new ArrayList<>(), params);
    }

    private void getDepartmentsPaged(io.reactivex.SingleEmitter<List<Department>> emitter,
                                     List<Department> departments, ListParams params) {
        // Each page request is tracked in compositeDisposable, and an error on any page fails the
        // whole departments Single.
        compositeDisposable.add(NetworkServiceV2_1.with(getContext(), FIREBASE_SCREEN_NAME).api()
                .getDepartmentList(params)
                .subscribe(result -> handleDepartmentsPage(emitter, departments, params, result),
                        emitter::onError));
    }

    private void handleDepartmentsPage(io.reactivex.SingleEmitter<List<Department>> emitter,
                                       List<Department> departments, ListParams params,
                                       List<Department> result) {
        // An empty page ends the paging. Example: pages of 100, 100 and 37 departments followed by
        // an empty page emit one list of 237 after four requests.
        if (result.isEmpty()) {
            emitter.onSuccess(departments);
        } else {
            departments.addAll(result);
            // The page is advanced on the shared params before the next recursive request.
            params.setPage(params.getPage() + 1);
            getDepartmentsPaged(emitter, departments, params);
        }
    }

    private void handleDirectoriesSaved(String hash, Boolean isSaved) {
        // The hash is stored only when v2 branches were saved. Otherwise the error dialog is shown
        // and the listener is not called.
        if (isSaved) {
            DirectoriesVersionsData.INSTANCE.setBranchesAllHash(hash);
            listener.onSuccessLoad();
        } else {
            dialogServerError.show();
        }
    }

    private static void handleProfileDataResponse(Context context, io.reactivex.SingleEmitter<String> emitter,
                                                  ProfileDataResponse response) {
        String token = response.getAccessToken();
        // A non-empty token is stored as the v2.1 token before it is emitted. Otherwise the Single
        // fails with the response serialized to JSON in the message.
        if (!TextUtils.isEmpty(token)) {
            OAuthData authData = OAuthData.create(context);
            authData.setAccessTokenV21(token);
            emitter.onSuccess(token);
        } else {
            emitter.onError(new IllegalArgumentException("в ответ на запрос auth/profiledata не пришел Bearer token: " + new Gson().toJson(response)));
        }
    }

    private void checkAndLoadDirectories(String hash) {
        // An empty hash skips the download, and so does a hash that DirectoriesVersionsData
        // reports as needing no update; both go straight to onSuccessLoad.
        if (!TextUtils.isEmpty(hash) && DirectoriesVersionsData.INSTANCE.isBranchesAllNeedUpdate(hash)) {
            loadAllDirectories(hash);
        } else {
            listener.onSuccessLoad();
        }
    }

    private Flowable<List<Branch>> branches(ListParams params) {
        return NetworkServiceV2_1.with(getContext())
                .api()
                .getBranches(params);
    }

    private void requestProfileData(Context context, io.reactivex.SingleEmitter<String> emitter) {
        // The request runs on the io scheduler and delivers results on the main thread. Failures
        // go to ErrorForwarder with the same emitter.
        compositeDisposable.add(NetworkService.with(context)
                .api()
                .getProfileData()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(r -> handleProfileDataResponse(context, emitter, r), new ErrorForwarder(emitter, 0)));
    }

    private org.reactivestreams.Publisher requestBranchesPage(ListParams params, Integer integer) {
        // Overwrites the page on the shared params object before each branches request.
        params.setPage(integer);
        return branches(params);
    }

    private void subscribeBranchesPage(io.reactivex.SingleEmitter<Boolean> emitter) {
        // 1 and 100 become the first page and the limit of the params that loadBranches builds.
        Flowable<List<Branch>> branchPages = loadBranches(1, 100);
        io.reactivex.FlowableTransformer transformer = RxUtils.uiFlowable();
        // The RxUtils.uiFlowable transformer is applied by hand. A result that is not already a
        // Flowable is wrapped with Flowable.fromPublisher.
        Objects.requireNonNull(transformer, "composer is null");
        org.reactivestreams.Publisher composed = transformer.apply(branchPages);
        Flowable flowable;
        if (composed instanceof Flowable) {
            flowable = (Flowable) composed;
        } else {
            Objects.requireNonNull(composed, "source is null");
            flowable = Flowable.fromPublisher(composed);
        }
        // RequestMax requests an unbounded amount on subscription. Because loadBranches reduces to
        // a single list, handleBranchesV2 runs once.
        LambdaSubscriber subscriber = new LambdaSubscriber<>(
                (io.reactivex.functions.Consumer) v -> handleBranchesV2(emitter, (List) v),
                (io.reactivex.functions.Consumer<Throwable>) emitter::onError,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
        );
        flowable.subscribe(subscriber);
        // Added so that onDetach cancels the paging still in progress.
        compositeDisposable.add(subscriber);
    }

    private void handleBranchesV2(io.reactivex.SingleEmitter<Boolean> emitter, List<Branch> branchesPage) {
        // Example: 212 merged branches are saved and the emitter gets true. No branches at all
        // gives false, which later makes handleDirectoriesSaved show the error dialog.
        if (branchesPage.isEmpty()) {
            emitter.onSuccess(false);
        } else {
            api.saveAllBranchesV2(branchesPage);
            emitter.onSuccess(true);
        }
    }

    /**
     * Saves branches, towns and departments through a fresh DatabaseApi. It returns the v2
     * branches flag as the result, so success depends on that flag rather than on these saves.
     */
    private Boolean saveDirectoriesToDb(Boolean isBranches, String town, List<BranchModel> listBranches,
                                        List<Department> listDepartments) {
        DatabaseApi api = DatabaseService.with(getContext()).api();
        api.saveAllBranches(listBranches);
        api.saveAllTowns(town);
        api.saveAllDepartments(listDepartments);
        return isBranches;
    }

    private void handleHashLoaded(String result) {
        // The token value is not used; reaching here only means it has been stored.
        getAllBranchesFromDB();
    }

    private static List mapBranchResponse(BranchResponse response) {
        return BranchModelMapper.fromEntityList(response.getBranches());
    }

    private static boolean isNotEmpty(List list) {
        return !list.isEmpty();
    }

    private static Object buildPushResult(BasePushResponse response) {
        return new Object();
    }

    private Flowable<List<Branch>> loadBranches(int fromPage, int toPage) {
        // fromPage sets the starting page and toPage the limit. requestBranchesPage then
        // overwrites the page with each number that range emits, and takeWhile cuts the range off
        // at the first empty page.
        ListParams params = new ListParams();
        params.setFilter(null);
        params.setPage(fromPage);
        params.setLimit(toPage);
        // Pages are requested one after another and their branches collected into one list
        Flowable<List<Branch>> pages = Flowable.range(1, 2147483645)
                .concatMap(integer -> (org.reactivestreams.Publisher<List<Branch>>) requestBranchesPage(params, integer), 2);
        // Pages are concatenated in order until the first empty one and their branch lists merged
        // into the single ArrayList that is emitted once.
        return pages.takeWhile(SplashFragment::hasBranches)
                .<List<Branch>>reduce(new ArrayList<Branch>(), SplashFragment::mergeBranches)
                .toFlowable();
    }

    private static List mergeBranchLists(List acc, List result) {
        // Builds a new list at each step, so the reduce seed list stays empty and unchanged.
        ArrayList allBranches = new ArrayList<Branch>();
        allBranches.addAll(acc);
        allBranches.addAll(result);
        return allBranches;
    }

    /**
     * Zip combiner that drops the push-update result.
     */
    public static String keepBranchesHash(String hash, Object ignored) {
        return hash;
    }

    public static List mapBranches(BranchResponse response) {
        return mapBranchResponse(response);
    }

    public static void onProfileDataLoaded(Context context, io.reactivex.SingleEmitter resultEmitter, ProfileDataResponse profileDataResponse) {
        handleProfileDataResponse(context, resultEmitter, profileDataResponse);
    }

    /**
     * Predicate that takeWhile uses in loadBranches.
     */
    public static boolean hasBranches(List list) {
        return isNotEmpty(list);
    }

    public static Object toPushResult(BasePushResponse ignored) {
        return buildPushResult(ignored);
    }

    /**
     * Public static forwarders to the private methods. Where the target is an instance method, the
     * fragment is passed as the first argument.
     */
    public static Boolean saveDirectories(SplashFragment splashFragment, Boolean isBranches, String town, List listBranches, List listDepartments) {
        return splashFragment.saveDirectoriesToDb(isBranches, town, listBranches, listDepartments);
    }

    public static void onAccessTokenLoaded(SplashFragment splashFragment, String result) {
        splashFragment.handleHashLoaded(result);
    }

    public static org.reactivestreams.Publisher requestBranches(final SplashFragment splashFragment, final ListParams params, Integer integer) {
        return splashFragment.requestBranchesPage(params, integer);
    }

    /**
     * Accumulator that the reduce uses in loadBranches.
     */
    public static List mergeBranches(List listBranches, List result) {
        return mergeBranchLists(listBranches, result);
    }

    public static String checkSavedDirectories(String branchesHash,
                                               List savedBranches,
                                               List savedBranchesV2,
                                               List savedDepartments) {
        return resetHashIfEmpty(branchesHash, savedBranches, savedBranchesV2, savedDepartments);
    }

    public static void subscribeBranches(SplashFragment splashFragment, io.reactivex.SingleEmitter emitter) {
        splashFragment.subscribeBranchesPage(emitter);
    }

    public static void retryLoads(SplashFragment splashFragment) {
        splashFragment.initLoads();
    }

    public static void loadDepartments(SplashFragment splashFragment, io.reactivex.SingleEmitter emitter) {
        splashFragment.startDepartmentsLoad(emitter);
    }

    public static void onDepartmentsPageLoaded(SplashFragment splashFragment, io.reactivex.SingleEmitter emitter, List departments, ListParams params, List result) {
        splashFragment.handleDepartmentsPage(emitter, departments, params, result);
    }

    public static void onDirectoriesSaved(SplashFragment splashFragment, String hash, Boolean isSaved) {
        splashFragment.handleDirectoriesSaved(hash, isSaved);
    }

    public static void loadProfileData(SplashFragment splashFragment, Context context, io.reactivex.SingleEmitter emitter) {
        splashFragment.requestProfileData(context, emitter);
    }

    public static void onBranchesHashLoaded(SplashFragment splashFragment, String hash) {
        splashFragment.checkAndLoadDirectories(hash);
    }

    public static void onBranchesLoaded(SplashFragment splashFragment, io.reactivex.SingleEmitter emitter, List branchesPage) {
        splashFragment.handleBranchesV2(emitter, branchesPage);
    }

}
