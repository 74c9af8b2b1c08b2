/*
 * Builds the request body for a transportation cost calculation, which Jackson serializes to JSON
 * while Lombok supplies the accessors. The static create method reads a PriceCalculatorData, turns
 * its active service amounts into a plain Service list and passes everything to the full
 * constructor. The shorter constructor leaves services as the initial empty list, so a request
 * built that way carries no services.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.network.model2.response.CargoPlaces;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;

@Data
public class TransportationCalculateParams {

    /**
     * Serialized as sourceBranch; the constructors overwrite this empty default with whatever they
     * receive, null included.
     */
    @JsonProperty("sourceBranch")
    private String fromBranchModelId = "";

    @JsonProperty("targetBranch")
    private String toBranchModelId = "";

    private Double totalWeight = 0.1d;

    private Double totalVolume = 0.1d;

    private Double maxDimension = 0.1d;

    /**
     * Null elements inside the list are left out of the JSON, and the list is kept by reference,
     * so later changes to the caller's list show up here.
     */
    @JsonInclude(content = JsonInclude.Include.NON_NULL)
    private List<CargoPlaces> cargoPlaces = new ArrayList<>();

    @JsonInclude(content = JsonInclude.Include.NON_NULL)
    private List<Service> services = new ArrayList<>();

    /**
     * Has no initial value; the first constructor boxes its int argument, while the second may
     * store null.
     */
    private Integer totalCountPlaces;

    public TransportationCalculateParams(
            String fromBranchModelId,
            String toBranchModelId,
            Double totalWeight,
            Double totalVolume,
            Double maxDimension,
            List<CargoPlaces> cargoPlaces,
            int countPlaces) {
        this.fromBranchModelId = fromBranchModelId;
        this.toBranchModelId = toBranchModelId;
        this.totalWeight = totalWeight;
        this.totalVolume = totalVolume;
        this.maxDimension = maxDimension;
        this.cargoPlaces = cargoPlaces;
        this.totalCountPlaces = countPlaces;
    }

    /**
     * Sets every field, so none of the initial defaults (0.1 measures, empty lists) survive, and a
     * null argument stores null.
     */
    public TransportationCalculateParams(
            String fromBranchModelId,
            String toBranchModelId,
            Double totalWeight,
            Double totalVolume,
            Double maxDimension,
            List<CargoPlaces> cargoPlaces,
            List<Service> services,
            Integer totalCountPlaces) {
        this.fromBranchModelId = fromBranchModelId;
        this.toBranchModelId = toBranchModelId;
        this.totalWeight = totalWeight;
        this.totalVolume = totalVolume;
        this.maxDimension = maxDimension;
        this.cargoPlaces = cargoPlaces;
        this.services = services;
        this.totalCountPlaces = totalCountPlaces;
    }

    /**
     * Фабричный метод создания запроса на расчет стоимости
     * @param priceCalculatorData расчетная модель, аккумулирующая данные
     * @return преобразованный в сетевую модель объект данных
     */
    public static TransportationCalculateParams create(PriceCalculatorData priceCalculatorData) {

        // Keeps the order of the active services and takes only the Service of each ServiceAmount;
        // an empty active list gives an empty services list.
        List<Service> services = new ArrayList<>();
        for (ServiceAmount serviceAmount: priceCalculatorData.getActiveServices()) {
            services.add(serviceAmount.getService());
        }

        // Both branches must be set, since getUID is called on each without a check.
        return new TransportationCalculateParams(

                priceCalculatorData.getFromBranch().getUID(),
                priceCalculatorData.getToBranch().getUID(),
                priceCalculatorData.getCargoTotalWeight(),
                priceCalculatorData.getCargoTotalVolume(),
                priceCalculatorData.getMaxDimension(),
                priceCalculatorData.getCargoPlaces(),
                services,
                priceCalculatorData.getCountCargoPlaces());
    }
}
