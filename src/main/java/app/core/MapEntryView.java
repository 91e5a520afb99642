/*
 * Provides a live key/value view of one key in a CompactHashMap. It keeps the key and a cached
 * slot index. Reads and writes go through the map's delegate Map when there is one. Otherwise they
 * go through the value array at an index that refreshIndex checks again first, because the key's
 * slot can change or vanish after the view is made.
 */
package app.core;

import java.util.Map;

public final class MapEntryView extends ActivityLambda {
    public final Object key;
    public int index;
    public final CompactHashMap map;

    public MapEntryView(CompactHashMap compactHashMap, int i) {
        super(0);
        this.map = compactHashMap;
        Object absent = CompactHashMap.ABSENT;
        this.key = compactHashMap.keyArray()[i];
        this.index = i;
    }

    // Re-locates the key when the cached index no longer points at it.
    public final void refreshIndex() {
        int i = this.index;
        Object currentKey = this.key;
        CompactHashMap compactHashMap = this.map;
        // The cached slot is trusted only while it is not -1, is below size() and still holds an
        // equal key. Otherwise indexOf searches again and may set -1.
        if (i == -1 || i >= compactHashMap.size() || !ObjectsEquals.equal(currentKey, compactHashMap.keyArray()[this.index])) {
            Object absent = CompactHashMap.ABSENT;
            this.index = compactHashMap.indexOf(currentKey);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        CompactHashMap compactHashMap = this.map;
        Map map = compactHashMap.delegate();
        if (map != null) {
            return map.get(this.key);
        }
        // An index of -1 means the key is gone, and the value is then reported as null.
        refreshIndex();
        int i = this.index;
        if (i == -1) {
            return null;
        }
        return compactHashMap.valueArray()[i];
    }

    @Override
    public final Object setValue(Object obj) {
        CompactHashMap compactHashMap = this.map;
        Map delegate = compactHashMap.delegate();
        if (delegate != null) {
            return delegate.put(this.key, obj);
        }
        refreshIndex();
        int i = this.index;
        // If the key has been removed, the write puts it back into the map and reports no previous
        // value.
        if (i == -1) {
            compactHashMap.put(this.key, obj);
            return null;
        }
        Object previous = compactHashMap.valueArray()[i];
        compactHashMap.valueArray()[this.index] = obj;
        return previous;
    }
}
