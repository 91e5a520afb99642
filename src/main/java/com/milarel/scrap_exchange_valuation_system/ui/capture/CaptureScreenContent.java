/*
 * Stores a history view model, a title, a description, a callback and two ints, and on invoke
 * passes all six plus the caller's two invoke arguments to either recomposeCaptureScreen or
 * invokeCaptureScreen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.viewmodel.HistoryViewModel;

import y1.m_2;

public final class CaptureScreenContent implements ld.e_2 {
    public final int kind;

    public final HistoryViewModel source;
    public final String title;
    public final String description;
    public final ld.c_2 action;

    /**
     * width and height are never checked or changed here, only forwarded.
     */
    public final int width;

    public final int height;

    public CaptureScreenContent(HistoryViewModel source, String title, String description,
                                ld.c_2 action, int width, int height, int kind) {
        this.kind = kind;
        this.source = source;
        this.title = title;
        this.description = description;
        this.action = action;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches get exactly the same arguments in the same order, so kind alone decides
        // which entry point runs, 0 for recomposeCaptureScreen and any other value for
        // invokeCaptureScreen.
        switch (this.kind) {
            case 0:
                return CaptureScreenKt.recomposeCaptureScreen(this.source, this.title, this.description, this.action, this.width, this.height, (m_2) composerArg, ((Integer) changedArg).intValue());
            default:
                return CaptureScreenKt.invokeCaptureScreen(this.source, this.title, this.description, this.action, this.width, this.height, (m_2) composerArg, ((Integer) changedArg).intValue());
        }
    }

}
