/*
 * Pages through the cargos being signed in one batch, one SignOrderFragment per cargo, with a
 * progress bar in the custom action bar, and signs them all by SMS. Sign-all requests a code for
 * every cargo guid; when the reply alias is MSG_ALIAS_SENT, the SMS dialog opens. The entered code
 * is verified against the same guid list; success finishes the activity and opens a success
 * screen. Removing a cargo edits cargoList, diffs item ids (cargo hash codes) to update the pager,
 * and asks each page to refresh its count and next-cargo text.
 */
package ru.qualalio.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.activity.delivery.duu.RequestSuccessActivity
import ru.qualalio.android.activity.delivery.duu.RequestSuccessInfo
import ru.qualalio.android.activity.delivery.duu.RequestSuccessTitleText
import ru.qualalio.android.activity.delivery.duu.RequestSuccessTitleTextType
import ru.qualalio.android.data.TutorialData
import ru.qualalio.android.databinding.FragmentSignOrderPagerBinding
import ru.qualalio.android.dialog.DialogInputSMSCode
import ru.qualalio.android.helper.Constants
import ru.qualalio.android.helper.DialogServerLoadError
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.listeners.SMSCodeEnter
import ru.qualalio.android.network.model2.request.CargoSignListRequest
import ru.qualalio.android.network.model2.response.Cargo
import ru.qualalio.android.network.model2.response.CodeVerifyResponse
import ru.qualalio.android.network.model2.response.MSGSendResponse
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.service.NetworkServiceV2_1

private const val FIREBASE_SCREEN_NAME = "sign_order_pager"
private const val CARGO_LIST = "CARGO_LIST"
private const val OCR = "OCR"
private const val FULL_NAME_OWNER_EXPANSION_LK = "FULL_NAME_OWNER_EXPANSION_LK"
private const val PHONE_OWNER_EXPANSION_LK = "phoneOwnerExpansionLK"


class SignOrderPagerFragment : BaseFragment(), SignOrderInterface, SMSCodeEnter {

    companion object {
        @JvmStatic
        fun newInstance(
            ocr: OCR?,
            cargoList: ArrayList<Cargo>?,
            fullNameOwnerExpansionLK: String?,
            phoneOwnerExpansionLK: String?
        ): SignOrderPagerFragment {
            return SignOrderPagerFragment().apply {
                // These literal keys must match the ones onCreate reads.
                arguments = androidx.core.os.bundleOf(
                    "OCR" to ocr,
                    "CARGO_LIST" to cargoList,
                    "FULL_NAME_OWNER_EXPANSION_LK" to fullNameOwnerExpansionLK,
                    "phoneOwnerExpansionLK" to phoneOwnerExpansionLK
                )
            }
        }
    }

    private lateinit var binding: FragmentSignOrderPagerBinding
    /**
     * Mutable because removals edit it in place. The adapter, the progress bar and the sign
     * requests all read this same list.
     */
    private lateinit var cargoList: MutableList<Cargo>
    private lateinit var dialogServerLoadError: DialogServerLoadError
    private var currentOcr: OCR? = null
    private lateinit var fullNameOwnerExpansionLK: String
    private var phoneOwnerExpansionLK: String? = null

    /**
     * The message is built once, from the owner's phone or, if absent, the generic SMS prompt.
     */
    private val dialogInputSMSCode by lazy {
        DialogInputSMSCode.newInstance(
            getString(
                R.string.enter_code_sms_appeal,
                phoneOwnerExpansionLK ?: getString(R.string.enter_sms_code)
            )
        )
    }

    override fun getFireBaseScreenName(): String =
        "sign_order_pager"

    override fun getCargoCount(): Int =
        cargoList.size

    override fun getFullNameOwnerExpansionLK(): String = fullNameOwnerExpansionLK

    private val loadIndicator by lazy { LoadIndicator(requireContext()) }
    private val disposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Cargos without a guid are left out. The code is null when requesting an SMS and set when
     * verifying one.
     */
    private fun getCargoSignListRequest(code: String? = null): CargoSignListRequest {
        val cargoGuidList = cargoList.mapNotNull { it.guid }
        return CargoSignListRequest(cargoGuidList, code)
    }

    /**
     * Hides the host action bar; the cast throws if the host is not a BaseActivity. The progress
     * maximum starts at the cargo count.
     */
    private fun initActionBar() {
        (requireActivity() as BaseActivity).hideActionBar()
        binding.progressActionBar.setData(
            title = getString(R.string.sign_orders),
            maxProgress = cargoList.size,
            selectPageUnit = { selectPage(it) },
            closeClicked = { activity?.finish() }
        )
    }

