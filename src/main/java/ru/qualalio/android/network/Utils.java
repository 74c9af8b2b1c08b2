/*
 * Static helpers that search a plain array of annotations for the first one of a requested type.
 */
package ru.qualalio.android.network;

import java.lang.annotation.Annotation;

final class Utils {
    private Utils() {
        // Throwing here also stops reflective instantiation, so the class can only be used through
        // its static methods.
        throw new AssertionError("No instances");
    }

    /**
     * Returns the first element that is an instance of annotationClass, already cast, or null when
     * no element matches or the array is empty.
     */
    public static <T extends Annotation> T findAnnotation(Annotation[] annotations, Class<T> annotationClass) {
        for (Annotation annotation : annotations) {
            if (annotationClass.isInstance(annotation)) {
                @SuppressWarnings("unchecked")
                T t = (T) annotation;
                return t;
            }
        }
        return null;
    }

    public static <T extends Annotation> boolean isAnnotationPresent(Annotation[] annotations, Class<T> annotationClass) {
        return findAnnotation(annotations, annotationClass) != null;
    }
}
