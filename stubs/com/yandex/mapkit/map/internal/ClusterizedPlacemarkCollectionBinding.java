// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): groups placemarks that lie close
// together into clusters and reports each cluster to the listener.
package com.yandex.mapkit.map.internal;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.Cluster;
import com.yandex.mapkit.map.ClusterListener;
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection;
import com.yandex.mapkit.map.PlacemarkMapObject;

import java.util.ArrayList;
import java.util.List;

public class ClusterizedPlacemarkCollectionBinding extends MapObjectBinding implements ClusterizedPlacemarkCollection {
    private final ClusterListener clusterListener;
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    private final List<Cluster> clusters = new ArrayList<>();

    ClusterizedPlacemarkCollectionBinding(ClusterListener clusterListener) {
        this.clusterListener = clusterListener;
    }

    @Override
    public PlacemarkMapObject addEmptyPlacemark(Point point) {
        PlacemarkMapObjectBinding placemark = new PlacemarkMapObjectBinding(point);
        placemarks.add(placemark);
        return placemark;
    }

    /**
     * Merges placemarks closer than clusterRadius pixels at zoom minZoom (256-pixel Mercator tiles)
     * into clusters of two or more.
     */
    @Override
    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        // Runs one pass at minZoom only, unlike MapKit, which reclusters as the camera zooms; each
        // cluster here is one seed placemark plus those within clusterRadius of it, and it sits at
        // the seed's point.
        clusters.clear();
        double worldPixels = 256 * Math.pow(2, minZoom);
        List<PlacemarkMapObject> left = new ArrayList<>(placemarks);
        while (!left.isEmpty()) {
            PlacemarkMapObject first = left.remove(0);
            List<PlacemarkMapObject> members = new ArrayList<>();
            members.add(first);
            for (int i = left.size() - 1; i >= 0; i--) {
                if (pixelDistance(first.getGeometry(), left.get(i).getGeometry(), worldPixels) <= clusterRadius) {
                    members.add(left.remove(i));
                }
            }
            if (members.size() > 1) {
                Cluster cluster = new Cluster(members, new PlacemarkMapObjectBinding(first.getGeometry()));
                clusters.add(cluster);
                clusterListener.onClusterAdded(cluster);
            }
        }
    }

    private static double pixelDistance(Point a, Point b, double worldPixels) {
        double dx = (a.getLongitude() - b.getLongitude()) / 360 * worldPixels;
        double dy = (mercatorY(a.getLatitude()) - mercatorY(b.getLatitude())) * worldPixels;
        return Math.hypot(dx, dy);
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
