/*
 * Holds a decoded API envelope whose result is a list of PageRule values, possibly null, next to
 * the success flag, errors and messages kept by Response.
 */
package dev.renravex.cloudmare.api.pagerules;

import com.squareup.moshi.JsonClass;

import dev.renravex.cloudmare.api.Response;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PageRuleListResponse extends Response {

    public final List<PageRule> pageRules;

    public PageRuleListResponse(boolean success, List<Error> errors, List<Message> messages, List<PageRule> pageRules) {
        super(success, errors, messages);
        this.pageRules = pageRules;
    }
}
