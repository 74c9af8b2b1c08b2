/*
 * Receives the Disposable of an RxJava subscription and reports it to FragmentCargoDetails as
 * loading for data (selector 0) or for a PDF (any other value). The value is cast to Disposable,
 * so this consumer must only be given values of that type.
 */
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

    @Override
    public final void accept(Object disposable) throws Exception {
        switch (selector) {
            case 0:
                details.showLoadingForData((io.reactivex.disposables.Disposable) disposable);
                break;
            default:
                details.showLoadingForPdf((io.reactivex.disposables.Disposable) disposable);
                break;
        }
    }
}
