/*
 * Wraps three screen renderers that share one signature as a Function2. Each renderer gets the
 * view model, a click callback and flags, then the Composer and Integer received at invocation.
 * Kind 0 renders the feedback inbox, 1 the moderation log and any other value the marketplace
 * health screen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.GuardianViewModel;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GuardianHomeComposable implements Function2 {

    public final GuardianViewModel scope;
    public final Function0 onClick;
    public final int flags;
    // Picks the body that invoke runs.
    public final int kind;

    /**
     * flags comes before kind here, and both are int. Swapping them would still compile but would
     * select the wrong screen.
     */
    public GuardianHomeComposable(int flags, int kind, GuardianViewModel viewModel, Function0 action) {
        this.kind = kind;
        this.flags = flags;
        this.scope = viewModel;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer2 = (Composer) object;
        int n2 = (Integer) object2;
        switch (n) {
            case 0: {
                return CommsScreensKt.renderFeedbackInboxScreen(this.scope, this.onClick, this.flags, composer2, n2);
            }
            case 1: {
                return GuardianHomeScreensKt.invokeModerationLogScreen(this.scope, this.onClick, this.flags, composer2, n2);
            }
            default: {
                return GuardianHomeScreensKt.invokeMarketplaceHealthScreen(this.scope, this.onClick, this.flags, composer2, n2);
            }
        }
    }
}
