/*
 * Holds one zone-list reply: the success flag plus error and message lists, which go to Response,
 * and a zones list that may be null. Construction fails with an exception when errors or messages
 * is null.
 */
package dev.renravex.cloudmare.api.zone;

import com.squareup.moshi.JsonClass;

import dev.renravex.cloudmare.api.model.Zone;

import dev.renravex.cloudmare.api.Response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ZoneListResponse extends Response {
    public final List<Zone> zones;

    /**
     * Intrinsics.checkParameterIsNotNull throws on a null argument, so the throw after it is not
     * reached. Because super runs first, Response receives the arguments before they are checked.
     */
    public ZoneListResponse(boolean success, List<Response.Error> errors, List<Response.Message> messages, List<Zone> zones) {
        super(success, errors, messages);

        if (errors != null) {
            if (messages != null) {
                this.zones = zones;
                return;
            }
            Intrinsics.checkParameterIsNotNull(messages, "messages");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(errors, "errors");
        throw null;
    }
}
