/*
 * Shows one payer spinner per OCR service and writes the chosen payer back onto the service
 * objects. onCreateViewHolder inflates a row, and onBindViewHolder reads each shown service's
 * amount and current payer type. bind then labels the spinner and preselects the matching entry. A
 * user's selection goes through the listener into updatePayer, which sets counterPartPayer and
 * payerType on the service; for PRR the change spreads to every service in ocrServiceList with the
 * same parentGUID. The rows come from a filtered list whose elements are the same objects as in
 * ocrServiceList, so changes reach the caller's list.
 */
package ru.qualalio.android.adapter.calculator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import ru.qualalio.android.App
import ru.qualalio.android.R
import ru.qualalio.android.data.ServiceAssignment
import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.enumType.CounterpartyType
import ru.qualalio.android.network.model2.response.CounterPart
import ru.qualalio.android.network.model2.response.OCRService
import ru.qualalio.android.network.model2.response.ServiceAmount
import ru.qualalio.android.view.CustomSpinner

class CalculatorPayerServicesAdapter(
    private val sender: CounterPart,
    private val receiver: CounterPart,
    private val thirdPart: CounterPart?,
    val ocrServiceList: MutableList<OCRService>
) :
    RecyclerView.Adapter<CalculatorPayerServicesAdapter.PayerServiceViewHolder>() {

    // Services except those of the PRR assignment (other than PRR itself)
    private val serviceList by lazy {
        // Computed once on first use, so services added to or removed from ocrServiceList
        // afterwards are not reflected in the rows or in getItemCount.
        ServiceType.serviceTypeByAssignment(ServiceAssignment.PRR_ASSIGNMENT)
            .filterNot { it == ServiceType.PRR }.let { mutableService ->
                ocrServiceList.filter { it.serviceAmount?.service?.guid !in mutableService.map { service -> service.guid } }.toMutableList()
            }
    }

    private val payerTypes by lazy {
        // Order matters: spinner index i stands for the CounterpartyType with id i + 1, and bind
        // and its listener convert in both directions on that basis.
        arrayOf(R.string.sender, R.string.recipient, R.string.third_person).toList()
            .map { App.getContext().getString(it) }
    }

    inner class PayerServiceViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        var payerSpinner: CustomSpinner = itemView.findViewById(R.id.payerSpinner)!!

        /**
         * UNKNOWN is charged to the sender; THIRD_PART yields null when no third party was given.
         */
        private fun getCounterpart(payerType: CounterpartyType): CounterPart? {
            return when (payerType) {
                CounterpartyType.UNKNOWN, CounterpartyType.SENDER -> sender
                CounterpartyType.RECIPIENT -> receiver
                CounterpartyType.THIRD_PART -> thirdPart
            }
        }

        /**
         * position indexes the filtered serviceList, not ocrServiceList, so it must come from the
         * row that was bound.
         */
        fun updatePayer(position: Int, payerType: CounterpartyType) {
            val ocrService = serviceList[position]
            ocrService.apply {
                if (serviceAmount?.service?.guid != ServiceType.PRR.guid) {
                    this.counterPartPayer = getCounterpart(payerType)
                    this.payerType = payerType
                } else {
                    // PRR: apply the payer to all services sharing the same parent
                    this@CalculatorPayerServicesAdapter.ocrServiceList.filter { it.serviceAmount?.parentGUID == serviceAmount?.parentGUID }
                        .forEach {
                           // The filter runs over the full ocrServiceList, so it can also update
                           // entries that were filtered out of serviceList and have no row of
                           // their own.
                           it.apply {
                               this.counterPartPayer = getCounterpart(payerType)
                               this.payerType = payerType
                            }
                        }
                }
            }
        }

        fun bind(
            position: Int,
            serviceAmount: ServiceAmount,
            payerType: CounterpartyType
        ) {
            payerSpinner.setLabelText(serviceAmount.service.name)
            payerSpinner.createAdapter(
                payerTypes
            )

            val type = CounterpartyType.getById(payerType.id)

            // Converts the id back to a spinner index; for example, id 2 selects index 1.
            payerSpinner.setSelection(type.id.minus(1))

            payerSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    p1: View,
                    itemPosition: Int,
                    p3: Long
                ) {
                    // Index 0 becomes id 1; position is the row index captured when bind ran.
                    val payerType = CounterpartyType.getById(itemPosition.plus(1))

                    updatePayer(position, payerType)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            })

        }
    }


    override fun onBindViewHolder(holder: PayerServiceViewHolder, position: Int) {

        // Both !! assert that every shown service has an amount and a payer type set; a null in
        // either throws here.
        val service = serviceList[position].serviceAmount!!

        val payerType = serviceList[position].payerType!!

        holder.bind(position, service, payerType)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PayerServiceViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_calculator_payer_single, parent,
            false
        )
        return PayerServiceViewHolder(v)
    }

    override fun getItemCount(): Int {
        // Counts only the filtered services, matching the indexes used in onBindViewHolder and
        // updatePayer.
        return serviceList.size
    }
}
