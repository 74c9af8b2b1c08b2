// Stand-in for the TrustDefender fraud-check SDK's reflection helper (not rebuilt): a method that
// is missing, or that fails, gives null.
package com.dalsalio.TrustDefender;

import java.lang.reflect.Method;

public class ReflectionHelper {

    public static Method findMethod(Class<?> type, String name) {
        try {
            return type.getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, Method method, Object[] args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
