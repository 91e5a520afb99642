/*
 * Forwards stored text, a click action and a changed value, plus both call arguments, to one of
 * three content functions. Variant 0 calls titledActionContent, variant 1 calls hintActionContent
 * and any other value calls listingActionContent. All three take the same parameters in the same
 * order, so the branches differ only in their target.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;

public final class ListingFormContent implements zd.e_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final String text;
    public final zd.a_2 onClick;
    public final int changed;

    /**
     * Arguments arrive as changed, variant, text, onClick, which does not match the field order.
     */
    public ListingFormContent(int changed, int variant, String text, zd.a_2 onClick) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int variant = this.variant;
        c2.n_2 composerInstance = (c2.n_2) composer;
        int flags = (Integer) changedFlags;
        switch (variant) {
            case 0:
                return SmartCaptureScreenKt.titledActionContent(this.text, this.onClick, this.changed, composerInstance, flags);
            case 1:
                return SmartCaptureScreenKt.hintActionContent(this.text, this.onClick, this.changed, composerInstance, flags);
            default:
                return ListingFormComponentsKt.listingActionContent(this.text, this.onClick, this.changed, composerInstance, flags);
        }
    }
}
