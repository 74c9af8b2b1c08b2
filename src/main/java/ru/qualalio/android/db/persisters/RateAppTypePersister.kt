/*
 * Lets ORMLite keep a RateAppType in an INTEGER column: writing stores the enum's id, and reading
 * maps the integer back through RateAppType.getFromId.
 */
package ru.qualalio.android.db.persisters

import com.j256.ormlite.field.FieldType
import com.j256.ormlite.field.SqlType
import com.j256.ormlite.field.types.DateType
import com.j256.ormlite.support.DatabaseResults

import java.sql.SQLException

import ru.qualalio.android.enumType.RateAppType

/**
 * The constructor is private, so the only instance is singleton, which JvmStatic exposes as a
 * static getSingleton accessor for ORMLite.
 */
class RateAppTypePersister private constructor() : DateType(
    SqlType.INTEGER, arrayOf(RateAppType::class.java)
) {

    override fun javaToSqlArg(fieldType: FieldType?, javaObject: Any?): Any? {
        return (javaObject as RateAppType?)?.id
    }

    override fun sqlArgToJava(fieldType: FieldType?, sqlArg: Any?, columnPos: Int): Any? {
        return RateAppType.getFromId(sqlArg as Int?)
    }

    @Throws(SQLException::class)
    override fun resultToJava(fieldType: FieldType?, results: DatabaseResults?, columnPos: Int) =
        RateAppType.getFromId(results?.getInt(columnPos))

    companion object {
        @JvmStatic
        val singleton: RateAppTypePersister = RateAppTypePersister()
    }

}
