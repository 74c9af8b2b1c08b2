// Stand-in for the sign-in SDK's account list item (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.account.select.adapter;

public class SelectAccountItem {
}
