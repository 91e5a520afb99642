/*
 * Joins a map's entries, in iteration order, into key=value pairs separated by "&", passing each
 * key and value through UrlEncoder. An empty map yields an empty string.
 */
package app.ui.compose2;

import vectors.TimeSource;
import java.util.Map;
import java.util.Set;

public abstract class QueryStringBuilder {

    public static TimeSource cachedIcon;

    public static String toQueryString(Map map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // The separator is written before every entry except the first, so the result never
            // ends with "&".
            if (sb.length() > 0)
                sb.append("&");
            sb.append(UrlEncoder.encode((String) entry.getKey())).append("=").append(UrlEncoder.encode((String) entry.getValue()));
        }
        return sb.toString();
    }
}
