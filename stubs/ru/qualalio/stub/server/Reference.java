// Stand-in for the company's server: its reference data (towns, branches, departments, directories,
// tariff), read from reference.json beside this file, and the JSON shapes the app reads them in.
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reference {

    private static final String FILE = "ru/qualalio/stub/server/reference.json";

    final JsonNode root;
    final Map<String, JsonNode> towns = new LinkedHashMap<>();
    final Map<String, JsonNode> branches = new LinkedHashMap<>();
    final Map<String, JsonNode> departments = new LinkedHashMap<>();
    final String rub;
    final String kzt;
    final String hash;

    Reference() {
        String text = load();
        root = Json.parse(text);
        for (JsonNode t : root.get("towns")) towns.put(t.get("UID").asText(), t);
        for (JsonNode b : root.get("branches")) branches.put(b.get("UID").asText(), b);
        for (JsonNode d : root.get("departments")) departments.put(d.get("UID").asText(), d);
        rub = currencyUid("RUB");
        kzt = currencyUid("KZT");
        hash = sha1(text);
    }

    /** From the classpath, else from stubs/ under the working directory or one of its parents. */
    private static String load() {
        try (InputStream in = Reference.class.getClassLoader().getResourceAsStream(FILE)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path p = dir.resolve("stubs").resolve(FILE);
            if (Files.isRegularFile(p)) {
                try {
                    return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            dir = dir.getParent();
        }
        throw new IllegalStateException("reference data not found: stubs/" + FILE);
    }

    private static String sha1(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonNode tariff() {
        return root.get("tariff");
    }

    double tariff(String key) {
        return root.get("tariff").get(key).asDouble();
    }

    JsonNode service(String key) {
        return root.get("services").get(key);
    }

    String currencyUid(String name) {
        for (JsonNode c : root.get("currencies")) if (name.equals(c.get("Name").asText())) return c.get("UID").asText();
        return null;
    }

    /** Rubles per unit of the currency. */
    double perRub(String uid) {
        for (JsonNode c : root.get("currencies")) if (c.get("UID").asText().equals(uid)) return c.get("perRub").asDouble();
        return 1.0;
    }

    // ---- lookups

    JsonNode townOf(JsonNode department) {
        return towns.get(department.get("Town").asText());
    }

    String branchUidOfDepartment(JsonNode department) {
        return townOf(department).get("Branch").asText();
    }

    /** A town by its bitrix id; "-<branch id>" (towns.php) is the branch's main town. */
    JsonNode townByBitrix(String id) {
        if (id.startsWith("-")) return branch(id.substring(1)) == null ? null : towns.get(branch(id.substring(1)).get("mainTownGUID").asText());
        for (JsonNode t : towns.values()) if (t.get("bitrixId").asText().equals(id)) return t;
        return null;
    }

    JsonNode townByName(String name) {
        if (name == null) return null;
        String n = Json.lower(name).trim();
        for (JsonNode t : towns.values()) if (Json.lower(t.get("Town").asText()).equals(n)) return t;
        for (JsonNode t : towns.values()) if (!n.isEmpty() && n.contains(Json.lower(t.get("Town").asText()))) return t;
        return null;
    }

    /** A branch by its UID, code or bitrix id. */
    JsonNode branch(String key) {
        if (key == null) return null;
        JsonNode b = branches.get(key);
        if (b != null) return b;
        for (JsonNode x : branches.values()) {
            if (x.get("Code").asText().equalsIgnoreCase(key) || x.get("bitrixId").asText().equals(key)) return x;
        }
        return null;
    }

    JsonNode nearestTown(double lat, double lon) {
        JsonNode best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonNode t : towns.values()) {
            double km = km(lat, lon, t.get("lat").asDouble(), t.get("lon").asDouble());
            if (km < bestKm) {
                bestKm = km;
                best = t;
            }
        }
        return best;
    }

    List<JsonNode> departmentsOfBranch(String branchUid) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode d : departments.values()) if (branchUidOfDepartment(d).equals(branchUid)) list.add(d);
        return list;
    }

    JsonNode nearestDepartment(double lat, double lon, String branchUid) {
        JsonNode best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonNode d : departments.values()) {
            if (branchUid != null && !branchUidOfDepartment(d).equals(branchUid)) continue;
            double km = km(lat, lon, d.get("lat").asDouble(), d.get("lon").asDouble());
            if (km < bestKm) {
                bestKm = km;
                best = d;
            }
        }
        return best;
    }

    /** The main department of a branch: its head department (type 4), the one of the best priority. */
    JsonNode mainDepartment(String branchUid) {
        JsonNode best = null;
        for (JsonNode d : departmentsOfBranch(branchUid)) {
            if (best == null || d.get("Priority").asInt() < best.get("Priority").asInt()) best = d;
        }
        return best;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Road distance between two branches: the great-circle distance of their main towns times 1.2. */
    double branchKm(String fromBranch, String toBranch) {
        JsonNode a = towns.get(branches.get(fromBranch).get("mainTownGUID").asText());
        JsonNode b = towns.get(branches.get(toBranch).get("mainTownGUID").asText());
        return 1.2 * km(a.get("lat").asDouble(), a.get("lon").asDouble(), b.get("lat").asDouble(), b.get("lon").asDouble());
    }

    // ---- JSON shapes (as the app's model classes read them)

    ObjectNode branchJson(JsonNode b) {
        return Json.obj("UID", b.get("UID").asText(), "Code", b.get("Code").asText(), "BranchName", b.get("BranchName").asText(),
                "IsActive", true, "IsPopular", b.get("IsPopular").asBoolean(), "mainTownGUID", b.get("mainTownGUID").asText());
    }

    ObjectNode townJson(JsonNode t) {
        JsonNode b = branches.get(t.get("Branch").asText());
        ArrayNode rates = Json.NODES.arrayNode();
        rates.add(Json.obj("rateOut", Json.money(tariff("intakeBase"), rub), "rateOutPreferntial", Json.money(tariff("intakeBase") * 0.8, rub),
                "rateIn", Json.money(tariff("intakeBase"), rub), "maxWeight", 200, "maxDimension", 3.0, "maxVolume", 1.5));
        return Json.obj("UID", t.get("UID").asText(), "IsActive", true, "Town", t.get("Town").asText(),
                "RegionUID", t.get("RegionUID").asText(), "Branch", branchJson(b), "TimeZone", t.get("TimeZone").asText(),
                "IsPreferential", false, "deliveryWeekdaysPreferential", Json.arr(), "intakeDeliveryRate", rates,
                "distanceToAdministrativeCenter", t.get("distanceToAdministrativeCenter").asInt());
    }

    ObjectNode geo(double lat, double lon) {
        return Json.obj("latitude", String.format(java.util.Locale.ROOT, "%.6f", lat), "longitude", String.format(java.util.Locale.ROOT, "%.6f", lon));
    }

    String rawAddress(JsonNode d) {
        return townOf(d).get("Town").asText() + ", " + d.get("Street").asText() + ", " + d.get("House").asText();
    }

    ObjectNode addressJson(JsonNode d) {
        return Json.obj("UID", d.get("UID").asText() + "-addr", "RawAddress", rawAddress(d), "Street", d.get("Street").asText(),
                "House", d.get("House").asText(), "ZipCode", d.get("ZipCode").asText(), "Town", townJson(townOf(d)),
                "Coordinates", geo(d.get("lat").asDouble(), d.get("lon").asDouble()));
    }

    ObjectNode kindJson(String kind) {
        JsonNode k = root.get("kinds").get(kind);
        return Json.obj("KindOfTransportationTypeGuid", k.get("guid").asText(), "Description", k.get("name").asText(), "isActive", true);
    }

    /** TransportationType (a model the tree lacks): UID, name, IsActive. */
    ObjectNode transportationTypeJson(String type) {
        JsonNode k = root.get("transportationTypes").get(type);
        return Json.obj("UID", k.get("uid").asText(), "name", k.get("name").asText(), "IsActive", true);
    }

    ObjectNode departmentJson(JsonNode d) {
        JsonNode town = townOf(d);
        int type = d.get("type").asInt();
        JsonNode limits = d.get("limits");
        ArrayNode ops = Json.NODES.arrayNode();
        for (JsonNode op : d.get("operations")) {
            ops.add(Json.obj("departmentOperation", Json.obj("ID", op.asInt(), "Title", root.get("operations").get(op.asText()).asText(), "IsActive", true),
                    "transport", kindJson("auto"), "transportationType", transportationTypeJson("regular")));
        }
        ArrayNode week = Json.NODES.arrayNode();
        for (int day = 1; day <= 7; day++) {
            JsonNode hours = day <= 5 ? d.get("week") : d.get("weekend");
            if (hours != null && !hours.isNull()) {
                week.add(Json.obj("weekday", day, "workTime", Json.obj("periodTimeFrom", hours.get(0).asText(), "periodTimeTo", hours.get(1).asText())));
            }
        }
        ObjectNode warehouse = Json.obj("UID", d.get("UID").asText() + "-wh", "Code", d.get("Code").asText(), "WarehouseName", "Склад " + d.get("Code").asText(),
                "DepartmentsUID", d.get("UID").asText(), "IsActive", true, "WarehouseTypeUID", "main",
                "MaxWeight", limits.get(0).asInt(), "MaxVolume", limits.get(1).asDouble(), "MaxDimension", limits.get(2).asDouble(),
                "MaxWeightOnePlace", limits.get(3).asInt(), "MaxCount", limits.get(4).asInt());
        return Json.obj("UID", d.get("UID").asText(),
                "DepartmentType", Json.obj("DepartmentType", root.get("departmentTypes").get(String.valueOf(type)).asText(), "Id", type, "IsActive", true),
                "Code", d.get("Code").asText(), "DepartmentName", d.get("DepartmentName").asText(),
                "Branch", branchJson(branches.get(town.get("Branch").asText())), "IsActive", true,
                "Addresses", Json.arr(Json.obj("address", addressJson(d), "addressType", Json.obj("UID", "actual", "AddressType", "Фактический", "IsActive", true), "isActive", true)),
                "TransferTimeOfDeparture", "18:00:00", "eMail", d.get("eMail").asText(), "Phone", d.get("Phone").asText(),
                "Priority", d.get("Priority").asInt(), "Warehouses", Json.arr(warehouse), "OperationsTransportation", ops,
                "ScheduleWeekdays", week, "ScheduleShortWorkDays", Json.arr(), "ScheduleHolidayDays", Json.arr(), "Town", townJson(town));
    }

    /** A weekday's opening hours of a department, or null when it is closed (1 = Monday). */
    String[] hours(JsonNode d, int weekday) {
        JsonNode h = weekday <= 5 ? d.get("week") : d.get("weekend");
        return h == null || h.isNull() ? null : new String[]{h.get(0).asText(), h.get(1).asText()};
    }
}
