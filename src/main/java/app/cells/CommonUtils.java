package app.cells;

import android.os.Parcel;

import app.flags.BooleanProvider;
import app.utils.Assertions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ru.evtatia.sdk.auth.api.model.Failure;

public final class CommonUtils {
    public static String joinWithInt(String s, int value) {
        return s + value;
    }

    public static String concat(String s1, String s2) {
        return s1 + s2;
    }

    public static String concatWithFailure(String before, Failure f, String after) {
        return before + f + after;
    }

    public static String appendToBuilder(StringBuilder sb, int value, String s) {
        sb.append(value);
        sb.append(s);
        return sb.toString();
    }

    public static StringBuilder newStringBuilder(String s, long value, String s2) {
        return new StringBuilder().append(s).append(value).append(s2);
    }

    // Writes the header int and the list size to the parcel, then hands back an iterator over the list.
    public static Iterator writeCountAndIterate(Parcel parcel, int a, List list) {
        // Order matters: a reader must take this int, then the size, then the elements the caller
        // writes from the returned iterator.
        parcel.writeInt(a);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    public static void putFourEntries(int k1, HashMap map, String c1, int k2, String c2, int k3, String c3, int k4, String c4) {
        // Later puts win, so if two keys are equal, the later value replaces the earlier one.
        map.put(c1, k1);
        map.put(c2, k2);
        map.put(c3, k3);
        map.put(c4, k4);
    }

    // Reads the flag at the given index, asserts it is present, and unboxes it.
    public static boolean fetchBooleanChecked(BooleanProvider keyValuePairs, int index, String msg) {
        Boolean flag = keyValuePairs.getBoolean(index);
        // The check runs before unboxing, because unboxing a null Boolean throws
        // NullPointerException.
        Assertions.checkNotNull(flag, msg);
        return flag.booleanValue();
    }
}
