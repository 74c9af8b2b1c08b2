// Stand-in for the company's server: the v2.1 JSON-RPC 2.0 dispatcher (QualalioApi2), with the
// sign-in, code and directory methods; pricing, cargo and account methods live in Tariff, Cargos
// and Account.
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class JsonRpc {

    /** A JSON-RPC error answer. */
    static final class RpcError extends RuntimeException {
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int INVALID_PARAMS = -32602;
    static final int UNAUTHORIZED = -32000;
    static final int PHONE_NOT_FOUND = -32001;
    static final int ALREADY_REGISTERED = -32002;
    static final int USER_NOT_FOUND = -33701;
    static final int WRONG_PASSWORD = -33703;
    static final int WRONG_CODE = -33704;

    /** Property names, in declared order, of the request classes sent as positional params. */
    private static final Map<String, String[]> POSITIONAL = Map.ofEntries(
            Map.entry("CISProfile.Create", new String[]{"profile"}),
            Map.entry("CISClient.Check", new String[]{"phone", "email"}),
            Map.entry("Counterpart.List", new String[]{"legal", "limit", "page"}),
            Map.entry("CargoName.List", new String[]{"searchString", "limit", "page", "filter", "sort"}),
            Map.entry("CounterpartHistory.Create", new String[]{"data"}),
            Map.entry("Reference.List", new String[]{"referenceTypeUID"}),
            Map.entry("ReferenceType.List", new String[]{}),
            Map.entry("Insurance.Calculate", new String[]{"sourceBranch", "targetBranch", "amount", "totalWeight", "totalVolume", "maxDimension"}),
            // The client writes the two renamed branch properties last.
            Map.entry("Transportation.Calculate", new String[]{"totalWeight", "totalVolume", "maxDimension", "cargoPlaces", "services", "totalCountPlaces", "sourceBranch", "targetBranch"}));
    private static final String[] LIST_PARAMS = {"limit", "page", "filter", "sort"};

    private final Reference ref;
    private final State state;
    private final Tariff tariff;
    private final Cargos cargos;
    private final Account account;

    JsonRpc(Reference ref, State state) {
        this.ref = ref;
        this.state = state;
        this.tariff = new Tariff(ref, state);
        this.cargos = new Cargos(ref, state, tariff);
        this.account = new Account(ref, state, cargos);
    }

    QualalioServer.Response handle(QualalioServer.Request req) {
        JsonNode request = Json.parse(req.body);
        if (request == null) return QualalioServer.Response.json(200, answer(null, null, new RpcError(-32700, "Parse error")));
        // An empty batch is answered here with an empty array, while JSON-RPC 2.0 answers it with
        // a single Invalid Request error object.
        if (request.isArray()) {
            ArrayNode out = Json.NODES.arrayNode();
            // Every member gets an answer here, notifications included, while JSON-RPC 2.0 leaves
            // notifications out of a batch answer and sends nothing when all members are
            // notifications.
            for (JsonNode one : request) out.add(one(one, req));
            return QualalioServer.Response.json(200, out);
        }
        ObjectNode out = one(request, req);
        int status = out.has("error") && out.get("error").path("code").asInt() == UNAUTHORIZED ? 401 : 200;
        return QualalioServer.Response.json(status, out);
    }

    private ObjectNode one(JsonNode request, QualalioServer.Request req) {
        // A request without an id (a notification in JSON-RPC 2.0) is still answered here, with id
        // null, while the standard sends it no answer. The "jsonrpc" member is not read either,
        // though the standard treats any value other than "2.0" as an Invalid Request.
        JsonNode id = request.get("id");
        String method = Json.text(request, "method");
        if (method == null) return answer(id, null, new RpcError(-32600, "Invalid Request"));
        try {
            JsonNode params = named(method, request.get("params"));
            State.User user = state.userOfAuthorization(req.authorization);
            return answer(id, call(method, params, user, req), null);
        } catch (RpcError e) {
            return answer(id, null, e);
        }
    }

    private static ObjectNode answer(JsonNode id, JsonNode result, RpcError error) {
        ObjectNode out = Json.obj("jsonrpc", "2.0");
        out.set("id", id == null ? Json.NODES.nullNode() : id);
        if (error != null) {
            out.set("error", Json.obj("code", error.code, "message", error.getMessage()));
        } else {
            out.set("result", result == null ? Json.NODES.nullNode() : result);
        }
        return out;
    }

    /** Positional params become an object under the request class's property names. */
    private static JsonNode named(String method, JsonNode params) {
        if (params == null || params.isNull()) return Json.NODES.objectNode();
        if (!params.isArray()) return params;
        String[] names = POSITIONAL.get(method);
        if (names == null) names = LIST_PARAMS;
        if (params.size() == 1 && params.get(0).isObject() && (names.length == 0 || params.get(0).has(names[0]) || names.length > 1)) {
            return params.get(0);
        }
        ObjectNode out = Json.NODES.objectNode();
        if (names == LIST_PARAMS || method.equals("CargoName.List") || method.equals("Counterpart.List")) {
            // List params leave out null members, so each value goes to the first free slot of its kind.
            for (JsonNode v : params) {
                String slot = null;
                if (v.isTextual()) slot = "searchString";
                else if (v.isNumber()) slot = out.has("limit") ? "page" : "limit";
                else if (v.isObject()) slot = v.has("inn") || v.has("kpp") || v.has("counterpartType") ? "legal" : isSort(v) ? "sort" : "filter";
                if (slot != null && !out.has(slot)) out.set(slot, v);
            }
            return out;
        }
        for (int i = 0; i < params.size() && i < names.length; i++) out.set(names[i], params.get(i));
        return out;
    }

    private static boolean isSort(JsonNode v) {
        if (v.size() == 0) return false;
        var it = v.elements();
        while (it.hasNext()) {
            String s = it.next().asText();
            if (!"ASC".equalsIgnoreCase(s) && !"DESC".equalsIgnoreCase(s)) return false;
        }
        return true;
    }

    static State.User needUser(State.User user) {
        if (user == null) throw new RpcError(UNAUTHORIZED, "Требуется авторизация");
        return user;
    }

    static String need(JsonNode p, String... names) {
        String v = Json.text(p, names);
        if (v == null) throw new RpcError(INVALID_PARAMS, "Не заполнен параметр " + names[0]);
        return v;
    }

    private JsonNode call(String method, JsonNode p, State.User user, QualalioServer.Request req) {
        switch (method) {
            // sign-in and codes
            case "authenticate": return authenticate(p);
            case "CIS.Authenticate":
            case "CISAuthTokenByLogin.Get": return authByLogin(p);
            case "CISAuthTokenByPhone.Get": return authByPhone(p);
            case "CISAuthTokenByVerificationToken.Get": return authByVerifyToken(p);
            case "CISCode.Send": return codeSend(p, user);
            case "CISCode.Verify": return codeVerify(p, user);
            case "CISRegistrationByPhone.Create": return registerByPhone(p);
            case "CISPasswordRecoverByPhone.Create": return recoverByPhone(p);
            case "CISPasswordRecoverByToken.Create": return recoverByToken(p);
            case "CISPasswordRecoverByEmail.Create":
            case "CISPasswordRecoverByLogin.Create": return recoverByLogin(p);
            case "CISClient.Check": return clientCheck(p);
            case "CISProfile.Create": return profileCreate(p, needUser(user));
            case "CIS.Get": return cisGet(needUser(user));
            // directories
            case "Departments.Get": return departmentGet(p);
            case "Departments.List": return list(departments(), p);
            case "Branches.List": return branches(p);
            case "Town.List": return list(towns(), p);
            case "Country.List": return list(simple("countries", "IsActive"), p);
            case "Currency.List": return list(currencies(), p);
            case "Region.List": return list(simple("regions", "IsActive"), p);
            case "FederalRegion.List": return list(simple("federalRegions", "IsActive"), p);
            case "LegalFormTypes.List": return list(simple("legalFormTypes", "isActive"), p);
            case "DocumentTypes.List": return list(simple("documentTypes", "isActive"), p);
            case "OCRType.List": return list(simple("ocrTypes", "IsActive"), p);
            case "CargoName.List": return cargoNames(p);
            case "ReferenceType.List": return referenceTypes();
            case "Reference.List": return references(p);
            case "BranchByCoordinates.Get": return branchByCoordinates(p);
            // pricing
            case "Delivery.Calculate": return tariff.delivery(p, false);
            case "Intake.Calculate": return tariff.delivery(p, true);
            case "IntakePeriod.Calculate": return tariff.intakePeriods(p);
            case "Transportation.Calculate": return tariff.transportation(p);
            case "Insurance.Calculate": return tariff.insurance(p);
            case "ClientTransportationTerm.Calculate": return tariff.terms(p, state.cargo(Json.text(p, "cargoIndex")));
            case "ClientTransportationTermByCargo.Calculate": return tariff.termsByCargo(p);
            // orders and cargos
            case "Order.Create": return cargos.createOrder(p, user);
            case "Order.Update": return cargos.updateOrder(p, user);
            case "Order.List": return cargos.orderList(p, needUser(user));
            case "OCR.Get": return cargos.ocrGet(p, user);
            case "OCRServices.Create": return cargos.ocrServices(p, user, this);
            case "CargoExecute.List": return cargos.executeList(p, needUser(user));
            case "CargoOnlineRegistration.Create": return cargos.onlineRegistration(p, needUser(user));
            case "CargoDocument.Get": return cargos.document(p, user, req.base());
            case "CargoBatchSignatureCode.Create": return cargos.batchSignCode(p, needUser(user));
            case "CargoBatchSignature.Create": return cargos.batchSign(p, needUser(user), this);
            case "DeliveryBySMS.Get": return account.deliveryBySms(p);
            // A guest (tracking a cargo, then its details) has no powers of attorney.
            case "CargoDeliveryBySMSPOA.List": return user == null ? Json.obj("list", Json.arr(), "countItem", 0) : account.poaList(p, user);
            case "CargoDeliveryBySMSPOA.Update": return account.poaUpdate(p, needUser(user));
            // counterparts and addresses
            case "CounterpartHistory.List": return account.counterpartHistory(p, needUser(user));
            case "CounterpartHistory.Create": return account.counterpartHistoryCreate(p, needUser(user));
            case "Counterpart.List": return account.counterparts(p, needUser(user));
            case "AddressHistory.Create": return account.addressHistoryCreate(p, needUser(user));
            case "AddressHistory.List": return account.addressHistory(p, needUser(user));
            // payments
            case "YAKASSAPaymentMethod.List": return account.paymentMethods(needUser(user));
            case "YAKASSAPaymentMethod.Delete": return account.paymentMethodDelete(p, needUser(user));
            case "YAKASSAPayment.Create": return account.paymentCreate(p, needUser(user));
            case "YAKASSAPayment.Get": return account.paymentGet(p, needUser(user));
            case "CargoServicesToPayExtended.Get": return account.servicesToPay(p, user);
            // identity check, loyalty, polls
            case "RequestExtendedPersonalArea.Create": return account.extendedCreate(p, needUser(user));
            case "RequestExtendedPersonalArea.Get": return account.extendedGet(needUser(user));
            case "MNZClientStatusType.List": return account.loyaltyStatuses();
            case "MNZClient.Create": return account.loyaltyCreate(p, user);
            case "MNZInfoByPhone.Get": return account.loyaltyInfo(p, user);
            case "MNZRegistration.Create": return account.loyaltyRegistration(p, user);
            case "MNZBonusWithdrawAvailable.List": return account.bonusAvailable(p, needUser(user));
            case "MNZBonusWithdrawPrepare.Create": return account.bonusPrepare(p, needUser(user));
            case "MNZBonusWithdraw.Create": return account.bonusWithdraw(p, needUser(user));
            case "Poll.Get": return account.pollGet(p);
            case "PollResponse.Create": return account.pollResponse(p, user);
            default: throw new RpcError(-32601, "Method not found: " + method);
        }
    }

    // ---- sign-in

    /** CISAuthResponse: a fresh JWT and the user's CIS record. */
    ObjectNode authResponse(State.User u) {
        return Json.obj("token", Json.obj("access_token", state.issueJwt(u), "token_type", "Bearer", "expires_in", (int) State.TOKEN_SECONDS),
                "CIS", Json.obj("Uid", u.uid, "login", u.login, "authentificationMethods", authMethods(u, false)));
    }

    static ArrayNode authMethods(State.User u, boolean cisGet) {
        ArrayNode list = Json.NODES.arrayNode();
        list.add(Json.obj("UID", State.AUTH_BY_PHONE_UID, "login", u.phone, "code", "BYPHONE", "atRegistration", cisGet ? true : null));
        list.add(Json.obj("UID", State.AUTH_BY_LOGIN_UID, "login", u.login, "code", "BYLOGIN", "atRegistration", cisGet ? false : null));
        return list;
    }

    private static void checkPassword(State.User u, String password) {
        if (u.password == null || !u.password.equals(password)) throw new RpcError(WRONG_PASSWORD, "Неверный пароль");
    }

    private JsonNode authenticate(JsonNode p) {
        State.User u = state.userByLogin(need(p, "login"));
        if (u == null) throw new RpcError(USER_NOT_FOUND, "Пользователь не найден");
        checkPassword(u, Json.text(p, "password"));
        return Json.obj("access_token", state.issueJwt(u), "token_type", "Bearer", "expires_in", (int) State.TOKEN_SECONDS);
    }

    private JsonNode authByLogin(JsonNode p) {
        State.User u = state.userByLogin(need(p, "login"));
        if (u == null) throw new RpcError(USER_NOT_FOUND, "Пользователь с таким логином не найден");
        checkPassword(u, Json.text(p, "password"));
        return authResponse(u);
    }

    private JsonNode authByPhone(JsonNode p) {
        State.User u = state.userByPhone(need(p, "phone"));
        if (u == null) throw new RpcError(USER_NOT_FOUND, "Пользователь с таким телефоном не найден");
        checkPassword(u, Json.text(p, "password"));
        return authResponse(u);
    }

    private State.User userOfVerifyToken(String token) {
        String uid = token == null ? null : state.verifyTokens.get(token);
        State.User u = uid == null ? null : state.users.get(uid);
        if (u == null) throw new RpcError(WRONG_CODE, "Ссылка для восстановления недействительна");
        return u;
    }

    private JsonNode authByVerifyToken(JsonNode p) {
        String token = need(p, "verifyToken", "verificationToken", "token");
        State.User u = userOfVerifyToken(token);
        String password = Json.text(p, "newPassword", "password");
        if (password != null) u.password = password;
        state.verifyTokens.remove(token);
        return authResponse(u);
    }

    // ---- codes

    private static String alias(JsonNode p, String name) {
        return Json.text(Json.child(p, name), "alias");
    }

    /** The cargo an OCR in the params names, or null. */
    private State.Cargo cargoOfOcr(JsonNode p) {
        return state.cargo(Json.text(Json.child(Json.child(p, "OCR", "ocr"), "cargo"), "index", "guid"));
    }

    /** Where a code goes: the address given, the power of attorney's phone, the signed-in user's phone, or the cargo sender's. */
    private String address(JsonNode p, State.User user) {
        String address = Json.text(p, "msgAddress");
        if (address == null) address = Json.text(Json.child(p, "powerOfAttorney"), "phone");
        if (address == null && user != null) {
            String channel = alias(p, "msgChannel");
            address = "email".equals(channel) && user.email != null ? user.email : user.phone;
        }
        State.Cargo c = address == null ? cargoOfOcr(p) : null;
        if (c != null) address = Cargos.phone(c.sender) != null ? Cargos.phone(c.sender) : Cargos.phone(c.recipient);
        return address;
    }

    /** Checks the code last sent for this cargo, whatever its event (sent with its OCR), or the one sent for the event to the user's phone. */
    void verifyForCargo(String event, State.Cargo c, State.User u, String code) {
        State.SentCode sent = state.sent(null, "ocr:" + c.index);
        if (sent == null && u != null) sent = state.sent(event, u.phone);
        if (sent == null) throw new RpcError(WRONG_CODE, "Код подтверждения не запрашивался или устарел");
        if (code == null || !sent.code.equals(code.trim())) throw new RpcError(WRONG_CODE, "Неверный код подтверждения");
        sent.verified = true;
    }

    private JsonNode codeSend(JsonNode p, State.User user) {
        String event = alias(p, "apiEvent");
        if (event == null) throw new RpcError(INVALID_PARAMS, "Не указано событие");
        String address = address(p, user);
        if (address == null || (Json.digits(address).isEmpty() && !address.contains("@"))) {
            throw new RpcError(INVALID_PARAMS, "Не указан номер телефона");
        }
        State.User owner = address.contains("@") ? state.userByLogin(address) : state.userByPhone(address);
        if ("CISPasswordRecover".equals(event) && owner == null) {
            throw new RpcError(USER_NOT_FOUND, "Пользователь с таким телефоном не найден");
        }
        if ("LPEmailConfirm".equals(event) && owner != null && owner.emailConfirmed && address.equalsIgnoreCase(owner.email)) {
            throw new RpcError(-33702, "Адрес электронной почты уже подтверждён");
        }
        String poaUid = "POAForDriver".equals(event) ? account.poaDraft(Json.child(p, "powerOfAttorney"), user) : null;
        if (poaUid != null && user != null) address = user.phone;
        State.SentCode sent = state.send(event, address);
        State.Cargo cargo = cargoOfOcr(p);
        if (cargo != null) state.codes.put(State.codeKey(null, "ocr:" + cargo.index), sent);
        if (poaUid != null) state.codes.put(State.codeKey(event, "poa:" + poaUid), sent);
        if ("email".equals(alias(p, "msgChannel")) && owner != null) state.verifyTokens.put(sent.code, owner.uid);
        return Json.obj("objectUID", poaUid != null ? poaUid : UUID.nameUUIDFromBytes((sent.event + sent.address + sent.sentAt).getBytes()).toString(),
                "status", Json.obj("Alias", "sent", "Code", 1, "IsActive", true, "IsFinal", false, "Name", "Отправлено", "UID", UUID.randomUUID().toString()));
    }

    /** Checks a code sent for this event and address; a wrong or missing one is refused with -33704. */
    State.SentCode verify(String event, String address, String code) {
        State.SentCode sent = state.sent(event, address);
        if (sent == null) throw new RpcError(WRONG_CODE, "Код подтверждения не запрашивался или устарел");
        if (code == null || !sent.code.equals(code.trim())) throw new RpcError(WRONG_CODE, "Неверный код подтверждения");
        sent.verified = true;
        return sent;
    }

    private JsonNode codeVerify(JsonNode p, State.User user) {
        String event = alias(p, "apiEvent");
        String code = Json.text(p, "code");
        String poaUid = Json.text(p, "powerOfAttorneyUID");
        if (poaUid != null) {
            account.poaConfirm(poaUid, code, user);
            return Json.obj("status", true);
        }
        String address = address(p, user);
        if ((address == null || address.isEmpty()) && code != null && state.verifyTokens.containsKey(code)) {
            return Json.obj("status", true);
        }
        if (address == null) throw new RpcError(INVALID_PARAMS, "Не указан номер телефона");
        if ("CISPasswordRecover".equals(event) && !address.contains("@") && state.userByPhone(address) == null) {
            throw new RpcError(PHONE_NOT_FOUND, "Телефон не найден");
        }
        State.Cargo cargo = cargoOfOcr(p);
        if (cargo != null && state.sent(null, "ocr:" + cargo.index) != null) {
            verifyForCargo(event, cargo, user, code);
            // The code sent for the online registration signs the cargo's forwarding order.
            if ("OCRCargoOnlineRegistration".equals(event) && user != null) cargo.signedBy.add(user.uid);
            return Json.obj("status", true);
        }
        State.SentCode sent = verify(event, address, code);
        State.User owner = address.contains("@") ? state.userByLogin(address) : state.userByPhone(address);
        if (owner != null && "CISPasswordRecover".equals(event)) state.verifyTokens.put(sent.code, owner.uid);
        State.User confirming = user != null ? user : owner;
        if (confirming != null && address.contains("@") && "LPEmailConfirm".equals(event)) {
            confirming.email = address;
            confirming.emailConfirmed = true;
        }
        return Json.obj("status", true);
    }

    private void needVerified(String event, String phone) {
        State.SentCode sent = state.sent(event, phone);
        if (sent == null || !sent.verified) throw new RpcError(WRONG_CODE, "Телефон не подтверждён кодом");
    }

    private JsonNode registerByPhone(JsonNode p) {
        String phone = need(p, "phone");
        String password = need(p, "password", "newPassword");
        if (state.userByPhone(phone) != null) throw new RpcError(ALREADY_REGISTERED, "Пользователь с таким телефоном уже зарегистрирован");
        needVerified("CISRegistration", phone);
        state.createUser(phone, password);
        state.codes.remove(State.codeKey("CISRegistration", phone));
        return Json.obj("status", true);
    }

    private JsonNode recoverByPhone(JsonNode p) {
        String phone = need(p, "phone");
        State.User u = state.userByPhone(phone);
        if (u == null) throw new RpcError(USER_NOT_FOUND, "Пользователь с таким телефоном не найден");
        needVerified("CISPasswordRecover", phone);
        u.password = need(p, "newPassword", "password");
        state.codes.remove(State.codeKey("CISPasswordRecover", phone));
        return Json.obj("status", true);
    }

    private JsonNode recoverByToken(JsonNode p) {
        String token = need(p, "token");
        State.User u = userOfVerifyToken(token);
        u.password = need(p, "newPassword", "password");
        return Json.obj("status", true);
    }

    /** Sends a recovery link (its token is the "code") to the user's e-mail, or by SMS without one. */
    private JsonNode recoverByLogin(JsonNode p) {
        State.User u = state.userByLogin(need(p, "login", "email"));
        if (u == null) throw new RpcError(USER_NOT_FOUND, "Пользователь не найден");
        State.SentCode sent = state.send("CISPasswordRecover", u.email != null ? u.email : u.phone);
        state.verifyTokens.put(sent.code, u.uid);
        return Json.obj("status", true);
    }

    private JsonNode clientCheck(JsonNode p) {
        String phone = Json.text(p, "phone");
        String email = Json.text(p, "email");
        State.User byPhone = phone == null ? null : state.userByPhone(phone);
        State.User byEmail = email == null ? null : state.userByLogin(email);
        boolean emailOfUser = byEmail != null && email.equalsIgnoreCase(byEmail.email);
        State.User u = byPhone != null ? byPhone : byEmail;
        return Json.obj("haveCIS", u != null, "haveCISExtended", u != null && u.extendedRequest != null,
                "haveLPPhone", byPhone != null, "haveLPEmail", emailOfUser, "haveCISEmail", u != null && u.email != null,
                "LPPhoneForLPEmail", emailOfUser ? Json.obj("uid", byEmail.uid, "value", byEmail.phone) : null);
    }

    private JsonNode profileCreate(JsonNode p, State.User u) {
        JsonNode profile = Json.child(p, "profile");
        if (profile == null || !profile.isObject()) throw new RpcError(INVALID_PARAMS, "Не заполнен профиль");
        u.profile = (ObjectNode) profile.deepCopy();
        JsonNode person = profile.get("person");
        String birth = Json.text(person, "birthDate");
        // The profile screen sends the date as shown (dd.MM.yyyy); it is kept and answered in the server's form.
        if (birth != null && birth.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
            ((ObjectNode) u.profile.get("person")).put("birthDate", birth.substring(6) + "-" + birth.substring(3, 5) + "-" + birth.substring(0, 2) + "T00:00:00");
        }
        if (person != null) {
            if (Json.text(person, "firstName") != null) u.firstName = Json.text(person, "firstName");
            if (Json.text(person, "lastName") != null) u.lastName = Json.text(person, "lastName");
            if (Json.text(person, "middleName") != null) u.middleName = Json.text(person, "middleName");
        }
        String email = Json.text(profile, "LPEmail");
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            u.email = email;
            u.emailConfirmed = false;
        }
        return Json.obj("Alias", "created", "Code", 1, "IsActive", true, "IsFinal", true, "Name", "Профиль сохранён", "UID", u.uid);
    }

    /** The user as a counterpart (a person). */
    static ObjectNode counterpart(State.User u) {
        return Json.obj("guid", u.counterpartUid,
                "counterpartType", Json.obj("guid", "d2cff47a-bafa-4720-a13e-b9b8fc82a286", "key", "PERSON", "name", "Физическое лицо"),
                "counterpartStatus", Json.obj("guid", "active", "name", "Действующий", "isActive", true),
                "description", u.name(), "isActive", true,
                "person", Json.obj("firstName", u.firstName, "lastName", u.lastName, "middleName", u.middleName),
                "contactInformation", Json.arr(Json.obj("phone", u.phone, "email", u.email, "isActive", true)));
    }

    private JsonNode cisGet(State.User u) {
        ObjectNode profile = u.profile != null ? u.profile.deepCopy() : Json.obj("person", Json.obj("firstName", u.firstName, "lastName", u.lastName, "middleName", u.middleName));
        profile.put("LPEmail", u.email);
        profile.put("LPEmailConfirm", u.emailConfirmed);
        profile.put("haveLP", true);
        // The counterparts of the user's identity check request: the user acts for them, with e-signature.
        ArrayNode principals = Json.NODES.arrayNode();
        for (JsonNode cp : Json.list(u.extendedRequest, "counterparts")) {
            principals.add(Json.obj("UID", u.uid + "-pa" + principals.size(), "owner", cp, "availableEDI", true));
        }
        return Json.obj("CIS", Json.obj("Uid", u.uid,
                        "Areas", Json.obj("agent", Json.obj("UID", u.uid + "-pa", "owner", counterpart(u), "availableEDI", true), "principals", principals),
                        "authentificationMethods", authMethods(u, true), "profile", profile),
                "hasAvailableEDIPrincipal", principals.size() > 0);
    }

    // ---- directories

    List<JsonNode> departments() {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode d : ref.departments.values()) list.add(ref.departmentJson(d));
        return list;
    }

    private List<JsonNode> towns() {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode t : ref.towns.values()) list.add(ref.townJson(t));
        return list;
    }

    private List<JsonNode> currencies() {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode c : ref.root.get("currencies")) {
            list.add(Json.obj("UID", c.get("UID").asText(), "Code", c.get("Code").asInt(), "Name", c.get("Name").asText(),
                    "FullName", c.get("FullName").asText(), "IsActive", true));
        }
        return list;
    }

    /** Entries of a directory as they stand in the data file, marked active. */
    private List<JsonNode> simple(String name, String activeKey) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode n : ref.root.get(name)) {
            ObjectNode o = n.deepCopy();
            o.put(activeKey, true);
            list.add(o);
        }
        return list;
    }

    private JsonNode departmentGet(JsonNode p) {
        JsonNode d = ref.departments.get(need(p, "guid", "UID"));
        if (d == null) throw new RpcError(INVALID_PARAMS, "Отделение не найдено");
        return ref.departmentJson(d);
    }

    private JsonNode branches(JsonNode p) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode b : ref.branches.values()) {
            ObjectNode o = ref.branchJson(b);
            JsonNode main = ref.mainDepartment(b.get("UID").asText());
            if (main != null) o.set("department", ref.departmentJson(main));
            list.add(o);
        }
        return list(list, p);
    }

    private JsonNode cargoNames(JsonNode p) {
        String search = Json.lower(Json.text(p, "searchString"));
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode n : simple("cargoNames", "IsActive")) {
            if (search.isEmpty() || Json.lower(n.get("Name").asText()).contains(search)) list.add(n);
        }
        return list(list, p);
    }

    private JsonNode referenceTypes() {
        ArrayNode list = Json.NODES.arrayNode();
        for (JsonNode t : ref.root.get("referenceTypes")) {
            list.add(Json.obj("UID", t.get("UID").asText(), "name", t.get("name").asText(), "code", t.get("code").asText()));
        }
        return Json.obj("list", list, "countItem", list.size());
    }

    private JsonNode references(JsonNode p) {
        String typeUid = need(p, "referenceTypeUID");
        ArrayNode list = Json.NODES.arrayNode();
        for (JsonNode t : ref.root.get("referenceTypes")) {
            if (!t.get("UID").asText().equals(typeUid)) continue;
            int i = 0;
            for (JsonNode item : t.get("items")) {
                list.add(Json.obj("UID", UUID.nameUUIDFromBytes((typeUid + "/" + i++).getBytes()).toString(), "name", item.asText(),
                        "code", t.get("code").asText() + "-" + i));
            }
        }
        return Json.obj("list", list, "countItem", list.size());
    }

    private JsonNode branchByCoordinates(JsonNode p) {
        JsonNode c = Json.child(p, "coordinates");
        double lat = Json.num(c, Double.NaN, "latitude");
        double lon = Json.num(c, Double.NaN, "longitude");
        if (Double.isNaN(lat) || Double.isNaN(lon)) throw new RpcError(INVALID_PARAMS, "Не указаны координаты");
        JsonNode town = ref.nearestTown(lat, lon);
        double km = Reference.km(lat, lon, town.get("lat").asDouble(), town.get("lon").asDouble());
        JsonNode moscow = ref.townByName("Москва");
        boolean insideTtk = moscow != null && Reference.km(lat, lon, moscow.get("lat").asDouble(), moscow.get("lon").asDouble()) < 6.5;
        return Json.obj("town", ref.townJson(town), "branch", ref.branchJson(ref.branches.get(town.get("Branch").asText())),
                "mileage", km > ref.tariff("maxKm") / 2, "insideMoscowTTK", insideTtk);
    }

    // ---- list params: filter, sort, page

    /** Applies ListParams: filter {"Entity.Path": {operator, value}}, sort {"Entity.Path": ASC|DESC}, 1-based pages. */
    static ArrayNode list(List<JsonNode> items, JsonNode params) {
        List<JsonNode> out = new ArrayList<>();
        JsonNode filter = Json.child(params, "filter");
        for (JsonNode item : items) if (matches(item, filter)) out.add(item);
        JsonNode sort = Json.child(params, "sort");
        if (sort != null && sort.isObject()) {
            List<Map.Entry<String, JsonNode>> keys = new ArrayList<>();
            sort.fields().forEachRemaining(keys::add);
            for (int k = keys.size() - 1; k >= 0; k--) {
                String path = keys.get(k).getKey();
                boolean desc = "DESC".equalsIgnoreCase(keys.get(k).getValue().asText());
                Comparator<JsonNode> cmp = Comparator.comparing(n -> sortKey(field(n, path)));
                out.sort(desc ? cmp.reversed() : cmp);
            }
        }
        int limit = (int) Json.num(params, 0, "limit");
        int page = Math.max(1, (int) Json.num(params, 1, "page"));
        if (limit > 0) {
            int from = (page - 1) * limit;
            out = from >= out.size() ? new ArrayList<>() : out.subList(from, Math.min(out.size(), from + limit));
        }
        return Json.arrOf(out);
    }

    private static String sortKey(JsonNode v) {
        if (v == null) return "";
        if (v.isNumber()) return String.format(Locale.ROOT, "%020.6f", v.asDouble() + 1e12);
        return Json.lower(v.asText());
    }

    /** The value under "Entity.A.B": the first segment names the entity and is skipped; names match case-insensitively. */
    static JsonNode field(JsonNode item, String path) {
        String[] parts = path.split("\\.");
        JsonNode cur = item;
        for (int i = parts.length > 1 ? 1 : 0; i < parts.length && cur != null; i++) {
            JsonNode next = null;
            var it = cur.fields();
            while (it.hasNext()) {
                var e = it.next();
                if (e.getKey().equalsIgnoreCase(parts[i])) {
                    next = e.getValue();
                    break;
                }
            }
            cur = next;
        }
        return cur;
    }

    static boolean matches(JsonNode item, JsonNode filter) {
        if (filter == null || !filter.isObject()) return true;
        var it = filter.fields();
        while (it.hasNext()) {
            var e = it.next();
            JsonNode cond = e.getValue();
            String op = cond.isObject() ? Json.text(cond, "operator") : "=";
            String value = cond.isObject() ? Json.text(cond, "value") : cond.asText();
            if (op == null) op = "=";
            if (value == null) continue;
            JsonNode v = field(item, e.getKey());
            String actual = v == null || v.isNull() ? "" : v.asText();
            String a = Json.lower(actual);
            String x = Json.lower(value);
            boolean ok;
            switch (op) {
                case "StartsWith": ok = a.startsWith(x); break;
                case "Contains":
                case "Match": ok = "Match".equals(op) ? a.equals(x) || a.contains(x) : a.contains(x); break;
                case "In": {
                    ok = false;
                    for (String part : x.split(",")) if (part.trim().equals(a)) ok = true;
                    break;
                }
                case "!=":
                case "<>": ok = !a.equals(x); break;
                case ">": ok = compare(actual, value) > 0; break;
                case "<": ok = compare(actual, value) < 0; break;
                case ">=": ok = compare(actual, value) >= 0; break;
                case "<=": ok = compare(actual, value) <= 0; break;
                default:
                    ok = a.equals(x) || (Json.digits(value).length() >= 10 && Json.phoneKey(actual).equals(Json.phoneKey(value)));
            }
            if (!ok) return false;
        }
        return true;
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
