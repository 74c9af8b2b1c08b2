/*
 * Serializable pair of departments, a source and a selected one, stored as given by the
 * constructor with no checks on either.
 */
package ru.qualalio.android.activity.delivery.duu.models;

import java.io.Serializable;

import lombok.Data;
import ru.qualalio.android.network.model2.response.Department;

@Data
public class DepartmentPack implements Serializable {

    public Department source;
    public Department selected;

    public DepartmentPack(Department source, Department selected) {
        this.source = source;
        this.selected = selected;
    }
}
