/*
 * Builds localized display strings for cargo volume, weight and place counts, combining
 * NumberFormatter output with string and plural resources.
 */
package ru.qualalio.android.helper;

import android.content.Context;

import ru.qualalio.android.R;

public final class StringFormatter {

    private StringFormatter() {
    }

    public static String formatCargo(Context context, double volume, double weight, int places) {
        String volumeS = NumberFormatter.formatVolume(volume);
        String weightS = NumberFormatter.formatWeight(weight);
        String placesS = formatPlaces(context, places);

        return context.getString(R.string.cargo_info, volumeS, weightS, placesS);
    }

    public static String formatPlaces(Context context, int places) {
        // places is passed as the quantity choosing the plural form and as the format argument, so
        // 1 and 5 can pick different forms while both print the number.
        return context.getResources().getQuantityString(R.plurals.places, places, places);
    }

    public static String formatVolume(Context context, double volume) {
        return NumberFormatter.formatVolume(volume) + " " + context.getString(R.string.m3);
    }

    public static String formatWeight(Context context, double weight) {
        return NumberFormatter.formatWeight(weight) + " " + context.getString(R.string.kg);
    }

    public static String getQuotedString(Context context, int resId) {
        // Wraps the text of resId in the quote resource's format.
        return context.getString(R.string.quote, context.getString(resId));
    }
}
