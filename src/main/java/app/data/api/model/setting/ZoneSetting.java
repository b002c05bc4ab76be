package app.data.api.model.setting;

import com.squareup.moshi.Json;

/** One setting of a zone: its name (the API's "id"), its value (a string, number or object) and whether it may be changed. */
public final class ZoneSetting {
    @Json(name = "id") public String name;
    public Object value;
    public boolean editable;
}
