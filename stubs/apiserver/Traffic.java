// Stands in for the provider's analytics store behind the v4 dashboard endpoint: a zone's hourly numbers, expanded from data.json's rule and summed into slices.
package apiserver;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.obj;

/**
 * A zone's traffic for the 720 hours (30 days) up to the hour that holds the server's start. Each
 * hour's numbers follow the zone's rule in data.json: base x hour_of_day[UTC hour] / 100 x
 * day_of_week[Monday first] / 100 x a fixed jitter of that hour (0.85 to 1.15); a map splits its
 * count by the shares in "splits". Outside the 720 hours every number is 0.
 */
final class Traffic {
    private final List<?> hourOfDay, dayOfWeek;
    private final Map<String, Object> splits, base;
    private final long seed, firstHour, lastHour;

    @SuppressWarnings("unchecked")
    Traffic(Map<String, Object> rule, Map<String, Object> base, String zoneId, Instant now) {
        hourOfDay = (List<?>) rule.get("hour_of_day");
        dayOfWeek = (List<?>) rule.get("day_of_week");
        splits = (Map<String, Object>) rule.get("splits");
        this.base = base;
        seed = zoneId.hashCode();
        lastHour = Math.floorDiv(now.getEpochSecond(), 3600);
        firstHour = lastHour - 719;
    }

    /**
     * The dashboard's result between since and until: slices of an hour for up to 3 days, of a day
     * beyond, starting at since (the last one ends at until); a slice holds the hours that start in
     * it; totals hold every hour that starts in the range.
     */
    Map<String, Object> dashboard(Instant since, Instant until) {
        long delta = Duration.between(since, until).toMinutes() <= 3 * 1440 ? 60 : 1440;
        Map<String, Object> totals = hour(firstHour - 1);
        List<Object> series = new ArrayList<>();
        for (Instant start = since; start.isBefore(until); start = start.plusSeconds(delta * 60)) {
            Instant end = start.plusSeconds(delta * 60).isBefore(until) ? start.plusSeconds(delta * 60) : until;
            Map<String, Object> slice = hour(firstHour - 1);
            long h = Math.max(Math.floorDiv(start.getEpochSecond(), 3600), firstHour);
            for (h += Instant.ofEpochSecond(h * 3600).isBefore(start) ? 1 : 0; h <= lastHour && Instant.ofEpochSecond(h * 3600).isBefore(end); h++)
                add(slice, hour(h));
            add(totals, slice);
            series.add(timed(start, end, slice));
        }
        return obj("totals", timed(since, until, totals), "timeseries", series,
                "query", obj("since", since.toString(), "until", until.toString(), "time_delta", delta));
    }

    /** The numbers of the hour starting at h * 3600 s, shaped as a dashboard slice without since and until. */
    private Map<String, Object> hour(long h) {
        double f = h < firstHour || h > lastHour ? 0
                : share(hourOfDay, (int) (h % 24)) * share(dayOfWeek, (int) ((h / 24 + 3) % 7)); // day 0 was a Thursday
        long requests = count("requests", f, h, 1), cached = Math.round(requests * number("cached_share"));
        long bytes = Math.round(requests * number("bytes_per_request") * jitter(h, 2));
        long bytesCached = Math.round(bytes * number("cached_bandwidth_share"));
        long threats = count("threats", f, h, 3), pageviews = count("pageviews", f, h, 4);
        return obj(
                "requests", obj("all", requests, "cached", cached, "uncached", requests - cached,
                        "content_type", split(requests, "content_type"), "country", split(requests, "country"),
                        "ssl", split(requests, "ssl"), "ssl_protocols", split(requests, "ssl_protocols"),
                        "http_status", split(requests, "http_status")),
                "bandwidth", obj("all", bytes, "cached", bytesCached, "uncached", bytes - bytesCached,
                        "content_type", split(bytes, "content_type"), "country", split(bytes, "country"),
                        "ssl", split(bytes, "ssl"), "ssl_protocols", split(bytes, "ssl_protocols")),
                "threats", obj("all", threats, "country", split(threats, "threat_country"), "type", split(threats, "threat_type")),
                "pageviews", obj("all", pageviews,
                        "search_engine", split(Math.round(pageviews * number("search_engine_share")), "search_engine")),
                "uniques", obj("all", count("uniques", f, h, 5)));
    }

    private long count(String key, double factor, long h, int salt) {
        return Math.round(number(key) * factor * jitter(h, salt));
    }

    private double number(String key) { return ((Number) base.get(key)).doubleValue(); }

    private static double share(List<?> percents, int i) { return ((Number) percents.get(i)).doubleValue() / 100; }

    /** A fixed factor between 0.85 and 1.15 for the zone, the hour and the salt (a splitmix64 step). */
    private double jitter(long h, int salt) {
        long x = seed * 0x9E3779B97F4A7C15L + h * 31 + salt;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        x ^= x >>> 31;
        return 0.85 + 0.3 * ((x >>> 11) / (double) (1L << 53));
    }

    /** total split by the shares of splits[name], each part rounded so that the parts add up to total. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> split(long total, String name) {
        Map<String, Object> shares = (Map<String, Object>) splits.get(name), parts = new LinkedHashMap<>();
        long sum = shares.values().stream().mapToLong(v -> ((Number) v).longValue()).sum(), upTo = 0, given = 0;
        for (Map.Entry<String, Object> e : shares.entrySet()) {
            upTo += ((Number) e.getValue()).longValue();
            long through = Math.round((double) total * upTo / sum);
            parts.put(e.getKey(), through - given);
            given = through;
        }
        return parts;
    }

    @SuppressWarnings("unchecked")
    private static void add(Map<String, Object> into, Map<String, Object> from) {
        from.forEach((k, v) -> {
            if (v instanceof Map) add((Map<String, Object>) into.get(k), (Map<String, Object>) v);
            else into.merge(k, v, (a, b) -> (Long) a + (Long) b);
        });
    }

    private static Map<String, Object> timed(Instant since, Instant until, Map<String, Object> numbers) {
        Map<String, Object> slice = obj("since", since.toString(), "until", until.toString());
        slice.putAll(numbers);
        return slice;
    }
}
