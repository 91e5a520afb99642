/*
 * Captures a target, an int count and the changed and defaults values so one of three composables
 * can be re-run as a Function2 of composer and flags. target is typed Object because the first two
 * branches cast it to o2.r_2 while the default branch casts it to String, so the variant the
 * caller supplies must match what it stored.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.PlannerAnalyticsScreensKt;

import kotlin.jvm.functions.Function2;

public final class SkeletonListRestart implements Function2 {
    public final Object target;
    /**
     * Forwarded to each helper as given. This class puts no bound on it, so a zero or negative
     * count reaches the helper unchanged.
     */
    public final int count;
    public final int changed;
    public final int defaults;
    // Selects which composable this restart lambda re-invokes.
    public final int variant;

    public SkeletonListRestart(int count, int changed, int defaults, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.count = count;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // flags is unboxed from Integer in each branch, so a null or a non-Integer value throws
        // before any helper runs.
        switch (this.variant) {
            case 0:
                return ActivityComponentsKt.invokeSectionSkeleton((o2.r_2) this.target, this.count, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 1:
                return StateViewsKt.SkeletonListContent((o2.r_2) this.target, this.count, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            // Every variant other than 0 and 1 lands here, and target must then be a String or the
            // cast throws.
            default:
                return PlannerAnalyticsScreensKt.FunnelBarRestart((String) this.target, this.count, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
        }
    }
}
