package app.anim;

import runtime.LazyValue;
import runtime.States;

import ui.LayoutDataModifier;

/**
 * Parent data read by LayoutMeasurer: visible children are measured first and set the lookahead
 * size.
 */
public final class VisibilityModifier implements LayoutDataModifier {
    public final LazyValue visibleState;

    public VisibilityModifier(boolean visible) {
        this.visibleState = States.create(visible);
    }
}
