/*
 * Immutable pair of boxed page and count values, either of which may be null, passed to the
 * constructor in that order.
 */
package ru.qualalio.android.network.model.request;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class TopicListRequest {

    @Getter
    private final Integer page;

    @Getter
    private final Integer count;

}
