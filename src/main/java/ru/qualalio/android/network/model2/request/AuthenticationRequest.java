/*
 * Carries a login and password as a JSON body under the keys "login" and "password"; Lombok
 * supplies accessors, equality and a string form, and unknown keys are ignored when reading.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(level = AccessLevel.PUBLIC)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthenticationRequest {

    @JsonProperty(value = "login")
    String login;
    @JsonProperty(value = "password")
    String password;

    public AuthenticationRequest(String login, String password) {
        this.login = login;
        this.password = password;
    }

}
