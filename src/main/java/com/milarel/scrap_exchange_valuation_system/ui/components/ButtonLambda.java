/*
 * Captures every argument of a button-like composable call so the call can be rerun as a
 * two-argument function that takes a Composer and an int. Two constructors fill the same fields.
 * The ten-argument one takes the variant explicitly and puts a Modifier in extra. The
 * nine-argument one fixes variant 3 and puts a second Action in extra. When the function runs,
 * extra is cast back to whichever type the chosen branch needs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;

import k2.QualityState;

import ld.Action;
import ld.Function2;

import x2.Modifier;

import y1.Composer;

// Re-invokes one of several button composables; variant selects which.
public final class ButtonLambda implements Function2 {
    public final int variant;
    public final String text;
    public final Action onClick;
    public final QualityState style;
    public final boolean enabled;
    public final boolean loading;
    /**
     * For variants 0 to 2 this holds a Modifier. For variant 3 it holds a second Action.
     */
    public final Object extra;
    public final boolean wide;
    public final int changed;
    public final int defaults;

    /**
     * The last argument is the variant, and the Modifier is stored in extra for the branches that
     * cast it back.
     */
    public ButtonLambda(String s, Action action, QualityState qualityState, boolean z, boolean z1, Modifier modifier, boolean z2, int i, int i1, int i2) {
        this.variant = i2;
        this.text = s;
        this.onClick = action;
        this.style = qualityState;
        this.enabled = z;
        this.loading = z1;
        this.extra = modifier;
        this.wide = z2;
        this.changed = i;
        this.defaults = i1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 runs the destructive button, 1 the primary button and 2 the secondary button. Any
        // other value runs the listing action bar.
        switch (variant) {
            case 0:
                {
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return AppButtonsKt.rerunDestructiveButton(text, onClick, style, enabled, loading, modifier, wide, changed, defaults, composer, intValue);
                }
            case 1:
                {
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return AppButtonsKt.rerunPrimaryButton(text, onClick, style, enabled, loading, modifier, wide, changed, defaults, composer, intValue);
                }
            case 2:
                {
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return AppButtonsKt.rerunSecondaryButton(text, onClick, style, enabled, loading, modifier, wide, changed, defaults, composer, intValue);
                }
            default:
                {
                    // This branch needs extra to be an Action, which the nine-argument constructor
                    // supplies.
                    Action action = (Action) extra;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // Both stored actions go to listingActionBarContent, and no Modifier is passed
                    // on this path.
                    return ListingFormComponentsKt.listingActionBarContent(text, onClick, action, style, enabled, loading, wide, changed, defaults, composer, intValue);
                }
        }
    }

    /**
     * Fixing the variant at 3 sends invoke to the default branch, which reads extra as an Action.
     */
    public ButtonLambda(String s, Action action, Action secondAction, QualityState qualityState, boolean z, boolean z1, boolean z2, int i, int i1) {
        this.variant = 3;
        this.text = s;
        this.onClick = action;
        this.extra = secondAction;
        this.style = qualityState;
        this.enabled = z;
        this.loading = z1;
        this.wide = z2;
        this.changed = i;
        this.defaults = i1;
    }
}
