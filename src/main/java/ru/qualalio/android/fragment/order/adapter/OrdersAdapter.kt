/*
 * Feeds a RecyclerView with order rows and an optional trailing loading row. All entries live in
 * one mutable list of DisplayableItem. Callers append pages with setOrders and use addLoadingItem
 * and removeLoadingItem around page loads. getItemViewType maps each entry to a row type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only order rows,
 * through OrderViewHolder, whose clicks go back to the two constructor callbacks. Private View
 * extensions at the end find the item_order views by id.
 */
package ru.qualalio.android.fragment.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView


import ru.qualalio.android.R
import ru.qualalio.android.extensions.isNotNullOrBlank
import ru.qualalio.android.extensions.setTextOrHide
import ru.qualalio.android.helper.DateHelper
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoa

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots

class OrdersAdapter(
        val onItemClick: (CargoDeliveryBySmsPoa) -> Unit,
        val onItemMenuClick: (CargoDeliveryBySmsPoa) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 2
        private const val VIEW_TYPE_LOADING = 3
    }

    /**
     * Formats phone numbers with the library's predefined Russian phone slots and is shared by
     * every order row.
     */
    private val mask = MaskImpl(PredefinedSlots.RUS_PHONE_NUMBER, true)

    /**
     * Holds OrderItem entries plus at most one LoadingItem, which addLoadingItem puts at the end.
     */
    private val orders = mutableListOf<DisplayableItem>()

    /**
     * Appends rather than replaces, and drops the spinner first so it never sits between pages: 10
     * orders plus a loading row, then 5 new orders, gives 15 order rows; call clear first to
     * replace the list.
     */
    fun setOrders(newOrders: List<OrderItem>) {
        removeLoadingItem()
        orders.addAll(newOrders)
        notifyDataSetChanged()
    }

    /**
     * The singleton is added only when absent, so repeated calls while a page loads leave a single
     * spinner at the last index.
     */
    fun addLoadingItem() {
        LoadingItem.takeIf { !orders.contains(it) }
                ?.let {
                    orders.add(it)
                    notifyItemInserted(orders.lastIndex)
                }
    }

    fun removeLoadingItem() {
        // indexOf returns -1 when there is no spinner, which makes the call a no-op; otherwise the
        // exact position is reported so only that row animates out.
        orders.indexOf(LoadingItem).takeIf { it != -1 }
                ?.let {
                    orders.removeAt(it)
                    notifyItemRemoved(it)
                }
    }

    fun removeItem(poaUid: String) {
        // Only order entries are matched, the first one with this uid is removed, and an unknown
        // uid changes nothing.
        orders.indexOfFirst {
            it is OrderItem && it.cargoDeliveryBySmsPoa.uid == poaUid
        }.takeIf { it != -1 }
                ?.let {
                    orders.removeAt(it)
                    notifyItemRemoved(it)
                }
    }

    fun clear() {
        orders.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = orders.size

    override fun getItemViewType(position: Int): Int =
            when (orders[position]) {
                is OrderItem -> VIEW_TYPE_ITEM
                is LoadingItem -> VIEW_TYPE_LOADING
                else -> VIEW_TYPE_ITEM
            }


    /**
     * viewType comes from getItemViewType, so only the two known types are expected; any other
     * value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM ->
                OrderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false))
            VIEW_TYPE_LOADING -> {
                LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false))
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    /**
     * Loading rows carry no data, so only order rows are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> (holder as OrderViewHolder).bind(orders[position] as OrderItem)
        }
    }

    interface DisplayableItem

    /**
     * Listeners are set again on every bind, so a recycled view reports the order it currently
     * shows.
     */
    inner class OrderViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {

        fun bind(orderItem: OrderItem) {

            containerView.rlItemOrderContainer.setOnClickListener { onItemClick(orderItem.cargoDeliveryBySmsPoa) }

            containerView.ivItemOrderMenu
                    .setOnClickListener { onItemMenuClick(orderItem.cargoDeliveryBySmsPoa) }

            containerView.tvItemOrderRepresentative.setTextOrHide(orderItem.cargoDeliveryBySmsPoa.trustedFio)

            val number = orderItem.cargoDeliveryBySmsPoa.poa?.number
            // A missing poa or expiry date shows "-" in the date slot.
            val date = orderItem.cargoDeliveryBySmsPoa.poa?.expiredDate?.let { DateHelper.getStrDate(it) } ?: "-"
            val numberAndDate = containerView.context.getString(R.string.number_and_expired_template, number, date)

            // Visibility is keyed on the raw number, because the formatted text always has a date
            // filled in, at least "-".
            containerView.tvItemOrderNumber.setTextOrHide(numberAndDate) { number.isNotNullOrBlank() }

            val phone = orderItem.cargoDeliveryBySmsPoa.phone
            // The single mask instance is reused across rows, so it is cleared before each
            // insertFront.
            containerView.tvItemOrderPhoneNumber.setTextOrHide(mask.run {
                clear()
                insertFront(phone)
                toString()
            }) { phone.isNotNullOrBlank() }

            containerView.tvItemOrderCounterPart.setTextOrHide(orderItem.counterPartDataForView?.name)

            // Hidden when poaStatus is null, since null == false is false; shown only when
            // isCancel() returns false.
            containerView.ivItemOrderMenu.isVisible = orderItem.cargoDeliveryBySmsPoa.poaStatus?.isCancel() == false
        }
    }

    /**
     * Spinner row with nothing to bind.
     */
    inner class LoadingViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView)
}

// Views of item_order, looked up by id.
private val android.view.View.rlItemOrderContainer get() = findViewById<android.widget.RelativeLayout>(R.id.rlItemOrderContainer)!!
/**
 * Each access repeats findViewById, and !! throws if the inflated layout lacks the id.
 */
private val android.view.View.ivItemOrderMenu get() = findViewById<android.widget.ImageView>(R.id.ivItemOrderMenu)!!
private val android.view.View.tvItemOrderRepresentative get() = findViewById<android.widget.TextView>(R.id.tvItemOrderRepresentative)!!
private val android.view.View.tvItemOrderNumber get() = findViewById<android.widget.TextView>(R.id.tvItemOrderNumber)!!
private val android.view.View.tvItemOrderPhoneNumber get() = findViewById<android.widget.TextView>(R.id.tvItemOrderPhoneNumber)!!
private val android.view.View.tvItemOrderCounterPart get() = findViewById<android.widget.TextView>(R.id.tvItemOrderCounterPart)!!
