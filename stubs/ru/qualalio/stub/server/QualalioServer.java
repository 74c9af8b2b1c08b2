// Stand-in for the company's server (and the calculator page and the Yandex geocoder it relies on):
// one small HTTP server on this machine that the start class and the tests run. Every host the app
// names maps under one base URL; requests are routed by path only.
package ru.qualalio.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class QualalioServer {

    private static HttpServer server;
    private static String baseUrl;
    static Reference ref;
    static State state;
    private static RestV1 v1;
    private static JsonRpc rpc;
    private static Legacy legacy;
    private static Calc calc;
    private static Yandex yandex;

    private QualalioServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns its base URL, ending in "/". */
    public static synchronized String start(int port) {
        if (server != null) return baseUrl;
        try {
            if (ref == null) ref = new Reference();
            if (state == null) state = new State();
            v1 = new RestV1(ref, state);
            rpc = new JsonRpc(ref, state);
            legacy = new Legacy(ref, state);
            calc = new Calc(ref);
            yandex = new Yandex(ref);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", QualalioServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "qualalio-stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** Forgets users, codes, tokens, cargos and orders; reference data stays. */
    public static void reset() {
        synchronized (QualalioServer.class) {
            state = new State();
            if (server != null) {
                v1 = new RestV1(ref, state);
                rpc = new JsonRpc(ref, state);
                legacy = new Legacy(ref, state);
            }
        }
    }

    /** The last code the server sent (SMS or e-mail) to anyone, or null. */
    public static String lastCode() {
        synchronized (QualalioServer.class) {
            return state == null || state.lastCode == null ? null : state.lastCode.code;
        }
    }

    /** The last code sent to this phone (compared by digits) or e-mail address, or null. */
    public static String lastCode(String address) {
        synchronized (QualalioServer.class) {
            return state == null ? null : state.lastCodeFor(address);
        }
    }

    /** Registers a user with this phone and password (as the SMS registration would) and returns its login. */
    public static String registerUser(String phone, String password) {
        synchronized (QualalioServer.class) {
            if (state == null) state = new State();
            State.User u = state.userByPhone(phone);
            if (u == null) u = state.createUser(phone, password);
            u.password = password;
            return u.login;
        }
    }

    /** Moves a cargo (by its number) to its next status; returns the new status name or null. */
    public static String advanceCargo(String cargoIndex) {
        synchronized (QualalioServer.class) {
            State.Cargo c = state == null ? null : state.cargo(cargoIndex);
            if (c == null) return null;
            return Cargos.advance(c);
        }
    }

    /** The warehouse takes in a cargo (by its number) handed over without a signed forwarding order: it awaits the client's online registration; false if unknown. */
    public static boolean awaitOnlineRegistration(String cargoIndex) {
        synchronized (QualalioServer.class) {
            State.Cargo c = state == null ? null : state.cargo(cargoIndex);
            if (c == null) return false;
            c.registered = false;
            c.signedBy.clear();
            return true;
        }
    }

    /** Marks the cargo's pending payment as paid (as the payment provider would); returns the payment UID or null. */
    public static String payCargo(String cargoIndex) {
        synchronized (QualalioServer.class) {
            return state == null ? null : Account.pay(state, cargoIndex);
        }
    }

    /** The answers last sent to this poll about this cargo (by its number), or null. */
    public static JsonNode pollAnswers(String pollUid, String cargoIndex) {
        synchronized (QualalioServer.class) {
            JsonNode last = null;
            if (state != null) {
                for (Map.Entry<String, JsonNode> e : state.pollAnswers.entrySet()) {
                    if (e.getKey().startsWith(pollUid + "/" + cargoIndex + "/")) last = e.getValue();
                }
            }
            return last;
        }
    }

    // ---- HTTP

    static final class Request {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final String body;
        final String authorization;
        final HttpExchange exchange;

        Request(HttpExchange ex, String body) {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            this.body = body;
            this.authorization = ex.getRequestHeaders().getFirst("Authorization");
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        JsonNode json() {
            return Json.parse(body);
        }

        /** Base URL as the client reached this server. */
        String base() {
            String host = header("Host");
            return host == null ? baseUrl : "http://" + host + "/";
        }
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(int status, JsonNode node) {
            return new Response(status, "application/json; charset=utf-8", Json.write(node).getBytes(StandardCharsets.UTF_8));
        }

        static Response text(int status, String contentType, String text) {
            return new Response(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Response response;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request req = new Request(ex, body);
            synchronized (QualalioServer.class) {
                response = route(req);
            }
        } catch (RuntimeException e) {
            response = Response.json(500, Json.obj("error", Json.obj("title", "Internal error", "message", String.valueOf(e))));
        }
        ex.getResponseHeaders().set("Content-Type", response.contentType);
        ex.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        if (response.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(response.body);
            }
        }
        ex.close();
    }

    private static Response route(Request req) {
        String p = req.path;
        String trimmed = p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        if (trimmed.endsWith("/v21") || trimmed.equals("v21")) return rpc.handle(req);
        int v1At = p.indexOf("/mobileapi/api/v1/");
        if (v1At >= 0) return v1.handle(req, p.substring(v1At + "/mobileapi/api/v1/".length()));
        if (p.endsWith("/calc/towns.php")) return calc.towns();
        if (p.endsWith("/calc/ajax.php")) return calc.calculate(req);
        if (p.startsWith("/1.x")) return yandex.geocode(req);
        if (p.startsWith("/suggest-geo")) return yandex.suggest(req);
        if (p.startsWith("/files/")) return Cargos.file(state, req);
        if (p.startsWith("/api/legacy/")) return legacy.handle(req, p.substring("/api/legacy/".length()));
        return Response.json(404, Json.obj("error", Json.obj("title", "Not found", "message", "Нет такого адреса: " + p)));
    }
}
