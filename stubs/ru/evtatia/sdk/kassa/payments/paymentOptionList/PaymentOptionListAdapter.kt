// Stand-in for the payment SDK's option list adapter (the SDK is not rebuilt): one row per option;
// optionClickListener is the screen that handles the rows.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PaymentOptionListAdapter(@JvmField val optionClickListener: OptionClickListener, private val items: List<PaymentOptionListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The screen that handles the rows. */
    interface OptionClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.title
    }

    override fun getItemCount() = items.size
}
