package io.binary;

import io.binary.k;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

// Enumerates the maps of the given source, handing out a copy of each.
public final class HashMapEnumeration implements Enumeration {
    public final Enumeration delegate;

    public HashMapEnumeration(k source) {
        // Collections.enumeration iterates source.a_3 live. Changing that collection while
        // enumerating can throw ConcurrentModificationException.
        this.delegate = Collections.enumeration(source.a_3);
    }

    @Override
    public final boolean hasMoreElements() {
        return this.delegate.hasMoreElements();
    }

    @Override
    public final Object nextElement() {
        // Every element must be a Map. Each is copied, so callers can change the result without
        // touching the source's map.
        return new HashMap((Map) this.delegate.nextElement());
    }
}
