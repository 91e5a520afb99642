/*
 * Binds an open callback and a QuickTarget so that a no-argument invoke opens that target. The
 * kind picks whether ActivityHubScreenKt$HubContent$1$1$5$1, ActivityHubScreenKt$HubContent$1$1$8
 * or AchievementsScreenKt makes the call.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

public final class QuickTargetLambda implements ld.a_2 {
    // Selects which body invoke() runs.
    public final int kind;
    public final ld.c_2 onOpen;
    public final QuickTarget target;

    public QuickTargetLambda(ld.c_2 onOpen, QuickTarget quickTarget, int i) {
        this.kind = i;
        this.onOpen = onOpen;
        this.target = quickTarget;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActivityHubScreenKt$HubContent$1$1$5$1.openQuickTarget(this.onOpen, this.target);
            case 1:
                return ActivityHubScreenKt$HubContent$1$1$8.openTarget(this.onOpen, this.target);
            // Any kind other than 0 or 1 runs this branch.
            default:
                return AchievementsScreenKt.invokeOpenTarget(this.onOpen, this.target);
        }
    }
}
