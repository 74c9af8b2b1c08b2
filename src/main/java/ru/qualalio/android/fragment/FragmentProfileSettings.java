/*
 * Shows the user's profile settings screen and saves changes to it. It fills the name, main phone,
 * additional phones and emails, and the push switches from UserData and PushData. Phone edits are
 * staged in toAddPhones and toRemovePhones until Save. onSaveMenuItemClicked then validates the
 * fields and either sends a new email directly or fires the queued removals, builds PhoneAction
 * entries and hands them to the host through OnPhoneAddListener. When no phone actions are queued,
 * phoneEditComplete sends the email, and both email paths end in updatePushDataAndFinish. Requests
 * are held in compositeDisposable, which is cleared on detach.
 */
package ru.qualalio.android.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.zip.ZipFile;

import io.reactivex.disposables.CompositeDisposable;

import drawables.DrawableTints;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ProfileSettingsActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.controller.PhoneEditTextController;
import ru.qualalio.android.data.PushData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.databinding.FragmentProfileSettingsBinding;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.PhoneHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.Validator;
import ru.qualalio.android.network.model.request.ProfileEmailRequest;
import ru.qualalio.android.network.model.request.ProfilePhoneNumberRequest;
import ru.qualalio.android.network.model.response.BasePushResponse;
import ru.qualalio.android.network.model.response.ProfileDescriptionResponse;
import ru.qualalio.android.network.service.NetworkService;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

import app.utils.Assertions;

import validation.PhoneValidator;

public class FragmentProfileSettings extends BaseFragment {

    public static final String TAG = FragmentProfileSettings.class.getSimpleName();

    /**
     * Returned by getFireBaseScreenName; SCREEN_NAME below is the label sent through
     * screenEventTracker in onViewCreated.
     */
    private static final String FIREBASE_SCREEN_NAME = "setting_profile";
    private static final String SCREEN_NAME = "Настройки профиля";

    @NonNull
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Nullable
    private LoadingWheel loadingWheel;
    @Nullable
    private SwitchCompat notificationsCargoStatusSwitch;
    @Nullable
    private SwitchCompat notificationsEmailSwitch;
    @Nullable
    private SwitchCompat notificationsNewsSwitch;
    @Nullable
    private SwitchCompat notificationsEnabledSwitch;
    /**
     * Set in onCreateView and set back to null in onDestroyView, so code that runs after the view
     * is gone sees null here.
     */
    @Nullable
    private ProfileSettingsActivity activity;
    @Nullable
    private PhoneEditTextController phoneEditTextController;
    @Nullable
    private PhoneEditTextController phoneAdditionalEditTextController;
    @Nullable
    private FragmentProfileSettingsBinding binding;
    @Nullable
    private MenuItem saveMenuItem;

    /**
     * The input for a new email, created in onViewCreated from item_email_edit;
     * fillEmailsAndPhones re-adds its parent row after clearing emailsContainer, so onViewCreated
     * must set it before that call.
     */
    @Nullable
    private MaterialEditText emailEditText;
    /**
     * Stored additional phones, reloaded from UserData on every fillEmailsAndPhones; entries
     * removed by the user are taken out here and queued in toRemovePhones.
     */
    @Nullable
    private List<String> usedPhones;
    private final List<String> toRemovePhones = new ArrayList<>();
    /**
     * Phones added with the + button but not yet saved, stored exactly as typed in the masked
     * field (18 characters).
     */
    private final List<String> toAddPhones = new ArrayList<>();
    /**
     * Actions built during one save and handed to the host; cleared at the start of each save.
     */
    private final List<PhoneAction> mPhoneActionList = new ArrayList<>();
    /**
     * Masked text of the additional-phone field, captured by isAdditionalPhoneTextViewValid when
     * it holds ten digits.
     */
    @Nullable
    private String mAdditionalPhone;

    @Nullable
    private OnPhoneAddListener phoneAddListener;

