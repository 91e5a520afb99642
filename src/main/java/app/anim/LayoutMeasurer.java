/*
 * Measure policy in which child visibility decides the reported size. Intrinsic queries return the
 * largest of the children's answers, or 0 when there are no children. measure runs two passes with
 * the same constraints: first the children whose parent data is a VisibilityModifier reading true,
 * then all the rest. During lookahead the layout takes the last visible child's size. Otherwise it
 * takes the largest width and largest height among all children, records them in
 * owner.measuredSize and passes every placeable to a PlacementBlock.
 */
package app.anim;

import java.util.List;

import collections.EmptyMap;
import collections.ListBuilder;

import common.IntSizes;

import layout.IntrinsicScope;
import layout.Measurable;
import layout.MeasurePolicy;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;

import placement.PlacementBlock;

import ranges.IntIterator;
import ranges.IntRange;

import unit.SizeValue;

public final class LayoutMeasurer implements MeasurePolicy {
    public final LayoutOwner owner;

    public LayoutMeasurer(LayoutOwner stateInfo) {
        this.owner = stateInfo;
    }

    /**
     * Starts from the first child and keeps any strictly larger answer from indices 1 to
     * lastIndex; for example, answers 30, 80, 50 give 80. Boxing into Integer lets null mark an
     * empty list, which returns 0.
     */
    @Override
    public int maxIntrinsicWidth(IntrinsicScope scope, List list, int h) {
        Integer width = null;
        if (!list.isEmpty()) {
            width = ((Measurable) list.get(0)).maxIntrinsicWidth(h);
            int max = ListBuilder.lastIndex(list);
            if (1 <= max) {
                int index = 1;
                while (true) {
                    Integer candidate = ((Measurable) list.get(index)).maxIntrinsicWidth(h);
                    if (candidate.compareTo(width) > 0) {
                        width = candidate;
                    }
                    if (index == max) {
                        break;
                    }
                    ++index;
                }
            }
        }
        return width != null ? width : 0;
    }

    /**
     * Returns the maximum, not the minimum, of the children's minimum intrinsic widths, matching
     * measure, which sizes to the widest child outside lookahead.
     */
    @Override
    public int minIntrinsicWidth(IntrinsicScope scope, List list, int h) {
        Integer width = null;
        if (!list.isEmpty()) {
            width = ((Measurable) list.get(0)).minIntrinsicWidth(h);
            int max = ListBuilder.lastIndex(list);
            int index = 1;
            while (index <= max) {
                Integer candidate = ((Measurable) list.get(index)).minIntrinsicWidth(h);
                if (candidate.compareTo(width) > 0) {
                    width = candidate;
                }
                ++index;
            }
        }
        return width != null ? width : 0;
    }

