package geo;

/**
 * Great-circle distance between two points given in degrees, in miles; unit "K" gives kilometres
 * and "N" nautical miles.
 */
public final class DistanceCalculator {

    private DistanceCalculator() {
    }

    public static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
        double theta = lon1 - lon2;
        double dist = Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(theta));
        // Clamping keeps acos defined when rounding pushes the cosine past ±1 for equal or
        // opposite points. Degrees × 60 gives nautical miles and × 1.1515 statute miles, so 1° of
        // arc is about 69.09 miles.
        dist = Math.toDegrees(Math.acos(Math.min(1.0, Math.max(-1.0, dist)))) * 60 * 1.1515;
        // Any other unit, null included, leaves the result in miles.
        if ("K".equals(unit)) {
            dist = dist * 1.609344;
        } else if ("N".equals(unit)) {
            dist = dist * 0.8684;
        }
        return dist;
    }
}
