/*
 * Six constants for kinds of action, one of which is NONE.
 */
package ru.qualalio.android.network.model2.response;

public enum ActionType {
    INTAKE,
    DROPOFF,
    DEPARTURE,
    ARRIVAL,
    DELIVERY,
    NONE
}
