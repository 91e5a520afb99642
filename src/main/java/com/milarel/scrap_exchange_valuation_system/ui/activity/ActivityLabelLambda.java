/*
 * Binds a captured label to a semantics helper: invoke casts its one argument to v3.z and passes
 * it with the label to the function the kind selects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import kotlin.jvm.functions.Function1;

/** Shared body of several labelled semantics lambdas; {@code kind} selects the call. */
public final class ActivityLabelLambda implements Function1 {
    public final int kind;
    public final String label;

    public ActivityLabelLambda(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return ActivityComponentsKt.invokeAchievementTileSemantics(label, (v3.z) p1);
            case 1:
                return ChartsKt.barSemantics(label, (v3.z) p1);
            case 2:
                return ChartsKt.lineSemantics(label, (v3.z) p1);
            // Kind 3 and any other value outside 0 to 2 use the quick-tile helper.
            default:
                return QuickActionsKt.forwardQuickTileSemantics(label, (v3.z) p1);
        }
    }
}
