/*
 * ArrayList with a chainable add that also trims spare capacity on every call.
 */
package by.soldeto.lib.helper.array;

import java.util.ArrayList;

public class SweetList<E> extends ArrayList<E> {
    public final SweetList<E> appendTrimmed(E obj) {
        add(obj);
        trimToSize();
        return this;
    }
}
