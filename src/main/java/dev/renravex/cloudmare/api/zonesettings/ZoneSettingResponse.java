/*
 * Holds a reply carrying one zone setting: the success flag, error and message lists handed to
 * Response, and a setting that may be null. Construction throws when errors or messages is null.
 */
package dev.renravex.cloudmare.api.zonesettings;

import com.squareup.moshi.JsonClass;

import dev.renravex.cloudmare.api.Response;

import app.data.api.model.setting.ZoneSetting;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ZoneSettingResponse extends Response {
    public final ZoneSetting setting;

    /**
     * Super runs before the null checks. checkParameterIsNotNull throws on a null list, so the
     * throw null after it is not reached.
     */
    public ZoneSettingResponse(boolean success, List<Response.Error> errors, List<Response.Message> messages, ZoneSetting setting) {
        super(success, errors, messages);

        if (errors != null) {
            if (messages != null) {
                this.setting = setting;
                return;
            }
            Intrinsics.checkParameterIsNotNull(messages, "messages");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(errors, "errors");
        throw null;
    }
}
