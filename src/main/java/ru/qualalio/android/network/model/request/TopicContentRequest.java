/*
 * Mutable holder of an id string plus boxed page and count values, all starting null until their
 * setters run.
 */
package ru.qualalio.android.network.model.request;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class TopicContentRequest {

    @Getter
    @Setter
    private String id;

    @Getter
    @Setter
    private Integer page;

    @Getter
    @Setter
    private Integer count;

}
