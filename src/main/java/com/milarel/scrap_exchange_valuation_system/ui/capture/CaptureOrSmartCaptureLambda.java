/*
 * A two-argument callback that reruns recomposeShutterButton (id 0) or recomposeCapturePhase (any
 * other id) with the stored action and flags, taking an m_2 and an Integer from the caller.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import ld.a_2;
import ld.e_2;

import y1.m_2;

public final class CaptureOrSmartCaptureLambda implements e_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final a_2 action;
    public final int flags;

    /**
     * Parameters come in the order action, flags, id, not the id-first order used by most
     * constructors in this package.
     */
    public CaptureOrSmartCaptureLambda(a_2 action, int i, int i2) {
        this.id = i2;
        this.action = action;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // The second argument is unboxed with intValue(), so a null there throws
                // NullPointerException.
                return CaptureScreenKt.recomposeShutterButton(this.action, this.flags, (m_2) obj, ((Integer) obj2).intValue());
            default:
                return SmartCaptureScreenKt.recomposeCapturePhase(this.action, this.flags, (m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
