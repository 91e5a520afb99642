/*
 * Declares on an EditorInfo which handwriting gestures the editor accepts. These are select,
 * select-range, delete and delete-range, whose classes are fetched through ConfigurationCompat,
 * plus join-or-split, insert and remove-space. Only the first four are also declared as supporting
 * previews.
 */
package app.input;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InsertGesture;
import android.view.inputmethod.JoinOrSplitGesture;
import android.view.inputmethod.RemoveSpaceGesture;

import app.collections.CollectionUtils2;

import app.collections.SetUtils;

import app.compat.ConfigurationCompat;

public final class HandwritingSupport {
    public static final HandwritingSupport INSTANCE;

    static {
        INSTANCE = new HandwritingSupport();
    }

    public final void applyHandwritingSupport(EditorInfo editorInfo) {
        editorInfo.setSupportedHandwritingGestures(CollectionUtils2.toSet(new Class[]{ConfigurationCompat.getSelectClass(), ConfigurationCompat.getSelectRangeClass(), ConfigurationCompat.getDeleteClass(), ConfigurationCompat.getDeleteRangeClass(), JoinOrSplitGesture.class, InsertGesture.class, RemoveSpaceGesture.class}));
        // Preview support covers four of the seven gestures registered on the line above.
        editorInfo.setSupportedHandwritingGesturePreviews(SetUtils.toSet(new Class[]{ConfigurationCompat.getSelectClass(), ConfigurationCompat.getSelectRangeClass(), ConfigurationCompat.getDeleteClass(), ConfigurationCompat.getDeleteRangeClass()}));
    }
}
