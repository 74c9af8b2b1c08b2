/*
 * Shows a loyalty member's status name, cashback and purchase percentages, points balance, total
 * payments and what is left to reach the next status, plus the holder's name and phone.
 * newInstance works out the current and next status from the status list and stores plain numbers
 * and names in the arguments. showLoyaltyInfo reads these back during onCreateView. onViewCreated
 * then requests the CIS info, and onCisResponse fills in the name and phone from it. The request
 * is held in compositeDisposable and cleared in onDestroyView.
 */
package ru.qualalio.android.fragment.main.program.loyalty

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import io.reactivex.disposables.CompositeDisposable
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.activity.profile.EditProfileActivity.Companion.startEditProfileActivity
import ru.qualalio.android.databinding.FragmentProgrammLoyaltyBinding
import ru.qualalio.android.helper.PriceHelper
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.helper.StausBarHelper
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse
import ru.qualalio.android.network.model2.request.ListParams
import ru.qualalio.android.network.model2.response.LoyaltyClientStatus
import ru.qualalio.android.network.model2.response.Money
import ru.qualalio.android.network.service.NetworkServiceV2_1

private const val FIREBASE_SCREEN_NAME = "program_loyalty_lk"
private const val AMOUNT_PAYMENTS = "AMOUNT_PAYMENTS"
private const val BALANCE = "BALANCE"
private const val STATUS_NAME = "STATUS_NAME"
private const val PERCENT_CASH_BACK = "PERCENT_CASH_BACK"
private const val PERCENT_WITHDRAW = "PERCENT_WITHDRAW"
private const val NEXT_STATUS_NAME = "NEXT_STATUS_NAME"
private const val NEXT_STATUS_GOAL = "NEXT_STATUS_GOAL"
private const val LOYALTY_TERMS_URL = "https://logistics.example/upload/pl/files/Правила%20Программы%20лояльности.pdf"

/**
 * The loyalty program member's page: status, cashback, points balance, the way to the next status
 * and the holder's contacts.
 */
class ProgramLoyaltyLKFragment : BaseFragment() {

