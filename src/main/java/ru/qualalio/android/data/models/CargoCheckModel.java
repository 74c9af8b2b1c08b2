/*
 * Serializable holder for a cargo check: the number of places, the volume of one place, the total
 * weight of all places, and the sender and receiver addresses. Values are stored exactly as set,
 * with no validation or conversion.
 */
package ru.qualalio.android.data.models;

import java.io.Serializable;

public class CargoCheckModel implements Serializable {

    /**
     * Place count, 0 until set; cargoVolume is per place while cargoWeight already covers all
     * places, so the two are not on the same basis.
     */
    private int countCargoPlaces;
    /**
     * Фактический объём одного места (В кубических метрах)
     */
    private double cargoVolume;
    /**
     * Фактический вес всех мест (В килограммах)
     */
    private double cargoWeight;

    /**
     * Addresses are free-form strings and stay null if never set.
     */
    private String senderAddress;

    private String receiverAddress;

    public int getCountCargoPlaces() {
        return countCargoPlaces;
    }

    public double getCargoVolume() {
        return cargoVolume;
    }

    public double getCargoWeight() {
        return cargoWeight;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setCountCargoPlaces(int countCargoPlaces) {
        this.countCargoPlaces = countCargoPlaces;
    }

    public void setCargoVolume(double cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public void setCargoWeight(double cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
}
