/*
 * Feeds values from an RxJava stream to SelectRedirectAddressActivity in one of two roles chosen
 * by kind. Kind 0 takes a Throwable for onSubmitQueryError, and any other kind takes a
 * CharSequence for onSearchTextChanged. The emitted type must match, or the cast throws.
 */
package ru.qualalio.android.activity;

// Forwards consumer callbacks to SelectRedirectAddressActivity, the handler being chosen by kind.
public final class SelectRedirectCallback implements io.reactivex.functions.Consumer {

    public final int kind;
    public final SelectRedirectAddressActivity activity;

    public SelectRedirectCallback(SelectRedirectAddressActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(final Object arg) throws Exception {

        switch (this.kind) {
            case 0: {
                this.activity.onSubmitQueryError((Throwable) arg);
                break;
            }

            // Every kind but 0, negative values included, treats the value as search text.
            default: {
                this.activity.onSearchTextChanged((CharSequence) arg);
                break;
            }
        }
    }
}
