package app.preferences;

/**
 * A named setting that can be switched on or off.
 */
public interface Settings {

    String getLabel();

    /**
     * True while the setting is switched on.
     */
    boolean isEnabled();
}
