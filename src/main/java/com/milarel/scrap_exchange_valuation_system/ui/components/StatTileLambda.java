/*
 * Captures the arguments of one of three tile-like composables so the tile can be recomposed from
 * a Composer and an int. All three branches pass the fields in the same order: label, value,
 * style, caption, modifier, onClick, changed, defaults. The three constructors, however, take
 * their arguments in different orders. A maintainer must match each constructor's parameter order,
 * not the order used in invoke.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustComponentsKt;

import k2.QualityState;

import ld.Action;
import ld.Function2;

import x2.Modifier;

import y1.Composer;

// Re-invokes one of several tile composables; variant selects which.
public final class StatTileLambda implements Function2 {
    public final int variant;
    public final String label;
    public final String value;
    public final QualityState style;
    public final String caption;
    public final Modifier modifier;
    public final Action onClick;
    public final int changed;
    public final int defaults;

    /**
     * Variant 0, the stat tile, takes its arguments in the same order invoke passes them.
     */
    public StatTileLambda(String s, String s1, QualityState qualityState, String s2, Modifier modifier, Action action, int i, int i1) {
        this.variant = 0;
        this.label = s;
        this.value = s1;
        this.style = qualityState;
        this.caption = s2;
        this.modifier = modifier;
        this.onClick = action;
        this.changed = i;
        this.defaults = i1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // 0 is the stat tile and 1 the state view. Any other value is the trust card.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return StatTileKt.recomposeStatTile(label, value, style, caption, modifier, onClick, changed, defaults, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return StateViewsKt.recomposeStateView(label, value, style, caption, modifier, onClick, changed, defaults, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return TrustComponentsKt.recomposeTrustCard(label, value, style, caption, modifier, onClick, changed, defaults, composer, intValue);
                }
        }
    }

    /**
     * Variant 2, the trust card, takes the Modifier first and the style near the end. For example,
     * (m, "a", "b", "c", act, st, …) gives label "a", value "b", caption "c".
     */
    public StatTileLambda(Modifier modifier, String s, String s1, String s2, Action action, QualityState qualityState, int i, int i1) {
        this.variant = 2;
        this.modifier = modifier;
        this.label = s;
        this.value = s1;
        this.caption = s2;
        this.onClick = action;
        this.style = qualityState;
        this.changed = i;
        this.defaults = i1;
    }

    /**
     * Variant 1, the state view, takes the Modifier first and the style second. For example, (m,
     * "a", st, "b", "c", act, …) gives label "a", value "b", caption "c".
     */
    public StatTileLambda(Modifier modifier, String s, QualityState qualityState, String s1, String s2, Action action, int i, int i1) {
        this.variant = 1;
        this.modifier = modifier;
        this.label = s;
        this.style = qualityState;
        this.value = s1;
        this.caption = s2;
        this.onClick = action;
        this.changed = i;
        this.defaults = i1;
    }
}
