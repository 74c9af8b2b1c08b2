/*
 * Topic header fields fixed at construction, with the message list attached afterwards through its
 * setter. Until setMessages is called, messages is null, and the generated equals, hashCode and
 * toString include it either way. TopicMessage is a non-static inner class, so an instance created
 * in Java code needs an enclosing TopicContentResponse. Its user and read flags are held as
 * strings, not booleans.
 */
package ru.qualalio.android.network.model.response;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
public class TopicContentResponse {

    private final String subject;

    private final String dateCreated;

    private final String userName;

    private final String userEmail;

    private final String userPhone;

    private final Integer userStatus;

    private final String cargoIndex;

    private final Integer messageCount;

    @Getter
    @Setter
    private List<TopicMessage> messages;

    /**
     * The constructor does not take messages; callers fill the list separately.
     */
    public TopicContentResponse(String subject, String dateCreated, String userName, String userEmail, String userPhone, Integer userStatus, String cargoIndex, Integer messageCount) {
        this.subject = subject;
        this.dateCreated = dateCreated;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
        this.userStatus = userStatus;
        this.cargoIndex = cargoIndex;
        this.messageCount = messageCount;
    }

    @EqualsAndHashCode
    @Getter
    @Setter
    @ToString
    public class TopicMessage {
        private Long id;
        private String dateCreated;
        private String text;
        private String isUser;
        private String isRead;
    }
}
