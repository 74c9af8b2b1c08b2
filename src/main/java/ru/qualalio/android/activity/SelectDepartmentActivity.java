/*
 * Hosts FragmentSelectDepartment as a screen opened for a result to choose a department.
 * startActivityForResult packs the title, branch, sender flag, feature model, current department
 * and PCD into the launch intent. OK results from SelectOtherDepartmentActivity go to the
 * fragment's selectOtherDepartment. setResultAndFinish returns the choice together with data
 * relayed from the launch intent.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import by.soldeto.lib.helper.array.SweetList;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.db.models.CargoDataModel;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartment;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.OCR;

public class SelectDepartmentActivity extends BaseActivity {

    private static final String TAG = SelectDepartmentActivity.class.getSimpleName();

    /**
     * Request code under which the caller receives the chosen department and rates.
     */
    public static final int REQUEST_CODE = 444;
    public static final String TITLE = "TITLE";
    public static final String SENDER = "SENDER";
    public static final String DEPARTMENT = "DEPARTMENT";
    public static final String TOWN = "TOWN";
    public static final String FEATURE_MODEL = "FEATURE_MODEL";
    public static final String IS_ADDRESS = "IS_ADDRESS";
    public static final String SIZE = "SIZE";
    public static final String PCD = "PCD";
    public static final String BRANCH_MODEL = "BRANCH_MODEL";
    public static final String IS_OTHER_SELECTED = "IS_OTHER_SELECTED";

    public Activity activity = this;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public SelectDepartmentActivity() {
        super(TAG);
    }

    public static void startActivityForResult(Activity activity, String title, Branch branch, boolean isSender, FeatureMember featureModel, Department department, PriceCalculatorData pcd) {
        final Intent intent = new Intent(activity, SelectDepartmentActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(BRANCH_MODEL, branch);
        intent.putExtra(SENDER, isSender);
        intent.putExtra(FEATURE_MODEL, featureModel);
        intent.putExtra(DEPARTMENT, department);
        intent.putExtra(PCD, pcd);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        // Only OK results with extras from SelectOtherDepartmentActivity are handled here, without
        // calling super. Every other result goes to BaseActivity's handler.
        if (resultCode == Activity.RESULT_OK && requestCode == SelectOtherDepartmentActivity.REQUEST_CODE && i.getExtras() != null) {
            // The cast relies on the selected fragment being the FragmentSelectDepartment that
            // onCreateFragments adds; a fragment of any other type would throw ClassCastException.
            FragmentSelectDepartment fragment = (FragmentSelectDepartment) getSelectedFragment();
            if (fragment != null) {
                // Reads the DEPARTMENT, TRANS_RATE and PCD keys, which are the same keys
                // setResultAndFinish writes. PCD is read as a Parcelable and the other two as
                // Serializable values.
                fragment.selectOtherDepartment((Department) i.getSerializableExtra(DEPARTMENT), (ArrayList<CalculateTransportationRate>) i.getSerializableExtra("TRANS_RATE"), (PriceCalculatorData) i.getParcelableExtra(PCD));
            }
        } else super.onActivityResult(requestCode, resultCode, i);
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
     * Extras are written only when department is non-null; otherwise the caller receives CANCELED
     * with an empty intent.
     */
    public void setResultAndFinish(Branch branch, Department department, boolean isSender, boolean isAddress, boolean isOtherSelected, ArrayList<CalculateTransportationRate> list) {
        final Intent intent = new Intent();
        if (department != null) {
            final Intent mainIntent = getIntent();
            // The PCD received under the PCD key is returned under the PriceCalculatorData class
            // name key. The CargoDataModel and OCR values are not set by this class's
            // startActivityForResult, so they come back null when the screen is started through
            // it.
            intent.putExtra(PriceCalculatorData.class.getName(), (PriceCalculatorData) mainIntent.getParcelableExtra(PCD));
            intent.putExtra(CargoDataModel.class.getName(), (CargoDataModel) mainIntent.getParcelableExtra(CargoDataModel.class.getName()));
            intent.putExtra(OCR.class.getName(), (OCR) mainIntent.getParcelableExtra(OCR.class.getName()));
            intent.putExtra(BRANCH_MODEL, branch);
            intent.putExtra(DEPARTMENT, department);
            intent.putExtra(SENDER, isSender);
            intent.putExtra(IS_ADDRESS, isAddress);
            intent.putExtra(IS_OTHER_SELECTED, isOtherSelected);
            // The list is stored as a Serializable ArrayList under the literal key TRANS_RATE,
            // which onActivityResult also uses.
            intent.putExtra("TRANS_RATE", list);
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
        fragments.appendTrimmed(FragmentSelectDepartment.newInstance(savedInstanceState));
        return fragments;
    }
}
