package validation;

/**
 * A Russian phone number: eleven digits starting with 7, wherever the mask puts its symbols, e.g.
 * "+7 (999) 123-45-67" or "79991234567", or the ten-digit number without "+7", e.g. "9991234567".
 */
public final class PhoneValidator {

    private PhoneValidator() {
    }

    public static boolean isValid(String phone) {
        if (phone == null) {
            return false;
        }
        // Every non-digit, mask symbols included, is dropped before counting.
        String digits = phone.replaceAll("\\D", "");
        // && binds tighter than ||. Ten digits are valid only without a leading "+", and their
        // first digit is not checked.
        return digits.length() == 11 && digits.charAt(0) == '7' || digits.length() == 10 && !phone.startsWith("+");
    }
}
