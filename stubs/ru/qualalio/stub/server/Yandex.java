// Stand-in for the Yandex geocoder (geocode-maps, /1.x/) and suggest (suggest-maps, /suggest-geo)
// the app calls: answers found in the towns and department addresses of reference.json, and for
// an address in a known town, a point derived from the address text.
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Yandex {

    /** One place found: its parts and its point. */
    static final class Place {
        String country = "Россия";
        String countryCode = "RU";
        String town;
        String street;
        String house;
        String zip;
        String kind;
        double lat;
        double lon;

        String full() {
            StringBuilder sb = new StringBuilder(country).append(", ").append(town);
            if (street != null) sb.append(", ").append(street);
            if (house != null) sb.append(", ").append(house);
            return sb.toString();
        }

        String name() {
            if (street == null) return town;
            return house == null ? street : street + ", " + house;
        }

        String description() {
            return street == null ? country : town + ", " + country;
        }
    }

    private final Reference ref;

    Yandex(Reference ref) {
        this.ref = ref;
    }

    private Place townPlace(JsonNode t) {
        Place p = new Place();
        p.town = t.get("Town").asText();
        p.kind = "locality";
        p.lat = t.get("lat").asDouble();
        p.lon = t.get("lon").asDouble();
        JsonNode b = ref.branches.get(t.get("Branch").asText());
        p.zip = b.get("postalCode").asText();
        if ("ALA".equals(b.get("Code").asText())) {
            p.country = "Казахстан";
            p.countryCode = "KZ";
        }
        return p;
    }

    private Place departmentPlace(JsonNode d) {
        Place p = townPlace(ref.townOf(d));
        p.street = d.get("Street").asText();
        p.house = d.get("House").asText();
        p.zip = d.get("ZipCode").asText();
        p.kind = "house";
        p.lat = d.get("lat").asDouble();
        p.lon = d.get("lon").asDouble();
        return p;
    }

    private static String norm(String s) {
        return Json.lower(s).replace('ё', 'е').replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    /** Places matching a free text: department addresses, towns, or an address in a known town. */
    List<Place> find(String text) {
        List<Place> out = new ArrayList<>();
        String q = norm(text);
        if (q.isEmpty()) return out;
        String[] coords = text.split(",");
        if (coords.length == 2) {
            try {
                double lon = Double.parseDouble(coords[0].trim());
                double lat = Double.parseDouble(coords[1].trim());
                out.add(reverse(lat, lon));
                return out;
            } catch (NumberFormatException ignored) {
            }
        }
        JsonNode town = null;
        for (JsonNode t : ref.towns.values()) {
            String name = norm(t.get("Town").asText());
            if ((" " + q + " ").contains(" " + name + " ") && (town == null || name.length() > norm(town.get("Town").asText()).length())) town = t;
        }
        for (JsonNode d : ref.departments.values()) {
            String street = norm(d.get("Street").asText()).replace(" ул", "").replace("ул ", "").replace("пр ", "").trim();
            boolean sameTown = town == null || ref.townOf(d) == town;
            if (sameTown && !street.isEmpty() && q.contains(street) && (q.contains(" " + norm(d.get("House").asText())) || town == null)) {
                out.add(departmentPlace(d));
            }
        }
        if (!out.isEmpty()) return out;
        if (town != null) {
            String rest = q.replace(norm(town.get("Town").asText()), " ").replace("россия", " ").replace("казахстан", " ").trim().replaceAll("\\s+", " ");
            if (rest.isEmpty()) {
                out.add(townPlace(town));
            } else {
                Place p = townPlace(town);
                String[] words = rest.split(" ");
                String last = words[words.length - 1];
                boolean hasHouse = words.length > 1 && last.matches("\\d+\\p{L}?");
                p.street = capitalize(hasHouse ? rest.substring(0, rest.length() - last.length()).trim() : rest);
                p.house = hasHouse ? last : null;
                p.kind = hasHouse ? "house" : "street";
                // In this stub an address in a known town gets the town's point shifted by an
                // amount taken from the hash of the address text, so the same text always gives
                // the same point. The Yandex geocoder instead returns the address's real
                // coordinates from its map data.
                int h = Math.abs(rest.hashCode());
                p.lat += ((h % 1000) - 500) / 20000.0;
                p.lon += (((h / 1000) % 1000) - 500) / 12000.0;
                out.add(p);
            }
            return out;
        }
        // In this stub a text that names no reference town and matches no department only matches
        // town names that begin with the text, so any other address yields no result. The Yandex
        // geocoder searches its full address database.
        for (JsonNode t : ref.towns.values()) if (norm(t.get("Town").asText()).startsWith(q)) out.add(townPlace(t));
        return out;
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    /** The department address at the point (within 300 m), else the nearest town with the point itself. */
    Place reverse(double lat, double lon) {
        // In this stub a reverse lookup only finds a department address from reference.json within
        // 300 m, and otherwise returns the nearest reference town with the given point. The Yandex
        // geocoder instead returns the actual address at that point.
        for (JsonNode d : ref.departments.values()) {
            if (Reference.km(lat, lon, d.get("lat").asDouble(), d.get("lon").asDouble()) < 0.3) return departmentPlace(d);
        }
        Place p = townPlace(ref.nearestTown(lat, lon));
        p.lat = lat;
        p.lon = lon;
        return p;
    }

    private static String pos(double lat, double lon) {
        return String.format(Locale.ROOT, "%.6f %.6f", lon, lat);
    }

    ObjectNode member(Place p) {
        ArrayNode components = Json.arr(Json.obj("kind", "country", "name", p.country), Json.obj("kind", "locality", "name", p.town));
        if (p.street != null) components.add(Json.obj("kind", "street", "name", p.street));
        if (p.house != null) components.add(Json.obj("kind", "house", "name", p.house));
        return Json.obj("GeoObject", Json.obj(
                "metaDataProperty", Json.obj("GeocoderMetaData", Json.obj("kind", p.kind, "text", p.full(), "precision", "house".equals(p.kind) ? "exact" : "other",
                        "Address", Json.obj("country_code", p.countryCode, "formatted", p.full(), "postal_code", p.zip, "Components", components),
                        "AddressDetails", Json.obj("Country", Json.obj("AddressLine", p.full(), "CountryNameCode", p.countryCode, "CountryName", p.country,
                                "AdministrativeArea", Json.obj("AdministrativeAreaName", p.town), "postal_code", p.zip)))),
                "description", p.description(), "name", p.name(),
                "boundedBy", Json.obj("Envelope", Json.obj("lowerCorner", pos(p.lat - 0.01, p.lon - 0.01), "upperCorner", pos(p.lat + 0.01, p.lon + 0.01))),
                "Point", Json.obj("pos", pos(p.lat, p.lon))));
    }

    QualalioServer.Response geocode(QualalioServer.Request req) {
        String text = req.param("geocode");
        if (text == null) return QualalioServer.Response.json(400, Json.obj("statusCode", 400, "error", "Bad Request", "message", "Parameter 'geocode' is missing"));
        List<Place> places = find(text);
        ArrayNode members = Json.NODES.arrayNode();
        for (Place p : places) members.add(member(p));
        ObjectNode meta = Json.obj("request", text, "found", places.size(), "results", places.size());
        // A reverse request ("lon,lat") echoes its point, as the real geocoder does.
        if (text.matches("\\s*-?[0-9.]+\\s*,\\s*-?[0-9.]+\\s*") && !places.isEmpty()) meta.set("Point", members.get(0).get("GeoObject").get("Point"));
        return QualalioServer.Response.json(200, Json.obj("response", Json.obj("GeoObjectCollection", Json.obj(
                "metaDataProperty", Json.obj("GeocoderResponseMetaData", meta),
                "featureMember", members))));
    }

    /** JSONP suggest.apply(["part", [[kind, [title parts], full address], ...]]); the typed part is marked ["b", part]. */
    QualalioServer.Response suggest(QualalioServer.Request req) {
        String part = req.param("part");
        if (part == null) part = req.param("text");
        if (part == null) part = "";
        List<Place> places = new ArrayList<>();
        if (!norm(part).isEmpty()) {
            places.addAll(find(part));
            String q = norm(part);
            for (JsonNode d : ref.departments.values()) {
                Place p = departmentPlace(d);
                if (norm(p.full()).contains(q) && places.stream().noneMatch(x -> x.full().equals(p.full()))) places.add(p);
            }
        }
        ArrayNode hits = Json.NODES.arrayNode();
        for (Place p : places) {
            String title = p.name() + (p.street == null ? "" : ", " + p.town) + ", " + p.country;
            ArrayNode parts = Json.NODES.arrayNode();
            int at = Json.lower(title).indexOf(Json.lower(part));
            if (!part.isEmpty() && at >= 0) {
                if (at > 0) parts.add(title.substring(0, at));
                parts.add(Json.arr("b", title.substring(at, at + part.length())));
                if (at + part.length() < title.length()) parts.add(title.substring(at + part.length()));
            } else {
                parts.add(title);
            }
            hits.add(Json.arr("geo", parts, p.full()));
        }
        String body = "suggest.apply(" + Json.write(Json.arr(part, hits)) + ")";
        return QualalioServer.Response.text(200, "application/javascript; charset=utf-8", body);
    }
}
