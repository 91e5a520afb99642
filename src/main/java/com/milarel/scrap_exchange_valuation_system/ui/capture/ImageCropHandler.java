/*
 * A single-argument callback over a shared n2_2 state. Id 0 passes the state and the incoming c0_2
 * to applyGraphicsAlpha, and any other id passes them to analyzingPhase.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import ld.c_2;

import app.render.c0_2;

import y1.n2_2;

public final class ImageCropHandler implements c_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final n2_2 state;

    /**
     * The state comes first and the id last, unlike the id-first constructors elsewhere in this
     * package.
     */
    public ImageCropHandler(n2_2 composeState, int i) {
        this.id = i;
        this.state = composeState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return ImageCropperScreenKt.applyGraphicsAlpha(this.state, (c0_2) obj);
            default:
                return SmartCaptureScreenKt.analyzingPhase(this.state, (c0_2) obj);
        }
    }
}
