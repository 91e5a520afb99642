/*
 * Provides a Set view over a CompactHashMap, either of its entries or of its keys. Each operation
 * first asks the map for a delegate Map and, if there is one, forwards to that map's entrySet or
 * keySet. Otherwise it works directly on the map's own key, value and entry arrays. clear and size
 * act on the whole map for both kinds, so clearing either view empties the map.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

// Kind 0 views the map's entries, any other kind its keys.
public final class MapViewSet extends AbstractSet {
    public final int kind;
    public final CompactHashMap map;

    public MapViewSet(CompactHashMap compactHashMap, int i) {
        super();
        this.kind = i;
        this.map = compactHashMap;
    }

    @Override
    public final void clear() {
        // Both kinds clear the whole backing map.
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object object) {
        // For the entry view, an object matches only if it is a Map.Entry whose key is present and
        // whose stored value equals the entry's value. Any other object is never contained.
        switch (this.kind) {
            case 0: {
                CompactHashMap compactHashMap = this.map;
                Map delegate = compactHashMap.delegate();
                boolean found;
                if (delegate != null) {
                    found = delegate.entrySet().contains(object);
                } else {
                    if (object instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) object;
                        int i = compactHashMap.indexOf(entry.getKey());
                        if (i != -1 && ObjectsEquals.equal(compactHashMap.valueArray()[i], entry.getValue())) {
                            return true;
                        }
                    }
                    found = false;
                }
                return found;
            }
            default:
                return this.map.containsKey(object);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                Map delegate;
                CompactHashMap compactHashMap = this.map;
                if ((delegate = compactHashMap.delegate()) != null) {
                    return delegate.entrySet().iterator();
                }
                // Mode 1 is passed here for the entry view, and mode 0 below for the key view.
                return new ActionCallback(compactHashMap, 1);
            }
        }
        Map delegate;
        CompactHashMap compactHashMap = this.map;
        if ((delegate = compactHashMap.delegate()) != null) {
            return delegate.keySet().iterator();
        }
        return new ActionCallback(compactHashMap, 0);
    }

    @Override
    public final boolean remove(Object object) {
        switch (this.kind) {
            case 0: {
                CompactHashMap compactHashMap = this.map;
                Map delegate = compactHashMap.delegate();
                if (delegate != null) {
                    return delegate.entrySet().remove(object);
                }
                if (object instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) object;
                    // When needsAllocation() reports true, the table is not searched and false is
                    // returned.
                    if (!compactHashMap.needsAllocation()) {
                        int mask = compactHashMap.hashMask();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object table = compactHashMap.table;
                        Objects.requireNonNull(table);
                        // A result of -1 means no slot matched both key and value. Any other index
                        // is the slot removed, which moveLastEntry then refills.
                        int index = HashLookup.removeEntry(key, value, mask, table, compactHashMap.entryArray(), compactHashMap.keyArray(), compactHashMap.valueArray());
                        if (index != -1) {
                            compactHashMap.moveLastEntry(index, mask);
                            compactHashMap.count--;
                            // Adding 32 after each removal leaves the low five bits of metadata
                            // unchanged.
                            compactHashMap.metadata += 32;
                            return true;
                        }
                    }
                }
                return false;
            }
            default: {
                CompactHashMap compactHashMap = this.map;
                Map delegate = compactHashMap.delegate();
                // Removal counts as done when removeKey returns anything other than the ABSENT
                // marker, so a key mapped to null still reports true.
                return delegate != null ? delegate.keySet().remove(object) : compactHashMap.removeKey(object) != CompactHashMap.ABSENT;
            }
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0: {
                return this.map.size();
            }
        }
        return this.map.size();
    }
}
