/*
 * Bundles a list of items, a CaptureAngle, a k2.r_2 config and two ints, and renders them through
 * one of two capture composables chosen by kind. Both composables receive the same five values and
 * the caller's two invoke arguments, so this object only picks the target and does no work of its
 * own.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle;

import java.util.List;

import y1.m_2;

public final class CaptureSectionContent implements ld.e_2 {
    // 0 renders the preview row, anything else the progress bar.
    public final int kind;

    /**
     * A raw List is stored and forwarded as given, with no copy and no element type check.
     */
    public final List items;
    public final CaptureAngle angle;
    public final k2.r_2 config;

    public final int width;

    public final int height;

    /**
     * Kind is the last parameter, after width and height, and is stored without any range check.
     */
    public CaptureSectionContent(List items, CaptureAngle angle, k2.r_2 config,
                                 int width, int height, int kind) {
        this.kind = kind;
        this.items = items;
        this.angle = angle;
        this.config = config;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return SmartCaptureScreenKt.imagePreviewRow(this.items, this.angle, this.config, this.width, this.height, (m_2) composerArg, ((Integer) changedArg).intValue());
            default:
                return SmartCaptureScreenKt.captureProgressBar(this.items, this.angle, this.config, this.width, this.height, (m_2) composerArg, ((Integer) changedArg).intValue());
        }
    }

}
