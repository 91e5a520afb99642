/*
 * Attaches editor bounds to a CursorAnchorInfo builder, using the same rectangle, converted by
 * ColorUtils.toRectF, as both the editor and the handwriting area, and returns the builder for
 * chaining.
 */
package app.input;

import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;

import app.geometry.RectBounds;

import app.graphics.ColorUtils;

public abstract class CursorAnchorInfoBuilder {
    public static final CursorAnchorInfo.Builder buildCursorAnchorInfo(CursorAnchorInfo.Builder builder, RectBounds bounds) {
        return builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder().setEditorBounds(ColorUtils.toRectF(bounds)).setHandwritingBounds(ColorUtils.toRectF(bounds)).build());
    }
}
