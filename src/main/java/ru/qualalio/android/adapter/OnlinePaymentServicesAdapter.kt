/*
 * Presents a list of payment services as selectable rows and tracks which of them the user chooses
 * to pay online. Each service is wrapped once in an ItemData whose mutable status drives its row:
 * CHECKED rows count toward sumForPaid and selectedServiceList, UNCHECKED rows show an empty
 * checkbox, and INFO rows hide the checkbox and show an info icon explaining why. User actions
 * change these statuses in place, redraw rows and call ClickListener.onSumForPaidChanged so the
 * host can reread the sum. A partially paid service, or any service once the cargo is delivered,
 * must be confirmed in a dialog and is then paid alone.
 */
package ru.qualalio.android.adapter

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import ru.qualalio.android.R
import ru.qualalio.android.databinding.ViewPaymentServiceBinding
import ru.qualalio.android.dialog.DialogPartiallyPayedService
import ru.qualalio.android.helper.PriceHelper
import ru.qualalio.android.network.model2.response.PaymentService

class OnlinePaymentServicesAdapter(
        paymentServiceList: List<PaymentService>,
        private val isCargoDelivered: Boolean,
        private val clickListener: ClickListener
) : RecyclerView.Adapter<OnlinePaymentServicesAdapter.ViewHolder>() {

    // Services that cannot be paid start as INFO; payable ones are preselected unless they need confirmation
    private val itemDataList: List<ItemData> by lazy {
        paymentServiceList.map {
            // A person payer with blank initials is INFO even if the service is available to pay.
            // Example: an available person-payer service with initials, not partially paid,
            // becomes CHECKED while isCargoDelivered is false, and UNCHECKED when it is true, as
            // does any available organization-payer service.
            val status = if (!it.isOrganizationPayer() && it.payerInitials.isNullOrBlank()) {
                ItemStatus.INFO
            } else {
                when {
                    !it.availableToPay -> ItemStatus.INFO
                    !it.isOrganizationPayer() && !it.partiallyPayed && !isCargoDelivered -> ItemStatus.CHECKED
                    else -> ItemStatus.UNCHECKED
                }
            }
            ItemData(it, status)
        }
    }

    /**
     * Builds a new ArrayList on each read, so a list already handed out does not follow later
     * status changes.
     */
    val selectedServiceList: ArrayList<PaymentService>
        get() = itemDataList.filter { it.status == ItemStatus.CHECKED }.mapTo(ArrayList()) { it.paymentService }

    /**
     * Recomputed on each read; a CHECKED service with a null amount adds 0.0, so CHECKED rows of
     * 100.0 and of null amount sum to 100.0.
     */
    val sumForPaid: Double
        get() = itemDataList.filter { it.status == ItemStatus.CHECKED }.sumByDouble { it.paymentService.amount?.amount ?: 0.0 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val paymentServiceBinding = DataBindingUtil.inflate<ViewPaymentServiceBinding>(
                LayoutInflater.from(parent.context),
                R.layout.view_payment_service,
                parent,
                false
        )
        // Only the root view is passed on; ViewHolder fetches the binding again with
        // DataBindingUtil.bind, which returns the binding already attached to this root.
        return ViewHolder(paymentServiceBinding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemDataList[position])
    }

    override fun getItemCount(): Int {
        return itemDataList.size
    }

    /**
     * Called after a user action changes which rows are CHECKED, so the host can reread sumForPaid
     * and selectedServiceList.
     */
    interface ClickListener {
        fun onSumForPaidChanged()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable because DataBindingUtil.bind can return null, in which case bind leaves the row
         * untouched.
         */
        private val binding: ViewPaymentServiceBinding? = DataBindingUtil.bind(itemView)

        fun bind(itemData: ItemData) {
            binding?.run {
                val paymentService = itemData.paymentService
                viewPaymentServiceTitle.text = paymentService.serviceName

                viewPaymentServicePrice.text = PriceHelper.getPriceWithCurrencySymbolSpaced(viewPaymentServicePrice.context, paymentService.amount)

                // Green marks a service currently counted in the sum; every other status shows
                // dark gray.
                viewPaymentServicePrice.setTextColor(ContextCompat.getColor(viewPaymentServicePrice.context, getPriceColor(itemData)))

                initCheckBox(binding, itemData)

                initInfoIcon(binding, itemData)
                initWarningIcon(binding, itemData)
            }
        }

        private fun getPriceColor(itemData: ItemData): Int {
            return if (itemData.status == ItemStatus.CHECKED) R.color.green else R.color.dark_gray
        }

        private fun initCheckBox(binding: ViewPaymentServiceBinding, data: ItemData) {
            binding.viewPaymentServiceCheckbox.apply {
                if (data.status != ItemStatus.INFO) {
                    visibility = View.VISIBLE
                    // Setting isChecked here can fire a listener left from an earlier bind of this
                    // recycled view; the isPressed check in onCheckedChangeListener ignores that
                    // call.
                    isChecked = data.status == ItemStatus.CHECKED

                    setOnCheckedChangeListener(onCheckedChangeListener(data, context))
                } else {
                    visibility = View.GONE
                }
            }
        }

        private fun initInfoIcon(binding: ViewPaymentServiceBinding, data: ItemData) {
            binding.viewPaymentServiceInfoIcon.apply {
                if (data.status == ItemStatus.INFO) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // The branches are tried in order, so blank initials take precedence over
                        // an unavailable service.
                        val reason = when {
                            data.paymentService.payerInitials.isNullOrBlank() -> {
                                context.getString(R.string.cannot_pay_service_initials_empty)
                            }
                            !data.paymentService.availableToPay -> {
                                // The reason is parsed as HTML so it can carry links, which
                                // showPayAttentionDialog makes clickable.
                                HtmlCompat.fromHtml(context.getString(R.string.cannot_pay_reason_dialog_message, data.paymentService.reason), 0)
                            }
                            else -> {
                                // Reached when a row was made INFO because another service was
                                // confirmed to be paid alone; that confirmed row is the first
                                // CHECKED one.
                                val serviceName = itemDataList.first { it.status == ItemStatus.CHECKED }.paymentService.serviceName
                                context.getString(R.string.cannot_pay_selected_another_service_dialog_message, serviceName)
                            }
                        }
                        showPayAttentionDialog(this, reason)
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }

        private fun initWarningIcon(binding: ViewPaymentServiceBinding, data: ItemData) {
            binding.viewPaymentServiceWarningIcon.apply {
                visibility = if (data.paymentService.isOrganizationPayer()) View.VISIBLE else View.GONE

                // The listener is attached even when the icon is GONE, so in practice it is only
                // clicked on organization-payer rows.
                setOnClickListener {
                    val message = it.context.getString(R.string.selected_service_for_organization_pay_message)
                    showPayAttentionDialog(this, message)
                }
            }
        }

        private fun onCheckedChangeListener(data: ItemData, context: Context) = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            // Only react to user interaction, not to programmatic changes while binding
            if (buttonView.isPressed) {
                // These services need confirmation, so checking opens a dialog instead of changing
                // the status directly.
                if (isCargoDelivered || data.paymentService.partiallyPayed) {
                    if (isChecked) {
                        showPartiallyPayedServiceDialog(context, data)
                    } else {
                        unCheckPartiallyService(data)
                    }
                } else {
                    // Status changes before the callback so the host reads the updated sumForPaid.
                    data.status = if (isChecked) ItemStatus.CHECKED else ItemStatus.UNCHECKED
                    notifyItemChanged(adapterPosition)

                    clickListener.onSumForPaidChanged()
                }
            }
        }

        private fun unCheckPartiallyService(data: ItemData) {
            data.status = ItemStatus.UNCHECKED
            // Turns back to UNCHECKED only INFO rows that are payable, leaving out a
            // person-payer row with blank initials, which the initial mapping had made
            // INFO.
            itemDataList.asSequence()
                    .filter { it.paymentService.availableToPay && it.status == ItemStatus.INFO }
                    .filter { it.paymentService.isOrganizationPayer() || !it.paymentService.payerInitials.isNullOrBlank() }
                    .forEach {
                        it.status = ItemStatus.UNCHECKED
                    }

            // Rows that are INFO because their service is unavailable stay INFO, and rows that
            // started as CHECKED come back only as UNCHECKED.
            clickListener.onSumForPaidChanged()
            // The whole list is redrawn because many rows may have changed status.
            notifyDataSetChanged()
        }

        private fun showPartiallyPayedServiceDialog(context: Context, data: ItemData) {
            // The callback runs after the user answers, so adapterPosition is read at that time
            // rather than when the box was ticked.
            DialogPartiallyPayedService.show(context) { confirmed ->
                if (confirmed) {
                    data.status = ItemStatus.CHECKED

                    // A confirmed service must be paid alone, so all others become informational
                    itemDataList.asSequence()
                            .filter { it.paymentService != data.paymentService }
                            .forEach { it.status = ItemStatus.INFO }

                    clickListener.onSumForPaidChanged()
                    notifyDataSetChanged()
                } else {
                    data.status = ItemStatus.UNCHECKED
                    // The user had already ticked the box, so this redraw sets it back to
                    // unchecked.
                    notifyItemChanged(adapterPosition)
                }
            }
        }

        fun showPayAttentionDialog(view: View, message: CharSequence) {
            // The message TextView exists only after show(), so LinkMovementMethod is set on the
            // shown dialog to make links in an HTML message clickable.
            AlertDialog.Builder(view.context, R.style.ColorAccentAlertDialogTheme)
                    .setTitle(R.string.pay_attention_uppercase)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .show().findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    /**
     * status is a var changed in place by the holder's listeners, while itemDataList itself is
     * built once in a fixed order, so adapter positions match its indices.
     */
    data class ItemData(
            val paymentService: PaymentService,
            var status: ItemStatus
    )

    enum class ItemStatus { CHECKED, UNCHECKED, INFO }
}
