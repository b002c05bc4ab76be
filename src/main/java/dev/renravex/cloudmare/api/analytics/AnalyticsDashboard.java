/*
 * Holds a zone's analytics as read from JSON: one DataSlice of totals for the whole query, a list
 * of DataSlices per interval, and the Query that produced them. Each DataSlice breaks traffic into
 * requests, bandwidth, threats, page views and unique visitors. Each of these has an overall count
 * and, where present, counts under string keys such as country or content type. The nested classes
 * are immutable and built through constructors. Those with an int mask constructor let optional
 * maps fall back to null, one bit per parameter.
 */
package dev.renravex.cloudmare.api.analytics;

import com.squareup.moshi.JsonClass;

import java.util.List;
import java.util.Map;

/**
 * A zone's traffic: totals over the queried period, the same figures per interval, and the query.
 * This class has no generated adapter, so it is read field by field and its field names are the
 * JSON keys.
 */
public final class AnalyticsDashboard {
    /**
     * The same class as each timeseries entry, so totals and intervals are read alike.
     */
    public DataSlice totals;
    public List<DataSlice> timeseries;
    /**
     * The period the figures cover, with since and until as strings and timeDelta as a plain long.
     */
    public Query query;

    @JsonClass(generateAdapter = true)
    public static final class Query {
        public final String since;
        public final String until;
        public final long timeDelta;

        public Query(String since, String until, long timeDelta) {
            this.since = since;
            this.until = until;
            this.timeDelta = timeDelta;
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class DataSlice {
        public final String since;
        public final String until;
        public final Requests requests;
        public final Bandwidth bandwidth;
        public final Threats threats;
        /**
         * Spelled pageviews here but pageViews in Bandwidth; each field is read under its own
         * spelling.
         */
        public final PageViews pageviews;
        public final Uniques uniques;

        public DataSlice(String since, String until, Requests requests, Bandwidth bandwidth, Threats threats, PageViews pageviews, Uniques uniques) {
            this.since = since;
            this.until = until;
            this.requests = requests;
            this.bandwidth = bandwidth;
            this.threats = threats;
            this.pageviews = pageviews;
            this.uniques = uniques;
        }

        @JsonClass(generateAdapter = true)
        public static final class Requests {
            /**
             * all, cached and uncached are stored as three separate counts; nothing here checks
             * that the last two add up to the first.
             */
            public final long all;
            public final long cached;
            public final long uncached;
            /**
             * Each map holds counts under string keys and is stored exactly as passed, so an
             * absent breakdown stays whatever the reader gave.
             */
            public final Map<String, Long> contentType;
            public final Map<String, Long> country;
            public final Map<String, Long> ssl;
            public final Map<String, Long> sslProtocols;
            public final Map<String, Long> httpStatus;
            /**
             * Threats also appears directly on DataSlice; the two are read independently.
             */
            public final Threats threats;

            public Requests(long all, long cached, long uncached, Map<String, Long> contentType, Map<String, Long> country,
                            Map<String, Long> ssl, Map<String, Long> sslProtocols, Map<String, Long> httpStatus, Threats threats) {
                this.all = all;
                this.cached = cached;
                this.uncached = uncached;
                this.contentType = contentType;
                this.country = country;
                this.ssl = ssl;
                this.sslProtocols = sslProtocols;
                this.httpStatus = httpStatus;
                this.threats = threats;
            }
        }

        @JsonClass(generateAdapter = true)
        public static final class Bandwidth {
            public final long all;
            public final long cached;
            public final long uncached;
            public final Map<String, Long> contentType;
            public final Map<String, Long> country;
            public final Map<String, Long> ssl;
            public final Map<String, Long> sslProtocols;
            /**
             * Bandwidth carries its own PageViews and Uniques besides those on DataSlice.
             */
            public final PageViews pageViews;
            public final Uniques uniques;

            public Bandwidth(long all, long cached, long uncached, Map<String, Long> contentType, Map<String, Long> country,
                             Map<String, Long> ssl, Map<String, Long> sslProtocols, PageViews pageViews, Uniques uniques) {
                this.all = all;
                this.cached = cached;
                this.uncached = uncached;
                this.contentType = contentType;
                this.country = country;
                this.ssl = ssl;
                this.sslProtocols = sslProtocols;
                this.pageViews = pageViews;
                this.uniques = uniques;
            }
        }

        @JsonClass(generateAdapter = true)
        public static final class Threats {
            public final long all;
            public final Map<String, Long> country;
            public final Map<String, Long> type;

            public Threats(long all, Map<String, Long> country, Map<String, Long> type) {
                this.all = all;
                this.country = country;
                this.type = type;
            }

            /** The 2 and 4 bits of mask give country and type their default, null. */
            public Threats(long all, Map<String, Long> country, Map<String, Long> type, int mask) {
                // Bit 1 would stand for all, which has no default. Mask 6 nulls both maps, mask 2
                // only country, and mask 0 keeps both as passed.
                this(all, (mask & 2) != 0 ? null : country, (mask & 4) != 0 ? null : type);
            }
        }

        @JsonClass(generateAdapter = true)
        public static final class PageViews {
            public final long all;
            public final Map<String, Long> searchEngine;

            public PageViews(long all, Map<String, Long> searchEngine) {
                this.all = all;
                this.searchEngine = searchEngine;
            }

            /** The 2 bit of mask gives searchEngine its default, null. */
            public PageViews(long all, Map<String, Long> searchEngine, int mask) {
                // Mask 2 nulls searchEngine whatever was passed; mask 0 keeps it.
                this(all, (mask & 2) != 0 ? null : searchEngine);
            }
        }

        @JsonClass(generateAdapter = true)
        public static final class Uniques {
            public final long all;

            /**
             * The only count here without a breakdown map.
             */
            public Uniques(long all) {
                this.all = all;
            }
        }
    }
}
