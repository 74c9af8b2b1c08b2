/*
 * Extends AppCompatActivity directly and builds its own layout and toolbar. onCreate sets the
 * layout, installs the toolbar as the action bar, then calls initActionBar, which needs toolbar,
 * toolbarTitle and actionBar to be set first. On first creation only, it attaches
 * FragmentSelectDateTime with the launch extras as its arguments. The fragment ends the screen
 * through setResultAndFinish. The setter methods return this so that calls can be chained.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;
import ru.qualalio.android.network.model2.response.PeriodTime;

public class SelectDateTimeActivity extends AppCompatActivity {
    /**
     * Request code under which the caller receives the period, date, PCD and before-transfer
     * results.
     */
    public static final int REQUEST_CODE = 445;

    public static final String TITLE = "TITLE";
    public static final String TITLE_TAKE = "TITLE_TAKE";
    public static final String SENDER = "SENDER";
    public static final String DEPARTMENT = "DEPARTMENT";
    public static final String PERIOD_TIME = "PERIOD_TIME";
    public static final String DATE = "DATE";
    public static final String PCD = "PCD";
    public static final String IS_BEFORE_TRANSFER = "IS_BEFORE_TRANSFER";
    public static final String BRANCH_MODEL = "BRANCH_MODEL";

    public Activity activity = this;

    private static final String TAG = "SelectDateTimeActivity";

    private Toolbar toolbar;
    public ActionBar actionBar;
    private TextView toolbarTitle;
    private tint.TintManager tintManager;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void startActivityForResult(Activity activity, String title, String titleTake, PriceCalculatorData pcd) {
        final Intent intent = new Intent(activity, SelectDateTimeActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(TITLE_TAKE, titleTake);
        intent.putExtra(PCD, pcd);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_container);
        // The default title is blanked and hidden, so only the toolbar_title TextView shows text,
        // filled from the TITLE extra.
        setTitle("");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        actionBar = getSupportActionBar();
        // initActionBar requires the layout to contain the toolbar, toolbar_title and
        // toolbar_back_button ids, and requires a non-null action bar.
        initActionBar();
        // On re-creation the fragment manager restores the existing fragment, so attaching again
        // would replace it and lose its state.
        if (savedInstanceState == null) {
            attachFragment();
        }
    }

    /**
     * Fetches the support action bar again when the field is null and keeps it in the field.
     */
    public ActionBar getActivityActionBar() {
        if (actionBar == null) actionBar = getSupportActionBar();
        return actionBar;
    }

    /**
     * Replaces whatever is in R.id.container on every call. onCreate calls this only on first
     * creation, so a restored fragment is kept.
     */
    public void attachFragment() {
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        // The launch extras (TITLE, TITLE_TAKE, PCD) become the fragment's arguments.
        ft.replace(R.id.container, FragmentSelectDateTime.newInstance(getIntent().getExtras()), null);
        ft.commit();
    }

    /**
     * Always sets RESULT_OK. Leaving through back without calling this gives the caller the
     * framework's default RESULT_CANCELED.
     */
    public void setResultAndFinish(PeriodTime periodTime, String dateJson, PriceCalculatorData pcd, boolean isBeforeTransfer) {
        final Intent intent = new Intent();
        intent.putExtra(PERIOD_TIME, periodTime);
        intent.putExtra(DATE, dateJson);
        intent.putExtra(PCD, pcd);
        intent.putExtra(IS_BEFORE_TRANSFER, isBeforeTransfer);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


    /**
     * Creates the tint manager on the first call only; later calls keep the same instance.
     */
    private void createTintManager() {
        if (tintManager == null) {
            tintManager = new tint.TintManager(this);
        }
    }

    /**
     * Resolves the color resource to a color int and passes it to setStatusBarColor.
     */
    public SelectDateTimeActivity setStatusBarColorResId(int color) {
        return setStatusBarColor(ContextCompat.getColor(this, color));
    }

    private void initActionBar() {
        toolbar.setTitle("");
        toolbarTitle.setText(getIntent().getStringExtra(TITLE));
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);

        actionBar.setDisplayShowHomeEnabled(false);

        ImageView backImageButton = (ImageView) findViewById(R.id.toolbar_back_button);
        // The custom back button takes the place of the home-as-up arrow disabled above, and it
        // leaves through onBackPressed without setting a result.
        backImageButton.setOnClickListener(this::handleBackClick);
    }

    void handleBackClick(View v) {
        onBackPressed();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public SelectDateTimeActivity setMainToolBar() {
        setSupportActionBar(toolbar);
        // Clears any vertical offset, so a toolbar that was slid away is shown at its normal
        // position.
        toolbar.setTranslationY(0);
        return this;
    }

    public SelectDateTimeActivity showActionBar() {
        if (!actionBar.isShowing()) actionBar.show();
        return this;
    }

    public SelectDateTimeActivity setActionBarColorResId(int color) {
        toolbar.setBackground(drawables.DrawableTints.getDrawable(activity, color));
        return this;
    }

    public SelectDateTimeActivity setStatusBarColor(int color) {
        return this;
    }

    public SelectDateTimeActivity setActionBarTitleTextViewColorResId(int color) {
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, color));
        return this;
    }

    public SelectDateTimeActivity setActionBarTitle(int id) {
        final String title = getString(id);
        return setActionBarTitle(title);
    }

    public SelectDateTimeActivity setActionBarTitle(String title) {
        // runOnUiThread runs the block at once on the UI thread and posts it from other threads,
        // so the title may change after this method returns.
        runOnUiThread(() -> {
            actionBar.setTitle(title);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
        });
        return this;
    }

}
