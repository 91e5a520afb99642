/*
 * Zero-argument callback that hands its one stored value to one of four handlers: a retry, a draft
 * clear, a dialog dismiss or a gallery launch. The cast applied to arg depends on caseId, so each
 * instance must be built with a value of the matching type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import i2.q_2;

import app.viewmodel.f6_2;

public final class PickupNoArgLambda implements ld.a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    public final Object arg;

    public PickupNoArgLambda(int caseId, Object arg) {
        this.caseId = caseId;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch(this.caseId) {
            case 0:
                return MyPickupsScreenKt$MyPickupsScreen$3.onRetry((f6_2) this.arg);
            case 1:
                return PickupScreenKt$ScheduleSection$1$2.clearDrafts((q_2) this.arg);
            case 2:
                return PickupScreenKt$VerificationForm$1$2.onDismissDialog((ld.c_2) this.arg);
            default:
                return PickupScreenKt$VerificationForm$1$2.launchGalleryPicker((d.n_2) this.arg);
        }
    }
}
