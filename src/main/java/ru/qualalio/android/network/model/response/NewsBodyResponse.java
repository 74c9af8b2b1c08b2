/*
 * Adds the full news content to the NewsResponse fields. callSuper folds the parent fields into
 * equals and hashCode, and canEqual keeps a plain NewsResponse from equaling this subclass.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Ответ сервера на запрос полного описания новости
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class NewsBodyResponse extends NewsResponse {

    private final String content;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof NewsBodyResponse;
    }

}
