/*
 * Packs a Context and a String into a no-argument Function0 whose invoke() passes both to one of
 * two static handlers. Selector 0 goes to the receipt-card handler, and any other value goes to
 * the contact-card handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import android.content.Context;

import functions.Function0;

public final class ContextFunction0Dispatcher implements Function0 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final Context context;

    public final String text;

    public ContextFunction0Dispatcher(int selector, Context context, String text) {
        this.selector = selector;
        this.context = context;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PickupProofKt$ReceiptCodeCard$1.openReceipt(context, text);
            // Every nonzero selector, including negative ones, reaches openContact.
            default:
                return PickupScreenKt$ContactCard$1.openContact(context, text);
        }
    }
}
