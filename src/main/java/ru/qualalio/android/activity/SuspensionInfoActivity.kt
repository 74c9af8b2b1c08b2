/*
 * Shows the cargo suspension information screen and starts the confirmation-code flow for it. The
 * caller launches it through startActivity with the OCR, profile owner and counterpart role as
 * extras. onCreate reads these, appends a cargo-suspend service to the OCR's service list, then
 * fills the toolbar and the info texts. Pressing next sends an SMS code request carrying that
 * amended OCR and, on success, opens the code entry screen for a result. Any child screen that
 * returns RESULT_OK makes this screen pass the same result and data back to its caller and close.
 */
package ru.qualalio.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale
import ru.qualalio.android.App
import ru.qualalio.android.R
import ru.qualalio.android.SharedPreferencesManager
import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.data.models.MSGChannel
import ru.qualalio.android.databinding.LayoutApplicationInfoBinding
import ru.qualalio.android.enumType.CounterpartRoleType
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.model2.request.CISCodeSendRequest
import ru.qualalio.android.network.model2.response.CounterPart
import ru.qualalio.android.network.model2.response.MSGSendResponse
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.model2.response.OCRService
import ru.qualalio.android.network.model2.response.ParamValueType
import ru.qualalio.android.network.model2.response.Parameters
import ru.qualalio.android.network.model2.response.Service
import ru.qualalio.android.network.model2.response.ServiceAmount
import ru.qualalio.android.network.model2.response.SuspendCargo
import ru.qualalio.android.network.service.NetworkServiceV2_1

class SuspensionInfoActivity : AppCompatActivity() {

    /**
     * Every request subscription is kept here so onDestroy can dispose it, and no response
     * callback reaches a destroyed activity.
     */
    private val disposables: MutableList<Disposable> = ArrayList()

    /**
     * Created in initView; doRequestCode dereferences it with !!, so a request may only start
     * after initView has run.
     */
    private var indicator: LoadIndicator? = null
    private lateinit var binding: LayoutApplicationInfoBinding
    /**
     * Set only in parseIntent, so the launching intent must carry COUNTERPART_ROLE_TYPE; otherwise
     * the first read, in createCargoSuspendParameters during onCreate, throws.
     */
    private lateinit var counterpartRoleType: CounterpartRoleType

    private var ocr: OCR? = null

