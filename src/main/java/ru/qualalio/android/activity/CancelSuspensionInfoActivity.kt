/*
 * Info screen shown before a cargo suspension is cancelled. It displays the cargo index,
 * explanatory texts and an underlined link to the order, and offers a Next button. The intent
 * supplies the OCR and the linked personal areas, and the profile owner is taken from the areas.
 * Next requests an SMS code; on success it opens CancelSuspensionEnterCodeActivity under 413, and
 * when that returns RESULT_OK this screen closes too. Subscriptions are disposed of in onDestroy.
 */
package ru.qualalio.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import ru.qualalio.android.App
import ru.qualalio.android.R
import ru.qualalio.android.SharedPreferencesManager
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.data.models.MSGChannel
import ru.qualalio.android.databinding.LayoutApplicationInfoBinding
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.model2.request.CISCodeSendRequest
import ru.qualalio.android.network.model2.request.LinkedPersonalAreas
import ru.qualalio.android.network.model2.response.CounterPart
import ru.qualalio.android.network.model2.response.MSGSendResponse
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.service.NetworkServiceV2_1
import io.reactivex.disposables.Disposable

class CancelSuspensionInfoActivity : AppCompatActivity() {

    private lateinit var binding: LayoutApplicationInfoBinding
    private var indicator: LoadIndicator? = null

    private val disposables = ArrayList<Disposable>()

    private var profileOwner: CounterPart? = null
    private var ocr: OCR? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_application_info)
        // Must come before initActionBar and initView, which read ocr for the cargo code and the
        // requests.
        parseIntent()
        initActionBar()
        initView()
    }

    override fun onDestroy() {
        for (d in disposables) {
            d.dispose()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the enter-code screen launched under 413 closes this one; it returns RESULT_OK
        // after the code has been confirmed.
        if (RESULT_OK == resultCode && 413 == requestCode)
        {
            finish()
        }
    }

    private fun initActionBar() {
        binding.cargoCode.text = ocr?.cargo?.cargoIndex
        binding.back.setOnClickListener { finish() }
    }

    private fun initView() {
        binding.aboutBranch.visibility = View.GONE

        binding.info.text = getString(R.string.cancel_suspension_route_info)
        setReadOrderText()

        binding.readOrder.setOnClickListener { onOrderClick(it) }
        binding.buttonNext.setOnClickListener { doRequestCode() }

        // doRequestCode dereferences indicator with !!; the button cannot be tapped before
        // onCreate returns, so it is set in time.
        indicator = LoadIndicator(this)
    }

    fun onOrderClick(view: View) {
        CancelSuspensionOrderActivity.startActivity(this, ocr, profileOwner)
    }

    private fun parseIntent() {
        val arguments = intent.extras

        arguments?.let {
            val linkedPersonalAreas = it.getParcelable<LinkedPersonalAreas>("AREAS")
            // Null if the areas, agent or owner is missing; the enter-code screen then receives a
            // null owner and shows a null phone to PhoneHelper.
            profileOwner = linkedPersonalAreas?.agent?.owner
            ocr = it.getParcelable<OCR>("OCR")
        }
    }

    private fun setReadOrderText() {
        binding.disposalInfo.text = getString(R.string.cancel_suspension_disposal_info)
        val readOrder = SpannableString(getString(R.string.read_order))
        // Underlines the whole string, from 0 to its length, with no span flags.
        readOrder.setSpan(UnderlineSpan(), 0, readOrder.length, 0)
        binding.readOrder.text = readOrder
    }

    /**
     * Only the absence of an error counts as success here; the response body, including its
     * status, is ignored.
     */
    fun doRequestCode() {
        val apiEvents = APIEvents("OCRCancelCargoSuspend")
        val data = CISCodeSendRequest(apiEvents, ocr, SharedPreferencesManager.getUserPhoneNumberFromSharedPrefs(), MSGChannel("sms"))

        disposables.add(NetworkServiceV2_1.with(this)
            .api()
            .cisSendSMSCode(data)
            .compose(RxUtils.ui())
            .compose(indicator!!.single())
            .subscribe { _: MSGSendResponse?, throwable: Throwable? ->
                if (throwable == null)
                {
                    CancelSuspensionEnterCodeActivity.startActivity(this@CancelSuspensionInfoActivity, ocr, profileOwner, 413)
                }
                else
                {
                    App.toast( FIREBASE_SCREEN_NAME, R.string.error, ocr?.cargo?.cargoIndex)
                }
            })
    }

    companion object {
        private const val FIREBASE_SCREEN_NAME = "cargo_suspension_cancel_info"

        @JvmStatic
        fun startActivity(activity: Activity, ocr: OCR, areas: LinkedPersonalAreas, requestCode: Int) {
            val intent = Intent(activity, CancelSuspensionInfoActivity::class.java).apply {
                putExtra("OCR", ocr)
                putExtra("AREAS", areas)
            }

            activity.startActivityForResult(intent, requestCode)
        }
    }
}
