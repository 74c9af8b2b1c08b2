/*
 * Maps phone strings to a phone-type index and checks masked input against that type. The index
 * returned and accepted by every static method is the enum ordinal, so reordering the constants
 * changes the meaning of any stored index. Each type pairs a dial prefix with the slot array of
 * its input mask.
 */
package ru.qualalio.android.helper;

import ru.tinkoff.decoro.slots.Slot;

public class PhoneValidationHelper {
    public enum PhoneTypes {
        RU("+7", Constants.COMMON_RU_PHONE_NUMBER),
        RU_EXTRA("8", Constants.COMMON_RU_PHONE_NUMBER_WITH_CODE),
        KZ("+375", Constants.COMMON_KZ_PHONE_NUMBER);

        private String phoneCode;
        private Slot[] slots;

        PhoneTypes(String code, Slot[] slots) {
            this.phoneCode = code;
            this.slots = slots;
        }

        public String getPhoneCode() {
            return phoneCode;
        }

        public Slot[] getSlots() {
            return slots;
        }

        @Override
        public String toString() {
            return phoneCode;
        }
    }

    public static Integer getPhoneType(String phone) {
        for (PhoneTypes type : PhoneTypes.values()) {
            // Types are tried in declaration order: "+7..." gives 0, "8..." gives 1 and "+375..."
            // gives 2.
            if (phone.startsWith(type.toString())) {
                return type.ordinal();
            }
        }
        // Any unmatched number, including an empty one, falls back to the first type's index.
        return PhoneTypes.RU.ordinal();
    }

    public static Integer getPhoneTypeByCode(String phoneCode) {
        for (PhoneTypes type : PhoneTypes.values()) {
            if (type.getPhoneCode().equals(phoneCode)) {
                return type.ordinal();
            }
        }
        return PhoneTypes.RU.ordinal();
    }

    public static boolean isPhoneValid(String phoneMasked, Integer typeIndex) {
        // A number counts as valid when the masked string has exactly as many characters as the
        // mask has slots. An index outside 0 to 2 throws ArrayIndexOutOfBoundsException, and a
        // null index throws NullPointerException on unboxing.
        int length = PhoneTypes.values()[typeIndex].getSlots().length;
        return length == phoneMasked.length();
    }

    public static Integer getPrefixLength(Integer typeIndex) {
        // The prefix lengths are 2 for "+7", 1 for "8" and 4 for "+375".
        return PhoneTypes.values()[typeIndex].toString().length();
    }

}
