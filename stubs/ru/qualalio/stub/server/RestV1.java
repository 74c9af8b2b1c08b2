// Stand-in for the company's server: the v1 REST API (QualalioApi) under /mobileapi/api/v1/.
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RestV1 {

    /** A v1 error: HTTP status and the {"error":{"title","message"}} body. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Map<String, String> SEND_CODE_EVENTS = Map.of(
            "RegisterNewUser", "v1:RegisterNewUser", "AuthUser", "v1:AuthUser", "UpdateUserProfile", "v1:UpdateUserProfile",
            "RecoverPassword", "v1:RecoverPassword", "ChangeMainPhoneNumber", "v1:ChangeMainPhoneNumber", "AddPhoneNumber", "v1:AddPhoneNumber");

    private final Reference ref;
    private final State state;
    private final Cargos cargos;

    RestV1(Reference ref, State state) {
        this.ref = ref;
        this.state = state;
        this.cargos = new Cargos(ref, state, new Tariff(ref, state));
    }

    QualalioServer.Response handle(QualalioServer.Request req, String path) {
        try {
            State.User user = state.userOfAuthorization(req.authorization);
            JsonNode body = req.json();
            if (body == null) throw new Fail(400, "Неверный формат запроса");
            return QualalioServer.Response.json(200, route(path, body, user, req));
        } catch (Fail f) {
            return QualalioServer.Response.json(f.status, Json.obj("error", Json.obj("title", "Ошибка", "message", f.getMessage())));
        }
    }

    private static State.User need(State.User u) {
        if (u == null) throw new Fail(401, "Требуется авторизация");
        return u;
    }

    private JsonNode route(String path, JsonNode body, State.User user, QualalioServer.Request req) {
        switch (path) {
            case "profile/get": return Json.obj("profile", profile(need(user)));
            case "profile/addemail": return addEmail(body, need(user));
            case "profile/addphonenumberverified": return addPhone(body, need(user), req.header("VerificationCode"));
            case "profile/removephonenumber": return removePhone(body, need(user));
            case "profile/updatephone": return updatePhone(body, need(user), req.header("VerificationCode"));
            case "profile/prepaymentbalance": return balance(need(user));
            case "auth/sendcode": return sendCode(body);
            case "auth/authwithcode": return authWithCode(body, req.header("VerificationCode"));
            case "auth/createkey": return createKey(body);
            case "auth/registerwithcode": return registerWithCode(body, req.header("VerificationCode"));
            case "auth/profiledata": return profileData(body, user, req);
            case "push/register": return pushRegister(body, user);
            case "push/update": return pushUpdate(body);
            case "push/unregister": return pushUnregister(body, user);
            case "cargos/list2": return cargoList(body, need(user));
            case "cargos/removetracking": return removeTracking(body, need(user));
            case "cargos/status": return cargoStatus(body, user);
            case "cargos/statustable": return statusTable();
            case "directories/versions": return Json.obj("branches/all", ref.hash);
            case "TOPIC/CREATE": return Legacy.createTopic(state, need(user), Json.text(body, "Subject"), firstMessage(body), Json.list(Json.list(body, "messages").path(0), "files"));
            case "branches/all": return branches();
            default: throw new Fail(404, "Нет такого метода: " + path);
        }
    }

    // ---- profile

    static ObjectNode profile(State.User u) {
        return Json.obj("login", u.login, "email", u.email, "name", u.name(), "phone", u.phone,
                "additionalPhones", Json.arrOf(u.additionalPhones), "additionalEmails", Json.arrOf(u.additionalEmails));
    }

    private static ObjectNode described(String descr, State.User u) {
        return Json.obj("descr", descr, "profile", profile(u));
    }

    private JsonNode addEmail(JsonNode body, State.User u) {
        String email = Json.text(body, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Неверный адрес электронной почты");
        if (u.email == null) u.email = email;
        else if (!email.equalsIgnoreCase(u.email) && !u.additionalEmails.contains(email)) u.additionalEmails.add(email);
        return described("Адрес добавлен", u);
    }

    private void checkCode(String action, String phone, String code) {
        // The profile screens send the header as "<phone>|<code>", for the phone being confirmed.
        int bar = code == null ? -1 : code.indexOf('|');
        if (bar >= 0 && !Json.phoneKey(code.substring(0, bar)).equals(Json.phoneKey(phone))) throw new Fail(400, "Неверный код подтверждения");
        if (bar >= 0) code = code.substring(bar + 1);
        State.SentCode sent = state.sent(SEND_CODE_EVENTS.get(action), phone);
        if (sent == null) throw new Fail(400, "Код подтверждения не запрашивался или устарел");
        if (code == null || !sent.code.equals(code.trim())) throw new Fail(400, "Неверный код подтверждения");
        sent.verified = true;
        state.codes.remove(State.codeKey(SEND_CODE_EVENTS.get(action), phone));
    }

    private JsonNode addPhone(JsonNode body, State.User u, String code) {
        String phone = Json.digits(Json.text(body, "phone"));
        if (phone.length() < 10) throw new Fail(400, "Неверный номер телефона");
        checkCode("AddPhoneNumber", phone, code);
        if (!u.additionalPhones.contains(phone) && !Json.phoneKey(phone).equals(Json.phoneKey(u.phone))) u.additionalPhones.add(phone);
        return described("Телефон добавлен", u);
    }

    private JsonNode removePhone(JsonNode body, State.User u) {
        String phone = Json.text(body, "phone");
        if (!u.additionalPhones.removeIf(p -> Json.phoneKey(p).equals(Json.phoneKey(phone)))) throw new Fail(400, "Телефон не найден в профиле");
        return described("Телефон удалён", u);
    }

    private JsonNode updatePhone(JsonNode body, State.User u, String code) {
        String phone = Json.digits(Json.text(body, "phone"));
        if (phone.length() < 10) throw new Fail(400, "Неверный номер телефона");
        State.User other = state.userByPhone(phone);
        if (other != null && other != u) throw new Fail(400, "Телефон уже используется другим пользователем");
        checkCode("ChangeMainPhoneNumber", phone, code);
        u.additionalPhones.removeIf(p -> Json.phoneKey(p).equals(Json.phoneKey(phone)));
        u.phone = phone;
        return described("Основной телефон изменён", u);
    }

    /** Prepayment balance: what the user's succeeded payments brought in, less the services they paid. */
    private JsonNode balance(State.User u) {
        double in = 0, spent = 0;
        for (State.Payment p : state.payments.values()) {
            State.Cargo c = state.cargos.get(p.cargoIndex);
            if (c == null || !cargos.concerns(c, u) || !"succeeded".equals(p.status)) continue;
            in += p.amount;
        }
        for (State.Cargo c : state.cargos.values()) {
            if (!cargos.concerns(c, u)) continue;
            for (JsonNode os : Json.list(c.ocr, "services")) {
                JsonNode sa = Json.child(os, "service");
                if (Boolean.TRUE.equals(c.paid.get(Json.text(Json.child(sa, "service"), "guid")))) spent += Cargos.rub(Json.child(sa, "amounts"), ref.rub);
            }
        }
        return Json.obj("balance", String.format(java.util.Locale.ROOT, "%.2f", Math.max(0, in - spent)));
    }

    // ---- auth

    private JsonNode sendCode(JsonNode body) {
        String phone = Json.digits(Json.text(body, "phone"));
        String action = Json.text(body, "actionType", "action");
        if (phone.length() < 10) return Json.obj("code", 102, "descr", "Неверный номер телефона", "isFinal", true);
        if (action == null || !SEND_CODE_EVENTS.containsKey(action)) return Json.obj("code", 102, "descr", "Неизвестное действие", "isFinal", true);
        State.User existing = state.userByPhone(phone);
        if ("RegisterNewUser".equals(action) && existing != null) return Json.obj("code", 101, "descr", "Телефон уже зарегистрирован", "isFinal", true);
        if (("AuthUser".equals(action) || "RecoverPassword".equals(action)) && existing == null) {
            return Json.obj("code", 100, "descr", "Пользователь с таким телефоном не найден", "isFinal", true);
        }
        state.send(SEND_CODE_EVENTS.get(action), phone);
        return Json.obj("code", 0, "descr", "Код отправлен", "isFinal", false);
    }

    private JsonNode registered(State.User u, String descr) {
        return Json.obj("key", u.apiKey, "descr", descr, "profile", profile(u), "access_token", state.issueJwt(u));
    }

    private JsonNode authWithCode(JsonNode body, String code) {
        String phone = Json.text(body, "phone");
        State.User u = state.userByPhone(phone);
        if (u == null) throw new Fail(400, "Пользователь с таким телефоном не найден");
        checkCode("AuthUser", phone, code);
        return registered(u, "Вход выполнен");
    }

    private JsonNode createKey(JsonNode body) {
        String login = Json.text(body, "login");
        String type = Json.text(body, "authType");
        State.User u = "BYPHONE".equals(type) ? state.userByPhone(login) : state.userByLogin(login);
        if (u == null) throw new Fail(400, "Пользователь не найден");
        if (u.password == null || !u.password.equals(Json.text(body, "password"))) throw new Fail(400, "Неверный пароль");
        return registered(u, "Вход выполнен");
    }

    private JsonNode registerWithCode(JsonNode body, String code) {
        String phone = Json.text(body, "phone");
        if (state.userByPhone(phone) != null) throw new Fail(400, "Телефон уже зарегистрирован");
        checkCode("RegisterNewUser", phone, code);
        State.User u = state.createUser(phone, null);
        u.firstName = Json.text(body, "name") == null ? "" : Json.text(body, "name");
        u.lastName = Json.text(body, "surname") == null ? "" : Json.text(body, "surname");
        u.middleName = Json.text(body, "parentName") == null ? "" : Json.text(body, "parentName");
        return registered(u, "Пользователь зарегистрирован");
    }

    /** auth/profiledata: a fresh JWT and the API key for the user of the JWT sent (POST) or of the Authorization header (GET). */
    private JsonNode profileData(JsonNode body, State.User user, QualalioServer.Request req) {
        State.User u = user;
        String token = Json.text(body, "token");
        if ("POST".equals(req.method) && token != null) u = state.userOfJwt(token);
        if (u == null) throw new Fail(401, "Сессия истекла, войдите снова");
        return Json.obj("access_token", state.issueJwt(u), "phone", u.phone, "email", u.email, "name", u.name(),
                "apiKey", u.apiKey, "login", u.login);
    }

    // ---- push

    private JsonNode pushRegister(JsonNode body, State.User u) {
        String token = Json.text(body, "DeviceToken", "deviceId");
        if (token == null) throw new Fail(400, "Не указан токен устройства");
        if (u != null) u.pushDevices.add(token);
        else state.guestDevices.add(token);
        return Json.obj("descr", "Пользователь подписан успешно!");
    }

    private JsonNode pushUpdate(JsonNode body) {
        String token = Json.text(body, "DeviceToken", "deviceId");
        if (token == null) throw new Fail(400, "Не указан токен устройства");
        ArrayNode out = Json.NODES.arrayNode();
        for (JsonNode e : Json.list(body, "PushEvents", "events")) {
            String title = "CargoStatusUpdate".equals(e.asText()) ? "Изменение статуса груза" : e.asText();
            out.add(Json.obj("type", e.asText(), "title", title));
        }
        return out;
    }

    private JsonNode pushUnregister(JsonNode body, State.User u) {
        String token = Json.text(body, "DeviceToken", "deviceId");
        boolean removed = (u != null && u.pushDevices.remove(token)) | state.guestDevices.remove(token);
        for (State.User x : state.users.values()) removed |= x.pushDevices.remove(token);
        return Json.obj("descr", removed ? "Пользователь отписан успешно!" : "Устройство не было подписано");
    }

    // ---- cargos

    private boolean branchMatches(String filter, String department) {
        if (filter == null || filter.isEmpty()) return true;
        JsonNode b = ref.branches.get(ref.branchUidOfDepartment(ref.departments.get(department)));
        return filter.equals(b.get("UID").asText()) || filter.equalsIgnoreCase(b.get("Code").asText())
                || filter.equals(b.get("bitrixId").asText()) || filter.equalsIgnoreCase(b.get("BranchName").asText());
    }

    private JsonNode cargoList(JsonNode body, State.User u) {
        LocalDate from = Tariff.date(Json.text(body, "dateBegin"));
        LocalDate to = Tariff.date(Json.text(body, "dateEnd"));
        boolean archive = Json.bool(body, "isArchive");
        String status = Json.text(body, "cargoStatus");
        List<JsonNode> list = new ArrayList<>();
        List<State.Cargo> all = new ArrayList<>(state.cargos.values());
        java.util.Collections.reverse(all);
        for (State.Cargo c : all) {
            if (!cargos.concerns(c, u)) continue;
            LocalDate created = c.created.toLocalDate();
            if (from != null && created.isBefore(from)) continue;
            if (to != null && created.isAfter(to)) continue;
            if (archive != (c.statusStep == 6)) continue;
            if (!branchMatches(Json.text(body, "senderBranch"), c.sourceDepartment)) continue;
            if (!branchMatches(Json.text(body, "receiverBranch"), c.targetDepartment)) continue;
            if (status != null && !status.equals(String.valueOf(Cargos.statusId(c, c.statusStep)))) continue;
            list.add(cargos.listEntry(c, u));
        }
        int size = (int) Json.num(body, 0, "pageSize");
        int page = Math.max(1, (int) Json.num(body, 1, "pageNumber"));
        return Json.obj("cargos", JsonRpc.list(list, Json.obj("limit", size, "page", page)));
    }

    private JsonNode removeTracking(JsonNode body, State.User u) {
        State.Cargo c = state.cargo(Json.text(body, "cargoCode"));
        boolean removed = c != null && u.trackedCargos.remove(c.index);
        return Json.obj("success", removed);
    }

    private JsonNode cargoStatus(JsonNode body, State.User u) {
        boolean byOrder = Json.bool(body, "isOrderNumber");
        ArrayNode out = Json.NODES.arrayNode();
        Map<String, State.Cargo> found = new LinkedHashMap<>();
        for (JsonNode code : Json.list(body, "cargoCodes")) {
            if (byOrder) {
                for (State.Order o : state.orders.values()) {
                    if (String.valueOf(o.number).equals(code.asText())) for (String idx : o.cargoIndexes) found.put(idx, state.cargos.get(idx));
                }
            } else {
                State.Cargo c = state.cargo(code.asText());
                if (c != null) found.put(c.index, c);
            }
        }
        for (State.Cargo c : found.values()) {
            out.add(cargos.statusEntry(c));
            if (u != null) u.trackedCargos.add(c.index);
        }
        return Json.obj("cargos", out);
    }

    private JsonNode statusTable() {
        ArrayNode out = Json.NODES.arrayNode();
        int[] ids = {-2, -1, 1, 3, 4, 5, 6, 7, 8, 9};
        String[] names = {"Заявка на забор зарегистрирована", "Ожидается передача груза от отправителя", "Принят", "Оформлен", "В пути", "Прибыл",
                "Готов к выдаче", "Выдан на доставку", "Выдан на складе", "Доставлен"};
        for (int i = 0; i < ids.length; i++) out.add(Json.obj("id", ids[i], "status", names[i]));
        return out;
    }

    private static String firstMessage(JsonNode body) {
        return Json.text(Json.list(body, "messages").path(0), "text");
    }

    // ---- branches

    private JsonNode branches() {
        ArrayNode out = Json.NODES.arrayNode();
        for (JsonNode b : ref.branches.values()) {
            JsonNode town = ref.towns.get(b.get("mainTownGUID").asText());
            JsonNode main = ref.mainDepartment(b.get("UID").asText());
            ArrayNode cities = Json.NODES.arrayNode();
            for (JsonNode t : ref.towns.values()) {
                if (t.get("Branch").asText().equals(b.get("UID").asText())) {
                    cities.add(Json.obj("title", t.get("Town").asText(), "bitrixId", t.get("bitrixId").asText(), "cityId", t.get("UID").asText(),
                            "cityStatus", t == town ? 1 : 2));
                }
            }
            ArrayNode warehouses = Json.NODES.arrayNode();
            for (JsonNode d : ref.departmentsOfBranch(b.get("UID").asText())) {
                JsonNode lim = d.get("limits");
                ArrayNode hours = Json.NODES.arrayNode();
                for (int day = 1; day <= 7; day++) {
                    String[] h = ref.hours(d, day);
                    if (h != null) hours.add(Json.obj("dayOfWeek", String.valueOf(day), "workFrom", h[0], "workTo", h[1]));
                }
                warehouses.add(Json.obj("id", d.get("UID").asText(), "divisionId", b.get("UID").asText(), "name", d.get("DepartmentName").asText(),
                        "divisionName", b.get("BranchName").asText(), "address", ref.rawAddress(d), "addressDivision", ref.rawAddress(d),
                        "isAcceptanceOnly", false, "isWarehouseGivesFreights", true, "isWarehouseAcceptsFreights", true,
                        "divisionPriority", d.get("Priority").asInt(), "isFreightSurcharge", false,
                        "coordinates", Json.obj("latitude", d.get("lat").asDouble(), "longitude", d.get("lon").asDouble()),
                        "email", d.get("eMail").asText(), "telephone", d.get("Phone").asText(), "isRestrictions", d.get("type").asInt() != 0 && d.get("type").asInt() != 4,
                        "maxWeight", lim.get(0).asDouble(), "maxVolume", lim.get(1).asDouble(), "maxWeightPerPlace", lim.get(3).asDouble(),
                        "maxDimension", lim.get(2).asDouble(), "divisionTimeOfWork", hours));
            }
            out.add(Json.obj("id", b.get("UID").asText(), "title", b.get("BranchName").asText(),
                    "address", main == null ? null : ref.rawAddress(main), "postalCode", b.get("postalCode").asText(),
                    "coordinates", Json.obj("latitude", town.get("lat").asDouble(), "longitude", town.get("lon").asDouble()),
                    "bitrixId", b.get("bitrixId").asText(), "branchCode", b.get("Code").asText(), "timezone", town.get("TimeZone").asText(),
                    "cities", cities, "warehouses", warehouses));
        }
        return Json.obj("branches", out);
    }
}
