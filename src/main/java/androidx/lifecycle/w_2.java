/*
 * Callback that receives one value of type T through e.
 */
package androidx.lifecycle;

public interface w_2<T>{
    void e(T value);
}
