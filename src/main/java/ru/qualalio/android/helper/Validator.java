package ru.qualalio.android.helper;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.db.models.WarehouseModel;

/**
 * Checks of what the user types: names, e-mails, dates, tax numbers, cargo codes and sizes.
 */
public final class Validator {

    private static final String DATE_PATTERN = "dd.MM.yyyy";
    /** The date template that a partly typed date must follow, character by character. */
    private static final String DATE_TEMPLATE = "00.00.0000";

    private Validator() {
    }

    /** A cargo code: 5 to 20 letters, digits or dashes, e.g. "24-1000001". */
    public static boolean isValidTrackingCode(String code) {
        // \p{L} accepts letters of any script, not only Latin.
        return code != null && code.matches("[\\p{L}\\d-]{5,20}");
    }

    public static boolean isValidEmail(String email) {
        return EditTextHelper.isValidEmail(email);
    }

    /**
     * A person's name, or a piece of one as an input filter passes it: Cyrillic or Latin letters,
     * spaces, dashes and apostrophes only. Callers check the length themselves.
     */
    public static boolean isValidName(String name) {
        // The empty string matches, so an empty field passes this check.
        return name != null && name.matches("[\\p{L} '-]*");
    }

    /** An organization's name: not blank, of letters, digits, spaces and usual punctuation. */
    public static boolean isValidOrganizationName(String name) {
        return name != null && !name.trim().isEmpty() && name.matches("[\\p{L}\\d\\s\"«»'.,&()№+-]+");
    }

    /** A whole date "15.03.2024" that exists in the calendar. */
    public static boolean isValidDate(String date) {
        // The regex enforces two-digit day and month, which a non-lenient parse alone would not
        // require.
        if (date == null || !date.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
            return false;
        }
        // Created per call, since SimpleDateFormat is not thread-safe; Locale.US keeps the digits
        // ASCII.
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        // Non-lenient parsing rejects dates that do not exist, such as "31.02.2024", instead of
        // rolling them over.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A date being typed: so far it follows "dd.MM.yyyy" (digits and dots in their places, a day
     * starting 0-3, a month starting 0-1); a whole one must be a valid date.
     */
    public static boolean isValidPartialDate(String date) {
        if (date == null || date.length() > DATE_TEMPLATE.length()) {
            return false;
        }
        for (int i = 0; i < date.length(); i++) {
            char c = date.charAt(i);
            boolean digitExpected = DATE_TEMPLATE.charAt(i) == '0';
            if (digitExpected ? !Character.isDigit(c) : c != '.') {
                return false;
            }
        }
        // Only the first digit of the day and of the month is checked, so "39" passes until the
        // date is whole. Examples: "4" fails, and "15.2" fails at the month.
        if (date.length() > 0 && date.charAt(0) > '3') {
            return false;
        }
        if (date.length() > 3 && date.charAt(3) > '1') {
            return false;
        }
        // A whole date must also exist, so "31.02.2024" fails here.
        return date.length() < DATE_TEMPLATE.length() || isValidDate(date);
    }

    /**
     * A Russian taxpayer number with its check digits: 12 digits for an individual or an
     * individual entrepreneur, 10 for an organization.
     */
    public static boolean isValidINN(String inn, boolean isIndividual) {
        // The length is picked by the flag, so a 10-digit number fails for an individual.
        if (inn == null || !inn.matches(isIndividual ? "\\d{12}" : "\\d{10}")) {
            return false;
        }
        if (!isIndividual) {
            // Ten digits: the digit at index 9 is checked against the first nine.
            return checkDigit(inn, new int[]{2, 4, 10, 3, 5, 9, 4, 6, 8}) == digit(inn, 9);
        }
        // Twelve digits: index 10 is checked against the first ten and index 11 against the first
        // eleven.
        return checkDigit(inn, new int[]{7, 2, 4, 10, 3, 5, 9, 4, 6, 8}) == digit(inn, 10)
                && checkDigit(inn, new int[]{3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8}) == digit(inn, 11);
    }

