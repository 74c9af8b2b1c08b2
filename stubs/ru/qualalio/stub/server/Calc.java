// Stand-in for the company's calculator page (Bitrix ajax.php and towns.php): prices computed from
// the places' sizes and weights, the towns of the route and the options asked for.
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Calc {

    private final Reference ref;

    Calc(Reference ref) {
        this.ref = ref;
    }

    /** towns.php: {"<branch>": {"-<branch id>": "<main town>", "<town id>": "<town>"}}; the main town comes first. */
    QualalioServer.Response towns() {
        ObjectNode out = Json.NODES.objectNode();
        for (JsonNode b : ref.branches.values()) {
            ObjectNode hubs = Json.NODES.objectNode();
            String main = b.get("mainTownGUID").asText();
            hubs.put("-" + b.get("bitrixId").asText(), ref.towns.get(main).get("Town").asText());
            for (JsonNode t : ref.towns.values()) {
                if (t.get("Branch").asText().equals(b.get("UID").asText()) && !t.get("UID").asText().equals(main)) hubs.put(t.get("bitrixId").asText(), t.get("Town").asText());
            }
            out.set(b.get("BranchName").asText(), hubs);
        }
        return QualalioServer.Response.json(200, out);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static ObjectNode add(String name, String unit, double price) {
        ObjectNode o = Json.NODES.objectNode();
        o.put("0", name);
        o.put("1", unit);
        o.put("2", money(price));
        return o;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.replace(',', '.'));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** ajax.php: places[i][] = width, length, height, volume, weight, oversize flag, hard package flag. */
    QualalioServer.Response calculate(QualalioServer.Request req) {
        Tariff tariff = new Tariff(ref, null);
        Tariff.Load l = new Tariff.Load();
        double hardVolume = 0;
        int hardPlaces = 0;
        boolean oversize = false;
        for (Map.Entry<String, List<String>> e : req.query.entrySet()) {
            if (!e.getKey().startsWith("places[")) continue;
            List<String> all = e.getValue();
            for (int at = 0; at + 5 <= all.size(); at += 7) {
                List<String> v = all.subList(at, Math.min(all.size(), at + 7));
                l.places++;
                for (int i = 0; i < 3; i++) l.maxDimension = Math.max(l.maxDimension, num(v.get(i)));
                l.volume += num(v.get(3));
                l.weight += num(v.get(4));
                l.maxPlaceWeight = Math.max(l.maxPlaceWeight, num(v.get(4)));
                oversize |= v.size() > 5 && "1".equals(v.get(5));
                if (v.size() > 6 && "1".equals(v.get(6))) {
                    hardPlaces++;
                    hardVolume += num(v.get(3));
                }
            }
        }
        ArrayNode errors = Json.NODES.arrayNode();
        ArrayNode aviaErrors = Json.NODES.arrayNode();
        JsonNode from = req.param("take[town]") == null ? null : ref.townByBitrix(req.param("take[town]"));
        JsonNode to = req.param("deliver[town]") == null ? null : ref.townByBitrix(req.param("deliver[town]"));
        if (from == null) errors.add("Не найден город отправления");
        if (to == null) errors.add("Не найден город получения");
        if (l.places == 0) errors.add("Не указаны места груза");
        ObjectNode out = Json.NODES.objectNode();
        double rate = ref.perRub(ref.kzt);
        out.put("kurs_tenge", money(rate));
        out.put("tenge_only", false);
        if (errors.size() > 0) {
            out.set("error_auto", errors);
            out.set("error_avia", errors);
            return QualalioServer.Response.json(200, out);
        }
        String fromBranch = from.get("Branch").asText();
        String toBranch = to.get("Branch").asText();
        boolean local = fromBranch.equals(toBranch);
        double km = local ? 0 : ref.branchKm(fromBranch, toBranch);
        double auto = local ? tariff.localPrice(l) : tariff.autoPrice(km, l);
        double min = local ? ref.tariff("localMin") : ref.tariff("autoMin") + ref.tariff("autoMinPerKm") * km;
        boolean almaty = "ALA".equals(ref.branches.get(fromBranch).get("Code").asText()) || "ALA".equals(ref.branches.get(toBranch).get("Code").asText());
        int[] days = local ? new int[]{1, 1} : Tariff.autoDays(km);
        out.put("periods_days", days[0] + "-" + days[1]);
        out.set("auto", Json.arr("Автоперевозка", "руб", money(auto)));
        out.put("auto_min", money(min));
        out.set("alma_auto", Json.arr("Алматы", "руб", money(almaty ? auto * 0.15 : 0)));
        out.put("alma_auto_min", money(almaty ? min * 0.15 : 0));
        out.set("autonegabarit", Json.arr("Негабарит", "руб", money(oversize ? auto * ref.tariff("oversizeFactor") : 0)));
        if (local) aviaErrors.add("Авиаперевозка внутри филиала не выполняется");
        else if (l.maxPlaceWeight > 80) aviaErrors.add("Место тяжелее 80 кг не принимается к авиаперевозке");
        else out.set("avia", Json.arr("Авиаперевозка", "руб", money(auto * ref.tariff("aviaFactor"))));
        out.set("error_auto", errors);
        out.set("error_avia", aviaErrors);
        double hardStd = hardPlaces == 0 ? 0 : Math.max(ref.tariff("hardPackageMin"), hardVolume * ref.tariff("hardPackageM3"));
        double hardAll = Math.max(ref.tariff("hardPackageMin"), l.volume * ref.tariff("hardPackageM3") * (oversize ? ref.tariff("oversizeFactor") : 1));
        out.set("ADD", Json.arr("Жёсткая упаковка", "руб", money(hardStd), "Жёсткая упаковка негабарита", money(hardAll)));
        int plombs = (int) num(req.param("plombir") == null ? "0" : req.param("plombir"));
        out.set("ADD_1", add("Пломба", "шт", plombs * ref.tariff("sealingPlace")));
        double declared = req.param("strah") == null ? 0 : num(req.param("strah"));
        out.set("ADD_3", add("Страхование", "руб", declared > 0 ? tariff.insurancePrice(declared) : 0));
        double door = ref.tariff("intakeBase") + ref.tariff("intakeKg") * l.weight + ref.tariff("intakeM3") * l.volume;
        boolean night = "1".equals(req.param("night"));
        out.set("ADD_4", add("Забор в ночное время", "руб", night ? door * (ref.tariff("nightFactor") - 1) : 0));
        if (req.param("take[tent]") != null) {
            double take = door + ("1".equals(req.param("take[tent]")) ? ref.tariff("awning") : 0) + ("1".equals(req.param("take[speed]")) ? door * 0.5 : 0);
            out.set("take", Json.arr("Забор груза", "руб", money(take)));
        }
        if (req.param("deliver[tent]") != null) {
            double deliver = door + ("1".equals(req.param("deliver[tent]")) ? ref.tariff("awning") : 0) + ("1".equals(req.param("deliver[speed]")) ? door * 0.5 : 0);
            out.set("deliver", Json.arr("Доставка груза", "руб", money(deliver)));
        }
        return QualalioServer.Response.json(200, out);
    }
}
