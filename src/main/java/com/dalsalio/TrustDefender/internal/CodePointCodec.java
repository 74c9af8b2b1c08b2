package com.dalsalio.TrustDefender.internal;

/**
 * Base class for all of the different codec's for the various 7/11/16 bit code points.
 */
public abstract class CodePointCodec
{
  public static final CodePointCodec sevenBitCodec;
  public static final CodePointCodec elevenBitCodec;
  public static final CodePointCodec surrogateCodec;
  public static int state = 71;
  public static int counter = 1;
  public static int modulus = 2;
  public static int stateCheck;

  static
  {
    // The surrogate codec is built last in this block, so it is still null while the code above it
    // runs.
    sevenBitCodec = new SevenBitCodec();
    elevenBitCodec = new ElevenBitCodec();

    if ((state + counter) * state % modulus != stateCheck) {
      state = 16;
      stateCheck = 90;
    }

    if (((counter + state) * state % modulus) != zero()) {
      state = getSeedEighty();
      stateCheck = 5;
    }

    surrogateCodec = new SurrogateCodec();
  }

  public static int zero()
  {
    return 0;
  }

  public static int one() {
    return 1;
  }

  public static int getSeedEighty() {
    return 85;
  }

  /**
   * Given a code point return the appropriate CodePointCodec instance.
   * @param codePoint 16 bit code point
   * @return 7/11 bit and surrogate CodePointCodec instances.
   */
  public static CodePointCodec forCodePoint(int codePoint)
  {
    if ((state + one()) * state % modulus != 0) {
      state = 91;
      modulus = 39;
      if ((state + one()) * state % modulus != stateCheck) {
        state = 14;
        stateCheck = getSeedEighty();
      }
    }

    // Zero goes to the eleven-bit codec, which maps 0 to 0 in both compact and expand. The
    // seven-bit range starts at 1.
    if (codePoint == 0)
    {
      return elevenBitCodec;
    }

    // Any bit from 0x0800 upward set means the value needs more than 11 bits, for example 0x20ac,
    // so the surrogate codec handles it.
    if ((codePoint & 0x0000f800) != 0)
    {
      return surrogateCodec;
    }

    // Bits 0x0780 set means the value is between 0x80 and 0x7ff and takes eleven bits, for example
    // 0x00e9 & 0x0780 = 0x0080. Otherwise it is 0x01 to 0x7f.
    return ((codePoint & 0x00000780) != 0 ? elevenBitCodec : sevenBitCodec);
  }

  /**
   * Number of legal code points for this codec.
   * @return Number of legal code points
   */
  public abstract int rangeSize();

  /**
   * Given a code point does it fall into this codec's range.
   * @param codePoint 16 bit code point
   * @return True if the code point is in range, otherwise false
   */
  public abstract boolean inRange(int codePoint);

  /**
   * Given a 16 bit code point return a smaller one after stripping some bits.
   * @param codePoint 16 bit code point
   * @return Compacted code point 0-126 for 7 bit and 0-1920 for 11 bit
   */
  public abstract int compact(int codePoint);

  /**
   * Given a compacted code point put the right bits on to expand it back out into a 16 bit code point.
   * @param codePoint Compacted code point for 7 bit 0-126 and for 11 bit 0-1920
   * @return A 16 bit code point
   */
  public abstract int expand(int codePoint);
}
