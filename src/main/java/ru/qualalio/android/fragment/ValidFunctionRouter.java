/*
 * Supplies one of two field checks of FragmentNewEnterpreneurThirdPerson as a ValidFunction.
 * Selector 0 checks the phone field and any other value the email field, and execute passes the
 * check's boolean back unchanged.
 */
package ru.qualalio.android.fragment;

import ru.qualalio.android.helper.MaterialEditTextFocusChangeListener;

/**
 * Ручной диспатч: MaterialEditTextFocusChangeListener.ValidFunction.execute()
 * 0 — FragmentNewEnterpreneurThirdPerson.checkPhoneField(person)
 * иначе — FragmentNewEnterpreneurThirdPerson.checkEmailField(person)
 */
public final class ValidFunctionRouter implements MaterialEditTextFocusChangeListener.ValidFunction {
    public final int selector;
    public final FragmentNewEnterpreneurThirdPerson person;

    public ValidFunctionRouter(FragmentNewEnterpreneurThirdPerson person, int selector) {
        this.selector = selector;
        this.person = person;
    }

    @Override
    public final boolean execute() {
        switch (selector) {
            case 0:
                return person.checkPhoneField();
            default:
                return person.checkEmailField();
        }
    }
}
