/*
 * Captures the arguments of one of three row composables so the row can be recomposed later from a
 * Composer and an int. Each constructor is told apart only by its parameter types, and each fixes
 * its own variant. The two Object fields first and second hold different types per variant, and
 * invoke casts them back in the matching branch.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.ui.listing.DraftListScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.RecurringPickupsKt;

import k2.QualityState;

import ld.Action;
import ld.Callback1;
import ld.Function2;

import x2.Modifier;

import y1.Composer;

// Re-invokes one of several row composables; variant selects which.
public final class RowContentLambda implements Function2 {
    public final int variant;
    public final int number;
    public final boolean checked;
    /**
     * Variant 0 stores a String here, variant 1 a String and variant 2 a Callback1.
     */
    public final Object first;
    /**
     * Variant 0 stores a QualityState here, variant 1 a Modifier and variant 2 an Action.
     */
    public final Object second;
    public final int flags;

    /**
     * The parameter types Callback1 and Action select variant 2, the recurring-option row.
     */
    public RowContentLambda(int i, boolean z, Callback1 callback, Action action, int i1) {
        this.variant = 2;
        this.number = i;
        this.checked = z;
        this.first = callback;
        this.second = action;
        this.flags = i1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Any variant other than 0 or 1 uses the recurring-option branch. Only the three
        // constructors set the variant, so in practice that branch is variant 2.
        switch (variant) {
            case 0:
                {
                    String s = (String) first;
                    QualityState style = (QualityState) second;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // The requirement row receives number after the style, while the recurring
                    // option receives it first.
                    return RequirementRowKt.recomposeRequirementRow(s, checked, style, number, flags, composer, intValue);
                }
            case 1:
                {
                    Modifier modifier = (Modifier) second;
                    String s = (String) first;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return DraftListScreenKt.recomposeDraftItem(modifier, s, checked, number, flags, composer, intValue);
                }
            default:
                {
                    Callback1 callback = (Callback1) first;
                    Action action = (Action) second;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return RecurringPickupsKt.recomposeRecurringOption(number, checked, callback, action, flags, composer, intValue);
                }
        }
    }

    /**
     * The String, boolean, QualityState signature selects variant 0, the requirement row.
     */
    public RowContentLambda(String s, boolean z, QualityState style, int i, int i1) {
        this.variant = 0;
        this.first = s;
        this.checked = z;
        this.second = style;
        this.number = i;
        this.flags = i1;
    }

    /**
     * A leading Modifier selects variant 1, the draft item row. The Modifier goes into second and
     * the text into first.
     */
    public RowContentLambda(Modifier modifier, String s, boolean z, int i, int i1) {
        this.variant = 1;
        this.second = modifier;
        this.first = s;
        this.checked = z;
        this.number = i;
        this.flags = i1;
    }
}
