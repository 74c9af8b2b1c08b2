/*
 * Topic id and description, both final: getters and a two-argument constructor, no setters.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class BaseTopicResponse {
    private final Long topicId;
    private final String descr;
}
