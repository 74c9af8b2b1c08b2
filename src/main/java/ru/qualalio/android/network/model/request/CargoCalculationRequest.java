/*
 * Request body for a cargo calculation. The sender and receiver ids, option flags, date string and
 * insurance values are fixed at construction. The list of per-cargo measurements is attached
 * afterwards through the Lombok-generated setter. Lombok @Data also adds getters, equals, hashCode
 * and toString. Gson writes the cargo list under the key "Cargos".
 */
package ru.qualalio.android.network.model.request;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
public class CargoCalculationRequest {

    private final Integer senderCityId;
    private final Integer receiverCityId;
    private final Boolean isOpenCarSender;
    private final Integer senderDistanceType;
    private final Boolean isDayByDay;
    private final Boolean isOpenCarReceiver;
    private final Integer receiverDistanceType;
    private final Boolean isHyperMarket;
    private final String calcDate;
    private final Boolean isInsurance;
    private final BigDecimal isInsurancePrice;
    private final Boolean isPickUp;
    private final Boolean isDelivery;

    @SerializedName("Cargos")
    private List<CargoCalculationData> cargos;

    /**
     * Because an explicit constructor exists, Lombok generates none of its own; all thirteen final
     * fields are assigned here, and their boxed types mean any argument may be null.
     */
    public CargoCalculationRequest(Integer senderCityId, Integer receiverCityId, Boolean isOpenCarSender, Integer senderDistanceType, Boolean isDayByDay, Boolean isOpenCarReceiver, Integer receiverDistanceType, Boolean isHyperMarket, String calcDate, Boolean isInsurance, BigDecimal isInsurancePrice, Boolean isPickUp, Boolean isDelivery) {
        this.senderCityId = senderCityId;
        this.receiverCityId = receiverCityId;
        this.isOpenCarSender = isOpenCarSender;
        this.senderDistanceType = senderDistanceType;
        this.isDayByDay = isDayByDay;
        this.isOpenCarReceiver = isOpenCarReceiver;
        this.receiverDistanceType = receiverDistanceType;
        this.isHyperMarket = isHyperMarket;
        this.calcDate = calcDate;
        this.isInsurance = isInsurance;
        this.isInsurancePrice = isInsurancePrice;
        this.isPickUp = isPickUp;
        this.isDelivery = isDelivery;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing request and is created as
     * request.new CargoCalculationData(...); all nine fields are final and set by its constructor.
     */
    @Data
    public class CargoCalculationData {
        private final Double length;
        private final Double width;
        private final Double height;
        private final Double volume;
        private final Double maxSize;
        private final Boolean isHP;
        private final Double sealingPositionsCount;
        private final Double weight;
        private final Boolean overSize;

        public CargoCalculationData(Double length, Double width, Double height, Double volume, Double maxSize, Boolean isHP, Double sealingPositionsCount, Double weight, Boolean overSize) {
            this.length = length;
            this.width = width;
            this.height = height;
            this.volume = volume;
            this.maxSize = maxSize;
            this.isHP = isHP;
            this.sealingPositionsCount = sealingPositionsCount;
            this.weight = weight;
            this.overSize = overSize;
        }
    }
}
