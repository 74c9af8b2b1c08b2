package ru.qualalio.android.helper.exceptions;

/**
 * The receiver's department has no selected address.
 */
public class AddressToNotFoundException extends Exception {
}
