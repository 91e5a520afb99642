// Stand-in for the app's backend REST server (the real one can't be had here).
// Call: one HTTP request as the handlers see it (method, path parameters, query, JSON body,
// the signed-in user), plus the reply and error types handlers hand back.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Call {
    final HttpExchange exchange;
    final String method;
    final Map<String, String> query;
    final Map<String, String> params = new HashMap<>();
    final byte[] body;
    Store.User user;
    Store.Session session;
    /** A file the handler answers with instead of JSON (downloads). */
    FileReply file;
    private JsonObject json;

    Call(HttpExchange exchange, byte[] body) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        this.body = body;
    }

    String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null || v.isBlank() ? null : v.trim();
    }

    /** The JSON body as an object; an empty body reads as {}. */
    JsonObject json() {
        if (json == null) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                json = new JsonObject();
            } else {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (!e.isJsonObject()) throw new ApiError(400, "BAD_REQUEST", "The request body must be a JSON object");
                    json = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw new ApiError(400, "BAD_REQUEST", "Malformed JSON body");
                }
            }
        }
        return json;
    }

    /** A trimmed string field of the body, or null when absent, null, blank or not a primitive. */
    String str(String field) {
        JsonElement e = json().get(field);
        if (e == null || !e.isJsonPrimitive()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    /** A string field kept as sent (passwords are not trimmed). */
    String raw(String field) {
        JsonElement e = json().get(field);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    Boolean bool(String field) {
        JsonElement e = json().get(field);
        if (e == null || !e.isJsonPrimitive()) return null;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        throw new ApiError(400, "VALIDATION_ERROR", field + " must be true or false");
    }

    int queryInt(String name, int fallback, int min, int max) {
        String v = query.get(name);
        if (v == null || v.isBlank()) return fallback;
        try {
            int n = Integer.parseInt(v.trim());
            if (n < min || n > max) throw new NumberFormatException();
            return n;
        } catch (NumberFormatException e) {
            throw new ApiError(400, "VALIDATION_ERROR", name + " must be a whole number from " + min + " to " + max);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    // ── replies ───────────────────────────────────────────────────────────

    /** What a handler answers: an envelope {success, message, data}, or a bare JSON value. */
    record Reply(int status, String message, JsonElement data, boolean bare) {}

    /** A downloaded file: sent as is, with Content-Disposition naming it. */
    record FileReply(String filename, String contentType, byte[] bytes) {}

    static Reply ok(Object data) { return new Reply(200, "OK", J.el(data), false); }

    static Reply ok(String message, Object data) { return new Reply(200, message, J.el(data), false); }

    static Reply created(String message, Object data) { return new Reply(201, message, J.el(data), false); }

    static Reply bare(Object json) { return new Reply(200, null, J.el(json), true); }

    /** An error answer: {success:false, message, data:null, code, ...extra}, with optional headers. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final JsonObject extra = new JsonObject();
        final Map<String, String> headers = new LinkedHashMap<>();

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        ApiError with(String key, Object value) {
            J.put(extra, key, value);
            return this;
        }

        ApiError header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
