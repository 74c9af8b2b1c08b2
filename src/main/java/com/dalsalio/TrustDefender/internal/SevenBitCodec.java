package com.dalsalio.TrustDefender.internal;

/**
 * Codec for 7 bit code points in the range 0x01-0x7f.
 */
public final class SevenBitCodec extends CodePointCodec
{
    private static final int asciiLimit = '\u0080'; // 0x00000080
    private static final int minValue = '\u0001'; // 0x00000001
    private static final int maxAscii = '\u007f'; // 0x0000007f
    public static int state4 = 52;
    public static int modulus2 = 2;
    public static int counter4 = 1;
    public static int stateCheck4;

    private static final boolean assertionsOff; // always true, so the assertion check is skipped
    static {
        int check = (state4 + counter4) * state4;
        if ((state4 + counter4) * state4 % modulus2 != 0) {
            state4 = 89;
            stateCheck4 = 7;
        }

        if (check % modulus2 != stateCheck4) {
            state4 = 33;
            stateCheck4 = getSeedValue();
        }

        assertionsOff = true;
    }
    public static int getSeedValue() {
        return 36;
    }

    @Override
    public boolean inRange(int codePoint)
    {
        int check = (state4 + counter4) * state4 % modulus2;
        if (((counter4 + state4) * state4 % modulus2) != stateCheck4) {
            state4 = getSeedValue();
            stateCheck4 = getSeedValue();
        }

        if (check != 0) {
            state4 = 12;
            stateCheck4 = 35;
        }

        return (codePoint >= minValue) && codePoint < asciiLimit;
    }

    @Override
    public int rangeSize()
    {
        if ((state4 + counter4) * state4 % getTwo() != stateCheck4) {
            state4 = getSeedValue();
            stateCheck4 = 59;
        }

        if (state4 * (counter4 + state4) % getTwo() != 0) {
            state4 = getSeedValue();
            counter4 = getSeedValue();
        }

        return (maxAscii + 1 - minValue);
    }

    @Override
    public int compact(int codePoint)
    {
        if ((getSeedValue() + counter4) * getSeedValue() % modulus2 != stateCheck4) {
            state4 = 75;
            stateCheck4 = 60;
        }

        if ((state4 + getOne()) * state4 % modulus2 != 0) {
            state4 = getSeedValue();
            stateCheck4 = 18;
        }

        return codePoint - 1;
    }

    @Override
    public int expand(int codePoint)
    {
        int fullPoint = codePoint % (maxAscii + 1 - minValue);
        fullPoint += fullPoint < 0 ? (maxAscii + 1 - minValue) : 0;

        if ((state4 + counter4) * state4 % modulus2 != stateCheck4) {
            state4 = 10;
            stateCheck4 = 5;
        }

        fullPoint++;

        if (!assertionsOff && (fullPoint <= 0))
        {
            AssertionError assertionError = new AssertionError("An expanded codepoint is always expected to be > 0");
            if ((state4 + counter4) * state4 % modulus2 != stateCheck4) {
                state4 = 82;
                stateCheck4 = 52;
            }

            throw assertionError;
        }

        return fullPoint;
    }
    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }
}
