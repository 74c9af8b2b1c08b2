/*
 * Describes each identity document by its display name, a GUID and regex forms for its series and
 * number, and checks typed values against those forms. Validation finds a document by its exact
 * display name. The list built by getDocumnetTypeWithHint and the field setup find it by its
 * position in the enum's order, so those position-based calls depend on the list keeping that
 * order. Field setup takes the keyboard type and maximum length from the same regexes the
 * validators use.
 */
package ru.qualalio.android.helper;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The identity documents a person can give, in the order of the document lists of
 * PriceCalculatorData and ExtendedPersonalAreaData, with the form of each one's series and number.
 */
public final class DocumentValidationHelper {

    /**
     * Constant order is significant, because the position-based methods index values() directly.
     * Reordering or inserting constants changes which document a list position means.
     */
    public enum DocumentTypes {
        PASSPORT_RF("5a1c0c1e-7d1e-4c57-9a01-000000000001", "Паспорт гражданина РФ", "\\d{4}", "\\d{6}"),
        DRIVER_LICENSE("5a1c0c1e-7d1e-4c57-9a01-000000000002", "Водительское удостоверение", "[\\dА-ЯA-Z]{4}", "\\d{6}"),
        FOREIGN_PASSPORT("5a1c0c1e-7d1e-4c57-9a01-000000000011", "Паспорт иностранного гражданина", null, "[\\dA-ZА-Я]{1,20}"),
        TEMPORARY_RESIDENCE_PERMIT("5a1c0c1e-7d1e-4c57-9a01-000000000012", "Разрешение на временное проживание", null, "[\\dA-ZА-Я]{1,20}"),
        RESIDENCE_PERMIT("5a1c0c1e-7d1e-4c57-9a01-000000000013", "Вид на жительство", "\\d{2}", "\\d{7}"),
        INTERNATIONAL_PASSPORT("5a1c0c1e-7d1e-4c57-9a01-000000000014", "Заграничный паспорт", "\\d{2}", "\\d{7}"),
        REFUGEE_CERTIFICATE("5a1c0c1e-7d1e-4c57-9a01-000000000015", "Удостоверение беженца", null, "[\\dA-ZА-Я]{1,20}"),
        TEMPORARY_IDENTITY_CARD("5a1c0c1e-7d1e-4c57-9a01-000000000016", "Временное удостоверение личности гражданина РФ", null, "[\\dA-ZА-Я]{1,20}"),
        TEMPORARY_ASYLUM_CERTIFICATE("5a1c0c1e-7d1e-4c57-9a01-000000000017", "Свидетельство о предоставлении временного убежища на территории РФ", null, "[\\dA-ZА-Я]{1,20}"),
        SEAMAN_PASSPORT("5a1c0c1e-7d1e-4c57-9a01-000000000018", "Паспорт моряка", "[А-ЯA-Z]{2}", "\\d{7}"),
        REFUGEE_PETITION_CERTIFICATE("5a1c0c1e-7d1e-4c57-9a01-000000000019", "Свидетельство о рассмотрении ходатайства о признании беженцем", null, "[\\dA-ZА-Я]{1,20}"),
        MILITARY_ID("5a1c0c1e-7d1e-4c57-9a01-000000000020", "Военный билет", "[А-Я]{2}", "\\d{7}");

        private final String guid;
        /**
         * The display name is matched exactly, and case-sensitively, by fromType, and is also what
         * toString returns.
         */
        private final String type;
        /** The series' form; null for a document without a series. */
        private final String seriesPattern;
        /**
         * Set for every constant, so the number checks and field setup never receive a null
         * pattern.
         */
        private final String numberPattern;

        DocumentTypes(String guid, String type, String seriesPattern, String numberPattern) {
            this.guid = guid;
            this.type = type;
            this.seriesPattern = seriesPattern;
            this.numberPattern = numberPattern;
        }

        public String getGuid() {
            return guid;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return type;
        }

        /**
         * This is a linear search by exact name. It returns null for an unknown or null name, and
         * callers treat null as an unknown document.
         */
        static DocumentTypes fromType(String type) {
            for (DocumentTypes documentType : values()) {
                if (documentType.type.equals(type)) {
                    return documentType;
                }
            }
            return null;
        }
    }

    private DocumentValidationHelper() {
    }

    /** The document names, with the hint after them when there is one. */
    public static List<String> getDocumnetTypeWithHint(String hint) {
        // Names go in enum order, so index i is the document at position i. The hint goes last, at
        // index values().length, which the position checks treat as out of range.
        List<String> list = new ArrayList<>();
        for (DocumentTypes documentType : DocumentTypes.values()) {
            list.add(documentType.type);
        }
        if (hint != null) {
            list.add(hint);
        }
        return list;
    }

    /**
     * The bounds check makes the hint's position, or any other stray index, answer false instead
     * of throwing.
     */
    public static boolean isDocumentContainsSeries(int position) {
        return position >= 0 && position < DocumentTypes.values().length
                && DocumentTypes.values()[position].seriesPattern != null;
    }

    public static boolean isDocumentContainsSeries(String type) {
        DocumentTypes documentType = DocumentTypes.fromType(type);
        return documentType != null && documentType.seriesPattern != null;
    }

    /** A document without a series takes any; an unknown document type too. */
    public static boolean isDocumentSeriesValid(String type, String series) {
        DocumentTypes documentType = DocumentTypes.fromType(type);
        if (documentType == null || documentType.seriesPattern == null) {
            return true;
        }
        // String.matches must cover the whole value. For PASSPORT_RF, "1234" passes and "12345"
        // fails, and a null series fails.
        return series != null && series.matches(documentType.seriesPattern);
    }

    /** An unknown document type takes any number that is not blank. */
    public static boolean isDocumentNumberValid(String type, String number) {
        if (number == null) {
            return false;
        }
        DocumentTypes documentType = DocumentTypes.fromType(type);
        if (documentType == null) {
            // With no pattern to check, only a value that is empty after trimming is rejected.
            return !number.trim().isEmpty();
        }
        // The whole number must match. For FOREIGN_PASSPORT, "AB123" passes, but lowercase "ab123"
        // fails because only uppercase letters are allowed.
        return number.matches(documentType.numberPattern);
    }

    /**
     * Sets the series and number fields up for the document at the position: digits only where
     * the document's form is digits, and no more characters than it has.
     */
    public static void identifyInputs(int position, EditText series, EditText number) {
        // An out-of-range position, such as the hint's, leaves both fields untouched.
        if (position < 0 || position >= DocumentTypes.values().length) {
            return;
        }
        DocumentTypes documentType = DocumentTypes.values()[position];
        // For a document without a series, the series field keeps whatever input type and filters
        // it already had.
        if (documentType.seriesPattern != null) {
            setUpInput(series, documentType.seriesPattern);
        }
        setUpInput(number, documentType.numberPattern);
    }

    private static void setUpInput(EditText editText, String pattern) {
        // The choice rests on the pattern's prefix. "\d{4}" gives a numeric keyboard, while
        // "[\dА-ЯA-Z]{4}" starts with a bracket and gets capitalised text input.
        boolean digitsOnly = pattern.startsWith("\\d");
        editText.setInputType(digitsOnly ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // The last number inside the trailing braces becomes the limit: "\d{4}" gives 4 and
        // "[\dA-ZА-Я]{1,20}" gives 20. The pattern must end in {n} or {m,n}, or parseInt throws
        // NumberFormatException.
        int length = Integer.parseInt(pattern.replaceAll(".*\\{(?:\\d+,)?(\\d+)\\}$", "$1"));
        // setFilters replaces all of the field's existing filters with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
