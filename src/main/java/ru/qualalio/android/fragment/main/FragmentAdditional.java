/*
 * Drives the profile tab of the main screen: a header with the user's name, login or phone and
 * identifier, a balance block, a loyalty privileges line, and shortcut rows that open other
 * screens or dial, message or survey links. onAttach sets up the host activity, API client, load
 * indicator and error dialog. onCreateView binds the views, wires every click and calls
 * loadProfile. For a signed-in user, loadProfile fetches the profile and the CIS info together,
 * keeps the CIS response in a field, and onProfileLoaded then starts the balance, extended
 * personal area and loyalty requests, which all need that field. Every request shares one
 * CompositeDisposable, which is cleared on logout and when the view is destroyed.
 */
package ru.qualalio.android.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.IOException;
import java.util.List;

import androidx.core.text.HtmlCompat;


import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.FeatureService.FeatureService;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.ExtendedPersonalAreaActivity;
import ru.qualalio.android.activity.FeedbackTopicsActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.NewsActivity;
import ru.qualalio.android.activity.ProfileSettingsActivity;
import ru.qualalio.android.activity.TemplatesActivity;
import ru.qualalio.android.activity.auth.AuthActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.profile.EditProfileActivity;
import ru.qualalio.android.activity.profile.ExtKt;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.data.models.ExtendedPersonalAreaData;
import ru.qualalio.android.databinding.CustomDialogBinding;
import ru.qualalio.android.databinding.FragmentProfileBinding;
import ru.qualalio.android.databinding.ItemCabinetBinding;
import ru.qualalio.android.databinding.ItemCabinetExtendedAreaBinding;
import ru.qualalio.android.databinding.ItemProfileHeaderButtonBinding;
import ru.qualalio.android.databinding.LayoutProfileHeaderBinding;
import ru.qualalio.android.dialog.DialogLogout;
import ru.qualalio.android.enumType.SearchCargoPrincipal;
import ru.qualalio.android.extensions.CommonKt;
import ru.qualalio.android.fragment.FragmentSearchCargoFromList;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLandingFragment;
import ru.qualalio.android.fragment.order.IssuanceOrdersFragment;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.IntentHelper;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.location.AppFusedLocationProviderClient;
import ru.qualalio.android.network.QualalioApi2;
import ru.qualalio.android.network.model.request.GetProfileResponse;
import ru.qualalio.android.network.model.response.BalanceResponse;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.request.BranchByCoordinateRequest;
import ru.qualalio.android.network.model2.request.ExtendedPersonalAreaParams;
import ru.qualalio.android.network.model2.request.ExtendedPersonalAreaParamsRequest;
import ru.qualalio.android.network.model2.request.ExtendedPersonalAreaResultRequest;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.request.MNZBonusPhoneRequest;
import ru.qualalio.android.network.model2.request.RequestDepartmentParamCreator;
import ru.qualalio.android.network.model2.response.BranchByCoordinate;
import ru.qualalio.android.network.model2.response.DepartmentType;
import ru.qualalio.android.network.model2.response.LoyaltyClientInfo;
import ru.qualalio.android.network.model2.response.LoyaltyClientStatus;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

import androidx.core.content.ContextCompat;

import androidx.core.location.LocationManagerCompat;

import helpers.ActivityHelper;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

import androidx.databinding.DataBindingUtil;

public class FragmentAdditional extends BaseFragment {

    /**
     * Returned by getFireBaseScreenName and passed to the server-load error dialog as its screen
     * name.
     */
    private static final String FIREBASE_SCREEN_NAME = "cargo_screen";

    /**
     * Number formatted into the registration privileges text shown to guests and to signed-in
     * users without loyalty info.
     */
    public static final int LOYALTY_PROGRAM_DEFAULT_PACK_COUNT = 200;

    /**
     * Index passed to setMenuItemSelected in initActionBar, so the host marks this tab as selected
     * each time the tab is shown.
     */
    public static final int POSITION = 3;
    /**
     * Screen label sent with both the normal screen event in onViewCreated and the screen error
     * events.
     */
    private static final String SCREEN_NAME = "Вкладка \"Другое\"";

    public static final String TAG = FragmentAdditional.class.getSimpleName();

    /**
     * Code for the single request that asks for fine and coarse location together;
     * onRequestPermissionsResult ignores any other code.
     */
    private static final int PERMISSIONS_REQUEST_FINE_LOCATION = 983;

    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them;
     * loadPersonalDataInfo fills it and removePriceCalcData only acts when it is non-null.
     */
    private static ExtendedPersonalAreaData extendedPersonalAreaData;

