/*
 * Packs four one-argument callbacks into one class. invoke picks a body by kind, casts the two
 * captured objects and its argument to the types that body needs, and calls a static helper in
 * OfferHubScreenKt or OfferHubScreenKt$ChatTab$7$3. Kinds 1 and 2 take a Boolean argument, while 0
 * and 3 take a u_2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import ui.lambdas.u_2;

import java.util.ArrayList;
import java.util.List;

import zd.a_2;

public final class OfferHubMultiLambda implements zd.c_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * Takes the second field before the first; any kind other than 0, 1 or 2 runs the
     * populateHistoryList branch.
     */
    public OfferHubMultiLambda(int which, Object secondValue, Object firstValue) {
        this.kind = which;
        this.second = secondValue;
        this.first = firstValue;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                return OfferHubScreenKt$ChatTab$7$3.populateQuickReplies((List) this.second, (zd.c_2) this.first, (u_2) arg);
            }
            case 1: {
                return OfferHubScreenKt.onConfirmResult((zd.c_2) this.first, (l1_2) this.second, (Boolean) arg);
            }
            case 2: {
                return OfferHubScreenKt.onMicPermissionResult((a_2) this.second, (zd.c_2) this.first, (Boolean) arg);
            }
            // Here second must be an ArrayList and first an ApiOffer, or the casts throw
            // ClassCastException.
            default: {
                return OfferHubScreenKt.populateHistoryList((ArrayList) this.second, (ApiOffer) this.first, (u_2) arg);
            }
        }
    }

    /**
     * Fixes kind 1 and stores its arguments in the opposite order from the three-argument
     * constructor: the zd.c_2 goes to first and the l1_2 to second.
     */
    public OfferHubMultiLambda(zd.c_2 currentNegotiation, l1_2 state) {
        this.kind = 1;
        this.first = currentNegotiation;
        this.second = state;
    }

}
