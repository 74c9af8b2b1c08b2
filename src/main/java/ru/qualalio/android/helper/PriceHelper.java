/*
 * Builds display strings for prices from a number formatted by NumberFormatter or String.format,
 * an optional sign or leading text, and a currency label taken from CurrencyHelper for Money
 * values or from string resources chosen by Kazakhstan flags. Several formatters test price % 1 to
 * choose a two-decimal or an integer form, e.g. 100.5 % 1 = 0.5 takes the decimal form and 100.0 %
 * 1 = 0 the integer one. It also tells whether a department's address is in Kazakhstan by
 * searching its raw address text.
 */
package ru.qualalio.android.helper;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.Money;

public class PriceHelper {

    private static final String KAZAKHSTAN = "КАЗАХСТАН";

    public static String getPrice(double price, String color, String postfix) {
        return color + " " + NumberFormatter.formatAsInteger(price) + " " + postfix;
    }

    /**
     * Приводим стоимость Money к строке вида "+ 100 ₽", т.е. знак, стоимость и символ валюты
     */
    public static String getPriceWithCurrencySymbol(Context context, Money money) {
        return getPriceWithCurrencySymbol(context, money, "+");
    }
    public static String getPriceWithCurrencySymbolSpaced(Context context, Money money) {
        Double number;
        String numberFormatted;
        String priceCurrencySymbol = CurrencyHelper.getSymbol(context, money.getAmountCurrency());

        // Unlike the three-argument variant below, no sign is prepended; the number and the
        // currency symbol are still separated by a space.
        if ((money.getPrice() % 1) != 0) {
            number = money.getPrice();
            numberFormatted = NumberFormatter.formatAsDouble2Dec(number, ".");

            return numberFormatted + " " + priceCurrencySymbol;
        } else {
            number = money.getPrice();
            numberFormatted = NumberFormatter.formatAsInteger(number);

            return numberFormatted + " " + priceCurrencySymbol;
        }
    }

    public static boolean isAddressFromKazakhstan(Department department) {
        String rawAddress = "";

        // Both lookups are tried in turn, each swallowing any exception; when both succeed the
        // actual address from the second overwrites the selected one, and when both fail
        // rawAddress stays empty and the method returns false.
        try {
            rawAddress = Utils.getSelectedAddressFromDepartment(department).getAddress().getRawAddress();
            Log.d("myLog", "isAddressFromKazakhstan / address = " + rawAddress);
        } catch (Exception ignored) {}

        try {
            rawAddress = Utils.getActualAddressFromDepartment(department).getAddress().getRawAddress();
            Log.d("myLog", "isAddressFromKazakhstan / address = " + rawAddress);
        } catch (Exception ignored) {}

        return rawAddress.toUpperCase().contains(KAZAKHSTAN);
    }

    /**
     * Приводим стоимость Money к строке вида "+ 100 ₽" (знак, цифры и символ валюты), если стоимость нецелая,
     * то выводим её с двумя знаками после запятой; для нулевой стоимости знак не ставится
     */
    public static String getPriceWithCurrencySymbol(Context context, Money money, String sign) {
        String priceCurrencySymbol = CurrencyHelper.getSymbol(context, money.getAmountCurrency());

        if ((money.getPrice() % 1) != 0) {
            // Uses the default locale, so the decimal separator follows the device; e.g. 100.5
            // with sign "+" gives "+ 100.50" followed by the symbol under an English locale.
            return String.format(Locale.getDefault(), "%s %.2f %s", sign, money.getPrice(), priceCurrencySymbol);
        } else if(money.getPrice() == 0) {
            // A zero price is printed as "0" and the symbol with no sign; a negative fraction such
            // as -0.5 has a non-zero remainder and takes the decimal branch instead.
            return String.format(Locale.getDefault(), "%d %s", (int) (money.getPrice()), priceCurrencySymbol);
        } else {
            return String.format(Locale.getDefault(), "%s %d %s", sign, (int) (money.getPrice()), priceCurrencySymbol);
        }
    }

    public static String getPriceWithCurrencySymbolSpaced(Context context, Money money, String sign) {
        Double number;
        String numberFormatted;
        String priceCurrencySymbol = CurrencyHelper.getSymbol(context, money.getAmountCurrency());

        if ((money.getPrice() % 1) != 0) {
            number = money.getPrice();
            numberFormatted = NumberFormatter.formatAsDouble2Dec(number, ".");

            // The sign is glued to the number with no space, e.g. "+" and 100 give "+100", then a
            // space and the symbol.
            return sign + numberFormatted + " " + priceCurrencySymbol;
        } else {
            number = money.getPrice();
            numberFormatted = NumberFormatter.formatAsInteger(number);

            return sign + numberFormatted + " " + priceCurrencySymbol;
        }
    }


    public static String getPrice(Context context, PriceCalculatorData calcData, double price) {
        String color = context.getString(R.string.rub);

        // The tenge_str_2 label is used only when the calculator data says both addresses are in
        // Kazakhstan; every other case keeps the rub label.
        if (calcData.isBothAddressFromKazakhstan())
            color = context.getString(R.string.tenge_str_2);

        return NumberFormatter.formatAsInteger(price) + " " + color;
    }

    public static String getPrice(Context context, PriceCalculatorData calcData, double price, boolean isItive) {
        // isItive only switches between the rub_str and rub resources; calcData is not read.
        String color = context.getString(isItive ? R.string.rub_str : R.string.rub);
        return NumberFormatter.formatAsInteger(price) + " " + color;
    }

    public static String getPrice(Context context, boolean isKazakhstan, double price, String message) {
        String color = context.getString(isKazakhstan ? R.string.tenge_str_2 : R.string.rub);

        // если не целое число
        if ((price % 1) != 0)
            return String.format(Locale.ENGLISH,"%s %s %s", message, NumberFormatter.formatAsDecimal(price), color);

        // The cast to int is reached only when the remainder is zero, so it drops no fraction
        // here.
        return String.format(Locale.ENGLISH,"%s %s %s", message, NumberFormatter.formatAsInteger((int) price), color);
    }
}
