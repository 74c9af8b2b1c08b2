/*
 * String constants naming comparison operators: EQUAL is the symbol "=", and the others are
 * spelled out as words.
 */
package ru.qualalio.android.network.model2.request;

public class Operators {

    public static final String EQUAL = "=";
    public static final String STARTS_WITH = "StartsWith";
    public static final String CONTAINS = "Contains";
    public static final String IN = "In";
    public static final String NOT_IN = "NotIn";
    public static final String MATCH = "Match";

}