    private var profileOwner: CounterPart? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_application_info)
        // Must come before addSuspendCargo, which reads both ocr and counterpartRoleType through
        // createCargoSuspendParameters.
        parseIntent()

        // With no OCR or no service list, nothing is appended and the screen still shows.
        ocr?.ocrServiceList?.let {
            addSuspendCargo(it)
        }

        initActionBar()
        initView()
    }

    override fun onDestroy() {
        disposables.forEach { it.dispose() }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child results are ignored, so the user stays here; success is
        // forwarded unchanged, data included, to this screen's own caller.
        if (Activity.RESULT_OK == resultCode) {
            this.setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * Mutates the list in place, so the OCR later sent in doRequestCode and passed to the next
     * screens already contains the suspend service. Its guid, name and key all come from
     * ServiceType.CARGO_SUSPEND.
     */
    private fun addSuspendCargo(ocrServicesList: MutableList<OCRService>) {
        val serviceAmount = ServiceAmount().apply {
            service = Service().apply {
                guid = ServiceType.CARGO_SUSPEND.guid
                name = ServiceType.CARGO_SUSPEND.title
                key = ServiceType.CARGO_SUSPEND.key
                parameters = listOf(createCargoSuspendParameters())
            }
        }
        ocrServicesList.add(OCRService(serviceAmount = serviceAmount))
    }

    /**
     * Builds the single parameter of that service, whose values hold a SuspendCargo tagged with
     * the role the caller passed in.
     */
    private fun createCargoSuspendParameters(): Parameters {
        val suspendCargo = SuspendCargo(counterpartRole = counterpartRoleType)
        return Parameters().apply {
            this.type = ParamValueType.CargoSuspend
            key = ServiceType.CARGO_SUSPEND.key
            name = ServiceType.CARGO_SUSPEND.title
            values = suspendCargo
        }
    }

    private fun parseIntent() {
        intent.extras?.let {
            ocr = it.getParcelable("OCR")
            profileOwner = it.getParcelable("PROFILE_OWNER")
            // getSerializable gives null for a missing extra, and the cast to a non-null
            // CounterpartRoleType then fails.
            counterpartRoleType =
                it.getSerializable("COUNTERPART_ROLE_TYPE") as CounterpartRoleType
        }
    }

    /**
     * Picks which party the order is written for: sender and receiver come from the cargo's
     * counterparts, and payer comes from the transportation service. Any other role, or a missing
     * OCR, gives null.
     */
    private fun getCounterpart(): CounterPart? {
        return when (counterpartRoleType) {
            CounterpartRoleType.SENDER -> {
                ocr?.cargo?.counterparts?.sender
            }
            CounterpartRoleType.RECEIVER -> {
                ocr?.cargo?.counterparts?.receiver
            }
            CounterpartRoleType.PAYER -> {
                ocr?.transportationService?.counterPartPayer
            }
            else -> null
        }
    }

    private fun initActionBar() = with(binding) {
        // Null when the OCR has no cargo, which leaves the title empty.
        cargoCode.text = ocr?.cargo?.cargoIndex
        back.setOnClickListener { onBackClick(this@SuspensionInfoActivity, it) }
    }

    private fun initView() = with(binding) {
        setInfoText()
        setReadOrderText()
        readOrder.setOnClickListener { onReadOrderClick(this@SuspensionInfoActivity, it) }
        buttonNext.setOnClickListener { onNextClick(this@SuspensionInfoActivity, it) }
        aboutBranch.setOnClickListener { onDepartmentInfoClick(this@SuspensionInfoActivity, it) }
        indicator = LoadIndicator(this@SuspensionInfoActivity)
    }

    /**
     * Returns the moment exactly one day ahead, in bold. 24 × 60 × 60 × 1000 = 86,400,000 ms is
     * added to the current time, which is then formatted as day, month name and hours:minutes in
     * the device locale.
     */
    private fun getFormatDateTime(): SpannableString {
        val format = SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault())
        val millisecondsInDay: Long = 24 * 60 * 60 * 1000
        val formatDate = SpannableString(format.format(System.currentTimeMillis() + millisecondsInDay))
        formatDate.setSpan(StyleSpan(Typeface.BOLD), 0, formatDate.length, 0)
        return formatDate
    }

    /**
     * Puts the source department name into the name_in_quotes template and bolds the whole
     * formatted text.
     */
    private fun getFormatDepartmentName(): SpannableString {
        val formatText = String.format(getString(R.string.name_in_quotes), ocr?.cargo?.sourceDepartment?.departmentName)
        val formatDepartmentName = SpannableString(formatText)
        formatDepartmentName.setSpan(StyleSpan(Typeface.BOLD), 0, formatDepartmentName.length, 0)
        return formatDepartmentName
    }

    /**
     * Builds one message from plain and bold parts in a fixed order: suspended-until text, bold
     * date, pick-up text, bold department name.
     */
    private fun setInfoText() {
        val part1 = SpannableString(getString(R.string.cargo_suspended_util))
        val part2 = SpannableString(getString(R.string.pick_up_cargo_in_department))
        val info = SpannableStringBuilder()
            .append(part1)
            .append(getFormatDateTime())
            .append(part2)
            .append(getFormatDepartmentName())
        binding.info.text = info
    }

    /**
     * Underlines the read_order label across its full length; its click handler is set in
     * initView.
     */
    private fun setReadOrderText() = with(binding) {
        disposalInfo.text = getString(R.string.must_sign_an_order)
        val readOrderText = SpannableString(getString(R.string.read_order))
        readOrderText.setSpan(UnderlineSpan(), 0, readOrderText.length, 0)
        readOrder.text = readOrderText
    }

    /**
     * The event name, the SMS channel, the amended OCR and the stored user phone number together
     * form the code request. The outcome arrives in onCodeSendResult as either a response or an
     * error, and the subscription is stored for disposal in onDestroy.
     */
    fun doRequestCode() {
        val event = APIEvents("OCRCargoSuspend")
        val channel = MSGChannel("sms")
        val request = CISCodeSendRequest(
            event,
            ocr,
            SharedPreferencesManager.getUserPhoneNumberFromSharedPrefs(),
            channel
        )
        with(NetworkServiceV2_1.with(this).api().cisSendSMSCode(request).compose(RxUtils.ui())) {
            disposables.add(
                compose(indicator!!.single())
                    .subscribe { response, e -> onCodeSendResult(this@SuspensionInfoActivity, response, e) }
            )
        }
    }

    /* Actions */

    fun onReadOrderClick(activity: SuspensionInfoActivity, view: View) =
        SuspensionOrderActivity.startActivity(activity, activity.getCounterpart(), activity.ocr?.cargo, activity.profileOwner)

    /**
     * Opens the department details screen with only the OCR. It is started without a result, so it
     * cannot close this screen.
     */
    fun onDepartmentInfoClick(activity: SuspensionInfoActivity, view: View) =
        with(Intent(activity, DepartmentInfoActivityRework::class.java)) {
            putExtra("OCR", activity.ocr)
            activity.startActivity(this)
        }

    private fun onNextClick(activity: SuspensionInfoActivity, view: View) = activity.doRequestCode()

    /**
     * A null throwable counts as success whatever the response holds. The code entry screen is
     * then started for a result with request code 313, so its RESULT_OK comes back through
     * onActivityResult. On failure the user stays here, and the error text is reported along with
     * the cargo index.
     */
    fun onCodeSendResult(activity: SuspensionInfoActivity, response: MSGSendResponse?, t: Throwable?) {
        if (t == null) {
            SuspensionEnterCodeActivity.startActivity(
                activity, activity.ocr, activity.profileOwner, 313
            )
        } else {
            val cargoIndex = activity.ocr?.cargo?.cargoIndex
            App.toast(FIREBASE_SCREEN_NAME, R.string.error, cargoIndex)
        }
    }

    private fun onBackClick(activity: SuspensionInfoActivity, view: View) = activity.onBackPressed()

    companion object {
        private const val FIREBASE_SCREEN_NAME = "cargo_suspension_info"

        // The three extras written here use the same keys parseIntent reads. The caller chooses
        // the request code, which comes back with this screen's result.
        @JvmStatic
        fun startActivity(
            activity: Activity,
            ocr: OCR,
            profileOwner: CounterPart,
            counterpartRoleType: CounterpartRoleType,
            requestCode: Int
        ) {
            val info = Intent(activity, SuspensionInfoActivity::class.java).apply {
                putExtra("OCR", ocr)
                putExtra("PROFILE_OWNER", profileOwner)
                putExtra("COUNTERPART_ROLE_TYPE", counterpartRoleType)
            }
            activity.startActivityForResult(info, requestCode)
        }
    }
}
