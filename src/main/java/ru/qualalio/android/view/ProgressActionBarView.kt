/*
 * Shows a page counter with a title, left and right arrows and a close button. The current page is
 * kept 1-based, but the selectPageUnit callback and setProgress use a 0-based index. After any
 * change to the counters, changeButtonsVisibility hides the right arrow at or past the last page
 * and hides the left arrow on page 1. setData wires the arrows, so it must run before they respond
 * to clicks.
 */
package ru.qualalio.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ru.qualalio.android.databinding.ViewProgressActionbarBinding

class ProgressActionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ViewProgressActionbarBinding
    /**
     * This is the 1-based page shown to the user and starts at 1.
     */
    private var currentProgress = 1
    private var maxProgress = 1

    init {
        binding = ViewProgressActionbarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * With current 3 and max 3, the right arrow is invisible and the left arrow is visible. With
     * max 1, both arrows are invisible.
     */
    private fun changeButtonsVisibility() {
        binding.rightBtn.visibility = if (currentProgress >= maxProgress) View.INVISIBLE else View.VISIBLE
        binding.leftBtn.visibility =
            if (currentProgress > 1 && maxProgress > 1) View.VISIBLE else View.INVISIBLE
    }

    fun decreaseMaxProgress() {
        // maxProgress never drops below 1. currentProgress is not lowered, so it may end up above
        // max, which simply keeps the right arrow hidden.
        if (maxProgress > 1) maxProgress--
        binding.maxProgressTv.text = maxProgress.toString()
        changeButtonsVisibility()
    }

    fun setData(
        title: String,
        maxProgress: Int,
        selectPageUnit: (Int) -> Unit,
        closeClicked: () -> Unit
    ) {
        this.maxProgress = maxProgress

        binding.progressBarTitle.text = title
        binding.maxProgressTv.text = maxProgress.toString()
        // The arrow handlers change only the counter and the buttons. The displayed page number is
        // written here and in setProgress.
        binding.currentProgressTv.text = currentProgress.toString()

        binding.rightBtn.setOnClickListener {
            // The visibility guard stops a programmatic click from stepping past the last page.
            if (it.visibility == View.VISIBLE) {
                currentProgress++
                changeButtonsVisibility()
                // The callback gets the 0-based index of the new page: moving from page 2 to page
                // 3 passes 2.
                selectPageUnit.invoke(currentProgress - 1)
            }
        }

        binding.leftBtn.setOnClickListener {
            if (it.visibility == View.VISIBLE) {
                // The guard on the left arrow keeps currentProgress at 1 or above, since the arrow
                // is hidden on page 1.
                currentProgress--
                changeButtonsVisibility()
                selectPageUnit.invoke(currentProgress - 1)
            }
        }

        // Applies the new maxProgress to the arrows right away, before any click happens.
        changeButtonsVisibility()

        binding.closeBtn.setOnClickListener {
            closeClicked.invoke()
        }
    }

    fun setProgress(progress: Int) {
        // progress is 0-based, so setProgress(0) shows "1".
        currentProgress = progress + 1
        binding.currentProgressTv.text = currentProgress.toString()
        changeButtonsVisibility()
    }

    companion object {
        // The right arrow's click in setData, for callers outside.
        @JvmStatic
        fun onActionClick(view: ProgressActionBarView, selectPageUnit: (Int) -> Unit, v: View) {
            // The guard reads v, so the caller must pass the arrow view itself for the last-page
            // stop to hold.
            if (v.visibility == View.VISIBLE) {
                view.currentProgress++
                view.changeButtonsVisibility()
                selectPageUnit.invoke(view.currentProgress - 1)
            }
        }
    }
}
