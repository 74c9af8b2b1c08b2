/*
 * Delivers a loaded result to FragmentCargoDetails. With selector 0 the value is cast to OCR and
 * handled as loaded OCR data; otherwise it is cast to File and opened as a PDF. The selector must
 * match the stream being consumed, or the cast fails with ClassCastException.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;

import java.io.File;

import ru.qualalio.android.network.model2.response.OCR;

/**
 * Ручной диспатч: (OCR) -> ... или (File) -> ...
 * 0 — FragmentCargoDetails.handleLoadedOcr(ocr)
 * иначе — FragmentCargoDetails.openPdfFile(file)
 */
public final class CargoDetailsResultConsumer implements Consumer {
    public final int selector;
    public final FragmentCargoDetails details;

    public CargoDetailsResultConsumer(FragmentCargoDetails details, int selector) {
        this.selector = selector;
        this.details = details;
    }

    @Override
    public final void accept(Object arg) throws Exception {
        switch (selector) {
            case 0:
                details.handleLoadedOcr((OCR) arg);
                break;
            default:
                details.openPdfFile((File) arg);
                break;
        }
    }
}
