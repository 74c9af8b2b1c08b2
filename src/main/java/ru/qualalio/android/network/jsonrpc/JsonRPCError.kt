package ru.qualalio.android.network.jsonrpc

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.exceptions.CompositeException

/**
 * Класс описывающий ошибку
 * [code] - сам код ошибки для проверки
 * [message] - сообщение для проверки
 * [data] - данные
 */
data class JsonRPCError @JvmOverloads constructor(
    @field:JsonProperty("Code") val code: Int = 0,
    @field:JsonProperty("Message") val message: String? = null,
    @field:JsonProperty("data") val data: Any? = null
) : Parcelable {

    /**
     * The write order code, message, data must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        out.writeString(message)
        out.writeValue(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JsonRPCError> {
        override fun createFromParcel(parcel: Parcel): JsonRPCError {
            // Fields are read in the same order writeToParcel writes them; data is read with this
            // class's class loader.
            return JsonRPCError(parcel.readInt(), parcel.readString(), parcel.readValue(JsonRPCError::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<JsonRPCError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JsonRPCError> = Creator()

        /**
         * Данная функция для создания ошибки для преобразования объекта к [JsonRPCError] независимо от структуры ошибки
         * сначала проверяем ошибку на null и вызываем исключение
         */
        @JvmStatic
        fun createJsonRPCError(error: Any): JsonRPCError {
            //имена полей сопоставляются без учёта регистра
            val mapper = ObjectMapper().configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
            //нам нужно только парсить ошибку, а не выкидывать исключение, если есть лишние поля
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            // Any map-like error object becomes JsonRPCError; missing fields keep their defaults,
            // code 0 and null message and data.
            return mapper.convertValue(error, JsonRPCError::class.java)
        }


        /**
         * функция извлекает ошибку бэка из исключения
         *
         * для этого сначала проверяем тип исключения
         * ошибка прокинутая бэкендом представлена в классе [JsonRPCErrorException],
         * из [CompositeException] берётся первая такая ошибка
         *
         * @return объект ошибки бэка
         * @param throwable исключение для проверки
         *
         */
        @JvmStatic
        fun getFromThrowable(throwable: Throwable?): JsonRPCError? {
            // Only a direct JsonRPCErrorException or one directly inside a CompositeException is
            // found; wrapped causes are not searched, and null input gives null.
            when (throwable) {

                is JsonRPCErrorException -> return throwable.rpcError
                is CompositeException -> return throwable.exceptions.filterIsInstance(JsonRPCErrorException::class.java).firstOrNull()?.rpcError
            }
            return null
        }

        //ошибка для проверки не введенного кода получения
        const val PHONE_NOT_ENTERED = -32602
        /**
         * Several codes share one value, for example WRONG_CONFIRM_CODE_CODE and
         * VERIFY_SMS_CODE_FAILED are both -33704, so a when over them cannot tell them apart.
         */
        const val PHONE_NOT_FOUND_CODE = -32001
        const val PHONE_REGISTERED_PRIVILEGES = -34103
        const val PHONE_NON_REGISTERED_PRIVILEGES = -34102
        const val USER_NOT_FOUND_CODE = -33701
        const val WRONG_CONFIRM_CODE_CODE = -33704
        const val WRONG_PASSWORD_CODE = -33703
        const val VERIFY_SMS_CODE_FAILED = -33704


        /**
         * Bounds of a range of codes, -33999 up to -33000; the express and intake codes below, for
         * example -33160, fall inside it.
         */
        const val CANT_CALCULATE_ERROR_MIN = -33999
        const val CANT_CALCULATE_ERROR_MAX = -33000
        const val GET_CARGO_PAYMENT_LIST_ERROR = -33850

        const val EXPRESS_LONG_DISTANCE_TO_ADDRESS_EXCEPTION_CODE = -33160
        const val EXPRESS_OVERSIZE_EXCEPTION_CODE = -33150
        const val OVERSIZE_DIMENSIONS = -33115
        const val INTAKE_DATE_ERROR = -33110
        const val EXPRESS_NOT_SUITABLE_DEPARTMENT = -33170
        const val WARNING_EXACT_CALCULATION = -33177


        // код ошибки для оплаты
        const val PAY_FAILED_CODE = -33800

    }
}
