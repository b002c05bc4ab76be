package dev.renravex.cloudmare.api;

import com.squareup.moshi.JsonClass;

import java.util.Collections;
import java.util.List;

/**
 * The envelope of every API reply: whether the request succeeded, and the errors and messages the
 * server sent with it. Absent errors and messages are empty lists.
 */
@JsonClass(generateAdapter = true)
public class Response {
    public final boolean success;
    public final List<Error> errors;
    public final List<Message> messages;

    public Response(boolean success, List<Error> errors, List<Message> messages) {
        this.success = success;
        this.errors = errors;
        this.messages = messages;
    }

    /** The 2 bit of mask gives errors its default, the 4 bit messages (as Kotlin's default masks do). */
    public Response(boolean success, List<Error> errors, List<Message> messages, int mask) {
        this(success, (mask & 2) != 0 ? Collections.<Error>emptyList() : errors,
                (mask & 4) != 0 ? Collections.<Message>emptyList() : messages);
    }

    public boolean getSuccess() {
        return success;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public List<Message> getMessages() {
        return messages;
    }

    /** The text shown to the user for a failed reply: the errors' messages, one per line. */
    public String errorMessage() {
        StringBuilder text = new StringBuilder();
        for (Error error : errors) {
            text.append(text.length() == 0 ? "" : "\n").append(error.message);
        }
        return text.length() == 0 ? "The request failed." : text.toString();
    }

    @JsonClass(generateAdapter = true)
    public static final class Error {
        public final int code;
        public final String message;
        public final List<Error> errorChain;

        public Error(int code, String message, List<Error> errorChain) {
            this.code = code;
            this.message = message;
            this.errorChain = errorChain;
        }

        /** The 4 bit of mask gives errorChain its default, null. */
        public Error(int code, String message, List<Error> errorChain, int mask) {
            this(code, message, (mask & 4) != 0 ? null : errorChain);
        }
    }

    /** Read field by field (it has no generated adapter), so the field names are the JSON keys. */
    public static final class Message {
        public int code;
        public String message;
    }
}
