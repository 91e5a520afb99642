/*
 * Holds a label text, an action and a flags value, and renders them as either the primary or the
 * secondary capture button depending on kind. Both buttons receive the identical three values plus
 * the caller's invoke arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import y1.m_2;

public final class CaptureOverlayContent implements ld.e_2 {
    public final int kind;

    public final String text;
    public final ld.a_2 action;

    public final int flags;

    /**
     * Kind is the last parameter, and only exactly 0 selects the primary button.
     */
    public CaptureOverlayContent(String text, ld.a_2 action, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        m_2 composer = (m_2) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                return SmartCaptureScreenKt.captureActionButton(this.text, this.action, this.flags, composer, changed);
            default:
                return SmartCaptureScreenKt.captureSecondaryButton(this.text, this.action, this.flags, composer, changed);
        }
    }

}
