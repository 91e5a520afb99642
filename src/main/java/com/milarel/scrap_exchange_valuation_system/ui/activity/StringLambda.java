/*
 * Binds one String to a one-argument invoke that applies it to an r3.z_2 argument. Kind 0 uses it
 * as title semantics, kinds 1 and 2 as donut or bar content descriptions, and any other kind as
 * the quick-tile description.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

public final class StringLambda implements ld.c_2 {
    // Selects which body invoke() runs.
    public final int kind;
    public final String text;

    public StringLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ActivityComponentsKt.applyTitleSemantics(this.text, (r3.z_2) obj);
            case 1:
                return ChartsKt.setDonutContentDescription(this.text, (r3.z_2) obj);
            case 2:
                return ChartsKt.setBarContentDescription(this.text, (r3.z_2) obj);
            default:
                return QuickActionsKt.setQuickTileDescription(this.text, (r3.z_2) obj);
        }
    }
}
