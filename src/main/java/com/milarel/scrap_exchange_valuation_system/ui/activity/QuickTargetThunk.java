/*
 * Defers a click on a quick target: the constructor captures the navigation callback and the
 * target, and invoke passes both to the helper the kind selects, returning its result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Shared body of the quick target click lambdas; {@code kind} selects the call. */
public final class QuickTargetThunk implements Function0 {
    public final int kind;
    public final Function1 source;
    public final QuickTarget quickTarget;

    public QuickTargetThunk(Function1 source, QuickTarget quickTarget, int kind) {
        this.kind = kind;
        this.source = source;
        this.quickTarget = quickTarget;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ActivityHubScreenKt$HubContent$1$1$5$1.openTarget(source, quickTarget);
            case 1:
                return ActivityHubScreenKt$HubContent$1$1$8.navigateToTarget(source, quickTarget);
            // Kind 2 and any other value route through the achievements screen helper.
            default:
                return AchievementsScreenKt.invokeOpenTarget(source, quickTarget);
        }
    }
}
