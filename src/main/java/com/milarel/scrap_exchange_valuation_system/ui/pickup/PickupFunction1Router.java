/*
 * Pairs one captured target with the argument given to invoke() and forwards both to one of four
 * functions, casting each to the type its selector expects. The target is a String code for
 * selector 0, a Pickup for 1, a PickupStatus for 2, and a TextPiece for any other value. The
 * argument is a ListingOrOfferLambda for 0 and 2, a ModifierFactory for 1, and a TextFunction1
 * otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import functions.Function1;
import listings.ListingOrOfferLambda;
import text.TextFunction1;
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus;

public final class PickupFunction1Router implements Function1 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    /**
     * Typed Object, so the caller must supply the type that the selector's case casts to.
     */
    public final Object target;

    public PickupFunction1Router(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (selector) {
            case 0:
                return PickupProofKt$HandoverCodeCard$2.setCodeSemantics((String) target, (ListingOrOfferLambda) receiver);
            case 1:
                return PickupScreenKt$VerificationReview$2.buildReviewItems((Pickup) target, (ui.lambdas.ModifierFactory) receiver);
            case 2:
                return PickupComponentsKt.setStatusSemantics((PickupStatus) target, (ListingOrOfferLambda) receiver);
            default:
                return ScaleParser.toCandidate((TextPiece) target, (TextFunction1) receiver);
        }
    }
}
