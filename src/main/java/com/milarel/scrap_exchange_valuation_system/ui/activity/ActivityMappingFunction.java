/*
 * Maps one argument through a static helper chosen by kind; nothing else is captured, so one
 * instance per kind can be reused.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.Achievement;
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialEarnings;

import kotlin.jvm.functions.Function1;

/** Shared body of several one-argument lambdas; {@code kind} selects the call. */
public final class ActivityMappingFunction implements Function1 {
    public final int kind;

    public ActivityMappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            // Kinds 0 and 1 expect MaterialEarnings, 2 and 3 an Achievement, and the rest a v3.z;
            // a wrong type fails at the cast.
            case 0:
                return ActivityHubScreenKt$EarningsPreview$3.formatEarningsLabel((MaterialEarnings) p1);
            case 1:
                return EarningsAnalysisScreenKt$EarningsContent$3$1.materialSummaryLine((MaterialEarnings) p1);
            case 2:
                return AchievementsScreenKt.nextUpKey((Achievement) p1);
            case 3:
                return AchievementsScreenKt.achievementCode((Achievement) p1);
            // Kind 4 or any other unlisted value.
            default:
                return ActivityComponentsKt.invokeMonthHeaderSemantics((v3.z) p1);
        }
    }
}