    @Override
    public MeasureResult measure(MeasureScope scope, List list, long constraints) {
        long fullSize = 0L;
        // Slots follow list order, so placeables[i] always belongs to list.get(i).
        Placeable[] placeables = new Placeable[list.size()];
        int index = 0;
        for (Object element : list) {
            Measurable measurable = (Measurable) element;
            VisibilityModifier modifier;
            Object data = measurable.getParentData();
            if (data instanceof VisibilityModifier) {
                modifier = (VisibilityModifier) data;
            } else {
                modifier = null;
            }
            // Children without a VisibilityModifier, or whose state reads false, stay null here
            // and are measured in the second pass.
            if (modifier != null && (Boolean) modifier.visibleState.getValue()) {
                Placeable measured = measurable.measure(constraints);
                // Each visible child overwrites this, so only the last visible child's size
                // survives; with no visible child it stays 0.
                fullSize = IntSizes.pack(measured.width, measured.height);
                placeables[index] = measured;
            }
            ++index;
        }

        index = 0;
        for (Object element : list) {
            Measurable measurable = (Measurable) element;
            Placeable placeable = placeables[index];
            // Children already measured in the first pass are reused, so each child is measured
            // exactly once.
            if (placeable == null) {
                placeable = measurable.measure(constraints);
            }
            placeables[index] = placeable;
            ++index;
        }

        int minWidth;
        if (scope.isLookingAhead()) {
            // Lookahead reports the last visible child's size, with width from the high 32 bits
            // and height read from the low 32 bits below; with no visible child this gives 0 by 0.
            minWidth = (int) (fullSize >> 32);
        } else {
            // Finds the widest placeable by scanning indices 1 to size-1 and keeping only strictly
            // larger widths, so ties keep the earlier child. A single child is used as is, and an
            // empty list gives width 0.
            Placeable p0 = (list.size() == 0) ? null : placeables[0];
            if (list.size() == 0) {
            } else {
                int max = list.size()-1;
                if (max != 0) {
                    int i0 = (p0 != null) ? p0.width : 0;
                    IntIterator iterator = new IntRange(1, max, 1).iterator();
                    while (iterator.hasMore) {
                        int ind = iterator.nextInt();
                        Placeable p1 = placeables[ind];
                        int i1 = (p1 != null) ? p1.width : 0;
                        if (i0 < i1) {
                            p0 = p1;
                            i0 = i1;
                        }
                    }
                }
            }
            Placeable placeable = p0;
            minWidth = (placeable != null) ? placeable.width : 0;
        }
        int minHeight;
        if (scope.isLookingAhead()) {
            minHeight = (int) (fullSize & 0xFFFFFFFFL);
        } else {
            // Same scan for height, run separately, so the size can exceed every single child:
            // children of 90×20 and 30×70 give 90×70.
            Placeable p0 = (list.size() == 0) ? null : placeables[0];
            if (list.size() == 0) {
            } else {
                int max = list.size()-1;
                if (max != 0) {
                    int i0 = (p0 != null) ? p0.height : 0;
                    IntIterator iterator = new IntRange(1, max, 1).iterator();
                    while (iterator.hasMore) {
                        int ind = iterator.nextInt();
                        Placeable p1 = placeables[ind];
                        int i1 = (p1 != null) ? p1.height : 0;
                        if (i0 < i1) {
                            p0 = p1;
                            i0 = i1;
                        }
                    }
                }
            }
            Placeable placeable = p0;
            minHeight = (placeable != null) ? placeable.height : 0;
        }
        // measuredSize is written only outside lookahead, so lookahead passes never change the
        // recorded size.
        if (!scope.isLookingAhead()) {
            long newSize = IntSizes.pack(minWidth, minHeight);
            this.owner.measuredSize.setValue(new SizeValue(newSize));
        }
        // No alignment lines are reported, and PlacementBlock receives every placeable together
        // with the chosen size.
        return scope.layout(minWidth, minHeight, EmptyMap.INSTANCE, new PlacementBlock(placeables, this, minWidth, minHeight));
    }

    /**
     * Same maximum scan as maxIntrinsicWidth, applied to heights at the given width.
     */
    @Override
    public int maxIntrinsicHeight(IntrinsicScope scope, List list, int w) {
        Integer height = null;
        if (!list.isEmpty()) {
            height = ((Measurable) list.get(0)).maxIntrinsicHeight(w);
            int max = ListBuilder.lastIndex(list);
            if (1 <= max) {
                int index = 1;
                while (true) {
                    Integer candidate = ((Measurable) list.get(index)).maxIntrinsicHeight(w);
                    if (candidate.compareTo(height) > 0) {
                        height = candidate;
                    }
                    if (index == max) {
                        break;
                    }
                    ++index;
                }
            }
        }
        return height != null ? height : 0;
    }

    /**
     * Like minIntrinsicWidth, returns the largest of the children's minimum intrinsic heights, or
     * 0 when the list is empty.
     */
    @Override
    public int minIntrinsicHeight(IntrinsicScope scope, List list, int w) {
        Integer height = null;
        if (!list.isEmpty()) {
            height = ((Measurable) list.get(0)).minIntrinsicHeight(w);
            int max = ListBuilder.lastIndex(list);
            if (1 <= max) {
                int index = 1;
                while (true) {
                    Integer candidate = ((Measurable) list.get(index)).minIntrinsicHeight(w);
                    if (candidate.compareTo(height) > 0) {
                        height = candidate;
                    }
                    if (index == max) {
                        break;
                    }
                    ++index;
                }
            }
        }
        return height != null ? height : 0;
    }
}
