/*
 * Hosts one cargo-details fragment for a cargo given by its code and, optionally, its OCR, always
 * started for a result. When a payment started from the details ends with RESULT_OK under the
 * payment search code, the screen passes that result data on to its own caller and closes. Because
 * its own request code is that same code, the caller handles it exactly like a payment it started
 * itself.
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
import ru.qualalio.android.fragment.FragmentCargoDetails;
import ru.qualalio.android.network.model2.response.OCR;

/**
 * Hosts the details of one cargo, found by its code and, when known, its OCR.
 */
public class CargoDetailsActivity extends BaseActivity {
    private static final String TAG = CargoDetailsActivity.class.getSimpleName();

    public static final String CODE = "CODE";

    /**
     * The payment's code: a payment made from the details reaches the caller as if the caller had
     * started it.
     */
    public static final int REQUEST_CODE = OnlinePaymentSearchActivity.REQUEST_CODE;

    static {
        // The static block runs once when the class loads, before any instance exists, and the
        // AppCompatDelegate flag it sets is global to the app.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public CargoDetailsActivity() {
        super(TAG);
    }

    public static void startActivityForResult(Activity activity, OCR ocr) {
        // The OCR must be non-null and carry a cargo, whose index is used as the code.
        startActivityForResult(activity, ocr.getCargo().getIndex(), ocr);
    }

    public static void startActivityForResult(Activity activity, String code) {
        startActivityForResult(activity, code, null);
    }

    public static void startActivityForResult(Activity activity, String code, OCR ocr) {
        Intent intent = new Intent(activity, CargoDetailsActivity.class);
        intent.putExtra(CODE, code);
        // Without an OCR the extra is left out, so the fragment can only rely on the code.
        if (ocr != null) {
            intent.putExtra(OCR.class.getName(), ocr);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void kill(Context context) {
        // Finishes through the base class's kill, which is keyed by this class's TAG.
        BaseActivity.kill(context, TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        SweetList<BaseFragment> fragments = new SweetList<>();
        fragments.appendTrimmed(FragmentCargoDetails.newInstance(savedInstanceState));
        return fragments;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only the matching successful one also closes
        // this screen.
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled payments and results for other requests leave the details open.
        if (requestCode == OnlinePaymentSearchActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
