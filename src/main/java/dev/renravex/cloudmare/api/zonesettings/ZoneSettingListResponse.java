/*
 * Holds a reply that lists zone settings: the success flag, error and message lists passed to
 * Response, and a settings list that may be null. A null errors or messages list stops
 * construction with an exception.
 */
package dev.renravex.cloudmare.api.zonesettings;

import com.squareup.moshi.JsonClass;

import dev.renravex.cloudmare.api.Response;

import app.data.api.model.setting.ZoneSetting;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ZoneSettingListResponse extends Response {
    public final List<ZoneSetting> settings;

    /**
     * The checks run after super, so Response sees the arguments unchecked.
     * checkParameterIsNotNull throws on null before the throw null line is reached.
     */
    public ZoneSettingListResponse(boolean success, List<Response.Error> errors, List<Response.Message> messages, List<ZoneSetting> settings) {
        super(success, errors, messages);

        if (errors != null) {
            if (messages != null) {
                this.settings = settings;
                return;
            }
            Intrinsics.checkParameterIsNotNull(messages, "messages");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(errors, "errors");
        throw null;
    }
}
