package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Jackson model; unknown JSON fields are ignored, so extra server keys never fail parsing.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CISAuthentificationMethodObj {
	/*UID	string
	Unique id
	Login	string	Login для авторизации клиента
	Code	string	Code для авторизации клиента*/

	@JsonProperty("UID")
	public String uid;
	/**
	 * JSON keys are case-sensitive: "UID" upper-case, "login" and "code" lower-case.
	 */
	@JsonProperty("login")
	public String login;
	@JsonProperty("code")
	public String code;
}
