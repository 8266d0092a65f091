/*
 * Stand-in for the SyteVo REST API (test code, not part of the app). The real server can't be had;
 * this one serves the endpoints the app's ApiService, ApiController and jobs call, from the seed file
 * (stubs/server/seed.json) and what the app posts, on the JDK's HttpServer bound to 127.0.0.1.
 *
 *   StubServer server = StubServer.start(0);   // 0 = a free port
 *   server.baseUrl();                          // "http://127.0.0.1:PORT/", the app's base URL setting
 *   server.stop();
 *
 * From a shell: java -cp <test class path> com.sytevo.stubserver.StubServer [port] [seed.json]
 */
package com.sytevo.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** Default seed file, relative to the project directory (where Maven runs the tests). */
    public static final String SEED = "stubs/server/seed.json";

    /**
     * Payment gateways (card tokens, Xendit, PayMaya, GCash, bill and load transactions) answer
     * declined unless a test sets this. Only tests call it.
     */
    private static volatile boolean paymentsApproved = false;

    public static void setPaymentsApproved(boolean approved) {
        paymentsApproved = approved;
    }

    static boolean paymentsApproved() {
        return paymentsApproved;
    }

    private final HttpServer http;
    private final Store store;
    private final Api api;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.api = new Api(store);
        api.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("sytevo.stub.seed", SEED)));
    }

    public static StubServer start(int port, Path seed) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, Store.load(seed));
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The data the server holds, for tests that check what was stored. */
    public Store store() {
        return store;
    }

    public Api api() {
        return api;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("SyteVo stand-in API server at " + server.baseUrl());
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([a-zA-Z]+)\\}").matcher(path);
            StringBuffer re = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(re, "([^/]+)");
            }
            m.appendTail(re);
            this.pattern = Pattern.compile("/?" + re + "/?");
        }
    }

    /** A route whose caller must hold a known token. */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A route served without a session token. */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** Thrown by handlers to answer with an error in the shape the app parses. */
    public static class Fail extends RuntimeException {
        final int status;
        final String title;

        public Fail(int status, String title, String detail) {
            super(detail);
            this.status = status;
            this.title = title;
        }
    }

    /** A reply with its own status and body (a body of null sends none). */
    static class Reply {
        final int status;
        final JsonElement body;
        /** A redirect's Location, or null. */
        final String location;

        Reply(int status, JsonElement body) {
            this(status, body, null);
        }

        Reply(int status, JsonElement body, String location) {
            this.status = status;
            this.body = body;
            this.location = location;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        JsonElement body;
        try {
            Req r = new Req(ex);
            Route route = null;
            Matcher m = null;
            boolean pathKnown = false;
            for (Route c : routes) {
                Matcher cm = c.pattern.matcher(r.path);
                if (!cm.matches()) continue;
                pathKnown = true;
                if (c.method.equals(r.method)) {
                    route = c;
                    m = cm;
                    break;
                }
            }
            if (route == null) throw new Fail(pathKnown ? 405 : 404, pathKnown ? "Method Not Allowed" : "Not Found", r.method + " " + r.path);
            for (int i = 0; i < route.names.size(); i++) r.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            r.user = api.authenticate(r.authorization);
            if (r.user == null && r.authorization != null && r.authorization.startsWith("Token ") && !route.open)
                throw new Fail(401, "Unauthorized", "The session token is not valid.");
            if (r.user == null && !route.open) throw new Fail(401, "Unauthorized", "A session token is required.");
            Object out = route.handler.handle(r);
            if (out instanceof Reply) {
                status = ((Reply) out).status;
                body = ((Reply) out).body;
                if (((Reply) out).location != null) ex.getResponseHeaders().set("Location", ((Reply) out).location);
            } else {
                status = out == null ? 204 : 200;
                body = (JsonElement) out;
            }
        } catch (Fail f) {
            status = f.status;
            body = error(f.status, f.title, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = error(500, "Internal Server Error", String.valueOf(e));
        }
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.api+json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    /** {"errors": {"code", "title", "detail"}}: what AppUtil reads into Error.errorEntity. */
    static JsonObject error(int code, String title, String detail) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("status", String.valueOf(code));
        e.addProperty("title", title);
        e.addProperty("detail", detail);
        JsonObject o = new JsonObject();
        o.add("errors", e);
        return o;
    }

    // ---- requests ----

    /** One request: path, query, form body (data[attributes[x]] and data[relationships[r[data[id]]]] read out), caller. */
    public static class Req {
        public final String method;
        public final String path;
        public final String authorization;
        /** "http://host:port/" as the caller reached this server. */
        public final String base;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        /** data[attributes[...]] of the body, numbers and booleans as JSON values. */
        public final JsonObject attributes = new JsonObject();
        /** data[relationships[name[data[id]]]] of the body. */
        public final Map<String, String> relationships = new LinkedHashMap<>();
        public String dataId;
        public JsonObject user;
        public JsonElement json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            path = p.startsWith("/") ? p.substring(1) : p;
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            parse(ex.getRequestURI().getRawQuery(), query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String body = read(ex.getRequestBody());
            if (type != null && type.contains("json")) {
                try {
                    json = com.google.gson.JsonParser.parseString(body);
                } catch (Exception ignored) {
                }
            } else {
                parse(body, form);
            }
            for (Map.Entry<String, String> f : form.entrySet()) {
                List<String> k = keyParts(f.getKey());
                if (k.size() == 2 && k.get(0).equals("data") && k.get(1).equals("id")) dataId = f.getValue();
                if (k.size() >= 3 && k.get(1).equals("attributes")) attributes.add(k.get(2), value(f.getValue()));
                if (k.size() >= 3 && k.get(1).equals("relationships") && k.get(k.size() - 1).equals("id")) relationships.put(k.get(2), f.getValue());
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        private static void parse(String raw, Map<String, String> into) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            }
        }

        /** "data[relationships][area][data][id]" and "data[relationships[area[data[id]]]]" alike give [data, relationships, area, data, id]. */
        static List<String> keyParts(String key) {
            List<String> out = new ArrayList<>();
            for (String s : key.split("[\\[\\]]+")) if (!s.isEmpty()) out.add(s);
            return out;
        }

        static JsonElement value(String v) {
            if (v.equals("true") || v.equals("false")) return Store.p(Boolean.parseBoolean(v));
            if (v.matches("-?(0|[1-9][0-9]{0,8})")) return Store.p(Long.parseLong(v));
            return Store.p(v);
        }

        /** filter[...] parameters with the brackets turned into dots: filter[area][id] gives "area.id". */
        public Map<String, String> filters() {
            Map<String, String> out = new LinkedHashMap<>();
            for (Map.Entry<String, String> q : query.entrySet()) {
                List<String> k = keyParts(q.getKey());
                if (k.size() >= 2 && (k.get(0).equals("filter") || k.get(0).equals("attributes")))
                    out.put(String.join(".", k.subList(1, k.size())), q.getValue());
            }
            return out;
        }

        public String q(String name) {
            return query.get(name);
        }

        public String attr(String name) {
            JsonElement v = attributes.get(name);
            return v == null || v.isJsonNull() ? null : v.getAsString();
        }

        public String userId() {
            return user == null ? null : user.get("id").getAsString();
        }
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
