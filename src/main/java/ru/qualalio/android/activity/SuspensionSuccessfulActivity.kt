/*
 * Shows the success screen after a cargo suspension, naming the cargo by the index passed in. Each
 * way out that the screen handles sets RESULT_OK, so the caller's onActivityResult sees success.
 * Only the check-status button adds data, which asks the caller to open the cargo details.
 */
package ru.qualalio.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.databinding.LayoutSuccessBinding

class SuspensionSuccessfulActivity : AppCompatActivity() {

    private lateinit var binding: LayoutSuccessBinding
    private lateinit var cargoIndex: String

    companion object {
        fun startActivity(activity: Activity, requestCode: Int, cargoIndex: String) {
            val info = Intent(activity, SuspensionSuccessfulActivity::class.java).apply {
                putExtra("CARGO_CODE", cargoIndex)
            }
            activity.startActivityForResult(info, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_success)
        parseIntent()
        initView()
    }

    /**
     * Sets the result before finishing, so the back key reports success without data, just as the
     * close button does.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
        super.onBackPressed()
    }

    private fun parseIntent() {
        // A missing extra stops the activity in onCreate with IllegalArgumentException, so
        // cargoIndex is always set before initView uses it.
        cargoIndex = intent.extras?.getString("CARGO_CODE")
            ?: throw IllegalArgumentException("cargoIndex cannot be null")
    }

    private fun initView() {
        binding.successTitle.text = getString(R.string.cargo_suspend_success, cargoIndex)
        binding.actionButton.text = getString(R.string.check_cargo_status)
        binding.firstStepText.text = getString(R.string.wait_order_processed)

        binding.toolbarBackButton.setOnClickListener { onSuccessCloseClick(this, it) }
        binding.actionButton.setOnClickListener { onCheckStatusClick(this, it) }
    }

    /* Actions */

    private fun onSuccessCloseClick(activity: SuspensionSuccessfulActivity, view: View) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * The flag and CARGO_CODE travel in the result intent, and the caller decides from them what
     * to open next.
     */
    fun onCheckStatusClick(activity: SuspensionSuccessfulActivity, view: View) {
        val intent = Intent()
        intent.putExtra("OPEN_CARGO_DETAILS_ACTIVITY", true)
        intent.putExtra("CARGO_CODE", activity.cargoIndex)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
