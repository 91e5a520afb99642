/*
 * Carries only a variant; invoke returns what CaptureScreenKt.emptyAction gives for 0, and what
 * LiveCameraKt.noOpAction gives for anything else.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

/** No-argument callback; [variant] picks which screen's action it runs. */
public final class CaptureSupplier implements zd.a_2 {
    public final int variant;

    public CaptureSupplier(int index) {
        variant = index;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return CaptureScreenKt.emptyAction();
            default:
                return LiveCameraKt.noOpAction();
        }
    }
}
