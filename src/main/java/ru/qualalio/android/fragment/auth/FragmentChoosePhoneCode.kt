/*
 * Lets the user pick a country for a phone number. onViewCreated shows a progress view and loads
 * the countries once. The companion's fillCounties keeps the active ones that have a phone code,
 * sorts them by name and hands them to the adapter, whose rows mark where each initial letter
 * begins. A tap on a row passes its country to the host's first callback and then runs the back
 * callback, which the back icon also runs. onDestroyView drops pending loads together with the
 * binding.
 */
package ru.qualalio.android.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.databinding.FragmentPhoneCodeBinding
import ru.qualalio.android.databinding.ItemPhonecodeBinding
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.model2.request.ListParams
import ru.qualalio.android.network.model2.response.Country
import ru.qualalio.android.network.service.NetworkServiceV2_1

private const val FIREBASE_SCREEN_NAME = "choose_phone_code"

/**
 * List of countries with their phone codes, grouped by the first letter; the chosen country goes
 * to the callback given by the host.
 */
class FragmentChoosePhoneCode : BaseFragment() {

    private var _binding: FragmentPhoneCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the companion functions read _binding
     * instead, so a late answer finds null rather than throwing.
     */
    private val binding get() = _binding!!
    private val compositeDisposable = CompositeDisposable()
    /**
     * Until setCallback is called both are null, and then a row tap or the back icon does nothing.
     */
    private var onCountrySelected: ((Country) -> Unit)? = null
    private var onBack: (() -> Unit)? = null

    /**
     * The first callback gets the chosen country, the second one the back button.
     */
    fun setCallback(onCountrySelected: (Country) -> Unit, onBack: () -> Unit) {
        this.onCountrySelected = onCountrySelected
        this.onBack = onBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_code, container, false)
        binding.tvToolbarTitle.setText(R.string.choose_phone_code_title)
        binding.ivBack.setOnClickListener { onBackClick(this, it) }
        binding.rvCodes.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays visible until fillCounties or onLoadCountriesError hides it.
        binding.pwLoading.visibility = View.VISIBLE
        compositeDisposable.add(
            NetworkServiceV2_1.with(requireContext(), FIREBASE_SCREEN_NAME).api()
                .getCountriesWithPhoneCode(ListParams())
                .compose(RxUtils.ui())
                .subscribe({ fillCounties(this, it) }, { onLoadCountriesError(this, it) })
        )
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun getFireBaseScreenName() = FIREBASE_SCREEN_NAME

    /**
     * The country is delivered before onBack runs, so the host already has it when the back action
     * happens.
     */
    private fun selectCountry(country: Country) {
        onCountrySelected?.invoke(country)
        onBack?.invoke()
    }

    private inner class CountriesAdapter(private val countries: List<Country>) :
        RecyclerView.Adapter<CountriesAdapter.CountryHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_phonecode, parent, false)
        )

        override fun onBindViewHolder(holder: CountryHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount() = countries.size

        inner class CountryHolder(private val itemBinding: ItemPhonecodeBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * The first letter is shown once, on the first country of each letter.
             */
            fun bind(position: Int) {
                val country = countries[position]
                val firstChar = country.country?.firstOrNull()
                // getOrNull gives null past either end of the list. So when a name has a first
                // character, the first row always shows its letter and the last row always shows
                // its divider.
                val previousChar = countries.getOrNull(position - 1)?.country?.firstOrNull()
                itemBinding.tvCountryFirstChar.text = if (firstChar != previousChar) firstChar?.toString() else ""
                itemBinding.tvCountryName.text = country.country
                itemBinding.tvCountryCode.text = country.phoneCodeWithPlus
                // Example with Armenia, Austria, Belarus: Armenia shows A and no divider, Austria
                // no letter but a divider, and Belarus shows B and a divider.
                itemBinding.vDivider.visibility = if (countries.getOrNull(position + 1)?.country?.firstOrNull() != firstChar) View.VISIBLE else View.INVISIBLE
                itemBinding.root.setOnClickListener { selectCountry(country) }
            }
        }
    }

    companion object {

        @JvmStatic
        fun onBackClick(fragment: FragmentChoosePhoneCode, view: View) {
            fragment.onBack?.invoke()
        }

        @JvmStatic
        fun fillCounties(fragment: FragmentChoosePhoneCode, countries: List<Country>) {
            val binding = fragment._binding ?: return
            binding.pwLoading.visibility = View.GONE
            // sortedBy puts countries with a null name first and brings names with the same first
            // letter together, which the letter and divider logic in bind relies on.
            binding.rvCodes.adapter = fragment.CountriesAdapter(
                countries.filter { it.isActive && !it.phoneCode.isNullOrEmpty() }.sortedBy { it.country }
            )
        }

        @JvmStatic
        fun onLoadCountriesError(fragment: FragmentChoosePhoneCode, throwable: Throwable) {
            // The progress view is hidden only if the view still exists, but the toast shows
            // either way.
            fragment._binding?.pwLoading?.visibility = View.GONE
            fragment.showToast(throwable)
        }
    }
}
