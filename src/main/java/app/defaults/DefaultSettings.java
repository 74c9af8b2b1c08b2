/*
 * Supplies fixed settings: the label "DEF" and an always-enabled flag.
 */
package app.defaults;

public final class DefaultSettings implements Settings2 {

    @Override
    public final String getLabel () {
        return "DEF";
    }

    @Override
    public final boolean isEnabled () {
        return true;
    }
}
