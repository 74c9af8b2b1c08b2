/*
 * Orders either transportation terms by parsed date or towns by title, with the mode fixed per
 * instance. The two shared constants cover both modes.
 */
package ru.qualalio.android.activity.delivery.duu;

import java.util.Comparator;

import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.network.model2.response.TransportationTerm;

public final class DuuComparator implements Comparator {
    public static final DuuComparator BY_TRANSPORTATION_TERM = new DuuComparator(0);
    public static final DuuComparator BY_TOWN = new DuuComparator(1);
    public final int kind;

    public DuuComparator(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Both dates are parsed on every comparison, so ordering follows the parsed values
                // rather than the raw strings.
                return DateHelper.parseDateTime(((TransportationTerm) first).getDate()).compareTo(DateHelper.parseDateTime(((TransportationTerm) second).getDate()));
            default:
        }
        // Any kind other than 0 reaches here, including kind 1 used by BY_TOWN.
        return ((TownModel) first).getTitle().compareTo(((TownModel) second).getTitle());
    }
}
