/*
 * Serves two uses through shared fields: given a je.z, an l1_2 and an ApiService it calls
 * StaffGateKt$StaffGate$3.e, and given three l1_2 values it calls
 * UpdatesScreensKt$SendFeedbackScreen$3.f. The constructor chosen sets the selector and fixes what
 * field1 and field2 hold.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;

public final class StaffGateOrFeedbackAction implements zd.a_2 {
    public final Object field1;
    public final Object field2;
    public final l1_2 field3;
    public final int i;

    /**
     * The first argument goes into field3, and invoke passes it first, followed by field1 and
     * field2, so the call keeps the constructor's order.
     */
    public StaffGateOrFeedbackAction(l1_2 activityState, l1_2 activityState2, l1_2 activityState3) {
        this.i = 1;
        this.field3 = activityState;
        this.field1 = activityState2;
        this.field2 = activityState3;
    }

    public StaffGateOrFeedbackAction(je.z coroutineScope, l1_2 activityState, ApiService apiService) {
        this.i = 0;
        this.field1 = coroutineScope;
        this.field3 = activityState;
        this.field2 = apiService;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return StaffGateKt$StaffGate$3.e(
                        (je.z) this.field1, this.field3, (ApiService) this.field2);
            default:
                return UpdatesScreensKt$SendFeedbackScreen$3.f(
                        this.field3, (l1_2) this.field1, (l1_2) this.field2);
        }
    }
}
