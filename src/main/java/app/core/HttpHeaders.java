/*
 * Validates header names and values and builds Headers from a flat array of alternating names and
 * values. of() first rejects an odd count, then trims a copy of every entry. It then checks each
 * name/value pair with checkName and checkValue and wraps the trimmed copy. Because trimming comes
 * before validation, an entry such as " X-Id " is stored and checked as "X-Id".
 */
package app.core;

import app.http.Headers;
import app.httputil.HeaderFormat;
import app.text.StringTrim;

public abstract class HttpHeaders {
    /**
     * Accepts only visible ASCII from '!' (0x21) to '~' (0x7E) and stops at the first bad char. A
     * space, control char, DEL or non-ASCII char throws, so "X Id" fails at index 1.
     */
    public static void checkName(String name) {
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        int i = 0;
        while (i < length) {
            char c = name.charAt(i);
            if ('!' <= c && c < 127) {
                i++;
            } else {
                throw new IllegalArgumentException(HeaderFormat.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(c), Integer.valueOf(i), name).toString());
            }
        }
    }

    /**
     * Allows tab and the printable range 0x20 to 0x7E, so an inner space is fine but CR or LF
     * throws. When HeaderFormat.isSensitive(name) is true, the message leaves out the value
     * itself.
     */
    public static void checkValue(String value, String name) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (c != '\t' && (' ' > c || c >= 127)) {
                throw new IllegalArgumentException((HeaderFormat.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(c), Integer.valueOf(i), name) + (HeaderFormat.isSensitive(name) ? "" : ": ".concat(value))).toString());
            }
        }
    }

    public static Headers of(String... namesAndValues) {
        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        // Cloning means the trimmed strings are written into a new array, and the caller's array
        // keeps its original entries.
        String[] trimmed = (String[]) namesAndValues.clone();
        int length = trimmed.length;
        for (int i = 0; i < length; i++) {
            String entry = trimmed[i];
            if (entry != null) {
                trimmed[i] = StringTrim.trim(entry).toString();
            } else {
                throw new IllegalArgumentException("Headers cannot be null");
            }
        }
        // The loop visits names at 0, 2, 4 and so on, and stops when index equals last. A negative
        // last skips validation altogether, and each value at index + 1 is checked against its
        // name.
        int last = RangeUtils.lastStepElement(0, trimmed.length - 1, 2);
        if (last >= 0) {
            int index = 0;
            while (true) {
                String name = trimmed[index];
                String value = trimmed[index + 1];
                checkName(name);
                checkValue(value, name);
                if (index == last) {
                    break;
                }
                index += 2;
            }
        }
        // The Headers object receives the trimmed copy, not the caller's array.
        return new Headers(trimmed);
    }
}
