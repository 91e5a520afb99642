/*
 * Turns one stored l1_2 value into one of four no-argument actions, chosen by the kind given to
 * the constructor: 0, 1 and 2 select the first three calls.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites;

import app.callbacks2.l1_2;

import zd.Function0;

public final class DealerProfileThunk implements Function0 {
    // Selects which of the wrapped calls invoke performs.
    public final int kind;
    public final l1_2 state;

    public DealerProfileThunk(int n, l1_2 state) {
        this.kind = n;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return DealerProfileScreenKt$DealerProfileScreen$6.openReview(state);
            }
            case 1: {
                return DealerProfileScreenKt$DealerProfileScreen$6.openReport(state);
            }
            case 2: {
                return DealerProfileScreenKt.closeReportDialog(state);
            }
        }
        // Every kind other than 0, 1 or 2 falls through to this call.
        return DealerProfileScreenKt.dismissReportDialog(state);
    }
}
