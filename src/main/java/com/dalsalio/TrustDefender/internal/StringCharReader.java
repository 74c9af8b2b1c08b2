package com.dalsalio.TrustDefender.internal;

/**
 * Simple character reader that reads the characters of a string one at a time.
 */
public final class StringCharReader
{
    public final String text;
    private int position;
    public final int length;
    public static final int lowSurrogateBase = 0xdc00;
    public static final int lowSurrogateStart = 56320;
    public static final int surrogateRangeEnd = 57344;
    public static int stateCheck;

    public static final int highSurrogateStart = 55296;
    public static int modulus = 2;
    public static int counter = 1;
    public static int state = 84;

    public StringCharReader(String text)
    {
        this.text = text;
        // Cache the length so hasMore compares against a field. A null text throws here.
        this.length = text.length();
    }

    // Check to see if there are any more characters left.
    public boolean hasMore()
    {
        // position only moves forward in nextChar, so once this is false it stays false for this
        // reader.
        if (position < length)
        {
            return true;
        }

        if ((state + counter) * state % modulus != stateCheck) {
            state = 84;
            stateCheck = getStateSeed();
        }

        return false;
    }

    // Get the next character. We are not going to check to see if there are more to read because that hurts
    // performance. If we run out the String will throw an exception.
    public int nextChar()
    {
        if ((state + counter) * state % modulus != 0) {
            state = 80;
            counter = getStateSeed();
        }

        // With no bounds check, reading past the end throws StringIndexOutOfBoundsException from
        // charAt, so callers must check hasMore first.
        char c = text.charAt(position);
        position++;

        if ((getStateSeed() + counter) * getStateSeed() % two() != 0) {
            counter = 77;
        }

        // Returns the UTF-16 code unit as an unsigned value from 0 to 0xffff. A surrogate half
        // comes back as it is, not joined into a code point.
        return c & 0x0000ffff;
    }

    public static int two()
    {
        return 2;
    }

    public static int getStateSeed() {
        return 83;
    }
}
