/*
 * Holds one page rule as the API returns it, built through generated JSON adapters for the rule
 * and for each nested type. A rule carries its URL targets, each a pattern wrapped in a
 * Constraint, and its actions, each an id paired with an untyped value. Where an action's value is
 * a structured setting, it can be read again as a ForwardingUrl or a Minify; any other value stays
 * as plain JSON. All fields are final and are set only through the constructors.
 */
package dev.renravex.cloudmare.api.pagerules;

import com.squareup.moshi.JsonClass;

import java.util.List;

/** A page rule of a zone: the URLs it matches (targets) and the settings it applies there (actions). */
@JsonClass(generateAdapter = true)
public final class PageRule {
    /** Read by the generated adapter; holds nothing. */
    public static final Object Companion = new Object();

    public final String id;
    public final List<Target> targets;
    public final List<Action> actions;
    /**
     * Ordering number of the rule. The page rules screen lists rules in the server's order, which
     * in the PageRulesTest seed runs 4, 3, 2, 1.
     */
    public final int priority;
    /**
     * The list screen compares this with "active" to set each row's switch; the other status the
     * tests use is "disabled".
     */
    public final String status;
    /**
     * Both timestamps stay as the raw JSON strings and are not parsed.
     */
    public final String modifiedOn;
    public final String createdOn;

    public PageRule(String id, List<Target> targets, List<Action> actions, int priority, String status, String modifiedOn, String createdOn) {
        this.id = id;
        this.targets = targets;
        this.actions = actions;
        this.priority = priority;
        this.status = status;
        this.modifiedOn = modifiedOn;
        this.createdOn = createdOn;
    }

    @JsonClass(generateAdapter = true)
    public static final class Target {
        private final String target;
        /**
         * Operator and value of the match. The value is the URL pattern that the list shows as the
         * rule's target.
         */
        private final Constraint constraint;

        public Target(String target, Constraint constraint) {
            this.target = target;
            this.constraint = constraint;
        }

        public String getTarget() {
            return target;
        }

        public Constraint getConstraint() {
            return constraint;
        }

        @JsonClass(generateAdapter = true)
        public static final class Constraint {
            private final String operator;
            private final String value;

            public Constraint(String operator, String value) {
                this.operator = operator;
                this.value = value;
            }

            public String getOperator() {
                return operator;
            }

            public String getValue() {
                return value;
            }
        }
    }

    /** One setting of the rule; value is whatever JSON the setting takes (read it with ForwardingUrl or Minify where it is one). */
    @JsonClass(generateAdapter = true)
    public static final class Action {
        private final String id;
        /**
         * Typed as Object so that one Action type can hold any setting's JSON, from a plain string
         * or number to a nested object.
         */
        private final Object value;

        public Action(String id, Object value) {
            this.id = id;
            this.value = value;
        }

        /** The 2 bit of mask gives value its default, null. */
        public Action(String id, Object value, int mask) {
            // Only bit 2 is tested. With mask 3 or 2 the given value is dropped for null, while
            // with mask 1 or 0 it is kept.
            this(id, (mask & 2) != 0 ? null : value);
        }

        public String getId() {
            return id;
        }

        public Object getValue() {
            return value;
        }

        @JsonClass(generateAdapter = true)
        public static final class ForwardingUrl {
            private final String url;
            /**
             * HTTP redirect code, shown in brackets after the URL, for example 301.
             */
            private final int statusCode;

            public ForwardingUrl(String url, int statusCode) {
                this.url = url;
                this.statusCode = statusCode;
            }

            public String getUrl() {
                return url;
            }

            public int getStatusCode() {
                return statusCode;
            }
        }

        @JsonClass(generateAdapter = true)
        public static final class Minify {
            /**
             * Each field holds the minify setting for that content type as a string.
             */
            private final String html;
            private final String css;
            private final String javascript;

            public Minify(String html, String css, String javascript) {
                this.html = html;
                this.css = css;
                this.javascript = javascript;
            }

            public String getHtml() {
                return html;
            }

            public String getCss() {
                return css;
            }

            public String getJavascript() {
                return javascript;
            }
        }
    }
}
