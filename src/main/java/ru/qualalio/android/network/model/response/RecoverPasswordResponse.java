/*
 * Recovery result that builds its UserProfile from flat profile fields and adds a key on top of
 * the inherited description and profile.
 */
package ru.qualalio.android.network.model.response;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * With callSuper false, equals and hashCode compare only key, so two responses with different
 * descriptions or profiles but the same key are equal.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
@Getter
public class RecoverPasswordResponse extends ProfileDescriptionResponse {

    private final String key;

    public RecoverPasswordResponse(String descr, String profileName, String profileEmail, String profilePhone, String profileAddress, String profileCode, List<String> profileRoles,List<String> profileSubscriptions, String key) {
        // The profile fields are forwarded to UserProfile in the order they arrive.
        super(descr, new UserProfile(profileName, profileEmail, profilePhone, profileAddress, profileCode, profileRoles, profileSubscriptions));
        this.key = key;
    }
}
