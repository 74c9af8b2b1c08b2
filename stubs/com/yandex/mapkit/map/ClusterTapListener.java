// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): told of a tap on a cluster.
package com.yandex.mapkit.map;

public interface ClusterTapListener {
    boolean onClusterTap(Cluster cluster);
}
