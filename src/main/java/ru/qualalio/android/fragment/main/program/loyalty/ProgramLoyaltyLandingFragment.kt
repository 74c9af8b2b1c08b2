/*
 * Shows the loyalty program landing screen: a list of program tiers plus a register button and a
 * link to the rules PDF. newInstance turns LoyaltyClientStatus items into parcelable LandingData
 * in the arguments, and onCreate reads them back before onCreateView builds the adapter. The
 * register button checks sign-in. When the user is signed in, it fetches the profile, checks its
 * phone in the program through a nested Single, and then goes back or opens registration. When not
 * signed in, it starts authorization, and onAuthComplete restarts the same flow. Every
 * subscription goes into compositeDisposable, which onDestroyView clears.
 */
package ru.qualalio.android.fragment.main.program.loyalty

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import kotlinx.parcelize.Parcelize

import androidx.core.os.bundleOf

import ru.qualalio.android.R
import ru.qualalio.android.activity.auth.AuthActivity
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.OAuthData
import ru.qualalio.android.databinding.FragmentProgramLoyaltyLandingBinding
import ru.qualalio.android.databinding.ItemLandingLoyaltyBinding
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.PriceHelper
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.helper.StausBarHelper
import ru.qualalio.android.network.QualalioApi2
import ru.qualalio.android.network.jsonrpc.JsonRPCError
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse
import ru.qualalio.android.network.model2.request.ListParams
import ru.qualalio.android.network.model2.request.MNZBonusPhoneRequest
import ru.qualalio.android.network.model2.response.DataResponse
import ru.qualalio.android.network.model2.response.LoyaltyClientStatus
import ru.qualalio.android.network.model2.response.Money
import ru.qualalio.android.network.service.NetworkServiceV2_1

import io.reactivex.Single
import io.reactivex.SingleEmitter

import io.reactivex.disposables.CompositeDisposable

class ProgramLoyaltyLandingFragment : BaseFragment() {

    private lateinit var binding: FragmentProgramLoyaltyLandingBinding
    /**
     * Filled by parseBundle in onCreate and read in onCreateView, so onCreate must run first or
     * the lateinit access throws.
     */
    private lateinit var landingDataList: List<LandingData>

    /**
     * Lazy, so requireContext is only called on first use, once the fragment is attached.
     */
    private val qualalioApi2: QualalioApi2 by lazy {
        NetworkServiceV2_1.with(requireContext()).api()
    }

    private val loadIndicator by lazy { LoadIndicator(context) }
    /**
     * Holds both the outer profile chain and the inner program check; clear in onDestroyView
     * disposes both but leaves the container usable if the view is created again.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseBundle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_program_loyalty_landing,
            container,
            false
        )
        // Top padding is the status bar height and bottom padding is the main bottom bar
        // dimension, truncated from float to int.
        binding.root.setPadding(
            0,
            StausBarHelper.getStatusBarHeight(activity),
            0,
            requireActivity().resources.getDimension(R.dimen.main_bottom_bar_height).toInt(),
        )

        val adapter = LandingListAdapter(landingDataList)

        binding.landingList.adapter = adapter

        binding.registerButton.setOnClickListener { openRegistryLoyaltyFragment() }

        binding.loyaltyRulesLink.setOnClickListener { openPdfLoyaltyTerms() }

        return binding.root
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Opens the rules document in an external PDF viewer, or shows a toast when none is installed.
     */
    fun openPdfLoyaltyTerms() {
        val pdfIntent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse("https://logistics.example/upload/pl/files/Правила%20Программы%20лояльности.pdf")

        pdfIntent.setDataAndType(uri, "application/pdf")
        // Does nothing when the fragment is not attached to an activity.
        val pdfActivity = activity ?: return

        // A null result means no installed app handles this type; startActivity would otherwise
        // throw ActivityNotFoundException.
        if (pdfIntent.resolveActivity(pdfActivity.packageManager) != null) {
            pdfActivity.startActivity(pdfIntent)
        } else {
            showToast(R.string.not_found_pdf_application)
        }
    }

    // Если авторизован, проверяем регистрацию. Если зарегистрирован показываем предыдущий фрагмент.
    // Если нет, показываем регистрацию. Если не авторизован, вызываем авторизацию.
    fun openRegistryLoyaltyFragment() {
        val auth = OAuthData.create(requireContext()).isSigned

        if (auth) {
            openRegistryFragment { info ->
                if (info.isMnzActive) {
                    // The phone is already in the program, so the screen is popped instead of
                    // opening registration.
                    activity?.onBackPressed()
                } else {
                    (activity as BaseActivity).addFragment(
                        ProgramLoyaltyRegisterFragment.newInstance(info.phone)
                    )
                }
            }
        } else {
            // onAuthComplete below calls this method again once sign-in finishes.
            activity?.let { AuthActivity.startActivityForResult(it) }
        }
    }

