// Stand-in for the flag source that the fraud-check helpers read (not rebuilt).
package app.flags;

public interface BooleanProvider {
    Boolean getBoolean(int index);
}
