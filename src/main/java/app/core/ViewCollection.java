/*
 * Exposes a map's values as a live Collection, with every operation switching on the final mode
 * field that the constructor chose. Mode 0 leaves contains, isEmpty and removals to
 * AbstractCollection, which works through iterator(). Mode 1 forwards contains and isEmpty to the
 * State. For removals it tries the inherited path first and falls back to removing by key when
 * that throws UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Values view over either a CompactHashMap (mode 0) or a State map (mode 1)
public final class ViewCollection extends AbstractCollection {
  /**
   * Set only by the constructors, to 0 or 1. Any value other than 0 takes the State branch
   * everywhere.
   */
  public final int mode;
  public final AbstractMap backing;

  public ViewCollection(CompactHashMap backing) {
    this.mode = 0;
    this.backing = backing;
  }

  public ViewCollection(State backing) {
    this.mode = 1;
    this.backing = backing;
  }

  @Override
  public final void clear() {
    switch (mode) {
      case 0:
        ((CompactHashMap) backing).clear();
        return;
      default:
        ((State) backing).clear();
        return;
    }
  }

  @Override
  public final Iterator iterator() {
    switch (mode) {
      case 0:
        CompactHashMap map = (CompactHashMap) backing;
        Map delegate = map.delegateMap();
        // Prefers the values of the delegate map whenever delegateMap() returns one.
        return delegate != null ? delegate.values().iterator() : new ActionCallback(map, 2);
      default:
        Iterator i = ((State) backing).entrySet().iterator();
        return new ValueIterator(i);
    }
  }

  @Override
  public final int size() {
    switch (mode) {
      case 0:
        return ((CompactHashMap) backing).size();
      default:
        // The count comes from the State's delegate, not from the State itself.
        return ((State) backing).delegate.size();
    }
  }

  @Override
  public boolean contains(Object v) {
    switch (mode) {
      case 0:
        return super.contains(v);
      default:
        return ((State) backing).containsValue(v);
    }
  }

  @Override
  public boolean isEmpty() {
    switch (mode) {
      case 0:
        return super.isEmpty();
      default:
        return ((State) backing).isEmpty();
    }
  }

  @Override
  public boolean remove(Object o) {
    switch (mode) {
      case 0:
        return super.remove(o);
      default:
        boolean changed = false;
        State state = (State) backing;
        try {
          changed = super.remove(o);
        } catch (UnsupportedOperationException e) {
          Iterator i = state.entrySet().iterator();
          Map.Entry match;

          while (true) {
            if (!i.hasNext()) {
              return changed;
            }
            match = (Map.Entry) i.next();
            if (ObjectsEquals.equal(o, match.getValue())) {
              break;
            }
          }

          state.remove(match.getKey());
          changed = true;
        }

        return changed;
    }
  }

  @Override
  public boolean removeAll(Collection c) {
    switch (mode) {
      case 0:
        return super.removeAll(c);
      default:
        boolean changed = false;
        State state = (State) backing;
        try {
          changed = super.removeAll(c);
        } catch (UnsupportedOperationException e) {
          // Collects every key whose value c contains, then removes them all in one call on
          // state.owner's key set, and that call's result is returned. With x=1, y=2, z=1 and c =
          // {1}, keys x and z go and true is returned.
          HashSet<Object> keysToRemove = new HashSet<>();

          for (Map.Entry entry : (Set<Map.Entry>) state.entrySet()) {
            if (c.contains(entry.getValue())) {
              keysToRemove.add(entry.getKey());
            }
          }

          changed = state.owner.keySet().removeAll(keysToRemove);
        }

        return changed;
    }
  }

  @Override
  public boolean retainAll(Collection c) {
    switch (mode) {
      case 0:
        return super.retainAll(c);
      default:
        boolean changed = false;
        State state = (State) backing;
        try {
          changed = super.retainAll(c);
        } catch (UnsupportedOperationException e) {
          // Keys whose values are in c are kept, and every other key of state.owner is dropped, so
          // entries that share a value survive or go together.
          HashSet<Object> keysToRetain = new HashSet<>();

          for (Map.Entry entry : (Set<Map.Entry>) state.entrySet()) {
            if (c.contains(entry.getValue())) {
              keysToRetain.add(entry.getKey());
            }
          }

          changed = state.owner.keySet().retainAll(keysToRetain);
        }

        return changed;
    }
  }
}
