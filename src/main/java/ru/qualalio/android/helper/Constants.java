/*
 * Shared values: size, weight and volume limits for cargo by transport type, string keys, HTTP
 * header names, numeric codes and decoro input masks for phone and digit-group fields. The masks
 * are arrays built at class load from fixed characters made by decorationSlot and from digit
 * slots. The last few fields are static but not final.
 */
package ru.qualalio.android.helper;

import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;

public class Constants {

    /**
     * Ten matches the digit slots in COMMON_RU_PHONE_NUMBER, and those after the fixed +7 in
     * COMMON_RU_PHONE_NUMBER_WITH_CODE: 3 + 3 + 2 + 2.
     */
    public static final int PHONE_LENGTH = 10;
    public static final double MAX_EXPRESS_ONE_PLACE_WEIGHT = 30;

    public static final String PROFILE_OWNER = "PROFILE_OWNER";
    public static final String COUNTERPART_ROLE_TYPE = "COUNTERPART_ROLE_TYPE";

    public static final String COUNTERPART = "COUNTERPART";
    public static final String COUNTERPART_FOR_SUSPEND = "COUNTERPART_FOR_SUSPEND";

    public static final String CARGO = "CARGO";
    public static final String OCR = "OCR";
    public static final String CARGO_CODE = "CARGO_CODE";

    public static final String CARGO_DELIVERY_JSON_KEY = "deliveryCargo";

    public static final String AREAS = "AREAS";

    public static final String OPEN_CARGO_DETAILS_ACTIVITY = "OPEN_CARGO_DETAILS_ACTIVITY";

    public static final String ACTION = "ACTION";
    public static final String ACTION_CARGO = "Статус груза";
    public static final String ACTION_NEWS = "Новость";

    public static final int MINUTES_IN_HOUR = 24;
    public static final int MILLISEC_IN_SEC = 1000;
    /**
     * Evaluates to 1000 * 60 * 60 * 24 = 86,400,000, which fits in an int. The arithmetic is
     * int-only, so a product past about 2.1 billion would wrap.
     */
    public static final int MILLISEC_IN_DAY = 1000 * 60 * 60 *MINUTES_IN_HOUR;

    public static final int CARGO_IN_TRANSIT = 50;
    public static final int CARGO_IN_TARGET_BRANCH = 60;
    public static final int CARGO_IS_READY_FOR_DELIVERY = 140;

    /**
     * Ends with a space so a token can be appended directly to form the Authorization header
     * value.
     */
    public static final String BEARER_HEADER_KEY = "Bearer ";
    public static final String AUTHORIZATION_HEADER_KEY = "Authorization";
    public static final String APPLICATION_ID_HRADER_KEY = "ApplicationID";
    public static final String DEVICE_ID_HEADER_KEY = "X-QUALALIO-DEVICEID";

    public static final String ARRAY_LIST_DATE_TIME = "ARRAY_LIST_DATE_TIME";

    public static final String PICK_TIME = "PICK_TIME";

    public static final int MAX_PRICE_PER_KG = 100;
    public static final int MAX_PRICE_NO_INSURANCE = 500000;

    public static final int MAX_PLACES = 20;
    public static final int MAX_SEALING_WEIGHT_FORCED_CHECKED = 3;

    public static final int DEFAULT_INTAKE_TIME_HOUR = 9;

    public static final String NEED_OPEN_MAP = "NEED_OPEN_MAP";

    public static final String CROSS_PRESS_EXTENDED_FLAG = "crossPressExtendedFlag";

    /**
     * Ends with the code query parameter, so a cargo code is appended directly.
     */
    public static final String SHARE_LINK_PREFIX = "https://cargo.example/services-are/order-status/?code=";

    public static final int SUSPENSION_START_ACTIVITY_CODE = 313;
    public static final int CANCEL_SUSPENSION_START_ACTIVITY_CODE = 413;

    public static final String NOTIFICATION_GUID_FOR_CONTACT_INFORMATION_TYPE =
        "c8e16078-2c6d-4d7c-9aa9-cf82407eaa1a";
    public static final String CONTACT_GUID_FOR_CONTACT_INFORMATION_TYPE =
        "73c4c4e6-96ac-4625-97e2-802bf046729e";

    public static final String APPLICATION_TYPE_PDF = "application/pdf";

