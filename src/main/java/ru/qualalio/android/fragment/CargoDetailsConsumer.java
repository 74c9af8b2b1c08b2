package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;

/**
 * Ручной диспатч: (Disposable) -> ...
 * 0 — FragmentCargoDetails.showLoadingForData(details, disposable)
 * иначе — FragmentCargoDetails.showLoadingForPdf(details, disposable)
 */
public final class CargoDetailsConsumer implements Consumer {
    public final int selector;
    public final FragmentCargoDetails details;

    public CargoDetailsConsumer(FragmentCargoDetails details, int selector) {
        this.selector = selector;
        this.details = details;
    }

    /**
     * Both branches cast the argument to Disposable. Only the selector chooses between loading
     * data and loading the PDF.
     */
    @Override
    public final void accept(Object disposable) {
        switch (selector) {
            case 0:
                FragmentCargoDetails.showLoadingForData(details, (io.reactivex.disposables.Disposable) disposable);
                break;
            default:
                FragmentCargoDetails.showLoadingForPdf(details, (io.reactivex.disposables.Disposable) disposable);
                break;
        }
    }
}
