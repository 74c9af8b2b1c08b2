/*
 * Shows countries with their phone codes in a RecyclerView, binding each row from a CountryItem
 * through data binding. Tapping a row passes its Country to the optional callback. A row shows the
 * flag icon when iconResId is nonzero, and the country's first letter otherwise.
 */
package ru.qualalio.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ru.qualalio.android.R
import ru.qualalio.android.databinding.ItemPhonecodeBinding
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.show
import ru.qualalio.android.network.model2.response.Country

/**
 * countries is read by position for the item count, the view type and binding. When
 * onCountryClicked is null, taps do nothing.
 */
class PhoneCodesAdapter(
    private val countries: List<CountryItem>,
    private val onCountryClicked: ((Country) -> Unit)? = null,
) : RecyclerView.Adapter<PhoneCodesAdapter.ViewHolder>() {

    companion object {
        const val FIRST_ITEM = 0
        const val OTHER_ITEM = 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(countries[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_phonecode, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = countries.size

    /**
     * isNewBlock true gives FIRST_ITEM (0) and false gives OTHER_ITEM (1); onCreateViewHolder
     * inflates item_phonecode for both.
     */
    override fun getItemViewType(position: Int): Int =
        if (!countries[position].isNewBlock) OTHER_ITEM else FIRST_ITEM

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind can return null, and then bind() leaves the row untouched.
         */
        private val binding: ItemPhonecodeBinding? = DataBindingUtil.bind(itemView)

        fun bind(item: CountryItem) {
            binding?.run {
                // The listener is set again on every bind, so a recycled row reports the item it
                // now shows, not the one it held before.
                root.setOnClickListener {
                    onCountryClicked?.invoke(item.country)
                }

                tvCountryName.text = item.country.country
                tvCountryCode.text = item.country.phoneCodeWithPlus
                vDivider.run { if (item.withDivider) show() else hide() }

                ivFlagIcon.run {
                    setImageResource(item.iconResId)
                    // A zero resource id means no flag, so the image is hidden and the
                    // first-letter view below is shown in its place.
                    if (item.iconResId != 0) show() else hide()
                }

                // The first letter stands in for a missing flag icon
                tvCountryFirstChar.run {
                    text = item.country.country?.first().toString()
                    if (item.iconResId == 0) show() else hide()
                }
            }
        }
    }
}
