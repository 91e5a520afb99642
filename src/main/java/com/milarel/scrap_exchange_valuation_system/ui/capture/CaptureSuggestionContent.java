/*
 * Captures an item, two flags, a click action and a changed value, then forwards them with the
 * call arguments to one of three row contents: a material suggestion, an account device or a
 * payment method. Two constructors exist because the payment-method branch takes a zd.c_2 in place
 * of an item and expects it after the flags.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice;
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialSuggestion;
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.PaymentMethodsScreenKt;

public final class CaptureSuggestionContent implements zd.e_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    /**
     * Holds a MaterialSuggestion for variant 0 and an AccountDevice for variant 1. Under variant 2
     * it holds the zd.c_2 change callback stored by the second constructor.
     */
    public final Object item;
    public final boolean selected;
    public final boolean enabled;
    public final zd.a_2 onClick;
    public final int changed;

    public CaptureSuggestionContent(Object item, boolean selected, boolean enabled, zd.a_2 onClick, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                return SmartCaptureScreenKt.suggestionRowContent((MaterialSuggestion) this.item, this.selected, this.enabled, this.onClick, this.changed, (c2.n_2) composer, (Integer) changedFlags);
            case 1:
                return AccountStatusScreenKt.accountDeviceContent((AccountDevice) this.item, this.selected, this.enabled, this.onClick, this.changed, (c2.n_2) composer, (Integer) changedFlags);
            default:
                return PaymentMethodsScreenKt.paymentMethodContent(this.selected, this.enabled, (zd.c_2) this.item, this.onClick, this.changed, (c2.n_2) composer, (Integer) changedFlags);
        }
    }

    /**
     * Fixes variant at 2 and stores onChange in item, which invoke casts back to zd.c_2.
     */
    public CaptureSuggestionContent(boolean selected, boolean enabled, zd.c_2 onChange, zd.a_2 onClick, int changed) {
        this.variant = 2;
        this.selected = selected;
        this.enabled = enabled;
        this.item = onChange;
        this.onClick = onClick;
        this.changed = changed;
    }
}
