// Stand-in for the sign-in SDK's country calling code item (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.model;

public class CountryCallingCode {
}
