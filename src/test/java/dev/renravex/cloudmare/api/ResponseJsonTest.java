/*
 * Checks that each API reply class survives a pass through Moshi: every body is parsed, serialized
 * and parsed again, then spot-checked field by field. The checks include untyped values that need
 * a second adapter pass to become their own classes. A second test feeds bodies that lack required
 * keys or hold nulls and compares Moshi's exact error text, which pins down each class's required
 * fields and non-null fields. Bodies are written with single quotes and converted to double quotes
 * before parsing.
 */
package dev.renravex.cloudmare.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.activity.model.api.dns.DnsRecord;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import dev.renravex.cloudmare.api.analytics.AnalyticsDashboard;
import dev.renravex.cloudmare.api.analytics.AnalyticsDashboardResponse;
import dev.renravex.cloudmare.api.dns.DNSRecordListResponse;
import dev.renravex.cloudmare.api.dns.DNSRecordResponse;
import dev.renravex.cloudmare.api.pagerules.PageRule;
import dev.renravex.cloudmare.api.pagerules.PageRuleListResponse;
import dev.renravex.cloudmare.api.pagerules.PageRuleResponse;
import dev.renravex.cloudmare.api.user.UserDetailsResponse;
import dev.renravex.cloudmare.api.zone.ZoneListResponse;
import dev.renravex.cloudmare.api.zonesettings.PurgeCacheResponse;
import dev.renravex.cloudmare.api.zonesettings.ZoneSettingListResponse;
import dev.renravex.cloudmare.api.zonesettings.ZoneSettingResponse;
import java.io.IOException;
import org.junit.Test;

/** Every reply type read from an API body through Moshi's own adapter lookup, written back and read again. */
public class ResponseJsonTest {
    /**
     * Shared opening of a successful reply; each body appends its result fields and closes the
     * object itself.
     */
    private static final String OK = "{'success':true,'errors':[],'messages':[],";
    private final Moshi moshi = new Moshi.Builder().build();

    /** Reads body (single quotes for double), writes the result and reads that, so both directions count. */
    private <T> T read(Class<T> type, String body) throws IOException {
        JsonAdapter<T> adapter = moshi.adapter(type);
        // The quote swap would also change any apostrophe inside a value, so the bodies keep to
        // text without one. A field that reads correctly but is written under another name, or not
        // written at all, is lost in the second read, and the assertions on it then fail.
        return adapter.fromJson(adapter.toJson(adapter.fromJson(body.replace('\'', '"'))));
    }

