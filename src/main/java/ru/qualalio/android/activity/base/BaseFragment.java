/*
 * Base for fragments shown by BaseActivity. When the view is created it binds views with
 * ButterKnife, starts a ServiceTaskInjector and builds a non-cancelable ServerErrorDialog;
 * onDestroyView releases the touch change, injector and binding. The lifecycle callbacks keep a
 * paused flag, and isFragmentVisible combines it with the activity's selected position. The
 * showToast overloads all funnel into two methods that pass text or a throwable to App.toast,
 * tagged with getFireBaseScreenName().
 */
package ru.qualalio.android.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import servicetask.ServiceTaskInjector;

import ru.qualalio.android.App;
import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.helper.ScreenEventTracker;
import ru.qualalio.android.helper.ServerErrorDialog;
import ru.qualalio.android.helper.TouchHelper;

public abstract class BaseFragment extends Fragment implements NavigationListener {
    private ServiceTaskInjector serviceTaskInjector;
    private Unbinder unbinder;
    public ScreenEventTracker screenEventTracker = new ScreenEventTracker();
    public ServerErrorDialog errorDialog;
    private boolean isFragmentOnPause;
    private View view;

    private void createErrorDialog() {
        errorDialog = new ServerErrorDialog();
        errorDialog.setCancelable(false);
    }

    public abstract String getFireBaseScreenName();

    /**
     * Matches by toString() equality rather than by reference. It returns the first matching index
     * in activity.getFragments(), or -1 when none matches.
     */
    private Integer getFragmentPosition(BaseActivity activity, BaseFragment fragment) {
        for (int i = 0; i < activity.getFragments().size(); i++) {
            BaseFragment f = activity.getFragments().get(i);
            if (fragment.toString().equals(f.toString())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isFragmentOnPause = false;
        // Touch is disabled on the view returned by super and re-enabled in onDestroyView, which
        // also drops the stored view.
        view = super.onCreateView(inflater, container, savedInstanceState);
        TouchHelper.disableTouch(view);
        return view;
    }

    @Override
    public void onAuthComplete() {
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (view != null) {
            TouchHelper.enableTouch(view);
            view = null;
        }
        if (serviceTaskInjector != null) {
            serviceTaskInjector.stop();
            serviceTaskInjector = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onFragmentHide() {
    }

    @Override
    public void onFragmentShow(Activity activity) {
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentOnPause = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding, injector start and dialog creation all happen before super.onViewCreated.
        // onDestroyView releases the injector and the binding before calling super.onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Activity activity = getActivity();
        serviceTaskInjector = new ServiceTaskInjector(activity, this);
        serviceTaskInjector.start();

        createErrorDialog();

        super.onViewCreated(view, savedInstanceState);
    }

    public void showToast(Integer strResId) {
        showToast(getString(strResId), null);
    }

    public void showToast(Integer strResId, String message) {
        showToast(getString(strResId), message);
    }

    public void showToast(String str) {
        showToast(str, null);
    }

    public void showToast(Throwable throwable) {
        showToast(throwable, null);
    }

    public void showToast(String str, String message) {
        // Without a screen name the text is dropped and nothing is shown.
        String fireBaseScreenName = getFireBaseScreenName();
        if (fireBaseScreenName != null) {
            App.toast(fireBaseScreenName, str, message);
        }
    }

    public void showToast(Throwable throwable, String message) {
        // With no screen name the throwable is still recorded through CrashHelper instead of being
        // shown.
        String fireBaseScreenName = getFireBaseScreenName();
        if (fireBaseScreenName != null) {
            App.toast(fireBaseScreenName, throwable, message);
        } else {
            CrashHelper.recordException(throwable);
        }
    }

    public boolean isFragmentOnPause() {
        return isFragmentOnPause;
    }

    public boolean isFragmentVisible(BaseActivity activity, BaseFragment fragment) {
        boolean isVisible;

        try {
            // The fragment counts as visible only when the fragment list exists, the selected
            // position equals this fragment's index and the fragment is not paused. Any exception,
            // such as one from a null activity, yields false.
            if ((activity.getFragments() != null)
                    && (activity.getSelectedFragmentPosition() == getFragmentPosition(activity, fragment))
                    && (!isFragmentOnPause())) {
                isVisible = true;
            } else {
                isVisible = false;
            }
        } catch (Exception ex) {
            isVisible = false;
        }

        return isVisible;
    }
}
