/*
 * Hosts FragmentSearchAddress as a screen opened for a result. A caller starts it through
 * startActivityForResult with an initial address name, and the screen ends through
 * setResultAndFinish, which returns ADDRESS and POINT extras under REQUEST_CODE.
 * SelectAddressActivity reads those two extras in its onActivityResult.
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
import ru.qualalio.android.fragment.calculator.destination.FragmentSearchAddress;

public class SearchAddressActivity extends BaseActivity {
    private static final String TAG = SearchAddressActivity.class.getSimpleName();

    /**
     * Callers compare incoming results against this code, and SelectAddressActivity uses it to
     * recognise search results.
     */
    public static int REQUEST_CODE = 491;

    /**
     * setResultAndFinish sets the result and finishes through this reference to the instance.
     */
    public Activity activity = this;

    public static final String ADDRESS = "ADDRESS";
    public static final String POINT = "POINT";

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public SearchAddressActivity() {
        super(TAG);
    }

    public static void startActivityForResult(Activity activity, final String addressName) {
        final Intent intent = new Intent(activity, SearchAddressActivity.class);
        intent.putExtra(ADDRESS, addressName);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Turns off fitsSystemWindows only when all three containers exist; if any one of them is
        // null, none of them is changed.
        if (getContainer() != null && getContainerTop() != null && getToolbarContainer() != null){
            getContainer().setFitsSystemWindows(false);
            getContainerTop().setFitsSystemWindows(false);
            getToolbarContainer().setFitsSystemWindows(false);
        }
    }

    /**
     * OK is returned only when both name and point are non-null. If either one is null, the caller
     * receives CANCELED with an empty intent and so finds neither extra.
     */
    public void setResultAndFinish(String addressName, String addressPoint) {
        final Intent intent = new Intent();
        if (addressName != null && addressPoint != null) {
            intent.putExtra(ADDRESS, addressName);
            intent.putExtra(POINT, addressPoint);
            activity.setResult(Activity.RESULT_OK, intent);
        } else activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resaultCode, Intent i) {
        super.onActivityResult(requestCode, resaultCode, i);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        SweetList<BaseFragment> fragments = new SweetList<>();
        fragments.appendTrimmed(FragmentSearchAddress.newInstance(savedInstanceState));
        return fragments;
    }
}
