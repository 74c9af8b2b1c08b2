/*
 * Page of topic summaries: total is fixed by the constructor, while topics has only a setter and
 * stays null until assigned. Equality covers both fields. TopicData is a non-static inner class,
 * so constructing one in Java code needs an enclosing TopicListResponse, and its five values are
 * final once set.
 */
package ru.qualalio.android.network.model.response;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@EqualsAndHashCode
public class TopicListResponse {
    private final Integer total;

    @Setter
    private List<TopicData> topics;

    public TopicListResponse(Integer total) {
        this.total = total;
    }

    @ToString
    @EqualsAndHashCode
    @Getter
    public class TopicData {
        private final Long id;
        private final String subject;
        private final String dateCreated;
        private final Integer messageCount;
        private final Integer unreadMessagesCount;

        public TopicData(Long id, String subject, String dateCreated, Integer messageCount, Integer unreadMessagesCount) {
            this.id = id;
            this.subject = subject;
            this.dateCreated = dateCreated;
            this.messageCount = messageCount;
            this.unreadMessagesCount = unreadMessagesCount;
        }
    }
}
