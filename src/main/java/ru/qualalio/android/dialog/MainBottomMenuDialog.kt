/*
 * Builds the action bottom sheet for one cargo (OCR). Copy code and share always appear; after a
 * divider come only the actions that the cargo's client actions, debt, status and the login state
 * allow. A single click listener maps each item id to an activity launch, a nested delivery sheet
 * or a network call. Network calls are added to compositeDisposable, which is handed to
 * dialogInterface in init, and they report loading and errors back through dialogInterface. The
 * sheet builder is prepared in init, and show builds and displays it.
 */
package ru.qualalio.android.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import bottomsheetitems.DividerItem

import ru.qualalio.android.App
import ru.qualalio.android.FeatureService.FeatureService
import ru.qualalio.android.R
import ru.qualalio.android.activity.CancelSuspensionInfoActivity
import ru.qualalio.android.activity.ChooseCounterPartsForRdActivity
import ru.qualalio.android.activity.OnlinePaymentSearchActivity
import ru.qualalio.android.activity.PriceCalculationActivity
import ru.qualalio.android.activity.SelectRedirectAddressActivity
import ru.qualalio.android.activity.SuspensionCounterpartActivity
import ru.qualalio.android.activity.SuspensionInfoActivity
import ru.qualalio.android.activity.delivery.SelectAddressMapForRedirectionActivity
import ru.qualalio.android.activity.delivery.duu.SelectOtherDepartmentActivityDUU
import ru.qualalio.android.activity.delivery.duu.models.MapDepartmentModel
import ru.qualalio.android.data.OAuthData
import ru.qualalio.android.data.models.RCSType
import ru.qualalio.android.enumType.ClientCargoActionType
import ru.qualalio.android.enumType.ClientCargoStatusType
import ru.qualalio.android.extensions.isNotNullOrBlank
import ru.qualalio.android.extensions.toUrlEncode
import ru.qualalio.android.helper.ClientCargoActionsHelper
import ru.qualalio.android.helper.CounterPartHelper
import ru.qualalio.android.helper.PointUtil
import ru.qualalio.android.helper.PriceCalculatorDataCreator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.listeners.MainBottomMenuDialogInterface
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse
import ru.qualalio.android.network.model2.request.LinkedPersonalAreas
import ru.qualalio.android.network.model2.request.ListParams
import ru.qualalio.android.network.model2.request.RequestDepartmentParamCreator
import ru.qualalio.android.network.model2.response.Department
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.service.NetworkServiceV2_1
import ru.qualalio.android.utils.TextShareUtils

import io.reactivex.Single

import io.reactivex.disposables.CompositeDisposable

import bottomsheet.BottomSheetMenuBuilder

const val SHARE_LINK_PREFIX = "https://shipping.example/services-are/order-status/?code="


