// Stand-in for the company's server: the legacy API the app's api.ApiClient calls (cargo search,
// templates, news, feedback topics) under /api/legacy/.
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class Legacy {

    private static final int TOPICS_PER_PAGE = 10;
    private static final int MESSAGES_PER_PAGE = 20;
    private static final int NEWS_PER_PAGE = 5;

    private final Reference ref;
    private final State state;
    private final Cargos cargos;

    Legacy(Reference ref, State state) {
        this.ref = ref;
        this.state = state;
        this.cargos = new Cargos(ref, state, new Tariff(ref, state));
    }

    QualalioServer.Response handle(QualalioServer.Request req, String path) {
        try {
            State.User user = state.userOfAuthorization(req.authorization);
            JsonNode body = req.json();
            if (body == null) throw new RestV1.Fail(400, "Неверный формат запроса");
            String[] parts = path.split("/");
            JsonNode out;
            if (path.equals("cargos/search")) out = search(body, user);
            else if (path.equals("templates")) out = templates(need(user));
            else if (parts[0].equals("templates") && parts.length == 2) out = template(need(user), id(parts[1]));
            else if (parts[0].equals("templates") && parts.length == 3 && parts[2].equals("remove")) out = removeTemplate(need(user), id(parts[1]));
            else if (path.equals("news")) out = news(req.param("fromId"));
            else if (parts[0].equals("news") && parts.length == 2) out = newsItem(id(parts[1]));
            else if (path.equals("feedback/topics") && "POST".equals(req.method)) {
                out = createTopic(state, need(user), Json.text(body, "subject"), Json.text(body, "message"), Json.list(body, "files"));
            } else if (path.equals("feedback/topics")) out = topics(need(user), req.param("page"));
            else if (path.startsWith("feedback/topics/") && parts.length == 3) out = topic(need(user), id(parts[2]), req.param("page"));
            else if (path.startsWith("feedback/topics/") && parts.length == 4 && parts[3].equals("messages")) {
                out = sendMessage(need(user), id(parts[2]), Json.text(body, "message"), Json.list(body, "files"));
            } else if (path.startsWith("feedback/topics/") && parts.length == 4 && parts[3].equals("remove")) out = removeTopic(need(user), id(parts[2]));
            else throw new RestV1.Fail(404, "Нет такого метода: " + path);
            return QualalioServer.Response.json(200, out);
        } catch (RestV1.Fail f) {
            return QualalioServer.Response.json(f.status, Json.obj("error", Json.obj("title", "Ошибка", "message", f.getMessage())));
        }
    }

    private static State.User need(State.User u) {
        if (u == null) throw new RestV1.Fail(401, "Требуется авторизация");
        return u;
    }

    private static long id(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new RestV1.Fail(400, "Неверный идентификатор: " + text);
        }
    }

    // ---- cargo search

    private JsonNode search(JsonNode body, State.User u) {
        ArrayNode codes = Json.list(body, "codes");
        if (codes.size() == 0) return Json.obj("error", Json.obj("message", "Не указаны номера грузов"));
        ArrayNode out = Json.NODES.arrayNode();
        List<String> missing = new ArrayList<>();
        for (JsonNode code : codes) {
            State.Cargo c = state.cargo(code.asText().trim());
            if (c == null) {
                missing.add(code.asText());
                continue;
            }
            out.add(cargos.legacyEntry(c));
            if (u != null) u.trackedCargos.add(c.index);
        }
        if (out.size() == 0) return Json.obj("error", Json.obj("message", "Груз не найден: " + String.join(", ", missing)));
        return Json.obj("cargos", out);
    }

    // ---- templates: each cargo the user ordered can be a template, until removed

    private List<State.Cargo> templateCargos(State.User u) {
        List<State.Cargo> list = new ArrayList<>();
        for (State.Cargo c : state.cargos.values()) {
            if (u.uid.equals(c.ownerUid) && !state.removedTemplates.contains(templateId(c))) list.add(c);
        }
        return list;
    }

    private static long templateId(State.Cargo c) {
        return Long.parseLong(Json.digits(c.index));
    }

    private String city(String department) {
        return ref.townOf(ref.departments.get(department)).get("Town").asText();
    }

    private JsonNode templates(State.User u) {
        ArrayNode out = Json.NODES.arrayNode();
        for (State.Cargo c : templateCargos(u)) {
            out.add(Json.obj("id", templateId(c), "title", title(c), "type", "avia".equals(c.kind) ? 2 : 1,
                    "senderCity", city(c.sourceDepartment), "senderTitle", Cargos.name(c.sender),
                    "receiverCity", city(c.targetDepartment), "receiverTitle", Cargos.name(c.recipient),
                    "volume", c.volume, "weight", c.weight, "positionsCount", c.places,
                    "services", services(c), "isFragile", false, "isGlass", false, "isLiquid", false, "isOtherType", false,
                    "isOpenCar", false, "isSideLoad", false, "isSpecialEquipment", false, "isUncovered", false, "isDayByDay", false));
        }
        return out;
    }

    private String title(State.Cargo c) {
        return city(c.sourceDepartment) + " — " + city(c.targetDepartment) + (c.name == null ? "" : ", " + c.name);
    }

    private ObjectNode services(State.Cargo c) {
        JsonNode s = ref.root.get("services");
        boolean hp = Cargos.hasService(c.ocr, s.get("hardPackage").get("guid").asText());
        boolean sealing = Cargos.hasService(c.ocr, s.get("sealing").get("guid").asText());
        return Json.obj("id", templateId(c), "isHP", hp, "isHPPositionsCount", hp ? c.places : 0,
                "isInsurance", c.declared > 0, "isInsurancePrice", c.declared, "isSealing", sealing, "isSealingPositionsCount", sealing ? c.places : 0,
                "isStrapping", Cargos.hasService(c.ocr, s.get("strapping").get("guid").asText()), "isDocumentsReturn",
                Cargos.hasService(c.ocr, s.get("returnDocs").get("guid").asText()), "isLoading", Cargos.hasService(c.ocr, s.get("loading").get("guid").asText()),
                "isAllInclusive", false);
    }

    private State.Cargo templateCargo(State.User u, long id) {
        for (State.Cargo c : templateCargos(u)) if (templateId(c) == id) return c;
        throw new RestV1.Fail(404, "Шаблон не найден");
    }

    private ObjectNode party(String type, State.Cargo c, JsonNode cp) {
        return Json.obj("type", type, "paymentCity", city(type.equals("RECIPIENT") ? c.targetDepartment : c.sourceDepartment),
                "title", Cargos.name(cp), "phone", Cargos.phone(cp), "inn", Json.text(Json.child(cp, "legal"), "inn"));
    }

    private JsonNode template(State.User u, long id) {
        State.Cargo c = templateCargo(u, id);
        JsonNode src = ref.departments.get(c.sourceDepartment);
        JsonNode dst = ref.departments.get(c.targetDepartment);
        JsonNode services = services(c);
        ObjectNode object = Json.obj(
                "common", Json.obj("type", "avia".equals(c.kind) ? 2 : 1, "applicationDate", c.created.format(Json.DATE_TIME), "description", c.name,
                        "weight", c.weight, "volume", c.volume, "positionsCount", c.places, "isGlass", false, "isFragile", false, "isLiquid", false,
                        "isOtherType", false, "isOpenCar", false, "isSideLoad", false, "isSpecialEquipment", false, "isUncovered", false,
                        "isDayByDay", false, "responsiblePerson", u.name()),
                "sender", Json.obj("city", city(c.sourceDepartment), "title", Cargos.name(c.sender), "person", Cargos.name(c.sender),
                        "phone", Cargos.phone(c.sender), "addressStock", ref.rawAddress(src),
                        "bitrixId", ref.branch(ref.branchUidOfDepartment(src)).get("bitrixId").asText()),
                "receiver", Json.obj("city", city(c.targetDepartment), "warehouseId", c.targetDepartment, "title", Cargos.name(c.recipient),
                        "person", Cargos.name(c.recipient), "phone", Cargos.phone(c.recipient), "isCityDeliveryNeeded", c.deliveryAddress != null,
                        "isCityDeliveryNeededAddress", Json.text(c.deliveryAddress, "RawAddress"), "actualCost", c.declared,
                        "bitrixId", ref.branch(ref.branchUidOfDepartment(dst)).get("bitrixId").asText()),
                "payments", Json.obj("moving", party("SENDER", c, c.sender), "pickUp", party("SENDER", c, c.sender),
                        "delivery", party("RECIPIENT", c, c.recipient), "insurance", party("SENDER", c, c.sender)),
                "services", services);
        return Json.obj("id", id, "title", title(c), "templateObject", object);
    }

    private JsonNode removeTemplate(State.User u, long id) {
        templateCargo(u, id);
        state.removedTemplates.add(id);
        return Json.obj("id", id);
    }

    // ---- news

    private JsonNode news(String fromId) {
        long from = fromId == null || fromId.isEmpty() ? Long.MAX_VALUE : id(fromId);
        List<JsonNode> all = new ArrayList<>();
        for (JsonNode n : ref.root.get("news")) if (n.get("id").asLong() <= from) all.add(n);
        all.sort((a, b) -> Long.compare(b.get("id").asLong(), a.get("id").asLong()));
        ArrayNode out = Json.NODES.arrayNode();
        for (JsonNode n : all.subList(0, Math.min(NEWS_PER_PAGE, all.size()))) {
            ObjectNode item = n.deepCopy();
            item.remove("content");
            out.add(item);
        }
        return out;
    }

    private JsonNode newsItem(long id) {
        for (JsonNode n : ref.root.get("news")) if (n.get("id").asLong() == id) return n;
        throw new RestV1.Fail(404, "Новость не найдена");
    }

    // ---- feedback topics

    static ObjectNode message(State state, String text, boolean fromUser, JsonNode files) {
        ArrayNode fileList = Json.NODES.arrayNode();
        for (JsonNode f : files) {
            String name = Json.text(f, "name", "fileName");
            if (name == null) continue;
            String stored = state.newId() + "-" + name.replaceAll("[^\\w.-]", "_");
            try {
                state.attachments.put(stored, java.util.Base64.getMimeDecoder().decode(Json.text(f, "data") == null ? "" : Json.text(f, "data")));
            } catch (IllegalArgumentException e) {
                throw new RestV1.Fail(400, "Файл " + name + " повреждён");
            }
            fileList.add(Json.obj("fileName", name, "url", QualalioServer.baseUrl() + "files/attachments/" + stored));
        }
        return Json.obj("id", state.newId(), "dateCreated", LocalDateTime.now().withNano(0).format(Json.DATE_TIME), "text", text,
                "isUser", fromUser, "isRead", fromUser, "files", fileList);
    }

    /** A new topic with the user's first message and the support desk's acknowledgement. */
    static JsonNode createTopic(State state, State.User u, String subject, String text, JsonNode files) {
        if (subject == null || subject.trim().isEmpty()) throw new RestV1.Fail(400, "Не указана тема обращения");
        if (text == null || text.trim().isEmpty()) throw new RestV1.Fail(400, "Не указан текст обращения");
        State.Topic t = new State.Topic();
        t.id = state.newId();
        t.ownerUid = u.uid;
        t.subject = subject;
        t.messages.add(message(state, text, true, files));
        t.messages.add(message(state, "Обращение №" + t.id + " «" + subject + "» принято. Ответим в течение рабочего дня.", false, Json.arr()));
        state.topics.put(t.id, t);
        return Json.obj("topicId", t.id, "descr", "Обращение создано", "desc", "Обращение создано");
    }

    private State.Topic topicOf(State.User u, long id) {
        State.Topic t = state.topics.get(id);
        if (t == null || !t.ownerUid.equals(u.uid)) throw new RestV1.Fail(404, "Обращение не найдено");
        return t;
    }

    private JsonNode topics(State.User u, String pageText) {
        int page = pageText == null ? 1 : Math.max(1, (int) id(pageText));
        List<JsonNode> list = new ArrayList<>();
        for (State.Topic t : state.topics.values()) {
            if (!t.ownerUid.equals(u.uid)) continue;
            int unread = 0;
            for (ObjectNode m : t.messages) if (!m.get("isRead").asBoolean()) unread++;
            list.add(0, Json.obj("id", t.id, "subject", t.subject, "dateCreated", t.created.format(Json.DATE_TIME),
                    "messageCount", t.messages.size(), "unreadMessagesCount", unread));
        }
        return Json.obj("total", list.size(), "topics", JsonRpc.list(list, Json.obj("limit", TOPICS_PER_PAGE, "page", page)));
    }

    private JsonNode topic(State.User u, long id, String pageText) {
        State.Topic t = topicOf(u, id);
        int page = pageText == null ? 1 : Math.max(1, (int) id(pageText));
        List<JsonNode> newestFirst = new ArrayList<>();
        for (ObjectNode m : t.messages) newestFirst.add(0, m.deepCopy());
        ArrayNode messages = JsonRpc.list(newestFirst, Json.obj("limit", MESSAGES_PER_PAGE, "page", page));
        for (ObjectNode m : t.messages) m.put("isRead", true);
        return Json.obj("id", t.id, "subject", t.subject, "dateCreated", t.created.format(Json.DATE_TIME), "messageCount", t.messages.size(),
                "userName", u.name(), "userEmail", u.email, "userPhone", u.phone, "userStatus", 1, "messages", messages);
    }

    private JsonNode sendMessage(State.User u, long id, String text, JsonNode files) {
        State.Topic t = topicOf(u, id);
        if ((text == null || text.trim().isEmpty()) && files.size() == 0) throw new RestV1.Fail(400, "Пустое сообщение");
        ObjectNode m = message(state, text, true, files);
        t.messages.add(m);
        return Json.obj("messageId", m.get("id").asLong());
    }

    private JsonNode removeTopic(State.User u, long id) {
        topicOf(u, id);
        state.topics.remove(id);
        return Json.obj("topicId", id);
    }
}
