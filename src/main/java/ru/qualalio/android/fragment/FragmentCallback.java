/*
 * RxJava callback bound to FragmentCargoDetails that serves both as an error Consumer and as a
 * completion Action. Kind 0 serves the data load through loadDataError and hideLoadingAfterData,
 * and any other kind serves the PDF load through showErrorLoadFileDialog and hideLoadingForPdf.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;

public final class FragmentCallback implements io.reactivex.functions.Action, Consumer {
    public final FragmentCargoDetails fragment;
    public final int kind;

    public FragmentCallback(FragmentCargoDetails fragmentCargoDetails, int i) {
        kind = i;
        fragment = fragmentCargoDetails;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                fragment.loadDataError((Throwable) obj);
                return;
            default:
                fragment.showErrorLoadFileDialog((Throwable) obj);
                return;
        }
    }

    @Override
    public void run() throws Exception {
        switch (kind) {
            case 0:
                fragment.hideLoadingAfterData();
                return;
            default:
                fragment.hideLoadingForPdf();
                return;
        }
    }
}
