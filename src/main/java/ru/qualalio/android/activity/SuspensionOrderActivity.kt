/*
 * Shows, read-only, the suspension order a counterpart is asked to sign for a cargo. startActivity
 * packs the counterpart, cargo and profile owner into extras, and parseIntent reads them back.
 * initView fills the title, the forwarder order line and the statement, then lets SuspensionHelper
 * render the applicant block from the counterpart and profile owner.
 */
package ru.qualalio.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.databinding.LayoutOrderInfoBinding
import ru.qualalio.android.helper.SuspensionHelper
import ru.qualalio.android.network.model2.response.Cargo
import ru.qualalio.android.network.model2.response.CounterPart

class SuspensionOrderActivity : AppCompatActivity() {

    private lateinit var binding: LayoutOrderInfoBinding

    private var cargo: Cargo? = null
    private var counterpart: CounterPart? = null
    private var profileOwner: CounterPart? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_order_info)
        parseIntent()
        initView()
    }

    /**
     * All three fields stay null when the intent has no extras; every later use goes through safe
     * calls or nullable parameters.
     */
    private fun parseIntent() {
        intent.extras?.let {
            counterpart = it.getParcelable(KEY_COUNTERPART)
            profileOwner = it.getParcelable("PROFILE_OWNER")
            cargo = it.getParcelable(KEY_CARGO)
        }
    }

    private fun initView() = with(binding) {
        close.setOnClickListener { onCloseClick(this@SuspensionOrderActivity, it) }
        title.text = getString(R.string.application_for_suspension_of_cargo)

        // Names the cargo's target department, whereas the info screen names its source
        // department.
        forwarderOrder.text = String.format(
            getString(R.string.order_to_the_forwarder), cargo?.cargoIndex, cargo?.targetDepartment?.departmentName
        )

        statementText.text = getString(R.string.suspension_statement_text)

        SuspensionHelper.setApplierInfo(this@SuspensionOrderActivity, counterpart, applierInfo, profileOwner)
    }

    companion object {

        private const val KEY_COUNTERPART = "COUNTERPART"
        private const val KEY_CARGO = "CARGO"

        /**
         * Started without a result, so closing this screen reports nothing back. PROFILE_OWNER is
         * a literal key shared with SuspensionInfoActivity rather than a constant here.
         */
        fun startActivity(context: Context, counterpart: CounterPart?, cargo: Cargo?, profileOwner: CounterPart?) =
            with(Intent(context, SuspensionOrderActivity::class.java)) {
                putExtra(KEY_COUNTERPART, counterpart)
                putExtra(KEY_CARGO, cargo)
                putExtra("PROFILE_OWNER", profileOwner)
                context.startActivity(this)
            }
    }

    /**
     * Only finishes; no result is set.
     */
    private fun onCloseClick(activity: SuspensionOrderActivity, view: View) = activity.finish()
}
