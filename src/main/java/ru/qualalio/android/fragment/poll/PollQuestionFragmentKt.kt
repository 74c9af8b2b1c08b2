/*
 * String constants for the poll question screen: question codes, a log tag, the screen name sent
 * to Firebase, argument keys, and a list of scale UIDs.
 */
package ru.qualalio.android.fragment.poll

private const val EMAIL_QUESTION_CODE = "email"
private const val CARGO_UID_QUESTION_CODE = "cargoUID"
private const val CARGO_INDEX_QUESTION_CODE = "cargoIndex"
private const val PHONE_QUESTION_CODE = "phone"
private const val TAG = "PollQuestionFragment"
private const val FIREBASE_SCREEN_NAME = "PollQuestion"
private const val CARGO_INDEX = "CARGO_INDEX"
private const val POLL_UID = "POLL_UID"
/**
 * Internal rather than private like the constants above, so other files in the same module can
 * read it.
 */
internal val DISLIKE_SCALE_UID_LIST = listOf(
    "d7fc62a9-1415-41bf-895e-1a1fa02ad0e2",
    "0cfc10ed-e1ca-45b9-859f-ff77efba4007",
    "c80b01ab-ae73-493a-b6b5-a073cf9b5414"
)
