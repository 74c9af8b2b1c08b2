/*
 * Bundles a departments model, a transportation rate and service amounts, and decides whether a
 * department can accept a cargo by weight, volume, largest dimension and per-place weight.
 * calculatePrice sums prices from the rate and the departments model, and the service getters pick
 * amounts by fixed GUIDs. It travels as a Parcelable, writing the two model fields as Serializable
 * and the amounts as a typed list.
 */
package ru.qualalio.android.activity.delivery.duu.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.CargoTransportation;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.DepartmentOperations;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.OperationsTransportation;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.TransportationType;

@Data
public class MapDepartmentModel implements Parcelable {
    public TransportationDepartmentModel transportationDepartments;
    public CalculateTransportationRate transportationRate;
    public List<ServiceAmount> amounts;

    public MapDepartmentModel(TransportationDepartmentModel transportationDepartments, CalculateTransportationRate transportationRate,
        List<ServiceAmount> amounts) {
        this.transportationDepartments = transportationDepartments;
        this.transportationRate = transportationRate;
        this.amounts = amounts;
    }

    /**
     * Builds a model from an OCR with no calculated rate: the three lists are set to empty lists
     * rather than left unset, so callers reading them see no entries. The transportation type
     * comes from the OCR's cargo transportation if present, otherwise a blank TransportationType
     * is used. The departments model gets its own fresh rate object, separate from the one stored
     * in transportationRate.
     */
    public static MapDepartmentModel fillEmptyFromOcr(OCR ocr) {
        CalculateTransportationRate transportationRate = new CalculateTransportationRate();
        transportationRate.setCountDays(new ArrayList<>());
        transportationRate.setDueAmounts(new ArrayList<>());
        transportationRate.setDueAmountsOversized(new ArrayList<>());
        CargoTransportation cargoTransportation = ocr.getCargoTransportation();
        transportationRate.setTransportationType(
            cargoTransportation != null ? cargoTransportation.getTransportationType() : new TransportationType());
        TransportationDepartmentModel departments =
            new TransportationDepartmentModel(ocr.getCargo().getSourceDepartment(), ocr.getCargo().getTargetDepartment(),
                new CalculateTransportationRate());
        return new MapDepartmentModel(departments, transportationRate, ocr.getServiceAmountList());
    }

    /**
     * Returns true as soon as one department in the list passes canRedirectToDepartment; an empty
     * list gives false.
     */
    public static boolean hasDepartmentForDelivery(Department source, List<Department> availableDepartments, Cargo cargo) {
        for (Department dep : availableDepartments) {
            if (canRedirectToDepartment(source, dep, cargo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A department qualifies only if its UID differs from the source's, the cargo fits its limits,
     * it is not closing soon and it can dispatch cargo; the checks short-circuit in that order.
     */
    public static boolean canRedirectToDepartment(Department source, Department dep, Cargo cargo) {
        return !source.getUid().equals(dep.getUid()) && canDeliveryCargo(dep, cargo) && !dep.isDepartmentSoonClose()
            && dep.canDispatchCargo();
    }

    public static boolean canDeliveryCargo(Department department, Cargo cargo) {
        Double weight = cargo.getTotalWeight();
        Double volume = cargo.getTotalVolume();
        Double dimention = cargo.getMaxDimension();
        // Per-place weight is total weight divided by place count, so 30 kg over 3 places checks
        // 10 kg against the single-place limit.
        double averageCargo = countAverageCargo(weight, cargo.getCountPlaces());
        return department.canDeliveryDimention(dimention) && department.canDeliveryVolume(volume) && department.canDeliveryWeight(weight)
            && department.canDeliveryOnePlaceWeight(averageCargo);
    }

    private static double countAverageCargo(double weight, int count) {
        return weight / count;
    }

    /**
     * Starts from zero, adds the rate's ruble due amount only when a rate is set, then always adds
     * the departments model's own price.
     */
    public double calculatePrice() {
        double price = 0;
        if (transportationRate != null) {
            price += transportationRate.getDueAmountsRubles().getPrice();
        }
        price += transportationDepartments.calculatePrice();
        return price;
    }

    public boolean canDeliverOCR(OCR ocr) {
        // Checks the OCR's cargo against the target department's limits; false when no departments
        // model is set.
        return transportationDepartments != null && canDeliveryCargo(transportationDepartments.getTargetDepartment(), ocr.getCargo());
    }

    private boolean hasDepartmentOPSD(List<OperationsTransportation> operations) {
        if (operations == null) {
            return false;
        }
        for (OperationsTransportation departmentOperation : operations) {
            if (departmentOperation.getDepartmentOperation() != null && departmentOperation.getDepartmentOperation().getID()
                == DepartmentOperations.OPSD) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the from-office service and attaches the due amounts of the departments model's
     * rate to it.
     */
    public ServiceAmount getFromService() {
        ServiceAmount service = getFromAdditionalOfficeService();
        if (service != null) {
            service.setAmounts(transportationDepartments.getTransportationRate().getDueAmounts());
        }
        return service;
    }

    /**
     * Same as getFromService but for the to-office service, attaching the oversized due amounts
     * instead.
     */
    public ServiceAmount getToService() {
        ServiceAmount service = getToAdditionalOfficeService();
        if (service != null) {
            service.setAmounts(transportationDepartments.getTransportationRate().getDueAmountsOversized());
        }
        return service;
    }

    public ServiceAmount getFromAdditionalOfficeService() {
        return findServiceById("a825c32a-4979-11e6-b11a-00155d668909");
    }

    public ServiceAmount getToAdditionalOfficeService() {
        return findServiceById("a825c32b-4979-11e6-b11a-00155d668909");
    }

    /**
     * Linear scan comparing each service GUID with the given id; the first match is returned, and
     * when nothing matches an empty ServiceAmount is returned instead of null.
     */
    private ServiceAmount findServiceById(String id) {
        for (ServiceAmount amount : amounts) {
            if (amount.getService().getGuid().equals(id)) {
                return amount;
            }
        }
        return ServiceAmount.createEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor, or fields would be read
        // back into the wrong types.
        dest.writeSerializable(this.transportationDepartments);
        dest.writeSerializable(this.transportationRate);
        dest.writeTypedList(this.amounts);
    }

    public MapDepartmentModel(Parcel in) {
        this.transportationDepartments = (TransportationDepartmentModel) in.readSerializable();
        this.transportationRate = (CalculateTransportationRate) in.readSerializable();
        // Amounts are rebuilt through ServiceAmount.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.amounts = in.createTypedArrayList(ServiceAmount.CREATOR);
    }

    public static final Creator<MapDepartmentModel> CREATOR = new Creator<MapDepartmentModel>() {
        @Override
        public MapDepartmentModel createFromParcel(Parcel source) {
            return new MapDepartmentModel(source);
        }

        @Override
        public MapDepartmentModel[] newArray(int size) {
            return new MapDepartmentModel[size];
        }
    };
}