class MainBottomMenuDialog @JvmOverloads constructor(
    private val activity: Activity,
    val ocr: OCR,
    private val isTracked: Boolean = false,
    private val dialogInterface: MainBottomMenuDialogInterface
) {
    /**
     * Every network subscription here is added to this; the owner receives it in init through
     * disposableCreated.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Computed once in init; getSuspension and addRequestDeliveryItems rely on it.
     */
    private val canChangeDepartmentWithBranch: Boolean
    private val bottomSheetBuilder: BottomSheetMenuBuilder

    /**
     * Plain holder for a pending sheet entry; id is the value itemClickListener matches on.
     */
    class MenuItem(@androidx.annotation.IdRes val id:Int, @androidx.annotation.StringRes val title:Int, @androidx.annotation.DrawableRes val drawableId:Int)

    init {
        dialogInterface.disposableCreated(compositeDisposable)
        /**
         * Must be assigned before addItems runs below, because getSuspension reads it while the
         * items are built.
         */
        canChangeDepartmentWithBranch = ocr.hasClientAction(ClientCargoActionType.CHANGE_DEPARTMENT_WITH_BRANCH)
        /**
         * The items and the click listener are set here, so show only has to build the sheet.
         */
        bottomSheetBuilder = BottomSheetMenuBuilder(activity)
            .setupDefaults()
            .setCompact(true)
            .attachDefaults()
            .addItems(ocr)
    }

    /**
     * Adds the two fixed items and then collects the optional ones in this order: change receiver,
     * change place of getting, payment, suspension or redirect, delete when tracked, and create on
     * base. If any were collected, a divider follows, then those items.
     */
    private fun BottomSheetMenuBuilder.addItems(ocr: OCR): BottomSheetMenuBuilder{
        addItem(R.id.menu_shipment_list_copy_code_m, R.string.copy_cargo_code,R.drawable.ic_content_copy_24dp)
        addItem(R.id.menu_shipment_list_share_m, R.string.share,R.drawable.ic_share_24dp)

        // Starts empty and becomes null when nothing was added, so the divider block below is
        // skipped.
        var nullOrItems: java.util.ArrayList<MenuItem>? = java.util.ArrayList<MenuItem>()

        val changeReceiverItem: MenuItem? = getChangeReceiverItemOrNull(ocr)
        if(changeReceiverItem!=null){
            nullOrItems!!.add(changeReceiverItem)
        }

        if(with(ClientCargoActionsHelper) { ocr.hasAnyChangePlaceOfGettingCargoAction() }){
            val id = R.id.request_delivery_change_position
            nullOrItems!!.add(MenuItem(id, R.string.request_delivery_change_position, R.drawable.ic_call_split_48px))
        }

        val paymentItem = getPayment(ocr)
        if(paymentItem!=null){
            nullOrItems!!.add(paymentItem)
        }

        val suspensionItem = getSuspension(ocr)
        if(suspensionItem!=null){
            nullOrItems!!.add(suspensionItem)
        }

        if(isTracked){
            nullOrItems!!.add(MenuItem(R.id.delete, R.string.delete, R.drawable.zzz_delete))
        }

        // Requires the template feature not to be hidden, a signed-in user and counterparts linked
        // to that user.
        if(!FeatureService.getInstance().needHideTemplateEpic()&&OAuthData.create(activity).isSigned&&with(CounterPartHelper) { ocr.isCounterPartsConnectedWithUser() }){
            // cargo with a registered delivery request or awaited cargo is offered as a sample
            val markedItem = listOf(ClientCargoStatusType.DELIVERY_REQUEST_REGISTERED, ClientCargoStatusType.EXPECT_CARGO)
                .any { ocr.cargo.currentStatus?.id == it.id }
            // Both labels use R.id.create_on_base, so either one opens the price calculator
            // through createOnBase.
            val textId = if(markedItem) R.string.use_as_sample else R.string.create_similar_order
            nullOrItems!!.add(MenuItem(R.id.create_on_base, textId, R.drawable.zzz_refresh_small))
        }
        if(nullOrItems!!.isEmpty()){
            nullOrItems = null
        }
        nullOrItems?.let {
            // 1 is the grid mode
            if(mode == 1)
                // Dividers are refused in grid mode; with mode 1 and at least one optional item,
                // building the menu throws.
                throw IllegalStateException("You can't add a divider with MODE_GRID. Use MODE_LIST instead")
            // The divider goes straight into the adapter's items, after the two fixed entries and
            // before the optional ones.
            adapterHolder.items.add(DividerItem())
            for (menuItem in it) {
                addItem(menuItem.id, menuItem.title, menuItem.drawableId)
            }
        }
        // One listener serves every item; itemClickListener does the routing by id.
        setItemListener(itemClickListener())

        return  this
    }

    private fun getChangeReceiverItemOrNull(ocr: OCR): MenuItem? {
        if(ocr.hasClientAction(ClientCargoActionType.CHANGE_RECIPIENT)){
            val id = R.id.change_receiver
            return MenuItem(id, R.string.change_receiver, R.drawable.user_ico)
        }
        return null
    }

    /**
     * Offers payment only for registered cargo with a positive debt; a null debt or a price of 0
     * gives null, so no item is added.
     */
    private fun getPayment(ocr: OCR): MenuItem? {
        val debt = ocr.cargo.debt
        val payment = if (debt != null && debt.price > 0 && isCargoRegistered){
            val id = R.id.payment_in_app
            MenuItem(id, R.string.pay, R.drawable.credit_card)
        } else null
        return payment
    }

    private fun getSuspension(ocr: OCR): MenuItem? {
        // A suspension or cancellation in progress blocks only the redirect fallback below, not
        // the two suspension items.
        val isSuspensionInProgress = ocr.hasAnyClientAction(
            listOf(
                ClientCargoActionType.CARGO_SUSPEND_IN_PROGRESS,
                ClientCargoActionType.CANCEL_CARGO_SUSPEND_IN_PROGRESS
            )
        )
        // Checked in order: cancelling a suspension beats suspending, which beats the redirect
        // fallback; for example, with both CANCEL_CARGO_SUSPEND and CARGO_SUSPEND, only the cancel
        // item is returned.
        return when {
            ocr.hasClientAction(ClientCargoActionType.CANCEL_CARGO_SUSPEND) -> {
                val id = R.id.cancel_suspension_cargo

                MenuItem(id, R.string.reset_cargo_suspend, R.drawable.ic_suspend_cargo)
            }
            ocr.hasClientAction(ClientCargoActionType.CARGO_SUSPEND) -> {
                val id = R.id.suspension_cargo
                MenuItem(id, R.string.suspend_cargo, R.drawable.ic_suspend_cargo)
            }
            canChangeDepartmentWithBranch && !isSuspensionInProgress -> {
                val id = R.id.redirect_cargo
                // Uses the same title and icon as suspending, but the redirect_cargo id sends the
                // tap to showRedirectionDialog.
                return MenuItem(id, R.string.suspend_cargo, R.drawable.ic_suspend_cargo)                }
            else -> null
        }
    }

    /**
     * Items here use string resource ids as item ids, which requestClickListener matches; two
     * different actions can add R.string.request_delivery_to_address, and both lead to the same
     * handler.
     */
    private fun addRequestDeliveryItems(builder: BottomSheetMenuBuilder): BottomSheetMenuBuilder {

        if (ocr.hasClientAction(ClientCargoActionType.CHANGE_DEPARTMENT_INSIDE_BRANCH)) {
             // The title depends on delivery state: a delivered cargo shows the request label,
             // otherwise the ordered label.
             builder.addItem(R.string.request_delivery_to_point,if (ocr.isDelivered) R.string.request_delivery_to_point else R.string.cargo_department_ordered_label ,R.drawable.marker)
        }
        // The another-city redirect needs the feature not to be hidden and the with-branch action.
        if(!FeatureService.getInstance().needHideRedirectOutsideBranch()&&canChangeDepartmentWithBranch){
            builder.addItem(R.string.request_delivery_to_another_city, R.string.request_delivery_to_another_city,R.drawable.ic_call_split_48px)
        }
        if (ocr.hasClientAction(ClientCargoActionType.REQUEST_DELIVERY_INSIDE_BRANCH)) {
            builder.addItem(R.string.request_delivery_to_address, R.string.request_delivery_to_address,R.drawable.home_outline)
        }
        if (ocr.hasClientAction(ClientCargoActionType.CHANGE_DELIVERY_ADDRESS_INSIDE_BRANCH.alias)) {
            builder.addItem(R.string.request_delivery_to_address, R.string.cargo_delivery_ordered_label,R.drawable.home_outline)
        }
        return builder
    }

    private fun startChangeReceiverActivity() {
        ChooseCounterPartsForRdActivity.startActivity(
            activity, null,
            PriceCalculatorDataCreator.createFromOCRData(activity, ocr), ocr,
            RCSType.REQUEST_CHANGE_OF_RECEIVER
        )
    }

    private fun createOnBase() {
        val calculatorData = PriceCalculatorDataCreator.createFromOCRData(activity, ocr)
        PriceCalculationActivity.startActivityForResult(activity, calculatorData)
    }
    private fun startCancelSuspendActivity(areas: LinkedPersonalAreas) {
        CancelSuspensionInfoActivity.startActivity(activity, ocr, areas, 413)
    }

    /**
     * Chooses by the number of counterparts eligible for suspension: none falls back to the
     * redirection dialog, one opens the suspension info directly, and more open a screen to pick
     * one.
     */
    internal fun startSuspendCargo(ocr: OCR, areas: LinkedPersonalAreas) {
        val roles = SuspensionCounterpartActivity.getCounterpartForSuspend(ocr, areas)
        when (roles.size) {
            0 -> showRedirectionDialog()
            1 -> {
                // areas.agent and its owner must both be present here; !! throws otherwise.
                SuspensionInfoActivity.startActivity(
                    activity,
                    ocr,
                    areas.agent!!.owner!!,
                    roles[0],
                    313
                )
            }
            else -> SuspensionCounterpartActivity.startActivity(
                activity,
                ocr,
                areas,
                roles,
                313
            )
        }
    }

    /**
     * Unmatched ids are ignored. The two suspension entries first fetch the linked areas through
     * getCisInfo and act only on success.
     */
    private fun itemClickListener(): (android.view.MenuItem) -> Unit {
        return {
            when (it.itemId) {
                R.id.cancel_suspension_cargo -> getCisInfo { startCancelSuspendActivity(it) }
                R.id.change_receiver -> startChangeReceiverActivity()
                R.id.create_on_base -> createOnBase()
                R.id.delete -> dialogInterface.onDeleteClicked()
                R.id.menu_shipment_list_copy_code_m -> TextShareUtils.copyTextInBuffer(activity, ocr.cargo.index)
                // Shares a URL with the URL-encoded cargo index; the index must not be null, as !!
                // throws otherwise.
                R.id.menu_shipment_list_share_m -> TextShareUtils.shareTextUrl(
                    activity,
                    "https://freight.example/services-are/order-status/?code=${ocr.cargo.index!!.toUrlEncode()}"
                )
                R.id.payment_in_app -> openOnlinePaymentSearchActivity()
                R.id.redirect_cargo -> showRedirectionDialog()
                R.id.request_delivery_change_position -> showRedirectBottomSheetMenu()
                R.id.suspension_cargo -> getCisInfo { startSuspendCargo(ocr, it) }
            }
        }
    }

    private fun openOnlinePaymentSearchActivity() {
        OnlinePaymentSearchActivity.startActivityForResult(activity, ocr.cargo.index, ocr.cargo.guid)
    }

    /**
     * Routes taps in the nested delivery sheet by the string ids from addRequestDeliveryItems; the
     * trailing Unit keeps the lambda's return type Unit.
     */
    private fun requestClickListener() = { item: android.view.MenuItem ->
        when (item.itemId) {
            R.string.request_delivery_to_address -> SelectAddressMapForRedirectionActivity.startActivityFromInnerDelivery(
                activity,
                ocr,
                RCSType.REQUEST_DELIVERY
            )
            R.string.request_delivery_to_another_city -> activity.startActivity(
                SelectRedirectAddressActivity.createIntent(
                    activity,
                    ocr
                )
            )
            R.string.request_delivery_to_point -> requestDeliveryToPoint(
                activity,
                ocr
            )
        }
        Unit
    }

    /**
     * Builds a separate sheet from scratch on every call, independent of bottomSheetBuilder.
     */
    private fun showRedirectBottomSheetMenu() {
        BottomSheetMenuBuilder(activity)
            .setupDefaults()
            .setCompact(true)
            .attachDefaults()
            .let { addRequestDeliveryItems(it) }
            .setItemListener(requestClickListener())
            .build()
            .show()
    }

    private fun showRedirectionDialog() {
        val dialog = DialogCargoRedirection()
        // The redirection dialog receives requestDeliveryToPoint as its callback.
        dialog.showDialog(activity, ocr) { requestDeliveryToPoint(activity, ocr) }
    }

    private fun requestDeliveryToPoint(activity: Activity, ocr: OCR) {
        val department: Department? = ocr.cargo.targetDepartment
        // uid stays null when the cargo may change department with branch or has no target
        // department; otherwise it is the target's branch uid, which may itself be null.
        val uid: String? = if (ocr.hasClientAction(ClientCargoActionType.CHANGE_DEPARTMENT_WITH_BRANCH) || department == null) null
        else department.branch?.uid
        val params = RequestDepartmentParamCreator.createParamsForDepartmentList(uid)
        val networkService = NetworkServiceV2_1.with(activity)

        // Both requests run together, and the result arrives only if both succeed; an error from
        // either shows a toast tagged with the screen name. Loading starts on subscribe and ends
        // in doFinally on success, error or disposal.
        compositeDisposable.add(
            Single.zip(
                ocr.requestDeliveryDepartment(networkService),
                networkService.api().getDepartmentList(params)
            ) { first, second -> first to second }
                .compose(RxUtils.ui())
                .doOnSubscribe { dialogInterface.onStartLoad() }
                .doFinally { dialogInterface.onFinishLoad() }
                .subscribe(
                    {
                        val selectedDepartment = it.first

                        // If a department for delivery exists, the user picks another office
                        // starting from the returned delivery department; otherwise the
                        // impossible-redirection dialog names that department's branch, which must
                        // be non-null.
                        if(MapDepartmentModel.hasDepartmentForDelivery(ocr.cargo.targetDepartment, it.second, ocr.cargo)) {
                            startSelectOtherDepartmentActivity(activity, selectedDepartment, ocr)
                        } else {
                            showRedirectionImpossibleDialog(activity, selectedDepartment.branch!!.branchName)
                        }
                    },
                    { App.toast(dialogInterface.screenName, it) }
                )
        )
    }

    /**
     * Fetches the linked personal areas and passes them to onSuccess; a null cis or areas throws
     * inside map, and RxJava delivers that error to the toast handler instead.
     */
    private fun getCisInfo(onSuccess: (LinkedPersonalAreas) -> Unit) {
        val networkService = NetworkServiceV2_1.with(activity)
        compositeDisposable.add(
            networkService.api().getCisInfo(ListParams())
                .map { response: CisGetResponse -> response.cis!!.areas!! }
                .compose(RxUtils.ui())
                .doOnSubscribe { dialogInterface.onStartLoad() }
                .doFinally { dialogInterface.onFinishLoad() }
                .subscribe({ onSuccess(it) }, { App.toast(dialogInterface.screenName,it) })
        )
    }

    private fun startSelectOtherDepartmentActivity(activity: Activity, department: Department, ocr: OCR) {
        activity.startActivity(
            SelectOtherDepartmentActivityDUU.getIntent(
                activity, PointUtil.getPointFromDepartment(department), ocr,
                RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH
            )
        )
    }

    private fun showRedirectionImpossibleDialog(activity: Activity, branchName: String) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        val dialogLayout = activity.layoutInflater.inflate(R.layout.dialog_redirection_impossible, null)
        alertDialogBuilder.setView(dialogLayout)

        (dialogLayout.findViewById<View>(R.id.tv_redirect_impossible_dialog_text) as TextView)
            .text = activity.getString(R.string.redirection_impossible_dialog_text, branchName)

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        // The button is looked up after show; it must exist in the layout, as !! throws otherwise.
        dialogLayout.findViewById<View>(R.id.btn_redirect_impossible_dialog_ok)!!
            .setOnClickListener { alertDialog.dismiss() }
    }

    /**
     * True only when statusList has a REGISTERED entry with a non-blank actual date; a null list
     * or a missing entry gives false. The value is recomputed on each read.
     */
    val isCargoRegistered: Boolean
        get() = (
            ocr.cargo.statusList
                ?.firstOrNull { it.clientStatus.id == ClientCargoStatusType.REGISTERED.id }
                ?.clientStatusActualDateTime
        ).isNotNullOrBlank()

    fun show(){
        // Builds a new sheet from the prepared builder on each call.
        bottomSheetBuilder.build().show()
    }
}
