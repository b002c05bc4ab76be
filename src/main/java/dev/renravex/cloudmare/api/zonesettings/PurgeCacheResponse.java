/*
 * Holds the reply to a cache purge: the success flag, error and message lists given to Response,
 * and a result map of strings that may be null. A null errors or messages list makes construction
 * throw.
 */
package dev.renravex.cloudmare.api.zonesettings;

import com.squareup.moshi.JsonClass;

import dev.renravex.cloudmare.api.Response;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PurgeCacheResponse extends Response {
    public final Map<String, String> result;

    /**
     * Errors is checked before messages, so when both are null the exception names errors. Super
     * has already run by the time either check happens.
     */
    public PurgeCacheResponse(boolean success, List<Response.Error> errors, List<Response.Message> messages, Map<String, String> result) {
        super(success, errors, messages);
        if (errors == null) {
            Intrinsics.checkParameterIsNotNull(errors, "errors");
            throw null;
        } else if (messages != null) {
            this.result = result;
        } else {
            Intrinsics.checkParameterIsNotNull(messages, "messages");
            throw null;
        }
    }
}
