/*
 * Forwards a stored zd.a_2 click action, its changed value and both call arguments to
 * shutterButtonContent for variant 0, or to captureButtonContent for any other variant.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

public final class CaptureShutterContent implements zd.e_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final zd.a_2 onClick;
    public final int changed;

    public CaptureShutterContent(zd.a_2 onClick, int changed, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int variant = this.variant;
        c2.n_2 composerInstance = (c2.n_2) composer;
        // Unboxing here means a null second argument throws NullPointerException before either
        // branch runs.
        int flags = (Integer) changedFlags;
        switch (variant) {
            case 0:
                return CaptureScreenKt.shutterButtonContent(this.onClick, this.changed, composerInstance, flags);
            default:
                return SmartCaptureScreenKt.captureButtonContent(this.onClick, this.changed, composerInstance, flags);
        }
    }
}
