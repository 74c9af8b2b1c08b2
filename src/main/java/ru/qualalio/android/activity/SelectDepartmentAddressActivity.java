/*
 * Shows FragmentSelectDestination with the launch extras and returns the chosen department,
 * address or point to the caller as an activity result. Callers enter through the two static
 * launchers, which fill the extras and pick REQUEST_CODE or REQUEST_CODE_RD. Results leave through
 * the setResultAndFinish overloads. onActivityResult feeds the department overload with results
 * that come back from SelectDepartmentActivity or SelectAddressActivity. Every result path calls
 * setResult and finish on the activity field rather than on this directly.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

import ru.qualalio.android.activity.base.BaseSimpleActivity;
import ru.qualalio.android.activity.delivery.SelectAddressMapForRedirectionActivity;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.ServiceAmount;

public class SelectDepartmentAddressActivity extends BaseSimpleActivity {

    public final static String TITLE = "TITLE";
    public final static String SENDER = "SENDER";
    public final static String IS_FOR_RD = "IS_FOR_RD";
    public final static String PCD = "PCD";
    public final static String BRANCH_MODEL = "BRANCH_MODEL";
    public final static String SHOW_ADDRESS_ON_MAP = "SHOW_ADDRESS_ON_MAP";
    public final static String BLOCK_BACK = "BLOCK_BACK";

    public final static int REQUEST_CODE = 441;
    public final static int REQUEST_CODE_RD = 4412;
    public final static int DUU_REQUEST_CODE = 4413;

    private static final String TAG = SelectDepartmentAddressActivity.class.getSimpleName();
    /**
     * Pointed at this instance by the constructor; all setResult and finish calls in this class go
     * through it.
     */
    public Activity activity;
    /**
     * Read from BLOCK_BACK in onCreate, and false when the intent has no extras.
     */
    private boolean blockBack;
    /**
     * needClear and featureModel are only stored and returned by this class; nothing here reads
     * them.
     */
    private boolean needClear;
    private FeatureMember featureModel;

    static {
        // Lets AppCompat inflate vector drawables from resources for every instance of this class.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public SelectDepartmentAddressActivity() {
        super(TAG);
        activity = this;
    }

    public static void kill(Context context) {
        kill(context, TAG);
    }

    public FeatureMember getFeatureModel() {
        return featureModel;
    }

    public boolean isNeedClear() {
        return needClear;
    }

    public void needClearQuery(boolean needClear) {
        this.needClear = needClear;
    }

    public static void startActivityForResult(Activity activity, String title, boolean sender, PriceCalculatorData pcd, boolean blockBack) {
        // Shorthand for the full launcher with isExpressSelectAddress set to false.
        startActivityForResult(activity, title, sender, pcd, blockBack, false);
    }

    public static void startActivityForResult(Activity activity, String title, boolean sender, PriceCalculatorData pcd,
                                              boolean blockBack, boolean isExpressSelectAddress) {
        Intent intent = new Intent(activity, SelectDepartmentAddressActivity.class);

        intent.putExtra(TITLE, title);
        intent.putExtra(SENDER, sender);
        intent.putExtra(BLOCK_BACK, blockBack);
        intent.putExtra(PCD, pcd);
        // The express flag uses a literal key that the RD launcher never sets, so readers of an RD
        // intent get their own default.
        intent.putExtra("IS_EXPRESS_SELECT_ADDRESS_INTENT", isExpressSelectAddress);
        intent.putExtra(IS_FOR_RD, false);

        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an instance already in the task to the front
        // instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startActivityForResultRD(Activity activity, boolean sender, PriceCalculatorData pcd, boolean blockBack) {
        Intent intent = new Intent(activity, SelectDepartmentAddressActivity.class);

        // RD launches carry an empty title and IS_FOR_RD true, and come back under REQUEST_CODE_RD
        // so the caller can tell the two flows apart.
        intent.putExtra(TITLE, "");
        intent.putExtra(SENDER, sender);
        intent.putExtra(BLOCK_BACK, blockBack);
        intent.putExtra(PCD, pcd);
        intent.putExtra(IS_FOR_RD, true);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE_RD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the department and address pickers' results are relayed, and resultCode is not
        // checked. Any such result that carries data is forwarded, and a null department in it
        // becomes RESULT_CANCELED inside setResultAndFinish.
        if (requestCode == SelectDepartmentActivity.REQUEST_CODE || requestCode == SelectAddressActivity.REQUEST_CODE) {
            if (data != null) {
                final Department department = (Department) data.getSerializableExtra("DEPARTMENT");
                // The key is the other activity's BRANCH_MODEL constant, which holds the same
                // string as this class's BRANCH_MODEL. The branch therefore goes back out under
                // the key it came in with.
                final Branch branchModel = (Branch) data.getSerializableExtra(SelectOtherDepartmentActivity.BRANCH_MODEL);

                final boolean isSender = data.getBooleanExtra(SENDER, false);
                final boolean isAddress = data.getBooleanExtra("IS_ADDRESS", false);
                // ServiceAmount is read as a Parcelable and Money as a Serializable; the casts in
                // setResultAndFinish choose the matching putExtra overloads.
                final ServiceAmount serviceAmount = data.getParcelableExtra(ServiceAmount.class.getName());
                final Money amount = (Money) data.getSerializableExtra("AMOUNT");
                final ArrayList<CalculateTransportationRate> arrayListRate =
                        (ArrayList<CalculateTransportationRate>) data.getSerializableExtra("TRANS_RATE");
                final CargoIntake defaultCargoIntake = data.getParcelableExtra("DEFAULT_CARGO_INTAKE");
                final ArrayList<DateTime> arrayListDateTime = (ArrayList<DateTime>) data.getSerializableExtra("ARRAY_LIST_DATE_TIME");

                setResultAndFinish(branchModel, department, isSender, isAddress, serviceAmount, amount, arrayListRate,
                        defaultCargoIntake, arrayListDateTime);
            } else
                super.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (blockBack) {
            // RESULT_CANCELED is 0, so the caller receives 1 (RESULT_FIRST_USER), which differs
            // from both a plain cancel and RESULT_OK (-1). The method then still hides the
            // keyboard and calls super.
            activity.setResult(AppCompatActivity.RESULT_CANCELED + 1, null);
            activity.finish();
        }
        // Hiding the keyboard is best-effort; any exception is swallowed so it cannot stop the
        // back navigation.
        try {
            KeyboardUtil.hideKeyboard(this);
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null)
            blockBack = getIntent().getExtras().getBoolean(BLOCK_BACK, false);

        initActionBar();

        // The whole launch bundle, which may be null, becomes the fragment's arguments, so TITLE,
        // SENDER, PCD and the other launcher keys reach FragmentSelectDestination.
        onCreateFragments(getIntent().getExtras());
    }

    public void onCreateFragments(final Bundle arguments) {

        addFragment(FragmentSelectDestination.newInstance(arguments),
                "FragmentSelectDestination");
    }

    private void initActionBar() {
    }

    /**
     * The department alone decides the outcome. If it is non-null, every value is returned with
     * RESULT_OK, even when the branch or other values are null. If it is null, the caller gets
     * RESULT_CANCELED with an empty intent.
     */
    public void setResultAndFinish(final Branch model, final Department department, boolean IS_SENDER, boolean IS_ADDRESS,
                                   final ServiceAmount serviceAmount, final Money amount, final ArrayList<CalculateTransportationRate> list,
                                   final CargoIntake defaultCargoIntake, final ArrayList<DateTime> arrayListDateTime) {

        Intent intent = new Intent();

        if (department != null) {
            intent.putExtra(BRANCH_MODEL, model);
            intent.putExtra("DEPARTMENT", department);
            intent.putExtra(SENDER, IS_SENDER);
            intent.putExtra("IS_ADDRESS", IS_ADDRESS);
            intent.putExtra(ServiceAmount.class.getName(), (Parcelable) serviceAmount);
            intent.putExtra("AMOUNT", (Serializable) amount);
            intent.putExtra("TRANS_RATE", list);
            intent.putExtra("DEFAULT_CARGO_INTAKE", defaultCargoIntake);
            intent.putExtra("ARRAY_LIST_DATE_TIME", arrayListDateTime);
            // The calculator data is taken from this activity's own launch intent, not from the
            // relayed result. It is returned under the class-name key rather than PCD, and it is
            // null if the launcher passed none.
            intent.putExtra(PriceCalculatorData.class.getName(),
                    (PriceCalculatorData) getIntent().getParcelableExtra(SelectDepartmentAddressActivity.PCD));

            activity.setResult(AppCompatActivity.RESULT_OK, intent);
        } else {
            activity.setResult(AppCompatActivity.RESULT_CANCELED, intent);
        }
        activity.finish();
    }

    public void setResultAndFinish(String address, GeoPosition geoPosition) {
        Intent intent = new Intent();

        // Both the address text and its position must be present to report RESULT_OK; if either is
        // missing, the caller gets a cancel with no extras.
        if (address != null && geoPosition != null) {
            intent.putExtra(SelectAddressMapForRedirectionActivity.ADDRESS_KEY, address);
            intent.putExtra(SelectAddressMapForRedirectionActivity.POINT_KEY, geoPosition);
            activity.setResult(AppCompatActivity.RESULT_OK, intent);
        } else {
            activity.setResult(AppCompatActivity.RESULT_CANCELED, intent);
        }
        activity.finish();

    }

    /**
     * Always reports RESULT_OK with just the point, converted to GeoPosition and stored under the
     * redirection screen's POINT_KEY.
     */
    public void setResultAndFinish(Location location) {
        Intent intent = new Intent();

        intent.putExtra(SelectAddressMapForRedirectionActivity.POINT_KEY, new GeoPosition(location));
        activity.setResult(AppCompatActivity.RESULT_OK, intent);
        activity.finish();
    }

    public void setFeatureModel(final FeatureMember featureModel) {
        this.featureModel = featureModel;
    }
}
