/*
 * Hosts a single FragmentCargoAmountCheck through BaseActivity and hands it the OCR taken from the
 * "OCR" extra.
 */
package ru.qualalio.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.fragment.FragmentCargoAmountCheck
import ru.qualalio.android.network.model2.response.OCR

class CargoAmountFullInfoActivity : BaseActivity(CargoAmountFullInfoActivity::class.java.name) {

	/**
	 * The non-null assertion throws if the "OCR" extra is missing; startActivity always supplies
	 * one because its ocr is non-null.
	 */
	override fun onCreateFragments(arguments: Bundle): List<BaseFragment> = listOf(
		FragmentCargoAmountCheck.newInstance(arguments.getParcelable<OCR>("OCR")!!),
	)

	companion object {

		@JvmStatic
		fun startActivity(activity: Activity, ocr: OCR) {
			with(Intent(activity, CargoAmountFullInfoActivity::class.java)) {
				putExtra("OCR", ocr)
				activity.startActivity(this)
			}
		}
	}
}
