/*
 * Identifies the list pages, each tied to a tab index; CARGO_ARCHIVE and ORDER_ACTIVE both map to
 * tab 1.
 */
package ru.qualalio.android.fragment.main.cargos;

public enum CargoOrderPageListType {
    CARGO_ACTIVE(0),
    CARGO_ARCHIVE(1),
    ORDER_ACTIVE(1);

    private int tabPosition;

    CargoOrderPageListType(int position) {
        this.tabPosition = position;
    }

    public int getTabPosition() {
        return tabPosition;
    }
}
