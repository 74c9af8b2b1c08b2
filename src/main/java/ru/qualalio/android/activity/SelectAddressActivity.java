/*
 * Hosts FragmentSelectAddress as a screen opened for a result to choose an address.
 * startActivityForResult packs the branch, department, sender flag, PCD, feature member, town and
 * express flag into the launch intent. OK results from SearchAddressActivity are passed to the
 * fragment's setLocation. setResultAndFinish returns the chosen department together with pricing
 * and intake data under REQUEST_CODE.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegate;

import by.soldeto.lib.helper.array.SweetList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.Town;

public class SelectAddressActivity extends BaseActivity {
    private static final String TAG = SelectAddressActivity.class.getSimpleName();

    /**
     * Request code that callers compare results against.
     */
    public static int REQUEST_CODE = 441;

    public Activity activity = this;

    public static final String SENDER = "SENDER";
    public static final String DEPARTMENT = "DEPARTMENT";
    public static final String TOWN = "TOWN";
    public static final String TITLE = "TITLE";
    public static final String FEATURE_MEMBER = "FEATURE_MEMBER";
    public static final String SHOW_ADDRESS_ON_MAP = "SHOW_ADDRESS_ON_MAP";
    public static final String PCD = "PCD";
    public static final String BRANCH_MODEL = "BRANCH_MODEL";
    public static final String IS_EXPRESS_SELECT_ADDRESS_INTENT = "IS_EXPRESS_SELECT_ADDRESS_INTENT";
    public static final String IS_ADDRESS = "IS_ADDRESS";
    public static final String DEFAULT_CARGO_INTAKE = "DEFAULT_CARGO_INTAKE";
    public static final String AMOUNT = "AMOUNT";

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public SelectAddressActivity() {
        super(TAG);
    }

    public static void startActivityForResult(Activity activity, Branch branch, Department department, boolean sender, PriceCalculatorData pcd, FeatureMember featureMember, Town town, boolean isExpressSelectAddressIntent) {
        final Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra(DEPARTMENT, department);
        intent.putExtra(BRANCH_MODEL, branch);
        intent.putExtra(SENDER, sender);
        intent.putExtra(PCD, pcd);
        intent.putExtra(FEATURE_MEMBER, featureMember);
        intent.putExtra(TOWN, town);
        intent.putExtra(IS_EXPRESS_SELECT_ADDRESS_INTENT, isExpressSelectAddressIntent);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // The result and request codes are checked first, so the intent's extras are only
        // inspected for OK search results.
        if (resultCode == Activity.RESULT_OK && requestCode == SearchAddressActivity.REQUEST_CODE && i.getExtras() != null) {
            boolean hasPoint = i.hasExtra(SearchAddressActivity.POINT);
            boolean hasAddress = i.hasExtra(SearchAddressActivity.ADDRESS);
            // Both extras are needed: SearchAddressActivity adds both, or neither, to the intent
            // it returns.
            if (hasPoint && hasAddress) {
                String address = i.getExtras().getString(SearchAddressActivity.ADDRESS);
                String point = i.getExtras().getString(SearchAddressActivity.POINT);
                // Index 0 is the single fragment that onCreateFragments adds.
                BaseFragment fragment = getFragments().get(0);
                if (fragment instanceof FragmentSelectAddress)
                    ((FragmentSelectAddress) fragment).setLocation(address, point);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the search screen, so a keyboard left
        // open there is closed.
        helpers.ActivityHelper.hideKeyboard(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getContainer() != null && getContainerTop() != null && getToolbarContainer() != null){
            getContainer().setFitsSystemWindows(false);
            getContainerTop().setFitsSystemWindows(false);
            getToolbarContainer().setFitsSystemWindows(false);
        }
    }

    /**
     * The express flag is written before the branch, so the caller receives it even with CANCELED.
     * All other extras are added only when department is non-null.
     */
    public void setResultAndFinish(boolean state, Department department, Branch branch, boolean isAddress, ServiceAmount amount, Money money, CargoIntake defaultCargoIntake, boolean isExpressSelectAddressIntent, ArrayList<DateTime> dtList) {
        final Intent intent = new Intent();
        intent.putExtra(IS_EXPRESS_SELECT_ADDRESS_INTENT, isExpressSelectAddressIntent);
        if (department != null) {
            intent.putExtra(BRANCH_MODEL, branch);
            intent.putExtra(DEPARTMENT, department);
            intent.putExtra(SENDER, state);
            intent.putExtra(IS_ADDRESS, isAddress);
            // The casts choose the putExtra overload: the amount is stored as a Parcelable under
            // the ServiceAmount class name, and the money is stored as a Serializable under
            // AMOUNT.
            intent.putExtra(ServiceAmount.class.getName(), (Parcelable) amount);
            intent.putExtra(AMOUNT, (Serializable) money);
            intent.putExtra(DEFAULT_CARGO_INTAKE, defaultCargoIntake);
            // Unlike the other keys, this one is a literal and not a constant, so the reader must
            // use the same string.
            intent.putExtra("ARRAY_LIST_DATE_TIME", dtList);
            activity.setResult(Activity.RESULT_OK, intent);
        } else activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        SweetList<BaseFragment> fragments = new SweetList<>();
        fragments.appendTrimmed(FragmentSelectAddress.newInstance(savedInstanceState));
        return fragments;
    }
}
