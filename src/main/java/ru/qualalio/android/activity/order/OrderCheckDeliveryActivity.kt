/*
 * Hosts the delivery-check screen for one cargo. startActivity puts the cargo UID, which may be
 * null, into the intent extras. onCreateFragments reads it back and passes it to a single
 * OrderCheckDeliveryFragment, and onCreate hides the action bar when there is one.
 */
package ru.qualalio.android.activity.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.fragment.order.check.OrderCheckDeliveryFragment

class OrderCheckDeliveryActivity : BaseActivity(ORDER_CHECK_DELIVERY_ACTIVITY_TAG) {

    companion object {
        @JvmStatic fun startActivity(activity: Activity, cargoUID: String?) = activity.startActivity(
            Intent(activity, OrderCheckDeliveryActivity::class.java).apply {
                putExtra(ARG_CARGO_UID, cargoUID)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
    }

    override fun onCreateFragments(arguments: Bundle?): List<BaseFragment> {
        val fragments = mutableListOf<BaseFragment>()
        // `let` runs even when the intent or the extra is null, so the fragment is always created
        // and receives null in that case.
        intent?.getStringExtra(ARG_CARGO_UID)
            .let { fragments.add(OrderCheckDeliveryFragment.newInstance(it)) }
        return fragments
    }
}
