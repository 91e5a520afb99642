/*
 * Combines one stored value with the invoke argument for four builders: verification photos,
 * stepper semantics, URI handling and ScaleParser candidate matching. Both the stored value and
 * the argument change type with caseId.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus;

import i2.q_2;

import app.config.u_2;

import java.util.List;

public final class PickupReviewLambda implements ld.c_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    public final Object arg;

    public PickupReviewLambda(int caseId, Object arg) {
        this.caseId = caseId;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object input) {
        switch(this.caseId) {
            case 0:
                return PickupScreenKt$VerificationReview$1.buildVerificationPhotos((Pickup) this.arg, (u_2) input);
            case 1:
                return PickupComponentsKt.pickupStepperSemantics((PickupStatus) this.arg, (r3.z_2) input);
            case 2:
                return PickupScreenKt.handleVerificationUris((q_2) this.arg, (List) input);
            default:
                // Any caseId other than 0, 1 or 2 lands here, casting the stored value to
                // TextPiece and the argument to ud.d_2.
                return ScaleParser.matchToCandidate((TextPiece) this.arg, (ud.d_2) input);
        }
    }
}
