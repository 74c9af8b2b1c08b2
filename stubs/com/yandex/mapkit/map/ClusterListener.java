// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): told of each new cluster.
package com.yandex.mapkit.map;

public interface ClusterListener {
    void onClusterAdded(Cluster cluster);
}
