/*
 * Screen where the user enters a verification code to confirm a phone number, either as a new main
 * phone or as an added one. It reads PHONE and CURRENT_ACTION from the fragment arguments and
 * strips formatting from the phone. Submitting sends the phone and code to the endpoint chosen by
 * the action; on success it refills UserData from the returned profile and finishes the host
 * activity with an OK result. A 30-second countdown, driven by a Handler, keeps the resend link
 * hidden until it ends, and a successful resend restarts it. Every error path dismisses the
 * loading wheel, shows the resend link and toasts the error.
 */
package ru.qualalio.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ProfileChangePhoneNumberCodeActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.databinding.FragmentPhoneConfirmBinding;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model.request.PhoneVerificationCodeRequest;
import ru.qualalio.android.network.model.request.ProfilePhoneNumberRequest;
import ru.qualalio.android.network.model.request.UpdateMainPhoneRequest;
import ru.qualalio.android.network.model.response.PhoneVerificationCodeResponse;
import ru.qualalio.android.network.model.response.ProfileDescriptionResponse;
import ru.qualalio.android.network.service.NetworkService;

import helpers.ActivityHelper;

public class FragmentChangePhoneCode extends BaseFragment {
    public static final int POSITION = 0;
    public static final String TAG = FragmentChangePhoneCode.class.getSimpleName();
    /**
     * Sent through screenEventTracker in onViewCreated, while FIREBASE_SCREEN_NAME is returned by
     * getFireBaseScreenName.
     */
    private static final String SCREEN_NAME = "Редактирование телефона";
    private static final String FIREBASE_SCREEN_NAME = "editing_phone";
    private ProfileChangePhoneNumberCodeActivity activity;
    public View contentContainer;
    public MaterialEditText editText;
    public TextView resend;
    public TextView timeWaitRepeatTextView;
    /**
     * Seconds left in the countdown, shared by runTimer, which sets it, and timeoutRunnable, which
     * decrements it.
     */
    private int secCount;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private final Handler timeoutHandler = new Handler();
    /**
     * One tick per second: decrements, refreshes the label, and reposts itself while time remains.
     * For example, runTimer sets 30, the first tick shows 29 after one second, and the 30th tick
     * reaches 0 and swaps the label for the resend link.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            secCount--;
            setTextWaitRepeat(secCount);
            if (secCount > 0) {
                timeoutHandler.postDelayed(this, 1000);
            } else {
                resend.setVisibility(View.VISIBLE);
                timeWaitRepeatTextView.setVisibility(View.GONE);
            }
        }
    };
    public LoadingWheel loadingWheel;
    public TextView textViewPhoneTitle;

    /**
     * Does nothing while activity is null, as it is after onDestroyView. setHasOptionsMenu is
     * needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
     */
    private void initActionBar() {
        if (activity != null) {
            activity
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color)
                    .setActionBarColorResId(R.color.transparent)
                    .setActionBarTitle(R.string.add_phone)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .showActionBar();
            setHasOptionsMenu(true);
        }
    }

    /**
     * Only rejects a blank code after trimming, so a code shorter than four digits still passes to
     * the server.
     */
    private boolean validateFields() {
        //validation
        String code = editText.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            showToast(R.string.empty_code);
            return false;
        }

        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so the action bar offers only the home arrow, handled in
        // onOptionsItemSelected.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The host must be a ProfileChangePhoneNumberCodeActivity, or this cast throws.
        activity = (ProfileChangePhoneNumberCodeActivity) BaseActivity.get(getActivity());
        FragmentPhoneConfirmBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_confirm, container, false, null);
        contentContainer = binding.contentContainer;
        editText = binding.editText;
        // Caps input at four characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        resend = binding.resend;
        timeWaitRepeatTextView = binding.timeWaitRepeatTextView;
        textViewPhoneTitle = binding.textViewPhoneTitle;

        // The title takes PHONE from the activity intent, while resend and submit take it from the
        // fragment arguments.
        textViewPhoneTitle.setText(getString(R.string.enter_code_for_the_phone) + "\n" + activity.getIntent().getStringExtra("PHONE"));

        resend.setOnClickListener(this::handleResendClick);
        binding.submit.setOnClickListener(this::handleSubmitClick);

        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Nulling activity makes late network callbacks skip their activity calls. Removing the
        // pending tick stops the runnable from touching views after they are destroyed.
        activity = null;
        timeoutHandler.removeCallbacks(timeoutRunnable);
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        // Rebinds activity, since onDestroyView nulls it, before the action bar is set up again.
        this.activity = (ProfileChangePhoneNumberCodeActivity) activity;
        ActivityHelper.hideKeyboard(activity);
        initActionBar();
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (ProfileChangePhoneNumberCodeActivity) activity;
        ActivityHelper.hideKeyboard(activity);
        initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Home hides the keyboard and goes back. The result still comes from super.
            case android.R.id.home:
                ActivityHelper.hideKeyboard(activity);
                activity.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar();

        super.onViewCreated(view, savedInstanceState);

        screenEventTracker.sendScreenEvent(getContext(), SCREEN_NAME);

        // Top padding equals the action bar height because the bar is transparent and drawn over
        // the content.
        contentContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.ab_size), 0, 0);

        editText.setHint(R.string.code);
        editText.setFloatingLabelText(activity.getString(R.string.code));

        // The second setInputType replaces the first. The key listener set afterwards decides the
        // accepted characters: digits and a decimal point, with no sign.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setKeyListener(DigitsKeyListener.getInstance(false, true));
        editText.setOnEditorActionListener(this::handleEditorAction);

        // Starts the countdown as soon as the view exists, so resend stays hidden for the first 30
        // seconds.
        runTimer();

        // Posted so the touch runs after the view is attached and laid out.
        editText.post(new Runnable() {
            @Override
            public void run() {
                EditTextHelper.touchEditText(editText);
            }
        });
    }

    /**
     * Requests a new code for the same phone. update_phone_action uses the AuthUser action and
     * add_phone_action uses AddPhoneNumber. Any other action sends nothing.
     */
    public void resend() {
        loadingWheel.show();

        String phoneFromArgs = getArguments().getString("PHONE");

        // Normalises the phone to bare national digits. For example, "+7 (912) 345-67-89" becomes
        // " (912) 345-67-89", then " 912 345-67-89", then " 912 3456789", and finally
        // "9123456789". replace removes every "+7", not just a leading one.
        String phone = phoneFromArgs.replace("+7", "");
        phone = phone.replace("(", "");
        phone = phone.replace(")", "");
        phone = phone.replaceAll("-", "");
        phone = phone.replaceAll("\\s","");

        String action = getArguments().getString("CURRENT_ACTION");

        if (action.equals("update_phone_action")) {
            NetworkService.with(activity).api().sendPhoneVerificationCode(
                    new PhoneVerificationCodeRequest(phone, PhoneVerificationCodeRequest.Action.AuthUser))
                    .compose(RxUtils.ui())
                    .subscribe(
                            this::handleResendUpdateSuccess,
                            this::handleResendUpdateError
                    );
        } else if (action.equals("add_phone_action")) {
            NetworkService.with(activity).api().sendPhoneVerificationCode(
                    new PhoneVerificationCodeRequest(phone, PhoneVerificationCodeRequest.Action.AddPhoneNumber))
                    .compose(RxUtils.ui())
                    .subscribe(
                            this::handleResendAddSuccess,
                            this::handleResendAddError
                    );
        }
    }

    /**
     * After validation, posts the code together with the normalised phone. The success and error
     * handlers dismiss the wheel or finish the screen.
     */
    public void submit() {

        if (validateFields()) {

            loadingWheel.show();

            String phoneFromArgs = getArguments().getString("PHONE");

            String phone = phoneFromArgs.replace("+7", "");
            phone = phone.replace("(", "");
            phone = phone.replace(")", "");
            phone = phone.replaceAll("-", "");
            phone = phone.replaceAll("\\s","");

            String action = getArguments().getString("CURRENT_ACTION");

            String verificationCode = editText.getText().toString();

            if (action.equals("update_phone_action")) {
                // The second argument joins phone and code with a pipe, for example
                // "9123456789|1234".
                NetworkService.with(activity).api().updateMainPhone(
                        new UpdateMainPhoneRequest(phone),
                        phone + "|" + verificationCode)
                        .compose(RxUtils.ui())
                        .subscribe(
                                this::handleUpdatePhoneSuccess,
                                this::handleUpdatePhoneError
                        );
            } else if (action.equals("add_phone_action")) {
                NetworkService.with(activity).api().addPhoneNumber(
                        new ProfilePhoneNumberRequest(phone),
                        phone + "|" + verificationCode)
                        .compose(RxUtils.ui())
                        .subscribe(
                                this::handleAddPhoneSuccess,
                                this::handleAddPhoneError
                        );
            } else {
                // No request is made for an unknown action, so the wheel is dismissed here.
                loadingWheel.dismiss();
            }
        }
    }

    /**
     * Stores the returned profile locally before finishing. The finish is skipped if the view was
     * already destroyed.
     */
    void handleUpdatePhoneSuccess(ProfileDescriptionResponse response) throws Exception {
        UserData.create(getContext()).fillFromProfileResponse(response.getProfile());
        if (activity != null) {
            activity.setResultOkAndFinish();
        }
    }

    private void handleAddPhoneSuccess(ProfileDescriptionResponse response) throws Exception {
        UserData.create(getContext()).fillFromProfileResponse(response.getProfile());
        if (activity != null) {
            activity.setResultOkAndFinish();
        }
    }

    /**
     * A null bundle becomes an empty one, so getArguments never returns null. PHONE and
     * CURRENT_ACTION must still be supplied by the caller.
     */
    public static FragmentChangePhoneCode newInstance(Bundle args) {
        FragmentChangePhoneCode result = new FragmentChangePhoneCode();

        if (args == null) {
            args = new Bundle();
        }

        result.setArguments(args);

        return result;
    }

    /**
     * Handlers for the shared listeners (as handleResendUpdateError, handleUpdatePhoneError and
     * handleSubmitClick).
     */
    public static void onResendUpdateFailed(FragmentChangePhoneCode fragment, Throwable throwable) {
        fragment.showError(throwable);
    }

    /**
     * Static forwarders that take the fragment explicitly, so they can serve as listeners without
     * a bound instance.
     */
    public static void onChangePhoneError(FragmentChangePhoneCode fragment, Throwable throwable) {
        fragment.showError(throwable);
    }

    public static void onSubmitClicked(FragmentChangePhoneCode fragment, View view) {
        fragment.submit();
    }

    void handleUpdatePhoneError(Throwable throwable) throws Exception {
        showError(throwable);
    }

    private void handleResendUpdateError(Throwable throwable) throws Exception {
        showError(throwable);
    }

    void handleResendAddError(Throwable throwable) throws Exception {
        showError(throwable);
    }

    private void handleAddPhoneError(Throwable throwable) throws Exception {
        showError(throwable);
    }

    public void handleResendClick(View child) {
        resend();
    }

    private void handleSubmitClick(View child) {
        submit();
    }

    /**
     * Done, Next or Enter hides the keyboard, drops focus and submits. Returning false lets the
     * default editor action run too. The IME action checks come first, so event is only read when
     * they fail.
     */
    boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            ActivityHelper.hideKeyboard(activity);
            EditTextHelper.clearFocus(editText);
            submit();
        }

        return false;
    }

    /**
     * Shows resend at once so the user can request another code after any failure.
     */
    private void showError(Throwable throwable) {
        loadingWheel.dismiss();
        resend.setVisibility(View.VISIBLE);
        timeWaitRepeatTextView.setVisibility(View.GONE);
        showToast(throwable);
    }

    /**
     * Restarts the 30-second wait only while the fragment still has its activity.
     */
    private void handleResendUpdateSuccess(PhoneVerificationCodeResponse response) throws Exception {
        loadingWheel.dismiss();
        if (activity != null) {
            runTimer();
        }
    }

    private void handleResendAddSuccess(PhoneVerificationCodeResponse response) throws Exception {
        loadingWheel.dismiss();
        if (activity != null) {
            runTimer();
        }
    }

    /**
     * Removing earlier callbacks before posting keeps repeated calls from running two ticks at
     * once, which would count down twice per second.
     */
    private void runTimer() {
        resend.setVisibility(View.GONE);
        timeWaitRepeatTextView.setVisibility(View.VISIBLE);
        secCount = 30;
        setTextWaitRepeat(30);
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, 1000);
    }

    /**
     * At zero, swaps the label for the resend link. Otherwise it formats the seconds into the
     * available_after_sec string, which reads resources through activity.
     */
    private void setTextWaitRepeat(int secCount) {
        if (secCount == 0) {
            timeWaitRepeatTextView.setVisibility(View.GONE);
            resend.setVisibility(View.VISIBLE);
        } else {
            timeWaitRepeatTextView.setVisibility(View.VISIBLE);
            resend.setVisibility(View.GONE);
            timeWaitRepeatTextView.setText(String.format(activity.getResources().getString(R.string.available_after_sec), secCount));
        }
    }

    @Override
    public String getFireBaseScreenName() {
        // Supplies the analytics screen name that BaseFragment asks for.
        return FIREBASE_SCREEN_NAME;
    }
}
