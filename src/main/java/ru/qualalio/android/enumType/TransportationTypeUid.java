/*
 * Maps each transportation type to a fixed identifier string, which getUid returns.
 */
package ru.qualalio.android.enumType;

public enum TransportationTypeUid {
    EXPRESS("4e84c202-31d7-11e8-80c9-00155d668927"),
    REGULAR("4e84c200-31d7-11e8-80c9-00155d668927"),
    EASYWAY("c26efa10-f809-11ea-80e5-00155d15023d");

    private String uid;

    TransportationTypeUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return this.uid;
    }
}
