/*
 * Maps one ORMLite row of RATE_APP_EVENTS, with id as primary key. The type goes through
 * RateAppTypePersister. dateTime is read-only, so ORMLite never writes it and the database's
 * default fills in the insert time.
 */
package ru.qualalio.android.db.models

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.util.Date

import ru.qualalio.android.db.persisters.RateAppTypePersister
import ru.qualalio.android.enumType.RateAppType

@DatabaseTable(tableName = "RATE_APP_EVENTS")
data class RateAppEvent @JvmOverloads constructor(
    @DatabaseField(canBeNull = false, columnName = RATE_APP_TYPE, persisterClass = RateAppTypePersister::class)
    val rateAppType: RateAppType? = null,

    @DatabaseField(columnName = ID_KEY, id = true)
    var id: Long =  0,

    @DatabaseField(
        columnName = DATE_TIME_KEY,
        columnDefinition = "DATETIME DEFAULT(STRFTIME('%Y-%m-%d %H:%M:%f', 'NOW')) NOT NULL",
        readOnly = true)
    var dateTime: Date? = null
) {
    /**
     * Column names shared by the field annotations above, so queries can use the same strings.
     */
    companion object {
        const val RATE_APP_TYPE = "rateAppType"
        const val DATE_TIME_KEY = "dateTime"
        const val ID_KEY = "id"
    }
}
