/*
 * Shows one cargo's order (OCR) as a page in the signing pager: route, name, packing, size,
 * services, receiver, a collapsible per-service price list and a rouble total. The OCR comes from
 * saved state or arguments when present; otherwise it is fetched by cargo index and cached before
 * binding. Buttons delegate to a SignOrderInterface taken from the host activity or parent
 * fragment. The owner can call updateViewsWithCountCargos after removals to refresh
 * count-dependent text, and a load failure asks the owner to remove this cargo.
 */
package ru.qualalio.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import java.util.Locale
import androidx.core.os.bundleOf
import ru.qualalio.android.CrashHelper
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.models.CounterAgentType
import ru.qualalio.android.data.models.CounterPartDataForView
import ru.qualalio.android.databinding.FragmentSignBatchOrderBinding
import ru.qualalio.android.databinding.ViewDotsBetweenTextBinding
import ru.qualalio.android.extensions.isNotNullOrBlank
import ru.qualalio.android.extensions.setTextOrHide
import ru.qualalio.android.helper.CurrencyHelper
import ru.qualalio.android.helper.MoneyHelper
import ru.qualalio.android.helper.PriceHelper
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.model2.request.OCRGetRequest
import ru.qualalio.android.network.model2.response.Cargo
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.model2.response.ServiceAmount
import ru.qualalio.android.network.service.NetworkServiceV2_1
import io.reactivex.disposables.Disposable

private const val FIREBASE_SCREEN_NAME = "sign_order_in_pager"
private const val OCR = "OCR"
private const val CARGO_INDEX = "CARGO_INDEX"


class SignOrderFragment : BaseFragment() {

    /**
     * The OCR request, disposed in onDestroyView so a late reply does not bind to a destroyed
     * view.
     */
    private var disposable: Disposable? = null
    private lateinit var binding: FragmentSignBatchOrderBinding
    private lateinit var signOrderInterface: SignOrderInterface
    private lateinit var cargoIndex: String

