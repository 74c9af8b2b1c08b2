/*
 * Describes one department operation. Jackson reads it into public fields named like the
 * capitalized JSON keys, and it is Serializable for Java serialization.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DepartmentOperations implements Serializable {

    /**
     * ID операции
     */
    public int ID;
    
    /**
     * Название операции
     */
    public String Title;
    
    /**
     * Признак активности (boolean)
     */
    public boolean IsActive;

    /**
     * Operation ID values that can be compared with getID().
     */
    public static int ACCEPTANCE_CARGO = 2;
    public static int DISPATCH_CARGO = 3;
    public static int OPSD = 6;

    @JsonIgnore
    public int getID() {
        return ID;
    }

    @JsonIgnore
    public String getTitle() {
        return Title;
    }

    @JsonIgnore
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean isActive) {
        IsActive = isActive;
    }

    public void setID(int id) {
        ID = id;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
