/*
 * Callback asking the host to set up its toolbar: full screen, home button, title.
 */
package ru.qualalio.android.helper;

public interface OnCreateToolbarListener {
    void onCreateToolbar(boolean isFullScreen, boolean showHomeButton, String title);
}
