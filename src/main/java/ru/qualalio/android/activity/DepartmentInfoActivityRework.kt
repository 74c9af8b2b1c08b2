/*
 * Shows one department's details: its name and address, whether it is open, the regional time, the
 * weekly schedule, the available transport operations and the cargo limits. onCreate reads the
 * department from the launching intent into the department field, then initView fills each screen
 * section from it in turn. If there is no department, the activity closes. The action icons hand
 * coordinates, phones or email to IntentHelper, and the cargo-limit list is expanded and collapsed
 * by an arrow whose state is kept in cargoLimitationCollapsed.
 */
package ru.qualalio.android.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import java.util.Calendar
import ru.qualalio.android.R
import ru.qualalio.android.databinding.ActivityDepartmentInfoReworkBinding
import ru.qualalio.android.databinding.ItemCargoLimitationBinding
import ru.qualalio.android.databinding.ItemDepartmentInfoSchedulerBinding
import ru.qualalio.android.enumType.TransportationKindType
import ru.qualalio.android.enumType.TransportationTypeUid
import ru.qualalio.android.helper.DateHelper
import ru.qualalio.android.helper.IntentHelper
import ru.qualalio.android.network.model2.WeekDay
import ru.qualalio.android.network.model2.response.Department
import ru.qualalio.android.network.model2.response.DepartmentOperations
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.model2.response.OperationsTransportation
import ru.qualalio.android.network.model2.response.WorkTime

/**
 * Number of leading characters kept from a schedule time, so a value such as "09:00:00" is shown
 * as "09:00".
 */
private const val SHORT_TIME_LENGTH = 5

class DepartmentInfoActivityRework : AppCompatActivity() {
    companion object {
        /**
         * Arrow rotation while the cargo-limit list is hidden; INVERSE_ROTATION (180 degrees)
         * flips it while the list is shown.
         */
        const val REVERSE_ROTATION = 0.0f
        const val INVERSE_ROTATION = 180f
    }
    
