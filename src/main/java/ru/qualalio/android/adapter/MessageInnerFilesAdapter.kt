/*
 * Shows one image view per URL string in a RecyclerView. The item count is the list size, and each
 * bound holder loads its URL through ChatImageHelper. A tap opens the fullscreen viewer only when
 * the URL's extension matches the JPG or PNG entry.
 */
package ru.qualalio.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ru.qualalio.android.R
import ru.qualalio.android.activity.FullscreenImageActivity
import ru.qualalio.android.helper.ChatImageHelper
import ru.qualalio.android.helper.FileHelper
import ru.qualalio.android.helper.MessageChatSupportedFiles

class MessageInnerFilesAdapter(private val fileUrlList: ArrayList<String>) : RecyclerView.Adapter<MessageInnerFilesAdapter.ViewHolder>() {
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val urlFile = fileUrlList[position]
        viewHolder.bind(urlFile)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies layout params.
        val contactView = inflater.inflate(R.layout.inner_message_files_item, parent, false)
        return ViewHolder(contactView)
    }

    override fun getItemCount(): Int {
        return fileUrlList.size
    }

    class ViewHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {

        fun bind(url: String) {
            // The !! throws if the inflated layout lacks this id.
            val ivImage = itemView.findViewById<ImageView>(R.id.innerMessageFilesItemIv)!!
            ChatImageHelper.setChatImage(ivImage, url)

            // Only image files can be opened in the fullscreen viewer
            val fileCategoryImages = listOf(MessageChatSupportedFiles.JPG, MessageChatSupportedFiles.PNG)
            val currentFileExtension = FileHelper.getUrlStringExtension(url)
            // For example, a URL whose extension equals PNG's fileExtension gets a click listener,
            // and any other extension leaves the image without one.
            val matchedFileCategory = fileCategoryImages.find { it.fileExtension == currentFileExtension }
            if (matchedFileCategory != null) {
                itemView.findViewById<ImageView>(R.id.innerMessageFilesItemIv)!!.setOnClickListener {
                    val context = it.context

                    FullscreenImageActivity.startActivity(context, url)
                }
            } else {
                // Holders are reused, so clearing the listener stops a click set for an earlier
                // image URL from firing on a non-image one.
                ivImage.setOnClickListener(null)
            }
        }
    }
}
