/*
 * Gson adapter for map points. It reads either JSON form into a Point and writes any non-null
 * point in the string form, so a point read from an object is written back in a different shape.
 */
package ru.qualalio.android.network.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.yandex.mapkit.geometry.Point;

import java.io.IOException;

/**
 * Coordinates come as an object {"latitude": .., "longitude": ..} or as one string
 * "latitude;longitude", possibly with decimal commas, e.g. "55,75;37,61"; they are written back as
 * "55.75;37.61", the form the database models parse.
 */
public class CoordinateAdapter extends TypeAdapter<Point> {

    @Override
    public void write(JsonWriter out, Point value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value.getLatitude() + ";" + value.getLongitude());
    }

    @Override
    public Point read(JsonReader in) throws IOException {
        // The null token is consumed so that the reader stays in step with the stream.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.BEGIN_OBJECT) {
            // A missing key leaves its coordinate at 0 and unknown keys are skipped, so
            // {"latitude": 55.75} gives the point 55.75, 0.
            double latitude = 0;
            double longitude = 0;
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if ("latitude".equals(name)) {
                    latitude = in.nextDouble();
                } else if ("longitude".equals(name)) {
                    longitude = in.nextDouble();
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            return new Point(latitude, longitude);
        }
        // Commas become points before the split, so only a semicolon can separate the two numbers.
        // For example, "55,75;37,61" splits into "55.75" and "37.61".
        String[] parts = in.nextString().replace(',', '.').split(";");
        // Any other number of parts, such as an empty string or a value without a semicolon,
        // yields null instead of an error. A part that is not a number still throws
        // NumberFormatException.
        if (parts.length != 2) {
            return null;
        }
        return new Point(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }
}
