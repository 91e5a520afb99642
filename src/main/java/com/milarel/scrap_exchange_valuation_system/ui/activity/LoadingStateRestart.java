/*
 * Captures a text, a modifier and the changed and defaults values so one of three text-taking
 * composables can be re-run as a Function2 of composer and flags. invoke picks the helper by
 * variant and gives each helper the same stored values in the same order, followed by the composer
 * and the unboxed flags.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.ui.components.ListingRowKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt;

import kotlin.jvm.functions.Function2;

public final class LoadingStateRestart implements Function2 {
    public final String text;
    public final int changed;
    public final o2.r_2 modifier;
    public final int defaults;
    // Selects which composable this restart lambda re-invokes.
    public final int variant;

    /**
     * The caller picks the variant: 0 selects the section title, 1 the listing label, and any
     * other value the loading state.
     */
    public LoadingStateRestart(String text, o2.r_2 modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                return ActivityComponentsKt.invokeSectionTitle(this.text, this.modifier, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 1:
                return ListingRowKt.renderListingLabel(this.text, this.modifier, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            // Reached by every variant except 0 and 1, so a value such as 7 also shows the loading
            // state.
            default:
                return StateViewsKt.LoadingStateContent(this.text, this.modifier, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Shortcut that fixes variant 2. It takes the modifier first, but the modifier lands in the
     * same field, so invoke passes arguments in the same order either way.
     */
    public LoadingStateRestart(o2.r_2 modifier, String text, int changed, int defaults) {
        this.variant = 2;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }
}
