/*
 * Base for screens built on FragmentsNavigationActionBarActivity. It styles the support action
 * bar, toolbar and status bar through setters that return this for chaining, and it routes back
 * presses through the selected fragment. onCreate registers two ShoutListener keys built from the
 * constructor tag: one recreates the activity and one finishes it. onPostCreate starts a
 * ServiceTaskInjector. onDestroy unregisters both listeners, stops the injector and clears the
 * cached action bar, so the action bar helpers work only between onCreate and onDestroy.
 */
package ru.qualalio.android.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import servicetask.ServiceTaskInjector;

import java.util.List;

import tasks.ActionBarSpannableTitleTask;
import tasks.ActionBarStringTitleTask;

import drawables.DrawableTints;

import androidx.core.content.ContextCompat;

import tint.TintManager;

import shout.ShoutListener;

import shoutcallback.ShoutReceiver;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.ScreenEventTracker;

abstract public class BaseActivity extends FragmentsNavigationActionBarActivity {
    private static final String RECREATE = "RECREATE";
    private static final String KILL = "KILL";
    /**
     * Prefix for both shout keys. Subclasses pass it through the constructor, and kill(context,
     * tag) must use the same string to reach this activity.
     */
    private final String tag;
    /**
     * Self reference used as the Context for the tint, drawable and shout helpers. onDestroy sets
     * it to null, so code that reads it after destruction gets null.
     */
    private Activity activity = this;
    public ScreenEventTracker screenEventTracker = new ScreenEventTracker();
    private ServiceTaskInjector serviceTaskInjector;
    private ActionBar actionBar;
    private TintManager tintManager;
    private ShoutListener recreateListener;
    private ShoutListener killListener;

    public BaseActivity(String tag) {
        this.tag = tag;
    }

    private void createTintManager() {
        if (tintManager == null) {
            tintManager = new TintManager(this);
        }
    }

    /**
     * Reads the support action bar right after super.onCreate, so the bar must already exist by
     * then. It shows the up button and gives the bar a transparent background, which leaves any
     * color to the toolbar setters below.
     */
    private void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable colorDrawable = DrawableTints.getDrawable(activity, android.R.color.transparent);
        actionBar.setBackgroundDrawable(colorDrawable);