    /**
     * A Kazakh business number: 12 digits whose last one checks the rest.
     */
    public static boolean isValidBIN(String bin) {
        if (bin == null || !bin.matches("\\d{12}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 11; i++) {
            // The first pass weighs digit i by i + 1, that is 1 to 11.
            sum += digit(bin, i) * (i + 1);
        }
        int control = sum % 11;
        // A remainder of 10 calls for a second pass with shifted weights; a second 10 makes the
        // number invalid.
        if (control == 10) {
            int[] weights = {3, 4, 5, 6, 7, 8, 9, 10, 11, 1, 2};
            sum = 0;
            for (int i = 0; i < 11; i++) {
                sum += digit(bin, i) * weights[i];
            }
            control = sum % 11;
            if (control == 10) {
                return false;
            }
        }
        return control == digit(bin, 11);
    }

    /** A Russian tax registration reason code: 4 digits, 2 digits or capitals, 3 digits. */
    public static boolean isValidKpp(String kpp) {
        return kpp != null && kpp.matches("\\d{4}[\\dA-Z]{2}\\d{3}");
    }

    /**
     * Only valid for ASCII digits, which the callers' \d regexes ensure.
     */
    private static int digit(String number, int index) {
        return number.charAt(index) - '0';
    }

    private static int checkDigit(String number, int[] weights) {
        int sum = 0;
        for (int i = 0; i < weights.length; i++) {
            sum += digit(number, i) * weights[i];
        }
        // A remainder of 10 becomes check digit 0.
        return sum % 11 % 10;
    }

    /** The digits of a phone number, without the country code 7 or 8 of an 11-digit one. */
    public static String removePhoneSymbols(String phone) {
        // Example: "+7 (912) 345-67-89" gives "9123456789". A null phone throws.
        String digits = phone.replaceAll("\\D", "");
        if (digits.length() == 11 && (digits.startsWith("7") || digits.startsWith("8"))) {
            return digits.substring(1);
        }
        return digits;
    }

    /** A typed number, decimal comma or point; 0 when empty or not a number. */
    public static double getDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Also accepts what Double.parseDouble does, such as "1e3" or "NaN".
            return Double.parseDouble(value.replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * What can be kept of a typed number: digits with at most one decimal point, a comma turned
     * into a point; "1,5" gives "1.5", "1.2.3" gives "1.23", "abc" gives "".
     */
    public static String digitalStringToDoubleFormatOrEmpty(String value) {
        StringBuilder result = new StringBuilder();
        boolean hasPoint = false;
        // Only digits and the first point are kept, so a minus sign is dropped. A null value
        // throws.
        for (char c : value.replace(',', '.').toCharArray()) {
            if (Character.isDigit(c)) {
                result.append(c);
            } else if (c == '.' && !hasPoint) {
                hasPoint = true;
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Whether the cargo fits the warehouse's limits: total weight and volume, the weight of one
     * place and the longest side. A limit of 0 means none.
     */
    public static boolean areCargosValid(PriceCalculatorData calculatorData, WarehouseModel warehouse) {
        List<CargoDataModel> cargos = calculatorData.getCargoDataModels();
        if (cargos == null) {
            return true;
        }
        double totalWeight = 0;
        double totalVolume = 0;
        for (CargoDataModel cargo : cargos) {
            // A missing weight counts as 0.
            double weight = cargo.getWeight() != null ? cargo.getWeight() : 0;
            // Clamped to at least 1 so the per-place weight never divides by zero.
            int count = Math.max(cargo.getCount(), 1);
            totalWeight += weight;
            totalVolume += cargo.getVolume();
            // The row's weight is spread evenly over its places; 100 over 4 places gives 25 per
            // place.
            if (warehouse.getMaxWeightPerPlace() > 0 && weight / count > warehouse.getMaxWeightPerPlace()) {
                return false;
            }
            // Any side over the limit fails, and a missing side never does.
            if (warehouse.getMaxDimension() > 0 && (exceeds(cargo.getLength(), warehouse.getMaxDimension())
                    || exceeds(cargo.getWidth(), warehouse.getMaxDimension())
                    || exceeds(cargo.getHeight(), warehouse.getMaxDimension()))) {
                return false;
            }
        }
        // Totals are checked only after every row has passed the per-place checks.
        return (warehouse.getMaxWeight() <= 0 || totalWeight <= warehouse.getMaxWeight())
                && (warehouse.getMaxVolume() <= 0 || totalVolume <= warehouse.getMaxVolume());
    }

    private static boolean exceeds(Double size, double limit) {
        return size != null && size > limit;
    }
}
