/*
 * Models a service department as both a JSON response and an ORMLite table row, and answers
 * questions about it. The cargo checks compare a weight, volume or size against the limits of its
 * warehouses, where an all-zero first warehouse means there are no limits. The opening-hours logic
 * takes the current time in the zone of the department's town and picks that day's work time from
 * the holiday, short-day and weekday schedules. It turns that work time into an "opens in" or
 * "open for" text, or into an open-now flag.
 */
package ru.qualalio.android.network.model2.response

import android.util.Pair
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import java.util.Date
import java.util.NoSuchElementException
import java.util.Objects
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import ru.qualalio.android.App
import ru.qualalio.android.R
import ru.qualalio.android.helper.DateHelper
import ru.qualalio.android.network.model2.GeoPosition
import ru.qualalio.android.network.serializers.DateTimeDeserializer
import ru.qualalio.android.network.serializers.DateTimeSerializer

private const val DAYS_IN_MONTH = 30


/**
 * The id-marked uid is the table key, branch is kept as a foreign reference and the list fields
 * are stored as serialized blobs; town, daysBeforeUnavailability and closedDate have no
 * DatabaseField, so they exist only in the JSON form.
 */
@DatabaseTable
@JsonIgnoreProperties(ignoreUnknown = true)
data class Department(

    @JsonProperty("UID")
    @DatabaseField(id = true)
    val uid: String? = null,

    @JsonProperty("DepartmentType")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    val departmentType: DepartmentType? = null,

    @JsonProperty("Code")
    @DatabaseField
    val code: String? = null,

    @JsonProperty("DepartmentName")
    @DatabaseField
    val departmentName: String? = null,

    @JsonProperty("Branch")
    @DatabaseField(foreign = true)
    val branch: Branch? = null,

    @JsonProperty("IsActive")
    @DatabaseField
    @get:JsonIgnore
    val isActive: Boolean? = false,

    @JsonProperty("Addresses")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    var addressesList: ArrayList<Addresses>? = null,

    @JsonProperty("PointerCoordinates")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    val pointerCoordinates: ArrayList<Pair<GeoPosition, GeoPosition>>? = null,

    @JsonProperty("TransferTimeOfDeparture")
    @DatabaseField
    val transferTimeOfDeparture: String? = null,

    @JsonProperty("eMail")
    @DatabaseField
    @get:JsonIgnore
    val eMail: String? = null,

    @JsonProperty("Phone")
    @DatabaseField
    val phoneListString: String? = null,

    @JsonProperty("Priority")
    @DatabaseField
    val priority: Int = 0,

    @JsonProperty("Warehouses")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    val warehouseList: ArrayList<Warehouse>? = null,

    @JsonProperty("OperationsTransportation")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    val operationsTransportation: ArrayList<OperationsTransportation>? = null,

    @JsonProperty("ScheduleWeekdays")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    var scheduleWeekdayList: ArrayList<ScheduleWeekdays>? = ArrayList(),

    @JsonProperty("ScheduleShortWorkDays")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    val scheduleShortWorkDayList: ArrayList<ScheduleShortWorkDays>? = ArrayList(),

    @JsonProperty("ScheduleHolidayDays")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    var scheduleHolidayDayList: ArrayList<String>? = ArrayList(),

    @JsonProperty("Town")
    val town: Town? = null,

    @JsonProperty("daysBeforeUnavailability")
    private val daysBeforeUnavailability: Int? = null,

    @JsonProperty("closedDate")
    @JsonSerialize(using = DateTimeSerializer::class)
    @JsonDeserialize(using = DateTimeDeserializer::class)
    private val closedDate: org.joda.time.DateTime? = null
) : Serializable {

    fun canDeliveryWeight(weight: Double): Boolean {
        if (isNoRestriction())
            return true
        // A null or empty warehouse list gives false; otherwise one warehouse whose limit is at
        // least the value is enough, so with limits of 100 and 500 a weight of 300 passes.
        return !warehouseList.isNullOrEmpty() && warehouseList.any { it.cargoTotalMaxWeight >= weight }
    }

    fun canDeliveryVolume(volume: Double): Boolean {
        if (isNoRestriction())
            return true
        return !warehouseList.isNullOrEmpty() && warehouseList.any { it.cargoTotalMaxVolume >= volume }
    }

    fun canDeliveryDimention(dimention: Double): Boolean {
        if (isNoRestriction())
            return true
        return !warehouseList.isNullOrEmpty() && warehouseList.any { it.maxDimension >= dimention }
    }

    fun canDeliveryOnePlaceWeight(weight: Double): Boolean {
        if (isNoRestriction())
            return true
        return !warehouseList.isNullOrEmpty() && warehouseList.any { it.maxWeightOnePlace >= weight }
    }

    /**
     * Нулевые ограничения первого склада означают, что ограничений нет
     */
    @JsonIgnore
    private fun isNoRestriction(): Boolean {
        val warehouse = warehouseList?.firstOrNull()
        // A missing first warehouse counts as having limits, so the canDelivery checks fall
        // through to their per-warehouse comparison.
        return warehouse != null &&
                warehouse.cargoTotalMaxWeight == 0 &&
                warehouse.cargoTotalMaxVolume == 0.0 &&
                warehouse.maxDimension == 0.0 &&
                warehouse.maxCount == 0
    }

    @JsonIgnore
    fun isDepartmentSoonClose(): Boolean {
        val localDepartmentDate = closedDate ?: return false
        // A missing daysBeforeUnavailability counts as 0; if DateHelper reports 3 days between the
        // closing date and now and the limit is 5, this returns true.
        return DateHelper.countDaysBetween(Date(localDepartmentDate.millis), Date()) <= (daysBeforeUnavailability
            ?: 0)
    }

    @JsonIgnore
    fun getIntTransferTimeOfDeparture(): Int {
        val transferTime = transferTimeOfDeparture ?: return 0
        // Only the hour is kept, so "14:30:00" gives 14; a string that is not in HH:mm:ss form
        // makes Joda throw IllegalArgumentException.
        return DateTimeFormat.forPattern("HH:mm:ss")
            .parseDateTime(transferTime)
            .hourOfDay
    }

    @get:JsonIgnore
    val address: Address? get() {
        return addressesList?.firstOrNull()?.address
    }

    @JsonIgnore
    fun getFirstPhone(): String? {
        // The phone field holds comma-separated numbers, and only the untrimmed text before the
        // first comma is returned, so "111, 222" gives "111".
        return phoneListString
            ?.split(",")
            ?.firstOrNull()
    }

    @JsonIgnore
    fun getHowLongWorking(): String {
        val zonedDateTime = getCurrentZonedDateTime()
        val workTime = getWorkTime(zonedDateTime)

        // Before today's opening time, the text says how long remains until opening; with hours of
        // 09:00 to 18:00 and a current time of 08:00, the difference is taken to 09:00.
        if (workTime != null
            && workTime.periodTimeFrom != null
            && zonedDateTime.toLocalTime().isBefore(LocalTime.parse(workTime.periodTimeFrom))
        ) {
            val difference = hoursMinutesBetween(zonedDateTime, LocalTime.parse(workTime.periodTimeFrom))
                ?: return ""
            return App.getContext().resources.getString(R.string.open_after, difference)
                ?: ""
        }

        // After opening but before closing, the text gives the time left until closing, so at
        // 12:00 with closing at 18:00 the difference is taken to 18:00.
        if (workTime != null
            && workTime.periodTimeTo != null
            && zonedDateTime.toLocalTime().isBefore(LocalTime.parse(workTime.periodTimeTo))
        ) {
            val difference = hoursMinutesBetween(zonedDateTime, LocalTime.parse(workTime.periodTimeTo))
                ?: return ""
            return App.getContext().resources.getString(R.string.opened_for, difference)
                ?: ""
        }

        // After closing, or on a day with no valid work time, the next opening among the following
        // days is used, and finding none yields an empty text.
        val difference = DateHelper.hoursMinutesBetween(
            zonedDateTime,
            try { calcFirstOpenDateTime(zonedDateTime) } catch (e: NoSuchElementException) { return "" }
        ) ?: return ""
        return App.getContext().resources.getString(R.string.open_after, difference)
            ?: ""

    }

    private fun calcFirstOpenDateTime(localDateTime: DateTime): DateTime {
        // Only the next 30 days are searched, starting tomorrow and never today. If none of them
        // has an opening time, this throws, and getHowLongWorking returns an empty text.
        for (i in 1..30) {
            val workTime = getWorkTime(localDateTime.plusDays(i))
            val time = workTime?.periodTimeFrom?.let { LocalTime.parse(it) }

            if (time != null)
                // Keeps the date of the found day and replaces only its time of day with the
                // opening time, in the same zone as the input.
                return localDateTime.plusDays(i).millisOfDay().setCopy(time.millisOfDay)
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    @get:JsonIgnore
    val isOpenedNow: Boolean get() {
        val dateTime = getCurrentZonedDateTime()
        // A holiday or a day without a valid schedule means closed; the time must lie strictly
        // between opening and closing, so at exactly the opening time this is false.
        val workTime = getWorkTime(dateTime) ?: return false
        return LocalTime.parse(workTime.periodTimeFrom)
            .isBefore(dateTime.toLocalTime())
                && LocalTime.parse(workTime.periodTimeTo)
            .isAfter(dateTime.toLocalTime())
    }

    @JsonIgnore
    private fun getWorkTime(dateTime: DateTime): WorkTime? {
        // Holidays override everything; after that, a short-workday entry whose date matches takes
        // priority over the regular weekday entry.
        if (isHoliday(dateTime)) return null
        val specialsDays = scheduleShortWorkDayList?.filter { DateTime.parse(it.date).toLocalDate() == dateTime.toLocalDate() }
        val firstWorkTime: WorkTime? = specialsDays
            ?.firstOrNull()
            ?.workTime
        // Weekday entries are matched against Joda's dayOfWeek, which runs from 1 for Monday to 7
        // for Sunday. The weekday schedule is consulted only when no short-day entry matched, so a
        // matching short day whose work time is not valid gives null rather than the weekday
        // hours.
        if ((firstWorkTime
                ?: scheduleWeekdayList?.filter { it.weekday == dateTime.dayOfWeek }
                    ?.firstOrNull()?.workTime)?.isValid() == true
        ) {
            return firstWorkTime
                ?: scheduleWeekdayList?.filter { it.weekday == dateTime.dayOfWeek }
                    ?.firstOrNull()?.workTime
        }
        return null
    }

    private fun hoursMinutesBetween(firstDate: DateTime?, time: LocalTime): String? {
        // Builds the target instant on the same day as firstDate by replacing only its time of
        // day; a null firstDate passes null for both arguments.
        return DateHelper.hoursMinutesBetween(
            firstDate,
            firstDate?.millisOfDay()?.setCopy(time.millisOfDay)
        )
    }

    private fun getCurrentZonedDateTime(): DateTime {
        // The town's time-zone value goes through DateHelper, and the result is the current
        // instant in that zone, so the day and time checks follow the department's local clock.
        val zone = DateTimeZone.forTimeZone(
            DateHelper.getTimeZone(this.town?.timeZone)
        )
        Objects.requireNonNull(zone, "Zone must not be null")
        return DateTime(zone)
    }

    private fun isHoliday(dateTime: DateTime): Boolean {
        // Each holiday string is parsed by DateHelper and compared with the given moment by
        // calendar day only; a null holiday list means there are no holidays.
        return scheduleHolidayDayList?.any {
            val date = DateTime(DateHelper.parseDate(it))
            DateHelper.isEqualDays(date, dateTime)
        } == true
    }

    @JsonIgnore
    fun canDispatchCargo(): Boolean =
        !operationsTransportation.isNullOrEmpty() && operationsTransportation.any { it.departmentOperation.getID() == DepartmentOperations.DISPATCH_CARGO }
}
