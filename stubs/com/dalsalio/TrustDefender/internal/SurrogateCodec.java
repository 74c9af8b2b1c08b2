// Stand-in for the TrustDefender fraud-check SDK's codec of 16-bit code points (not rebuilt): it
// covers the code points above the 11-bit range and leaves each one as it is.
package com.dalsalio.TrustDefender.internal;

public final class SurrogateCodec extends CodePointCodec {

    @Override
    public int rangeSize() {
        return 0x10000 - 0x800;
    }

    @Override
    public boolean inRange(int codePoint) {
        return codePoint >= 0x800 && codePoint < 0x10000;
    }

    @Override
    public int compact(int codePoint) {
        return codePoint;
    }

    @Override
    public int expand(int codePoint) {
        return codePoint;
    }
}
