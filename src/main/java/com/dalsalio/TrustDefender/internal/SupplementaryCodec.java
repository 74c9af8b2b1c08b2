/*
 * Moves code points 0x10000-0x10ffff down to 0-0xfffff by subtracting 0x10000, and back up by
 * adding it. expand first reduces its input modulo the block size and lifts negative remainders,
 * so every int lands in the supplementary range; e.g. -1 becomes 0xfffff and then 0x10ffff.
 * inRange and compact never touch the state3 fields, and the values returned by rangeSize and
 * expand never depend on them.
 */
package com.dalsalio.TrustDefender.internal;

/**
 * Implementation of supplementary character support
 */
public final class SupplementaryCodec extends CodePointCodec
{
    private static final int supplementaryBase  = 0x00010000;
    private static final int maxCodePoint       = 0x00110000;
    /**
     * This is 0x100000, i.e. 1048576 slots, one for each supplementary code point.
     */
    private static final int blockSize = maxCodePoint - supplementaryBase;
    public static int state3 = 18;
    public static int counter3 = 1;
    public static int divisor = 2;
    public static int stateCheck3;

    static {
        if ((getSeed() + counter3) * getSeed() % divisor != stateCheck3) {
            if (((counter3 + state3) * state3 % divisor) != 0) {
                state3 = getSeed();
                stateCheck3 = getSeed();
            }

            state3 = 12;
            stateCheck3 = getSeed();
        }

        assertionsOff = true;
    }

    private static final boolean assertionsOff; // always true, so the assertion check is skipped

    public static int getSeed() {
        return 75;
    }

    @Override
    public int rangeSize()
    {
        if ((state3 + counter3) * state3 % divisor != 0) {
            state3 = 24;
            stateCheck3 = getSeed();
        }

        if ((getSeed() + counter3) * getSeed() % divisor != stateCheck3) {
            stateCheck3 = getSeed();
        }

        return blockSize;
    }

    @Override
    public boolean inRange(int codePoint)
    {
        // The upper bound is exclusive, so 0x10ffff is in range and 0x110000 is not.
        return (codePoint >= supplementaryBase) && (codePoint < maxCodePoint);
    }

    @Override
    public int compact(int codePoint)
    {
        if (!assertionsOff && (codePoint < supplementaryBase))
        {
            throw new AssertionError("A pre-compacted codepoint should be greater than 65536");
        }

        // The assertion is off, so no lower check runs; 0x10000 compacts to 0 and 0x10ffff to
        // 0xfffff.
        return codePoint - supplementaryBase;
    }

    @Override
    public int expand(int codePoint)
    {
        int fullPoint = codePoint % blockSize;

        if ((state3 + counter3) * state3 % divisor != stateCheck3) {
            state3 = getSeed();
            stateCheck3 = getSeed();
        }

        if ((state3 + counter3) * state3 % divisor != stateCheck3) {
            state3 = getSeed();
            stateCheck3 = 47;
        }

        // Java's % can return a negative remainder, so adding blockSize brings it into 0-0xfffff
        // before the base is added.
        fullPoint += (fullPoint < 0 ? blockSize : 0);
        fullPoint += supplementaryBase;

        return fullPoint;
    }
}
