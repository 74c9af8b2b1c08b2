/*
 * Shows a read-only order screen for cancelling a cargo suspension, built from an OCR and a
 * profile owner passed as intent extras. onCreate binds the layout, then parseIntent fills the
 * fields that initView and setStatementHeader read. The header finds the cargo-suspend parameter
 * among the OCR services, picks the sender, receiver or third party by the role it names, and
 * passes that counterpart to SuspensionHelper. A missing role is recorded as a non-fatal
 * exception.
 */
package ru.qualalio.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.CrashHelper
import ru.qualalio.android.R
import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.databinding.LayoutOrderInfoBinding
import ru.qualalio.android.enumType.CounterpartRoleType
import ru.qualalio.android.helper.SuspensionHelper
import ru.qualalio.android.network.model2.response.CargoCounterParts
import ru.qualalio.android.network.model2.response.CounterPart
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.model2.response.ParamValueType
import ru.qualalio.android.network.model2.response.SuspendCargo

class CancelSuspensionOrderActivity : AppCompatActivity() {

	private lateinit var binding: LayoutOrderInfoBinding
	private var profileOwner: CounterPart? = null
	private var ocr: OCR? = null
	/**
	 * Derived from ocr, so it is null whenever ocr or its cargo is null.
	 */
	private var counterparts: CargoCounterParts? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.layout_order_info)
		// Must run before initView, which reads ocr, counterparts and profileOwner.
		parseIntent()
		initView()
	}

	private fun parseIntent() {
		intent.extras?.run {
			this@CancelSuspensionOrderActivity.profileOwner = this.getParcelable("PROFILE_OWNER")
			this@CancelSuspensionOrderActivity.ocr = this.getParcelable("OCR")
			this@CancelSuspensionOrderActivity.counterparts = this@CancelSuspensionOrderActivity.ocr?.cargo?.counterparts
		}
	}

	private fun initView() {
		binding.close.setOnClickListener { finish() }
		binding.title.text = getString(R.string.cancel_suspension)
		// The cargo index here is null when no OCR came with the intent.
		binding.forwarderOrder.text = String.format(
			getString(R.string.order_to_the_forwarder_for_cancellation),
			ocr?.cargo?.cargoIndex
		)
		binding.statementText.text = getString(R.string.cancel_suspension_statement_text)
		setStatementHeader()
	}

	private fun setStatementHeader() {
		val suspendCargo: SuspendCargo? = getSuspendCargo()
		// A null role covers four cases: no suspend service, no matching parameter, values that
		// are not a SuspendCargo, or an absent role. All of them fall to the else branch.
		when (suspendCargo?.counterpartRole) {
			CounterpartRoleType.SENDER -> {
				SuspensionHelper.setApplierInfo(this, counterparts?.sender, binding.applierInfo, profileOwner)
			}
			CounterpartRoleType.RECEIVER -> {
				SuspensionHelper.setApplierInfo(this, counterparts?.receiver, binding.applierInfo, profileOwner)
			}
			CounterpartRoleType.PAYER -> {
				SuspensionHelper.setApplierInfo(this, counterparts?.thirdPart, binding.applierInfo, profileOwner)
			}
			else -> {
				// Recorded rather than thrown, so the screen stays open with the applier info left
				// unfilled.
				CrashHelper.recordException(
					IllegalArgumentException(
						"АПИ не вернул информацию о том кто приостановил груз ${ocr?.cargo?.cargoIndex}"
					)
				)
			}
		}
	}

	/**
	 * Two-step lookup: first the service whose guid equals the cargo-suspend guid, then its first
	 * parameter of type CargoSuspend. The safe cast yields null instead of a ClassCastException
	 * when values hold another type.
	 */
	private fun getSuspendCargo(): SuspendCargo? =
		this.ocr?.servicesList
			?.firstOrNull { it.guid == ServiceType.CARGO_SUSPEND.guid }
			?.parameters
			?.firstOrNull { it.type == ParamValueType.CargoSuspend }
			?.values
			?.let { it as? SuspendCargo }

	companion object {
		/**
		 * The extra keys must match the ones parseIntent reads. The screen is started without a
		 * request code, so it returns no result.
		 */
		fun startActivity(
			context: Context,
			ocr: OCR?,
			profileOwner: CounterPart?
		) {
			with(Intent(context, CancelSuspensionOrderActivity::class.java)) {
				putExtra("OCR", ocr)
				putExtra("PROFILE_OWNER", profileOwner)
				context.startActivity(this)
			}
		}
	}
}
