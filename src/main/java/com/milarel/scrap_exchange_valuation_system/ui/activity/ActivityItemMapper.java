/*
 * Maps one activity-screen value to a result picked by kind. Kinds 0 and 1 turn a MaterialEarnings
 * into a preview or donut label, and kinds 2 and 3 derive a key from an Achievement. Any other
 * kind applies heading semantics to an r3.z_2 argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.Achievement;
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialEarnings;

public final class ActivityItemMapper implements ld.c_2 {
    // Selects which body invoke() runs.
    public final int kind;

    public ActivityItemMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ActivityHubScreenKt$EarningsPreview$3.formatMaterialLabel((MaterialEarnings) obj);
            case 1:
                return EarningsAnalysisScreenKt$EarningsContent$3$1.donutLabel((MaterialEarnings) obj);
            case 2:
                return AchievementsScreenKt.nextUpKey((Achievement) obj);
            case 3:
                return AchievementsScreenKt.achievementKey((Achievement) obj);
            default:
                // Every kind above 3 takes this branch, so the argument must then be an r3.z_2.
                return ActivityComponentsKt.applyHeadingSemantics((r3.z_2) obj);
        }
    }
}
