// Stand-in for the sign-in SDK's Retrofit converter of enum values (the SDK is not rebuilt): an
// enum is sent under its Gson @SerializedName, or under its name when it has none.
package ru.evtatia.sdk.auth.api;

import com.google.gson.annotations.SerializedName;

public class EnumRetrofitConverterFactory {

    public static Object serializedName(EnumRetrofitConverterFactory factory, Enum value) {
        try {
            SerializedName name = value.getDeclaringClass().getField(value.name()).getAnnotation(SerializedName.class);
            return name != null ? name.value() : value.name();
        } catch (NoSuchFieldException e) {
            return value.name();
        }
    }
}
