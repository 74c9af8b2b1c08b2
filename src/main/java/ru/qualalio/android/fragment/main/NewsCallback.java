/*
 * Holds a FragmentNews so it can serve as the paging controller's load-next listener.
 */
package ru.qualalio.android.fragment.main;

import paging.LoadNextController;

public final class NewsCallback implements LoadNextController.LoadNextListener {

    public final FragmentNews fragment;

    public NewsCallback(FragmentNews fragment) {
        this.fragment = fragment;
    }
}
