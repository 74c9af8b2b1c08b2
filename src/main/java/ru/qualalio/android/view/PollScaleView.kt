/*
 * Shows a title above a list of star images, one star per item in the list passed to setData.
 * setData must be called before anything shows, because it sets the title, preselects the star
 * matching defValue and installs a new adapter. Tapping the star at index i fills stars 0 through
 * i and hides the title. The tap also passes that item's string to the callback, with null as the
 * second argument.
 */
package ru.qualalio.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ru.qualalio.android.R
import ru.qualalio.android.databinding.PollScaleViewBinding

class PollScaleView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    val binding: PollScaleViewBinding

    init {
        binding = PollScaleViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(
            label: String?,
            items: List<String>,
            selectUnit: (String, String?) -> Unit,
            defValue: String?
    ) {
        binding.pollScaleViewTitle.text = label

        // The value is -1 when defValue is null or not in items, and then no star is filled. For
        // example, items ["1","2","3"] with defValue "2" give 1, which fills stars 0 and 1.
        val defIndex = items.indexOfFirst { it == defValue }
        // This only ever hides the title; nothing in setData makes it visible again.
        if(defIndex != -1) binding.pollScaleViewTitle.visibility = View.GONE

        // Each call builds a fresh adapter, so any earlier tap selection is discarded.
        binding.scaleItemList.adapter = PollScaleAdapter(items, defIndex, selectUnit)
    }


    /**
     * selectedItem is the index of the last filled star, and -1 means none is filled.
     */
    inner class PollScaleAdapter(
            private val itemList: List<String>,
            var selectedItem: Int,
            private val unit: (String, String?) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = itemList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ImageScaleHolder(ImageView(parent.context))
        }

        /**
         * The cast holds because onCreateViewHolder only ever creates ImageScaleHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ImageScaleHolder).bind(position)
        }

        inner class ImageScaleHolder(val containerView: ImageView) : RecyclerView.ViewHolder(containerView) {


            fun bind(rating: Int) = with(containerView) {

                // A star is filled when its position is at or before the selected index. With
                // selectedItem 2, positions 0, 1 and 2 show the filled star.
                setImageResource(if (rating <= selectedItem) R.drawable.ic_round_star_big else R.drawable.ic_round_star_border_big)

                setOnClickListener {
                    selectedItem = rating
                    // Every row is rebound so that stars past the new selection turn back to
                    // outlines.
                    notifyDataSetChanged()
                    binding.pollScaleViewTitle.visibility = View.GONE
                    // Passes the tapped item's text; the second argument is always null from this
                    // view.
                    unit(itemList[rating], null)
                }
            }
        }
    }

}