    private fun initHelpView() {
        binding.groupHelpViews.apply {
            // The help overlay shows until it is tapped once, and the flag is stored in
            // TutorialData.
            visibility = if (TutorialData.orderForwarderComplete) View.GONE else View.VISIBLE
            setOnClickListener {
                TutorialData.orderForwarderComplete = true
                visibility = View.GONE
            }
        }
    }

    private fun selectPage(progress: Int) {
        binding.signOrderPager.setCurrentItem(progress)
    }

    private fun initSignOrderPager(signOrderPager: ViewPager2) {
        signOrderPager.offscreenPageLimit = 2
        signOrderPager.adapter = createViewPagerAdapter()
        signOrderPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the progress bar in step with swipes as well as with selectPage calls.
                binding.progressActionBar.setProgress(position)
            }
        })
    }

    override fun getNextCargoIndex(cargoIndex: String): String? {
        val currentIndex = cargoList.indexOfFirst { it.index == cargoIndex }
        // For cargos A, B, C: B gives C, and C gives null. An index not in the list makes
        // indexOfFirst return -1, so the first cargo's index is returned.
        return if (currentIndex + 1 <= cargoList.lastIndex) {
            cargoList[currentIndex + 1].index
        } else {
            null
        }
    }

    override fun isLastPosition(cargoIndex: String): Boolean {
        // last() throws NoSuchElementException on an empty list.
        return cargoList.last().index == cargoIndex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also { args ->
            currentOcr = args.getParcelable("OCR")
            cargoList = args.getParcelableArrayList("CARGO_LIST")
                ?: throw IllegalArgumentException("cargoIndexList can't be null")
            fullNameOwnerExpansionLK = args.getString("FULL_NAME_OWNER_EXPANSION_LK")
                ?: throw IllegalArgumentException("fullNameOwnerExpansionLK can't be null")
            phoneOwnerExpansionLK = args.getString("phoneOwnerExpansionLK")
        }

        // The shared dialog's retry reruns signAllOrders with no code-requested callback.
        dialogServerLoadError =
            DialogServerLoadError.create(
                context = requireContext(),
                screenView = fireBaseScreenName,
                retryButtonClicked = object :
                    DialogServerLoadError.DialogServerErrorRetryButtonClicked {
                    override fun buttonClicked() {
                        signAllOrders()
                    }
                },
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_sign_order_pager, container, false)
        // Must run after binding is assigned, since each init step reads views from it.
        initActionBar()
        initSignOrderPager(binding.signOrderPager)
        initHelpView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    private fun createViewPagerAdapter() =
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = cargoList.size

            // Item ids are cargo hash codes, and containsItem uses the same rule so
            // FragmentStateAdapter can keep or drop page fragments. Equal cargos would share an
            // id.
            override fun getItemId(position: Int): Long = cargoList[position].hashCode().toLong()

            override fun containsItem(itemId: Long): Boolean =
                cargoList.firstOrNull { it.hashCode().toLong() == itemId } != null

            override fun createFragment(position: Int): SignOrderFragment {
                val cargoIndex = cargoList[position].index!!
                // The OCR from the arguments is handed only to the page of its own cargo; other
                // pages load their own.
                val ocr = if (currentOcr?.cargo?.index == cargoIndex) currentOcr else null

                return SignOrderFragment.newInstance(cargoIndex, ocr)
            }
        }

    private fun removeCurrentItem() {
        if (cargoList.size <= 1) {
            activity?.finish()
        }
        // Ids are captured before and after the removal. Items count as the same, with the same
        // contents, when their ids match, so the diff yields just the removal.
        val idsOld = cargoList.map { it.hashCode().toLong() }
        // Removes the cargo at the pager's current position, that is, the page whose remove button
        // was pressed.
        cargoList.removeAt(binding.signOrderPager.currentItem)
        val idsNew = cargoList.map { it.hashCode().toLong() }
        val difResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = idsOld.size

            override fun getNewListSize(): Int = idsNew.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return idsOld[oldItemPosition] == idsNew[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return areItemsTheSame(oldItemPosition, newItemPosition)
            }
        })
        difResult.dispatchUpdatesTo(AdapterListUpdateCallback(binding.signOrderPager.adapter!!))
        // FragmentStateAdapter tags pages as "f" plus the item id, and the item id here is the
        // hash code. Each remaining page is therefore found and refreshed for the new count and
        // next cargo.
        cargoList.forEach { cargo ->
            // FragmentStateAdapter tags its fragments as "f" + item id
            val fragment =
                childFragmentManager.findFragmentByTag("f" + cargo.hashCode()) as? SignOrderFragment
            fragment?.updateViewsWithCountCargos()
        }
        binding.progressActionBar.decreaseMaxProgress()
    }

    override fun onItemRemoveClicked() {
        removeCurrentItem()
    }

    override fun onNextCargoClicked() {
        // Moves to the page after the current one.
        selectPage(binding.signOrderPager.currentItem + 1)
    }

    override fun onSignAllClicked() {
        signAllOrders()
    }

    override fun requestCode(unit: () -> Unit) {
        signAllOrders(unit)
    }

    override fun onSmsCodeEntered(code: String) {
        verifySmsCode(code)
    }

    /**
     * The retry object carries the same callback, so a retried request still notifies the SMS
     * dialog when the code is sent.
     */
    private fun signAllOrders(onCodeRequested: () -> Unit = {}) {
        val retryButtonClicked = object : DialogServerLoadError.DialogServerErrorRetryButtonClicked {
            override fun buttonClicked() {
                signAllOrders(onCodeRequested)
            }
        }

        disposable.add(
            NetworkServiceV2_1.with(context).api()
                .cargoBatchSignCode(getCargoSignListRequest())
                .compose(RxUtils.ui())
                .compose(loadIndicator.single())
                .subscribe(
                    { onSignAllOrdersResponse(onCodeRequested, retryButtonClicked, it) },
                    { onSignAllOrdersError(retryButtonClicked, it) }
                )
        )
    }

    /**
     * Lists every cargo left in cargoList, each on one line under the cargo-code title.
     */
    private fun startRequestSuccessActivity() {
        val requestSuccessInfo = RequestSuccessInfo(
            successTitle = R.string.sign_orders_success_title,
            nextStepsLabel = R.string.cargos_will_sent,
            titleTextList = cargoList.map {
                RequestSuccessTitleText(
                    type = RequestSuccessTitleTextType.INDEX_ONE_LINE,
                    title = R.string.cargo_code_redirect,
                    text = it.index!!
                )
            }
        )

        startActivity(RequestSuccessActivity.getIntent(context, requestSuccessInfo))
    }

    private fun verifySmsCode(code: String) {
        disposable.add(
            NetworkServiceV2_1.with(context).api()
                .cargoBatchSignVerifyCode(getCargoSignListRequest(code))
                .compose(RxUtils.ui())
                .compose(loadIndicator.single())
                .subscribe(
                    { onSmsCodeVerifyResponse(it) },
                    { onVerifySmsCodeError(it) }
                )
        )
    }

    fun onSignAllOrdersResponse(
        onCodeRequested: () -> Unit,
        retryButtonClicked: DialogServerLoadError.DialogServerErrorRetryButtonClicked,
        msgSendResponse: MSGSendResponse,
    ) {
        if (msgSendResponse.status?.alias == Constants.MSG_ALIAS_SENT) {
            // Avoids opening the SMS dialog a second time when a code is re-requested from within
            // it.
            if (!dialogInputSMSCode.isVisible) dialogInputSMSCode.show(childFragmentManager, null)
            onCodeRequested()
        } else {
            dialogServerLoadError.show(retryButtonClicked)
        }
    }

    fun onSignAllOrdersError(
        retryButtonClicked: DialogServerLoadError.DialogServerErrorRetryButtonClicked,
        throwable: Throwable,
    ) {
        dialogServerLoadError.show(retryButtonClicked, throwable)
    }

    /**
     * On success it dismisses the dialog, finishes the host and opens the success screen. A
     * rejected code only shows a toast, so the dialog stays open for another try.
     */
    private fun onSmsCodeVerifyResponse(codeVerifyResponse: CodeVerifyResponse) {
        if (codeVerifyResponse.success) {
            dialogInputSMSCode.dismiss()
            activity?.finish()
            startRequestSuccessActivity()
        } else {
            showToast(R.string.req_code_incorrect_code)
        }
    }

    /**
     * Shows the error dialog without a retry callback.
     */
    private fun onVerifySmsCodeError(throwable: Throwable) {
        dialogServerLoadError.show(throwable)
    }
}
