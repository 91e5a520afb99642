/*
 * Keeps one string and, on invoke, hands it with the cast argument to a shutter-description setter
 * taking a v3.z, or to one of two smart-capture overlay functions taking an x2.d_2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import v3.z;

/** One-argument callback carrying a text; [variant] picks the target. */
public final class CaptureStringInvoker implements zd.c_2 {
    public final int variant;
    public final String text;

    public CaptureStringInvoker(String text, int previewOverride) {
        variant = previewOverride;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                return CaptureScreenKt.setShutterDescription(text, (z) value);
            case 1:
                return SmartCaptureScreenKt.captureOverlayText(text, (x2.d_2) value);
            // Any variant other than 0 or 1 reaches captureOverlayCaption.
            default:
                return SmartCaptureScreenKt.captureOverlayCaption(text, (x2.d_2) value);
        }
    }
}
