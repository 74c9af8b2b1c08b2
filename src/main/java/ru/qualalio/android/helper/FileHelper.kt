/*
 * Reads files chosen by content URI through the ContentResolver: their display name, size,
 * extension and Base64 content. It builds upload requests from them and checks files against the
 * chat size and extension limits. Each helper runs its own query, so one file can be queried
 * several times.
 */
package ru.qualalio.android.helper

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.InputStream
import ru.qualalio.android.R
import ru.qualalio.android.network.model.request.FileRequest

object FileHelper {

    /**
     * The whole file is loaded into memory before encoding. If the stream cannot be opened, the
     * result is an empty string.
     */
    private fun encodeFile(uri: Uri, context: Context): String = context.contentResolver.openInputStream(uri)
        ?.use { Base64.encodeToString(it.getBytes(), Base64.DEFAULT) }.orEmpty()

    private fun InputStream.getBytes(): ByteArray {
        val buffer = ByteArrayOutputStream()
        val chunk = ByteArray(1024)
        var read: Int

        // The loop writes only the count actually read into the 1024-byte chunk and stops when
        // read returns -1 at the end of the stream.
        while (read(chunk).also { read = it } != -1) buffer.write(chunk, 0, read)
        return buffer.toByteArray()
    }

    /**
     * Returns an empty string when the query gives no cursor.
     */
    private fun getFileName(uri: Uri, context: Context): String = context.contentResolver.query(uri, null, null, null, null)
        ?.use<Cursor, String> {
            it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                .also { _ -> it.moveToFirst() }
                .let { index -> it.getString(index) }
        }.orEmpty()

    @JvmStatic
    fun getFileSize(fileUri: Uri, context: Context): Long {
        // Returns 0 when the query gives no cursor.
        return context.contentResolver.query(fileUri, null, null, null, null)?.use {
            it.getColumnIndex(OpenableColumns.SIZE)
                .also { _ -> it.moveToFirst() }
                .let { index -> it.getLong(index) }
        } ?: 0L
    }

    /**
     * The extension is compared as an exact, case-sensitive string.
     */
    @JvmStatic
    fun isFileHasJpgPngGifPdfExtension(filename: String): Boolean =
        MessageChatSupportedFiles.values().any { it.fileExtension == getUrlStringExtension(filename) }

    /**
     * A null list gives an empty result. Each URI is queried for its name and then read fully.
     */
    @JvmStatic
    fun urlListToFileDataList(uriList: ArrayList<Uri>?, context: Context): ArrayList<FileRequest> {

        val fileDataRequestList = arrayListOf<FileRequest>()
        uriList?.forEach { uri ->

            fileDataRequestList.add(
                FileRequest(
                    getFileName(uri, context),
                    encodeFile(uri, context)
                )
            )
        }
        return fileDataRequestList
    }

    /**
     * Returns a string resource id that describes the first failure. Size is checked before
     * extension. The result is null when both checks pass or when the query gives no cursor.
     */
    @JvmStatic
    fun validateSizeAndExtensionFile(uri: Uri, context: Context): Int? =
        context.contentResolver.query(uri, null, null, null, null)
            ?.use {
                it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    .also { _ -> it.moveToFirst() }
                    .let { index ->
                        when {
                            getFileSize(uri, context) > Constants.FILE_SENDING_SIZE_RESTRICTION_IN_BYTES -> R.string.file_size_exception
                            !isFileHasJpgPngGifPdfExtension(it.getString(index)) -> R.string.invalid_file_extension
                            else -> null
                        }
                    }
            }

    @JvmStatic
    fun getFileExtension(uri: Uri, context: Context): String = getUrlStringExtension(getFileName(uri, context))

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz", and a name without a dot is
     * returned whole.
     */
    @JvmStatic
    fun getUrlStringExtension(url: String) = url.split(".").last()
}
