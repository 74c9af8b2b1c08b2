// Stand-in for the company's server: orders and cargos created through it, then listed, tracked,
// shown, changed and signed; their documents; and the cargo shapes of the v1 and legacy APIs.
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class Cargos {

    /** Client statuses a cargo passes, by step: id, name. */
    private static final Object[][] STEPS = {
            {-1, "Ожидается передача груза от отправителя"},
            {1, "Принят"},
            {3, "Оформлен"},
            {4, "В пути"},
            {5, "Прибыл"},
            {6, "Готов к выдаче"},
            {8, "Выдан на складе"}};

    private final Reference ref;
    private final State state;
    private final Tariff tariff;

    Cargos(Reference ref, State state, Tariff tariff) {
        this.ref = ref;
        this.state = state;
        this.tariff = tariff;
    }

    // ---- statuses

    static int statusId(State.Cargo c, int step) {
        if (step == 0 && c.ocr != null && hasService(c.ocr, QualalioServer.ref.service("intake").get("guid").asText())) return -2;
        if (step == STEPS.length - 1 && c.deliveryAddress != null) return 9;
        return (int) STEPS[step][0];
    }

    static String statusName(State.Cargo c, int step) {
        int id = statusId(c, step);
        if (id == -2) return "Заявка на забор зарегистрирована";
        if (id == 9) return "Доставлен";
        return (String) STEPS[step][1];
    }

    static String advance(State.Cargo c) {
        if (c.statusStep < STEPS.length - 1) {
            c.statusStep++;
            c.statusTimes.add(LocalDateTime.now().withNano(0));
        }
        return statusName(c, c.statusStep);
    }

    static ObjectNode clientStatus(State.Cargo c, int step) {
        return Json.obj("Id", statusId(c, step), "ClientStatus", statusName(c, step), "IsActive", true, "PegasCargoStatusId", step + 1);
    }

    /** Planned date of each step: from the route's terms. */
    private LocalDateTime planned(State.Cargo c, int step) {
        LocalDate start = c.created.toLocalDate();
        JsonNode src = ref.departments.get(c.sourceDepartment);
        JsonNode dst = ref.departments.get(c.targetDepartment);
        int days = c.days;
        if (src != null && dst != null && !ref.branchUidOfDepartment(src).equals(ref.branchUidOfDepartment(dst))) {
            double km = ref.branchKm(ref.branchUidOfDepartment(src), ref.branchUidOfDepartment(dst));
            days = ("avia".equals(c.kind) ? Tariff.aviaDays(km) : Tariff.autoDays(km))[0];
        }
        int[] offsets = {0, 0, 1, 1, 1 + days, 1 + days, 2 + days};
        return Tariff.workDays(start.plusDays(offsets[step]), 1).get(0).atTime(12, 0);
    }

    // ---- counterparts

    static String name(JsonNode cp) {
        if (cp == null) return null;
        JsonNode person = cp.get("person");
        if (person != null && person.isObject()) {
            String n = ((Json.text(person, "lastName") == null ? "" : Json.text(person, "lastName")) + " "
                    + (Json.text(person, "firstName") == null ? "" : Json.text(person, "firstName"))).trim();
            if (!n.isEmpty()) return n;
        }
        String n = Json.text(Json.child(cp, "legal"), "name", "shortName");
        if (n == null) n = Json.text(Json.child(cp, "individualEnterpreneur"), "name");
        return n != null ? n : Json.text(cp, "description");
    }

    static String phone(JsonNode cp) {
        if (cp == null) return null;
        for (JsonNode ci : Json.list(cp, "contactInformation")) {
            String p = Json.text(ci, "phone");
            if (p != null) return p;
        }
        return Json.text(Json.child(cp, "person"), "phone", "phoneNumber");
    }

    boolean concerns(State.Cargo c, State.User u) {
        if (u == null) return false;
        if (u.uid.equals(c.ownerUid) || u.trackedCargos.contains(c.index)) return true;
        String key = Json.phoneKey(u.phone);
        return key.equals(Json.phoneKey(phone(c.sender))) || key.equals(Json.phoneKey(phone(c.recipient)));
    }

    // ---- services

    static boolean hasService(JsonNode ocr, String guid) {
        for (JsonNode s : Json.list(ocr, "services")) if (guid.equals(Json.text(Json.child(Json.child(s, "service"), "service"), "guid"))) return true;
        return false;
    }

    /** A params value of a service (CargoTransportation, CargoIntake, CargoDelivery...) by its type. */
    static JsonNode param(JsonNode serviceAmount, String type) {
        for (JsonNode p : Json.list(Json.child(serviceAmount, "service"), "params")) {
            if (type.equals(Json.text(p, "type"))) return Json.child(p, "values", "params");
        }
        return null;
    }

    static double rub(JsonNode amounts, String rubUid) {
        if (amounts == null) return 0;
        for (JsonNode m : amounts) if (rubUid.equals(Json.text(m, "amountCurrency"))) return Json.num(m, 0, "amount");
        return amounts.size() > 0 ? Json.num(amounts.get(0), 0, "amount") : 0;
    }

    private ObjectNode transportationParam(State.Cargo c) {
        ObjectNode values = Json.obj("sourceDepartment", ref.departmentJson(ref.departments.get(c.sourceDepartment)),
                "targetDepartment", ref.departmentJson(ref.departments.get(c.targetDepartment)),
                "transport", ref.kindJson(c.kind), "transportationType", ref.transportationTypeJson(c.transportationType));
        return Json.obj("name", "Услуга перевозки", "key", "cargoTransportation", "type", "CargoTransportation", "possibleValues", Json.arr(),
                "isRequired", true, "validationRule", Json.NODES.nullNode(), "inputType", Json.NODES.nullNode(), "values", values);
    }

    private Tariff.Load load(State.Cargo c) {
        Tariff.Load l = new Tariff.Load();
        l.weight = c.weight;
        l.volume = c.volume;
        l.places = Math.max(1, c.places);
        l.maxDimension = c.maxDimension;
        l.maxPlaceWeight = c.weight / l.places;
        return l;
    }

    /** Prices each service of the OCR from the cargo and its route; services the server does not price keep their amounts. */
    private void price(State.Cargo c) {
        Tariff.Load l = load(c);
        String from = ref.branchUidOfDepartment(ref.departments.get(c.sourceDepartment));
        String to = ref.branchUidOfDepartment(ref.departments.get(c.targetDepartment));
        JsonNode services = ref.root.get("services");
        for (JsonNode os : Json.list(c.ocr, "services")) {
            ObjectNode sa = (ObjectNode) Json.child(os, "service");
            if (sa == null) continue;
            ObjectNode service = sa.get("service") instanceof ObjectNode ? (ObjectNode) sa.get("service") : null;
            String guid = Json.text(service, "guid");
            if (guid == null) continue;
            Double price = null;
            if (guid.equals(services.get("transportation").get("guid").asText())) {
                for (JsonNode r : tariff.rates(from, to, l)) {
                    String kind = Json.text(r.get("transport"), "KindOfTransportationTypeGuid");
                    String type = Json.text(r.get("transportationType"), "UID");
                    boolean sameKind = kind.equals(ref.root.get("kinds").get(c.kind).get("guid").asText()) || from.equals(to);
                    if (sameKind && type.equals(ref.root.get("transportationTypes").get(c.transportationType).get("uid").asText())) {
                        price = rub(r.get("dueAmounts"), ref.rub);
                    }
                }
                if (price == null) price = from.equals(to) ? tariff.localPrice(l) : tariff.autoPrice(ref.branchKm(from, to), l);
                ArrayNode params = Json.NODES.arrayNode();
                params.add(transportationParam(c));
                service.set("params", params);
            } else if (guid.equals(services.get("intake").get("guid").asText()) || guid.equals(services.get("delivery").get("guid").asText())) {
                price = Json.round2(ref.tariff("intakeBase") + ref.tariff("intakeKg") * l.weight + ref.tariff("intakeM3") * l.volume);
            } else if (guid.equals(services.get("insurance").get("guid").asText())) {
                price = c.declared > 0 ? tariff.insurancePrice(c.declared) : null;
            } else {
                for (JsonNode pk : tariff.packing(l)) {
                    if (guid.equals(Json.text(pk.get("service"), "guid"))) price = rub(pk.get("amounts"), ref.rub);
                }
            }
            if (price != null) sa.set("amounts", tariff.amounts(price));
            if (Json.text(sa, "guid") == null) sa.put("guid", UUID.randomUUID().toString());
        }
    }

    double total(State.Cargo c) {
        double sum = 0;
        for (JsonNode os : Json.list(c.ocr, "services")) sum += rub(Json.child(Json.child(os, "service"), "amounts"), ref.rub);
        return Json.round2(sum);
    }

    double debt(State.Cargo c) {
        double sum = 0;
        for (JsonNode os : Json.list(c.ocr, "services")) {
            JsonNode sa = Json.child(os, "service");
            String guid = Json.text(Json.child(sa, "service"), "guid");
            if (!Boolean.TRUE.equals(c.paid.get(guid))) sum += rub(Json.child(sa, "amounts"), ref.rub);
        }
        return Json.round2(sum);
    }

    // ---- cargo from an OCR

    /** Reads cargo figures, counterparts and route from an OCR sent by the app into the stored cargo. */
    private void read(State.Cargo c, JsonNode ocr) {
        JsonNode cargo = Json.child(ocr, "cargo");
        ArrayNode places = Json.list(cargo, "places");
        Tariff.Load l = Tariff.Load.of(Json.obj("totalWeight", Json.num(cargo, 0, "totalWeight"), "totalVolume", Json.num(cargo, 0, "totalVolume"),
                "maxDimension", Json.num(cargo, 0, "maxDimension"), "totalCountPlaces", (int) Json.num(cargo, 0, "countPlaces"), "cargoPlaces", places));
        c.weight = l.weight;
        c.volume = l.volume;
        c.maxDimension = l.maxDimension;
        c.places = l.places;
        if (c.weight <= 0 || c.volume <= 0) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не указаны вес и объём груза");
        JsonNode declared = Json.child(cargo, "declaredAmount");
        c.declared = declared == null ? 0 : Json.num(declared, 0, "amount") * ref.perRub(Json.text(declared, "amountCurrency"));
        c.name = Json.text(cargo, "name");
        JsonNode cps = Json.child(cargo, "counterparts");
        if (Json.child(cps, "sender") != null) c.sender = (ObjectNode) cps.get("sender").deepCopy();
        if (Json.child(cps, "recipient") != null) c.recipient = (ObjectNode) cps.get("recipient").deepCopy();
        String src = null, dst = null;
        for (JsonNode os : Json.list(ocr, "services")) {
            JsonNode tr = param(Json.child(os, "service"), "CargoTransportation");
            if (tr != null) {
                src = Json.text(Json.child(tr, "sourceDepartment"), "UID");
                dst = Json.text(Json.child(tr, "targetDepartment"), "UID");
                String kindGuid = Json.text(Json.child(tr, "transport"), "KindOfTransportationTypeGuid");
                if (ref.root.get("kinds").get("avia").get("guid").asText().equals(kindGuid)) c.kind = "avia";
                String typeUid = Json.text(Json.child(tr, "transportationType"), "UID", "uid");
                if (ref.root.get("transportationTypes").get("express").get("uid").asText().equals(typeUid)) c.transportationType = "express";
            }
            JsonNode del = param(Json.child(os, "service"), "CargoDelivery");
            if (del != null && Json.child(del, "address") != null) c.deliveryAddress = (ObjectNode) del.get("address").deepCopy();
        }
        if (src == null) src = Json.text(Json.child(cargo, "sourceDepartment"), "UID");
        if (dst == null) dst = Json.text(Json.child(cargo, "targetDepartment"), "UID");
        if (src != null && ref.departments.containsKey(src)) c.sourceDepartment = src;
        if (dst != null && ref.departments.containsKey(dst)) c.targetDepartment = dst;
        if (c.sourceDepartment == null || c.targetDepartment == null) {
            throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не указаны отделения отправки и получения");
        }
        if (!tariff.fits(ref.departments.get(c.sourceDepartment), l) || !tariff.fits(ref.departments.get(c.targetDepartment), l)) {
            throw new JsonRpc.RpcError(-33115, "Груз не проходит по ограничениям отделения");
        }
        c.ocr = (ObjectNode) ocr.deepCopy();
        price(c);
    }

    ObjectNode placesJson(State.Cargo c, JsonNode sent) {
        ArrayNode out = Json.NODES.arrayNode();
        int n = 1;
        for (JsonNode p : Json.list(sent, "places")) {
            int count = Math.max(1, (int) Json.num(p, 1, "countPlaces", "count"));
            out.add(Json.obj("placeNumber", n++, "countPlaces", count, "weight", Json.num(p, 0, "weight"), "volume", Json.num(p, 0, "volume"),
                    "width", Json.num(p, 0, "width"), "length", Json.num(p, 0, "length"), "height", Json.num(p, 0, "height"),
                    "oversized", Json.bool(p, "oversized", "isOversized")));
        }
        if (out.size() == 0) {
            // One row for all the places: its weight and volume are the row's totals, as the app sums a row.
            out.add(Json.obj("placeNumber", 1, "countPlaces", c.places, "weight", c.weight,
                    "volume", c.volume, "width", 0.0, "length", 0.0, "height", 0.0, "oversized", false));
        }
        return Json.obj("places", out);
    }

    static ObjectNode action(String alias, String name) {
        return Json.obj("UID", UUID.nameUUIDFromBytes(alias.getBytes(StandardCharsets.UTF_8)).toString(), "name", name, "alias", alias, "active", true);
    }

    ArrayNode actions(State.Cargo c, State.User u) {
        ArrayNode list = Json.NODES.arrayNode();
        int step = c.statusStep;
        if (step >= 1 && !c.registered) list.add(action("OnlineRegistration", "Требует оформления"));
        if (step >= 1 && c.registered && u != null && !c.signedBy.contains(u.uid)) list.add(action("ReviewForwardingAgentInstructions", "Требуется подписание"));
        if (step >= 2 && step <= 4) {
            if (c.suspendedTill == null) list.add(action("CargoSuspend", "Приостановка груза"));
            else list.add(action("CancelCargoSuspend", "Аннулирование приостановки груза"));
        }
        if (step >= 2 && step <= 5) {
            list.add(action("ChangeRecipient", "Смена грузополучателя"));
            list.add(action("ChangeDepartmentInsideBranch", "Смена отделения выдачи без смены филиала"));
            list.add(action("ChangeDepartmentWithBranch", "Смена отделения выдачи со сменой филиала"));
            list.add(action(c.deliveryAddress == null ? "RequestDeliveryInsideBranch" : "ChangeDeliveryAddressInsideBranch",
                    c.deliveryAddress == null ? "Заказ доставки без смены филиала" : "Смена адреса доставки внутри филиала"));
            if (c.declared <= 0) list.add(action("RequestInsurance", "Застраховать груз"));
        }
        return list;
    }

    /** The OCR of a cargo as OCR.Get shows it: what was ordered, with the server's number, route, statuses and prices. */
    ObjectNode ocrJson(State.Cargo c, State.User u) {
        ObjectNode ocr = c.ocr.deepCopy();
        ObjectNode sent = ocr.get("cargo") instanceof ObjectNode ? (ObjectNode) ocr.get("cargo") : Json.NODES.objectNode();
        ArrayNode statuses = Json.NODES.arrayNode();
        for (int step = 0; step < STEPS.length; step++) {
            statuses.add(Json.obj("clientStatus", clientStatus(c, step),
                    "clientStatusActualDateTime", step <= c.statusStep ? c.statusTimes.get(step).format(Json.DATE_TIME) : null,
                    "clientStatusPlannedDate", planned(c, step).format(Json.DATE_TIME)));
        }
        double debt = debt(c);
        JsonNode dst = ref.departments.get(c.targetDepartment);
        ObjectNode cargo = Json.obj("guid", c.guid, "index", c.index, "preIndex", c.index, "name", c.name,
                "totalWeight", c.weight, "totalVolume", c.volume, "maxDimension", c.maxDimension, "countPlaces", c.places,
                "declaredAmount", c.declared > 0 ? Json.money(c.declared, ref.rub) : null,
                "togiveDate", planned(c, 5).format(Json.DATE_TIME),
                "natureCargoList", sent.has("natureCargoList") ? sent.get("natureCargoList") : Json.arr(),
                "counterparts", Json.obj("sender", c.sender, "recipient", c.recipient, "thirdPart", Json.child(Json.child(sent, "counterparts"), "thirdPart")),
                "places", placesJson(c, sent).get("places"), "statuses", statuses, "currentStatus", clientStatus(c, c.statusStep),
                "geoPosition", c.statusStep >= 4 ? ref.geo(dst.get("lat").asDouble(), dst.get("lon").asDouble())
                        : ref.geo(ref.departments.get(c.sourceDepartment).get("lat").asDouble(), ref.departments.get(c.sourceDepartment).get("lon").asDouble()),
                "debt", Json.money(debt, ref.rub), "countPlacesGiven", c.statusStep == STEPS.length - 1 ? c.places : 0,
                "sourceDepartment", ref.departmentJson(ref.departments.get(c.sourceDepartment)),
                "targetDepartment", ref.departmentJson(dst), "polls", Json.arr(),
                "availableOnlinePayment", debt > 0 && c.statusStep >= 1,
                "freeStorageToDate", planned(c, 5).plusDays((long) ref.tariff("freeStorageDays")).format(Json.DATE_TIME));
        ocr.set("cargo", cargo);
        ocr.set("clientActions", actions(c, u));
        if (!ocr.has("OCRType")) {
            JsonNode t = ref.root.get("ocrTypes").get(0);
            ocr.set("OCRType", Json.obj("guid", t.get("guid").asText(), "name", t.get("name").asText(), "key", t.get("key").asText(), "IsActive", true));
        }
        for (JsonNode os : Json.list(ocr, "services")) {
            String guid = Json.text(Json.child(Json.child(os, "service"), "service"), "guid");
            if (os instanceof ObjectNode && Boolean.TRUE.equals(c.paid.get(guid))) {
                ((ObjectNode) os).set("paidAmount", Json.money(rub(Json.child(Json.child(os, "service"), "amounts"), ref.rub), ref.rub));
            }
        }
        return ocr;
    }

    ObjectNode orderJson(State.Order o, State.User u) {
        ArrayNode ocrs = Json.NODES.arrayNode();
        int minStep = Integer.MAX_VALUE;
        for (String idx : o.cargoIndexes) {
            State.Cargo c = state.cargos.get(idx);
            ocrs.add(ocrJson(c, u));
            minStep = Math.min(minStep, c.statusStep);
        }
        ObjectNode status = minStep == 0 ? Json.obj("Id", 1, "ClientStatus", "Зарегистрирована", "IsActive", true)
                : Json.obj("Id", 2, "ClientStatus", "Выполняется", "IsActive", true);
        return Json.obj("guid", o.guid, "number", o.number, "createdAt", o.created.format(Json.DATE_TIME), "clientGUID", o.clientUid,
                "statuses", Json.arr(Json.obj("clientStatus", status, "clientStatusDateTime", o.created.format(Json.DATE_TIME))),
                "currentStatus", status, "OCRList", ocrs);
    }

    // ---- JSON-RPC methods

    JsonNode createOrder(JsonNode p, State.User user) {
        JsonNode order = Json.child(p, "order");
        ArrayNode ocrs = Json.list(order, "OCRList");
        if (ocrs.size() == 0) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Заявка не содержит груза");
        State.Order o = new State.Order();
        o.number = (int) (100000 + state.newId());
        o.clientUid = user == null ? null : user.counterpartUid;
        List<State.Cargo> made = new ArrayList<>();
        for (JsonNode ocr : ocrs) {
            State.Cargo c = new State.Cargo();
            read(c, ocr);
            c.index = state.newCargoIndex();
            c.orderGuid = o.guid;
            c.ownerUid = user == null ? null : user.uid;
            c.registered = true;
            c.statusTimes.add(c.created);
            made.add(c);
        }
        for (State.Cargo c : made) {
            state.cargos.put(c.index, c);
            o.cargoIndexes.add(c.index);
            if (user != null) user.trackedCargos.add(c.index);
        }
        state.orders.put(o.guid, o);
        return orderJson(o, user);
    }

    JsonNode updateOrder(JsonNode p, State.User user) {
        JsonNode order = Json.child(p, "order");
        ArrayNode ocrs = Json.list(order, "OCRList");
        State.Order o = state.orders.get(Json.text(order, "guid"));
        for (JsonNode ocr : ocrs) {
            State.Cargo c = state.cargo(Json.text(Json.child(ocr, "cargo"), "index", "cargoIndex", "guid"));
            if (c == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не найден");
            if (c.statusStep >= 3) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз уже в пути, изменить заявку нельзя");
            read(c, ocr);
            c.registered = true;
            if (o == null) o = state.orders.get(c.orderGuid);
        }
        if (o == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Заявка не найдена");
        return orderJson(o, user);
    }

    JsonNode orderList(JsonNode p, State.User u) {
        String index = Json.text(p, "cargoIndex");
        int limit = (int) Json.num(p, 0, "limit");
        List<State.Order> list = new ArrayList<>();
        for (State.Order o : state.orders.values()) {
            boolean mine = u.counterpartUid.equals(o.clientUid);
            for (String idx : o.cargoIndexes) mine |= concerns(state.cargos.get(idx), u);
            if (!mine) continue;
            if (index != null && !o.cargoIndexes.contains(index) && state.cargo(index) != null && !o.guid.equals(state.cargo(index).orderGuid)) continue;
            list.add(0, o);
        }
        ArrayNode orders = Json.NODES.arrayNode();
        for (State.Order o : list) {
            if (limit > 0 && orders.size() >= limit) break;
            orders.add(orderJson(o, u));
        }
        return Json.obj("orders", orders);
    }

    State.Cargo cargoOf(JsonNode p) {
        String key = Json.text(p, "cargoIndex", "cargoUID", "uid", "cargoUid");
        if (key == null) key = Json.text(Json.child(Json.child(p, "OCR", "ocr"), "cargo"), "index", "guid");
        State.Cargo c = state.cargo(key);
        if (c == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз " + (key == null ? "" : key + " ") + "не найден");
        return c;
    }

    JsonNode ocrGet(JsonNode p, State.User u) {
        return Json.obj("data", ocrJson(cargoOf(p), u));
    }

    /** OCRServices.Create: a change of a cargo confirmed by the code sent for its event. */
    JsonNode ocrServices(JsonNode p, State.User u, JsonRpc rpc) {
        JsonNode ocr = Json.child(p, "ocr", "OCR");
        State.Cargo c = state.cargo(Json.text(Json.child(ocr, "cargo"), "index", "guid"));
        if (c == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не найден");
        String event = Json.text(Json.child(p, "apiEvent"), "alias");
        if (event == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не указано событие");
        // Changes inside the branch are sent without a code; every other change, and any change that
        // also sets a new receiver (its code sent for the change of receiver), is confirmed by one.
        State.SentCode sent = state.sent(null, "ocr:" + c.index);
        boolean newRecipient = sent != null && !sent.verified && "OCRCargoChangeRecipient".equals(sent.event);
        if (!event.endsWith("InsideBranch") || newRecipient) rpc.verifyForCargo(event, c, u, Json.text(p, "code"));
        if (c.statusStep >= STEPS.length - 1) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз уже выдан");
        switch (event) {
            case "OCRCargoSuspend":
                c.suspendedTill = LocalDateTime.now().plusDays(7).withNano(0);
                addService(c, "suspend", 7 * ref.tariff("suspendDay"));
                break;
            case "OCRCancelCargoSuspend":
                c.suspendedTill = null;
                break;
            case "OCRCargoChangeRecipient": {
                JsonNode recipient = Json.child(Json.child(Json.child(ocr, "cargo"), "counterparts"), "recipient");
                if (recipient == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не указан новый получатель");
                c.recipient = (ObjectNode) recipient.deepCopy();
                break;
            }
            default: {
                String oldTarget = c.targetDepartment;
                JsonNode recipient = Json.child(Json.child(Json.child(ocr, "cargo"), "counterparts"), "recipient");
                if (newRecipient && recipient != null) c.recipient = (ObjectNode) recipient.deepCopy();
                for (JsonNode os : Json.list(ocr, "services")) {
                    JsonNode tr = param(Json.child(os, "service"), "CargoTransportation");
                    String dst = Json.text(Json.child(tr, "targetDepartment"), "UID");
                    if (dst != null && ref.departments.containsKey(dst)) c.targetDepartment = dst;
                    JsonNode del = param(Json.child(os, "service"), "CargoDelivery");
                    if (del != null && Json.child(del, "address") != null) c.deliveryAddress = (ObjectNode) del.get("address").deepCopy();
                }
                if (event.contains("Delivery") && c.deliveryAddress == null) {
                    throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не указан адрес доставки");
                }
                if (c.deliveryAddress != null && !hasService(c.ocr, ref.service("delivery").get("guid").asText())) {
                    addService(c, "delivery", ref.tariff("intakeBase") + ref.tariff("intakeKg") * c.weight + ref.tariff("intakeM3") * c.volume);
                }
                if (!c.targetDepartment.equals(oldTarget)) price(c);
            }
        }
        c.requests.add(Json.obj("event", event, "at", LocalDateTime.now().withNano(0).format(Json.DATE_TIME)));
        return Json.obj("objectUID", c.guid, "status", Json.obj("Alias", "accepted", "Code", 1, "IsActive", true, "IsFinal", false,
                "Name", "Заявка принята", "UID", UUID.randomUUID().toString()));
    }

    private void addService(State.Cargo c, String key, double rub) {
        ArrayNode services = c.ocr.has("services") && c.ocr.get("services").isArray() ? (ArrayNode) c.ocr.get("services") : c.ocr.putArray("services");
        services.add(Json.obj("service", tariff.serviceAmount(tariff.serviceJson(key), Json.round2(rub)), "payerType", "recipient"));
    }

    JsonNode executeList(JsonNode p, State.User u) {
        List<JsonNode> list = new ArrayList<>();
        for (State.Cargo c : state.cargos.values()) {
            if (concerns(c, u) && c.registered && c.statusStep >= 1 && !c.signedBy.contains(u.uid)) list.add(ocrJson(c, u).get("cargo"));
        }
        ArrayNode page = JsonRpc.list(list, p);
        return Json.obj("list", page, "countItem", JsonRpc.list(list, Json.obj("filter", Json.child(p, "filter"))).size());
    }

    JsonNode onlineRegistration(JsonNode p, State.User u) {
        JsonNode ocr = Json.child(p, "OCR", "ocr");
        State.Cargo c = state.cargo(Json.text(Json.child(ocr, "cargo"), "index", "guid"));
        if (c == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не найден");
        if (!concerns(c, u)) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не относится к вашему кабинету");
        read(c, ocr);
        c.registered = true;
        return Json.obj("acceptedRequest", true);
    }

    JsonNode document(JsonNode p, State.User u, String base) {
        State.Cargo c = state.cargo(JsonRpc.need(p, "uid", "cargoUID"));
        if (c == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не найден");
        String doc = Json.text(p, "doctype");
        if (doc == null) doc = "CargoAssignment";
        String format = Json.text(p, "format");
        String ext = format == null ? "pdf" : Json.lower(format);
        return Json.obj("url", base + "files/" + c.index + "/" + doc + "." + ext);
    }

    JsonNode batchSignCode(JsonNode p, State.User u) {
        ArrayNode uids = Json.list(p, "cargoUIDList");
        if (uids.size() == 0) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не выбраны грузы");
        for (JsonNode uid : uids) {
            State.Cargo c = state.cargo(uid.asText());
            if (c == null || !concerns(c, u)) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не найден: " + uid.asText());
        }
        State.SentCode sent = state.send("CargoBatchSignature", u.phone);
        return Json.obj("objectUID", UUID.nameUUIDFromBytes((sent.address + sent.sentAt).getBytes()).toString(),
                "status", Json.obj("Alias", "sent", "Code", 1, "IsActive", true, "IsFinal", false, "Name", "Отправлено", "UID", UUID.randomUUID().toString()));
    }

    JsonNode batchSign(JsonNode p, State.User u, JsonRpc rpc) {
        rpc.verify("CargoBatchSignature", u.phone, Json.text(p, "code"));
        for (JsonNode uid : Json.list(p, "cargoUIDList")) {
            State.Cargo c = state.cargo(uid.asText());
            if (c != null && concerns(c, u)) c.signedBy.add(u.uid);
        }
        return Json.obj("status", true);
    }

    // ---- documents

    static QualalioServer.Response file(State state, QualalioServer.Request req) {
        String[] parts = req.path.substring("/files/".length()).split("/");
        if (parts.length == 2 && parts[0].equals("attachments") && state.attachments.containsKey(parts[1])) {
            return new QualalioServer.Response(200, "application/octet-stream", state.attachments.get(parts[1]));
        }
        State.Cargo c = parts.length == 2 ? state.cargo(parts[0]) : null;
        if (c == null) return QualalioServer.Response.json(404, Json.obj("error", Json.obj("title", "Not found", "message", "Документ не найден")));
        String doc = parts[1].replaceAll("\\..*$", "");
        String text = doc + " " + c.index + " " + c.places + " places " + c.weight + " kg " + c.volume + " m3";
        return new QualalioServer.Response(200, "application/pdf", pdf(text));
    }

    /** A one-page PDF carrying one line of text. */
    static byte[] pdf(String line) {
        String safe = line.replaceAll("[^ -~]", "?").replace("(", "[").replace(")", "]");
        String stream = "BT /F1 12 Tf 50 780 Td (" + safe + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- v1 and legacy shapes

    private String branchName(String department) {
        JsonNode d = ref.departments.get(department);
        return ref.branches.get(ref.branchUidOfDepartment(d)).get("BranchName").asText();
    }

    /** A legacy entry's branch: the department's city, division, address and phone. */
    private ObjectNode legacyBranch(String department) {
        JsonNode d = ref.departments.get(department);
        return Json.obj("city", branchName(department), "divisionName", d.get("DepartmentName").asText(),
                "address", ref.rawAddress(d), "phone", Json.text(d, "Phone"));
    }

    /** v1 cargos/list2 entry (CargoListResponseData). */
    ObjectNode listEntry(State.Cargo c, State.User u) {
        return Json.obj("code", c.index, "cargoStatus", statusName(c, c.statusStep), "description", c.name, "positionsCount", c.places,
                "sum", total(c), "weight", c.weight, "volume", c.volume,
                "senderTitle", name(c.sender), "senderCity", branchName(c.sourceDepartment),
                "receiverTitle", name(c.recipient), "receiverCity", branchName(c.targetDepartment),
                "takeOnStockDateTime", c.statusStep >= 1 ? c.statusTimes.get(1).format(Json.DATE_TIME) : null,
                "sendingDateTime", c.statusStep >= 3 ? c.statusTimes.get(3).format(Json.DATE_TIME) : null,
                "arrivalDateTime", c.statusStep >= 4 ? c.statusTimes.get(4).format(Json.DATE_TIME) : null,
                "arrivalPlanDateTime", planned(c, 4).format(Json.DATE_TIME),
                "giveOutDateTime", planned(c, 6).format(Json.DATE_TIME),
                "giveOutActualDateTime", c.statusStep >= 6 ? c.statusTimes.get(6).format(Json.DATE_TIME) : null,
                "orderNumber", String.valueOf(state.orders.get(c.orderGuid).number), "barCode", Json.digits(c.index),
                "clientActions", actions(c, u), "isTracked", u != null && u.trackedCargos.contains(c.index));
    }

    private ObjectNode v1Warehouse(String department) {
        JsonNode d = ref.departments.get(department);
        JsonNode lim = d.get("limits");
        return Json.obj("id", d.get("UID").asText(), "divisionId", ref.branchUidOfDepartment(d), "name", d.get("DepartmentName").asText(),
                "divisionName", branchName(department), "address", ref.rawAddress(d), "addressDivision", ref.rawAddress(d),
                "telephone", d.get("Phone").asText(), "email", d.get("eMail").asText(),
                "coordinates", Json.obj("latitude", d.get("lat").asDouble(), "longitude", d.get("lon").asDouble()),
                "maxWeight", lim.get(0).asDouble(), "maxVolume", lim.get(1).asDouble(), "maxDimension", lim.get(2).asDouble(),
                "maxWeightPerPlace", lim.get(3).asDouble(), "isWarehouseGivesFreights", true, "isWarehouseAcceptsFreights", true);
    }

    private ArrayNode serviceItems(State.Cargo c) {
        ArrayNode items = Json.NODES.arrayNode();
        for (JsonNode os : Json.list(c.ocr, "services")) {
            JsonNode sa = Json.child(os, "service");
            items.add(Json.obj("branch", branchName(c.sourceDepartment), "description", Json.text(Json.child(sa, "service"), "name"),
                    "price", rub(Json.child(sa, "amounts"), ref.rub), "payerType", "recipient".equals(Json.text(os, "payerType")) ? 2 : 1,
                    "payerName", "recipient".equals(Json.text(os, "payerType")) ? name(c.recipient) : name(c.sender)));
        }
        return items;
    }

    /** v1 cargos/status entry (info, cargo, services, sender, receiver). */
    ObjectNode statusEntry(State.Cargo c) {
        return Json.obj("info", Json.obj("cargoStatus", statusName(c, c.statusStep),
                        "takeOnStockDateTime", c.statusStep >= 1 ? c.statusTimes.get(1).format(Json.DATE_TIME) : null,
                        "sendingDateTime", c.statusStep >= 3 ? c.statusTimes.get(3).format(Json.DATE_TIME) : null,
                        "arrivalDateTime", c.statusStep >= 4 ? c.statusTimes.get(4).format(Json.DATE_TIME) : null,
                        "arrivalPlanDateTime", planned(c, 4).format(Json.DATE_TIME),
                        "giveOutDateTime", c.statusStep >= 6 ? c.statusTimes.get(6).format(Json.DATE_TIME) : null,
                        "position", c.statusStep >= 4 ? branchName(c.targetDepartment) : branchName(c.sourceDepartment),
                        "storage", c.statusStep >= 5 ? "Свободное хранение до " + planned(c, 5).plusDays((long) ref.tariff("freeStorageDays")).toLocalDate() : null,
                        "typeOfTransportation", "avia".equals(c.kind) ? "Авиаперевозка" : "Автоперевозка"),
                "cargo", Json.obj("code", c.index, "preliminaryCode", c.index, "amount", c.places, "amountProcessed", c.statusStep >= 1 ? c.places : 0,
                        "weight", c.weight, "volume", c.volume, "description", c.name,
                        "orderNumber", String.valueOf(state.orders.get(c.orderGuid).number), "cargoBarCode", Json.digits(c.index),
                        "positionBarCodes", positionCodes(c)),
                "services", Json.obj("items", serviceItems(c), "sum", total(c), "discount", 0.0, "hardPack", false,
                        "insurance", c.declared > 0, "resendDocs", false, "freeService", false, "debt", debt(c)),
                "sender", Json.obj("branch", v1Warehouse(c.sourceDepartment), "sender", name(c.sender), "person", name(c.sender), "phone", phone(c.sender)),
                "receiver", Json.obj("branch", v1Warehouse(c.targetDepartment), "receiver", name(c.recipient), "person", name(c.recipient), "phone", phone(c.recipient)));
    }

    private ArrayNode positionCodes(State.Cargo c) {
        ArrayNode codes = Json.NODES.arrayNode();
        for (int i = 1; i <= c.places; i++) codes.add(Json.digits(c.index) + String.format("%03d", i));
        return codes;
    }

    /** Legacy searchCargos entry: the sections CargoDataModel stores (info, cargo, services, sender, receiver). */
    ObjectNode legacyEntry(State.Cargo c) {
        long id = Long.parseLong(Json.digits(c.index));
        ObjectNode v1 = statusEntry(c);
        JsonNode info = v1.get("info");
        ObjectNode services = (ObjectNode) v1.get("services").deepCopy();
        services.put("id", id);
        int n = 0;
        for (JsonNode item : services.get("items")) ((ObjectNode) item).put("id", id * 100 + ++n);
        services.set("debtList", Json.arr());
        return Json.obj("id", id,
                "info", Json.obj("id", id, "cargoStatus", info.get("cargoStatus"), "takeOnStockDateTime", info.get("takeOnStockDateTime"),
                        "sendingDateTime", info.get("sendingDateTime"), "arrivalDateTime", info.get("arrivalDateTime"),
                        "giveOutDateTime", info.get("giveOutDateTime"), "arrivalPlanDateTime", info.get("arrivalPlanDateTime"),
                        "position", info.get("position"), "storage", info.get("storage"), "takeOnStockPackageState", c.statusStep >= 1 ? "Без повреждений" : null),
                "cargo", Json.obj("id", id, "code", c.index, "preliminaryCode", c.index, "cargoBarCode", Json.digits(c.index),
                        "positionBarCodes", positionCodes(c), "amount", c.places, "amountProcessed", c.statusStep >= 1 ? c.places : 0,
                        "weight", c.weight, "volume", c.volume, "description", c.name, "orderNumber", String.valueOf(state.orders.get(c.orderGuid).number)),
                "services", services,
                "sender", Json.obj("id", id, "branch", legacyBranch(c.sourceDepartment), "sender", name(c.sender), "person", name(c.sender),
                        "phone", phone(c.sender), "city", branchName(c.sourceDepartment), "divisionName", ref.departments.get(c.sourceDepartment).get("DepartmentName").asText()),
                "receiver", Json.obj("id", id, "branch", legacyBranch(c.targetDepartment), "receiver", name(c.recipient), "person", name(c.recipient),
                        "phone", phone(c.recipient)));
    }
}
