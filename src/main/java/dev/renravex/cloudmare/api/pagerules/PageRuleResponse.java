/*
 * Holds a decoded API envelope whose result is one PageRule, exposed both as the public pageRule
 * field and through getResult, next to Response's flag and lists.
 */
package dev.renravex.cloudmare.api.pagerules;

import com.squareup.moshi.JsonClass;

import dev.renravex.cloudmare.api.Response;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PageRuleResponse extends Response {

    public final PageRule pageRule;

    public PageRuleResponse(boolean success, List<Error> errors, List<Message> messages, PageRule pageRule) {
        super(success, errors, messages);
        this.pageRule = pageRule;
    }

    public PageRule getResult() {
        return pageRule;
    }
}
