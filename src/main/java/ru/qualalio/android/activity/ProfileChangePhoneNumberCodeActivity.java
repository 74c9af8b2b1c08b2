/*
 * Hosts the code step of a phone-number change as a single fragment and reports success to the
 * opener. The caller passes the phone number under PHONE and the current action under ACTION. The
 * screen answers request code 1412 with RESULT_OK once setResultOkAndFinish runs.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import by.soldeto.lib.helper.array.SweetList;

import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.FragmentChangePhoneCode;

public class ProfileChangePhoneNumberCodeActivity extends BaseActivity {
    private static final String TAG = ProfileChangePhoneNumberCodeActivity.class.getSimpleName();

    public static final int REQUEST_CODE = 1412;

    public static final String ACTION = "CURRENT_ACTION";
    public static final String PHONE = "PHONE";

    static {
        // Enables vector drawables from resources once, at class load, for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void startActivityForResult(Activity activity, String phoneNumber, String currentAction) {
        Intent intent = new Intent(activity, ProfileChangePhoneNumberCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(PHONE, phoneNumber);
        intent.putExtra(ACTION, currentAction);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The success result carries no data, so the opener learns only RESULT_OK.
     */
    public void setResultOkAndFinish() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public ProfileChangePhoneNumberCodeActivity() {
        super(TAG);
    }


    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        SweetList<BaseFragment> fragments = new SweetList<>();
        // The fragment is built from the saved state, which is null on a first launch.
        fragments.appendTrimmed(FragmentChangePhoneCode.newInstance(savedInstanceState));
        return fragments;
    }
}
