/*
 * Immutable pair of a description string and a UserProfile, set only through the constructor;
 * generated equality compares both fields.
 */
package ru.qualalio.android.network.model.response;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
public class ProfileDescriptionResponse {
    private final String descr;
    private final UserProfile profile;


    public ProfileDescriptionResponse(String descr, UserProfile profile) {
        this.descr = descr;
        this.profile = profile;
    }
}
