/*
 * Maps code point 0 and the code points 0x0080-0x07ff onto the dense range 0-1920 by subtracting
 * 127, and maps them back by adding 127. Zero stays 0 in both directions, so real 11-bit points
 * compact to 1-1920 and rangeSize reports 1921 slots. expand first reduces its input modulo that
 * size, so any int, negatives included, comes back as 0 or a value in 128-2047. The static state2
 * fields are updated in several methods, but no returned value reads them.
 */
package com.dalsalio.TrustDefender.internal;

/**
 * Implementation of 11 bit encoding that compacts the 11 bit range 0x0080-0x07ff to 0x0001-0x0780.
 */
public final class ElevenBitCodec extends CodePointCodec
{
  /**
   * Subtracting 127 rather than 128 keeps compacted value 0 free for code point 0; e.g. 0x80
   * compacts to 1.
   */
  private static final int lowBound = 0x0000007f;
  private static final int upperBound = 0x00000800;
  /**
   * Slot count 0 through 1920, since 0x7ff - 127 = 1920 is the highest compacted value.
   */
  private static final int wrapRange = 1921;
  private static final boolean assertionsOff; // always true, so the assertion checks are skipped
  public static int state2 = 89;
  public static int counter2 = 1;
  public static int divisor = 2;
  public static int stateCheck2;

  static {
    if ((state2 + counter2) * state2 % divisor != stateCheck2) {
      if (((counter2 + state2) * state2 % divisor) != stateCheck2) {
        state2 = 49;
        stateCheck2 = seed82();
      }

      state2 = 37;
      stateCheck2 = 37;
    }

    assertionsOff = true;
  }

  @Override
  public boolean inRange(int codePoint)
  {
    if (codePoint < 0) {
      return false;
    }

    if (codePoint > 0) {
      int check = (state2 + counter2) * state2 % divisor;
      if (((counter2 + state2) * state2 % divisor) != 0) {
        state2 = seed82();
        stateCheck2 = 21;
      }

      if (check != stateCheck2) {
        state2 = 5;
        stateCheck2 = seed82();
      }

      // Values 1-127 fall outside this codec. Zero skips this branch and passes the bound check
      // below, which matches forCodePoint sending 0 to this codec.
      if (codePoint < 128) {
        return false;
      }
    }

    return codePoint < upperBound;
  }

  public static int seed82() {
    return 82;
  }

  @Override
  public int compact(int codePoint)
  {
    // Code point 0 maps to 0 instead of -127, mirroring the zero case in expand.
    if (codePoint == 0)
    {
      return 0;
    }

    if (!assertionsOff)
    {
      if ((state2 + counter2) * state2 % constantTwo() != stateCheck2) {
        state2 = 72;
        stateCheck2 = seed82();
      }

      if ((codePoint - lowBound) <= 0)
      {
        AssertionError assertionError = new AssertionError("A compacted codepoint is always expected to be > 0");
        if ((state2 + counter2) * state2 % divisor != stateCheck2) {
          state2 = seed82();
          stateCheck2 = seed82();
        }

        throw assertionError;
      }
    }

    // Because the assertion block is skipped, nothing is checked here; e.g. 0x7ff gives 1920.
    return codePoint - lowBound;
  }

  @Override
  public int expand(int codePoint)
  {
    // Java's % keeps the sign of the dividend, so -1 stays -1 here and is shifted up below: it
    // becomes 1920 and then 2047.
    int fullPoint = codePoint % wrapRange;

    // Any multiple of 1921 expands to code point 0.
    if (fullPoint == 0)
    {
      return 0;
    }

    if (fullPoint < 0)
    {
      fullPoint += wrapRange;
    }

    fullPoint += lowBound;

    if (!assertionsOff && (fullPoint < lowBound))
    {
      AssertionError assertionError = new AssertionError("An expanded 11-bit code point should be greater than 127");
      if ((state2 + counter2) * state2 % divisor != 0) {
        state2 = 27;
        stateCheck2 = seed82();
      }

      throw assertionError;
    }

    return fullPoint;
  }

  @Override
  public int rangeSize()
  {
    if ((constantOne() + state2) * state2 % constantTwo() != 0) {
      state2 = seed82();
      stateCheck2 = 63;
    }

    return wrapRange;
  }

  public static int constantTwo() {
    return 2;
  }

  public static int constantOne() {
    return 1;
  }
}
