/*
 * Success-completion callback that forwards the completed object, as an OCR, to the main screen's
 * open-cargo dispatch, depending on the kind code.
 */
package ru.qualalio.android.activity;

import androidx.appcompat.app.AppCompatActivity;

import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.network.model2.response.OCR;

public final class CompleteCallbackDispatcher implements OnSuccessComplete {
    // Selects which activity callback is invoked
    public final int kind;
    public final AppCompatActivity activity;

    public CompleteCallbackDispatcher(AppCompatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object obj) {
        // Kinds 0 and 1 run the same open-cargo path.
        switch (this.kind) {
            case 0:
                MainActivity.dispatchOpenCargo((MainActivity) this.activity, (OCR) obj);
                return;
            case 1:
                MainActivity.dispatchOpenCargo((MainActivity) this.activity, (OCR) obj);
                return;
            // Other kinds drop the completed object without touching the activity or casting it.
            default:
                return;
        }
    }
}
