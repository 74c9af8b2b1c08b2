/*
 * Immutable holder for the new message's id and its description text; Lombok's generated equals
 * calls the canEqual defined here.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

/**
 * Ответ от сервера на создание сообщения
 */
@SuppressWarnings("WeakerAccess")
@Data
public class CreateMessageResponse {

    private final Long messageId;
    private final String descr;

    public boolean canEqual(Object o) {
        return o instanceof CreateMessageResponse;
    }

}
