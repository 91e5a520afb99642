/*
 * Three no-argument callbacks over one captured value whose type depends on kind. It is a
 * PickupViewModel for refreshPickups, an m2.q_2 for clearDrafts, or a zd.c_2 for closeCamera.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.viewmodel.PickupViewModel;

public final class PickupSelectorThunk implements zd.a_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Object value;

    public PickupSelectorThunk(int which, Object value) {
        this.kind = which;
        this.value = value;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 or 1 runs closeCamera.
        switch (this.kind) {
            case 0: {
                return MyPickupsScreenKt$MyPickupsScreen$3.refreshPickups((PickupViewModel) this.value);
            }
            case 1: {
                return PickupScreenKt$ScheduleSection$1$2.clearDrafts((m2.q_2) this.value);
            }
            default: {
                return PickupScreenKt$VerificationForm$1$2.closeCamera((zd.c_2) this.value);
            }
        }
    }
}
