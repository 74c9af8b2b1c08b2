package ru.qualalio.android.helper;

import android.content.Context;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.network.model2.response.Money;

/**
 * The currencies prices come in, known by the server's currency UID.
 */
public final class CurrencyHelper {

    public static final String CURRENCY_RUB_UID = "e052f5f2-f88e-5aa4-b38b-3f317176c627";

    public enum Currency {
        RUB(CURRENCY_RUB_UID, R.string.rub_str, R.string.rub),
        TNG("2dcd8737-720b-5072-a9b8-e134760bc13c", R.string.tenge_str_2, R.string.tenge);

        private final String guid;
        private final int shortNameId;
        private final int symbolId;

        Currency(String guid, int shortNameId, int symbolId) {
            this.guid = guid;
            this.shortNameId = shortNameId;
            this.symbolId = symbolId;
        }

        public String getGuid() {
            return guid;
        }

        /**
         * Null for a null or unrecognised UID. getShortName and getSymbol turn that into an empty
         * string.
         */
        static Currency fromGuid(String guid) {
            for (Currency currency : values()) {
                if (currency.guid.equals(guid)) {
                    return currency;
                }
            }
            return null;
        }
    }

    private CurrencyHelper() {
    }

    /**
     * The amount in the given currency among a price's amounts; zero in that currency when the
     * price has none.
     */
    public static Money getMoneyWithTargetCurrency(List<Money> amounts, Currency currency) {
        // A null list counts as empty, so the zero amount is returned.
        if (amounts != null) {
            for (Money money : amounts) {
                // The call is made on the currency's own UID so a Money with a null currency does
                // not throw.
                if (currency.getGuid().equals(money.getAmountCurrency())) {
                    return money;
                }
            }
        }
        // Callers never get null. A missing currency reads as 0.0 in that currency.
        return new Money(0.0, currency.getGuid());
    }

    /** "руб.", "тг."; empty for an unknown currency. */
    public static String getShortName(Context context, String currencyUid) {
        Currency currency = Currency.fromGuid(currencyUid);
        return currency != null ? context.getString(currency.shortNameId) : "";
    }

    /** "₽", "₸"; empty for an unknown currency. */
    public static String getSymbol(Context context, String currencyUid) {
        Currency currency = Currency.fromGuid(currencyUid);
        return currency != null ? context.getString(currency.symbolId) : "";
    }
}
