/*
 * Holds a party's branch, names and phone; @Data adds getters and an all-field constructor.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

@Data
public class CargoUserInfo {
	private final Warehouse branch;
	private final String receiver;
	private final String sender;
	private final String person;
	private final String phone;
}
