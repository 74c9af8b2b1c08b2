// Stand-in for the company's server: JSON helpers shared by its dispatchers.
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Locale;

final class Json {

    static final ObjectMapper MAPPER = new ObjectMapper();
    static final JsonNodeFactory NODES = JsonNodeFactory.instance;
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private Json() {
    }

    /** An object from name/value pairs; null values are left out. */
    static ObjectNode obj(Object... pairs) {
        ObjectNode node = NODES.objectNode();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                node.set((String) pairs[i], node(pairs[i + 1]));
            }
        }
        return node;
    }

    static ArrayNode arr(Object... items) {
        ArrayNode node = NODES.arrayNode();
        for (Object item : items) {
            node.add(node(item));
        }
        return node;
    }

    static ArrayNode arrOf(Collection<?> items) {
        ArrayNode node = NODES.arrayNode();
        for (Object item : items) {
            node.add(node(item));
        }
        return node;
    }

    static JsonNode node(Object value) {
        if (value == null) return NullNode.instance;
        if (value instanceof JsonNode) return (JsonNode) value;
        if (value instanceof String) return NODES.textNode((String) value);
        if (value instanceof Integer) return NODES.numberNode((Integer) value);
        if (value instanceof Long) return NODES.numberNode((Long) value);
        if (value instanceof Double) return NODES.numberNode((Double) value);
        if (value instanceof Boolean) return NODES.booleanNode((Boolean) value);
        if (value instanceof LocalDateTime) return NODES.textNode(((LocalDateTime) value).format(DATE_TIME));
        if (value instanceof LocalDate) return NODES.textNode(((LocalDate) value).format(DATE));
        if (value instanceof Collection) return arrOf((Collection<?>) value);
        return MAPPER.valueToTree(value);
    }

    static JsonNode parse(String text) {
        if (text == null || text.trim().isEmpty()) return NODES.objectNode();
        try {
            return MAPPER.readTree(text);
        } catch (IOException e) {
            return null;
        }
    }

    static String write(JsonNode node) {
        try {
            return MAPPER.writeValueAsString(node);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** First non-empty text found under any of the names (a missing object reads as null). */
    static String text(JsonNode node, String... names) {
        if (node == null) return null;
        for (String name : names) {
            JsonNode v = node.get(name);
            if (v != null && !v.isNull() && !v.isContainerNode() && !v.asText().isEmpty()) return v.asText();
        }
        return null;
    }

    static JsonNode child(JsonNode node, String... names) {
        if (node == null) return null;
        for (String name : names) {
            JsonNode v = node.get(name);
            if (v != null && !v.isNull()) return v;
        }
        return null;
    }

    static double num(JsonNode node, double fallback, String... names) {
        if (node == null) return fallback;
        for (String name : names) {
            JsonNode v = node.get(name);
            if (v != null && !v.isNull()) {
                if (v.isNumber()) return v.asDouble();
                try {
                    return Double.parseDouble(v.asText().replace(',', '.'));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return fallback;
    }

    static boolean bool(JsonNode node, String... names) {
        if (node == null) return false;
        for (String name : names) {
            JsonNode v = node.get(name);
            if (v != null && !v.isNull()) return v.isBoolean() ? v.asBoolean() : v.asInt() != 0 || "true".equalsIgnoreCase(v.asText());
        }
        return false;
    }

    static ArrayNode list(JsonNode node, String... names) {
        JsonNode v = child(node, names);
        return v instanceof ArrayNode ? (ArrayNode) v : NODES.arrayNode();
    }

    /** Money as the app's model reads it: amount and currency GUID. */
    static ObjectNode money(double amount, String currencyUid) {
        return obj("amount", round2(amount), "amountCurrency", currencyUid);
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    /** Phones compared by their last ten digits, so "+7 (999) 1" and "8999 1" match. */
    static String phoneKey(String phone) {
        String d = digits(phone);
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
