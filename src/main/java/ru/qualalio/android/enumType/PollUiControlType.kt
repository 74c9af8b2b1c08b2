package ru.qualalio.android.enumType

enum class PollUiControlType(val code: String?) {
    // ui Control
    RATING_BAR("scale"),
    RADIO("radio"),
    TEXT_AREA("textarea"),
    // not show ui Control
    HIDDEN("hidden"),
    // unknown ui Control
    UNKNOWN(null);

}
