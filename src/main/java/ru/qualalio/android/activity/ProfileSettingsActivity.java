/*
 * Hosts FragmentProfileSettings and works through a queue of phone add or change actions that the
 * fragment passes in through onPhoneAdd. For the head of the queue, startPhoneUpdateActivity
 * strips the phone number down to digits, sends a verification-code request, and on success opens
 * ProfileChangePhoneNumberCodeActivity for a result. onActivityResult then drops that head entry
 * and starts the next one, or calls the fragment's phoneEditComplete once nothing is left. The
 * queue and loadingWheel are shared by these methods, and loadingWheel only exists after onCreate.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import by.soldeto.lib.helper.array.SweetList;

import java.util.List;

import ru.qualalio.android.App;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.FragmentProfileSettings;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.network.model.request.PhoneVerificationCodeRequest;
import ru.qualalio.android.network.service.NetworkService;

public class ProfileSettingsActivity extends BaseActivity implements FragmentProfileSettings.OnPhoneAddListener {
    private static final String TAG = ProfileSettingsActivity.class.getSimpleName();

    public LoadingWheel loadingWheel;
    private List<FragmentProfileSettings.PhoneAction> mPhoneActionList;

    static {
        // Runs once when the class loads, so that vector drawables from resources can be used
        // through AppCompat on older API levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public ProfileSettingsActivity() {
        super(TAG);
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of this screen to the front
     * instead of stacking a new one on top.
     */
    public static void reorderToTop(Context context) {
        final Intent intent = new Intent(context, ProfileSettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        SweetList<BaseFragment> fragments = new SweetList<>();
        fragments.appendTrimmed(FragmentProfileSettings.newInstance(savedInstanceState));
        return fragments;
    }

    /**
     * PHONE carries the number as the fragment supplied it, not the stripped form sent to the
     * server; CURRENT_ACTION carries the raw action string.
     */
    private Intent createIntent(FragmentProfileSettings.PhoneAction phoneAction) {
        Intent intent = new Intent(this, ProfileChangePhoneNumberCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("PHONE", phoneAction.getPhone());
        intent.putExtra("CURRENT_ACTION", phoneAction.getAction());
        return intent;
    }

    /**
     * Index of the queue head, which is both the entry in progress and the one removed when its
     * result arrives.
     */
    public static final int FIRST_ELEMENT = 0;


    /**
     * These strings are matched against PhoneAction.getAction() in getActionType.
     */
    public static final String ADD_PNONE_ACTION = "add_phone_action";
    public static final String UPDATE_PNONE_ACTION = "update_phone_action";


    /**
     * Maps the fragment's action string to the request enum; an unmatched string yields null, and
     * a null string throws NullPointerException from the String switch.
     */
    private PhoneVerificationCodeRequest.Action getActionType(String actionType) {
        PhoneVerificationCodeRequest.Action action = null;
        switch (actionType) {
            case ADD_PNONE_ACTION:
                action = PhoneVerificationCodeRequest.Action.AddPhoneNumber;
                break;
            case UPDATE_PNONE_ACTION:
                action = PhoneVerificationCodeRequest.Action.ChangeMainPhoneNumber;
                break;
        }
        return action;
    }


    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent i) {
        super.onActivityResult(requestCode, resultcode, i);
        switch (requestCode) {
            case ProfileChangePhoneNumberCodeActivity.REQUEST_CODE:
                // Both OK and CANCELED advance the queue, so cancelling the code screen for one
                // number skips it rather than retrying it.
                if (resultcode == Activity.RESULT_OK || resultcode == Activity.RESULT_CANCELED) {
                    // An empty or missing queue when a result arrives means nothing is pending,
                    // and the activity closes.
                    if (mPhoneActionList != null && mPhoneActionList.size() > 0) {
                        // The head must be removed before startPhoneUpdateActivity is called,
                        // because that method always sends the current head; otherwise the same
                        // number would be sent again.
                        mPhoneActionList.remove(FIRST_ELEMENT);
                        if (!startPhoneUpdateActivity()) {
                            BaseFragment selectedFragment = getSelectedFragment();
                            if (selectedFragment != null) {
                                if (selectedFragment instanceof FragmentProfileSettings)
                                    ((FragmentProfileSettings) selectedFragment).phoneEditComplete();
                            }
                        }
                    } else this.finish();
                }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingWheel = LoadingWheel.createLoadingWheel(this);
    }


    @Override
    public void onPhoneAdd(List<FragmentProfileSettings.PhoneAction> phoneActionList) {
        mPhoneActionList = phoneActionList;
        startPhoneUpdateActivity();
    }


    /**
     * Returns true when a request was sent for the head and false when the queue is empty, which
     * onActivityResult treats as completion. mPhoneActionList must be non-null here.
     */
    private boolean startPhoneUpdateActivity() {
        if (mPhoneActionList.size() > 0) {
            loadingWheel.show();
            FragmentProfileSettings.PhoneAction phoneAction = mPhoneActionList.get(FIRST_ELEMENT);
            // Example: "+7 (912) 345-67-89" loses "+7", giving " (912) 345-67-89", then both
            // parentheses, giving " 912 345-67-89", then every dash, giving " 912 3456789", then
            // all whitespace, giving "9123456789". replace removes every "+7", not only a leading
            // one.
            PhoneVerificationCodeRequest data = new PhoneVerificationCodeRequest(
                    phoneAction.getPhone()
                            .replace("+7", "")
                            .replace("(", "")
                            .replace(")", "")
                            .replaceAll("-", "")
                            .replaceAll("\\s", ""), getActionType(phoneAction.getAction()));
            NetworkService.with(this)
                    .sendPhoneVerificationCode(data)
                    .subscribe(response -> {
                        loadingWheel.dismiss();
                        // The result comes back to onActivityResult under the same request code,
                        // which advances the queue.
                        startActivityForResult(createIntent(phoneAction), ProfileChangePhoneNumberCodeActivity.REQUEST_CODE);
                    }, throwable -> {
                        // On failure the head entry stays in the queue and no code screen opens,
                        // so nothing more happens until onPhoneAdd supplies a list again.
                        App.toast(getSelectedFragment().getFireBaseScreenName(), throwable);
                        loadingWheel.dismiss();
                    });
            return true;
        }
        return false;
    }

}