    /**
     * Every network subscription is added here. Clearing it on logout and in onDestroyView
     * disposes pending requests, so their callbacks never run afterwards.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Set in onAttach, reset from the host in onFragmentShow and onFragmentShowFromBackStack, and
     * nulled in onDetach; most handlers use it without a null check, so they must run while the
     * fragment is attached.
     */
    private MainActivity activity;
    private QualalioApi2 qualalioApi2;
    private DialogServerLoadError dialogServerLoadError;
    /**
     * These view fields are all assigned in onCreateView from the data-binding objects and stay
     * valid until the view is destroyed.
     */
    public TextView name;
    public TextView phone;
    public TextView userIdentificator;
    public TextView balanceTextView;
    public ProgressWheel avLoadingIndicatorView;
    public View container;
    public View contentContainer;
    public View getIdentify;
    public View balanceContainer;
    private ImageView settingsIcon;
    private TextView settingsTitle;
    private ImageView requestDeliveryIcon;
    private TextView requestDeliveryTitle;
    private ImageView issuanceOrdersIcon;
    private View issuanceOrdersRoot;
    private TextView issuanceOrdersTitle;
    private TextView newsTitle;
    private TextView templatesTitle;
    private TextView feedbackTitle;
    private TextView getIdentifyTitle;
    private TextView onlinePaymentTitle;
    private TextView evaulateAppTitle;
    private TextView newsSubTitle;
    private TextView templatesSubTitle;
    private TextView feedbackSubTitle;
    private TextView getIdentifySubTitle;
    private TextView onlinePaymentSubtitle;
    private ImageView newsIcon;
    private ImageView templatesIcon;
    private ImageView feedbackIcon;
    private ImageView getIdentifyIcon;
    private ImageView onlinePaymentIcon;
    private ImageView evaulateAppIcon;
    private TextView actionTitle;
    private ImageView actionIcon;
    private ImageView infoAction;
    private View editProfileRoot;

    private LoadIndicator loadIndicator;
    /**
     * Null until the first successful signed-in profile load; changeIssuanceOrdersViewsVisibility,
     * getExtendedPersonalAreaInfo and getPhoneLogin read it.
     */
    private CisGetResponse cisGetResponse;
    /**
     * Null means no loyalty data: guest, failed request, or after logout. It selects both the
     * privileges text and which loyalty screen opens.
     */
    private LoyaltyClientInfo loyaltyClientInfo;
    private TextView kilometerPrivileges;

    /**
     * Kept so a repeat logout tap, onPause or onDestroyView can dismiss the open confirmation
     * dialog.
     */
    private DialogLogout dialogLogout;

    /**
     * Created on the first location request made with permission granted, then reused; each
     * location it delivers goes to callNearBranch.
     */
    private AppFusedLocationProviderClient fusedLocationProviderClient = null;

    /**
     * Receives the device location. A null location dials the default number at once. Otherwise it
     * looks up the branch for the coordinates, chains getBranchPhone to get that branch's phone
     * and opens the dialler with it. A failure in either request goes to onNearBranchError, which
     * also dials the default number, so the user reaches a dialler either way.
     */
    void callNearBranch(@Nullable Location location) {
        if (location == null) {
            callMoscowBranch();
            return;
        }

        GeoPosition geoPosition = new GeoPosition(location);
        BranchByCoordinateRequest request = new BranchByCoordinateRequest(geoPosition);
        compositeDisposable.add(qualalioApi2.getBranchByCoordinates(request)
                        .flatMap(this::getBranchPhone)
                        .compose(RxUtils.ui())
                        .compose(loadIndicator.single())
                        .subscribe(
                                phoneNumber -> IntentHelper.openDialler(requireContext(), phoneNumber),
                                this::onNearBranchError
                        )
        );
    }

