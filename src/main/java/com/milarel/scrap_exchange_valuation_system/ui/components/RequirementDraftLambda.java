/*
 * Captures arguments for one of three composables so that invoke can call it again with a composer
 * and changed value. Each constructor fixes its variant and is told apart by parameter order.
 * value and content are Object because their types change with variant, and invoke casts them
 * back.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.callbacks2.n_2;
import com.milarel.scrap_exchange_valuation_system.ui.listing.DraftListScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.RecurringPickupsKt;
import o2.r_2;
import zd.a_2;
import zd.c_2;
import zd.e_2;

/** Recompose callback; {@code variant} selects which row or sheet is restarted. */
public final class RequirementDraftLambda implements e_2 {
    /**
     * A b3.f_2 for variant 1, an o2.r_2 for variant 0, and a zd.a_2 callback for variant 2.
     */
    public final Object content;
    public final int changedFlags;
    public final int defaultChangedFlags;
    public final boolean enabled;
    public final int variant;
    /**
     * A String for variants 0 and 1, and a zd.c_2 callback for variant 2.
     */
    public final Object value;

    public RequirementDraftLambda(b3.f_2 content, String value, boolean enabled, int changedFlags, int defaultChangedFlags) {
        this.variant = 1;
        this.content = content;
        this.value = value;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    public RequirementDraftLambda(String value, boolean enabled, r_2 content, int changedFlags, int defaultChangedFlags) {
        this.variant = 0;
        this.value = value;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    /**
     * Sets variant 2, which invoke serves from its default branch; here changedFlags comes first
     * instead of after the data arguments.
     */
    public RequirementDraftLambda(int changedFlags, boolean enabled, c_2 value, a_2 content, int defaultChangedFlags) {
        this.variant = 2;
        this.changedFlags = changedFlags;
        this.enabled = enabled;
        this.value = value;
        this.content = content;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            default: {
                return RecurringPickupsKt.repeatPickupSheetRecompose(this.changedFlags, this.enabled, (c_2)this.value, (a_2)this.content, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
            }
            case 0: {
                return RequirementRowKt.renderRequirementRow((String)this.value, this.enabled, (r_2)this.content, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
            }
            // Variant 1 leaves the switch and falls through to the renderMetaItem call below.
            case 1: 
        }
        return DraftListScreenKt.renderMetaItem((b3.f_2)this.content, (String)this.value, this.enabled, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
    }
}
