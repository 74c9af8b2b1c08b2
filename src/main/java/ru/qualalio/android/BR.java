/*
 * Fixed integer ids for bindable property names; _all, id 0, is the data binding id that stands
 * for every property at once.
 */
package ru.qualalio.android;

/** Data-binding property ids, numbered as DataBinderMapperImpl.InnerBrLookup names them. */
public class BR {
  public static final int _all = 0;

  public static final int cargoSummary = 1;

  public static final int empty = 2;

  public static final int expanded = 3;

  public static final int focusPlaces = 4;

  public static final int height = 5;

  /**
   * No name here takes id 6.
   */
  public static final int length = 7;

  public static final int oversize = 8;

  public static final int places = 9;

  public static final int volume = 10;

  public static final int weight = 11;

  public static final int width = 12;
}
