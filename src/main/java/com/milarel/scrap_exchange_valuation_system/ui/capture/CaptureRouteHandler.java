/*
 * Applies a stored text to a single argument, as shutter semantics when kind is 0 and as one of
 * two capture overlay drawings otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import r3.z_2;

import t2.d_2;

public final class CaptureRouteHandler implements ld.c_2 {
    public final int kind;

    public final String text;

    public CaptureRouteHandler(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return CaptureScreenKt.applyShutterSemantics(this.text, (z_2) value);
            case 1:
                return SmartCaptureScreenKt.drawCaptureOverlay(this.text, (d_2) value);
            default:
                return SmartCaptureScreenKt.captureOverlay(this.text, (d_2) value);
        }
    }

}
