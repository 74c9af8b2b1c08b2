/*
 * Lists the kinds of value a parameter can carry, each paired with the Java class that holds its
 * payload. Parameters uses that class to pick a class loader when it rebuilds a payload from a
 * Parcel. JSON strings are turned into constants by name, and INVALID stands for anything not
 * recognised. Only CargoTransportation sets a key and a readable name; every other constant leaves
 * both null.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public enum ParamValueType {
    INVALID(null),
    INT(Integer.class),
    DECIMAL(Double.class),
    VARCHAR(String.class),
    BIT(Boolean.class),
    DATE(String.class),
    TIME(String.class),
    DATETIME(String.class),
    ENUM(Enum.class),
    SET(Set.class),
    Address(Address.class),
    Money(Money.class),
    CargoIntake(CargoIntake.class),
    CargoDelivery(CargoDelivery.class),
    CargoTransportation(CargoTransportation.class, "cargoTransportation", "Услуга перевозки"),
    CargoCashOnDelivery(String.class),
    CargoIntakeDocs(CargoIntakeDocs.class),
    CargoSuspend(SuspendCargo.class),
    ;

    public Class<?> parametersObject;
    private String key;
    private String readableName;

    /**
     * Maps wire names to constants. INVALID has no entry, so looking up "INVALID" here finds
     * nothing, and forValue still returns INVALID through its fallback.
     */
    public static Map<String, ParamValueType> namesMap = new HashMap<String, ParamValueType>();

    static {
        namesMap.put("INT", INT);
        namesMap.put("DECIMAL", DECIMAL);
        namesMap.put("VARCHAR", VARCHAR);
        namesMap.put("BIT", BIT);
        namesMap.put("DATE", DATE);
        namesMap.put("TIME", TIME);
        namesMap.put("DATETIME", DATETIME);
        namesMap.put("ENUM", ENUM);
        namesMap.put("SET", SET);
        namesMap.put("Address", Address);
        namesMap.put("Money", Money);
        namesMap.put("CargoIntake", CargoIntake);
        namesMap.put("CargoDelivery", CargoDelivery);
        namesMap.put("CargoTransportation", CargoTransportation);
        namesMap.put("CargoCashOnDelivery", CargoCashOnDelivery);
        namesMap.put("CargoIntakeDocs", CargoIntakeDocs);
        namesMap.put("CargoSuspend", CargoSuspend);
    }

    ParamValueType(Class<?> parametersObject) {
        this.parametersObject = parametersObject;
    }

    /**
     * Matches the exact constant name. valueOf throws on an unknown name and on null, and either
     * failure becomes INVALID, so "Foo" yields INVALID instead of an exception.
     */
    @JsonCreator
    public static ParamValueType createValue(String name) {
        try {
            return valueOf(name);
        } catch (Exception ex) {
            return INVALID;
        }
    }

    /**
     * Looks the name up in namesMap, which is case-sensitive. Null or any string missing from the
     * map, such as "int", falls back to INVALID.
     */
    @JsonCreator
    public static ParamValueType forValue(String name) {
        ParamValueType type = namesMap.get(name);
        return type == null ? INVALID : type;
    }

    /**
     * Used only by constants that also carry a key and a human-readable name.
     */
    ParamValueType(Class<?> parametersObject, String k, String readName) {
        this.parametersObject = parametersObject;
        key = k;
        readableName = readName;
    }

    public String getKey() {
        return key;
    }

    public Class<?> getParametersObject() {
        return parametersObject;
    }

    public String getReadableName() {
        return readableName;
    }
}
