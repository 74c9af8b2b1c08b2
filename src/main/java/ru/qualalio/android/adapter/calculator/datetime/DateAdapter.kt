/*
 * Feeds a RecyclerView with one cell per calendar day, covering every day from the earliest to the
 * latest date given to setDateIntakeList or setDateTimeList. Both setters sort their input and
 * first fill the whole range with disabled filler days. They then overwrite the days actually
 * supplied with enabled entries, keyed by UTC day number, so gaps appear as grey cells that can't
 * be clicked. Binding styles each cell as selected, filler or normal. A tap updates selectedDay
 * and prevSelectedPosition, which the adapter and its holders share, redraws the former selection
 * and passes the date to the ClickListener.
 */
package ru.qualalio.android.adapter.calculator.datetime

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.SortedMap
import java.util.TreeMap
import org.joda.time.DateTime
import org.joda.time.Days
import ru.qualalio.android.R
import ru.qualalio.android.databinding.ItemCalendarDayBinding
import ru.qualalio.android.helper.DateHelper
import ru.qualalio.android.helper.PriceHelper
import ru.qualalio.android.network.model2.response.DateIntake
import ru.qualalio.android.network.model2.response.Money

class DateAdapter(
        private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<DateAdapter.DayVH>() {

    interface ClickListener {
        fun onDateClick(dateTime: DateTime?)
    }

    /**
     * isWeekend is true for filler days created only to close gaps in the range, and false for
     * days present in the input. bind disables the filler days.
     */
    data class DateInfo(
            val dateTime: DateTime,
            val isWeekend: Boolean,
            val money    : Money? = null
    )
    private var clickListener: ClickListener? = null

    private var hasPriceInfo = false

    private var selectedDay            : DateTime? = null
    /**
     * Holds the adapter position last bound or tapped as selected, and stays -1 until that
     * happens. The click handler uses it to redraw the old selection.
     */
    private var prevSelectedPosition   = -1

    private val dateInfoList = ArrayList<DateInfo>()

    private val colorBlue     : Int
    private val colorWhite    : Int
    private val colorGray     : Int
    private val drawableBackground: Drawable?

    private val paddingSmall : Int
    private val paddingMedium: Int

    /**
     * Resolves colors, the selection background and paddings once, so that binding does no
     * resource lookups per cell.
     */
    init {
        val context = layoutInflater.context
        colorBlue  = ContextCompat.getColor(context, R.color.primaryDark)
        colorWhite = ContextCompat.getColor(context, R.color.white)
        colorGray  = ContextCompat.getColor(context, R.color.gray)

        drawableBackground = ContextCompat.getDrawable(context, R.drawable.bg_date)

        val resources = context.resources
        paddingSmall    = resources.getDimensionPixelSize(R.dimen.padding_small)
        paddingMedium   = resources.getDimensionPixelSize(R.dimen.padding_medium)
    }

    /**
     * Requires a non-empty list, because first() and last() throw on an empty one. Sorting first
     * makes first() and last() the range bounds.
     */
    private fun createDataInfoListFromDateIntakeList(dateIntakeList: ArrayList<DateIntake>): Collection<DateInfo> {
        // Данные для слотов с доступными датами
        if (dateIntakeList.size > 1) {
            dateIntakeList.sortBy { it.date }
        }
        val allDateSortedDays = createDateInfoSortedMapWithAllDays(
                dateIntakeList.first().date,
                dateIntakeList.last().date
        )

        // Two intakes on the same UTC day share a key, so the later one in date order wins.
        val availableSortedDays = hashMapOf<Long, DateInfo>()
        dateIntakeList.forEach {
            val countDateTime = getCountDayFromUnix(it.date)
            val finalSlot = DateInfo(it.date, false, it.money)
            availableSortedDays[countDateTime] = finalSlot
        }
        // putAll replaces the filler entry for each supplied day, and the TreeMap keeps ascending
        // day order, so the returned values come out chronologically.
        allDateSortedDays.putAll(availableSortedDays)

        return allDateSortedDays.values
    }

    /**
     * Works the same way as the intake variant, but without money. The list must also be non-empty
     * here.
     */
    private fun createDataInfoListFromDateTimeList(dateTimeList: ArrayList<DateTime>): Collection<DateInfo> {
        // Данные для всех слотов
        dateTimeList.sort()
        val allDateSortedDays = createDateInfoSortedMapWithAllDays(
                dateTimeList.first(),
                dateTimeList.last()
        )

        val availableSortedDays = hashMapOf<Long, DateInfo>()
        dateTimeList.forEach {
            val countDateTime = getCountDayFromUnix(it)
            val finalSlot = DateInfo(it, false)
            availableSortedDays[countDateTime] = finalSlot
        }
        allDateSortedDays.putAll(availableSortedDays)

        return allDateSortedDays.values
    }

    private fun createDateInfoSortedMapWithAllDays(
            startAvailableDate  : DateTime,
            endAvailableDate    : DateTime,
    ) : SortedMap<Long, DateInfo> {
        val todayStartOfDay = startAvailableDate
        // The result is not assigned, so the start date itself stays unchanged
        todayStartOfDay.minusMillis(todayStartOfDay.millisOfDay)

        // Counts only whole days. For example, a range from 10:00 on Jan 1 to 09:00 on Jan 3 gives
        // 1, so the loop makes fillers for Jan 1 and Jan 2 only. The Jan 3 entry is still added
        // later by putAll from the supplied dates.
        val daysOfApi : Int = Days.daysBetween(
                startAvailableDate, endAvailableDate
        ).days

        // Слоты всех дней между первой и последней датой
        val sortedDays = TreeMap<Long, DateInfo>()
        // Generate day slots from the first to the last available date
        for (index in 0 .. daysOfApi) {
            val dayToConsider = startAvailableDate.plusDays(index)

            val countDateTime = getCountDayFromUnix(dayToConsider)
            val finalSlot = DateInfo(dayToConsider, true)
            sortedDays[countDateTime] = finalSlot
        }
        return sortedDays
    }

    fun setDateIntakeList(dateIntakeList: ArrayList<DateIntake>) {
        // Prices are shown for every cell if any intake is preferential, and hidden for all cells
        // otherwise.
        hasPriceInfo = dateIntakeList.any { it.isPreferential }
        dateInfoList.clear()
        dateInfoList.addAll(createDataInfoListFromDateIntakeList(dateIntakeList))
        notifyDataSetChanged()
    }

    fun setDateTimeList(dateTimeList: ArrayList<DateTime>) {
        hasPriceInfo = false
        dateInfoList.clear()
        dateInfoList.addAll(createDataInfoListFromDateTimeList(dateTimeList))
        notifyDataSetChanged()
    }

    fun setSelectedDate(selectedDay: DateTime?) {
        this.selectedDay = selectedDay
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayVH {
        val binding = DataBindingUtil.inflate<ItemCalendarDayBinding>(
                layoutInflater,
                R.layout.item_calendar_day,
                parent,
                false
        )
        return DayVH(binding)
    }

    override fun getItemCount() = dateInfoList.size

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun onBindViewHolder(holder: DayVH, position: Int) {
        val dateInfo = dateInfoList[position]

        // Compares only the day-of-year numbers of the two dates. When no day is selected, the
        // right side is null, so the comparison is false.
        val isSelected = dateInfo.dateTime.dayOfYear == selectedDay?.dayOfYear
        val isWeekend  = dateInfo.isWeekend

        holder.bind(position, dateInfo.dateTime, dateInfo.money, isWeekend, isSelected)
    }

    /**
     * Integer division by 86,400,000 ms turns epoch millis into a UTC day count. For example,
     * 129,600,000 ms (1.5 days) maps to day 1, so all times within one UTC day share a key.
     */
    private fun getCountDayFromUnix(dateTime: DateTime): Long {
        val unixTimestamp = dateTime.millis
        return unixTimestamp.div(86400000L)
    }

    private fun unselectPreviouslySelectedItem() {
        notifyItemChanged(prevSelectedPosition)
    }

    inner class DayVH(private val binding: ItemCalendarDayBinding) : RecyclerView.ViewHolder(binding.root) {

        private fun setViewSelected() = with(binding) {
            itemCalendarDayDayWithPriceContainer.background = drawableBackground

            itemCalendarDayMonthDay.setTextColor(colorWhite)
            itemCalendarDayPrice.setTextColor(colorWhite)
        }

        private fun setViewUnselected() = with(binding) {
            itemCalendarDayDayWithPriceContainer.setBackgroundColor(colorWhite)

            itemCalendarDayMonthDay.setTextColor(colorBlue)
            itemCalendarDayPrice.setTextColor(colorGray)
        }

        private fun setViewWeekend() = with(binding) {
            itemCalendarDayMonthDay.setTextColor(colorGray)
            itemCalendarDayDayWithPriceContainer.setBackgroundColor(colorWhite)

            itemCalendarDayPrice.setTextColor(colorWhite)
        }

        /**
         * Gives the first cell extra left padding and the last cell extra right padding; every
         * other edge gets paddingSmall.
         */
        private fun setupItemPadding(binding: ItemCalendarDayBinding, position: Int, finalPosition: Int) {
            binding.root.apply {
                val paddingLeft = if (position == 0) paddingMedium else paddingSmall
                val paddingRight = if (position == finalPosition - 1) paddingMedium else paddingSmall
                setPadding(paddingLeft, paddingSmall, paddingRight, paddingSmall)
            }
        }

        fun bind(position: Int, localDate: DateTime, money: Money?, isWeekend: Boolean, isSelected: Boolean) = with(binding) {

            // Filler days can't be tapped, so only supplied dates can become selected.
            root.isEnabled = !isWeekend
            root.isClickable = !isWeekend

            // The selected style is checked first, so it takes precedence over the filler style.
            when {
                isSelected -> setViewSelected()
                isWeekend  -> setViewWeekend()
                else       -> setViewUnselected()
            }

            // Records the selected position during binding, so that a later tap knows which cell
            // to redraw.
            if (isSelected) prevSelectedPosition = position

            itemCalendarDayMonthDay.text = localDate.dayOfMonth.toString()

            val dayOfWeekName = DateHelper.getDayOfWeekName(localDate)
            weekDay.text = dayOfWeekName

            // The handler first asks for the old cell to be redrawn; by then selectedDay has
            // changed, so that rebind styles it as unselected. It then styles this cell directly
            // instead of notifying it.
            root.setOnClickListener {
                unselectPreviouslySelectedItem()

                selectedDay = localDate

                prevSelectedPosition = position
                this@DayVH.setViewSelected()

                clickListener?.onDateClick(selectedDay)
            }

            // A null price or one of 0.0 or less gives an empty label, so the text view keeps its
            // size without showing a value.
            itemCalendarDayPrice.text = money
                ?.takeIf { it.price > 0.0 }
                ?.let { PriceHelper.getPriceWithCurrencySymbol(layoutInflater.context, it) }
                .orEmpty()
            itemCalendarDayPrice.isVisible = hasPriceInfo

            // itemCount is read at bind time, so only the last adapter position gets the wider
            // right padding. For example, with 5 items, position 4 gets paddingMedium on the
            // right.
            setupItemPadding(this, position, itemCount)
        }
    }
}
