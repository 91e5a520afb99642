/*
 * Bundles three render calls that share one argument shape. A label, a QualityState and two int
 * bit sets are captured at construction, and the ComposeContext and changed int arrive when invoke
 * runs. The selector chosen at construction routes invoke to the month header, the listing status
 * chip or the loading-state content. Each callee receives the stored values in the same order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.ui.components.ListingRowKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt;

import callbacks.Callback2;
import runtime.ComposeContext;
import state.QualityState;

public final class ListItemLambda implements Callback2 {
    // Picks which composable this instance re-invokes.
    public final int selector;
    public final String label;
    public final QualityState modifier;
    /**
     * changedBits and defaultBits are passed through untouched; nothing here reads or alters them.
     */
    public final int changedBits;
    public final int defaultBits;

    /**
     * The caller supplies the selector: 0 and 1 pick the first two callees, and anything else
     * picks the loading state.
     */
    public ListItemLambda(String label, QualityState modifier, int changedBits, int defaultBits, int selector) {
        this.selector = selector;
        this.label = label;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (selector) {
            case 0: {
                ComposeContext composer = (ComposeContext) composerObj;
                // Unboxing means a null changedObj throws NullPointerException and a non-Integer
                // throws ClassCastException; the other branches do the same.
                int changed = (Integer) changedObj;
                return ActivityComponentsKt.renderMonthHeader(label, modifier, changedBits, defaultBits, composer, changed);
            }
            case 1: {
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return ListingRowKt.renderListingStatusChip(label, modifier, changedBits, defaultBits, composer, changed);
            }
            default: {
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return StateViewsKt.loadingStateContent(label, modifier, changedBits, defaultBits, composer, changed);
            }
        }
    }

    /**
     * Fixes selector 2, and takes the modifier before the label, the reverse of the other
     * constructor.
     */
    public ListItemLambda(QualityState modifier, String label, int changedBits, int defaultBits) {
        this.selector = 2;
        this.modifier = modifier;
        this.label = label;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
