// Stand-in for the payment SDK's option list adapter (renamed j2_2; the SDK is not rebuilt): one
// row per option; a is the screen that handles the rows.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class j2_2(@JvmField val a: a_2, private val items: List<u_2>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The screen that handles the rows. */
    interface a_2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.b
    }

    override fun getItemCount() = items.size
}
