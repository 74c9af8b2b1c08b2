// Stand-in for the company's server: a user's counterparts and addresses, powers of attorney,
// payments (unpaid unless a test pays them), identity check requests, loyalty program and polls.
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the server stub's account calls by reading and changing the shared State (users, cargos,
 * powers of attorney, payments, sent codes, poll answers). It uses the reference data in ref.root
 * (loyalty statuses, polls) and ref.rub for money, and asks Cargos which cargos concern a user and
 * what they cost. Bad input ends in a JsonRpc.RpcError. Some steps must run in order: a power of
 * attorney is drafted, then confirmed with the code sent for it. Loyalty registration sends a code
 * that creation checks, and bonusPrepare must come before bonusWithdraw. A payment stays pending
 * until the static pay marks it succeeded.
 */
final class Account {

    /**
     * Values kept in poaStatus.uid. Lists hide drafts, and deliveryBySms counts only signed ones.
     */
    static final String POA_DRAFT = "f11f4e39-3c9a-434c-a97f-d8844e6d1610";
    static final String POA_SIGNED = "45bdf6e0-e30e-42d7-8442-b0f632031da7";
    static final String POA_CANCEL = "2d2cf1ea-843a-4cb4-bb99-41b829300ed9";

    /**
     * Supplies the currency (rub) for every money value and the root with loyalty statuses and
     * polls.
     */
    private final Reference ref;
    /**
     * Shared mutable server data; every handler reads or changes it directly.
     */
    private final State state;
    /**
     * Decides whether a cargo concerns a user, and gives a cargo's total and debt.
     */
    private final Cargos cargos;

    Account(Reference ref, State state, Cargos cargos) {
        this.ref = ref;
        this.state = state;
        this.cargos = cargos;
    }

    /**
     * Each call makes a fresh random UID, so no two answers share one.
     */
    private static ObjectNode status(String alias, String name) {
        return Json.obj("Alias", alias, "Code", 1, "IsActive", true, "IsFinal", true, "Name", name, "UID", UUID.randomUUID().toString());
    }

    // ---- counterparts

