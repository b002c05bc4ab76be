// Stands in for the provider's v4 REST API (/client/v4/), which cannot be reached from here: an in-memory server on 127.0.0.1 seeded from data.json.
package apiserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The v4 API as the app uses it: the user, zones, zone settings, cache purges, DNS records, page
 * rules and the analytics dashboard. Every answer is the API's envelope (success, errors, messages,
 * result, and result_info on lists); every request must carry the seed user's credentials. State is
 * kept in memory and loaded fresh from data.json on each start.
 */
public final class ApiServer {
    public static final String EXAMPLE_COM = "b5771cff71a14002db96cb06dcdd0344";
    public static final String EXAMPLE_ORG = "8e524fbdbe18abb65b3139c3dab95026";

    private static final String BASE = "/client/v4/";
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private static final Set<String> ROUTES = Set.of("settings", "settings/{}", "purge_cache", "dns_records",
            "dns_records/{}", "pagerules", "pagerules/{}", "analytics/dashboard");
    /**
     * Only these eight record types pass valid here, and any other is refused with code 9020; the
     * provider's API also takes further types, such as PTR or LOC.
     */
    private static final Set<String> TYPES = Set.of("A", "AAAA", "CNAME", "MX", "TXT", "NS", "SRV", "CAA");
    private static final Set<String> PROXIABLE = Set.of("A", "AAAA", "CNAME");
    private static final List<String> SORTABLE = List.of("type", "name", "content", "ttl", "proxied");
    private static final String LABEL = "[a-z0-9_](?:[a-z0-9_-]*[a-z0-9_])?";
    private static final Pattern HOST = Pattern.compile("(?:\\*\\.)?" + LABEL + "(?:\\." + LABEL + ")*", Pattern.CASE_INSENSITIVE);
    private static final String OCTET = "(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final Pattern IPV4 = Pattern.compile(OCTET + "(?:\\." + OCTET + "){3}");
    private static final DateTimeFormatter STAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);

    /** An answer in the API's error shape. */
    private static final class Refusal extends RuntimeException {
        final int status, code;

        Refusal(int status, int code, String message) {
            super(message, null, false, false);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Zone {
        final Map<String, Object> info;
        final Map<String, Map<String, Object>> settings = new LinkedHashMap<>();
        final List<Map<String, Object>> records = new ArrayList<>(), rules = new ArrayList<>(), purges = new ArrayList<>();
        final Traffic traffic;

        Zone(Map<String, Object> info, Traffic traffic) {
            this.info = info;
            this.traffic = traffic;
        }

        String id() { return (String) info.get("id"); }

        String name() { return (String) info.get("name"); }
    }

    private final Map<String, Object> user;
    private final String apiKey, token;
    private final Map<String, Object> allowed;
    private final Map<String, Zone> zones = new LinkedHashMap<>();
    private final Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
    private final List<String> requests = new ArrayList<>(), failures = new ArrayList<>();
    private final HttpServer http;
    private int serial;

    @SuppressWarnings("unchecked")
    private ApiServer(int port) throws IOException {
        Map<String, Object> data;
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = (Map<String, Object>) norm(JSON.fromJson(new String(in.readAllBytes(), UTF_8)));
        }
        user = (Map<String, Object>) data.get("user");
        apiKey = (String) data.get("api_key");
        token = (String) data.get("api_token");
        allowed = (Map<String, Object>) data.get("allowed_values");
        String seeded = (String) data.get("seeded_on");
        for (Object o : (List<Object>) data.get("zones")) {
            Map<String, Object> seed = (Map<String, Object>) o;
            Map<String, Object> info = (Map<String, Object>) seed.get("zone");
            Zone z = new Zone(info, new Traffic((Map<String, Object>) data.get("analytics"),
                    (Map<String, Object>) seed.get("traffic"), (String) info.get("id"), now));
            zones.put(z.id(), z);
            List<Object> fixed = (List<Object>) seed.get("not_editable");
            ((Map<String, Object>) seed.get("settings")).forEach((name, value) -> z.settings.put(name,
                    obj("id", name, "value", value, "editable", !fixed.contains(name), "modified_on", seeded)));
            for (Object r : (List<Object>) seed.get("dns_records"))
                z.records.add(record(z, newId(z), valid(z, (Map<String, Object>) r), seeded, seeded));
            for (Object r : (List<Object>) seed.get("pagerules")) {
                Map<String, Object> rule = (Map<String, Object>) r;
                z.rules.add(obj("id", newId(z),
                        "targets", List.of(obj("target", "url", "constraint", obj("operator", "matches", "value", rule.get("target")))),
                        "actions", rule.get("actions"), "priority", rule.get("priority"), "status", rule.get("status"),
                        "modified_on", seeded, "created_on", seeded));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- Java API for tests and the app's start ----

    /** Starts a server with fresh seed data on {@code port} (0: any free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** {@code http://127.0.0.1:<port>/client/v4/} */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + BASE; }

    public void stop() { http.stop(0); }

    public String email() { return (String) user.get("email"); }

    public String apiKey() { return apiKey; }

    public String token() { return token; }

    /** The zone (by id or name) as {@code GET zones} lists it. */
    public synchronized Map<String, Object> zone(String zone) { return zoneInfo(zoneOf(zone)); }

    public synchronized Object settingValue(String zone, String name) {
        return zoneOf(zone).settings.get(name).get("value");
    }

    /** Changes a setting as another client of the API would. */
    public synchronized void setSettingValue(String zone, String name, Object value) {
        zoneOf(zone).settings.get(name).put("value", value);
    }

    public synchronized void setEditable(String zone, String name, boolean editable) {
        zoneOf(zone).settings.get(name).put("editable", editable);
    }

    /** The zone's DNS records in stored order (creation order), as the API renders them. */
    public synchronized List<Map<String, Object>> records(String zone) { return copy(zoneOf(zone).records); }

    /** The zone's page rules as {@code GET zones/{id}/pagerules} lists them (priority, highest first). */
    public synchronized List<Map<String, Object>> pageRules(String zone) { return copy(byPriority(zoneOf(zone))); }

    /** Changes a page rule's status as another client of the API would. */
    public synchronized void setPageRuleStatus(String zone, String id, String status) { findRule(zoneOf(zone), id).put("status", status); }

    /** The purge requests the zone received: each its body plus {@code purged_on}. */
    public synchronized List<Map<String, Object>> purges(String zone) { return copy(zoneOf(zone).purges); }

    /** What {@code GET zones/{id}/analytics/dashboard?since=..&until=..} answers as its result (null: the default). */
    public synchronized Map<String, Object> dashboard(String zone, String since, String until) {
        Map<String, String> q = new HashMap<>();
        if (since != null) q.put("since", since);
        if (until != null) q.put("until", until);
        return dashboard(zoneOf(zone), q);
    }

    /** Makes the next {@code method} request to {@code path} (relative to the base, no query) fail with HTTP 500. */
    public synchronized void failNext(String method, String path) { failures.add(method + " " + path); }

    /** Every request received so far, as {@code "METHOD /client/v4/path?query"}. */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String method = ex.getRequestMethod();
        requests.add(method + " " + uri);
        int status = 200;
        Map<String, Object> answer;
        try {
            answer = route(method, uri.getPath(), query(uri.getRawQuery()), ex.getRequestHeaders(),
                    new String(ex.getRequestBody().readAllBytes(), UTF_8));
        } catch (RuntimeException e) {
            if (!(e instanceof Refusal)) e.printStackTrace();
            Refusal r = e instanceof Refusal ? (Refusal) e : new Refusal(500, 10001, "Internal server error");
            status = r.status;
            answer = obj("success", false, "errors", List.of(obj("code", r.code, "message", r.getMessage())),
                    "messages", List.of(), "result", null);
        }
        byte[] bytes = JSON.toJson(answer).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> route(String method, String path, Map<String, String> q, Headers headers, String body) {
        String bearer = headers.getFirst("Authorization");
        if (!(("Bearer " + token).equals(bearer) || apiKey.equals(headers.getFirst("X-Auth-Key"))
                && email().equalsIgnoreCase(String.valueOf(headers.getFirst("X-Auth-Email")))))
            throw new Refusal(403, 10000, "Authentication error");
        String rel = path.startsWith(BASE) ? path.substring(BASE.length()) : "";
        if (failures.remove(method + " " + rel)) throw new Refusal(500, 10001, "Internal server error");
        if (rel.equals("user") || rel.equals("zones")) {
            if (!method.equals("GET")) throw new Refusal(405, 10405, "Method not allowed");
            return rel.equals("user") ? ok(user)
                    : page(zones.values().stream().map(this::zoneInfo).collect(Collectors.toList()), q, 20, 50);
        }
        String[] p = rel.split("/");
        if (!p[0].equals("zones") || p.length < 3 || p.length > 4) throw noRoute();
        String shape = p[2] + (p.length == 4 ? "/" + (p[2].equals("analytics") ? p[3] : "{}") : "");
        if (!ROUTES.contains(shape)) throw noRoute();
        Zone z = zones.get(p[1]);
        if (z == null) throw new Refusal(400, 7003, "Could not route to /" + rel + ", perhaps your object identifier is invalid?");
        String item = p.length == 4 ? p[3] : null;
        // A route has only the methods named below, and anything else gets 405. That includes
        // PATCH on settings or on one DNS record, and creating or deleting a page rule, which the
        // provider's API supports.
        switch (shape + " " + method) {
            case "settings GET": return ok(new ArrayList<>(z.settings.values()));
            case "settings/{} GET": return ok(setting(z, item));
            case "settings/{} PATCH": return ok(patchSetting(z, item, json(body)));
            case "purge_cache POST": return ok(purge(z, json(body)));
            case "dns_records GET": return listRecords(z, q);
            case "dns_records POST": {
                String created = stamp();
                Map<String, Object> r = record(z, newId(z), valid(z, json(body)), created, created);
                z.records.add(r);
                return ok(r);
            }
            case "dns_records/{} GET": return ok(findRecord(z, item));
            case "dns_records/{} PUT": {
                Map<String, Object> old = findRecord(z, item);
                Map<String, Object> r = record(z, item, valid(z, json(body)), (String) old.get("created_on"), stamp());
                z.records.set(z.records.indexOf(old), r);
                return ok(r);
            }
            case "dns_records/{} DELETE":
                z.records.remove(findRecord(z, item));
                return ok(obj("id", item));
            // The list is always ordered by priority, highest first, and its query is ignored; the
            // provider's API lets order, direction, status and match change it.
            case "pagerules GET": return ok(byPriority(z));
            case "pagerules/{} GET": return ok(findRule(z, item));
            case "pagerules/{} PATCH": return ok(patchRule(z, item, json(body)));
            case "analytics/dashboard GET": return ok(dashboard(z, q));
            default: throw new Refusal(405, 10405, "Method not allowed");
        }
    }

    // ---- zones and settings ----

    private Zone zoneOf(String idOrName) {
        for (Zone z : zones.values()) if (z.id().equals(idOrName) || z.name().equals(idOrName)) return z;
        throw new IllegalArgumentException("no zone " + idOrName);
    }

    private Map<String, Object> zoneInfo(Zone z) {
        @SuppressWarnings("unchecked") Map<String, Object> info = (Map<String, Object>) norm(z.info);
        // While the setting is on, this stub gives a fixed 10800, and 0 otherwise. The provider's
        // API gives the seconds until development mode ends, counting down, and a negative count
        // once it has ended.
        info.put("development_mode", "on".equals(z.settings.get("development_mode").get("value")) ? 10800L : 0L);
        return info;
    }

    private Map<String, Object> setting(Zone z, String name) {
        Map<String, Object> s = z.settings.get(name);
        if (s == null) throw new Refusal(404, 1006, "Unrecognized zone setting name");
        return s;
    }

    private Map<String, Object> patchSetting(Zone z, String name, Map<String, Object> body) {
        Map<String, Object> s = setting(z, name);
        if (!Boolean.TRUE.equals(s.get("editable")))
            throw new Refusal(403, 1016, "Zone setting " + name + " is not editable for this zone");
        if (!((List<?>) allowed.get(name)).contains(body.get("value")))
            throw new Refusal(400, 1007, "Invalid value for zone setting " + name);
        s.put("value", body.get("value"));
        s.put("modified_on", stamp());
        return s;
    }

    private Map<String, Object> purge(Zone z, Map<String, Object> body) {
        Object files = body.get("files");
        // Only purge_everything or a non-empty files list passes here; the provider's API also
        // purges by tags, hosts or prefixes, which this stub refuses with code 1012.
        if (!Boolean.TRUE.equals(body.get("purge_everything")) && !(files instanceof List && !((List<?>) files).isEmpty()))
            throw new Refusal(400, 1012, "Request must contain one of \"purge_everything\" or \"files\"");
        body.put("purged_on", stamp());
        z.purges.add(body);
        return obj("id", z.id());
    }

    // ---- DNS records ----

    private Map<String, Object> listRecords(Zone z, Map<String, String> q) {
        String match = q.getOrDefault("match", "all"), order = q.get("order"), direction = q.getOrDefault("direction", "asc");
        if (!match.equals("all") && !match.equals("any")) throw badParameter("match");
        if (!direction.equals("asc") && !direction.equals("desc")) throw badParameter("direction");
        if (order != null && !SORTABLE.contains(order)) throw badParameter("order");
        List<Predicate<Map<String, Object>>> tests = new ArrayList<>();
        for (String field : List.of("type", "name", "content", "proxied")) {
            String exact = q.get(field), part = q.get(field + ".contains");
            if (exact != null && !exact.isEmpty()) {
                String want = field.equals("name") ? fqdn(z, exact) : exact;
                tests.add(r -> String.valueOf(r.get(field)).equalsIgnoreCase(want));
            }
            if (part != null && !part.isEmpty())
                tests.add(r -> String.valueOf(r.get(field)).toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)));
        }
        List<Map<String, Object>> found = z.records.stream().filter(r -> tests.isEmpty()
                || (match.equals("any") ? tests.stream().anyMatch(t -> t.test(r)) : tests.stream().allMatch(t -> t.test(r))))
                .collect(Collectors.toList());
        if (order != null) {
            Comparator<Map<String, Object>> by = (a, b) -> compare(a.get(order), b.get(order));
            found.sort(direction.equals("desc") ? by.reversed() : by);
        }
        return page(found, q, 20, 100);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        return a instanceof String ? ((String) a).compareToIgnoreCase((String) b) : ((Comparable<Object>) a).compareTo(b);
    }

    private Map<String, Object> findRecord(Zone z, String id) {
        for (Map<String, Object> r : z.records) if (r.get("id").equals(id)) return r;
        throw new Refusal(404, 81044, "Record not found");
    }

    /** The fields of a create or replace body as the API checks and stores them (other keys are ignored). */
    private Map<String, Object> valid(Zone z, Map<String, Object> body) {
        String type = text(body, "type").toUpperCase(Locale.ROOT), name = text(body, "name"), content = text(body, "content");
        if (!TYPES.contains(type)) throw dnsError(9020, "Invalid DNS record type");
        if (name.isEmpty() || !HOST.matcher(fqdn(z, name)).matches()) throw dnsError(9000, "DNS name is invalid.");
        if (content.isEmpty()) throw dnsError(9008, "DNS record content is required.");
        boolean fits;
        switch (type) {
            case "A": fits = IPV4.matcher(content).matches(); break;
            case "AAAA": fits = ipv6(content); break;
            case "CNAME": case "NS": case "MX": fits = HOST.matcher(content).matches(); break;
            case "SRV": fits = content.matches("\\d+ \\d+ \\S+"); break;
            case "CAA": fits = content.matches("\\d+ (issue|issuewild|iodef) \"[^\"]*\""); break;
            default: fits = content.length() <= 2048;
        }
        if (!fits) throw type.equals("A") ? dnsError(9005, "Content for A record must be a valid IPv4 address.")
                : type.equals("AAAA") ? dnsError(9006, "Content for AAAA record must be a valid IPv6 address.")
                : dnsError(9007, "Content for " + type + " record is invalid.");
        Object ttl = body.getOrDefault("ttl", 1L), proxied = body.getOrDefault("proxied", false), priority = null;
        if (!(ttl instanceof Long) || (Long) ttl != 1 && ((Long) ttl < 60 || (Long) ttl > 86400))
            throw dnsError(9021, "Invalid TTL. Must be between 60 and 86400 seconds, or 1 for automatic.");
        if (!(proxied instanceof Boolean)) throw dnsError(9003, "Invalid 'proxied' value, must be true or false.");
        if ((Boolean) proxied && !PROXIABLE.contains(type)) throw dnsError(9004, "This record type cannot be proxied.");
        if (type.equals("MX") || type.equals("SRV")) {
            priority = body.get("priority");
            if (!(priority instanceof Long) || (Long) priority < 0 || (Long) priority > 65535)
                throw dnsError(9101, type + " records need a priority between 0 and 65535.");
        }
        return obj("type", type, "name", fqdn(z, name), "content", content, "ttl", ttl, "proxied", proxied, "priority", priority);
    }

    private static Map<String, Object> record(Zone z, String id, Map<String, Object> v, String created, String modified) {
        Map<String, Object> r = obj("id", id, "zone_id", z.id(), "zone_name", z.name(), "name", v.get("name"),
                "type", v.get("type"), "content", v.get("content"), "proxiable", PROXIABLE.contains(v.get("type")),
                "proxied", v.get("proxied"), "ttl", v.get("ttl"));
        if (v.get("priority") != null) r.put("priority", v.get("priority"));
        r.putAll(obj("locked", false, "meta", obj("auto_added", false, "source", "primary"),
                "created_on", created, "modified_on", modified));
        return r;
    }

    /** The name fully qualified, as the API stores it: "@" is the zone itself, a name without the zone's suffix gets it. */
    private static String fqdn(Zone z, String name) {
        String n = name.trim().toLowerCase(Locale.ROOT).replaceAll("\\.$", "");
        if (n.equals("@")) return z.name();
        return n.equals(z.name()) || n.endsWith("." + z.name()) ? n : n + "." + z.name();
    }

    private static boolean ipv6(String s) {
        String[] halves = s.split("::", -1);
        if (halves.length > 2) return false;
        int groups = 0;
        for (String half : halves) {
            if (half.isEmpty()) continue;
            for (String g : half.split(":", -1)) {
                if (!g.matches("[0-9a-fA-F]{1,4}")) return false;
                groups++;
            }
        }
        return halves.length == 2 ? groups < 8 : groups == 8;
    }

    private static Refusal dnsError(int code, String message) { return new Refusal(400, code, message); }

    // ---- page rules ----

    private static List<Map<String, Object>> byPriority(Zone z) {
        List<Map<String, Object>> rules = new ArrayList<>(z.rules);
        rules.sort((a, b) -> Long.compare((Long) b.get("priority"), (Long) a.get("priority")));
        return rules;
    }

    private static Map<String, Object> findRule(Zone z, String id) {
        for (Map<String, Object> r : z.rules) if (r.get("id").equals(id)) return r;
        throw new Refusal(404, 1002, "Page Rule not found");
    }

    /** Sets the given status, priority, targets and actions (other keys are ignored). */
    private Map<String, Object> patchRule(Zone z, String id, Map<String, Object> body) {
        Map<String, Object> rule = findRule(z, id);
        Object status = body.getOrDefault("status", rule.get("status")), priority = body.getOrDefault("priority", rule.get("priority"));
        if (!"active".equals(status) && !"disabled".equals(status))
            throw new Refusal(400, 1004, "Page Rule validation failed: status must be \"active\" or \"disabled\"");
        if (!(priority instanceof Long) || (Long) priority < 1)
            throw new Refusal(400, 1004, "Page Rule validation failed: priority must be a positive integer");
        for (String key : List.of("targets", "actions"))
            if (body.containsKey(key) && !(body.get(key) instanceof List && !((List<?>) body.get(key)).isEmpty()))
                throw new Refusal(400, 1004, "Page Rule validation failed: " + key + " must be a non-empty list");
        rule.put("status", status);
        rule.put("priority", priority);
        for (String key : List.of("targets", "actions")) if (body.containsKey(key)) rule.put(key, body.get(key));
        rule.put("modified_on", stamp());
        return rule;
    }

    // ---- analytics ----

    /** since and until: ISO-8601 or minutes relative to the server's start (e.g. -1440); defaults -10080 and 0. */
    private Map<String, Object> dashboard(Zone z, Map<String, String> q) {
        Instant since = time(q, "since", now.minus(7, ChronoUnit.DAYS)), until = time(q, "until", now);
        if (!since.isBefore(until)) throw new Refusal(400, 1003, "'since' must be earlier than 'until'");
        return z.traffic.dashboard(since, until);
    }

    private Instant time(Map<String, String> q, String key, Instant absent) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) return absent;
        try {
            if (v.matches("-?\\d+") && Long.parseLong(v) <= 0) return now.plus(Long.parseLong(v), ChronoUnit.MINUTES);
            return OffsetDateTime.parse(v).toInstant();
        } catch (DateTimeParseException | NumberFormatException e) {
            throw badParameter(key);
        }
    }

    // ---- the API's envelope and JSON helpers ----

    private static Map<String, Object> ok(Object result) {
        return obj("success", true, "errors", List.of(), "messages", List.of(), "result", result);
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> q, int perPage, int max) {
        int page = number(q, "page", 1), per = Math.min(number(q, "per_page", perPage), max);
        if (page < 1 || per < 1) throw badParameter(page < 1 ? "page" : "per_page");
        int from = (int) Math.min((long) (page - 1) * per, all.size()), to = Math.min(from + per, all.size());
        Map<String, Object> answer = ok(new ArrayList<>(all.subList(from, to)));
        answer.put("result_info", obj("page", page, "per_page", per, "count", to - from,
                "total_count", all.size(), "total_pages", (all.size() + per - 1) / per));
        return answer;
    }

    private static int number(Map<String, String> q, String key, int absent) {
        try {
            return q.containsKey(key) ? Integer.parseInt(q.get(key)) : absent;
        } catch (NumberFormatException e) {
            throw badParameter(key);
        }
    }

    private static Refusal badParameter(String key) { return new Refusal(400, 1003, "Invalid value for parameter '" + key + "'"); }

    private static Refusal noRoute() { return new Refusal(404, 7000, "No route for that URI"); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(String body) {
        Object value = null;
        try {
            value = body.isBlank() ? null : norm(JSON.fromJson(body));
        } catch (IOException | RuntimeException e) {
            // answered below
        }
        if (!(value instanceof Map)) throw new Refusal(400, 6007, "Malformed JSON in request body");
        return (Map<String, Object>) value;
    }

    private static String text(Map<String, Object> body, String key) {
        return body.get(key) instanceof String ? ((String) body.get(key)).trim() : "";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return q;
    }

    private String newId(Zone z) {
        return UUID.nameUUIDFromBytes((z.id() + "/" + serial++).getBytes(UTF_8)).toString().replace("-", "");
    }

    private static String stamp() { return STAMP.format(Instant.now()); }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** A deep copy, with JSON's whole numbers as Long (Moshi reads every number as a Double). */
    private static Object norm(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<?, ?>) o).forEach((k, v) -> m.put((String) k, norm(v)));
            return m;
        }
        if (o instanceof Collection) return ((Collection<?>) o).stream().map(ApiServer::norm).collect(Collectors.toList());
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < 1e15) return ((Double) o).longValue();
        return o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> copy(List<Map<String, Object>> list) { return (List<Map<String, Object>>) norm(list); }
}
