/*
 * Describes one department type, which Jackson reads into public fields. is() tests the numeric Id
 * against the fixed ids of the DepartmentTypeId enum.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DepartmentType implements Serializable {

    /**
     * Название типа отделения
     */
    public String DepartmentType;

    /**
     * Идентификатор типа отделения
     */
    public int Id;

    /**
     * Признак активности (boolean)
     */
    public boolean IsActive;

    @JsonIgnore
    public String getDepartmentType() {
        return DepartmentType;
    }

    @JsonIgnore
    public int getId() {
        return Id;
    }

    /**
     * Compares ids only, so Id 1 matches PVZ. An object whose Id was never set keeps 0 and matches
     * DEPARTMENT, and a null argument throws NullPointerException.
     */
    public boolean is(DepartmentTypeId departmentTypeId) {
        return departmentTypeId.getId() == Id;
    }

    @JsonIgnore
    public boolean isActive() {
        return IsActive;
    }

    public enum DepartmentTypeId {

        PVZ(1), ROOT(4), DEPARTMENT(0), OTHER(3);

        public int id;

        DepartmentTypeId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

    }

}