    /** CounterpartHistory.Create: the counterpart as the app sent it, kept in the user's history. */
    JsonNode counterpartHistoryCreate(JsonNode p, State.User u) {
        // The call is rejected unless data holds at least one of person, legal or individual
        // entrepreneur. Several of them may be present at once, and each is copied under its
        // capitalised key.
        JsonNode data = Json.child(p, "data");
        if (data == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не заполнен контрагент");
        JsonNode person = Json.child(data, "person");
        JsonNode legal = Json.child(data, "legal");
        JsonNode ie = Json.child(data, "individualEnterpreneur");
        if (person == null && legal == null && ie == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не заполнен контрагент");
        // The counterpart type may come under either spelling of the key.
        JsonNode type = Json.child(data, "CounterpartType", "counterpartType");
        ObjectNode out = Json.obj("CounterpartTypeRoleUID", Json.text(data, "counterpartTypeRoleUID"),
                "CounterpartType", Json.obj("guid", Json.text(type, "guid"), "isActive", true));
        if (person != null) {
            JsonNode doc = Json.child(person, "document");
            out.set("Person", Json.obj("PhoneNumber", Json.text(person, "phoneNumber"), "FirstName", Json.text(person, "firstName"),
                    "LastName", Json.text(person, "lastName"), "MiddleName", Json.text(person, "middleName"), "Email", Json.text(person, "email"),
                    "Document", doc == null ? null : Json.obj("documentType", Json.obj("guid", Json.text(Json.child(doc, "documentType"), "guid"),
                                    "name", Json.text(Json.child(doc, "documentType"), "name"), "isActive", true),
                            "series", Json.text(doc, "series"), "number", Json.text(doc, "number"), "issuedDate", Json.text(doc, "issuedDate"),
                            "expiredDate", Json.text(doc, "expiredDate"), "isActive", true, "files", Json.list(doc, "files"))));
        }
        if (legal != null) {
            out.set("Legal", Json.obj("LegalFormType", Json.child(legal, "LegalFormType"), "Name", Json.text(legal, "name"),
                    "ContactPerson", contact(Json.child(legal, "contactPerson")), "Inn", Json.text(legal, "inn"), "Kpp", Json.text(legal, "kpp")));
        }
        if (ie != null) {
            out.set("IndividualEnterpreneur", Json.obj("Name", Json.text(ie, "name"), "ContactPerson", contact(Json.child(ie, "contactPerson")),
                    "Inn", Json.text(ie, "inn")));
        }
        // The newest entry goes first, with no check for duplicates, so sending the same
        // counterpart twice stores it twice.
        u.counterpartHistory.add(0, out);
        return out;
    }

    /**
     * With no contact person the field stays null, and the Legal or IndividualEnterpreneur object
     * is still built.
     */
    private static ObjectNode contact(JsonNode c) {
        if (c == null) return null;
        return Json.obj("PhoneNumber", Json.text(c, "phoneNumber"), "FirstName", Json.text(c, "firstName"),
                "LastName", Json.text(c, "lastName"), "Email", Json.text(c, "email"));
    }

    JsonNode counterpartHistory(JsonNode p, State.User u) {
        // A copy of the history is handed to JsonRpc.list together with the raw params, which hold
        // the paging.
        return JsonRpc.list(new ArrayList<>(u.counterpartHistory), p);
    }

    /** Counterpart.List: the user's own counterpart and those of its cargos, matched on the legal filter. */
    JsonNode counterparts(JsonNode p, State.User u) {
        // inn and kpp left null mean no filtering on that field.
        JsonNode legal = Json.child(p, "legal");
        String inn = Json.text(legal, "inn");
        String kpp = Json.text(legal, "kpp");
        // Keyed by guid in insertion order: the user's own counterpart first, then cargo senders
        // and recipients. putIfAbsent keeps the first one seen, so a counterpart on several cargos
        // is listed once.
        Map<String, JsonNode> found = new LinkedHashMap<>();
        found.put(u.counterpartUid, JsonRpc.counterpart(u));
        for (State.Cargo c : state.cargos.values()) {
            if (!cargos.concerns(c, u)) continue;
            for (ObjectNode cp : new ObjectNode[]{c.sender, c.recipient}) {
                // Counterparts without a guid are skipped.
                if (cp != null && Json.text(cp, "guid") != null) found.putIfAbsent(Json.text(cp, "guid"), cp);
            }
        }
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode cp : found.values()) {
            JsonNode l = Json.child(cp, "legal");
            // The inn may match either the legal or the individual entrepreneur inn. The kpp is
            // checked only on legal, so a kpp filter drops every counterpart that has no legal
            // kpp.
            if (inn != null && !inn.equals(Json.text(l, "inn")) && !inn.equals(Json.text(Json.child(cp, "individualEnterpreneur"), "inn"))) continue;
            if (kpp != null && !kpp.equals(Json.text(l, "kpp"))) continue;
            list.add(cp);
        }
        // Paging is rebuilt from limit and page, defaulting to 50 and 1, and no other params are
        // passed on.
        return JsonRpc.list(list, Json.obj("limit", (int) Json.num(p, 50, "limit"), "page", (int) Json.num(p, 1, "page")));
    }

    // ---- addresses

    JsonNode addressHistoryCreate(JsonNode p, State.User u) {
        JsonNode data = Json.child(p, "data");
        JsonNode point = Json.child(data, "HistoryAddressPoint");
        JsonNode a = Json.child(point, "address", "Address");
        // A point needs either an address or a department UID, which allows pickup points that
        // have no address.
        if (point == null || (a == null && Json.text(point, "DepartmentUID") == null)) {
            throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не указан адрес");
        }
        // A missing type counts as 0.
        int type = (int) Json.num(data, 0, "type");
        ObjectNode out = Json.obj("Type", type, "id", (int) state.newId(),
                "HistoryAddressPoint", Json.obj("DepartmentUID", Json.text(point, "DepartmentUID"), "DepartmentName", Json.text(point, "DepartmentName"),
                        "Address", a == null ? null : Json.obj("CountryName", Json.text(a, "countryName"), "RegionName", Json.text(a, "regionName"),
                                "Town", Json.text(a, "Town"), "Street", Json.text(a, "Street"), "House", Json.text(a, "House"),
                                "Building", Json.text(a, "Building"), "Office", Json.text(a, "Office"), "Coordinates", Json.child(a, "Coordinates"),
                                "RawAddress", Json.text(a, "RawAddress"), "AddressUID", UUID.randomUUID().toString())));
        // Earlier entries of the same type with the same RawAddress are removed, so a repeated
        // address moves to the front. Entries without a RawAddress, such as department-only
        // points, are never removed this way.
        String raw = Json.text(Json.child(out.get("HistoryAddressPoint"), "Address"), "RawAddress");
        u.addressHistory.removeIf(h -> h.get("Type").asInt() == type && raw != null
                && raw.equals(Json.text(Json.child(h.get("HistoryAddressPoint"), "Address"), "RawAddress")));
        u.addressHistory.add(0, out);
        return out;
    }

    JsonNode addressHistory(JsonNode p, State.User u) {
        ArrayNode out = Json.NODES.arrayNode();
        // The type filter applies only when the key is present. An explicit 0 filters type 0, and
        // an absent type returns all entries.
        Integer type = Json.child(p, "type") == null ? null : (int) Json.num(p, 0, "type");
        for (ObjectNode h : u.addressHistory) if (type == null || h.get("Type").asInt() == type) out.add(h);
        return out;
    }

    // ---- powers of attorney

    /** The power of attorney sent with CISCode.Send: kept as a draft until its code is verified. */
    String poaDraft(JsonNode poa, State.User u) {
        // Both phone and trusted person's name are required. The documents may come under poa or
        // counterpartDocuments.
        if (poa == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не заполнена доверенность");
        String phone = Json.text(poa, "phone");
        String fio = Json.text(poa, "trustedFIO");
        if (phone == null || fio == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не указаны ФИО и телефон доверенного лица");
        JsonNode docs = Json.child(poa, "poa", "counterpartDocuments");
        // The app sends the dates as typed ("15.03.2024"); they are kept, and answered, in the server's form.
        LocalDate issued = Tariff.date(Json.text(docs, "issuedDate", "issueDate"));
        // Missing or unreadable dates default to today for issue and to one month ahead for
        // expiry.
        LocalDate expires = Tariff.date(Json.text(docs, "expiredDate", "validity"));
        String uid = UUID.randomUUID().toString();
        // The phone is stored as digits only. counterpartUID falls back to the user's own, and a
        // guest (null u) gives a null counterpart and owner. The number is 100000 plus a new id,
        // for example id 42 gives "100042".
        ObjectNode stored = Json.obj("uid", uid, "phone", Json.digits(phone), "trustedFIO", fio,
                "counterpartUID", Json.text(poa, "counterpartUID") != null ? Json.text(poa, "counterpartUID") : (u == null ? null : u.counterpartUid),
                "poa", Json.obj("number", String.valueOf(100000 + state.newId()),
                        "issuedDate", (issued != null ? issued : LocalDate.now()).atStartOfDay().format(Json.DATE_TIME),
                        "expiredDate", (expires != null ? expires : LocalDate.now().plusMonths(1)).atStartOfDay().format(Json.DATE_TIME),
                        "isActive", true, "files", Json.arr()),
                "poaStatus", Json.obj("uid", POA_DRAFT, "statusName", "Черновик"), "owner", u == null ? null : u.uid);
        // The returned uid is the key that poaConfirm uses for the sent code, as "poa:" plus uid.
        state.poas.put(uid, stored);
        return uid;
    }

    /** CISCode.Verify with powerOfAttorneyUID (the draft's uid, or the latest draft of the user). */
    void poaConfirm(String poaUid, String code, State.User u) {
        // An unknown or null uid falls back to searching the drafts.
        ObjectNode poa = state.poas.get(poaUid);
        if (poa == null) {
            // Keeps the last matching draft met while iterating. With no user, any owner's draft
            // matches.
            for (ObjectNode x : state.poas.values()) {
                if (POA_DRAFT.equals(Json.text(x.get("poaStatus"), "uid")) && (u == null || u.uid.equals(Json.text(x, "owner")))) poa = x;
            }
        }
        if (poa == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Доверенность не найдена");
        // A confirmation code must exist under purpose POAForDriver for this draft. Otherwise the
        // call fails with WRONG_CODE.
        State.SentCode sent = state.sent("POAForDriver", "poa:" + poa.get("uid").asText());
        if (sent == null) throw new JsonRpc.RpcError(JsonRpc.WRONG_CODE, "Код подтверждения не запрашивался или устарел");
        // Surrounding spaces in the typed code are ignored.
        if (code == null || !sent.code.equals(code.trim())) throw new JsonRpc.RpcError(JsonRpc.WRONG_CODE, "Неверный код подтверждения");
        sent.verified = true;
        // The status is replaced by the signed one, after which deliveryBySms counts this power of
        // attorney.
        poa.set("poaStatus", Json.obj("uid", POA_SIGNED, "statusName", "Подписана"));
    }

    /**
     * The copy keeps the owner field in stored data while hiding it from the answer.
     */
    private static ObjectNode poaJson(ObjectNode poa) {
        ObjectNode out = poa.deepCopy();
        out.remove("owner");
        return out;
    }

    JsonNode poaList(JsonNode p, State.User u) {
        List<JsonNode> list = new ArrayList<>();
        for (ObjectNode x : state.poas.values()) {
            // Only the user's own entries are kept, signed or cancelled. Drafts never appear.
            if (!u.uid.equals(Json.text(x, "owner")) || POA_DRAFT.equals(Json.text(x.get("poaStatus"), "uid"))) continue;
            list.add(poaJson(x));
        }
        List<JsonNode> filtered = new ArrayList<>();
        // The filter runs before paging, so countItem is the filtered count, not the page size.
        for (JsonNode x : list) if (JsonRpc.matches(x, Json.child(p, "filter"))) filtered.add(x);
        // The params without the filter are passed on to JsonRpc.list.
        ObjectNode params = p.isObject() ? ((ObjectNode) p).deepCopy() : Json.NODES.objectNode();
        params.remove("filter");
        return Json.obj("list", JsonRpc.list(filtered, params), "countItem", filtered.size());
    }

    JsonNode poaUpdate(JsonNode p, State.User u) {
        ObjectNode poa = state.poas.get(JsonRpc.need(p, "POAUID"));
        // Someone else's power of attorney gets the same error as a missing one.
        if (poa == null || !u.uid.equals(Json.text(poa, "owner"))) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Доверенность не найдена");
        // Whatever the current status, it becomes cancelled.
        poa.set("poaStatus", Json.obj("uid", POA_CANCEL, "statusName", "Отозвана"));
        return Json.obj("status", "Доверенность отозвана");
    }

    /** DeliveryBySMS.Get: until when a driver with this phone may receive the cargo (a signed power of attorney). */
    JsonNode deliveryBySms(JsonNode p) {
        String phone = JsonRpc.need(p, "phone");
        // cargoUID is optional; without a known cargo, no cargo restriction applies.
        State.Cargo c = state.cargo(Json.text(p, "cargoUID"));
        String date = null;
        for (ObjectNode x : state.poas.values()) {
            // Only signed entries count, and phones are compared through phoneKey on both sides.
            if (!POA_SIGNED.equals(Json.text(x.get("poaStatus"), "uid")) || !Json.phoneKey(x.get("phone").asText()).equals(Json.phoneKey(phone))) continue;
            State.User owner = state.users.get(Json.text(x, "owner"));
            // When both cargo and owner are known, the owner must be concerned with the cargo.
            // Entries without a known owner pass.
            if (c != null && owner != null && !cargos.concerns(c, owner)) continue;
            LocalDate until = Tariff.date(Json.text(x.get("poa"), "expiredDate"));
            // Keeps the latest expiry date. ISO yyyy-MM-dd strings compare in date order, and date
            // stays null when nothing matches.
            if (until != null && (date == null || until.toString().compareTo(date) > 0)) date = until.toString();
        }
        return Json.obj("date", date);
    }

    // ---- payments (unpaid unless a test pays them)

    JsonNode paymentMethods(State.User u) {
        return Json.obj("list", Json.arrOf(new ArrayList<>(u.paymentMethods.values())));
    }

    JsonNode paymentMethodDelete(JsonNode p, State.User u) {
        String uid = JsonRpc.need(p, "UID");
        // Removing an unknown uid is an error, not a no-op.
        if (u.paymentMethods.remove(uid) == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Способ оплаты не найден");
        return Json.obj("UID", uid, "status", "canceled");
    }

    private ObjectNode paymentJson(State.Payment pay, String base) {
        // A confirmation redirect to base plus "pay/" plus uid is given only while the payment is
        // pending.
        return Json.obj("UID", pay.uid, "status", pay.status, "amount", Json.money(pay.amount, ref.rub),
                "confirmation", "pending".equals(pay.status) ? Json.obj("type", "redirect", "confirmationURL", base + "pay/" + pay.uid) : null);
    }

    JsonNode paymentCreate(JsonNode p, State.User u) {
        JsonNode payment = Json.child(p, "payment");
        // cargoIndex is required and must name a known cargo.
        State.Cargo c = state.cargo(JsonRpc.need(payment, "cargoIndex"));
        if (c == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не найден");
        ArrayNode services = Json.list(payment, "services");
        if (services.size() == 0) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не выбраны услуги для оплаты");
        State.Payment pay = new State.Payment();
        pay.cargoIndex = c.index;
        pay.status = "pending";
        pay.ownerUid = u.uid;
        // The token is kept only when saving is asked for. pay() then turns it into a saved card.
        if (Json.bool(payment, "paymentMethodSave")) pay.saveToken = Json.text(payment, "paymentToken");
        // Each requested service UID is checked against the currently payable list. Unknown,
        // already paid and not yet available services are silently skipped.
        for (JsonNode s : services) {
            String uid = Json.text(s, "UID");
            for (JsonNode ps : servicesToPayList(c)) {
                if (ps.get("UID").asText().equals(uid) && ps.get("availableToPay").asBoolean()) {
                    pay.services.add(uid);
                    pay.amount += Json.num(ps.get("amount"), 0, "amount");
                }
            }
        }
        // The call fails if none of the requested services could be paid.
        if (pay.services.isEmpty()) throw new JsonRpc.RpcError(-33800, "Выбранные услуги недоступны для оплаты");
        // Rounded once after summing, so the parts are added without rounding.
        pay.amount = Json.round2(pay.amount);
        state.payments.put(pay.uid, pay);
        return paymentJson(pay, QualalioServer.baseUrl());
    }

    JsonNode paymentGet(JsonNode p, State.User u) {
        State.Payment pay = state.payments.get(JsonRpc.need(p, "paymentUID"));
        if (pay == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Платёж не найден");
        return paymentJson(pay, QualalioServer.baseUrl());
    }

    /** Marks a cargo's pending payment as succeeded and its services paid (what the payment provider would report). */
    static String pay(State state, String cargoIndex) {
        // Returns null when the cargo is unknown or has no pending payment.
        State.Cargo c = state.cargo(cargoIndex);
        if (c == null) return null;
        State.Payment last = null;
        // When several pending payments exist, the last one met while iterating is settled.
        for (State.Payment x : state.payments.values()) if (x.cargoIndex.equals(c.index) && "pending".equals(x.status)) last = x;
        if (last == null) return null;
        last.status = "succeeded";
        // Once marked paid, these services drop out of servicesToPayList.
        for (String guid : last.services) c.paid.put(guid, true);
        State.User owner = state.users.get(last.ownerUid);
        if (owner != null && last.saveToken != null) {
            String digits = Json.digits(last.saveToken);
            // Uses the token's last four digits. A token with fewer digits gets four from its
            // hash, zero-padded: hash 7 gives "0007", hash -12345 gives "2345".
            String last4 = digits.length() >= 4 ? digits.substring(digits.length() - 4) : String.format("%04d", Math.abs(last.saveToken.hashCode()) % 10000);
            // A name-based UUID from the token, so saving the same token again overwrites the same
            // card entry.
            String uid = java.util.UUID.nameUUIDFromBytes(last.saveToken.getBytes()).toString();
            // Card details other than last4 are fixed; the expiry is three years after the current
            // year.
            owner.paymentMethods.put(uid, Json.obj("UID", uid, "type", "bank card", "card", Json.obj("first6", "220000", "last4", last4,
                    "expiry_month", "12", "expiry_year", String.valueOf(LocalDate.now().getYear() + 3), "card_type", "Mir")));
        }
        return last.uid;
    }

    private List<ObjectNode> servicesToPayList(State.Cargo c) {
        List<ObjectNode> list = new ArrayList<>();
        // Built from the cargo's OCR services. Entries without a guid, already paid or costing 0
        // or less are left out.
        for (JsonNode os : Json.list(c.ocr, "services")) {
            JsonNode sa = Json.child(os, "service");
            String guid = Json.text(Json.child(sa, "service"), "guid");
            if (guid == null || Boolean.TRUE.equals(c.paid.get(guid))) continue;
            double rub = Cargos.rub(Json.child(sa, "amounts"), ref.rub);
            if (rub <= 0) continue;
            // The payer is the recipient only when payerType says so; any other value means the
            // sender.
            boolean recipient = "recipient".equals(Json.text(os, "payerType"));
            // Payable only once statusStep reaches 1; before that a reason is given instead.
            list.add(Json.obj("name", Json.text(Json.child(sa, "service"), "name"), "UID", guid, "amount", Json.money(rub, ref.rub),
                    "availableToPay", c.statusStep >= 1, "needForDelivery", true, "partiallyPayed", false,
                    "reason", c.statusStep >= 1 ? null : "Груз ещё не принят", "payerInitials", Cargos.name(recipient ? c.recipient : c.sender),
                    "payerTypeUID", recipient ? "recipient" : "sender"));
        }
        return list;
    }

    JsonNode servicesToPay(JsonNode p, State.User u) {
        State.Cargo c = state.cargo(JsonRpc.need(p, "cargoIndex"));
        if (c == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не найден");
        // delivered is true from statusStep 6.
        return Json.obj("cargoServicesToPay", Json.obj("cargoIndex", c.index, "cargoUID", c.guid, "services", Json.arrOf(servicesToPayList(c)),
                "delivered", c.statusStep >= 6));
    }

    // ---- identity check

    JsonNode extendedCreate(JsonNode p, State.User u) {
        JsonNode request = Json.child(p, "request");
        ArrayNode counterparts = Json.list(request, "counterparts");
        // There must be at least one counterpart, and each needs at least one document with a
        // number.
        if (counterparts.size() == 0) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не заполнены данные для проверки");
        for (JsonNode cp : counterparts) {
            boolean hasDocument = false;
            for (JsonNode d : Json.list(cp, "documents")) hasDocument |= Json.text(d, "number") != null;
            if (!hasDocument) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не заполнен документ, удостоверяющий личность");
        }
        // Replaces any earlier request. The status stays "new", because nothing here advances it.
        u.extendedRequest = Json.obj("UID", UUID.randomUUID().toString(), "code", String.valueOf(state.newId()),
                "status", Json.obj("UID", "new", "name", "На проверке", "active", true), "counterparts", counterparts);
        return Json.obj("request", u.extendedRequest);
    }

    JsonNode extendedGet(State.User u) {
        // Gives a null request when the user never created one.
        return Json.obj("request", u.extendedRequest);
    }

    // ---- loyalty program

    private ObjectNode loyaltyStatus(int index) {
        // Reads by position in the reference list. A percentCashBack of 3 gives the description
        // "Кешбэк 3.0%" because it is a double.
        JsonNode s = ref.root.get("loyaltyStatuses").get(index);
        return Json.obj("uid", s.get("uid").asText(), "name", s.get("name").asText(), "code", s.get("code").asText(),
                "description", "Кешбэк " + s.get("percentCashBack").asDouble() + "%", "MNZCode", s.get("MNZCode").asInt(),
                "percentCashBack", s.get("percentCashBack").asDouble(), "amountGoal", Json.money(s.get("goal").asDouble(), ref.rub),
                "percentWithdraw", s.get("percentWithdraw").asDouble());
    }

    JsonNode loyaltyStatuses() {
        ArrayNode list = Json.NODES.arrayNode();
        for (int i = 0; i < ref.root.get("loyaltyStatuses").size(); i++) list.add(loyaltyStatus(i));
        return Json.obj("data", list);
    }

    private State.User member(String phone) {
        State.User u = state.userByPhone(phone);
        // Only users that have loyalty data count as members.
        return u != null && u.loyalty != null ? u : null;
    }

    private ObjectNode loyaltyInfo(State.User u) {
        return Json.obj("phone", u.phone, "email", u.loyalty.email, "person", Json.obj("firstName", u.firstName, "lastName", u.lastName, "middleName", u.middleName),
                "balance", Json.round2(u.loyalty.balance), "status", loyaltyStatus(u.loyalty.statusIndex), "amountPayments", Json.money(u.loyalty.paid, ref.rub));
    }

    JsonNode loyaltyInfo(JsonNode p, State.User user) {
        String phone = Json.text(p, "phone");
        // The phone comes from the params and falls back to the signed-in user's.
        if (phone == null && user != null) phone = user.phone;
        if (phone == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не указан телефон");
        State.User u = member(phone);
        if (u == null) throw new JsonRpc.RpcError(-34102, "Телефон не зарегистрирован в программе лояльности");
        return Json.obj("data", loyaltyInfo(u));
    }

    JsonNode loyaltyRegistration(JsonNode p, State.User user) {
        String phone = JsonRpc.need(p, "phone");
        // Members cannot register again. The code is sent under MNZRegistration keyed by phone,
        // and loyaltyCreate checks it.
        if (member(phone) != null) throw new JsonRpc.RpcError(-34103, "Телефон уже зарегистрирован в программе лояльности");
        state.send("MNZRegistration", phone);
        return Json.obj("data", status("sent", "Код отправлен"));
    }

    JsonNode loyaltyCreate(JsonNode p, State.User user) {
        String phone = JsonRpc.need(p, "phone");
        if (member(phone) != null) throw new JsonRpc.RpcError(-34103, "Телефон уже зарегистрирован в программе лояльности");
        State.SentCode sent = state.sent("MNZRegistration", phone);
        String code = Json.text(p, "verifyCode");
        // The code must match the one sent for this phone, ignoring surrounding spaces.
        if (sent == null || code == null || !sent.code.equals(code.trim())) throw new JsonRpc.RpcError(JsonRpc.WRONG_CODE, "Неверный код подтверждения");
        // Marked verified before the user lookup, so a failed lookup still leaves the code marked
        // verified.
        sent.verified = true;
        State.User u = state.userByPhone(phone);
        if (u == null) throw new JsonRpc.RpcError(JsonRpc.USER_NOT_FOUND, "Пользователь с таким телефоном не найден");
        u.loyalty = new State.Loyalty();
        u.loyalty.email = Json.text(p, "email");
        JsonNode person = Json.child(p, "person");
        // The names change only when given.
        if (Json.text(person, "firstName") != null) u.firstName = Json.text(person, "firstName");
        if (Json.text(person, "lastName") != null) u.lastName = Json.text(person, "lastName");
        for (State.Cargo c : state.cargos.values()) {
            // The loyalty total is the sum of every cargo concerning the user, paid or not.
            if (cargos.concerns(c, u)) u.loyalty.paid += cargos.total(c);
        }
        JsonNode statuses = ref.root.get("loyaltyStatuses");
        // Takes the last status whose goal is reached. Goals 0, 10000 and 50000 with 12000 paid
        // give index 1. If no goal is reached, the index stays as constructed.
        for (int i = 0; i < statuses.size(); i++) if (u.loyalty.paid >= statuses.get(i).get("goal").asDouble()) u.loyalty.statusIndex = i;
        // The starting balance is the cashback share of the total: 12000 at 3 percent gives 360.
        u.loyalty.balance = u.loyalty.paid * statuses.get(u.loyalty.statusIndex).get("percentCashBack").asDouble() / 100.0;
        return Json.obj("data", loyaltyInfo(u));
    }

    /** How many bonus points may pay for the cargo's services: the status's share of the debt, at most the balance. */
    private double available(State.User u, State.Cargo c) {
        // A balance of 360, a debt of 1000 and a withdraw share of 20 percent give min(360, 200) =
        // 200.
        double share = ref.root.get("loyaltyStatuses").get(u.loyalty.statusIndex).get("percentWithdraw").asDouble() / 100.0;
        return Json.round2(Math.min(u.loyalty.balance, cargos.debt(c) * share));
    }

    private State.User needMember(State.User u) {
        if (u.loyalty == null) throw new JsonRpc.RpcError(-34102, "Телефон не зарегистрирован в программе лояльности");
        return u;
    }

    JsonNode bonusAvailable(JsonNode p, State.User u) {
        needMember(u);
        JsonNode w = Json.child(p, "bonusWithdraw");
        State.Cargo c = state.cargo(JsonRpc.need(w, "cargoUid"));
        if (c == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не найден");
        // accruedBonus is the cargo total times the user's cashback percentage, rounded to two
        // decimals.
        return Json.obj("amount", available(u, c), "accruedBonus", Json.round2(cargos.total(c)
                * ref.root.get("loyaltyStatuses").get(u.loyalty.statusIndex).get("percentCashBack").asDouble() / 100.0));
    }

    JsonNode bonusPrepare(JsonNode p, State.User u) {
        needMember(u);
        State.Cargo c = state.cargo(JsonRpc.need(p, "cargoUID"));
        if (c == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Груз не найден");
        double amount = Json.num(p, 0, "bonusAmount");
        // The amount must be above 0 and at most what available allows. A new preparation replaces
        // an earlier one for the same cargo, and a code goes to the user's phone.
        if (amount <= 0 || amount > available(u, c)) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Недостаточно бонусов");
        u.loyalty.prepared.put(c.index, amount);
        state.send("MNZBonusWithdraw", u.phone);
        return Json.obj("data", status("sent", "Код отправлен"));
    }

    JsonNode bonusWithdraw(JsonNode p, State.User u) {
        needMember(u);
        JsonNode w = Json.child(p, "bonusWithdraw");
        State.Cargo c = state.cargo(JsonRpc.need(w, "cargoUid"));
        // No bonuses spent (the app's fixed code): nothing to prepare or confirm.
        boolean noBonus = Json.num(w, 0, "bonusAmount") == 0;
        // An unknown cargo always fails. A nonzero amount also needs an earlier bonusPrepare for
        // this cargo.
        if (c == null || !noBonus && !u.loyalty.prepared.containsKey(c.index)) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Списание не подготовлено");
        State.SentCode sent = state.sent("MNZBonusWithdraw", u.phone);
        String code = Json.text(p, "verifyCode");
        // The code is checked only when bonuses are spent.
        if (!noBonus && (sent == null || code == null || !sent.code.equals(code.trim()))) throw new JsonRpc.RpcError(JsonRpc.WRONG_CODE, "Неверный код подтверждения");
        // The amount comes from the preparation, not from the request's bonusAmount, and the
        // preparation is cleared either way.
        Double prepared = u.loyalty.prepared.remove(c.index);
        double amount = noBonus ? 0 : prepared;
        u.loyalty.balance -= amount;
        // Recorded as already succeeded, without an owner or services, so the cargo's paid
        // services are unchanged.
        State.Payment pay = new State.Payment();
        pay.cargoIndex = c.index;
        pay.amount = amount;
        pay.status = "succeeded";
        state.payments.put(pay.uid, pay);
        return Json.obj("data", Json.obj("cargoUid", c.guid, "phone", u.phone, "bonusAmount", amount, "amount", Json.money(amount, ref.rub),
                "services", Json.list(w, "services"), "paymentUID", pay.uid));
    }

    // ---- polls

    private JsonNode poll(String uid) {
        // A poll may be named by its UID or by its code.
        for (JsonNode poll : ref.root.get("polls")) if (poll.get("UID").asText().equals(uid) || poll.get("code").asText().equals(uid)) return poll;
        return null;
    }

    JsonNode pollGet(JsonNode p) {
        JsonNode poll = poll(JsonRpc.need(p, "pollUID"));
        if (poll == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Опрос не найден");
        ArrayNode questions = Json.NODES.arrayNode();
        // The app shows the question of the highest sort first: the data file's first question gets the highest.
        int sort = poll.get("questions").size();
        for (JsonNode q : poll.get("questions")) {
            ArrayNode answers = Json.NODES.arrayNode();
            int n = 1;
            for (JsonNode a : q.get("answers")) {
                // Each answer is a two-element array, UID then name. The name also serves as the
                // code, and sort counts up from 1.
                answers.add(Json.obj("UID", a.get(0).asText(), "name", a.get(1).asText(), "code", a.get(1).asText(), "active", true, "sort", n++));
            }
            // Question sort counts down: with three questions, the first gets 3 and the last 1.
            questions.add(Json.obj("UID", q.get("UID").asText(), "answerRequired", q.get("answerRequired").asBoolean(), "name", q.get("name").asText(),
                    "code", q.get("code").asText(), "active", true, "UIControlType", q.get("UIControlType").asText(),
                    "possibleAnswers", answers, "parentPollAnswerUIDs", Json.arr(), "sort", sort--));
        }
        return Json.obj("poll", Json.obj("UID", poll.get("UID").asText(), "name", poll.get("name").asText(), "code", poll.get("code").asText(),
                "active", true, "questions", questions));
    }

    JsonNode pollResponse(JsonNode p, State.User u) {
        JsonNode result = Json.child(p, "pollResult");
        JsonNode poll = poll(JsonRpc.need(result, "pollUID"));
        if (poll == null) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Опрос не найден");
        String cargo = "none";
        for (JsonNode q : poll.get("questions")) {
            boolean answered = false;
            for (JsonNode r : Json.list(result, "pollQuestionResults")) {
                // A question counts as answered only by a result with at least one answer.
                if (!q.get("UID").asText().equals(Json.text(r, "pollQuestionUID")) || Json.list(r, "pollAnswerResults").size() == 0) continue;
                answered = true;
                // The hidden cargo question carries the cargo's UID: the answers are kept under its number.
                State.Cargo c = "cargoUID".equals(q.get("code").asText()) ? state.cargo(Json.text(Json.list(r, "pollAnswerResults").get(0), "textValue")) : null;
                // If several results carry a cargo, the last known cargo wins. Otherwise the key
                // keeps "none".
                if (c != null) cargo = c.index;
            }
            // A required question without an answer rejects the whole response.
            if (!answered && q.get("answerRequired").asBoolean()) throw new JsonRpc.RpcError(JsonRpc.INVALID_PARAMS, "Не отвечен вопрос: " + q.get("name").asText());
        }
        // A new id in the key keeps each response as a separate entry, even when the same user
        // answers again.
        state.pollAnswers.put(poll.get("UID").asText() + "/" + cargo + "/" + (u == null ? "guest" : u.uid) + "/" + state.newId(), result);
        return Json.obj("data", status("sent", "Спасибо за ответы"));
    }
}
