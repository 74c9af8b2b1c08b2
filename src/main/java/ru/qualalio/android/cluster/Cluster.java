/*
 * Holds one node of a tree over departments: the department it stands for, an optional map point,
 * its child nodes and an optional parent index. Everything except the children list can be set
 * after construction.
 */
package ru.qualalio.android.cluster;

import com.yandex.mapkit.geometry.Point;

import java.util.LinkedList;
import java.util.List;

import ru.qualalio.android.network.model2.response.Department;

public class Cluster {
    private Point point;
    private List<Cluster> children = new LinkedList<>();
    private Department department;
    private Integer parentIndex;

    public Cluster(Department department) {
        this.department = department;
    }

    /**
     * Returns the live list, so children are added by changing it; there is no setter for it.
     */
    public List<Cluster> getChildren() {
        return children;
    }

    public Department getDepartment() {
        return department;
    }

    public Integer getParentIndex() {
        return parentIndex;
    }

    public Point getPoint() {
        return point;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setParentIndex(final Integer parentIndex) {
        this.parentIndex = parentIndex;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
