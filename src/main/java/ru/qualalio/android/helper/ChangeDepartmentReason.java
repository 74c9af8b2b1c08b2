package ru.qualalio.android.helper;

/**
 * enum причин смены отделений.
 */
public enum  ChangeDepartmentReason {
    /**
     * Change of department because of air transport.
     */
    AVIA,
    DIMENSIONS
}
