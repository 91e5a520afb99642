/*
 * Holds a state object, two strings, a zd.c_2 handler and two ints, and forwards them to one of
 * two capture-screen functions through a two-argument invoke. The second argument of invoke is
 * unboxed to an int. Both branches get identical arguments in constructor order; only the target
 * differs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.viewmodel.x_2;

/** Recomposition callback for the capture screen content; [variant] picks the target. */
public final class CaptureContentInvoker implements zd.e_2 {
    public final int variant;
    public final x_2 state;
    public final String title;
    public final String subtitle;
    public final zd.c_2 actionHandler;
    public final int titleRes;
    public final int subtitleRes;

    public CaptureContentInvoker(x_2 state, String title, String subtitle, zd.c_2 actionHandler, int titleRes, int subtitleRes, int useLive) {
        // The last constructor argument becomes variant: 0 selects renderCaptureScreen, and every
        // other value, not only 1, falls to recomposeCaptureScreen.
        variant = useLive;
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.actionHandler = actionHandler;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    c2.n_2 composer = (c2.n_2) composerObj;
                    int changedValue = (Integer) changedObj;
                    return CaptureScreenKt.renderCaptureScreen(state, title, subtitle, actionHandler, titleRes, subtitleRes, composer, changedValue);
                }
            default:
                {
                    c2.n_2 composer = (c2.n_2) composerObj;
                    int changedValue = (Integer) changedObj;
                    return CaptureScreenKt.recomposeCaptureScreen(state, title, subtitle, actionHandler, titleRes, subtitleRes, composer, changedValue);
                }
        }
    }
}
