/*
 * Runs a five-step personal-area wizard (indexes 0–4: person, document, photo, person type,
 * final), showing one step fragment at a time under a header with a "n/5" counter, previous and
 * next arrows and a subtitle. The current step lives in the static ExtendedPersonalAreaData, which
 * is saved to storage on most step changes and read back from JSON in onPostCreate, where
 * selectCurrentPosition reopens the saved step. The header arrows and StepsView clicks go through
 * previousStep/nextStep to onStepClick, then a select* method, then selectPosition, which updates
 * the header through setLast and swaps the fragment. sendExtendedPersonalAreaParams posts the
 * collected counterpart and finishes with RESULT_OK on success; the cross and back buttons finish
 * with RESULT_CANCELED.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import helpers.ActivityHelper;
import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.CalculatorCitysData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.data.models.ExtendedPersonalAreaData;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ViewExtendedPersonalAreaTopBinding;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.dialog.DialogCargoPrice;
import ru.qualalio.android.dialog.DialogClosePriceCalculation;
import ru.qualalio.android.dialog.DialogTemplateName;
import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import ru.qualalio.android.fragment.calculator.base.CalculatorFragmentInterface;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorBlank;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaDocument;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaFinal;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPerson;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPersonType;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPhoto;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.PreferencesHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.network.model2.request.ExtendedPersonalAreaParams;
import ru.qualalio.android.network.model2.request.ExtendedPersonalAreaParamsRequest;
import ru.qualalio.android.network.model2.request.ExtendedPersonalAreaResultRequest;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.view.StepsView;
import io.reactivex.disposables.Disposable;

/**
 * Implements OnStepClickListener so that taps on a step indicator take the same path as the header
 * arrows, through onStepClick.
 */
public class ExtendedPersonalAreaActivity extends BaseActivity implements StepsView.OnStepClickListener{

    /**
     * Both startActivityForResult helpers pass this code, so the caller can match the result by
     * it. onActivityResult below listens for a different code, 6251.
     */
    public static final int REQUEST_CODE = 6249;

    /**
     * setLast compares against these bounds to hide the arrows. previousStep, nextStep and the
     * switches use the literals 0 and 4, so changing the step count means changing all of them.
     */
    public static final int FIRST_STEP = 0, LAST_STEP = 4;

    /**
     * Keys for the extras written by the first startActivityForResult. onPostCreate reads
     * CITY_FROM_MODEL, CITY_TO_MODEL and RECEIVER_DEPARTMENT back.
     */
    public static final String BRANCH_FROM_MODEL_ID = "BRANCH_FROM_MODEL_ID";
    public static final String BRANCH_TO_MODEL_ID = "BRANCH_TO_MODEL_ID";
    public static final String CITY_FROM_MODEL = "CITY_FROM_MODEL";
    public static final String CITY_TO_MODEL = "CITY_TO_MODEL";
    public static final String PRICE_AUTO = "PRICE_AUTO";
    public static final String PRICE_AUTO_OVERSIZED = "PRICE_AUTO_OVERSIZED";
    public static final String PRICE_AVIA = "PRICE_AVIA";
    public static final String HARDPACKAGE_PRICE = "HARDPACKAGE_PRICE";
    public static final String PLOMB_PRICE = "PLOMB_PRICE";
    public static final String PRICE_CALCULATION_DATA = "PRICE_CALCULATION_DATA";
    public static final String IS_TENGE_ONLY = "IS_TENGE_ONLY";
    public static final String KURS_TENGE = "KURS_TENGE";
    public static final String CODE = "CODE";
    public static final String RECEIVER_DEPARTMENT = "RECEIVER_DEPARTMENT";
    public static final String STEP = "STEP";

    private ViewExtendedPersonalAreaTopBinding binding;
    private final static String TAG = ExtendedPersonalAreaActivity.class.getSimpleName();

    public LoadingWheel loadingWheel;
    private DialogCargoPrice dialogCargoPrice;
    private DialogTemplateName dialogTemplateName;
    private DialogClosePriceCalculation dialogClosePriceCalculation;
    private Disposable userIdentifyDisposable;
    /**
     * Static, so the value is shared by every instance and outlives finish(). onPostCreate
     * replaces it from the saved JSON on each start, and receiversDepartment is filled only while
     * it is still null.
     */
    private static ExtendedPersonalAreaData extendedPersonalAreaData;
    private static Department receiversDepartment;

