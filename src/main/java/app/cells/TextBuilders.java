/*
 * Static helpers that join text, numbers and characters through StringBuilder. loadServices
 * returns a fixed one-element list holding an AndroidDispatcherFactory, built directly without any
 * service lookup.
 */
package app.cells;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import io.card.payment.i18n.StringKey;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

public final class TextBuilders{
    /**
     * The capacity only presizes the builder. For example, (16, "id", 7) returns "id7".
     */
    public static String buildWithCapacity(int capacity, String text, int number){
        StringBuilder builder = new StringBuilder(capacity);
        return builder.append(text).append(number).toString();
    }

    /**
     * Appends to the caller's builder, so its earlier content stays in front and the builder
     * remains modified. The returned string is the whole builder.
     */
    public static String appendKeyAndStrings(StringKey key, StringBuilder builder, String text1, String text2){
        builder.append(key.toString());
        builder.append(text1);
        builder.append(text2);
        return builder.toString();
    }

    /**
     * For example, ("a", 5, "b") returns "a5b".
     */
    public static String concat(String text, int number, String text1){
        return text+number+text1;
    }

    public static StringBuilder startBuilder(char c){
        return new StringBuilder().append(c);
    }

    /**
     * Mutates the given builder and returns nothing.
     */
    public static void appendSurrounded(StringBuilder builder, String before, char c, String after){
        builder.append(before);
        builder.append(c);
        builder.append(after);
    }

    public static void appendStrings(StringBuilder builder, String str1, String str2, String str3){
        builder.append(str1);
        builder.append(str2);
        builder.append(str3);
    }

    // Returns the built-in dispatcher factories.
    public static Iterator loadServices() {
        // Any failure while creating the factory is rethrown as ServiceConfigurationError with the
        // same message and cause. The iterator comes from Arrays.asList, so its remove is
        // unsupported.
        try {
            return Arrays.asList(
                    new MainDispatcherFactory[]{new AndroidDispatcherFactory()}
            ).iterator();
        } catch (Throwable th2) {
            throw new ServiceConfigurationError(th2.getMessage(), th2);
        }
    }
}
