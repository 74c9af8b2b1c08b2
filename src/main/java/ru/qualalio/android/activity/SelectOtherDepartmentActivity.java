/*
 * Shows FragmentSelectOtherDepartment with the launch extras and returns the picked department to
 * the caller under REQUEST_CODE. The static launcher stores the sender direction under
 * DEPARTMENT_DIRECTION. The isSender field reads it back during creation and echoes it in the
 * result built by setResultAndFinish.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import by.soldeto.lib.helper.array.SweetList;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.calculator.FragmentSelectOtherDepartment;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Department;

public class SelectOtherDepartmentActivity extends BaseActivity {
    public final static String TITLE = "TITLE";
    public final static String FEATURE_MODEL = "FEATURE_MODEL";
    public final static String BRANCH_MODEL = "BRANCH_MODEL";
    public final static String DEPARTMENT = "DEPARTMENT";
    public final static String TRANS_RATE = "TRANS_RATE";
    public final static String DEPARTMENT_DIRECTION = "DEPARTMENT_DIRECTION";
    public final static String SHOW_ONLY_AVIA = "SHOW_ONLY_AVIA";
    public final static String IS_SENDER = "IS_SENDER";
    public final static String SENDER = "SENDER";
    public final static String PCD = "PCD";

    private static final String TAG = SelectOtherDepartmentActivity.class.getSimpleName();
    public static final int REQUEST_CODE = 541;
    /**
     * Set twice during creation. onPostCreate runs after onCreate, so its value is the one
     * setResultAndFinish sends back.
     */
    private boolean isSender;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public SelectOtherDepartmentActivity() {
        super(TAG);
    }

    public static void startActivityForResult(Activity activity, String title, Branch model, Department department,
                                              FeatureMember featureModel, boolean showAvia, boolean isSender, PriceCalculatorData pcd) {
        Intent intent = new Intent(activity, SelectOtherDepartmentActivity.class);


        intent.putExtra(TITLE, title);
        intent.putExtra(BRANCH_MODEL, model);
        intent.putExtra(DEPARTMENT, department);
        intent.putExtra(FEATURE_MODEL, featureModel);
        intent.putExtra(SHOW_ONLY_AVIA, showAvia);
        // The sender flag travels under DEPARTMENT_DIRECTION, not IS_SENDER or SENDER, and comes
        // back to the caller under the same key.
        intent.putExtra(DEPARTMENT_DIRECTION, isSender);
        intent.putExtra(PCD, pcd);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getIntent().getExtras();
        // Defaults to false here if the extra is missing, but onPostCreate reads it again with a
        // default of true.
        if (arguments != null) isSender = arguments.getBoolean(DEPARTMENT_DIRECTION, false);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getIntent() != null) {
            // This overwrites the onCreate value. When the intent lacks the extra, isSender ends
            // up true; this launcher always sets the extra.
            isSender = getIntent().getBooleanExtra(DEPARTMENT_DIRECTION, true);
        }

        // All three containers must exist before any flag is changed, so a layout missing one of
        // them keeps its fitsSystemWindows settings unchanged.
        if (getContainer() != null && getContainerTop() != null && getToolbarContainer() != null) {
            getContainer().setFitsSystemWindows(false);
            getContainerTop().setFitsSystemWindows(false);
            getToolbarContainer().setFitsSystemWindows(false);
        }
    }

    @Override
    public List<BaseFragment> onCreateFragments(final Bundle arguments) {
        // The fragment is built from the full launch bundle, so TITLE, BRANCH_MODEL, DEPARTMENT
        // and the other launcher keys reach it as arguments.
        SweetList<BaseFragment> fragments = new SweetList<>();
        fragments.appendTrimmed(FragmentSelectOtherDepartment.newInstance(arguments));
        return fragments;
    }

    public void setResultAndFinish(final Department department, final ArrayList<CalculateTransportationRate>
            arrayList, final PriceCalculatorData pcd) {
        Intent intent = new Intent();

        // A non-null department yields RESULT_OK with the direction, department, rates and
        // calculator data. A null one yields RESULT_CANCELED with an empty intent, even if rates
        // or data were passed.
        if (department != null) {
            intent.putExtra(DEPARTMENT_DIRECTION, isSender);
            intent.putExtra(DEPARTMENT, department);
            intent.putExtra(TRANS_RATE, arrayList);
            intent.putExtra(PCD, pcd);

            setResult(AppCompatActivity.RESULT_OK, intent);
        } else {
            setResult(AppCompatActivity.RESULT_CANCELED, intent);
        }
        finish();
    }
}
