/*
 * Class used both as a Jackson-read model and as an ORMLite table row for a branch, with its code,
 * name, flags, main town ID and owning department. Unknown JSON keys are skipped. The getters and
 * setters wrap the public capitalized fields and add no logic.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable
public class Branch implements Serializable {
    /**
     * Primary key of the table. Saving a second Branch with the same UID targets the same row.
     */
    @DatabaseField(id = true)
    public String UID;
    @DatabaseField
    public String Code;
    @DatabaseField
    public String BranchName;
    /**
     * The two flags are primitives stored as columns, so missing values become false.
     */
    @DatabaseField
    public boolean IsActive;
    @DatabaseField
    public boolean IsPopular;
    @DatabaseField
    public String mainTownGUID;
    /**
     * With foreign = true, ORMLite stores only the department's ID in this row. A Branch loaded
     * from the database gets a Department whose other fields stay empty until it is refreshed.
     */
    @DatabaseField(foreign = true)
    public Department department;

    public String getBranchName() {
        return BranchName;
    }

    public String getCode() {
        return Code;
    }

    public Department getDepartment() {
        return department;
    }

    public String getMainTownGUID() {
        return mainTownGUID;
    }

    public String getUID() {
        return UID;
    }

    public boolean isActive() {
        return IsActive;
    }

    public boolean isPopular() {
        return IsPopular;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setMainTownGUID(String mainTownGUID) {
        this.mainTownGUID = mainTownGUID;
    }

    public void setPopular(boolean popular) {
        IsPopular = popular;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
