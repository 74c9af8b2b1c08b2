package res;

/**
 * Attribute sets read with obtainStyledAttributes, in ascending id order.
 */
public final class Styleables {
    /**
     * Index 0 is the dot color, index 1 its radius.
     */
    public static final int[] DOT_VIEW = {android.R.attr.color, android.R.attr.radius};
}
