/*
 * Renders one of three status rows: a material suggestion, an account device or a payment methods
 * block. Each receives two boolean flags, an action and a flags value. The first constructor takes
 * kind from the caller, while the second fixes kind 2 and stores a callback in the shared item
 * field. invoke casts item to the type its kind implies and forwards everything with the caller's
 * two invoke arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice;
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialSuggestion;
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.PaymentMethodsScreenKt;

import y1.m_2;

public final class CaptureStatusContent implements ld.e_2 {
    public final int kind;

    /**
     * A MaterialSuggestion for kind 0, an AccountDevice for kind 1, and an ld.c_2 callback for
     * kind 2.
     */
    public final Object item;
    public final boolean enabled;
    public final boolean active;
    public final ld.a_2 action;

    public final int flags;

    /**
     * Meant for kinds 0 and 1. Passing 2 here with an item that is not an ld.c_2 makes invoke
     * throw ClassCastException.
     */
    public CaptureStatusContent(Object item, boolean enabled, boolean active, ld.a_2 action, int flags,
                                int kind) {
        this.kind = kind;
        this.item = item;
        this.enabled = enabled;
        this.active = active;
        this.action = action;
        this.flags = flags;
    }


    /**
     * Sets kind to 2 and stores the callback in item, which invoke casts back to ld.c_2 for the
     * payment methods block.
     */
    public CaptureStatusContent(boolean enabled, boolean active, ld.c_2 callback, ld.a_2 action, int flags) {
        this.kind = 2;
        this.enabled = enabled;
        this.active = active;
        this.item = callback;
        this.action = action;
        this.flags = flags;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return SmartCaptureScreenKt.materialSuggestionItem((MaterialSuggestion) this.item, this.enabled, this.active, this.action, this.flags, (m_2) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return AccountStatusScreenKt.accountDeviceItem((AccountDevice) this.item, this.enabled, this.active, this.action, this.flags, (m_2) composerArg, ((Integer) changedArg).intValue());
            // Any kind other than 0 or 1 reaches this branch, and the item must then be an ld.c_2.
            default:
                return PaymentMethodsScreenKt.paymentMethodsContent(this.enabled, this.active, (ld.c_2) this.item, this.action, this.flags, (m_2) composerArg, ((Integer) changedArg).intValue());
        }
    }

}