    /**
     * The row shows only for a signed-in user whose CIS response reports an available EDI
     * principal. Because && stops at a false isSigned, guests never read cisGetResponse, which is
     * still null for them.
     */
    private void changeIssuanceOrdersViewsVisibility() {
        if (OAuthData.create(activity).isSigned() && cisGetResponse.getHasAvailableEDIPrincipal()) {
            issuanceOrdersRoot.setVisibility(View.VISIBLE);
        } else {
            issuanceOrdersRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once, from onCreateView. It applies the feature toggles that can hide the identify row
     * and the templates row. fillUserData checks the identify toggle again, so later redraws do
     * not bring the row back.
     */
    private void changeVisibleByToggles(FragmentProfileBinding binding) {
        if (FeatureService.getInstance().needHidePersonalAccountExpansion()) {
            hideIdentify();
        }

        if (FeatureService.getInstance().needHideTemplate()) {
            binding.templates.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * The header action button follows the sign-in state: it shows the logout confirmation for a
     * signed-in user and opens authorization for a guest.
     */
    public void actionButtonInProfileClicked() {
        if (OAuthData.create(activity).isSigned()) {
            logout();
        } else {
            login();
        }
    }

    /**
     * Dropping the cached info before redrawing makes setPrivilegesViewText fall back to the
     * registration text.
     */
    private void clearMnzClientInfo() {
        loyaltyClientInfo = null;
        setPrivilegesViewText();
    }

    /**
     * The dialog's default retry reloads the profile and its cancel presses back on the host.
     * Other callers pass their own retry action to show().
     */
    private DialogServerLoadError createDialogServerLoadError(@NonNull Context context) {
        return DialogServerLoadError.create(context, FIREBASE_SCREEN_NAME, this::loadProfile, activity::onBackPressed);
    }

    /**
     * The balance is formatted by NumberFormatter.formatAsDecimal, inserted into the HTML string
     * resource and rendered with HtmlCompat flag 0, which is legacy mode.
     */
    private void fillMnzClientBalance(Double balance) {
        String pecovPrivilegesRedFmt = getContext().getString(R.string.pecov_privileges_red_balance, NumberFormatter.formatAsDecimal(balance));
        kilometerPrivileges.setText(HtmlCompat.fromHtml(pecovPrivilegesRedFmt, 0));
    }

    /**
     * Redraws the whole header from the sign-in state. A guest gets the phone and identify rows
     * hidden, the login icon and title, the guest name and empty phone text. A signed-in user gets
     * the logout button, the stored name and the text from getLoginOrPhone.
     */
    private void fillUserData() {
        boolean isSigned = OAuthData.create(activity).isSigned();
        phone.setVisibility(isSigned ? View.VISIBLE : View.GONE);
        getIdentify.setVisibility(isSigned ? View.VISIBLE : View.GONE);
        actionIcon.setImageResource(isSigned ? R.drawable.ic_logout : R.drawable.ic_login);
        actionTitle.setText(isSigned ? R.string.logout : R.string.login);
        name.setText(isSigned ? UserData.create(activity).getName() : getResources().getString(R.string.guest));
        phone.setText(getLoginOrPhone(isSigned));

        // The identify row also requires the feature toggle to allow it, so a signed-in user can
        // still have it hidden.
        if (isSigned && !FeatureService.getInstance().needHidePersonalAccountExpansion()) {
            showIdentify();
        } else hideIdentify();

        // A stored extended parameter replaces the info icon with the identifier text. This branch
        // only sets the text; the identifier's visibility stays as hideIdentify or
        // handlePersonalAreaResult last left it.
        if (UserData.create(activity).getExtendedPersonalParam() != null) {
            userIdentificator.setText(UserData.create(activity).getExtendedPersonalParam());
            infoAction.setVisibility(View.GONE);
        } else {
            userIdentificator.setVisibility(View.GONE);
            infoAction.setVisibility(View.VISIBLE);

        }
    }

    // Resolves the phone number of the root department of the given branch
    private Single<String> getBranchPhone(BranchByCoordinate branchByCoordinate) {
        // Asks for departments of the ROOT type of the found branch and takes the first phone of
        // the first entry. An empty list makes get(0) throw inside map, which the chain reports as
        // an error, so callNearBranch falls back to the default number.
        ListParams params = RequestDepartmentParamCreator.createParamsForDepartmentList(branchByCoordinate.getBranch().getUID(), DepartmentType.DepartmentTypeId.ROOT, 1, true);
        return qualalioApi2.getDepartmentList(params).map(departmentList -> departmentList.get(0).getFirstPhone());
    }

    /**
     * Called after a profile load, when cisGetResponse is already set. If the toggle hides the
     * feature, or the CIS response has principals, the identify row is hidden. Otherwise the
     * extended area is requested with empty parameters.
     */
    private void getExtendedPersonalAreaInfo() {
        if (FeatureService.getInstance().needHidePersonalAccountExpansion()) {
            hideIdentify();
            return;
        }
        if (!cisGetResponse.hasPrincipals()) {
            ExtendedPersonalAreaParams personalAreaParams = new ExtendedPersonalAreaParams();
            ExtendedPersonalAreaParamsRequest paramsRequest = new ExtendedPersonalAreaParamsRequest(personalAreaParams);
            getExtendedPersonalAreaInfoParams(paramsRequest);
        } else hideIdentify();

    }

    /**
     * The response is handled on the UI thread by handlePersonalAreaResult. Errors go to
     * onPersonalAreaError, which hides the identify row.
     */
    private void getExtendedPersonalAreaInfoParams(ExtendedPersonalAreaParamsRequest extendedPersonalAreaParamsRequest) {
        compositeDisposable.add(qualalioApi2.getExtendedPersonalArea(extendedPersonalAreaParamsRequest)
                        .compose(RxUtils.ui())
                        .compose(loadIndicator.single())
                        .subscribe(this::handlePersonalAreaResult, this::onPersonalAreaError)
        );
    }

    /**
     * Guests get an empty string. A signed-in user whose stored phone equals the login gets the
     * formatted phone. Any other user, including one with a null phone, gets the login: for
     * example, login "user1" with a different phone returns "user1".
     */
    private String getLoginOrPhone(boolean isSigned) {
        String loginOrPhone = "";

        if (isSigned) {
            UserData userData = UserData.create(activity);

            loginOrPhone = userData.getPhone() != null && userData.getPhone().equals(userData.getLogin()) ? userData.getFormattedPhone() : userData.getLogin();
        }

        return loginOrPhone;
    }

    /**
     * Opens the survey page in whatever app handles ACTION_VIEW for that address.
     */
    private void goToEvaulateWebPage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://anketolog.ru/s/248491/9c3asn8m?ap_CT=8")));
    }

    /**
     * Hides both the spinner and the balance block, so nothing of the balance area remains on
     * screen.
     */
    private void hideBalance() {
        avLoadingIndicatorView.setVisibility(View.GONE);
        balanceContainer.setVisibility(View.GONE);
    }

    /**
     * Hides both the identify row and the identifier text beneath the name.
     */
    private void hideIdentify() {
        getIdentify.setVisibility(View.GONE);
        userIdentificator.setVisibility(View.GONE);
    }

    /**
     * The arguments bundle is empty; this fragment reads no arguments.
     */
    public static FragmentAdditional newInstance() {
        Bundle args = new Bundle();
        FragmentAdditional fragment = new FragmentAdditional();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The failure is recorded and the user is still offered the default number.
     */
    void onNearBranchError(Throwable error) throws Exception {
        CrashHelper.recordException(error);
        callMoscowBranch();
    }

    /**
     * The default number comes from the request_phone_number string resource.
     */
    private void callMoscowBranch() {
        IntentHelper.openDialler(requireContext(), getString(R.string.request_phone_number));
    }


    /**
     * Does nothing without a host. Otherwise it marks this tab, sets the status bar colour and
     * hides the action bar. setHasOptionsMenu makes onCreateOptionsMenu run, and that method
     * clears the menu.
     */
    private void initActionBar() {
        if (activity != null) {
            activity.setMenuItemSelected(POSITION).setStatusBarColorResId(R.color.colorSecondary).hideActionBar();
            setHasOptionsMenu(true);
        }
    }

    /**
     * If the server returned no code and nothing is stored, the identify row is shown without
     * identifier text, inviting the user to request one. Otherwise the text is set from the server
     * code, falling back to the stored value, and showPersonalCode makes both the row and the text
     * visible.
     */
    private void handlePersonalAreaResult(ExtendedPersonalAreaResultRequest body) throws Exception {
        if (body.request.code == null && UserData.create(activity).getExtendedPersonalParam() == null) {
            showIdentify();
            userIdentificator.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(UserData.create(activity).getExtendedPersonalParam())) {
                userIdentificator.setVisibility(View.VISIBLE);
            }
            setRequestCode(body);
            showPersonalCode();
        }
        // Debug log of the whole response.
        Log.d("Logs.getIdentityClicked", body.toString());
    }

    /**
     * Turns the balance spinner off, shows the error as a toast and hides the identify row.
     */
    void onPersonalAreaError(Throwable e) throws Exception {
        showLoadingBalanceVisible(false);
        showToast(e);
        hideIdentify();
        Log.d("Logs.counter_agent", String.valueOf(e.getMessage()));
    }

    /**
     * The order matters. The profile is written into UserData first, so fillUserData reads fresh
     * values. The later steps rely on cisGetResponse, which the zip combiner stored before this
     * method runs. The loyalty callback caches the result, possibly null, and redraws the
     * privileges line.
     */
    void onProfileLoaded(GetProfileResponse response) throws Exception {
        UserData.create(activity).fillFromProfileResponse(response.getProfile());
        fillUserData();
        showBalance();
        loadPersonalDataInfo();
        changeIssuanceOrdersViewsVisibility();
        getExtendedPersonalAreaInfo();
        loadMnzClientInfo(
                new OnSuccessComplete<LoyaltyClientInfo>() {
                    @Override
                    public void onComplete(@Nullable LoyaltyClientInfo result) {
                        loyaltyClientInfo = result;
                        setPrivilegesViewText();
                    }
                }
        );
    }

    /**
     * Fetches loyalty info again with the same callback as onProfileLoaded. It needs
     * cisGetResponse for the phone login, so it only works after a profile load.
     */
    public void reLoadPMnzInfo() {
        loadMnzClientInfo(
                new OnSuccessComplete<LoyaltyClientInfo>() {
                    @Override
                    public void onComplete(@Nullable LoyaltyClientInfo result) {
                        loyaltyClientInfo = result;
                        setPrivilegesViewText();
                    }
                }
        );
    }

    /**
     * Records the screen error, then shows the dialog with loadProfile as the retry, so retrying
     * repeats both zipped requests.
     */
    public void onLoadProfileError(Throwable e) throws Exception {
        screenEventTracker.sendScreenErrorEvent(getContext(), SCREEN_NAME);
        dialogServerLoadError.show(
                this::loadProfile,
                e
        );
    }

    /**
     * With cached loyalty info, it opens the personal loyalty screen with the payments price,
     * balance, status code and the loaded status list. Without it, the landing screen gets only
     * the status list.
     */
    private void onLoyaltyPrivilegesLoaded(List<LoyaltyClientStatus> statusList) {
        if (loyaltyClientInfo != null) {
            activity.addFragment(ProgramLoyaltyLKFragment.newInstance(
                            loyaltyClientInfo.getAmountPayments().getPrice(),
                            loyaltyClientInfo.getBalance(),
                            loyaltyClientInfo.getLoyaltyClientStatus().getMnzCode(),
                            statusList
                    )
            );
        } else {
            activity.addFragment(ProgramLoyaltyLandingFragment.newInstance(statusList));
        }
    }

    /**
     * A null balance hides the whole block. Otherwise the text is the balance_condition string, a
     * space, the balance value as text, a space and the currency string, and the spinner is
     * swapped for that text.
     */
    private void onBalanceLoaded(BalanceResponse response) throws Exception {
        if (response.getBalance() != null) {
            String finalBalanceString = getString(R.string.balance_condition) + " " + response.getBalance() + " " + getString(R.string.rub);
            balanceTextView.setText(finalBalanceString);
            balanceContainer.setVisibility(View.VISIBLE);

            showLoadingBalanceVisible(false);
        } else {
            hideBalance();
        }
    }

    /**
     * A failed balance request hides the block and records the error; no dialog is shown.
     */
    public void onBalanceError(Throwable throwable) throws Exception {
        hideBalance();
        CrashHelper.recordException(throwable);
    }

    /**
     * Success and failure are handled in doOnSuccess and doOnError, so subscribe() is called
     * without consumers. On failure, the error dialog offers a retry with the same callback.
     */
    private void loadLoyaltyStatusList(OnSuccessComplete<List<LoyaltyClientStatus>> onLoyaltyPrivilegesReadyCallback) {
        compositeDisposable.add(qualalioApi2.getLoyaltyStatusList(new ListParams())
                        .map(response -> response.getData())
                        .compose(RxUtils.ui())
                        .compose(loadIndicator.single())
                        .doOnSuccess(onLoyaltyPrivilegesReadyCallback::onComplete)
                        .doOnError(throwable -> loadLoyaltyStatusListError(onLoyaltyPrivilegesReadyCallback, throwable))
                        .subscribe()
        );
    }

    /**
     * The retry reruns the whole status list request with the original callback, so a later
     * success still opens the right loyalty screen.
     */
    public void loadLoyaltyStatusListError(OnSuccessComplete<List<LoyaltyClientStatus>> onPrivilegesReadyCallback, Throwable e) throws Exception {
        dialogServerLoadError.show(
                () -> loadLoyaltyStatusList(onPrivilegesReadyCallback),
                e);
    }


    /**
     * The request is keyed by the phone login from cisGetResponse. The callback gets the response
     * data on success and null on failure, via onMnzInfoError.
     */
    private void loadMnzClientInfo(OnSuccessComplete<LoyaltyClientInfo> mnzClientInfoLoadedCallback) {
        compositeDisposable.add(qualalioApi2.getMnzInfoByPhone(new MNZBonusPhoneRequest(getPhoneLogin()))
                        .map(response -> response.getData())
                        .compose(RxUtils.ui())
                        .compose(loadIndicator.single())
                        .doOnSuccess(mnzClientInfoLoadedCallback::onComplete)
                        .doOnError(throwable -> onMnzInfoError(mnzClientInfoLoadedCallback, throwable))
                        .subscribe()
        );
    }

    // A failed request is reported as missing client info
    private static void onMnzInfoError(
            OnSuccessComplete<LoyaltyClientInfo> mnzClientInfoLoadedCallback,
            Throwable throwable) throws Exception {
        mnzClientInfoLoadedCallback.onComplete(null);
    }

    /**
     * For a signed-in user, the profile (with an empty JSON body) and the CIS info are requested
     * together; both must succeed, otherwise onLoadProfileError runs. Guests make no request: the
     * header, issuance row, balance and privileges line are redrawn for the signed-out state.
     */
    void loadProfile() {
        if (OAuthData.create(activity).isSigned()) {
            compositeDisposable.add(Single.zip(
                            NetworkService
                                    .with(activity)
                                    .api()
                                    .getProfile("{}"),
                            qualalioApi2.getCisInfo(new ListParams()),
                            this::keepCisResponse)
                    .compose(RxUtils.ui())
                    .compose(loadIndicator.single())
                    .subscribe(
                            this::onProfileLoaded,
                            this::onLoadProfileError
                    )
            );
        } else {
            fillUserData();
            changeIssuanceOrdersViewsVisibility();
            hideBalance();
            setPrivilegesViewText();
        }
    }

    // Stores the CIS info and passes the profile on
    GetProfileResponse keepCisResponse(GetProfileResponse getProfileResponse, CisGetResponse cisGetResponse) throws Exception {
        // Runs before onProfileLoaded, so the field is set by the time that method and its
        // follow-up requests read it.
        this.cisGetResponse = cisGetResponse;
        return getProfileResponse;
    }

    private void login() {
        AuthActivity.startActivityForResult(activity);
    }

    /**
     * Any earlier dialog is dismissed first, so only one confirmation is open; confirming runs
     * makeLogout.
     */
    private void logout() {
        if (dialogLogout != null) {
            dialogLogout.dismiss();
        }

        dialogLogout = DialogLogout.show(activity, this::makeLogout);
    }

    /**
     * The logout call is not an Rx chain, so the load indicator is shown and hidden by hand. On
     * success, pending requests are disposed first so late responses cannot redraw the signed-in
     * state. Then the header, balance, stored extended data, issuance row, loyalty line and
     * edit-profile row are reset, and the saved edit-profile state is deleted.
     */
    void makeLogout() {
        loadIndicator.show();
        LogoutController.logout(activity, false, new LogoutController.Listener() {
            @Override
            public void onError(Throwable throwable) {
                loadIndicator.hide();
                // showError offers a retry that runs makeLogout again.
                showError(throwable);

            }

            @Override
            public void onSuccess() {
                loadIndicator.hide();
                compositeDisposable.clear();
                fillUserData();
                hideBalance();
                removePriceCalcData();
                changeIssuanceOrdersViewsVisibility();
                clearMnzClientInfo();
                showEditProfileIfAuthorized();
                ExtKt.deleteEditProfileState(requireContext());
            }
        });
    }


    public void onEditProfileClicked() {
        EditProfileActivity.startEditProfileActivity(activity);
    }

    public void onGetIdentityClicked() {
        ExtendedPersonalAreaActivity.startActivityForResult(activity);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }


    /**
     * If device location is off, the default number is dialled straight away. On API 28 and later,
     * LocationManagerCompat decides; earlier versions count location as off only when both the
     * network and GPS providers are disabled.
     */
    private void openDialler() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean isLocationOff = false;

        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.P) {
            if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
                isLocationOff = true;
            }
        } else {
            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                isLocationOff = true;
            }
        }

