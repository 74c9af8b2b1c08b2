/*
 * Callback fired when a cargo index entry completes, with string and principal.
 */
package ru.qualalio.android.listeners;

import ru.qualalio.android.enumType.SearchCargoPrincipal;

public interface SearchCargoListInterface {
    void onCargoIndexEntryCompleted(String password, SearchCargoPrincipal cargoPrincipal);
}
