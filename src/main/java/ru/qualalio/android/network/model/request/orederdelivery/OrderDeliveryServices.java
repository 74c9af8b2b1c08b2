package ru.qualalio.android.network.model.request.orederdelivery;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * Every field is a primitive, so an unset flag serialises as false and an unset count as 0, never
 * as null.
 */
@Data
public class OrderDeliveryServices implements Serializable {
    /**
     * Погрузо-разгрузочные работы
     */
    @JsonProperty("isLoading")
    public boolean isLoading;

    /**
     * Подъем на этаж
     */
    @JsonProperty("floor")
    public int floor;
    /**
     * Подъем на лифте
     */
    @JsonProperty("isElevator")
    public boolean isElevator;

    /**
     * Расстояние переноски
     */
    @JsonProperty("carryingDistance")
    public int carryingDistance;

    /**
     * Снятие сезонных покрытий
     */
    @JsonProperty("isRemoveAwning")
    public boolean isRemoveAwning;

    /**
     * Боковая погрузка борта
     */
    @JsonProperty("isSideLoading")
    public boolean isSideLoading;

    /**
     * Поднятие пола авто
     */
    @JsonProperty("isFloorLayout")
    public boolean isFloorLayout;

    /**
     * Открыть служебный отсек, авто с решеткой
     */
    @JsonProperty("isOpenCar")
    public boolean isOpenCar;

}
