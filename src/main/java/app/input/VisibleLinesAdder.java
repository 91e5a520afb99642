/*
 * Adds the on-screen line boxes of a text layout to a CursorAnchorInfo builder and returns that
 * same builder.
 */
package app.input;

import android.view.inputmethod.CursorAnchorInfo;

import app.geometry.RectBounds;

import scrap.mapping.LayoutInfo;

public abstract class VisibleLinesAdder {
    // Adds the bounds of every line between the top and bottom of the visible area.
    public static final CursorAnchorInfo.Builder addVisibleLineBounds(CursorAnchorInfo.Builder builder, LayoutInfo layout, RectBounds bounds) {
        // Empty bounds add nothing and hand the builder back unchanged.
        if(!bounds.isEmpty()) {
            float top = bounds.top;
            int line = layout.metrics.getLineForVertical(top);
            int lastLine = layout.metrics.getLineForVertical(bounds.bottom);
            if(line <= lastLine) {
                while(true) {
                    builder.addVisibleLineBounds(layout.getLineLeft(line), layout.metrics.getLineTop(line), layout.getLineRight(line), layout.metrics.getLineBottom(line));
                    if(line == lastLine) {
                        break;
                    }
                    ++line;
                }
            }
        }
        return builder;
    }
}
