/*
 * Lighter base activity on AppCompatActivity that hosts fragments in R.id.container of
 * activity_container and handles the back stack itself. Like BaseActivity, it registers recreate
 * and finish ShoutListener keys from the constructor tag in onCreate, starts a ServiceTaskInjector
 * in onPostCreate, and releases them all along with the cached action bar in onDestroy. The action
 * bar helpers return this for chaining and depend on the cached bar, so they work only between
 * onCreate and onDestroy.
 */
package ru.qualalio.android.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import runnables.SimpleSpannableTitleTask;

import servicetask.ServiceTaskInjector;

import java.util.ArrayList;

import drawables.DrawableTints;

import helpers.ActivityHelper;

import shout.ShoutListener;

import shoutcallback.ShoutReceiver;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.ScreenEventTracker;

public abstract class BaseSimpleActivity extends AppCompatActivity {
    private static final String RECREATE = "RECREATE";
    private static final String KILL = "KILL";
    private final String tag;
    private Activity activity = this;

    private ActionBar actionBar;
    private ShoutListener killListener;
    private ShoutListener recreateListener;
    private ServiceTaskInjector serviceTaskInjector;
    public ScreenEventTracker screenEventTracker = new ScreenEventTracker();

    public BaseSimpleActivity(String tag) {
        this.tag = tag;
    }

    private void showSpannableTitle(Spannable spannableTitle) {
        actionBar.setTitle(spannableTitle);
        actionBar.setDisplayShowCustomEnabled(false);
        // Like the String title overload, this one passes true.
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    /**
     * Plain cast that throws ClassCastException for any context that is not a BaseSimpleActivity.
     */
    public static BaseSimpleActivity get(Context context) {
        return (BaseSimpleActivity) context;
    }

    public static void setActionBarTitleSpannable(BaseSimpleActivity activity, Spannable text) {
        activity.showSpannableTitle(text);
    }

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
        // The key is parentTag + "_KILL", for example "Login_KILL", which matches the key onCreate
        // registers for an activity built with tag "Login".
        ShoutListener.send(context, parentTag + "_" + KILL);
    }

    /**
     * Replaces whatever is in R.id.container and records one back stack entry named tag;
     * onBackPressed counts these entries. The commit runs asynchronously, while the keyboard is
     * hidden right away.
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fTrans = fragmentManager.beginTransaction();
        fTrans.replace(R.id.container, fragment, tag);
        fTrans.addToBackStack(tag);
        fTrans.commit();
        ActivityHelper.hideKeyboard(activity);
    }

    public BaseSimpleActivity hideActionBar() {
        if (actionBar.isShowing()) {
            actionBar.hide();
        }
        return this;
    }

    @Override
    public void onBackPressed() {
        // Pop the back stack while more than one fragment is on it, otherwise close the screen
        int backStackRecords = getSupportFragmentManager().getBackStackEntryCount();
        // With two entries, back returns to the first. With one, the activity finishes rather than
        // undoing the first addFragment.
        if (backStackRecords > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout that provides R.id.container for addFragment, then caches the action bar
        // used by every title and home helper.
        setContentView(R.layout.activity_container);
        actionBar = getSupportActionBar();

        // tag_RECREATE recreates this instance and tag_KILL finishes it. Both are unregistered in
        // onDestroy.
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
        // Nulling these drops the references to this activity and its bar, so the helpers below
        // must not run after this point.
        activity = null;
        actionBar = null;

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
        // Started only after super.onPostCreate and stopped in onDestroy, as in BaseActivity.
        serviceTaskInjector = new ServiceTaskInjector(activity, this);
        serviceTaskInjector.start();
    }

    public BaseSimpleActivity setActionBarTitle(Spannable spannableTitle) {
        runOnUiThread(new SimpleSpannableTitleTask(this, spannableTitle, 1));
        return this;
    }

    /**
     * Installs the tinted icon as the up indicator and enables up display and home clicks
     * together.
     */
    public BaseSimpleActivity setHomeIconColoredResId(int iconResId, int colorResId) {
        Drawable tintedIcon = DrawableTints.getTintedDrawable(activity, iconResId, colorResId);
        actionBar.setHomeAsUpIndicator(tintedIcon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        return this;
    }

    public BaseSimpleActivity showActionBar() {
        if (!actionBar.isShowing()) {
            actionBar.show();
        }
        return this;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Launch failures, such as no activity for the intent, are printed and swallowed, so the
        // caller sees neither a result nor an exception.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseSimpleActivity setActionBarTitle(String strId) {
        // runOnUiThread runs this at once when already on the main thread and posts it otherwise.
        // actionBar is read when the block runs, not when the method is called.
        runOnUiThread(() -> {
            actionBar.setTitle(strId);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        });
        return this;
    }

    /**
     * Resolves the resource through the activity field and reuses the String overload, so this
     * title is also applied on the UI thread.
     */
    public BaseSimpleActivity setActionBarTitle(int strId) {
        String title = activity.getString(strId);
        return setActionBarTitle(title);
    }

    public String getTag() {
        return tag;
    }
}
