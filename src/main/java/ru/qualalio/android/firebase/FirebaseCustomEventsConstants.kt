/*
 * Lists the custom analytics events the app reports, each constant holding the literal event name
 * string that gets logged. The enum overload of FirebaseEventHelper.sendEvent reads eventName and
 * passes it to the string overload, so renaming a constant leaves the recorded event unchanged,
 * while editing its string changes the name the analytics backend sees.
 */
package ru.qualalio.android.firebase

enum class FirebaseCustomEventsConstants(val eventName: String) {
    TEST_EVENT("test_event_25dec"),
    PUSH_RECEIVED("push_received"),
    PUSH_OPENED("push_opened"),
    PUSH_CLOSED("push_closed"),
    CARGO_SCREEN("cargo_screen"),
    CARGOS_LIST("cargos_list"),
    REQUESTS_LIST("requests_list"),
    CALC_OPENED("calc_opened"),
    CALC_CARGO_EDITED("calc_cargo_edited"),
    CALC_DIRECTION_EDITED("calc_direction_edited"),
    CALC_STEP2_OPENED("calc_step2_opened"),
    CALC_STEP3_OPENED("calc_step3_opened"),
    CALC_STEP4_OPENED("calc_step4_opened"),
    CALC_SUCCESS("calc_success"),
    FEEDBACK_LIST_OPENED("feedback_list_opened"),
    FEEDBACK_TOPIC_CREATED("feedback_topic_created"),
    FEEDBACK_TOPIC_WATCHED("feedback_topic_watched"),
    FEEDBACK_RESPONDED("feedback_responded"),
    DELIVERY_FORM_OPENED("delivery_form_opened"),
    DELIVERY_FORM_SUCCESS("delivery_form_success"),
    SERVER_NOT_RESPOND_ERROR("server_not_respond_error"),
    ACTION_ERROR("action_error"),
    DELIVERY_ERROR("delivery_error"),
    PAY_ERROR("pay_error")
}
