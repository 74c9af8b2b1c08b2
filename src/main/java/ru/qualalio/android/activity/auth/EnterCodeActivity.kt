/*
 * Shows either the code-entry screen or, when opened from a link carrying a data parameter, the
 * create-password screen for login recovery. Callers build its intent from either a phone number
 * or an OCR plus an RCS type, together with a reason. onCreate parses any link into
 * restorePassData, which onCreateFragments reads to pick the fragment.
 */
package ru.qualalio.android.activity.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL

import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.models.RCSType
import ru.qualalio.android.extensions.isNotNullOrBlank
import ru.qualalio.android.fragment.auth.FragmentCreatePassword
import ru.qualalio.android.fragment.auth.FragmentEnterCode
import ru.qualalio.android.helper.Utils
import ru.qualalio.android.network.model2.response.OCR

class EnterCodeActivity : BaseActivity(TAG) {

    /**
     * Value of the link's data parameter. It stays null with no link or with a link that fails to
     * parse, and becomes empty when the parameter is absent.
     */
    var restorePassData: String? = null

    companion object {
        private const val TAG = "EnterCodeActivity"

        const val PHONE_KEY = "PHONE_NUMBER_KEY"
        const val REASON_KEY = "REASON_KEY"

        @JvmField
        var CODE_VERIFIED = 1

        fun getIntent(activity: FragmentActivity, phoneNumber: String?, reason: EnterCodeReason?): Intent {
            return Intent(activity, EnterCodeActivity::class.java).apply {
                putExtra(PHONE_KEY, phoneNumber)
                putExtra(REASON_KEY, reason)
            }
        }

        @JvmStatic
        fun startActivity(activity: Activity, phoneNumber: String, reason: EnterCodeReason) {
            activity.startActivity(Intent(activity, EnterCodeActivity::class.java).apply {
                putExtra(PHONE_KEY, phoneNumber)
                putExtra(REASON_KEY, reason)
            })
        }

        @JvmStatic
        fun getIntent(activity: Activity, ocr: OCR?, reason: EnterCodeReason?, rcsType: RCSType?): Intent {
            return Intent(activity, EnterCodeActivity::class.java).apply {
                putExtra(OCR::class.java.name, ocr)
                putExtra(REASON_KEY, reason)
                putExtra(RCSType::class.java.name, rcsType)
            }
        }
    }

    private fun parseAndSetDeeplink(data: Uri) {
        val query = try {
            // The URL is built from the Uri's string, so a scheme that java.net.URL does not know
            // raises MalformedURLException and leaves restorePassData untouched.
            Utils.splitQuery(URL(data.toString()))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            null
        }
        query?.let {
            this.restorePassData = it["data"].orEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = this.intent.data
        if (data != null) {
            parseAndSetDeeplink(data)
        }
    }

    override fun onCreateFragments(arguments: Bundle?): MutableList<BaseFragment> {
        // Null or blank data, such as the empty value from a link without a data parameter, falls
        // through to the code-entry fragment, which receives the activity's arguments.
        return if (restorePassData.isNotNullOrBlank()) {
            mutableListOf(
                FragmentCreatePassword.newInstance(
                    this.restorePassData,
                    EnterCodeReason.RECOVER_LOGIN
                )
            )
        } else {
            mutableListOf(FragmentEnterCode.newInstance(arguments))
        }

    }
}
