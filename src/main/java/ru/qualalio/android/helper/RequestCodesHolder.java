/*
 * Distinct integer codes that tell gallery-pick results and storage-permission requests apart in
 * callbacks.
 */
package ru.qualalio.android.helper;

public interface RequestCodesHolder {
    int RESULT_GALLERY_CHAT_TOPIC = 1;
    int RESULT_GALLERY_CHAT_MESSAGES = 2;
    int REQUEST_READ_STORAGE_PERMISSION_MESSAGES = 3;
    int REQUEST_READ_STORAGE_PERMISSION_MESSAGES_CREATE_TOPIC = 4;
}
