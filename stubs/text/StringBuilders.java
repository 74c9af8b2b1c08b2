// Stand-in for the fraud-check SDK's string builder helper (not rebuilt).
package text;

public final class StringBuilders {

    public static StringBuilder start(String text) {
        return new StringBuilder().append(text);
    }
}
