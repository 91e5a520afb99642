/*
 * Defers a hub click to a static navigation helper: the constructor captures the navigation
 * callback and a kind, and invoke hands that callback to the helper the kind picks, returning its
 * result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Shared body of the activity hub's click lambdas; {@code kind} selects the call. */
public final class ActivityHubThunk implements Function0 {
    public final int kind;
    /**
     * Passed unchanged to every helper; it is never invoked directly here.
     */
    public final Function1 source;

    public ActivityHubThunk(Function1 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ActivityHubScreenKt$HubContent$1$1$1$1.openAchievements(source);
            case 1:
                return ActivityHubScreenKt$HubContent$1$1$11.navigate(source);
            case 2:
                // Kinds 2 and 3 share one helper class but call different methods on it.
                return ActivityHubScreenKt$HubContent$1$1$6.navigatePrimary(source);
            case 3:
                return ActivityHubScreenKt$HubContent$1$1$6.navigateSecondary(source);
            case 4:
                return ActivityHubScreenKt$HubContent$1$1$7.navigate(source);
            case 5:
                return ActivityHubScreenKt$HubContent$1$1$8.navigate(source);
            // Kind 6 and any out-of-range kind both land here.
            default:
                return ActivityHubScreenKt$HubContent$1$1$9.navigate(source);
        }
    }
}
