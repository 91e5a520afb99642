// Stand-in for the app's backend REST server (the real one can't be had here).
// J: small JSON helpers for building answers without null members (the app's Kotlin models
// expect absent keys, not JSON nulls, for their defaults).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.util.Collection;
import java.util.Map;

final class J {
    private J() {}

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String key, Object value) {
        if (value != null) o.add(key, el(value));
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(el(item));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        // The server's times carry milliseconds ("...:05.123Z"), the form the app parses; Instant.now() has nanoseconds.
        if (v instanceof Instant i) return new JsonPrimitive(i.truncatedTo(ChronoUnit.MILLIS).toString());
        if (v instanceof Temporal t) return new JsonPrimitive(t.toString());
        if (v instanceof Collection<?> c) return arr(c);
        if (v instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, val) -> put(o, String.valueOf(k), val));
            return o;
        }
        throw new IllegalArgumentException("No JSON form for " + v.getClass());
    }
}