    /**
     * Set in onCreateView; onCisResponse writes into it, so it must not run before the view is
     * built.
     */
    private lateinit var binding: FragmentProgrammLoyaltyBinding
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_programm_loyalty, container, false)
        // The top padding keeps the content below the status bar, and the bottom padding keeps it
        // above the main bottom bar.
        binding.root.setPadding(
            0,
            StausBarHelper.getStatusBarHeight(activity),
            0,
            requireActivity().resources.getDimension(R.dimen.main_bottom_bar_height).toInt(),
        )
        with(binding) {
            backButton.setOnClickListener { onBackButtonClick(this@ProgramLoyaltyLKFragment, it) }
            editProfileButton.setOnClickListener { onEditProfileClick(this@ProgramLoyaltyLKFragment, it) }
            howGetButton.setOnClickListener { onHowGetClick(this@ProgramLoyaltyLKFragment, it) }
            termsLink.setOnClickListener { onTermsClick(this@ProgramLoyaltyLKFragment, it) }
        }
        showLoyaltyInfo()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compositeDisposable.add(
            NetworkServiceV2_1.with(requireContext()).api()
                .getCisInfo(ListParams())
                .compose(RxUtils.ui())
                .subscribe({ onCisResponse(this, it) }, { showToast(it) })
        )
    }

    override fun onDestroyView() {
        // Disposes the pending CIS request so its answer never reaches a destroyed view. clear()
        // rather than dispose() keeps the container usable if the view is built again.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun getFireBaseScreenName() = FIREBASE_SCREEN_NAME

    private fun showLoyaltyInfo() {
        val args = requireArguments()
        val context = requireContext()
        with(binding) {
            statusName.text = args.getString(STATUS_NAME)
            // toInt truncates, so a stored 4.9 shows as 4. A missing key reads as 0.0.
            cashbackPercent.text = getString(R.string.cashback_percent, args.getDouble(PERCENT_CASH_BACK).toInt())
            withdrawPercent.text = getString(R.string.purchase_pecov_percent, args.getDouble(PERCENT_WITHDRAW).toInt())
            // The balance is also cut down to whole points before it is passed as text.
            balance.text = getString(R.string.pecov_balance, args.getDouble(BALANCE).toInt().toString())
            amountPayments.text = getString(
                R.string.program_loyalty_amount_payments,
                PriceHelper.getPriceWithCurrencySymbolSpaced(context, Money(args.getDouble(AMOUNT_PAYMENTS)))
            )
            val nextStatusName = args.getString(NEXT_STATUS_NAME)
            // A null next status name, meaning no goal lies above the payments, hides the hint.
            if (nextStatusName != null) {
                // Example: a goal of 50000 with payments of 32000 leaves 18000 to show.
                val rest = args.getDouble(NEXT_STATUS_GOAL) - args.getDouble(AMOUNT_PAYMENTS)
                nextStatusHint.text = getString(
                    R.string.program_loyalty_next_status,
                    nextStatusName,
                    PriceHelper.getPriceWithCurrencySymbolSpaced(context, Money(rest))
                )
                nextStatusHint.visibility = View.VISIBLE
            } else {
                nextStatusHint.visibility = View.GONE
            }
        }
    }

    private fun openLoyaltyTerms() {
        val pdfIntent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(LOYALTY_TERMS_URL), "application/pdf")
        // Without an activity, for example when the fragment is detached, the link does nothing.
        val pdfActivity = activity ?: return
        // resolveActivity returns null when no installed app can view a PDF. Starting the intent
        // anyway would throw ActivityNotFoundException, so a toast is shown instead.
        if (pdfIntent.resolveActivity(pdfActivity.packageManager) != null) {
            pdfActivity.startActivity(pdfIntent)
        } else {
            showToast(R.string.not_found_pdf_application)
        }
    }

    companion object {

        /**
         * The member's status is the one with the given MNZ code; the next status is the one with
         * the smallest payment goal above the member's payments.
         */
        @JvmStatic
        fun newInstance(
            amountPayments: Double,
            balance: Double?,
            mnzCode: Int?,
            statusList: List<LoyaltyClientStatus>
        ): ProgramLoyaltyLKFragment {
            // If no status matches, the status is null and the screen shows no name and 0 percent.
            // A null mnzCode matches the first status whose code is also null.
            val status = statusList.firstOrNull { it.mnzCode == mnzCode }
            // Example: with goals of 0, 10000 and 50000 and payments of 12000, only 50000 passes
            // the filter, so it becomes the next status. A null goal counts as 0. The comparison
            // is strict, so a goal equal to the payments is not next.
            val nextStatus = statusList
                .filter { (it.amountGoal?.price ?: 0.0) > amountPayments }
                .minByOrNull { it.amountGoal?.price ?: 0.0 }
            return ProgramLoyaltyLKFragment().apply {
                // Null numbers become 0.0 so that getDouble reads a real value. Names stay
                // nullable, and a null NEXT_STATUS_NAME is what hides the hint.
                arguments = bundleOf(
                    AMOUNT_PAYMENTS to amountPayments,
                    BALANCE to (balance ?: 0.0),
                    STATUS_NAME to status?.name,
                    PERCENT_CASH_BACK to (status?.percentCashBack ?: 0.0),
                    PERCENT_WITHDRAW to (status?.percentWithdraw ?: 0.0),
                    NEXT_STATUS_NAME to nextStatus?.name,
                    NEXT_STATUS_GOAL to (nextStatus?.amountGoal?.price ?: 0.0),
                )
            }
        }

        @JvmStatic
        fun onBackButtonClick(fragment: ProgramLoyaltyLKFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        @JvmStatic
        fun onEditProfileClick(fragment: ProgramLoyaltyLKFragment, view: View) {
            fragment.activity?.startEditProfileActivity()
        }

        /**
         * Opens the conditions screen only when the host is a BaseActivity; otherwise the click
         * does nothing.
         */
        @JvmStatic
        fun onHowGetClick(fragment: ProgramLoyaltyLKFragment, view: View) {
            (fragment.activity as? BaseActivity)?.addFragment(ConditionsAccrualPecovFragment())
        }

        @JvmStatic
        fun onTermsClick(fragment: ProgramLoyaltyLKFragment, view: View) {
            fragment.openLoyaltyTerms()
        }

        /**
         * Shows whose program this is: the holder's name and login phone.
         */
        @JvmStatic
        fun onCisResponse(fragment: ProgramLoyaltyLKFragment, response: CisGetResponse) {
            // The answer can arrive after the fragment has left its activity; in that case the
            // binding is left untouched.
            if (!fragment.isAdded) return
            fragment.binding.userName.text = response.getFullNameOwnerExpansionLK()
            fragment.binding.userPhone.text = response.phoneLogin
        }
    }
}
