/*
 * Builds space-separated name/version text. The constructor fixes description from the given set,
 * and fullDescription appends the entries currently in the dispatcher's payload, read under a lock
 * on that set.
 */
package app.library;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final String description;

    public final Dispatcher versionSource;

    public LibraryVersionSet(Set versions, Dispatcher dispatcher) {
        description = describeVersions(versions);
        versionSource = dispatcher;
    }

    public static String describeVersions(Set set) {
        StringBuilder stringbuilder = new StringBuilder();
        // A space goes only between entries, so {(a, 1.0), (b, 2.0)} gives "a/1.0 b/2.0" in the
        // set's iteration order, and an empty set gives an empty string.
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            LibraryVersion libraryversion = (LibraryVersion) iterator.next();
            stringbuilder.append(libraryversion.libraryName);
            stringbuilder.append('/');
            stringbuilder.append(libraryversion.version);
            if (iterator.hasNext()) {
                stringbuilder.append(' ');
            }
        }

        return stringbuilder.toString();
    }

    public final String fullDescription() {
        Dispatcher dispatcher = versionSource;
        Set set;
        synchronized ((HashSet) dispatcher.payload) {
            set = Collections.unmodifiableSet((HashSet) dispatcher.payload);
        }
        // With an empty payload the fixed description is returned as is, with no trailing space.
        if (set.isEmpty()) {
            return description;
        }
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(description).append(' ');

        Set set1;
        synchronized ((HashSet) dispatcher.payload) {
            set1 = Collections.unmodifiableSet((HashSet) dispatcher.payload);
        }

        stringbuilder.append(describeVersions(set1));
        return stringbuilder.toString();
    }
}