    private var ocr: OCR? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first, then the parent fragment. If neither implements the
        // interface, IllegalArgumentException is thrown.
        signOrderInterface = context as? SignOrderInterface ?: parentFragment as? SignOrderInterface
                ?: throw IllegalArgumentException("SignOrderInterface must be initialized")
        // Parsing in onAttach makes cargoIndex and ocr ready before onCreateView calls loadOcr.
        parseBundle()
    }

    private fun parseBundle() {
        cargoIndex = arguments?.getString(ARG_CARGO_INDEX)
                ?: throw IllegalArgumentException("cargoIndex cannot be null")
        // May be null, in which case loadOcr fetches the order from the network.
        ocr = arguments?.getParcelable(ARG_OCR)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignBatchOrderBinding.inflate(inflater, container, false)

        // A saved OCR replaces the one from the arguments only when it is non-null, so recreation
        // reuses loaded data instead of requesting it again.
        if (savedInstanceState != null) {
            val savedOcr: OCR? = savedInstanceState.getParcelable(ARG_OCR)
            if (savedOcr != null) ocr = savedOcr
        }

        loadOcr(::bindView)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    // Uses the already known OCR if present, otherwise requests it by the cargo index
    private fun loadOcr(callback: (OCR) -> Unit) {
        // When ocr is set, run invokes the callback synchronously and returns Unit, so the elvis
        // branch is skipped. Otherwise the request shows progress on subscribe, hides it on
        // finish, caches the OCR in onOcrLoaded and stores the subscription.
        ocr?.run(callback) ?: NetworkServiceV2_1.with(requireContext()).api()
                .getOCRByCargoIndex(OCRGetRequest(cargoIndex))
                .compose(RxUtils.ui())
                .doOnSubscribe { showProgress(it) }
                .doFinally { hideProgress() }
                .map { it.ocr }
                .subscribe({ onOcrLoaded(callback, it) }, { onLoadError(it) })
                .let { disposable = it }
    }

    private fun bindView(ocr: OCR) = with(binding) {
        cargoIndexTv.text = ocr.cargo.cargoIndex
        directionTv.setTextOrHide(getDirectionText(ocr.cargo))
        cargoName.text = ocr.cargo.name
        // When no packing condition is given, the text is set to null.
        cargoCondition.text = ocr.cargo.packingCondition?.let { packing ->
            getString(R.string.packing_condition, packing)
        }
        cargoParams.text = getCargoParamsText(ocr)
        cargoServices.text = getServicesText(ocr)
        // The receiver name is hidden when there are no counterparts or no receiver.
        cargoReceiverName.setTextOrHide(ocr.cargo.counterparts?.receiver?.let { CounterPartDataForView.create(it) }?.name)
        calculationDetailTitle.setOnClickListener { onDetailTitleClick(it) }
        detailServiceList.adapter = DetailServiceListAdapter(ocr.serviceAmountList)
        sumTv.text = getPriceSumServices(ocr)
        removeCargo.setOnClickListener { onRemoveClick(it) }
        btnSignAll.setOnClickListener { onSignAllClick(it) }
        btnNextCargo.setOnClickListener { onNextCargoClick(it) }

        updateViewsWithCountCargos()
    }

    fun updateViewsWithCountCargos() {
        // Null when the OCR is not loaded or has no sender.
        binding.signText.text = ocr?.run(::getSignText)

        binding.btnSignAll.text = getString(
                R.string.sign_all_assignment,
                signOrderInterface.getCargoCount()
        )

        val nextCargoIndex = signOrderInterface.getNextCargoIndex(cargoIndex)
        // Hidden when the owner reports no next cargo. The text is still formatted, with a null
        // argument.
        binding.btnNextCargo.visibility =
                if (nextCargoIndex.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnNextCargo.text = getString(R.string.next_with_argument, nextCargoIndex)
    }

    private fun getSignText(ocr: OCR): String? {
        val sender = ocr.cargo.counterparts?.sender ?: return null
        val counterPartDataForView = CounterPartDataForView.create(sender, false)
        // Legal entities and individual entrepreneurs get the legal wording, with the name and INN
        // with colons removed. Any other type gets the personal wording. Both include the owner's
        // name and the cargo count.
        return when (sender.counterAgentType) {
            CounterAgentType.LEGAL, CounterAgentType.INDIVIDUAL_ENTREPRENEUR -> {
                getString(R.string.freight_forwarder_confirm_sign_legal,
                        signOrderInterface.getFullNameOwnerExpansionLK(),
                        counterPartDataForView.name,
                        counterPartDataForView.inn?.replace(":", ""),
                        signOrderInterface.getCargoCount()
                )
            }
            else -> {
                getString(R.string.freight_forwarder_confirm_sign_person,
                        signOrderInterface.getFullNameOwnerExpansionLK(),
                        signOrderInterface.getCargoCount()
                )
            }
        }
    }

    fun onSignAllClick(view: View) {
        signOrderInterface.onSignAllClicked()
    }

    fun onRemoveClick(view: View) {
        signOrderInterface.onItemRemoveClicked()
    }

    private fun getDirectionText(cargo: Cargo): String? {
        val senderTownName = cargo.sourceDepartment?.town?.townName
        val receiverTownName = cargo.targetDepartment?.town?.townName
        // Shown only when both town names are non-blank; otherwise null, which hides the view.
        return if (senderTownName.isNotNullOrBlank() && receiverTownName.isNotNullOrBlank()) {
            getString(
                    R.string.from_to,
                    senderTownName,
                    receiverTownName
            )
        } else null
    }

    private fun getPriceSumServices(ocr: OCR): String {
        // Services without an amount add 0.0, and prices are taken in RUB. For example, 1200.0,
        // none and 300.5 give 1500.5.
        val sum = ocr.ocrServiceList.sumByDouble {
            it.serviceAmount?.getPriceFromCurency(CurrencyHelper.Currency.RUB) ?: 0.0
        }
        return getString(R.string.price_double, sum)
    }

    /**
     * Toggles the detail list between GONE and VISIBLE. The arrow points up while the list is
     * expanded.
     */
    private fun changeVisibleServiceList() = with(binding) {
        val drawablePic: Int
        if (detailServiceList.visibility == View.GONE) {
            detailServiceList.visibility = View.VISIBLE
            drawablePic = R.drawable.ic_arrow_up_24dp
        } else {
            detailServiceList.visibility = View.GONE
            drawablePic = R.drawable.ic_arrow_down_24dp
        }
        val drawable = ResourcesCompat.getDrawable(resources, drawablePic, null)
        calculationDetailTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    private fun getCargoParamsText(ocr: OCR): String {
        // countPlaces selects the plural form and also fills the last format argument, after
        // volume and weight.
        return resources.getQuantityString(
                R.plurals.summary_pattern_plural,
                ocr.cargo.countPlaces,
                ocr.cargo.totalVolume,
                ocr.cargo.totalWeight, ocr.cargo.countPlaces
        )
    }

    private fun getServicesText(ocr: OCR): String {
        // Names are lowercased and joined with the default ", " separator, and then only the first
        // letter is capitalised. For example, "Delivery" and "Insurance" become "Delivery,
        // insurance".
        val services = ocr.ocrServiceList.mapNotNull {
            it.serviceAmount?.service?.name?.lowercase(
                    Locale.getDefault()
            )
        }.joinToString()
        val locale = Locale.getDefault()

        return services.capitalize(locale)
    }

    fun onNextCargoClick(view: View) {
        signOrderInterface.onNextCargoClicked()
    }

    override fun getFireBaseScreenName(): String {
        return "sign_order_in_pager"
    }

    fun onDetailTitleClick(view: View) {
        changeVisibleServiceList()
    }

    /**
     * A failed load is recorded and the page removes itself through the owner.
     */
    fun onLoadError(error: Throwable) {
        CrashHelper.recordException(error)
        signOrderInterface.onItemRemoveClicked()
    }

    /**
     * Caches the OCR so saved state and count refreshes can use it, then binds.
     */
    fun onOcrLoaded(callback: (OCR) -> Unit, ocr: OCR) {
        this.ocr = ocr
        callback(ocr)
    }

    fun showProgress(disposable: Disposable) = with(binding) {
        progressLayout.visibility = View.VISIBLE
    }

    fun hideProgress() = with(binding) {
        progressLayout.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the loaded OCR so a recreated page can skip the request.
        outState.putParcelable(ARG_OCR, ocr)
    }


    inner class DetailServiceListAdapter(
            private val itemList: List<ServiceAmount>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The cast holds because onCreateViewHolder only ever creates DetailServiceHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as DetailServiceHolder).bind(itemList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailServiceHolder {
            val binding = ViewDotsBetweenTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DetailServiceHolder(binding)
        }

        override fun getItemCount(): Int {
            return itemList.size
        }

        inner class DetailServiceHolder(private val containerView: ViewDotsBetweenTextBinding) : RecyclerView.ViewHolder(containerView.root) {

            fun bind(serviceAmount: ServiceAmount) = containerView.run {
                leftText.text = serviceAmount.service.name
                // The service's amounts are converted to rouble Money before formatting with the
                // currency symbol.
                rightText.text = PriceHelper.getPriceWithCurrencySymbolSpaced(
                        root.context,
                        MoneyHelper.getRubleMoney(
                                serviceAmount.amounts
                        )
                )
            }
        }

    }


    companion object {

        private const val ARG_CARGO_INDEX = "CARGO_INDEX"
        private const val ARG_OCR = "OCR"

        /**
         * bundleOf accepts a null OCR. parseBundle then reads null and loadOcr falls back to the
         * network.
         */
        fun newInstance(cargoIndex: String, ocr: OCR? = null): SignOrderFragment {
            val fragment = SignOrderFragment()
            val args: Bundle = bundleOf(
                    ARG_CARGO_INDEX to cargoIndex,
                    ARG_OCR to ocr
            )
            fragment.arguments = args

            return fragment
        }
    }

}
