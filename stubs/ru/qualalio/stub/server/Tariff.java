// Stand-in for the company's server: prices and terms, computed from the cargo's weight, volume,
// places and dimensions, the route between branches and the address distance (tariff in reference.json).
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class Tariff {

    static final String EXPRESS_DOOR_DOOR = "535ad88e-2855-11e9-80cc-00155d444127";
    static final String EXPRESS_DOOR_TERMINAL = "610b9ee9-2855-11e9-80cc-00155d444127";
    static final String EXPRESS = "b339fb03-f9ed-11e8-80f2-0019bbc829f2";
    static final String TAKE_DAY_TO_DAY = "667b2bfe-4ad5-46ba-8300-083393412d1e";

    private final Reference ref;
    private final State state;

    Tariff(Reference ref, State state) {
        this.ref = ref;
        this.state = state;
    }

    /** The cargo figures a request carries. */
    static final class Load {
        double weight;
        double volume;
        double maxDimension;
        double maxPlaceWeight;
        int places;

        static Load of(JsonNode p) {
            Load l = new Load();
            l.weight = Json.num(p, 0, "totalWeight", "weight");
            l.volume = Json.num(p, 0, "totalVolume", "volume");
            l.maxDimension = Json.num(p, 0, "maxDimension");
            l.places = (int) Json.num(p, 0, "totalCountPlaces", "countPlaces");
            ArrayNode places = Json.list(p, "cargoPlaces", "places");
            int counted = 0;
            double w = 0, v = 0;
            for (JsonNode place : places) {
                int count = Math.max(1, (int) Json.num(place, 1, "countPlaces", "count"));
                double pw = Json.num(place, 0, "weight");
                double pv = Json.num(place, 0, "volume");
                counted += count;
                w += pw * count;
                v += pv * count;
                l.maxPlaceWeight = Math.max(l.maxPlaceWeight, pw);
                for (String dim : new String[]{"width", "length", "height"}) l.maxDimension = Math.max(l.maxDimension, Json.num(place, 0, dim));
            }
            if (l.places == 0) l.places = Math.max(1, counted);
            if (l.weight == 0) l.weight = w;
            if (l.volume == 0) l.volume = v;
            if (l.maxPlaceWeight == 0) l.maxPlaceWeight = l.weight / Math.max(1, l.places);
            return l;
        }
    }

    // ---- JSON pieces

    ObjectNode serviceJson(String key) {
        JsonNode s = ref.service(key);
        return serviceJson(s.get("guid").asText(), s.get("name").asText(), s.get("key").asText());
    }

    static ObjectNode serviceJson(String guid, String name, String key) {
        return Json.obj("guid", guid, "name", name, "key", key, "isFree", false, "params", Json.arr(), "services", Json.arr(),
                "isShowOnFront", true, "isChecked", true, "incompatibilityServices", Json.arr(), "departments", Json.arr());
    }

    /** Money in rubles and in tenge. */
    ArrayNode amounts(double rub) {
        return Json.arr(Json.money(rub, ref.rub), Json.money(rub / ref.perRub(ref.kzt), ref.kzt));
    }

    ObjectNode serviceAmount(ObjectNode service, double rub) {
        return Json.obj("guid", UUID.randomUUID().toString(), "service", service, "amounts", amounts(rub));
    }

    // ---- transportation

    double autoPrice(double km, Load l) {
        double byWeight = l.weight * (ref.tariff("autoKg") + ref.tariff("autoKgPerKm") * km);
        double byVolume = l.volume * (ref.tariff("autoM3") + ref.tariff("autoM3PerKm") * km);
        return Json.round2(Math.max(ref.tariff("autoMin") + ref.tariff("autoMinPerKm") * km, Math.max(byWeight, byVolume)));
    }

    double localPrice(Load l) {
        return Json.round2(Math.max(ref.tariff("localMin"), Math.max(l.weight * ref.tariff("localKg"), l.volume * ref.tariff("localM3"))));
    }

    static int[] autoDays(double km) {
        int d = 1 + (int) Math.ceil(km / 600.0);
        return new int[]{d, d + 1};
    }

    static int[] aviaDays(double km) {
        int d = 1 + (int) Math.ceil(km / 3000.0);
        return new int[]{d, d + 1};
    }

    ObjectNode rate(String kind, String type, double price, int[] days) {
        return Json.obj("transport", ref.kindJson(kind), "transportationType", ref.transportationTypeJson(type),
                "countDays", Json.arr(days[0], days[1]), "dueAmounts", amounts(price), "dueAmountsOversized", amounts(price * ref.tariff("oversizeFactor")));
    }

    boolean expressFits(Load l) {
        return l.weight <= ref.tariff("expressMaxWeight") && l.maxPlaceWeight <= ref.tariff("expressMaxPlaceWeight") && l.maxDimension <= ref.tariff("expressMaxDimension");
    }

    /** Rates between two branches: inside one branch a local rate (and express when the cargo fits), else auto and avia. */
    ArrayNode rates(String fromBranch, String toBranch, Load l) {
        ArrayNode list = Json.NODES.arrayNode();
        if (fromBranch.equals(toBranch)) {
            list.add(rate("local", "regular", localPrice(l), new int[]{1, 1}));
            if (expressFits(l)) list.add(rate("auto", "express", Json.round2(localPrice(l) * ref.tariff("expressFactor")), new int[]{0, 1}));
            return list;
        }
        double km = ref.branchKm(fromBranch, toBranch);
        double auto = autoPrice(km, l);
        list.add(rate("auto", "regular", auto, autoDays(km)));
        list.add(rate("avia", "regular", Json.round2(auto * ref.tariff("aviaFactor")), aviaDays(km)));
        return list;
    }

    boolean fits(JsonNode department, Load l) {
        JsonNode lim = department.get("limits");
        return l.weight <= lim.get(0).asDouble() && l.volume <= lim.get(1).asDouble() && l.maxDimension <= lim.get(2).asDouble()
                && l.maxPlaceWeight <= lim.get(3).asDouble() && l.places <= lim.get(4).asInt();
    }

    String branchParam(JsonNode p, String name) {
        String key = JsonRpc.need(p, name);
        JsonNode b = ref.branch(key);
        if (b == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Филиал не найден: " + key);
        return b.get("UID").asText();
    }

    JsonNode transportation(JsonNode p) {
        String from = branchParam(p, "sourceBranch");
        String to = branchParam(p, "targetBranch");
        Load l = Load.of(p);
        if (l.maxDimension > ref.tariff("oversizeDimension") * 4) throw new JsonRpc.RpcError(-33115, "Превышены допустимые габариты груза");
        ArrayNode departments = Json.NODES.arrayNode();
        for (JsonNode src : ref.departmentsOfBranch(from)) {
            for (JsonNode dst : ref.departmentsOfBranch(to)) {
                departments.add(Json.obj("sourceDepartment", ref.departmentJson(src), "targetDepartment", ref.departmentJson(dst),
                        "transportationRate", departmentRates(rates(from, to, l), src, dst, l), "priority", src.get("Priority").asInt(),
                        "targetDepartmentPriority", dst.get("Priority").asInt(), "isAvailable", fits(src, l) && fits(dst, l)));
            }
        }
        ArrayNode calendar = Json.NODES.arrayNode();
        for (LocalDate d : workDays(LocalDate.now(), 14)) calendar.add(d.atStartOfDay().format(Json.DATE_TIME));
        return Json.obj("calendar", calendar, "transportationRate", rates(from, to, l), "packingServices", packing(l),
                "transportationDepartments", departments);
    }

    /** A department's own surcharge: none at a branch's head department, else the leg inside the branch from it. */
    double surcharge(JsonNode department, Load l) {
        return department.get("type").asInt() == 4 ? 0 : localPrice(l);
    }

    /** A department pair's rates: the route's kinds and days, priced by the source's surcharge (at drop-off) and the target's (at pick-up). */
    ArrayNode departmentRates(ArrayNode route, JsonNode src, JsonNode dst, Load l) {
        for (JsonNode rate : route) {
            ((ObjectNode) rate).set("dueAmounts", amounts(surcharge(src, l)));
            ((ObjectNode) rate).set("dueAmountsOversized", amounts(surcharge(dst, l)));
        }
        return route;
    }

    ArrayNode packing(Load l) {
        ArrayNode list = Json.NODES.arrayNode();
        list.add(serviceAmount(serviceJson("hardPackage"), Json.round2(Math.max(ref.tariff("hardPackageMin"), l.volume * ref.tariff("hardPackageM3")))));
        list.add(serviceAmount(serviceJson("sealing"), Json.round2(l.places * ref.tariff("sealingPlace"))));
        list.add(serviceAmount(serviceJson("strapping"), Json.round2(l.places * ref.tariff("strappingPlace"))));
        return list;
    }

    double insurancePrice(double declared) {
        return Json.round2(Math.max(ref.tariff("insuranceMin"), declared * ref.tariff("insuranceRate")));
    }

    JsonNode insurance(JsonNode p) {
        branchParam(p, "sourceBranch");
        branchParam(p, "targetBranch");
        JsonNode amount = Json.child(p, "amount");
        double declared = amount == null ? 0 : Json.num(amount, 0, "amount") * ref.perRub(Json.text(amount, "amountCurrency"));
        if (declared <= 0) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не указана объявленная стоимость");
        // The insured service carries the declared value as its one parameter.
        ObjectNode service = serviceJson("insurance");
        service.set("params", Json.arr(Json.obj("name", "Объявленная стоимость", "key", "declaredPrice", "type", "Money", "possibleValues", Json.arr(),
                "isRequired", true, "validationRule", Json.NODES.nullNode(), "inputType", Json.NODES.nullNode(), "values", amount)));
        return serviceAmount(service, insurancePrice(declared));
    }

    // ---- intake and delivery at an address

    /** Where an address lies: coordinates, else its town. */
    double[] point(JsonNode address) {
        JsonNode c = Json.child(address, "Coordinates", "coordinates");
        double lat = Json.num(c, Double.NaN, "latitude");
        double lon = Json.num(c, Double.NaN, "longitude");
        if (!Double.isNaN(lat) && !Double.isNaN(lon)) return new double[]{lat, lon};
        JsonNode townNode = Json.child(address, "Town", "town");
        JsonNode town = townNode == null ? null : (townNode.isObject() ? ref.towns.get(Json.text(townNode, "UID")) : ref.townByName(townNode.asText()));
        if (town == null) town = ref.townByName(Json.text(address, "RawAddress", "rawAddress"));
        if (town == null) return null;
        return new double[]{town.get("lat").asDouble(), town.get("lon").asDouble()};
    }

    static LocalDate date(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return LocalDate.parse(text.substring(0, Math.min(10, text.length())));
        } catch (DateTimeParseException e) {
            try {
                return OffsetDateTime.parse(text).toLocalDate();
            } catch (DateTimeParseException e2) {
                try {
                    String[] d = text.substring(0, 10).split("\\.");
                    return LocalDate.of(Integer.parseInt(d[2]), Integer.parseInt(d[1]), Integer.parseInt(d[0]));
                } catch (RuntimeException e3) {
                    return null;
                }
            }
        }
    }

    static List<LocalDate> workDays(LocalDate from, int count) {
        List<LocalDate> list = new ArrayList<>();
        for (LocalDate d = from; list.size() < count; d = d.plusDays(1)) if (d.getDayOfWeek() != DayOfWeek.SUNDAY) list.add(d);
        return list;
    }

    static boolean has(JsonNode services, String guid) {
        for (JsonNode s : services) if (guid.equals(Json.text(s, "guid"))) return true;
        return false;
    }

    /** Intake (intake = true) or delivery at an address: the nearest department, the price and the extra services. */
    JsonNode delivery(JsonNode p, boolean intake) {
        JsonNode address = Json.child(p, "address");
        ArrayNode services = Json.list(p, "services");
        Load l = Load.of(p);
        boolean suppress = Json.bool(p, "isExceptionSuppress");
        List<ObjectNode> errors = new ArrayList<>();
        double[] pt = point(address);
        if (pt == null) throw new JsonRpc.RpcError(-33100, "По адресу не найдено отделение");
        JsonNode town = ref.nearestTown(pt[0], pt[1]);
        String branch = town.get("Branch").asText();
        JsonNode nearest = ref.nearestDepartment(pt[0], pt[1], branch);
        double km = Reference.km(pt[0], pt[1], nearest.get("lat").asDouble(), nearest.get("lon").asDouble());
        if (km > ref.tariff("maxKm") * 3) throw new JsonRpc.RpcError(-33100, "Адрес вне зоны обслуживания филиала");
        JsonNode department = nearest;
        if (!fits(department, l)) {
            for (JsonNode d : ref.departmentsOfBranch(branch)) if (fits(d, l)) department = d;
        }
        boolean express = has(services, EXPRESS_DOOR_DOOR) || has(services, EXPRESS_DOOR_TERMINAL) || has(services, EXPRESS);
        if (express && !expressFits(l)) throw new JsonRpc.RpcError(-33150, "Экспресс недоступен для негабаритного груза");
        if (express && km > ref.tariff("expressMaxKm")) throw new JsonRpc.RpcError(-33160, "Адрес слишком далеко для экспресса");
        if (express && department.get("type").asInt() != 0 && department.get("type").asInt() != 4) throw new JsonRpc.RpcError(-33170, "Отделение не принимает экспресс");
        LocalDate day = date(Json.text(p, "date"));
        if (day != null && (day.isBefore(LocalDate.now()) || day.getDayOfWeek() == DayOfWeek.SUNDAY)) {
            ObjectNode e = Json.obj("Code", -33110, "Message", "На выбранную дату " + (intake ? "забор" : "доставка") + " невозможна");
            if (!suppress) throw new JsonRpc.RpcError(-33110, e.get("Message").asText());
            errors.add(e);
        }
        boolean mileage = km > ref.tariff("maxKm");
        double base = ref.tariff("intakeBase") + ref.tariff("intakeKg") * l.weight + ref.tariff("intakeM3") * l.volume
                + (mileage ? (km - ref.tariff("maxKm")) * 30.0 : 0);
        if (express) base *= ref.tariff("expressFactor");
        ArrayNode extras = Json.NODES.arrayNode();
        ArrayNode unavailable = Json.NODES.arrayNode();
        for (JsonNode s : services) {
            String guid = Json.text(s, "guid");
            if (guid == null) continue;
            Double price = express && (guid.equals(ref.service("night").get("guid").asText()) || guid.equals(TAKE_DAY_TO_DAY)) ? null : extraPrice(guid, base, l);
            ObjectNode service = serviceJson(guid, Json.text(s, "name") != null ? Json.text(s, "name") : guid, Json.text(s, "key"));
            if (price == null) unavailable.add(serviceAmount(service, 0));
            else extras.add(serviceAmount(service, price));
        }
        ObjectNode main = serviceAmount(serviceJson(intake ? "intake" : "delivery"), Json.round2(base));
        ObjectNode out = Json.obj(intake ? "intake" : "delivery", main, intake ? "intakeServices" : "deliveryServices", extras,
                "department", ref.departmentJson(department), "existDepartment", ref.departmentJson(nearest),
                "nearestDepartment", ref.departmentJson(nearest), "mileageArea", mileage, "unavailableServices", unavailable,
                "errors", Json.arrOf(errors));
        LocalDate first = workDays(LocalDate.now().plusDays(LocalTime.now().getHour() >= 15 ? 1 : 0), 1).get(0);
        if (intake) {
            ArrayNode calendar = Json.NODES.arrayNode();
            ArrayNode calendarIntake = Json.NODES.arrayNode();
            for (LocalDate d : workDays(first, 10)) {
                calendar.add(d.atStartOfDay().format(Json.DATE_TIME));
                boolean preferential = d.getDayOfWeek() == DayOfWeek.SATURDAY;
                calendarIntake.add(Json.obj("date", d.atStartOfDay().format(Json.DATE_TIME),
                        "amount", Json.money(preferential ? base * 0.8 : base, ref.rub), "isPreferential", preferential));
            }
            out.set("calendar", calendar);
            out.set("calendarIntake", calendarIntake);
            out.put("localDateTime", LocalDateTime.now().withNano(0).format(Json.DATE_TIME));
            out.put("polygonName", town.get("Town").asText());
        } else {
            out.put("nearestDeliveryDate", first.atStartOfDay().format(Json.DATE_TIME));
        }
        return out;
    }

    /** Price of an extra service at the address (handling services not listed: a base plus a rate per kg). */
    private Double extraPrice(String guid, double base, Load l) {
        JsonNode services = ref.root.get("services");
        if (guid.equals(services.get("night").get("guid").asText())) return Json.round2(base * (ref.tariff("nightFactor") - 1));
        if (guid.equals(services.get("awning").get("guid").asText())) return ref.tariff("awning");
        if (guid.equals(services.get("loading").get("guid").asText())) return Json.round2(l.weight * ref.tariff("loadingKg"));
        if (guid.equals(EXPRESS_DOOR_DOOR) || guid.equals(EXPRESS_DOOR_TERMINAL) || guid.equals(EXPRESS)) return 0.0;
        if (guid.equals(services.get("returnDocs").get("guid").asText())) return 150.0;
        return Json.round2(ref.tariff("extraBase") + ref.tariff("extraKg") * l.weight);
    }

    JsonNode intakePeriods(JsonNode p) {
        JsonNode address = Json.child(p, "address");
        double[] pt = point(address);
        if (pt == null) throw new JsonRpc.RpcError(-33100, "По адресу не найдено отделение");
        JsonNode town = ref.nearestTown(pt[0], pt[1]);
        JsonNode department = ref.nearestDepartment(pt[0], pt[1], town.get("Branch").asText());
        LocalDate day = date(Json.text(p, "date"));
        if (day == null) day = LocalDate.now();
        if (day.isBefore(LocalDate.now()) || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            throw new JsonRpc.RpcError(-33110, "На выбранную дату забор невозможен");
        }
        ArrayNode periods = Json.NODES.arrayNode();
        String[][] all = {{"09:00:00", "13:00:00", "true"}, {"13:00:00", "18:00:00", "true"}, {"18:00:00", "22:00:00", "false"}};
        for (String[] period : all) {
            if (day.equals(LocalDate.now()) && LocalTime.parse(period[0]).isBefore(LocalTime.now().plusHours(2))) continue;
            periods.add(Json.obj("periodTimeFrom", period[0], "periodTimeTo", period[1], "isDaylight", Boolean.parseBoolean(period[2])));
        }
        return Json.obj("department", ref.departmentJson(department), "periods", periods);
    }

    // ---- terms

    static ObjectNode term(LocalDate date, String alias, String name, String uid) {
        return Json.obj("date", date.atTime(12, 0).format(Json.DATE_TIME),
                "action", Json.obj("UID", uid, "name", name, "alias", alias, "IsActive", true));
    }

    /** Terms of a route: intake or drop-off, departure, arrival and, with delivery, delivery. */
    ArrayNode terms(String sourceDepartment, String targetDepartment, LocalDate start, boolean intake, boolean delivery, String kind) {
        JsonNode src = ref.departments.get(sourceDepartment);
        JsonNode dst = ref.departments.get(targetDepartment);
        if (src == null || dst == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не указаны отделения отправки и получения");
        String fromBranch = ref.branchUidOfDepartment(src);
        String toBranch = ref.branchUidOfDepartment(dst);
        int days = fromBranch.equals(toBranch) ? 1 : ("avia".equals(kind) ? aviaDays(ref.branchKm(fromBranch, toBranch)) : autoDays(ref.branchKm(fromBranch, toBranch)))[0];
        ArrayNode list = Json.NODES.arrayNode();
        LocalDate d = workDays(start, 1).get(0);
        list.add(intake ? term(d, "intake", "Забор от адреса", "01B4E94D-B140-4EFD-B8A1-62E0CAF59101")
                : term(d, "dropoff", "Сдача груза в отделении", "01B4E94D-B140-4EFD-B8A1-62E0CAF59102"));
        LocalDate departure = workDays(d.plusDays(1), 1).get(0);
        list.add(term(departure, "departure", "Отправление из отделения", "01B4E94D-B140-4EFD-B8A1-62E0CAF59103"));
        LocalDate arrival = departure.plusDays(days);
        list.add(term(arrival, "arrival", "Прибытие груза в отделение", "01B4E94D-B140-4EFD-B8A1-62E0CAF59104"));
        if (delivery) list.add(term(workDays(arrival.plusDays(1), 1).get(0), "delivery", "Доставка по адресу", "01B4E94D-B140-4EFD-B8A1-62E0CAF59105"));
        return list;
    }

    /** ClientTransportationTerm.Calculate: from the cargo sent (its departments and services), or the stored cargo. */
    JsonNode terms(JsonNode p, State.Cargo stored) {
        JsonNode cargo = Json.child(p, "cargo");
        ArrayNode services = Json.list(p, "services");
        String src = Json.text(Json.child(cargo, "sourceDepartment"), "UID");
        String dst = Json.text(Json.child(cargo, "targetDepartment"), "UID");
        // The app sends the departments inside the transportation service, as an order carries them.
        for (JsonNode s : services) {
            JsonNode tr = Cargos.param(Json.obj("service", s), "CargoTransportation");
            if (tr != null && src == null) src = Json.text(Json.child(tr, "sourceDepartment"), "UID");
            if (tr != null && dst == null) dst = Json.text(Json.child(tr, "targetDepartment"), "UID");
        }
        if (stored != null) {
            if (src == null) src = stored.sourceDepartment;
            if (dst == null) dst = stored.targetDepartment;
        }
        LocalDate start = stored != null ? stored.created.toLocalDate() : LocalDate.now();
        String intakeGuid = ref.service("intake").get("guid").asText();
        String deliveryGuid = ref.service("delivery").get("guid").asText();
        return terms(src, dst, start, has(services, intakeGuid), has(services, deliveryGuid), stored != null ? stored.kind : "auto");
    }

    /** ClientTransportationTermByCargo.Calculate: the stored cargo's terms, as {"transportationTerms": [...]}. */
    JsonNode termsByCargo(JsonNode p) {
        State.Cargo c = state.cargo(JsonRpc.need(p, "cargoIndex"));
        if (c == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не найден");
        return Json.obj("transportationTerms", terms(c.sourceDepartment, c.targetDepartment, c.created.toLocalDate(), false, c.deliveryAddress != null, c.kind));
    }
}
