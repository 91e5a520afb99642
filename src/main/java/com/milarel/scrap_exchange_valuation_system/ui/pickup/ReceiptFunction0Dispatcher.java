/*
 * Captures a ClipboardHost and a code string so a click handler can pass them to a copyToClipboard
 * function. Selector 0 uses the one on the receipt card, and any other value uses the one on the
 * seller payment card.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import clipboard.ClipboardHost;
import functions.Function0;

public final class ReceiptFunction0Dispatcher implements Function0 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final ClipboardHost state;

    public final String code;

    /**
     * The selector is taken last, and the code string is stored in a final field as given.
     */
    public ReceiptFunction0Dispatcher(ClipboardHost state, String code, int selector) {
        this.selector = selector;
        this.state = state;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PickupProofKt$ReceiptCodeCard$1.copyToClipboard(state, code);
            default:
                return PickupScreenKt$SellerPaymentCard$1.copyToClipboard(state, code);
        }
    }
}
