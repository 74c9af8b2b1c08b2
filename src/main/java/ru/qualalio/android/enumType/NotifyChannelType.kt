/*
 * Notification channels, each with a uid, a display name, a short alias and an active flag. Every
 * entry sets the flag to true.
 */
package ru.qualalio.android.enumType

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Shape.OBJECT makes Jackson write each constant as a JSON object of its properties rather than as
 * its bare name. readableName goes out under the key "name".
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
enum class NotifyChannelType constructor(
    var uid: String
    ,@field:JsonProperty(value="name") var readableName: String,
    var alias: String,
    val isActive: Boolean
){

    SMS("6e0a2d01-9cf5-4ad4-866c-fe58588ca0d7","SMS сообщение","sms", true),
    EMAIL("6e0a2d02-9cf5-4ad4-866c-fe58588ca0d7","E-mail сообщение","email", true),
    PUSH("6e0a2d03-9cf5-4ad4-866c-fe58588ca0d7","Push уведомление","push", true),
    VIBER("6e0a2d04-9cf5-4ad4-866c-fe58588ca0d7","Viber сообщение","viber", true),
    VK("6e0a2d05-9cf5-4ad4-866c-fe58588ca0d7","ВКонтакте сообщение","vk", true),
    PHONE("6e0a2d06-9cf5-4ad4-866c-fe58588ca0d7","Звонок по телефону","phone", true);
}