    private lateinit var binding: ActivityDepartmentInfoReworkBinding
    /**
     * Set only by parseIntent; it stays null when the intent lacks the "OCR" extra.
     */
    private var department: Department? = null
    /**
     * Starts true, so the first arrow tap shows the limit list and rotates the arrow to 180
     * degrees; every tap flips it.
     */
    private var cargoLimitationCollapsed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_department_info_rework)

        binding.close.setOnClickListener { finish() }

        // parseIntent must run before the null check below, because it is the only place
        // department is assigned; a missing department finishes the activity instead of showing an
        // empty screen.
        intent?.let {
            parseIntent(it)
            department?.run {
                initView(this)
            } ?: run {
                finish()
            }
        }
    }

    /**
     * Either precise or approximate location is enough; the result decides between starting a
     * route and only opening the map.
     */
    private fun locationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun initView(department: Department) {
        initHeader(department)
        initWorkTime(department)
        initActionButtons(department)
        initScheduler(department)
        initOperation(department)
        initCargoLimit(department)
    }

    private fun initHeader(department: Department) {
        binding.departmentName.text = department.departmentName

        department.addressesList?.let {
            // The address view changes only when the first address has a non-null rawAddress;
            // otherwise it keeps whatever visibility the layout gives it.
            if (it.isNotEmpty() == true) {
                department.addressesList?.firstOrNull()?.address?.rawAddress?.also {
                    binding.departmentAddress.text = it
                    binding.departmentAddress.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initWorkTime(department: Department) {
        val workTimeColor = if (department.isOpenedNow) R.color.departments_item_open_ligntgreen else R.color.dark_gray
        val workTimeText = if (department.isOpenedNow) R.string.department_opened else R.string.department_closed

        binding.workTimeStatus.run {
            setTextColor(ContextCompat.getColor(this@DepartmentInfoActivityRework, workTimeColor))
            setText(getString(workTimeText))
        }

        // TimeZone here is a property of the town receiver. With no town the difference line is
        // hidden entirely.
        department.addressesList?.firstOrNull()?.address?.town?.run {
            val regionTime = DateHelper.getRegionTime(TimeZone)
            val timeDiff = DateHelper.getTimeWithReferenceDiff(TimeZone)
            // An empty difference adds no suffix, so the text becomes the region time followed by
            // a single space.
            val timeDiffText = if ((timeDiff.length) > 0) getString(R.string.department_region_time_diff, timeDiff) else ""

            binding.workTimeDiff.text = "$regionTime $timeDiffText"
        } ?: run {
            binding.workTimeDiff.visibility = View.GONE
        }
    }

    private fun initActionButtons(department: Department) {
        binding.iconDirection.setOnClickListener {
            // Coordinates are read when the icon is tapped, not when the screen is built; missing
            // coordinates show an error toast.
            val departmentPosition = department.addressesList?.firstOrNull()?.address?.coordinates?.toPoint()

            departmentPosition?.let {
                if (locationPermissionGranted()) {
                    IntentHelper.route(this@DepartmentInfoActivityRework, it.latitude, it.longitude)
                } else {
                    IntentHelper.openMap(this@DepartmentInfoActivityRework, it.latitude, it.longitude)
                }
            } ?: Toast.makeText(this@DepartmentInfoActivityRework, R.string.department_geo_position_error, Toast.LENGTH_SHORT)
                .show()
        }
        binding.iconCall.setOnClickListener {
            // A department without phones opens the dialler with an empty string rather than doing
            // nothing.
            IntentHelper.openDialler(this@DepartmentInfoActivityRework, department.phoneListString.orEmpty())
        }
        binding.iconMessage.setOnClickListener {
            // With no email address the tap has no effect.
            department.eMail?.let {
                IntentHelper.openEmailClient(this@DepartmentInfoActivityRework, it)
            }
        }
    }

    private fun formatWorkTime(workTime: WorkTime): String {
        // Only when both ends are null or empty is the day shown as a day off; if just one end is
        // missing, that side of the range is printed as an empty string.
        return if (workTime.periodTimeFrom.isNullOrEmpty() && workTime.periodTimeTo.isNullOrEmpty()) {
            getString(R.string.day_off)
        } else {
            getString(
                R.string.from_to_time,
                workTime.periodTimeFrom?.take(SHORT_TIME_LENGTH) ?: "",
                workTime.periodTimeTo?.take(SHORT_TIME_LENGTH) ?: ""
            )
        }
    }

    private fun initScheduler(department: Department) {
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val layoutInflater = LayoutInflater.from(this)

        // Clearing first keeps rows from piling up if the schedule is built more than once.
        binding.workTimeScheduler.removeAllViews()

        // Rows are sorted by weekday index, and entries whose index WeekDay does not recognise are
        // dropped by mapNotNull. For example, Calendar.TUESDAY is 3, so the marker appears on the
        // row whose weekDay is 2.
        department.scheduleWeekdayList?.sortedBy { it.weekday }?.mapNotNull { scheduleWeekday ->
            WeekDay.getWeekDayByIndex(scheduleWeekday.weekday)?.let { weekDay ->
                val dayScheduleBinding = ItemDepartmentInfoSchedulerBinding.inflate(layoutInflater, binding.workTimeScheduler, false).apply {
                    dayName.text = getString(weekDay.resource)
                    dayScheduler.text = formatWorkTime(scheduleWeekday.workTime)
                    // Calendar counts days from Sunday (1), so it is matched separately; other days are offset by one
                    currentDayStatus.visibility = if (
                        (currentDay == Calendar.SUNDAY && weekDay.weekDay == WeekDay.SUNDAY.weekDay) ||
                        currentDay == weekDay.weekDay + 1
                    ) View.VISIBLE else View.INVISIBLE
                }
                binding.workTimeScheduler.addView(dayScheduleBinding.root)

                dayScheduleBinding
            }
        }?.run {
            binding.workTimeScheduler.visibility = View.VISIBLE
        }
    }

    private fun initOperation(department: Department) {
        // Because `when` stops at the first matching branch, each transport entry marks at most
        // one icon. Icons that nothing matches keep the image set by the layout.
        department.operationsTransportation?.forEach {
            when {
                it.isAvailableOperation(TransportationKindType.AUTO, DepartmentOperations.ACCEPTANCE_CARGO) -> binding.transportTypeAutoAcceptanceStatus.setAvailableImage()
                it.isAvailableOperation(TransportationKindType.AUTO, DepartmentOperations.DISPATCH_CARGO) -> binding.transportTypeAutoGivesStatus.setAvailableImage()
                it.isAvailableOperation(TransportationKindType.AVIA, DepartmentOperations.ACCEPTANCE_CARGO) -> binding.transportTypeAviaAcceptanceStatus.setAvailableImage()
                it.isAvailableOperation(TransportationKindType.AVIA, DepartmentOperations.DISPATCH_CARGO) -> binding.transportTypeAviaGivesStatus.setAvailableImage()
            }
        }
    }


    private fun initCargoLimit(department: Department) {
        // Only the first warehouse is used. A null or empty list hides the whole cargo-limit
        // group, including its arrow.
        department.warehouseList?.firstOrNull()?.run {
            val cargoTotalMaxWeightValue = cargoTotalMaxWeight
            val cargoTotalMaxWeightOnePlaceValue = maxWeightOnePlace
            val cargoTotalMaxVolumeValue = cargoTotalMaxVolume
            val cargoTotalMaxDimensionValue = maxDimension

            binding.cargoLimitationContainer.run {
                removeAllViews()

                // Each limit gets a row only when it is greater than zero, so a zero or negative
                // value is treated as "no limit" for that measure.
                if (cargoTotalMaxWeightValue > 0) {
                    createLimitationView().also {
                        it.cargoLimitationDesc.text =
                            getString(
                                R.string.cargo_limitation_max_weight,
                                cargoTotalMaxWeightValue
                            )
                        addView(it.root)
                    }
                }
                if (cargoTotalMaxWeightOnePlaceValue > 0) {
                    createLimitationView().also {
                        it.cargoLimitationDesc.text = getString(
                            R.string.cargo_limitation_max_weight_one_place,
                            cargoTotalMaxWeightOnePlaceValue
                        )
                        addView(it.root)
                    }
                }
                if (cargoTotalMaxVolumeValue > 0) {
                    createLimitationView().also {
                        it.cargoLimitationDesc.text = getString(
                            R.string.cargo_limitation_max_volume,
                            cargoTotalMaxVolumeValue
                        )
                        addView(it.root)
                    }
                }
                if (cargoTotalMaxDimensionValue > 0) {
                    createLimitationView().also {
                        it.cargoLimitationDesc.text = getString(
                            R.string.cargo_limitation_max_dimension,
                            cargoTotalMaxDimensionValue
                        )
                        addView(it.root)
                    }
                }
                // When no measure produced a row, a single "without limitation" row is added, so
                // the expanded list is never empty.
                if (childCount == 0) {
                    createLimitationView().also {
                        it.cargoLimitationDesc.text = getString(R.string.without_limitation)
                        addView(it.root)
                    }
                }

                // The toggle reads the flag before flipping it: while collapsed, a tap shows the
                // container and rotates the arrow to 180; otherwise it hides the container and
                // resets the arrow to 0.
                binding.cargoLimitationArrow.setOnClickListener {
                    binding.cargoLimitationContainer.visibility = if (cargoLimitationCollapsed) View.VISIBLE else View.GONE
                    binding.cargoLimitationArrow.rotation = if (cargoLimitationCollapsed) INVERSE_ROTATION else REVERSE_ROTATION
                    cargoLimitationCollapsed = !cargoLimitationCollapsed
                }
            }
        } ?: cargoLimitationGroupVisibility(false)
    }

    private fun createLimitationView(): ItemCargoLimitationBinding {
        // The row is inflated with the container as its layout parent but not attached, so callers
        // add it with addView after filling in the text.
        return ItemCargoLimitationBinding.inflate(LayoutInflater.from(this), binding.cargoLimitationContainer, false)
    }

    /**
     * Shows or hides the spacer, title, arrow and list together, so that no part of the section is
     * left visible on its own.
     */
    private fun cargoLimitationGroupVisibility(visible: Boolean) {
        binding.cargoLimitationSpace.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cargoLimitation.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cargoLimitationArrow.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cargoLimitationContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun ImageView.setAvailableImage() {
        // Uses the activity as context, which is why this extension is declared inside the
        // activity.
        this.setImageDrawable(ContextCompat.getDrawable(this@DepartmentInfoActivityRework, R.drawable.zzz_check_blue))
    }

    private fun parseIntent(intent: Intent) {
        // The department comes from the cargo's source department inside the parcelable stored
        // under the "OCR" key.
        intent.extras?.getParcelable<OCR>("OCR")?.run {
            department = this.cargo.sourceDepartment
        }
    }

    /**
     * All three must match: the operation ID, the kind of transport, and a transportation type
     * equal to the REGULAR uid. Non-regular types never mark an icon.
     */
    private fun OperationsTransportation.isAvailableOperation(transportationType: TransportationKindType, operationId: Int): Boolean {
        return this.departmentOperation.ID == operationId
                && this.transport.transportationKindType == transportationType
                && this.transportationType.uid == TransportationTypeUid.REGULAR.uid
    }
}
