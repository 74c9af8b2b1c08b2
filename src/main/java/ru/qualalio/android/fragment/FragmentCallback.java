package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;

/**
 * Both error and completion callbacks for cargo details: kind 0 covers the data load, any other
 * kind the PDF file load.
 */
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
                FragmentCargoDetails.onLoadDataError(fragment, (Throwable) obj);
                return;
            default:
                FragmentCargoDetails.showLoadFileError(fragment, (Throwable) obj);
                return;
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                FragmentCargoDetails.hideLoadingAfterData(fragment);
                return;
            default:
                FragmentCargoDetails.hideLoadingForPdf(fragment);
                return;
        }
    }
}
