/*
 * Keeps key-value state in the ComponentContainer b, whose values, flows and metadata maps are
 * read and written by key, alongside a side map a of per-key entries. get returns a non-null value
 * from a key's flow ahead of the plain stored value, and clears the key from all three maps when a
 * stored entry has the wrong type. b(value, key) rejects non-null values of unsupported types,
 * passes the value to a matching i0_2 entry in a, and then writes it into the container.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import defaults.FeaturedSortOrder;
import flows.MutableStateFlow;
import flows.StateSource;
import initvalues.InitialValues;
import statehandle.ComponentContainer;
import statetypes.SavedStateTypes;

public final class SavedStateHandle {
    public final ComponentContainer b;
    /**
     * Side map looked up by key in b(value, key); only entries that are i0_2 instances are acted
     * on, and both constructors start it empty.
     */
    public final LinkedHashMap a;

    public SavedStateHandle() {
        this.b = new ComponentContainer(FeaturedSortOrder.DEFAULT);
        this.a = new LinkedHashMap();
    }

    public SavedStateHandle(InitialValues initialState) {
        this.b = new ComponentContainer(initialState);
        this.a = new LinkedHashMap();
    }

    /**
     * Returns a non-null value from a flow registered under key first, then the plain stored
     * value, so the result is null when neither map holds anything for the key.
     */
    public final Object get(String key) {
        ComponentContainer componentContainer = this.b;
        LinkedHashMap values = (LinkedHashMap) componentContainer.values;
        LinkedHashMap flows = (LinkedHashMap) componentContainer.flows;
        try {
            MutableStateFlow mutableStateFlow = (MutableStateFlow) flows.get(key);
            if (mutableStateFlow != null) {
                Object value = ((StateSource) mutableStateFlow).getValue();
                if (value != null) {
                    return value;
                }
            }
            return values.get(key);
        } catch (ClassCastException unused) {
            // A stored entry has an unexpected type: drop every trace of the key.
            values.remove(key);
            ((LinkedHashMap) componentContainer.metadata).remove(key);
            flows.remove(key);
            return null;
        }
    }

    public final void b(Object value, String key) {
        // A null value skips the type check entirely and is still forwarded to a and stored in the
        // container.
        if (value != null) {
            // Only values of one of the supported types can be stored.
            ArrayList arrayList = SavedStateTypes.allowed;
            boolean z = false;
            if (arrayList == null || !arrayList.isEmpty()) {
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    if (((Class) it2.next()).isInstance(value)) {
                        z = true;
                        break;
                    }
                }
            }
            // No allowed class matched, which also covers an empty allowed list, so the value is
            // rejected before a or the container change.
            if (!z) {
                String skt = "Can't put value with type " + String.valueOf(value.getClass()) + " into saved state";
                throw new IllegalArgumentException(skt.toString());
            }
        }
        // j runs before the container write, so an exception thrown by j leaves the container
        // unchanged.
        Object obj2 = this.a.get(key);
        i0_2 target = obj2 instanceof i0_2 ? (i0_2) obj2 : null;
        if (target != null) {
            target.j(value);
        }
        this.b.put(value, key);
    }
}
