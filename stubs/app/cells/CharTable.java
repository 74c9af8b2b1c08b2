// Stand-in for the fraud-check SDK's character table (not rebuilt): hexadecimal digits.
package app.cells;

public final class CharTable {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