        actionBar.setHomeButtonEnabled(true);
    }

    private void showSpannableTitle(Spannable spannableTitle) {
        actionBar.setTitle(spannableTitle);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    private void showStringTitle(String title) {
        actionBar.setTitle(title);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    public static BaseActivity get(Context context) {
        return (BaseActivity) context;
    }

    /**
     * Static wrappers that let code holding a BaseActivity reach the private title helpers. Those
     * helpers show the text as the title and turn off the custom view and the logo.
     */
    public static void setActionBarTitleString(BaseActivity activity, String title) {
        activity.showStringTitle(title);
    }

    public static void setActionBarTitleSpannable(BaseActivity activity, Spannable text) {
        activity.showSpannableTitle(text);
    }

    /**
     * REORDER_TO_FRONT brings an existing instance of clazz in this task to the front instead of
     * stacking a new one. setFlags replaces any other flags on the intent.
     */
    public static void reorderToTop(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void start(Context context, Class clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    // Finishes every activity whose kill listener is registered under the given tag
    public static void kill(Context context, String parentTag) {
        // For parentTag "Main" the key is "Main_KILL", the same string onCreate registers for an
        // activity constructed with tag "Main".
        ShoutListener.send(context, parentTag + "_" + KILL);
    }

    public BaseActivity hideActionBar() {
        if (actionBar.isShowing()) {
            actionBar.hide();
        }
        return this;
    }

    public BaseActivity hideHomeButton() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        return this;
    }

    @Override
    public void onBackPressed() {
        // The activity handles back when no fragment is selected or when the selected fragment
        // returns true. A fragment that returns false consumes the press, and BaseFragment returns
        // true by default.
        if (getSelectedFragment() == null || getSelectedFragment().onBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();

        recreateListener = new ShoutListener(activity, tag + "_" + RECREATE, new ShoutReceiver() {
            @Override
            public void onReceiveShout() {
                recreate();
            }
        });

        killListener = new ShoutListener(activity, tag + "_" + KILL, new ShoutReceiver() {
            @Override
            public void onReceiveShout() {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the listener set by setOnToolbarClickListener, so the toolbar no longer calls
        // back into the finished activity.
        if (getToolbar() != null) {
            getToolbar().setOnClickListener(null);
        }
        activity = null;
        actionBar = null;
        tintManager = null;

        if (recreateListener != null) {
            recreateListener.unregister();
            recreateListener = null;
        }
        if (killListener != null) {
            killListener.unregister();
            killListener = null;
        }

        if (serviceTaskInjector != null) {
            serviceTaskInjector.stop();
            serviceTaskInjector = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Started after super.onPostCreate and stopped in onDestroy. The activity is passed twice,
        // as the activity field and as this.
        serviceTaskInjector = new ServiceTaskInjector(activity, this);
        serviceTaskInjector.start();
    }

    public BaseActivity setActionBarTitle(Spannable spannableTitle) {
        // Applied through runOnUiThread, so it runs at once on the main thread and is posted from
        // any other thread.
        runOnUiThread(new ActionBarSpannableTitleTask(this, spannableTitle, 1));
        return this;
    }

    /**
     * The icon is tinted through DrawableTints.tintDrawable, while the ResId variant below uses
     * getTintedDrawable. Both install the tinted icon as the up indicator and re-enable home
     * navigation, which undoes hideHomeButton.
     */
    public BaseActivity setHomeIconColored(int iconId, int colorId) {
        Drawable tintedIcon = DrawableTints.tintDrawable(activity, iconId, colorId);
        actionBar.setHomeAsUpIndicator(tintedIcon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        return this;
    }

    public BaseActivity setHomeIconColoredResId(int iconResId, int colorResId) {
        Drawable tintedIcon = DrawableTints.getTintedDrawable(activity, iconResId, colorResId);
        actionBar.setHomeAsUpIndicator(tintedIcon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        return this;
    }

    /**
     * Makes getToolbar() the support action bar and resets its vertical offset to 0, which undoes
     * the shift applied by setToolBar.
     */
    public BaseActivity setMainToolBar() {
        setSupportActionBar(getToolbar());
        getToolbar().setTranslationY(0);
        return this;
    }

    public void setResultAndFinish(Boolean isNeedToUpdate) {
        Intent data = new Intent();
        if (isNeedToUpdate) {
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }

    /**
     * color is a resolved color int, not a resource id. getStatusBarBg() is colored in every case,
     * but the tint view only when the tint manager reports the status bar as available.
     */
    public BaseActivity setStatusBarColor(int color) {
        createTintManager();
        // The tint view only exists when the status bar can be tinted
        if (tintManager.statusBarAvailable) {
            tintManager.statusBarTintView.setVisibility(View.VISIBLE);
        }
        if (tintManager.statusBarAvailable) {
            tintManager.statusBarTintView.setBackgroundColor(color);
        }
        getStatusBarBg().setBackgroundColor(color);
        return this;
    }

    public BaseActivity setStatusBarColorResId(int colorResId) {
        return setStatusBarColor(ContextCompat.getColor(this, colorResId));
    }

    public BaseActivity setToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // getDimension returns pixels, so if ab_size resolves to 56px the toolbar is moved to
        // translationY -56.
        getToolbar().setTranslationY(0 - getResources().getDimension(R.dimen.ab_size));
        return this;
    }

    public BaseActivity showActionBar() {
        if (!actionBar.isShowing()) {
            actionBar.show();
        }
        return this;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Any exception from launching, for example when no activity can handle the intent, is
        // printed and swallowed. The caller then gets neither a result nor an error.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseActivity setActionBarTitle(String strId) {
        runOnUiThread(new ActionBarStringTitleTask(this, strId, 1));
        return this;
    }

    public BaseActivity setActionBarTitle(int strId) {
        String title = activity.getString(strId);
        return setActionBarTitle(title);
    }

    @Override
    public View onCreateTopContainer(Activity activity) {
        return null;
    }

    @Override
    public void onRestoreFragments(List<BaseFragment> fragmentList, Bundle savedInstanceState) {
    }

    /**
     * setBackgroundColor takes a color int, so colorId must already be a color value. The ResId
     * variants resolve a resource first.
     */
    public BaseActivity setActionBarColor(int colorId) {
        getToolbar().setBackgroundColor(colorId);
        return this;
    }

    public BaseActivity setActionBarColorResId(int colorResId) {
        getToolbar().setBackground(DrawableTints.getDrawable(activity, colorResId));
        return this;
    }

    public BaseActivity setActionBarDrawable(Drawable drawable) {
        getToolbar().setBackground(drawable);
        return this;
    }

    public BaseActivity setActionBarTitleTextViewColor(int colorId) {
        getToolbar().setTitleTextColor(colorId);
        return this;
    }

    public BaseActivity setActionBarTitleTextViewColorResId(int colorResId) {
        getToolbar().setTitleTextColor(ContextCompat.getColor(activity, colorResId));
        return this;
    }

    public void setOnToolbarClickListener(View.OnClickListener l) {
        if (getToolbar() != null) {
            getToolbar().setOnClickListener(l);
        }
    }

    public String getTag() {
        return tag;
    }
}
