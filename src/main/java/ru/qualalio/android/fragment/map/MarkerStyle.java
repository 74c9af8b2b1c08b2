package ru.qualalio.android.fragment.map;

import ru.qualalio.android.network.model2.response.DepartmentType;

/**
 * Look of a department's map marker: the plain pin, the selected pin, or the pick-up point icon.
 */
public enum MarkerStyle {
    /**
     * getByDepartmentType never returns SELECTED.
     */
    DEFAULT, SELECTED, EAZYWAY;

    /**
     * Departments, root and other departments (and an unknown type) get the plain pin; any other
     * type is a pick-up point.
     */
    public static MarkerStyle getByDepartmentType(DepartmentType departmentType) {
        // A null type falls in the plain-pin group, not the pick-up point group.
        if (departmentType == null
                || departmentType.is(DepartmentType.DepartmentTypeId.DEPARTMENT)
                || departmentType.is(DepartmentType.DepartmentTypeId.ROOT)
                || departmentType.is(DepartmentType.DepartmentTypeId.OTHER)) {
            return DEFAULT;
        }
        return EAZYWAY;
    }
}
