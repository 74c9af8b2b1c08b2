/*
 * Holds one mutable value for a Kotlin delegated property; getValue and setValue ignore the owner
 * and the property, and the value starts as Boolean false.
 */
package util.delegate;

import kotlin.reflect.KProperty;

public final class ValueDelegate {

    public Object value;

    public final Object getValue(Object thisRef, KProperty<?> property) {
        return this.value;
    }

    public final void setValue(Object thisRef, KProperty<?> property, Object value) {
        this.value = value;
    }

    public ValueDelegate() {
        this.value = false;
    }
}
