package ru.qualalio.android.fragment.auth;

/**
 * Routes each emitted value to one of two fragment handlers, chosen once at construction by
 * callbackType.
 */
public final class PasswordStepConsumer implements io.reactivex.functions.Consumer {
    // Selects which fragment callback receives the value
    public final int callbackType;
    public final FragmentCreatePassword fragment;

    public PasswordStepConsumer(FragmentCreatePassword fragmentCreatePassword, int i) {
        this.callbackType = i;
        this.fragment = fragmentCreatePassword;
    }

    @Override
    public final void accept(Object obj) {
        // Type 0 expects a Boolean and fails with a cast error otherwise; every other type passes
        // the raw value through.
        switch (this.callbackType) {
            case 0:
                if ((Boolean) obj) this.fragment.showSuccessRegistrationMessage(); else this.fragment.showError(null);
                return;
            default:
                this.fragment.updateButtonState();
                return;
        }
    }
}