    @Test
    public void readsAndWritesEveryReplyType() throws IOException {
        ZoneListResponse zones = read(ZoneListResponse.class, OK + "'result':[{'id':'023e105f','name':'xn--bcher-kva.example','status':'active'}],"
                + "'result_info':{'page':1,'per_page':20,'count':1,'total_count':1}}");
        assertEquals("023e105f", zones.zones.get(0).identifier);
        // The friendly name is the Unicode form of the punycode label: xn--bcher-kva becomes
        // bücher, and the rest of the name stays as it is.
        assertEquals("bücher.example", zones.zones.get(0).getFriendlyName());

        ZoneSettingListResponse settings = read(ZoneSettingListResponse.class, OK + "'result':[{'id':'ipv6','value':'on','editable':true},"
                + "{'id':'browser_cache_ttl','value':14400,'editable':false}]}");
        assertEquals("ipv6", settings.settings.get(0).name);
        assertEquals("on", settings.settings.get(0).value);
        // The setting value is untyped, so Moshi hands the JSON number 14400 back as the Double
        // 14400.0, while on stays a String.
        assertEquals(14400.0, settings.settings.get(1).value);
        assertFalse(settings.settings.get(1).editable);

        ZoneSettingResponse setting = read(ZoneSettingResponse.class, OK + "'result':{'id':'security_level','value':'under_attack','editable':true}}");
        assertEquals("security_level", setting.setting.name);
        assertEquals("under_attack", setting.setting.value);

        // The purge result is a plain map keyed by JSON name.
        assertEquals("023e105f", read(PurgeCacheResponse.class, OK + "'result':{'id':'023e105f'}}").result.get("id"));

        DnsRecord a = read(DNSRecordListResponse.class, OK + "'result':[{'id':'372e6795','type':'A','name':'www.example.com',"
                + "'content':'198.51.100.4','proxiable':true,'proxied':true,'ttl':1,'zone_id':'023e105f','locked':false}]}").records.get(0);
        // The fields are joined so that one assertion covers them all; the ttl of 1 prints as 1,
        // not 1.0, so ttl is read into an integer type.
        assertEquals("372e6795 A www.example.com 198.51.100.4 1", a.identifier + " " + a.type + " " + a.name + " " + a.content + " " + a.ttl);
        assertTrue(a.proxied && a.proxiable);
        DnsRecord mx = read(DNSRecordResponse.class, OK + "'result':{'id':'9f1e','type':'MX','name':'example.com','content':'mail.example.com',"
                + "'priority':10,'ttl':3600,'proxiable':false,'proxied':false}}").record;
        // Boxed Integers here; the same record class also read the A record above, whose body has
        // no priority key at all.
        assertEquals(Integer.valueOf(10), mx.priority);
        assertEquals(Integer.valueOf(3600), mx.ttl);

        String rule = "{'id':'9a7806061c88','targets':[{'target':'url','constraint':{'operator':'matches','value':'*example.com/images/*'}}],"
                + "'actions':[{'id':'always_online','value':'on'},{'id':'forwarding_url','value':{'url':'https://www.example.com/$1','status_code':301}},"
                + "{'id':'minify','value':{'html':'on','css':'on','js':'off'}}],'priority':1,'status':'active',"
                + "'modified_on':'2014-01-01T05:20:00Z','created_on':'2014-01-01T05:20:00Z'}";
        // The same rule text serves both the list reply and the single reply, so both wrappers
        // must read one rule shape.
        PageRule listed = read(PageRuleListResponse.class, OK + "'result':[" + rule + "]}").pageRules.get(0);
        assertEquals("url matches *example.com/images/*", listed.targets.get(0).getTarget() + " "
                + listed.targets.get(0).getConstraint().getOperator() + " " + listed.targets.get(0).getConstraint().getValue());
        assertEquals("9a7806061c88 1 active 2014-01-01T05:20:00Z", listed.id + " " + listed.priority + " " + listed.status + " " + listed.modifiedOn);
        PageRule single = read(PageRuleResponse.class, OK + "'result':" + rule + "}").pageRule;
        // Action values stay untyped: always_online's value comes through as a plain String.
        assertEquals("on", single.actions.get(0).getValue());
        // The forwarding value arrives as a map; fromJsonValue turns it into ForwardingUrl. The
        // 301 read as a JSON number prints as 301 rather than 301.0, so the status code lands in
        // an integer field.
        PageRule.Action.ForwardingUrl forward = moshi.adapter(PageRule.Action.ForwardingUrl.class).fromJsonValue(single.actions.get(1).getValue());
        assertEquals("https://www.example.com/$1 301", forward.getUrl() + " " + forward.getStatusCode());
        // The minify value's JSON key js is read into the javascript property.
        assertEquals("off", moshi.adapter(PageRule.Action.Minify.class).fromJsonValue(single.actions.get(2).getValue()).getJavascript());

        UserDetailsResponse user = read(UserDetailsResponse.class, OK + "'result':{'id':'7c5dae55','email':'user@example.com','first_name':'John',"
                + "'last_name':'Appleseed','username':'cfuser12345','telephone':'+1 123-123-1234','country':'US','zipcode':'12345',"
                + "'created_on':'2014-01-01T05:20:00Z','modified_on':'2014-01-01T05:20:00Z','two_factor_authentication_enabled':true,'suspended':false}}");
        assertEquals("7c5dae55 user@example.com John", user.result.userId + " " + user.result.email + " " + user.result.firstName);
        assertTrue(user.result.twoFactorAuthenticationEnabled);

        // One slice serves as both the totals and the only timeseries entry, so both paths read
        // the same nested counters and maps.
        String slice = "{'since':'2015-01-01T12:23:00Z','until':'2015-01-02T12:23:00Z',"
                + "'requests':{'all':1234085328,'cached':1234085327,'uncached':13876154,'content_type':{'css':15343,'html':1234213},"
                + "'country':{'US':4181364},'ssl':{'encrypted':12978361,'unencrypted':781263},'ssl_protocols':{'TLSv1.2':1234},'http_status':{'200':13496983}},"
                + "'bandwidth':{'all':213867451,'cached':113205063,'uncached':113205063,'content_type':{'html':1234213},'country':{'US':123},"
                + "'ssl':{'encrypted':37592942},'ssl_protocols':{'TLSv1.3':0}},"
                + "'threats':{'all':23423873,'country':{'CN':523423},'type':{'user.ban.ip':123}},"
                + "'pageviews':{'all':5724723,'search_engine':{'googlebot':35272}},'uniques':{'all':12343}}";
        AnalyticsDashboard dashboard = read(AnalyticsDashboardResponse.class, OK + "'result':{'totals':" + slice + ",'timeseries':[" + slice + "],"
                + "'query':{'since':'2015-01-01T12:23:00Z','until':'2015-01-02T12:23:00Z','time_delta':60}}}").result;
        AnalyticsDashboard.DataSlice totals = dashboard.totals;
        // The counters are longs, and the breakdowns are maps of Long whose keys, such as 200 or
        // TLSv1.2, stay strings.
        assertEquals(1234085328L, totals.requests.all);
        assertEquals(Long.valueOf(1234213), totals.requests.contentType.get("html"));
        assertEquals(Long.valueOf(13496983), totals.requests.httpStatus.get("200"));
        assertEquals(Long.valueOf(1234), totals.requests.sslProtocols.get("TLSv1.2"));
        assertEquals(113205063L, totals.bandwidth.cached);
        assertEquals(Long.valueOf(37592942), totals.bandwidth.ssl.get("encrypted"));
        assertEquals(Long.valueOf(523423), totals.threats.country.get("CN"));
        assertEquals(Long.valueOf(35272), totals.pageviews.searchEngine.get("googlebot"));
        assertEquals(12343L, totals.uniques.all);
        assertEquals("2015-01-02T12:23:00Z", dashboard.timeseries.get(0).until);
        // The query's time_delta of 60 is read into a long timeDelta.
        assertEquals(60L, dashboard.query.timeDelta);

        Response failed = read(Response.class, "{'success':false,'errors':[{'code':7003,'message':'Could not route to /zones/x'},"
                + "{'code':7000,'message':'No route for that URI'}],'messages':[]}");
        assertFalse(failed.success);
        assertEquals(7003, failed.errors.get(0).code);
        // An error without an error_chain key reads back as null.
        assertNull(failed.errors.get(0).errorChain);
        // errorMessage joins the error messages with a newline, in list order.
        assertEquals("Could not route to /zones/x\nNo route for that URI", failed.errorMessage());
        // Without errors or messages keys, both lists come back empty rather than null, though an
        // explicit null for them is rejected in the test below. With no errors, errorMessage falls
        // back to its fixed text.
        Response bare = read(Response.class, "{'success':false}");
        assertTrue(bare.errors.isEmpty() && bare.messages.isEmpty());
        assertEquals("The request failed.", bare.errorMessage());
    }

