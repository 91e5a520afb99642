/*
 * Defers one of three screen actions behind the no-argument invoke() of a_2. It chooses the action
 * by kind and casts the single untyped target to the type that action takes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import app.launcher.n_2;

import ld.a_2;
import ld.c_2;

public final class ProHubCallback implements a_2 {

    public final int kind;

    public final Object target;

    public ProHubCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 need target to be a c_2, and any other kind needs an n_2. A
                // mismatched pair fails with ClassCastException only when invoke() runs, not at
                // construction.
                return ProHubScreenKt.openAnalytics((c_2) this.target);
            case 1:
                return ProHubScreenKt.openPlanner((c_2) this.target);
            default:
                return ListingToolsScreensKt.launchPhotoPicker((n_2) this.target);
        }
    }
}
