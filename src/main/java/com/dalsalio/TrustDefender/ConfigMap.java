package com.dalsalio.TrustDefender;

import com.dalsalio.TrustDefender.internal.Delimiters;
import com.dalsalio.TrustDefender.internal.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A HashMap which adds length limits on a per item basis.
 */
public class ConfigMap extends HashMap<String, String> {
    /* Log tag */
    private static final String logTag = LogUtil.tagFor(ConfigMap.class);
    private int maxValueLength = 0;
    @Nonnull
    private final HashMap<String, Integer> lengthLimits = new HashMap<>();

    static {
        // Deliberately throws and swallows an ArithmeticException
        int divisor = 4;
        try {
            while (true) {
                divisor /= 0;
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Serialize the map into a string, skipping empty values and escaping each value.
     *
     * @return The serialized string.
     */
    @Nonnull
    public String serialize() {
        try {
            final StringBuilder ret = new StringBuilder();
            for (String key : this.keySet()) {
                String value = this.get(key);

                // Don't log empty values
                if ((value == null) || value.isEmpty()) {
                    continue;
                }

                // Start with a delimiter, produced by a method looked up by its decoded name
                if (ret.length() > 0) {
                    Method delimiterMethod = Delimiters.class.getMethod(
                            StringUtil.decode("", '\u00ca', '\u0001'),
                            String.class, char.class, char.class, char.class);
                    Object delimiter;
                    try {
                        delimiter = delimiterMethod.invoke(null, new Object[] {"", '?', '\u0080', '\u0001'});
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    ret.append((String) delimiter);
                }
                ret.append(key);

                // validate and truncate
                Integer lengthLimit = this.lengthLimits.get(key);
                if ((lengthLimit != null) && (value.length() > lengthLimit)) {
                    value = value.substring(0, lengthLimit.intValue());
                }
                if ((lengthLimit == null) && (this.maxValueLength != 0) && (value.length() > this.maxValueLength)) {
                    value = value.substring(0, this.maxValueLength);
                }

                // Separator between key and value, also looked up by its decoded name
                Method separatorMethod = Delimiters.class.getMethod(
                        StringUtil.decodeShifted("", 'I', 'O', '\u0002'),
                        String.class, char.class, char.class, char.class);
                Object separator;
                try {
                    separator = separatorMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                ret.append((String) separator);
                ret.append(TextUtil.escape(value));
            }
            return ret.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Put a String Value into the configuration map.
     *
     * @param property String Name of the property
     * @param value    Optional String value for the property
     * @param lowCase  Boolean true to specify that the specified property value should be lowercase
     * @return ConfigMap This ConfigMap, in a chainable style
     */
    @Nonnull
    public ConfigMap putWithCase(String property, @Nullable String value, boolean lowCase) {
        if (lowCase && TextUtil.isNotEmpty(value)) {
            put(property, value.toLowerCase(Locale.US));
            return this;
        }

        // Just add these values to the normal list
        if (TextUtil.isNotEmpty(value)) {
            put(property, value);
        }
        return this;
    }

    /**
     * Returns the limit for a value, may be null if no limit exists
     *
     * @param property String property name
     * @return Integer or null
     */
    public Integer getLengthLimit(final String property) {
        return this.lengthLimits.get(property);
    }

    /**
     * Put a String Value into the configuration map.
     *
     * @param property String Name of the property
     * @param value    Optional String value for the property
     * @return ConfigMap This ConfigMap, in a chainable style
     */
    @Nonnull
    public ConfigMap putString(final String property, @Nullable final String value) {
        return this.putWithCase(property, value, false);
    }

    /**
     * Gets the currently configured maximum value length.
     *
     * @return int, the maximum length in chars, or zero if no limit is specified
     */
    public int getMaxValueLength() {
        return this.maxValueLength;
    }

    @Nonnull
    public ConfigMap putWithLimit(final String property, @Nullable final String value, final Integer maxLength) {
        this.lengthLimits.put(property, maxLength);
        return this.putWithCase(property, value, false);
    }

    public void setMaxValueLength(final int maxvalueLength) {
        this.maxValueLength = maxvalueLength;
    }

    @Nonnull
    public ConfigMap mergeFrom(final Map<String, String> map) {
        if (map instanceof ConfigMap) {
            for (final String key: map.keySet()) {
                final Integer maxLength = ((ConfigMap)map).getLengthLimit(key);
                if (maxLength != null) {
                    this.putWithLimit(key, map.get(key), maxLength);
                } else {
                    this.putString(key, map.get(key));
                }
            }
        } else {
            this.putAll(map);
        }
        return this;
    }

    public static int seventy() {
        return 70;
    }

    public static int zero() {
        return 0;
    }

    public static int two() {
        return 2;
    }

    public static int one() {
        return 1;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
