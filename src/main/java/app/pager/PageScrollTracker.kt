/*
 * Turns RecyclerView scroll events into pager callbacks for a list laid out by a
 * LinearLayoutManager whose items sit centred in the parent. A scroll listener registered at
 * construction looks for the child covering the centred slot. It converts that child's
 * displacement into a fraction, and reports page-scrolled and page-selected events to the most
 * recently set PageChangeListener. Item size is measured lazily from a child with a non-zero
 * measured size and cached in itemSize, which the horizontal and vertical paths share.
 */
package app.pager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageScrollTracker(private val recyclerView: RecyclerView) : PagerController {

    /**
     * Null until setListener is called, so scroll events before that are dropped.
     */
    private var listener: PageChangeListener? = null

    /**
     * The cast fails at construction unless a LinearLayoutManager is already attached to the
     * RecyclerView.
     */
    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    /**
     * Zero means not yet measured; once set it is reused until cacheItemSize overwrites it.
     */
    private var itemSize = 0

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Raw RecyclerView scroll states are forwarded unchanged.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                listener?.onScrollStateChanged(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With no items there is no page to report.
                if (count == 0) return
                var current: View? = null
                var minPos = Int.MAX_VALUE
                for (i in 0 until this@PageScrollTracker.recyclerView.childCount) {
                    val view = layoutManager.getChildAt(i) ?: return
                    val pos: Float
                    if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                        pos = view.x
                        val delta = pos + view.measuredWidth
                        // The centre offset is where a centred item's leading edge sits, so a
                        // child is a candidate only if its trailing edge still reaches that point;
                        // minPos then holds the candidate's leading edge for comparison with later
                        // children.
                        if (delta < minPos && delta >= getCenterOffset()) {
                            current = view
                            minPos = pos.toInt()
                        }
                    } else {
                        pos = view.y
                        val delta = pos + view.measuredHeight
                        if (delta < minPos) {
                            val parentHeight = this@PageScrollTracker.recyclerView.measuredHeight
                            cacheItemSize()
                            // Vertical counterpart of getCenterOffset: the top edge of an item of
                            // itemSize centred in the parent height.
                            val center = (parentHeight - itemSize) / 2
                            cacheItemSize()
                            if (delta >= center) {
                                current = view
                                minPos = pos.toInt()
                            }
                        }
                    }
                }
                if (current == null) return

                val holder = this@PageScrollTracker.recyclerView.getChildViewHolder(current)
                var newPosition = holder?.absoluteAdapterPosition ?: RecyclerView.NO_POSITION
                val offset: Float
                if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                    // Example: parent width 1000 and itemSize 800 give a centre offset of 100, so
                    // a child at x = -300 that is 800 wide yields (100 + 300) / 800 = 0.5.
                    offset = (getCenterOffset() - current.x) / current.measuredWidth
                } else {
                    val parentHeight = this@PageScrollTracker.recyclerView.measuredHeight
                    cacheItemSize()
                    val center = (parentHeight - itemSize) / 2
                    cacheItemSize()
                    offset = (center - current.y) / current.measuredHeight
                }
                // A fraction outside 0..1 means the chosen child does not cover the centred slot,
                // so nothing is reported.
                if (!(offset >= 0 && offset <= 1)) return
                if (newPosition < this@PageScrollTracker.count) {
                    listener?.onPageScrolled(newPosition, offset)
                    // Past the halfway mark the following page counts as selected, so a fraction
                    // of 0.6 on position 3 scrolls from page 3 and selects page 4.
                    if (offset >= 0.5) {
                        newPosition++
                    }
                    listener?.onPageSelected(newPosition)
                }
            }
        })
    }

    /**
     * Takes the height of the first child whose measured height is non-zero, replacing any earlier
     * value; if every child measures zero, itemSize is left as it was.
     */
    fun cacheItemSize() {
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val view = recyclerView.getChildAt(i)
            if (view.measuredHeight != 0) {
                itemSize = view.measuredHeight
                return
            }
        }
    }

    /**
     * Returns the left edge of an item of itemSize centred in the parent width, measuring the
     * first non-zero-width child only while itemSize is still zero.
     */
    fun getCenterOffset(): Int {
        val width = recyclerView.measuredWidth
        if (itemSize == 0) {
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                val view = recyclerView.getChildAt(i)
                if (view.measuredWidth != 0) {
                    itemSize = view.measuredWidth
                    return (width - itemSize) / 2
                }
            }
        }
        return (width - itemSize) / 2
    }

    override fun setListener(listener: PageChangeListener) {
        this.listener = listener
    }

    override fun selectPage(index: Int) {
        // Jumps straight to the item without a smooth scroll.
        recyclerView.scrollToPosition(index)
    }

    override fun getCount(): Int {
            // The page count is the item count known to the layout manager.
            return layoutManager.itemCount
        }
}