    /**
     * Spaces are already percent-encoded as %20, while the Cyrillic part is left as is.
     */
    public static final String URL_PRIVILEGES_RULE = "https://cargo.example/upload/pl/files/Правила%20Программы%20лояльности%20Километры%20привелегий.pdf";

    public static final String TEXT_PLAIN_INTENT_DATA = "text/plain";
    public static final int PARTNER_DEPARTMENT = 1;

    public static final int LIMIT_ITEMS_ON_PAGE_FOR_REQUEST = 100;

    public static final boolean CARGO_PARAMS_CHOOSE = false;
    public static final boolean SENDER_TOWN_CHOOSE = false;
    public static final boolean RECEIVER_TOWN_CHOOSE = false;
    public static final String RECIPIENT_COUNTER_PART ="recipientCounterPart";

    /**
     * Digit limits for numeric input. Six digits before the separator allow weights up to 999999
     * in the integer part. Dimensions allow three digits before and three after, as in 999.999.
     */
    public static final int DIGITS_BEFORE_COMMA_WEIGHT = 6;
    public static final int DIGITS_BEFORE_COMMA_DIMENSION = 3;
    public static final int DIGITS_AFTER_COMMA_DIMENSION = 3;
    public static final int PLACES_DIGITS = 3;
    public static final double CARGO_DEFAULT_WEIGHT = 1.0;
    public static final double CARGO_DEFAULT_VOLUME = 0.01;
    public static final double CARGO_DEFAULT_DIMENSION = 0.1;
    public static final int CARGO_DEFAULT_COUNT = 1;
    public static final double CARGO_MAX_WEIGHT_ONE_PLACE_RESTRICTION = 80;
    public static final double CARGO_MAX_VOLUME_ONE_PLACE_RESTRICTION = 1.5;
    public static final double CARGO_MAX_DIMENSION_RESTRICTION = 3;
    public static final int CARGO_CODE_MAX_LENGTH_INPUT_CHARS = 30;
    /**
     * 15000 ms is 15 seconds; it is a boxed Integer, unlike the int limits around it.
     */
    public static final Integer REPEAT_FEEDBACK_IN_MILLIS = 15000;
    public static final Integer NAME_MIN_LENGTH = 2;
    public static final int MAX_LENGTH_FULL_NAME_FIELDS = 29;

    /**
     * Express width and height equal MAX_AUTO_WIDTH and MAX_AUTO_HEIGHT (2.42 and 2.45), and the
     * volume equals MAX_EXPRESS_TOTAL_VOLUME at 1.5.
     */
    public static final double MAX_EXPESS_LENGTH = 3;
    public static final double MAX_EXPESS_WIDTH = 2.42;
    public static final double MAX_EXPESS_HEIGHT = 2.45;
    public static final double MAX_EXPESS_VOLUME = 1.5;


    /**
     * The value 32 also appears in the name of MAX_VOLUME_IF_AVIA_LESS_32_KG, which does not refer
     * to this field, so the two must be kept in step by hand.
     */
    public static final double MIN_AVIA_WEIGHT_TO_WORKAROND_WOLUME_RESTRICTION = 32;
    public static final double MAX_EXPRESS_TOTAL_WEIGHT = 300.0;
    public static final double MAX_EXPRESS_DIMENSION = 3;
    public static final double MAX_VOLUME_IF_AVIA_LESS_32_KG = 0.21;
    public static final double MAX_EXPRESS_TOTAL_VOLUME = 1.5;

    /**
     * MAX_AIR_WEIGHT is an int and MAX_AVIA_TOTAL_WEIGHT a double, both 80.
     */
    public static final double MAX_AIR_WIDTH = 1;
    public static final double MAX_AIR_HEIGHT = 0.8;
    public static final double MAX_AIR_LENGTH = 2;
    public static final int MAX_AIR_WEIGHT = 80;
    public static final double MAX_AVIA_TOTAL_WEIGHT = 80;
    public static final double MAX_AVIA_DIMENSION = 2;

    public static final double MIN_VOLUME_VALUE = 0.01;

    public static final int MAX_AUTO_WEIGHT = 20000;
    public static final double MAX_AUTO_DIMENSION = 5;
    public static final double MAX_AUTO_WIDTH = 2.42;
    public static final double MAX_AUTO_HEIGHT = 2.45;
    public static final double MAX_AUTO_LENGTH = 13.4;

