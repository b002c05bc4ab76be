package app.activity.model.api.dns;

import com.squareup.moshi.Json;

import java.io.Serializable;

/** A DNS record of a zone, as the API sends it and as the record form edits it; unset fields stay null. */
public final class DnsRecord implements Serializable {
    @Json(name = "id") public String identifier;
    public String type;
    public String name;
    public String content;
    public Integer ttl;
    public Integer priority;
    public boolean proxied;
    public boolean proxiable;
}
