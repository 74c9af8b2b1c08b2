/*
 * Decides from branch addresses whether a price calculation's sender or receiver is in Kazakhstan.
 * Each side's BranchModel comes from PriceCalculatorData. It matches when the branch address, or
 * any warehouse's address or address division, contains the prefix, compared in upper case. A null
 * calculation, branch or branch address gives false.
 */
package ru.qualalio.android.helper;

import android.content.Context;

import java.util.List;

import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.WarehouseModel;

public class KazakhstanHelper {
    /**
     * Already upper case; toUpperCase keeps it in the same form as the upper-cased addresses it is
     * searched for in.
     */
    private static final String KAZAKHSTAN_ADDRESS_PREFIX = "РЕСПУБЛИКА КАЗАХСТАН".toUpperCase();

    private boolean isBranchModelFromKazakhstan(BranchModel branchModel) {
        if (branchModel == null) {
            return false;
        }
        String address = branchModel.getAddress();
        // A null branch address returns false before the warehouses are checked, so warehouses
        // count only for branches that have an address.
        if (address == null) {
            return false;
        }
        if (address.toUpperCase().contains(KAZAKHSTAN_ADDRESS_PREFIX)) {
            return true;
        }
        List<WarehouseModel> warehouseModels = branchModel.getWarehouseModels();
        if (warehouseModels == null) {
            return false;
        }
        // Null warehouse fields are skipped, and the first match returns true.
        for (WarehouseModel warehouseModel : warehouseModels) {
            String warehouseAddress = warehouseModel.getAddress();
            String wareHouseAddressDivision = warehouseModel.getAddressDivision();
            if (warehouseAddress != null && warehouseAddress.toUpperCase().contains(KAZAKHSTAN_ADDRESS_PREFIX)) {
                return true;
            }
            if (wareHouseAddressDivision != null && wareHouseAddressDivision.toUpperCase().contains(KAZAKHSTAN_ADDRESS_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSenderFromKazakhstan(Context context, PriceCalculatorData priceCalculatorData) {
        if (priceCalculatorData == null) {
            return false;
        }
        BranchModel branchModel = priceCalculatorData.getFromBranchModel(context);
        return isBranchModelFromKazakhstan(branchModel);
    }

    public boolean isReceiverFromKazakhstan(Context context, PriceCalculatorData priceCalculatorData) {
        if (priceCalculatorData == null) {
            return false;
        }
        BranchModel branchModel = priceCalculatorData.getToBranchModel(context);
        return isBranchModelFromKazakhstan(branchModel);
    }

    public boolean areBothSenderAndReceiverFromKazakhstan(Context context, PriceCalculatorData priceCalculatorData) {
        // A tenge-only calculation counts as true without looking at addresses; otherwise both
        // sides must match, and a null calculation gives false.
        return priceCalculatorData != null && (priceCalculatorData.isTengeOnly() || (isSenderFromKazakhstan(context, priceCalculatorData) && isReceiverFromKazakhstan(context, priceCalculatorData)));
    }

    public boolean isSenderOrReceiverFromKazakhstan(Context context, PriceCalculatorData priceCalculatorData) {
        // Null data gives false from both checks, so the result is false.
        return isSenderFromKazakhstan(context, priceCalculatorData) || isReceiverFromKazakhstan(context, priceCalculatorData);
    }
}
