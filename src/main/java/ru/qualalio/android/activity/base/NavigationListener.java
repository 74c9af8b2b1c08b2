/*
 * Declares callbacks for back presses, hiding, showing, returning from the back stack, and
 * completed authentication.
 */
package ru.qualalio.android.activity.base;

import android.app.Activity;

public interface NavigationListener {
    boolean onBackPressed(Activity activity);

    void onFragmentHide();

    void onFragmentShow(Activity activity);

    void onFragmentShowFromBackStack(Activity activity);

    void onAuthComplete();
}