    @Test
    public void rejectsMissingRequiredKeysAndNulls() throws IOException {
        // Each case is read once, without the round trip. The expected message names the property
        // and its JSON path, so any change to a field's required or non-null rule breaks the
        // matching case.
        expectFailure(Response.class, "{'errors':[]}", "Required property 'success' missing at $");
        expectFailure(Response.class, "{'success':true,'errors':null}", "Non-null value 'errors' was null at $.errors");
        expectFailure(Response.class, "{'success':false,'errors':[{'message':'x'}]}", "Required property 'code' missing at $.errors[1]");
        expectFailure(Response.class, "{'success':false,'errors':[{'code':1,'message':null}]}", "Non-null value 'message' was null at $.errors[0].message");
        expectFailure(ZoneSettingResponse.class, "{'success':true,'messages':null}", "Non-null value 'messages' was null at $.messages");
        expectFailure(AnalyticsDashboard.Query.class, "{'since':'a','until':'b'}", "Required property 'timeDelta' missing at $");
        expectFailure(AnalyticsDashboard.Query.class, "{'since':null}", "Non-null value 'since' was null at $.since");
        // uncached is required alongside all and cached.
        expectFailure(AnalyticsDashboard.DataSlice.Requests.class, "{'all':1,'cached':1}", "Required property 'uncached' missing at $");
        expectFailure(AnalyticsDashboard.DataSlice.Threats.class, "{'country':{}}", "Required property 'all' missing at $");
        expectFailure(AnalyticsDashboard.DataSlice.Uniques.class, "{}", "Required property 'all' missing at $");
    }

    private void expectFailure(Class<?> type, String body, String message) throws IOException {
        try {
            moshi.adapter(type).fromJson(body.replace('\'', '"'));
            // fail throws an AssertionError, which the catch does not take, so a body that reads
            // without error fails the test with the body as its message. Other exceptions, such as
            // one from malformed JSON, also pass out of the method.
            fail(body);
        } catch (JsonDataException expected) {
            assertEquals(message, expected.getMessage());
        }
    }
}
