package dev.renravex.cloudmare.api.analytics;

import com.squareup.moshi.JsonClass;

import dev.renravex.cloudmare.api.Response;

import java.util.List;

/** Reply to the zone's analytics dashboard request; result may be null. */
@JsonClass(generateAdapter = true)
public final class AnalyticsDashboardResponse extends Response {
    public final AnalyticsDashboard result;

    public AnalyticsDashboardResponse(boolean success, List<Error> errors, List<Message> messages, AnalyticsDashboard result) {
        super(success, errors, messages);
        this.result = result;
    }
}