    /**
     * A null argument is replaced with an empty Bundle, so this fragment always carries a non-null
     * arguments Bundle.
     */
    public static FragmentProfileSettings newInstance(@Nullable Bundle args) {
        final FragmentProfileSettings fragment = new FragmentProfileSettings();
        if (args == null) {
            args = new Bundle();
        }

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Strips a leading "+7" and every hyphen, parenthesis and whitespace character. For example,
     * the 18-character "+7 (912) 345-67-89" becomes "9123456789". A "+7" anywhere but the start is
     * kept, and null is passed through.
     */
    private static String dryPhoneNumber(String phone) {
        if (phone == null) {
            return null;
        }
        return phone.replaceAll("^\\+7|[-()\\s]", "");
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    /**
     * Rebuilds both containers from UserData and the pending lists. It runs from onViewCreated and
     * again on every onResume, so rows shown on screen always reflect current storage plus unsaved
     * additions.
     */
    private void fillEmailsAndPhones() {
        usedPhones = UserData.create(activity).getAdditionalPhones();
        // removeAllViews also detaches the new-email row, which is why that row is added back
        // after the stored emails.
        binding.emailsContainer.removeAllViews();
        final List<String> additionalEmails = UserData.create(activity).getAdditionalEmails();
        for (int i = 0; i < additionalEmails.size(); i++) {
            // Empty stored emails get no row.
            if (additionalEmails.get(i).length() > 0)
                binding.emailsContainer.addView(createEmailView(additionalEmails.get(i)));
        }
        // The new e-mail field, cleared out with the rows above, goes back under them.
        binding.emailsContainer.addView((View) emailEditText.getParent());
        binding.phonesContainer.removeAllViews();
        String phone;
        for (ListIterator<String> iterator = usedPhones.listIterator(); iterator.hasNext(); ) {
            phone = iterator.next();
            phone = PhoneHelper.formatPhone(phone);
            // Phones that PhoneHelper.formatPhone turns into an empty string are skipped.
            if (!phone.isEmpty()) {
                binding.phonesContainer.addView(createPhoneView(phone));
            }
        }

        // Pending additions are kept if they are exactly 10 characters long or masked as stored by
        // onAddAdditionalPhone (18 characters); anything else is dropped from toAddPhones as the
        // list is walked. Masked phones are redrawn as they are.
        for (ListIterator<String> iterator = toAddPhones.listIterator(); iterator.hasNext(); ) {
            phone = iterator.next();
            if (phone.length() == 10)
                binding.phonesContainer.addView(createPhoneView(UserData.getFormattedPhone(phone)));
            else if (phone.length() == 18)
                binding.phonesContainer.addView(createPhoneView(phone));
            else
                iterator.remove();
        }
    }

    /**
     * Builds a read-only row for one phone. The remove icon passes back the exact string shown, so
     * onPhoneRemove and deletePhoneFromLists match on that string.
     */
    private View createPhoneView(String phone) {
        final View view = Assertions.inflate(activity, R.layout.item_additional_phone);
        final MaterialEditText edText = view.findViewById(R.id.phone);
        final ImageView imageView = view.findViewById(R.id.remove);
        imageView.setImageDrawable(DrawableTints.tint(activity, R.drawable.zzz_close, R.color.colorAccent));
        imageView.setOnClickListener(v -> onPhoneRemove(phone, view));
        edText.setText(phone);
        edText.setEnabled(false);
        return view;
    }

    /**
     * item_email_edit holds two fields. Here the "phone" field shows a stored email as disabled
     * text and "editText" is hidden; onViewCreated does the reverse for the new-email input.
     */
    private View createEmailView(String s) {
        final View view = Assertions.inflate(activity, R.layout.item_email_edit);
        final MaterialEditText edText = view.findViewById(R.id.phone);
        view.findViewById(R.id.editText).setVisibility(View.GONE);
        edText.setHint(R.string.email);
        edText.setFloatingLabelText(activity.getResources().getString(R.string.email));
        edText.setText(s);
        edText.setEnabled(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        fillEmailsAndPhones();
    }

    public void onPhoneRemove(String phone, View v) {
        deletePhoneFromLists(phone);
        binding.phonesContainer.removeView(v);
    }

    /**
     * A phone still pending in toAddPhones is simply dropped, with no request. Any other phone is
     * queued for a server removal on the next save and taken out of usedPhones so the screen stops
     * showing it.
     */
    private void deletePhoneFromLists(String phone) {
        if (toAddPhones.contains(phone)) {
            toAddPhones.remove(phone);
        } else {
            toRemovePhones.add(phone);
            usedPhones.remove(phone);
        }
    }

    /**
     * Sends one removal per call, recursing until the queue is empty. An empty queue returns at
     * once. Each server request is added to compositeDisposable.
     */
    private void removePhones() {
        if (toRemovePhones.size() == 0)
            return;
        // The head is read before it is removed, so each entry is sent exactly once in queue
        // order.
        removePhoneFromServer(toRemovePhones.get(0));
        toRemovePhones.remove(0);
        removePhones();
    }

    /**
     * The server receives the dried number, e.g. "9123456789" for "+7 (912) 345-67-89"; results
     * are delivered through RxUtils.ui().
     */
    private void removePhoneFromServer(String s) {
        compositeDisposable.add(NetworkService.with(activity)
                .api()
                .removePhoneNumber(new ProfilePhoneNumberRequest(dryPhoneNumber(s)))
                .compose(RxUtils.ui())
                .subscribe(this::handleRemovePhoneSuccess, this::handleRemovePhoneError));
    }

    /**
     * Refreshes stored profile data from the response, then calls removePhones again, which sends
     * whatever is still queued and returns at once when the queue is empty.
     */
    private void handleRemovePhoneSuccess(ProfileDescriptionResponse response) throws Exception {
        UserData.create(getContext()).fillFromProfileResponse(response.getProfile());
        removePhones();
    }

    /**
     * Ends the save on the first failed removal: the wheel is hidden and the error shown, and no
     * further step is triggered from here.
     */
    private void handleRemovePhoneError(Throwable throwable) throws Exception {
        loadingWheel.dismiss();
        showToast(throwable);
    }

    /**
     * Queues an "add_phone_action" for each pending phone, then for the phone typed into the
     * additional field if isAdditionalPhoneTextViewValid captured one. mPhoneActionList is not
     * cleared here; it is cleared at the start of each save.
     */
    private void addAdditionalPhones() {
        for (String phone : toAddPhones) {
            mPhoneActionList.add(new PhoneAction("add_phone_action", phone));
        }
        if (mAdditionalPhone != null)
            mPhoneActionList.add(new PhoneAction("add_phone_action", mAdditionalPhone));
    }

    /**
     * The menu is enabled only when the host activity is known, so onCreateOptionsMenu adds the
     * Save item only in that case.
     */
    private void initActionBar() {
        if (activity != null) {
            activity.setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color)
                    .setActionBarTitle(R.string.settings)
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setActionBarColorResId(R.color.ab_color)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .showActionBar();
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            phoneAddListener = (OnPhoneAddListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass().getSimpleName() + " must implements "
                    + OnPhoneAddListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        // Clears any items inflated by the host so Save is the only action shown.
        menu.clear();
        // Added by title alone, so its item id is Menu.NONE; onOptionsItemSelected finds it by
        // comparing ids with this stored item.
        saveMenuItem = menu.add(getString(R.string.save));

        saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (activity != null) activity.onBackPressed();
            return true;
        } else if (item.getItemId() == saveMenuItem.getItemId()) {
            onSaveMenuItemClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The order here matters. Fields are validated first. A changed main phone is then queued as
     * "update_phone_action". After that a new email is sent by itself when no phone change is
     * pending; otherwise the phone removals, additions and verification run, followed by the
     * email. The main number is compared using
     * its last ten digits against the dried field value, and a missing stored phone always counts
     * as changed.
     */
    private void onSaveMenuItemClicked() {
        if (activity == null) {
            return;
        }
        if (!verifyFields()) {
            return;
        }
        // Without this clear, actions from a previous save attempt would be sent again.
        mPhoneActionList.clear();
        final String phone = binding.phone.getText().toString();
        final String trimmedPhone = dryPhoneNumber(phone);
        final String mainNumber = PhoneHelper.getLastTenNumbers(UserData.create(activity).getPhone());
        // Worked case: stored "+79123456789" and a field holding "+7 (912) 345-67-89" dry to the
        // same "9123456789", so no update is queued. A changed number queues the masked field
        // text, not the dried digits.
        if (mainNumber == null || !TextUtils.equals(mainNumber, trimmedPhone)) {
            mPhoneActionList.add(new PhoneAction("update_phone_action", phone));
        }
        String email = emailEditText.getText().toString().trim();
        // This branch sends an entered email by itself only when no phone change is pending;
        // otherwise the phone branch runs and sends the email afterwards.
        if (!TextUtils.isEmpty(email) && mPhoneActionList.isEmpty() && toRemovePhones.isEmpty()
                && toAddPhones.isEmpty()
                && dryPhoneNumber(binding.phoneAdditional.getText().toString()).isEmpty()) {
            loadingWheel.show();
            compositeDisposable.add(
                    NetworkService.with(activity)
                            .api()
                            .addEmail(new ProfileEmailRequest(email))
                            .compose(RxUtils.ui())
                            .subscribe(this::handleSaveSuccess,
                                    this::handleSaveError));
        } else if (isAdditionalPhoneTextViewValid()) {
            loadingWheel.show();
            // Removals go out first and consume toRemovePhones. addAdditionalPhones then builds
            // the add actions, and startPhoneVerification either hands the list to the host or
            // moves on to the email step.
            removePhones();
            addAdditionalPhones();
            startPhoneVerification();
            loadingWheel.dismiss();
        } else {
            // The additional field holds a partial number, so nothing is sent.
            showToast(R.string.empty_phone);
        }
    }

    /**
     * Reached only from the direct email branch of onSaveMenuItemClicked; the save finishes
     * through the push-settings step.
     */
    private void handleSaveSuccess(ProfileDescriptionResponse res) throws Exception {
        showToast(R.string.email_sended);
        updatePushDataAndFinish();
    }

    void handleSaveError(Throwable throwable) throws Exception {
        loadingWheel.dismiss();
        showToast(throwable);
    }

    /**
     * The final step of any completed save: hides the wheel and navigates back.
     */
    private void finishSaving() {
        loadingWheel.dismiss();
        activity.back();
    }

    /**
     * With queued actions, the list goes to the host and this fragment does not continue the save
     * itself. With none, it goes straight on to the email step.
     */
    private void startPhoneVerification() {
        if (mPhoneActionList.size() != 0)
            phoneAddListener.onPhoneAdd(mPhoneActionList);
        else
            phoneEditComplete();
    }

    /**
     * Sends the email field text as typed, without the trim used in the direct branch of
     * onSaveMenuItemClicked. An empty field skips the request and goes straight to the push
     * settings.
     */
    public void phoneEditComplete() {
        if (!EditTextHelper.isEmpty(emailEditText)) {
            String email = emailEditText.getText().toString();
            compositeDisposable.add(NetworkService.with(activity)
                    .api()
                    .addEmail(new ProfileEmailRequest(email))
                    .compose(RxUtils.ui())
                    .subscribe(this::handlePhoneEditSuccess, this::handlePhoneEditError));
        } else
            updatePushDataAndFinish();
    }

    void handlePhoneEditSuccess(ProfileDescriptionResponse res) throws Exception {
        showToast(R.string.email_sended);
        updatePushDataAndFinish();
    }

    void handlePhoneEditError(Throwable e) throws Exception {
        loadingWheel.dismiss();
        showToast(e);
    }

    /**
     * Worked cases: "" or a bare "+7 (" dry to length 0 and pass without capturing anything; "+7
     * (912) 345-67-89" dries to ten digits, passes and stores the masked text; "+7 (912) 34" dries
     * to "91234" and fails.
     */
    private boolean isAdditionalPhoneTextViewValid() {
        String trimmedPhone = dryPhoneNumber(binding.phoneAdditional.getText().toString());
        if (trimmedPhone.length() == 10) {
            mAdditionalPhone = binding.phoneAdditional.getText().toString();
            return true;
        }
        if (trimmedPhone.length() == 0)
            return true;
        return false;
    }

    /**
     * The main phone must be non-empty, start with "+7", pass PhoneValidator on its dried digits
     * and be exactly 18 characters long. The email is optional but must pass
     * Validator.isValidEmail when present.
     */
    private boolean verifyFields() {
        if (EditTextHelper.isEmpty(binding.phone)) {
            showToast(R.string.empty_phone);
            EditTextHelper.touchEditText(binding.phone);
            return false;
        }

        final String phone = binding.phone.getText().toString();
        if (!phone.startsWith("+7") || !PhoneValidator.isValid(dryPhoneNumber(phone))
                || phone.length() != 18) {
            showToast(R.string.empty_phone);
            return false;
        } else if (!EditTextHelper.isEmpty(emailEditText) && !Validator.isValidEmail(emailEditText.getText().toString())) {
            showToast(R.string.invalid_email);
            EditTextHelper.touchEditText(binding.name);
            return false;
        }
        return true;
    }

    /**
     * Applies the same three phone checks as verifyFields, then stages the masked text in
     * toAddPhones, shows it as a row and clears the field. Nothing is sent until Save.
     */
    public void onAddAdditionalPhone() {
        if (EditTextHelper.isEmpty(binding.phoneAdditional)) {
            showToast(R.string.empty_phone);
            EditTextHelper.touchEditText(binding.phone);
            return;
        }

        final String phone = binding.phoneAdditional.getText().toString();
        if (phone.startsWith("+7") && PhoneValidator.isValid(dryPhoneNumber(phone))
                && phone.length() == 18) {
            toAddPhones.add(phone);
            binding.phonesContainer.addView(createPhoneView(phone));
            binding.phoneAdditional.setText("");
        } else {
            showToast(R.string.empty_phone);
        }
    }

    /**
     * Handlers for the shared listeners (as handleRemovePhoneSuccess and the switch rows' clicks).
     */
    public static void onRemovePhoneSuccess(FragmentProfileSettings fragment, ProfileDescriptionResponse response) {
        // Same effect as handleRemovePhoneSuccess, but the fragment is passed in explicitly.
        UserData.create(fragment.getContext()).fillFromProfileResponse(response.getProfile());
        fragment.removePhones();
    }

    public static void notificationsEnabledClick(FragmentProfileSettings fragment, View view) {
        fragment.onNotificationsEnabled();
    }

    public static void notificationsNewsClick(FragmentProfileSettings fragment, View view) {
        fragment.onNotificationsNews();
    }

    public static void notificationsEmailClick(FragmentProfileSettings fragment, View view) {
        fragment.onNotificationsEmail();
    }

    /**
     * Each toggle only flips the switch on screen; the stored PushData changes only when a save
     * reaches updatePushDataAndFinish.
     */
    public void onNotificationsEnabled() {
        notificationsEnabledSwitch.setChecked(!notificationsEnabledSwitch.isChecked());
    }

    public void onNotificationsCargoStatus() {
        notificationsCargoStatusSwitch.setChecked(!notificationsCargoStatusSwitch.isChecked());
    }

    public void onNotificationsNews() {
        notificationsNewsSwitch.setChecked(!notificationsNewsSwitch.isChecked());
    }

    public void onNotificationsEmail() {
        notificationsEmailSwitch.setChecked(!notificationsEmailSwitch.isChecked());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes of requests that were added to compositeDisposable, including the phone
        // removal requests.
        compositeDisposable.clear();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ProfileSettingsActivity) BaseActivity.get(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_settings, container, false, null);
        binding.addAdditionalPhone.setOnClickListener(v -> onAddAdditionalPhone());
        binding.notificationsEnabled.setOnClickListener(v -> onNotificationsEnabled());
        binding.notificationsCargoStatus.setOnClickListener(v -> onNotificationsCargoStatus());
        binding.notificationsNews.setOnClickListener(v -> onNotificationsNews());
        binding.notificationsEmail.setOnClickListener(v -> onNotificationsEmail());
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // References tied to the view are dropped before super so later callbacks find null, and
        // both phone controllers are released when present.
        activity = null;
        saveMenuItem = null;
        if (binding.phone != null) {
            binding.phone.setOnFocusChangeListener(null);
        }
        if (phoneEditTextController != null) {
            phoneEditTextController.release();
            phoneEditTextController = null;
        }
        if (phoneAdditionalEditTextController != null) {
            phoneAdditionalEditTextController.release();
            phoneAdditionalEditTextController = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The action bar is set up before super, and its height is then used as top padding so the
        // content starts below the bar.
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);
        int actionbarHeight = (int) activity.getResources().getDimension(R.dimen.ab_size);
        binding.contentContainer.setPadding(0, actionbarHeight, 0, 0);
        // The master row is hidden, but its switch is still loaded from PushData and compared and
        // saved in updatePushDataAndFinish.
        binding.notificationsEnabled.setVisibility(View.GONE);
        TextView titleTextView = binding.notificationsEnabled.findViewById(R.id.title);
        TextView titleTextViewCargoStatus = binding.notificationsCargoStatus.findViewById(R.id.title);
        TextView titleNews = binding.notificationsNews.findViewById(R.id.title);
        TextView titleTextViewEmail = binding.notificationsEmail.findViewById(R.id.title);
        notificationsEnabledSwitch = binding.notificationsEnabled.findViewById(R.id.switchCompat);
        notificationsCargoStatusSwitch = binding.notificationsCargoStatus.findViewById(R.id.switchCompat);
        notificationsNewsSwitch = binding.notificationsNews.findViewById(R.id.switchCompat);
        notificationsEmailSwitch = binding.notificationsEmail.findViewById(R.id.switchCompat);
        binding.name.setHint(R.string.full_name);
        binding.name.setFloatingLabelText(activity.getResources().getString(R.string.full_name));
        UserData userData = UserData.create(activity);
        binding.name.setText(userData.getName());
        binding.name.setEnabled(false);
        // One mask definition serves both phone fields; each field gets its own MaskFormatWatcher.
        MaskImpl mask = new MaskImpl(PredefinedSlots.RUS_PHONE_NUMBER, true);
        binding.phone.setHint(R.string.phone);
        binding.phone.setFloatingLabelText(activity.getResources().getString(R.string.phone));
        MaskFormatWatcher maskTextWatcher = new MaskFormatWatcher(mask);
        maskTextWatcher.installOn(binding.phone);
        binding.phone.setText(userData.getPhone());

        binding.phoneAdditional.setHint(R.string.additional_phone);
        binding.phoneAdditional.setFloatingLabelText(activity.getResources().getString(R.string.additional_phone));
        MaskFormatWatcher maskTextWatcherAdditional = new MaskFormatWatcher(mask);
        maskTextWatcherAdditional.installOn(binding.phoneAdditional);

        // A stored primary email is shown read-only; with none, the field is hidden.
        if (userData.getEmail() != null && userData.getEmail().length() > 0) {
            binding.email.setHint(R.string.email);
            binding.email.setFloatingLabelText(activity.getResources().getString(R.string.email));
            binding.email.setText(userData.getEmail());
            binding.email.setEnabled(false);
            binding.email.setVisibility(View.VISIBLE);
        } else {
            binding.email.setVisibility(View.GONE);
        }
        binding.notificationsEmail.setVisibility(View.GONE);
        titleTextView.setText(R.string.enable_notifications);
        titleTextViewCargoStatus.setText(R.string.cargo_statuses);
        titleNews.setText(R.string.company_news);
        titleTextViewEmail.setText(R.string.email_notifications);
        View emailView = Assertions.inflate(activity, R.layout.item_email_edit);
        emailEditText = emailView.findViewById(R.id.editText);
        emailView.findViewById(R.id.phone).setVisibility(View.GONE);
        // The hint reads "email" only when emailsContainer has no children and no primary email is
        // stored; otherwise it reads "new email".
        emailEditText.setHint((binding.emailsContainer.getChildCount() == 0) && (userData.getEmail() == null || userData.getEmail().length() == 0) ? R.string.email : R.string.new_email);
        emailEditText.setFloatingLabelText((binding.emailsContainer.getChildCount() == 0) && (userData.getEmail() == null || userData.getEmail().length() == 0) ? activity.getResources().getString(R.string.email) : activity.getResources().getString(R.string.new_email));
        binding.emailsContainer.addView(emailView);

        PushData pushData = PushData.create(activity);
        notificationsEnabledSwitch.setChecked(pushData.getPushEnabled());
        notificationsCargoStatusSwitch.setChecked(pushData.getStatusesEnabled());
        notificationsNewsSwitch.setChecked(pushData.getNewsEnabled());

        binding.addAdditionalPhone.setImageDrawable(DrawableTints.tint(activity, R.drawable.zzz_plus, R.color.colorAccent));

        try {
            // Opens the installed package file at sourceDir and closes it, then shows versionName
            // and versionCode. Either caught exception leaves the version text unchanged.
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0);
            ZipFile zf = new ZipFile(ai.sourceDir);
            zf.close();
            PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            binding.version.setText("v " + pinfo.versionName + "(" + pinfo.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Needs emailEditText to be set, because fillEmailsAndPhones re-adds its parent row.
        fillEmailsAndPhones();

        loadingVisible(false);
    }

    /**
     * Compares the three switches with stored PushData. Worked case: stored push on, news off,
     * statuses on and the switches unchanged means finishSaving runs with no request. Any
     * difference writes all three values and re-registers the device.
     */
    private void updatePushDataAndFinish() {
        final PushData pushData = PushData.create(activity);
        final boolean enabled = notificationsEnabledSwitch.isChecked();
        final boolean news = notificationsNewsSwitch.isChecked();
        final boolean cargoStatuses = notificationsCargoStatusSwitch.isChecked();

        if ((pushData.getPushEnabled() == enabled) && (pushData.getNewsEnabled() == news)
                && (pushData.getStatusesEnabled() == cargoStatuses)) {
            finishSaving();
            return;
        }

        pushData.setPushEnabled(enabled);
        pushData.setNewsEnabled(news);
        pushData.setStatusesEnabled(cargoStatuses);

        compositeDisposable.add(NetworkService.with(activity).registerDevicePush(pushData)
                .subscribe(this::handlePushUpdateSuccess, this::handlePushUpdateError));
    }

    void handlePushUpdateSuccess(BasePushResponse basePushResponse) throws Exception {
        finishSaving();
    }

    private void handlePushUpdateError(Throwable throwable) throws Exception {
        loadingWheel.dismiss();
        showToast(throwable);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's layout space.
     */
    private void loadingVisible(boolean visible) {
        if (visible) {
            binding.scrollView.setVisibility(View.INVISIBLE);
            binding.loadingLayout.loading.setVisibility(View.VISIBLE);
        } else {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.loadingLayout.loading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the fragment's own mPhoneActionList rather than a copy, so the next save's clear
     * also empties what the host was given.
     */
    public interface OnPhoneAddListener {
        void onPhoneAdd(List<PhoneAction> phoneList);
    }

    /**
     * One phone change for the host. This fragment creates it with "update_phone_action" or
     * "add_phone_action" and the masked phone text as typed. As a non-static inner class, each
     * instance holds a reference to the fragment.
     */
    public class PhoneAction {
        private String action;
        private String phone;

        public PhoneAction(String action, String phoneNumber) {
            this.action = action;
            this.phone = phoneNumber;
        }

        public String getAction() {
            return action;
        }

        public String getPhone() {
            return phone;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
