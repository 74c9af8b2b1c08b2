/*
 * Lists the two sign-in modes, each carrying the string resource id of its display name.
 */
package ru.qualalio.android.data;

import ru.qualalio.android.R;

public enum  AuthType {
    LOGIN(R.string.ampv_auth_type_login),
    PHONE(R.string.ampv_auth_type_phone);

    public int typeNameId;

    AuthType(int typeNameId) {
        this.typeNameId = typeNameId;
    }

    public int getTypeNameId() {
        return typeNameId;
    }
}