    /**
     * Fetches the profile, passes its phoneLogin to isMnzRegistered, shows the load indicator, and
     * hands the resulting ClientInfo to action; any error from either request ends up as a toast.
     */
    private fun openRegistryFragment(action: (ClientInfo) -> Unit) {
        val disposable = qualalioApi2.getCisInfo(ListParams())
            .flatMap { response ->
                isMnzRegistered(response.phoneLogin)
            }
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .doOnSuccess { action(it) }
            .doOnError { error ->
                showToast(error)
            }
            .subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * Adapts the callback-style check into a Single that completes only when checkMnzRegistration
     * calls onSuccess or onError on the emitter.
     */
    private fun isMnzRegistered(phone: String?): Single<ClientInfo> {
        return Single.create { emitter ->
            checkMnzRegistration(phone, emitter)
        }
    }

    /**
     * The inner request is added to the same compositeDisposable, so clearing it also stops this
     * check and the outer Single never emits.
     */
    fun checkMnzRegistration(phone: String?, emitter: SingleEmitter<ClientInfo>) {
        val disposable = qualalioApi2.getMnzInfoByPhone(
            MNZBonusPhoneRequest(phone)
        )
            .compose(loadIndicator.single())
            .doOnSuccess { response ->
                handleMnzRegisteredResponse(emitter, phone, response)
            }
            .doOnError { error ->
                handleMnzCheckError(emitter, phone, error)
            }
            .subscribe()
        compositeDisposable.add(disposable)
    }

    private fun handleMnzRegisteredResponse(
        emitter: SingleEmitter<ClientInfo>,
        phone: String?,
        response: DataResponse<*>,
    ) {
        // Any successful response counts as registered; the response body is not inspected.
        emitter.onSuccess(ClientInfo(phone, true))
    }

    // These error codes mean the phone is not registered in the program
    private fun handleMnzCheckError(
        emitter: SingleEmitter<ClientInfo>,
        phone: String?,
        throwable: Throwable,
    ) {
        // getFromThrowable may give null, and then code is null and the else branch passes the
        // original throwable on.
        val error = JsonRPCError.getFromThrowable(throwable)
        val code: Int? = error?.code

        when (code) {
            -32602, -34102 -> {
                // For example, code -32602 yields ClientInfo(phone, false), so
                // openRegistryLoyaltyFragment opens registration with that phone.
                emitter.onSuccess(ClientInfo(phone, false))
            }
            else -> {
                emitter.onError(throwable)
            }
        }
    }

    private fun parseBundle() {
        // requireArguments throws if the fragment was built without arguments; a missing list key
        // gives an empty list.
        requireArguments().run {
            landingDataList = getParcelableArrayList<LandingData>(LANDING_DATA_LIST)
                ?: emptyList()
        }
    }

    private fun toCashBackItem(status: LoyaltyClientStatus): LandingData {
        return LandingData(
            name = status.name,
            amountGoal = status.amountGoal ?: Money.rubZero(),
            percentCashBack = status.percentCashBack,
            percentWithdraw = status.percentWithdraw
        )
    }

    companion object {

        @JvmStatic
        fun newInstance(loyaltyStatusList: List<LoyaltyClientStatus>): ProgramLoyaltyLandingFragment {
            // The mapping runs inside apply, so toCashBackItem is called on the new instance
            // before the arguments are set.
            return ProgramLoyaltyLandingFragment().apply {
                arguments = bundleOf(
                    LANDING_DATA_LIST to loyaltyStatusList.map { status ->
                        toCashBackItem(status)
                    },
                )
            }
        }

        /**
         * Runs the action of openRegistryFragment with the client info, for the shared callback.
         */
        @JvmStatic
        fun invokeRegistryAction(action: (ClientInfo) -> Unit, info: ClientInfo) = action(info)

        /**
         * The step of openRegistryFragment that checks the profile's phone in the program.
         */
        @JvmStatic
        fun mapCisResponseToMnzCheck(fragment: ProgramLoyaltyLandingFragment, response: CisGetResponse) =
            fragment.isMnzRegistered(response.phoneLogin)
    }

    class LandingListAdapter(val landingDataList: List<LandingData>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as LandingHolder).bind(landingDataList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandingHolder {
            val binding: ItemLandingLoyaltyBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_landing_loyalty,
                parent,
                false
            )
            return LandingHolder(binding)
        }

        override fun getItemCount(): Int {
            return landingDataList.size
        }

        inner class LandingHolder(val binding: ItemLandingLoyaltyBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(landingData: LandingData) {
                val context = binding.root.context
                binding.title.text = landingData.name
                // A goal above 0.0 shows the purchase-by-sum text with the formatted price; zero
                // or less shows the register text instead.
                binding.sumForCashback.text = if (landingData.amountGoal.price > 0.0) {
                    context.getString(
                        R.string.purchase_by_sum,
                        PriceHelper.getPriceWithCurrencySymbolSpaced(
                            context,
                            landingData.amountGoal
                        )
                    )
                } else {
                    context.getString(R.string.with_register_program)
                }
                // toInt truncates, so a 7.5 percent cashback is shown as 7.
                binding.cashbackPercent.text = context.getString(
                    R.string.cashback_percent,
                    landingData.percentCashBack.toInt()
                )
                binding.percentWithdraw.text = context.getString(
                    R.string.purchase_pecov_percent,
                    landingData.percentWithdraw.toInt()
                )
            }
        }
    }

    /**
     * phone comes from the profile's phoneLogin; isMnzActive is true only when the program lookup
     * succeeded.
     */
    data class ClientInfo(val phone: String?, val isMnzActive: Boolean)

    override fun getFireBaseScreenName() = FIREBASE_SCREEN_NAME

    /**
     * Restarts the register flow once authorization completes.
     */
    override fun onAuthComplete() {
        openRegistryLoyaltyFragment()
    }

    @Parcelize
    data class LandingData(
        val name: String?,
        val amountGoal: Money,
        val percentCashBack: Double,
        val percentWithdraw: Double
    ) : Parcelable
}

private const val FIREBASE_SCREEN_NAME = "program_loyalty_landing"
/**
 * Bundle key shared by newInstance and parseBundle.
 */
private const val LANDING_DATA_LIST = "LANDING_DATA_LIST"
