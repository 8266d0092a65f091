/*
 * Stand-in for the SyteVo REST API (test code, not part of the app): the in-memory entity store.
 * Entities are kept in the JSON:API shape the app reads ({id, type, attributes, relationships}),
 * keyed by type ("shops", "products", "job-orders", ...) and id. Collections are queried the way
 * the app asks for them: filter[...], sort, include, page[number] and page[size].
 */
package com.sytevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, Map<String, JsonObject>> types = new LinkedHashMap<>();
    private long nextId = 1000;

    /** Seed file: {"type": [{"id", "attributes", "relationships": {"name": "type/id" | ["type/id", ...]}}]}. */
    public static Store load(Path seed) throws IOException {
        Store store = new Store();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> type : root.entrySet()) {
            if (type.getKey().startsWith("_")) continue;
            for (JsonElement e : type.getValue().getAsJsonArray()) {
                JsonObject src = e.getAsJsonObject();
                JsonObject rels = new JsonObject();
                if (src.has("relationships")) {
                    for (Map.Entry<String, JsonElement> r : src.getAsJsonObject("relationships").entrySet()) {
                        if (r.getValue().isJsonArray()) {
                            JsonArray data = new JsonArray();
                            for (JsonElement ref : r.getValue().getAsJsonArray()) data.add(ref(ref.getAsString()));
                            rels.add(r.getKey(), wrap(data));
                        } else {
                            rels.add(r.getKey(), wrap(ref(r.getValue().getAsString())));
                        }
                    }
                }
                JsonObject attrs = src.has("attributes") ? src.getAsJsonObject("attributes") : new JsonObject();
                store.put(type.getKey(), src.get("id").getAsString(), attrs, rels);
            }
        }
        return store;
    }

    private static JsonObject ref(String typeSlashId) {
        int slash = typeSlashId.lastIndexOf('/');
        return ref(typeSlashId.substring(0, slash), typeSlashId.substring(slash + 1));
    }

    static JsonObject ref(String type, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        return o;
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    // ---- plain access ----

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public synchronized JsonObject put(String type, String id, JsonObject attributes, JsonObject relationships) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("type", type);
        e.add("attributes", attributes == null ? new JsonObject() : attributes);
        e.add("relationships", relationships == null ? new JsonObject() : relationships);
        types.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(id, e);
        try {
            nextId = Math.max(nextId, Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        return e;
    }

    public synchronized JsonObject create(String type, JsonObject attributes, JsonObject relationships) {
        return put(type, newId(), attributes, relationships);
    }

    public synchronized JsonObject get(String type, String id) {
        Map<String, JsonObject> m = types.get(type);
        return m == null || id == null ? null : m.get(id);
    }

    public synchronized JsonObject remove(String type, String id) {
        Map<String, JsonObject> m = types.get(type);
        return m == null ? null : m.remove(id);
    }

    public synchronized List<JsonObject> all(String type) {
        Map<String, JsonObject> m = types.get(type);
        return m == null ? new ArrayList<>() : new ArrayList<>(m.values());
    }

    public static JsonObject attrs(JsonObject e) {
        return e.getAsJsonObject("attributes");
    }

    public static String str(JsonObject e, String attr) {
        JsonElement v = attrs(e).get(attr);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    public static long num(JsonObject e, String attr) {
        String s = str(e, attr);
        if (s == null || s.isEmpty()) return 0;
        try {
            return Math.round(Double.parseDouble(s));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static double dbl(JsonObject e, String attr) {
        String s = str(e, attr);
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Sets a to-one relationship (null id clears it). */
    public static void link(JsonObject e, String name, String type, String id) {
        e.getAsJsonObject("relationships").add(name, wrap(id == null ? JsonNull.INSTANCE : ref(type, id)));
    }

    /** Sets a to-many relationship. */
    public static void linkMany(JsonObject e, String name, List<JsonObject> targets) {
        JsonArray data = new JsonArray();
        for (JsonObject t : targets) data.add(ref(t.get("type").getAsString(), t.get("id").getAsString()));
        e.getAsJsonObject("relationships").add(name, wrap(data));
    }

    /** Id of a to-one relationship, or null. */
    public static String relId(JsonObject e, String name) {
        JsonObject r = e.getAsJsonObject("relationships").getAsJsonObject(name);
        if (r == null || r.get("data") == null || !r.get("data").isJsonObject()) return null;
        return r.getAsJsonObject("data").get("id").getAsString();
    }

    public JsonObject relOne(JsonObject e, String name) {
        List<JsonObject> r = related(e, name);
        return r.isEmpty() ? null : r.get(0);
    }

    /**
     * Entities that e names under a relationship (name, its plural or its singular); when e names
     * none, the entities of that type whose own relationships point back at e (a shop's departments
     * are the departments linked to that shop).
     */
    public synchronized List<JsonObject> related(JsonObject e, String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject rels = e.getAsJsonObject("relationships");
        for (String n : new String[]{name, plural(name), singular(name)}) {
            JsonObject r = rels.getAsJsonObject(n);
            if (r == null || r.get("data") == null || r.get("data").isJsonNull()) continue;
            JsonElement data = r.get("data");
            List<JsonElement> refs = new ArrayList<>();
            if (data.isJsonArray()) data.getAsJsonArray().forEach(refs::add);
            else refs.add(data);
            for (JsonElement ref : refs) {
                JsonObject t = get(ref.getAsJsonObject().get("type").getAsString(), ref.getAsJsonObject().get("id").getAsString());
                if (t != null) out.add(t);
            }
            return out;
        }
        String type = e.get("type").getAsString(), id = e.get("id").getAsString();
        for (String t : new String[]{name, plural(name)}) {
            for (JsonObject c : all(t)) {
                for (Map.Entry<String, JsonElement> r : c.getAsJsonObject("relationships").entrySet()) {
                    if (pointsAt(r.getValue(), type, id)) {
                        out.add(c);
                        break;
                    }
                }
            }
            if (!out.isEmpty()) break;
        }
        return out;
    }

    private static boolean pointsAt(JsonElement rel, String type, String id) {
        if (!rel.isJsonObject()) return false;
        JsonElement data = rel.getAsJsonObject().get("data");
        if (data == null || data.isJsonNull()) return false;
        if (data.isJsonArray()) {
            for (JsonElement d : data.getAsJsonArray()) if (same(d, type, id)) return true;
            return false;
        }
        return same(data, type, id);
    }

    private static boolean same(JsonElement ref, String type, String id) {
        JsonObject o = ref.getAsJsonObject();
        return type.equals(o.get("type").getAsString()) && id.equals(o.get("id").getAsString());
    }

    static String plural(String s) {
        if (s.endsWith("s")) return s.endsWith("ss") ? s + "es" : s;
        if (s.endsWith("y") && !s.endsWith("ay") && !s.endsWith("ey")) return s.substring(0, s.length() - 1) + "ies";
        if (s.endsWith("x") || s.endsWith("ch")) return s + "es";
        return s + "s";
    }

    static String singular(String s) {
        if (s.endsWith("ies")) return s.substring(0, s.length() - 3) + "y";
        if (s.endsWith("sses") || s.endsWith("xes") || s.endsWith("ches")) return s.substring(0, s.length() - 2);
        if (s.endsWith("s") && !s.endsWith("ss")) return s.substring(0, s.length() - 1);
        return s;
    }

    // ---- paths, filters, sort ----

    /** Values reached from e along a dotted path: attributes, relationship ids, or "id". */
    public List<String> values(JsonObject e, String path) {
        List<JsonObject> at = Collections.singletonList(e);
        String[] segs = path.split("\\.");
        for (int i = 0; i < segs.length - 1; i++) {
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject x : at) next.addAll(related(x, segs[i]));
            at = next;
        }
        String last = segs[segs.length - 1];
        List<String> out = new ArrayList<>();
        for (JsonObject x : at) {
            if (last.equals("id")) {
                out.add(x.get("id").getAsString());
                continue;
            }
            JsonElement v = attrs(x).get(last);
            if (v == null && last.equals("keyword")) v = attrs(x).get("name");
            if (v != null && !v.isJsonNull()) {
                if (v.isJsonArray()) v.getAsJsonArray().forEach(a -> out.add(a.isJsonPrimitive() ? a.getAsString() : a.toString()));
                else out.add(v.isJsonPrimitive() ? v.getAsString() : v.toString());
                continue;
            }
            String rel = last.endsWith("-id") ? last.substring(0, last.length() - 3) : last;
            JsonObject rels = x.getAsJsonObject("relationships");
            if (rels.has(rel) || rels.has(plural(rel)) || last.endsWith("-id")) {
                for (JsonObject r : related(x, rel)) out.add(r.get("id").getAsString());
            }
        }
        return out;
    }

    /** Whether any entity of the list reaches a value along the path (else the filter is unknown here). */
    private boolean known(List<JsonObject> list, String path) {
        for (JsonObject e : list) if (!values(e, path).isEmpty()) return true;
        return false;
    }

    /** Applies filter[...] parameters (keys given without "filter[" "]", nested brackets as dots). */
    public List<JsonObject> filter(List<JsonObject> list, Map<String, String> filters) {
        List<JsonObject> out = new ArrayList<>(list);
        for (Map.Entry<String, String> f : filters.entrySet()) {
            if (f.getValue() == null || f.getValue().isEmpty()) continue; // an empty filter[...] filters nothing
            if (f.getKey().startsWith("or:")) {
                // filter[or:a;b;c]=x;y;z keeps what matches any one of the pairs
                String[] ks = f.getKey().substring(3).split(";"), vs = f.getValue().split(";");
                List<JsonObject> kept = new ArrayList<>();
                for (JsonObject e : out) {
                    boolean ok = false;
                    for (int i = 0; i < ks.length && i < vs.length; i++) ok |= matches(e, ks[i], "", vs[i], filters);
                    if (ok) kept.add(e);
                }
                out = kept;
                continue;
            }
            String key = f.getKey(), op = "";
            int colon = key.indexOf(':');
            if (colon >= 0) {
                op = key.substring(colon + 1);
                key = key.substring(0, colon);
            }
            if (op.equals("distance")) continue; // read together with :around
            final String k = key, o = op, v = f.getValue();
            String[] paths = k.split("\\|");
            boolean anyKnown = false;
            for (String p : paths) anyKnown |= o.equals("around") ? known(list, "latitude") : known(list, p);
            if (!anyKnown) {
                // A flag that no entity carries reads as false; other unknown filters are left out.
                if (v.equalsIgnoreCase("true") && o.isEmpty() && !k.contains(".")) out.clear();
                continue;
            }
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject e : out) {
                boolean ok = false;
                String[] vs = v.split("\\|"); // filter[a|b]=x|y pairs a with x and b with y
                for (int i = 0; i < paths.length; i++) ok |= matches(e, paths[i], o, vs.length == paths.length ? vs[i] : v, filters);
                if (ok) kept.add(e);
            }
            out = kept;
        }
        return out;
    }

    private boolean matches(JsonObject e, String path, String op, String value, Map<String, String> filters) {
        if (op.equals("around")) {
            String[] ll = value.split(",");
            double km = 5;
            String d = filters.get(path + ":distance");
            if (d != null) km = Double.parseDouble(d.replaceAll("[^0-9.]", ""));
            return distanceKm(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()), dbl(e, "latitude"), dbl(e, "longitude")) <= km;
        }
        List<String> have = values(e, path);
        String last = path.substring(path.lastIndexOf('.') + 1);
        switch (op) {
            case "not-blank":
                for (String h : have) if (!h.isEmpty()) return true;
                return false;
            case "gt":
                for (String h : have) if (toD(h) > toD(value)) return true;
                return false;
            case "ne":
            case "not-eq":
                for (String h : have) for (String w : value.split(",")) if (eq(h, w)) return false;
                return true;
            case "between": {
                String[] b = value.split(",");
                for (String h : have) if (h.compareTo(b[0]) >= 0 && (b.length < 2 || h.compareTo(b[1]) <= 0)) return true;
                return false;
            }
            case "":
                break;
            default:
                return true; // an operator this stand-in does not know leaves the list as it is
        }
        if (have.isEmpty()) {
            for (String w : value.split(",")) if (!w.equalsIgnoreCase("false")) return false;
            return true;
        }
        boolean contains = last.equals("name") || last.equals("keyword");
        for (String h : have) {
            for (String w : value.split(",")) {
                w = w.trim();
                if (contains ? h.toLowerCase().contains(w.toLowerCase()) : eq(h, w)) return true;
            }
        }
        return false;
    }

    private static boolean eq(String a, String b) {
        if (a.equalsIgnoreCase(b)) return true;
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static double toD(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** sort=-a,b.c : descending with a leading minus; numbers compare as numbers. */
    public void sort(List<JsonObject> list, String sort) {
        if (sort == null || sort.isEmpty()) return;
        Comparator<JsonObject> cmp = null;
        for (String s : sort.split(",")) {
            boolean desc = s.startsWith("-");
            String path = desc ? s.substring(1) : s;
            Comparator<JsonObject> c = (a, b) -> {
                List<String> va = values(a, path), vb = values(b, path);
                return compare(va.isEmpty() ? "" : va.get(0), vb.isEmpty() ? "" : vb.get(0));
            };
            if (desc) c = c.reversed();
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        list.sort(cmp);
    }

    /** Two values as sort compares them: numbers as numbers, else as text. */
    static int compare(String x, String y) {
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            return x.compareToIgnoreCase(y);
        }
    }

    // ---- documents ----

    /**
     * Builds {data, included} for the entities, following the include paths ("a.b,c"). Each
     * relationship walked is written into the copy sent, so the app finds the included entities
     * from data[].relationships.
     */
    public JsonObject document(JsonElement primary, String include) {
        Map<String, JsonObject> copies = new LinkedHashMap<>();
        Map<String, JsonObject> included = new LinkedHashMap<>();
        List<JsonObject> roots = new ArrayList<>();
        JsonElement data;
        if (primary == null || primary.isJsonNull()) {
            data = JsonNull.INSTANCE;
        } else if (primary.isJsonArray()) {
            JsonArray arr = new JsonArray();
            for (JsonElement e : primary.getAsJsonArray()) {
                JsonObject c = copy(e.getAsJsonObject(), copies);
                arr.add(c);
                roots.add(e.getAsJsonObject());
            }
            data = arr;
        } else {
            data = copy(primary.getAsJsonObject(), copies);
            roots.add(primary.getAsJsonObject());
        }
        if (include != null && !include.isEmpty()) {
            for (String path : include.split(",")) {
                List<JsonObject> at = roots;
                for (String seg : path.trim().split("\\.")) {
                    List<JsonObject> next = new ArrayList<>();
                    for (JsonObject x : at) {
                        List<JsonObject> r = related(x, seg);
                        JsonObject c = copy(x, copies);
                        JsonObject rels = c.getAsJsonObject("relationships");
                        if (!rels.has(seg) && !rels.has(plural(seg)) && !rels.has(singular(seg))) {
                            linkMany(c, seg, r);
                        }
                        for (JsonObject t : r) {
                            String key = key(t);
                            if (!isRoot(roots, t)) included.put(key, copy(t, copies));
                            next.add(t);
                        }
                    }
                    at = next;
                }
            }
        }
        // Each resource carries the relationships its type has (any entity of the type names them), empty when it has none.
        for (JsonObject c : copies.values()) {
            JsonObject rels = c.getAsJsonObject("relationships");
            for (JsonObject other : all(c.get("type").getAsString()))
                for (Map.Entry<String, JsonElement> r : other.getAsJsonObject("relationships").entrySet())
                    if (!rels.has(r.getKey())) {
                        JsonElement shape = r.getValue().getAsJsonObject().get("data");
                        rels.add(r.getKey(), wrap(shape != null && shape.isJsonArray() ? new JsonArray() : JsonNull.INSTANCE));
                    }
        }
        copies.values().forEach(Store::render);
        JsonObject doc = new JsonObject();
        doc.add("data", data);
        JsonArray inc = new JsonArray();
        included.values().forEach(inc::add);
        doc.add("included", inc);
        return doc;
    }

    /**
     * Relationships the app's RelationshipsBase reads as lists; the others it reads as one
     * linkage. Each is sent in that shape.
     */
    private static final Set<String> TO_MANY = new HashSet<>(Arrays.asList("active_fmcg_campaigns", "aisles", "areas",
            "billers", "consignments", "cuisines", "deliverables", "discounts", "fmcg_campaign_vouchers",
            "job_order_fmcg_campaign_vouchers", "job_orders", "landmarks", "locations", "products", "related_shops",
            "replaced_froms", "replacements", "reservation_time_slot", "shops", "table_addresses", "take_y_products", "weights"));
    private static final Set<String> TO_ONE = new HashSet<>(Arrays.asList("aisle", "area", "billingAddress",
            "buy_x_take_y_deliverable", "buy_x_weight", "checkout", "chz_campaign", "city", "consignment_rating", "department",
            "fmcg_campaign", "fmcg_campaign_voucher", "from_deliverable", "job_order", "new_item",
            "next_available_discounted_reservation_time_slot", "product", "profile", "promo_landing_page",
            "qualified_chz_campaign", "qualified_fmcg_campaign_voucher", "replacement", "restaurant", "searched_shop", "shop",
            "table_address", "tag", "take_y_weight", "telco", "user", "weight", "with_deliverable"));

    /**
     * The copy as sent: member names with underscores where the API writes dashes (the app's
     * AttributesBase and RelationshipsBase name their fields so), internal attributes ("_x") left
     * out, and each relationship in the shape the app reads.
     */
    static void render(JsonObject e) {
        JsonObject attrs = new JsonObject();
        for (Map.Entry<String, JsonElement> a : e.getAsJsonObject("attributes").entrySet())
            if (!a.getKey().startsWith("_")) attrs.add(a.getKey().replace('-', '_'), a.getValue());
        e.add("attributes", attrs);
        JsonObject rels = new JsonObject();
        for (Map.Entry<String, JsonElement> r : e.getAsJsonObject("relationships").entrySet()) {
            String name = r.getKey().replace('-', '_');
            JsonObject rel = r.getValue().getAsJsonObject();
            JsonElement data = rel.get("data");
            if (TO_MANY.contains(name) && data != null && data.isJsonObject()) {
                JsonArray a = new JsonArray();
                a.add(data);
                rel = wrap(a);
            } else if (TO_ONE.contains(name) && data != null && data.isJsonArray()) {
                rel = wrap(data.getAsJsonArray().size() == 0 ? JsonNull.INSTANCE : data.getAsJsonArray().get(0));
            }
            rels.add(name, rel);
        }
        // A product always carries its campaign, buy-x/take-y and weight links, empty when unset,
        // and its image in the two sizes the app shows (from its image path).
        if ("products".equals(e.get("type").getAsString())) {
            for (String n : new String[]{"chz_campaign", "fmcg_campaign", "buy_x_weight", "take_y_weight", "take_y_products", "weights"})
                if (!rels.has(n)) rels.add(n, wrap(TO_MANY.contains(n) ? new JsonArray() : JsonNull.INSTANCE));
            JsonElement path = attrs.get("image_path");
            if (path != null && !path.isJsonNull())
                for (int size : new int[]{160, 740}) attrs.addProperty("image_" + size + "_" + size, "https://img.imageboss.me/shopco/width/" + size + "/" + path.getAsString());
        }
        e.add("relationships", rels);
    }

    private static boolean isRoot(List<JsonObject> roots, JsonObject t) {
        for (JsonObject r : roots) if (r == t) return true;
        return false;
    }

    private static String key(JsonObject e) {
        return e.get("type").getAsString() + "/" + e.get("id").getAsString();
    }

    private static JsonObject copy(JsonObject e, Map<String, JsonObject> copies) {
        return copies.computeIfAbsent(key(e), k -> e.deepCopy());
    }

    public static JsonPrimitive p(Object v) {
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(String.valueOf(v));
    }
}