    public ExtendedPersonalAreaActivity() {
        super(TAG);
    }

    /**
     * Casts whatever BaseActivity.get returns, so calling this while a different activity type is
     * registered throws ClassCastException.
     */
    public static ExtendedPersonalAreaActivity get(Context context) {
        return (ExtendedPersonalAreaActivity) BaseActivity.get(context);
    }

    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding is assigned only in onCreateTopContainer, so the listener below needs
        // super.onCreate to have built the top container first.
        super.onCreate(savedInstanceState);
        initActionBar();
        loadingWheel = LoadingWheel.createLoadingWheel(this);

        binding.progressView.extendedPersonalCabinetCrossCloseIv.setOnClickListener(v -> {
            comeOutAfterCrossPressed();
        });
    }

    private String getFireBaseScreenName() {
        return getSelectedFragment().getFireBaseScreenName();
    }

    /**
     * The "crossPressExtendedFlag" extra lets the caller tell a cross-button close apart from the
     * back-button cancel, whose result intent from setResultAndFinish(null, …) carries no extras.
     */
    public void comeOutAfterCrossPressed() {
        Intent intent = new Intent();
        intent.putExtra("crossPressExtendedFlag", true);
        setResult(Activity.RESULT_CANCELED, intent);

        finish();
    }

    private void initActionBar() {
        setHomeIconColoredResId(R.drawable.zzz_close, R.color.ab_icon_color)
                .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                .setActionBarColorResId(R.color.ab_color)
                .setStatusBarColorResId((R.color.colorSecondary))
                .showActionBar();
    }

    /**
     * The Double arguments are boxed and may be null; priceCalculationData is added only when
     * present. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward instead of
     * stacking a new one.
     */
    public static void startActivityForResult(Activity activity, String branchFromModelId, String branchToModelId,
                                              TownModel cityFromModel, TownModel cityToModel,
                                              Double priceAuto, Double priceAutoOversized, Double priceAvia,
                                              PriceCalculatorData priceCalculationData,
                                              boolean isTengeOnly, Double kursTenge, Double plombPrice) {
        Intent intent = new Intent(activity, ExtendedPersonalAreaActivity.class);
        intent.putExtra(BRANCH_FROM_MODEL_ID, branchFromModelId);
        intent.putExtra(BRANCH_TO_MODEL_ID, branchToModelId);
        intent.putExtra(CITY_FROM_MODEL, cityFromModel);
        intent.putExtra(CITY_TO_MODEL, cityToModel);
        intent.putExtra(PRICE_AUTO, priceAuto);
        intent.putExtra(PRICE_AUTO_OVERSIZED, priceAutoOversized);
        intent.putExtra(PRICE_AVIA, priceAvia);
        intent.putExtra(IS_TENGE_ONLY, isTengeOnly);
        intent.putExtra(KURS_TENGE, kursTenge);
        intent.putExtra(PLOMB_PRICE, plombPrice);
        if (priceCalculationData != null) intent.putExtra(PRICE_CALCULATION_DATA, priceCalculationData);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Sends only the STEP extra, set to 3, with none of the city or price extras, so onPostCreate
     * has nothing to seed the cities from.
     */
    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, ExtendedPersonalAreaActivity.class);
        intent.putExtra(STEP, 3);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public View onCreateTopContainer(Activity activity) {
        // Inflates the header that holds the counter, the subtitle, the arrows and the cross used
        // by the rest of the class.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_extended_personal_area_top, null, false, null);
        View topView = binding.getRoot();
        // Below API 30 the header is padded by the status bar height so its contents are not drawn
        // under the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            topView.setPadding(0, StausBarHelper.getStatusBarHeight(activity), 0, 0);
        }

        binding.progressView.checkViewRightBtn.setOnClickListener(v -> {
            nextStep();
        });
        binding.progressView.checkViewLeftBtn.setOnClickListener(v -> {
            previousStep();
        });

        return topView;
    }

    public void setCheckVisibility(int state) {
        binding.progressView.checkView.setVisibility(state);
    }

    /**
     * Sets the header subtitle; each step method supplies its own Russian caption.
     */
    public void setEstimatedDate(String text) {
        binding.progressView.probableDateTextView.setText(text);
    }

    /**
     * Supplies only a blank calculator fragment as a placeholder. onPostCreate swaps in the real
     * step fragment, and savedInstanceState, which may be null, is passed along as its arguments.
     */
    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();

        Fragment fragment = new FragmentCalculatorBlank();
        fragment.setArguments(savedInstanceState);
        fragments.add((BaseFragment) fragment);

        return fragments;
    }

    public void saveExtendedPersonalAreaData(ExtendedPersonalAreaData extendedPersonalAreaData) {
        ExtendedPersonalAreaActivity.extendedPersonalAreaData = extendedPersonalAreaData;
        saveExtendedPersonalAreaData();
    }

    /**
     * Only the first step (the person fragment) reacts to back: it saves and cancels. On any other
     * step super is not called, so the back press is consumed and nothing happens.
     */
    @Override
    public void onBackPressed() {
        BaseFragment firstFragment = getFragments().get(0);
        if (firstFragment instanceof FragmentExtendedPersonalAreaPerson) {
            saveExtendedPersonalAreaData();
            setResultAndFinish(null, false);
        }
    }

    /**
     * data decides only the result code; the data object itself is not put into the intent.
     * NEED_OPEN_MAP is sent only with RESULT_OK.
     */
    public void setResultAndFinish(ExtendedPersonalAreaData data, boolean needOpenMap) {
        Intent intent = new Intent();

        if (data != null) {
            intent.putExtra("NEED_OPEN_MAP", needOpenMap);
            setResult(RESULT_OK, intent);
        } else
            setResult(RESULT_CANCELED, intent);

        finish();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // When the installed versionCode differs from the stored one, this deletes the private
        // file named after the user's login and then stores the new code, so the deletion runs
        // once per version change.
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (versionCode != PreferencesHelper.getSavedVersionCode(this)) {
                deleteFile(UserData.create(this).getLogin());
                PreferencesHelper.saveCurrentVersionCode(this, versionCode);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        try {
            // Any failure while reading the saved JSON is treated the same as having no saved
            // state.
            extendedPersonalAreaData = ExtendedPersonalAreaData.readFromJson(this);
        } catch (Exception e) {
            extendedPersonalAreaData = null;
            e.printStackTrace();
        }

        // Only on a fresh start with no saved data are the from/to city titles from the launch
        // extras copied into CalculatorCitysData.
        if (extendedPersonalAreaData == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                TownModel cityFromModel = extras.getParcelable(CITY_FROM_MODEL); //объект входных параметров
                TownModel cityToModel = extras.getParcelable(CITY_TO_MODEL);
                if (cityFromModel != null) {
                    CalculatorCitysData.create(this).setCityFrom(cityFromModel.getTitle());
                }//заполнение City from последним выбранным City
                if (cityToModel != null) {
                    CalculatorCitysData.create(this).setCityTo(cityToModel.getTitle());
                }//заполнение CIty to последним выбранным City
            }
        } //заполнение данными из входных параметров

        // The base onPostCreate runs only after the saved data and the city titles are settled.
        super.onPostCreate(savedInstanceState);

        if (extendedPersonalAreaData == null) {
            // A new data object starts from setDefParams. Both branches then restore the step
            // through selectCurrentPosition.
            extendedPersonalAreaData = new ExtendedPersonalAreaData(this);
            extendedPersonalAreaData.setDefParams(this);

            selectCurrentPosition();
        } else {
            // The receiver department is taken from the intent only if no earlier launch has
            // already set the static field.
            if (receiversDepartment == null && getIntent().hasExtra(RECEIVER_DEPARTMENT)) {
                receiversDepartment = getIntent().getParcelableExtra(RECEIVER_DEPARTMENT);
            }

            selectCurrentPosition();
        }

        // Sets the step index again from the type of the first fragment in getFragments();
        // FragmentCargoCalcFullInfo maps to 3. The person-type and final fragments match no
        // branch, so for them the index from selectCurrentPosition stands.
        BaseFragment fragment = getFragments().get(0);
        if (fragment instanceof FragmentExtendedPersonalAreaPerson) {
            setLast(0);
        } else if (fragment instanceof FragmentExtendedPersonalAreaDocument) {
            setLast(1);
        } else if (fragment instanceof FragmentExtendedPersonalAreaPhoto) {
            setLast(2);
        } else if (fragment instanceof FragmentCargoCalcFullInfo) {
            setLast(3);
        }
        // Tells the first fragment that the data is loaded. See notifyDataReady for the cast it
        // relies on.
        notifyDataReady();
    }

    //выбор текущей позиции
    private void selectCurrentPosition() {
        // Unlike selectPosition, this skips the isFullInfoWasComplete lock, so a restore always
        // opens the saved step. An index outside 0–4 matches no case and leaves the placeholder
        // fragment in place.
        switch (extendedPersonalAreaData.getSelectedPostition()) {
            case 0:
                setLast(0);
                setEstimatedDate("Укажите данные");
                hideButton(binding.progressView.checkViewLeftBtn, true);
                swapMainFragment(FragmentExtendedPersonalAreaPerson.newInstance(false));
                break;
            case 1:
                setLast(1);
                setEstimatedDate("Данные документа");
                swapMainFragment(FragmentExtendedPersonalAreaDocument.newInstance(false));
                break;
            case 2:
                setLast(2);
                setEstimatedDate("Копия документа");
                swapMainFragment(FragmentExtendedPersonalAreaPhoto.newInstance(false));
                break;
            case 3:
                setLast(3);
                setEstimatedDate("Выберите ваш статус");
                swapMainFragment(FragmentExtendedPersonalAreaPersonType.newInstance(false));
                break;
            case 4:
                setLast(4);
                setEstimatedDate("Подпишите документы");
                swapMainFragment(FragmentExtendedPersonalAreaFinal.newInstance(false));
                // On the final step the right arrows are hidden in both states, because there is
                // no next step.
                hideLastButtons();
                break;
        }
    }

    private void hideButton(ImageView button, boolean hide) {
        // INVISIBLE keeps the button's space in the layout, so the header does not shift the way
        // it would with GONE.
        button.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending request keeps sendParamsSuccess/sendParamsError from running on a
        // destroyed activity, where they would touch the unbound views.
        if (userIdentifyDisposable != null) {
            userIdentifyDisposable.dispose();
        }
        if (dialogCargoPrice != null) {
            dialogCargoPrice.dismiss();
            dialogCargoPrice = null;
        }
        if (dialogTemplateName != null) {
            dialogTemplateName.dismiss();
            dialogTemplateName = null;
        }
        if (dialogClosePriceCalculation != null) {
            dialogClosePriceCalculation.dismiss();
            dialogClosePriceCalculation = null;
        }
        if (userIdentifyDisposable != null) {
            userIdentifyDisposable.dispose();
        }
        binding.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action-bar home icon is consumed with no action; closing is handled by the cross
        // view wired in onCreate.
        if (itemId == android.R.id.home) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Does nothing on step 0. Otherwise it goes back one step, for example from 2 through
     * onStepClick(1) to selectSenderInfo.
     */
    public void previousStep() {
        if (extendedPersonalAreaData.getSelectedPostition() != 0)
            onStepClick(extendedPersonalAreaData.getSelectedPostition() - 1);
    }

    public void nextStep() {
        // Saves before moving, so the current step's input is kept even when it is already the
        // last step (4) and no move happens.
        saveExtendedPersonalAreaData();
        if (extendedPersonalAreaData.getSelectedPostition() != 4)
            onStepClick(extendedPersonalAreaData.getSelectedPostition() + 1);
    }

    public void selectCargosInfo(boolean saveData) {
        setEstimatedDate("Укажите данные");
        // Step 0 passes saveData through to the person fragment; the other steps always pass
        // false.
        selectPosition(0, FragmentExtendedPersonalAreaPerson.newInstance(saveData), true, true);
    }

    public void selectSenderInfo() {
        // Makes the header check view visible again for steps 1 and 2.
        setCheckVisibility(View.VISIBLE);
        setEstimatedDate("Данные документа");
        selectPosition(1, FragmentExtendedPersonalAreaDocument.newInstance(false), true, true);
    }

    public void selectPaymentInfo() {
        setCheckVisibility(View.VISIBLE);
        setEstimatedDate("Копия документа");
        selectPosition(2, FragmentExtendedPersonalAreaPhoto.newInstance(false), true, true);
    }

    public void selectFullInfo() {
        setEstimatedDate("Выберите ваш статус");
        selectPosition(3, FragmentExtendedPersonalAreaPersonType.newInstance(false), true, true);
    }

    public void selectFinalInfo() {
        setEstimatedDate("Подпишите документы");
        selectPosition(4, FragmentExtendedPersonalAreaFinal.newInstance(false), true, true);
    }

    private void selectPosition(int position, BaseFragment fragment, boolean delHistory, boolean setLast) {
        // ActivityHelper.prepareStepChange runs before the position checks, even when no change
        // follows.
        ActivityHelper.prepareStepChange(this);

        // A request for the step already shown is ignored. Once full info is complete the wizard
        // is locked: no step change happens, and a toast is shown unless the current step is 1.
        if (extendedPersonalAreaData.getSelectedPostition() != position) {
            if (extendedPersonalAreaData.isFullInfoWasComplete()) {
                if (extendedPersonalAreaData.getSelectedPostition() != 1) App.toast(getFireBaseScreenName(), R.string.full_vales);
                return;
            }
            // With delHistory false nothing changes; with setLast false the fragment is swapped
            // but the counter and the saved index are not updated. Every caller in this class
            // passes true for both.
            if (delHistory) {
                if (setLast) setLast(position);
                swapMainFragment(fragment);
            }
        }
    }

    public BranchModel getNearestBranch() {
        // Looks the branch up in the local database by a fixed title, not by the user's location.
        return DatabaseHelper.get(this).getBranchModelByTitle("Москва");
    }

    /**
     * The counter shows a 1-based value, so position 2 gives "3/5". The index is stored in the
     * data and saved on every call. The first step hides only the left arrow and leaves the right
     * buttons as they were; middle steps show both arrows but leave the disabled-look view
     * untouched.
     */
    public void setLast(int position) {
        if (position == FIRST_STEP) {
            hideButton(binding.progressView.checkViewLeftBtn, true);
        } else if (position == LAST_STEP) {
            hideButton(binding.progressView.checkViewRightBtnUnable, true);
            hideButton(binding.progressView.checkViewRightBtn, true);
            binding.progressView.checkViewRightBtnUnable.setVisibility(View.GONE);
        } else {
            hideButton(binding.progressView.checkViewLeftBtn, false);
            hideButton(binding.progressView.checkViewRightBtn, false);
        }

        binding.progressView.showCheckView.setText(String.format("%s/5", position + 1));
        extendedPersonalAreaData.setSelectedPostition(position);
        saveExtendedPersonalAreaData();
    }

    public void setNextButtonEnable(boolean enable) {
        // Switches between the active right arrow and its disabled-look twin, so exactly one of
        // the two is visible.
        binding.progressView.checkViewRightBtn.setEnabled(enable);
        binding.progressView.checkViewRightBtnUnable.setVisibility(enable ? View.GONE : View.VISIBLE);
        binding.progressView.checkViewRightBtn.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void hideLastButtons() {
        hideButton(binding.progressView.checkViewRightBtnUnable, true);
        hideButton(binding.progressView.checkViewRightBtn, true);
        binding.progressView.checkViewRightBtnUnable.setVisibility(View.GONE);
    }

    public void openMap() {
        // Finishes with RESULT_OK and NEED_OPEN_MAP set to true, so the caller opens the map.
        setResultAndFinish(extendedPersonalAreaData, true);
    }

    void sendParamsError(Throwable e) throws Exception {
        // Shows the error toast tagged with the current screen name, then dismisses the wheel
        // shown by sendExtendedPersonalAreaParams.
        App.toast(getFireBaseScreenName(), e);
        loadingWheel.dismiss();
        Log.d("Logs.counter_agent", String.valueOf(e.getMessage()));
    }

    @Override
    public void onStepClick(int step) {
        // Steps outside 0–4 are ignored. Each case goes through selectPosition, so the same-step
        // and full-info lock rules apply.
        switch (step) {
            case 0:
                selectCargosInfo(true);
                break;
            case 1:
                selectSenderInfo();
                break;
            case 2:
                selectPaymentInfo();
                break;
            case 3:
                selectFullInfo();
                break;
            case 4:
                selectFinalInfo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 6251, RESULT_OK saves and moves on to the next step, while a cancel
        // only saves, so the wizard stays on the current step.
        if (resultCode == Activity.RESULT_OK && requestCode == 6251) {
            saveExtendedPersonalAreaData();
            nextStep();
        }
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 6251) {
            saveExtendedPersonalAreaData();
        }
    }

    void sendParamsSuccess(ExtendedPersonalAreaResultRequest extendedPersonalAreaResultRequest) throws Exception {
        // Stores the code returned in the response in UserData before finishing with RESULT_OK and
        // no map request.
        UserData.create(this).setExtendedPersonalParam(extendedPersonalAreaResultRequest.request.code);
        Log.d("Logs.getIdentityClicked", extendedPersonalAreaResultRequest.toString());
        setResultAndFinish(extendedPersonalAreaData, false);
        loadingWheel.dismiss();
    }

    public void sendExtendedPersonalAreaParams(){
        // The request always carries exactly one counterpart, built from the current data.
        ArrayList<CounterPart> counterparts = new ArrayList<>();
        counterparts.add(fillCounterPart());

        loadingWheel.show();
        // The next arrow is hidden while the request is in flight so it cannot be sent twice.
        binding.progressView.checkViewRightBtn.setVisibility(View.INVISIBLE);

        ExtendedPersonalAreaParams params = new ExtendedPersonalAreaParams(null, null, null, counterparts);
        ExtendedPersonalAreaParamsRequest model = new ExtendedPersonalAreaParamsRequest(params);

        // The subscription is kept so onDestroy can dispose it. Success and failure go to
        // sendParamsSuccess and sendParamsError.
        userIdentifyDisposable = NetworkServiceV2_1
                .with(this)
                .api()
                .requestExtendedPersonalArea(model)
                .compose(RxUtils.ui())
                .subscribe(this::sendParamsSuccess, this::sendParamsError);
    }

    /**
     * When no data exists, an empty CounterPart is sent. Otherwise the object from getCounterPart
     * is used as returned.
     */
    private CounterPart fillCounterPart(){
        CounterPart counterPart = new CounterPart();
        if (extendedPersonalAreaData != null) {
            counterPart = extendedPersonalAreaData.getCounterPart();
        }
        return counterPart;
    }

    public void saveExtendedPersonalAreaData() {
        // A missing data object is skipped, and an IOException is only printed, so a failed save
        // never blocks navigation.
        try {
            if (extendedPersonalAreaData != null) extendedPersonalAreaData.save(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ExtendedPersonalAreaData getExtendedPersonalAreaData() {
        // Creates the data on demand, so callers never get null. Unlike onPostCreate it does not
        // apply setDefParams.
        if (extendedPersonalAreaData == null) extendedPersonalAreaData = new ExtendedPersonalAreaData(this);
        return extendedPersonalAreaData;
    }

    private void notifyDataReady() {
        // Does nothing when no fragments exist. The cast assumes the first fragment extends
        // BaseCalculatorFragment and fails with ClassCastException otherwise.
        if (getFragments() != null && getFragments().size() > 0) {
            ((BaseCalculatorFragment) getFragments().get(0)).dataReady(true);
        }
    }

    private void notifyRetrySuccess() {
        if (getFragments() != null && getFragments().size() > 0) {
            // Casts the selected fragment, not the first one, to BaseCalculatorFragment before
            // forwarding the retry notice.
            CalculatorFragmentInterface selectedFragment = (BaseCalculatorFragment) getSelectedFragment();
            if (selectedFragment != null) selectedFragment.notifyRetrySuccess();
        }
    }

    public void selectCameraDocumentTake(boolean isDocumentMode) {
        // Opens the document camera screen and passes it the current wizard data.
        ExtendedPersonalAreaDocumentCameraActivity.startActivityForResult(this, extendedPersonalAreaData);
    }
}