    public static final double MAX_AUTO_TOTAL_WEIGHT = 999.0;

    /**
     * The total weight of 30 is twice the one-place weight of 15.
     */
    public static final double MAX_PVZ_ONE_PLACE_WEIGHT = 15;
    public static final double MAX_PVZ_GABARIT_ONE_PLACE = 1.2;
    public static final double MAX_PVZ_TOTAL_VOLUME = 0.2;
    public static final double MAX_PVZ_TOTAL_WEIGHT = 30;

    /**
     * Each non-standard lift limit is larger than its standard counterpart: side 3 against 2,
     * volume 1.5 against 0.3, one place 80 against 35, total 3000 against 300.
     */
    public static final int LIFT_MAX_GABARIT_ONE_SIDE_STANDART = 2;
    public static final double LIFT_MAX_VOLUME_ONE_PLACE_STANDART = 0.3;
    public static final int LIFT_MAX_WEIGHT_ONE_PLACE_STANDART = 35;
    public static final int LIFT_MAX_WHOLE_WEIGHT_STANDART = 300;

    public static final int LIFT_MAX_GABARIT_ONE_SIDE_NON_STANDART = 3;
    public static final double LIFT_MAX_VOLUME_ONE_PLACE_NON_STANDART = 1.5;
    public static final int LIFT_MAX_WEIGHT_ONE_PLACE_NON_STANDART = 80;
    public static final int LIFT_MAX_WHOLE_WEIGHT_NON_STANDART = 3000;

    /**
     * Built during class loading; decorationSlot reads no static field, so these arrays do not
     * depend on declaration order. This mask shows a fixed +7 ( prefix and formats ten digits, for
     * example +7 (912) 345-67-89.
     */
    public static final Slot[] COMMON_RU_PHONE_NUMBER_WITH_CODE = {
        decorationSlot('+'), decorationSlot('7'), decorationSlot(' '), decorationSlot('('),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot(')'), decorationSlot(' '),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot('-'),
        PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot('-'),
        PredefinedSlots.digit(), PredefinedSlots.digit()
    };

    /**
     * Same layout without the +7 prefix, for example (912) 345-67-89.
     */
    public static final Slot[] COMMON_RU_PHONE_NUMBER = {
        decorationSlot('('),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot(')'), decorationSlot(' '),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot('-'),
        PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot('-'),
        PredefinedSlots.digit(), PredefinedSlots.digit()
    };

    /**
     * Nine digits with a two-digit code in brackets, for example (71) 234-56-78.
     */
    public static final Slot[] COMMON_KZ_PHONE_NUMBER = {
        decorationSlot('('),
        PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot(')'), decorationSlot(' '),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot('-'),
        PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot('-'),
        PredefinedSlots.digit(), PredefinedSlots.digit()
    };

    /**
     * Three groups of four digits split by spaces, twelve digits in all, for example 1234 5678
     * 9012.
     */
    public static final Slot[] FOUR_FOUR_DIGITS = new Slot[] {
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot(' '),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        decorationSlot(' '),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit()
    };

    /**
     * These fields and those below are static but not final, so code can reassign them at runtime
     * and they are not compile-time constants.
     */
    public static float ZOOM_CENTERED_MAP_HOUSE_VISIBILITY = 15.5f;

    /**
     * 2,000,000 bytes in decimal units, a little under 2 MiB (2,097,152 bytes).
     */
    public static long FILE_SENDING_SIZE_RESTRICTION_IN_BYTES = 2000000;
    public static long MAX_FILE_SENDING_SIZE_QUONTITY_COUNT = 5;

    public static String CRASHLYTICS_KEY_LOGIN = "login";
    public static String CRASHLYTICS_LOGIN_UNAUTHORIZED = "unauthorized";
    public static String IS_POLL = "isPoll";
    public static String MSG_ALIAS_SENT = "sent";
    public static String FILE_PROVIDER = "ru.qualalio.android.provider";

    // Фиксированный символ маски с тегом 14779
    private static Slot decorationSlot(char value) {
        Slot slot = PredefinedSlots.hardcodedSlot(value);
        slot.withTags(14779);
        return slot;
    }

}
