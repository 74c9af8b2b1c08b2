/*
 * Success screen shown after a suspension is cancelled, displaying the cargo code from the
 * "CARGO_CODE" extra. It is started for a result, and every exit path (toolbar back, action
 * button, system back) goes through finishActivity, which sets RESULT_OK.
 */
package ru.qualalio.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.R
import ru.qualalio.android.databinding.LayoutSuccessBinding

class CancelSuspensionSuccessfulActivity : AppCompatActivity() {

	private lateinit var binding: LayoutSuccessBinding
	private var cargoCode: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.layout_success)
		parseIntent()
		initView()
	}

	override fun onBackPressed() {
		// Sets the result before the default back handling runs, so the caller receives RESULT_OK
		// rather than a cancel.
		finishActivity()
		super.onBackPressed()
	}

	fun finishActivity() {
		setResult(RESULT_OK)
		finish()
	}

	private fun parseIntent() {
		intent.extras?.run {
			cargoCode = getString("CARGO_CODE")
		}
	}

	private fun initView() {
		binding.successTitle.text = getString(R.string.cancel_suspension_success)
		binding.actionButton.text = getString(R.string.return_to_cargo)
		binding.firstStepText.text = getString(R.string.cargo_will_be_sent_along_the_original_route)
		// The item is inflated without a parent and then added. The code view is searched inside
		// layoutInfo afterwards, so the inflated item must contain cargo_code_text.
		binding.layoutInfo.addView(layoutInflater.inflate(R.layout.item_cancel_suspension_success, null))
		binding.layoutInfo.findViewById<TextView>(R.id.cargo_code_text).text = cargoCode
		binding.toolbarBackButton.setOnClickListener { finishActivity() }
		binding.actionButton.setOnClickListener { finishActivity() }
	}

	companion object {
		/**
		 * The requestCode comes back with RESULT_OK to the caller's onActivityResult.
		 */
		fun startActivity(
			activity: Activity,
			cargoCode: String?,
			requestCode: Int
		) {
			with(Intent(activity, CancelSuspensionSuccessfulActivity::class.java)) {
				putExtra("CARGO_CODE", cargoCode)
				activity.startActivityForResult(this, requestCode)
			}
		}
	}
}
