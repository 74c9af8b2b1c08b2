/*
 * Decides whether a department handles express cargo. It scans the department's transportation
 * operations for one whose operation ID is the acceptance operation (sender side) or the dispatch
 * operation (receiver side) and whose transportation type UID equals the express type's UID.
 */
package ru.qualalio.android.helper;

import ru.qualalio.android.enumType.TransportationTypeUid;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.DepartmentOperations;
import ru.qualalio.android.network.model2.response.OperationsTransportation;

public final class DepartmentUtil {

    private DepartmentUtil() {
    }

    /**
     * Whether the department takes in (for the sender's side) or gives out (for the receiver's
     * side) express cargo.
     */
    public static boolean canExpressInDepartment(Department department, boolean isSenderDepartment) {
        // A department with no operations list handles no express cargo, and returning here keeps
        // the loop off a null list.
        if (department.getOperationsTransportation() == null) {
            return false;
        }
        int operation = isSenderDepartment ? DepartmentOperations.ACCEPTANCE_CARGO : DepartmentOperations.DISPATCH_CARGO;
        for (OperationsTransportation transportation : department.getOperationsTransportation()) {
            // Each part is null-checked, so an entry missing its operation or type is skipped
            // instead of failing. The first full match ends the search.
            if (transportation.getDepartmentOperation() != null
                    && transportation.getDepartmentOperation().getID() == operation
                    && transportation.getTransportationType() != null
                    && TransportationTypeUid.EXPRESS.getUid().equals(transportation.getTransportationType().getUid())) {
                return true;
            }
        }
        return false;
    }
}