        if (isLocationOff) {
            callMoscowBranch();
            return;
        }

        // Either permission is enough to continue; the request runs only when both are missing,
        // and its answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST_FINE_LOCATION);
        } else {
            if (fusedLocationProviderClient == null) {
                fusedLocationProviderClient = new AppFusedLocationProviderClient(
                        activity,
                        this::callNearBranch
                );
            }
            // The location arrives asynchronously in callNearBranch, possibly as null.
            fusedLocationProviderClient.requestLocation();
        }
    }

    public void onOnlinePaymentClicked() {
        activity.addFragment(FragmentSearchCargoFromList.newInstance(SearchCargoPrincipal.PAY));
    }

    public void onNewsClicked() {
        NewsActivity.reorderToTop(activity);
    }

    /**
     * Guests are sent to authorization instead of the feedback topics.
     */
    public void onFeedbackClicked() {
        if (OAuthData.create(activity).isSigned()) {
            FeedbackTopicsActivity.startActivityForResult(activity);
        } else {
            AuthActivity.startActivityForResult(activity);
        }
    }

    /**
     * Rebinds the host each time the tab is shown, hides the keyboard and reapplies the action bar
     * setup.
     */
    @Override
    public void onFragmentShow(@Nullable Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.hideKeyboard(activity);
        initActionBar();

    }

    @Override
    public void onFragmentShowFromBackStack(@Nullable Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.hideKeyboard(activity);
        initActionBar();
    }

    /**
     * Shows the extended area explanation, an HTML string resource, in the custom dialog.
     */
    public void onInfoExtendedAreaClicked() {
        this.showDialog(getResources().getString(R.string.extended_area_info_message));

    }

    /**
     * The home item is consumed (true is returned) even when there is no host to go back with.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (activity != null) {
                activity.onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Signed-in users open the profile settings; guests open authorization.
     */
    public void onProfileButtonClicked() {
        if (OAuthData.create(activity).isSigned()) {
            ProfileSettingsActivity.reorderToTop(activity);
        } else {
            AuthActivity.startActivityForResult(activity);
        }
    }

    /**
     * Only grantResults[0], the fine-location answer, decides the outcome. A grant reruns
     * openDialler, which checks location and permission again. A denial, or an empty result array
     * from a cancelled request, dials the default number.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_FINE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openDialler();
            } else {
                callMoscowBranch();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean isSigned = OAuthData.create(requireContext()).isSigned();

        // If the displayed login or phone differs from what the current state yields, the profile
        // is reloaded. For example, after logging in from the guest state the shown text is ""
        // while getLoginOrPhone returns the new login.
        if (!TextUtils.equals(phone.getText(), getLoginOrPhone(isSigned))) {
            loadProfile();
        }

        // Rechecked on every resume, because authorization and logout can happen on other screens.
        showEditProfileIfAuthorized();
    }


    /**
     * Guests are sent to authorization instead of the templates screen.
     */
    public void onTemplatesClicked() {
        if (OAuthData.create(activity).isSigned()) {
            TemplatesActivity.startActivityForResult(activity);
        } else {
            AuthActivity.startActivityForResult(activity);
        }
    }

    /**
     * The action bar is set before the base call, and a screen event is sent on each view
     * creation.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar();
        super.onViewCreated(view, savedInstanceState);

        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);
    }

    /**
     * A positive count shows a plus sign before it on a round background; for example, 3 gives
     * "+3". Otherwise only the background is removed and the text is left as it was. Every call in
     * this fragment passes 0.
     */
    public void setBudge(TextView budge, int count) {
        if (count > 0) {
            budge.setText(String.format("+%s", count));
            budge.setBackgroundResource(R.drawable.bg_round_budge);
        } else {
            budge.setBackground(null);
        }
    }

    /**
     * The loyalty balance shows only for a signed-in user with cached info. Every other case gets
     * the registration text with LOYALTY_PROGRAM_DEFAULT_PACK_COUNT.
     */
    private void setPrivilegesViewText() {
        String privilegesFmt;

        if (OAuthData.create(requireContext()).isSigned() && loyaltyClientInfo != null) {
            fillMnzClientBalance(loyaltyClientInfo.getBalance());
        } else {
            privilegesFmt = getContext().getString(R.string.registration_pecov_privileges, LOYALTY_PROGRAM_DEFAULT_PACK_COUNT);
            kilometerPrivileges.setText(HtmlCompat.fromHtml(privilegesFmt, 0));
        }
    }

    /**
     * A non-empty code from the server wins; otherwise the stored extended parameter is shown.
     */
    private void setRequestCode(ExtendedPersonalAreaResultRequest body) {
        String requestCode;
        if (!TextUtils.isEmpty(body.getRequest().getCode())) {
            requestCode = body.getRequest().getCode();
        } else requestCode = UserData.create(activity).getExtendedPersonalParam();
        userIdentificator.setText(requestCode);
    }

    /**
     * The spinner replaces the balance text and the block stays hidden until onBalanceLoaded or
     * onBalanceError decides. This request does not use the shared load indicator.
     */
    private void showBalance() {
        showLoadingBalanceVisible(true);
        balanceContainer.setVisibility(View.GONE);
        compositeDisposable.add(NetworkService
                .with(activity)
                .api()
                .getBalance("{}")
                .compose(RxUtils.ui())
                .subscribe(this::onBalanceLoaded,
                        this::onBalanceError)
        );
    }

    /**
     * These View-taking wrappers exist so onCreateView can attach them as click-listener method
     * references; each one forwards to the matching handler.
     */
    public void onProfileButtonClicked2(View view) {
        this.onProfileButtonClicked();
    }

    public void onActionButtonClicked(View view) {
        this.actionButtonInProfileClicked();
    }

    void onEditProfileClicked2(View view) {
        this.onEditProfileClicked();
    }

    public void onNewsClicked2(View view) {
        this.onNewsClicked();
    }

    public void onTemplatesClicked2(View view) {
        this.onTemplatesClicked();
    }

    void onFeedbackClicked2(View view) {
        this.onFeedbackClicked();
    }

    void onGetIdentityClicked2(View view) {
        this.onGetIdentityClicked();
    }

    void onOnlinePaymentClicked2(View view) {
        this.onOnlinePaymentClicked();
    }

    void onEvaluateClicked(View view) {
        this.goToEvaulateWebPage();
    }

    /**
     * Opens the cargo search for delivery; online payment uses the same fragment with the PAY
     * principal.
     */
    void openDeliverySearchClicked(View view) {
        activity.addFragment(FragmentSearchCargoFromList.newInstance(SearchCargoPrincipal.DELIVERY));
    }

    public void openIssuanceOrdersClicked(View view) {
        activity.addFragment(IssuanceOrdersFragment.newInstance());
    }

    private void openLoyaltyPrivilegesFragment() {
        loadLoyaltyStatusList(this::onLoyaltyPrivilegesLoaded);
    }

    public void onLoyaltyClicked(View view) {
        this.openLoyaltyPrivilegesFragment();
    }

    private void onInfoExtendedAreaClicked2(View view) {
        this.onInfoExtendedAreaClicked();
    }

    public void openDiallerClicked(View view) {
        this.openDialler();
    }

    public void openWhatsappClicked(View view) {
        IntentHelper.openWhatsapp(activity);
    }

    public void openTelegramClicked(View view) {
        IntentHelper.openTelegram(activity);

    }

    /**
     * The message is rendered as HTML inside the custom layout. The OK view's listener is attached
     * after show() and only dismisses the dialog.
     */
    private void showDialog(String message) {
        CustomDialogBinding alertDialogBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.custom_dialog, null, false, null);
        alertDialogBinding.messageTextView.setText(Html.fromHtml(message));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(alertDialogBinding.getRoot());

        AlertDialog dialog = builder.create();
        dialog.show();
        alertDialogBinding.okTextView.setOnClickListener(view -> showDialogDismiss(dialog, view));
    }

    private static void showDialogDismiss(AlertDialog dialog, View view) {
        dialog.dismiss();


    }

    /**
     * The edit-profile row's visibility follows the sign-in state through CommonKt.showIf.
     */
    private void showEditProfileIfAuthorized() {
        CommonKt.showIf(editProfileRoot, view -> OAuthData.create(getContext()).isSigned());
    }

    /**
     * Records the screen error and offers logout again as the retry.
     */
    private void showError(Throwable throwable) {
        screenEventTracker.sendScreenErrorEvent(getContext(), SCREEN_NAME);
        dialogServerLoadError.show(
                this::makeLogout,
                throwable
        );
    }

    /**
     * Shows only the row; the identifier text keeps its current visibility.
     */
    private void showIdentify() {
        getIdentify.setVisibility(View.VISIBLE);
    }

    /**
     * The spinner and the balance text are shown one at a time, never both.
     */
    private void showLoadingBalanceVisible(boolean visible) {
        if (visible) {
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
            balanceTextView.setVisibility(View.GONE);
        } else {
            avLoadingIndicatorView.setVisibility(View.GONE);
            balanceTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike showIdentify, this also reveals the identifier text.
     */
    private void showPersonalCode() {
        getIdentify.setVisibility(View.VISIBLE);
        userIdentificator.setVisibility(View.VISIBLE);
    }

    /**
     * Requires cisGetResponse, which only a signed-in profile load sets.
     */
    private String getPhoneLogin() {
        return cisGetResponse.getPhoneLogin();
    }

    /**
     * Binds every view, sets titles, icons and click listeners, then starts loadProfile. activity
     * is already set by onAttach, which the padding step needs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentProfileBinding binding = (DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false, null));
        contentContainer = binding.fragmentProfileRootFl;
        this.container = binding.container;
        this.avLoadingIndicatorView = binding.balanceLoading;
        LayoutProfileHeaderBinding binding2 = binding.profileHeader;
        phone = binding2.phone;
        userIdentificator = binding2.userUniqId;
        name = binding2.name;
        ItemCabinetBinding binding3 = binding.requestDelivery;
        requestDeliveryIcon = binding3.icon;
        requestDeliveryTitle = binding3.title;
        binding3.getRoot().setOnClickListener(this::openDeliverySearchClicked);
        ItemCabinetBinding binding4 = binding.issuanceOrders;
        issuanceOrdersIcon = binding4.icon;
        issuanceOrdersTitle = binding4.title;
        View root = binding4.getRoot();
        this.issuanceOrdersRoot = root;
        root.setOnClickListener(this::openIssuanceOrdersClicked);
        ItemProfileHeaderButtonBinding binding5 = binding2.settings;
        settingsIcon = binding5.profileSettingsComeInIv;
        settingsTitle = binding5.title;
        binding5.getRoot().setOnClickListener(this::onProfileButtonClicked2);
        ItemProfileHeaderButtonBinding binding6 = binding2.action;
        actionIcon = binding6.profileSettingsComeInIv;
        actionTitle = binding6.title;
        binding6.getRoot().setOnClickListener(this::onActionButtonClicked);
        ItemCabinetBinding binding7 = binding.profileEvaulateApp;
        evaulateAppIcon = binding7.icon;
        evaulateAppTitle = binding7.title;
        balanceContainer = binding.balanceContainer;
        balanceTextView = binding.balance;
        ItemCabinetBinding binding8 = binding.news;
        newsTitle = binding8.title;
        ItemCabinetBinding binding9 = binding.templates;
        templatesTitle = binding9.title;
        ItemCabinetBinding binding10 = binding.feedback;
        feedbackTitle = binding10.title;
        ItemCabinetExtendedAreaBinding binding11 = binding.getIdentify;
        getIdentifyTitle = binding11.title;
        infoAction = binding11.infoIcon;
        ItemCabinetBinding binding12 = binding.onlinePayment;
        onlinePaymentTitle = binding12.title;
        newsSubTitle = binding8.subtitle;
        templatesSubTitle = binding9.subtitle;
        feedbackSubTitle = binding10.subtitle;
        getIdentifySubTitle = binding11.subtitle;
        onlinePaymentSubtitle = binding12.subtitle;
        newsIcon = binding8.icon;
        templatesIcon = binding9.icon;
        feedbackIcon = binding10.icon;
        getIdentifyIcon = binding11.icon;
        onlinePaymentIcon = binding12.icon;
        binding8.getRoot().setOnClickListener(this::onNewsClicked2);
        binding.templates.getRoot().setOnClickListener(this::onTemplatesClicked2);
        binding.feedback.getRoot().setOnClickListener(this::onFeedbackClicked2);
        binding.getIdentify.getRoot().setOnClickListener(this::onGetIdentityClicked2);
        binding.onlinePayment.getRoot().setOnClickListener(this::onOnlinePaymentClicked2);
        View root2 = binding.editProfile.getRoot();
        this.editProfileRoot = root2;
        root2.setOnClickListener(this::onEditProfileClicked2);
        // Must be assigned before hideIdentify and changeVisibleByToggles below, which change this
        // view's visibility.
        this.getIdentify = binding.getIdentify.getRoot();
        hideIdentify();
        changeVisibleByToggles(binding);
        infoAction.setOnClickListener(this::onInfoExtendedAreaClicked2);
        binding.profileEvaulateApp.getRoot().setOnClickListener(this::onEvaluateClicked);
        // Top padding equals the status bar height and bottom padding the main bottom bar height,
        // so the content stays clear of both.
        contentContainer.setPadding(0, StausBarHelper.getStatusBarHeight(activity), 0, (int) activity.getResources().getDimension(R.dimen.main_bottom_bar_height));


        settingsTitle.setText(R.string.settings);
        requestDeliveryTitle.setText(R.string.request_deliverys_to_address);
        issuanceOrdersTitle.setText(R.string.issuance_orders);
        newsTitle.setText(R.string.news_and_notifications);
        templatesTitle.setText(R.string.templates);
        feedbackTitle.setText(R.string.feedback);
        getIdentifyTitle.setText(R.string.get_identify);
        onlinePaymentTitle.setText(R.string.online_payment);
        evaulateAppTitle.setText(R.string.evaulate_our_work);

        // Every badge starts cleared, with no background.
        setBudge(newsSubTitle, 0);
        setBudge(templatesSubTitle, 0);
        setBudge(feedbackSubTitle, 0);
        setBudge(getIdentifySubTitle, 0);
        setBudge(onlinePaymentSubtitle, 0);

        settingsIcon.setImageResource(R.drawable.ic_settings_vector);
        requestDeliveryIcon.setImageResource(R.drawable.home_outline_red);
        issuanceOrdersIcon.setImageResource(R.drawable.ic_markunread_mailbox);
        newsIcon.setImageResource(R.drawable.ic_notifications);
        templatesIcon.setImageResource(R.drawable.ic_templates);
        feedbackIcon.setImageResource(R.drawable.ic_feedback);
        getIdentifyIcon.setImageResource(R.drawable.get_identify_icon);
        onlinePaymentIcon.setImageResource(R.drawable.credit_card);
        evaulateAppIcon.setImageResource(R.drawable.ic_two_hearts);

        binding.fragmentProfileTelegramImage.setOnClickListener(this::openTelegramClicked);
        binding.fragmentProfileWhatsappImage.setOnClickListener(this::openWhatsappClicked);
        binding.fragmentProfilePhoneImage.setOnClickListener(this::openDiallerClicked);

        // Bound before loadProfile, because the guest path calls setPrivilegesViewText
        // synchronously.
        kilometerPrivileges = binding.kilometerPrivilegesTv;
        binding.kilometerPrivilegesContainer.setOnClickListener(this::onLoyaltyClicked);
        loadProfile();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        // Pending requests are dropped, so no callback runs against a destroyed view.
        compositeDisposable.clear();

        // The confirmation dialog is dismissed so it does not outlive the view it belongs to.
        if (dialogLogout != null) {
            dialogLogout.dismiss();
            dialogLogout = null;
        }

        super.onDestroyView();
    }

    /**
     * The menu is cleared, so this tab shows no option items.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        menu.clear();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before the error dialog is created, because activity::onBackPressed binds its
        // receiver at that moment and would throw on null.
        activity = (MainActivity) context;
        dialogServerLoadError = createDialogServerLoadError(context);
        qualalioApi2 = NetworkServiceV2_1.with(activity).api();
        loadIndicator = new LoadIndicator(activity);
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    /**
     * An open logout confirmation is closed when the fragment pauses; a new one appears only after
     * another tap.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (dialogLogout != null) {
            dialogLogout.dismiss();
            dialogLogout = null;
        }
    }


    /**
     * Reads the stored extended area data into the shared static field. Any exception is only
     * printed, and the field keeps its previous value.
     */
    public void loadPersonalDataInfo() {
        try {
            extendedPersonalAreaData = ExtendedPersonalAreaData.readFromJson(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only if data was loaded before. It replaces the data with a new object and saves it,
     * then removes the data through the class and deletes its file.
     */
    public void removePriceCalcData() {
        if (extendedPersonalAreaData != null) {
            extendedPersonalAreaData = new ExtendedPersonalAreaData(activity);
            try {
                extendedPersonalAreaData.save(activity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ExtendedPersonalAreaData.remove(activity);
            activity.deleteFile(ExtendedPersonalAreaData.FILE_NAME);
        }
    }
}
