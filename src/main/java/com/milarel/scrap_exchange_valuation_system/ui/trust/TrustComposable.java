/*
 * Packs the arguments of one of three trust restart calls into a single Function2 that is invoked
 * later with a Composer and an Integer. The kind field, fixed at construction, picks the target: 0
 * restarts the dispute screen with a TrustViewModel and an Action, 1 restarts the dispute status
 * with a DisputeStatus, and any other value restarts the trust badge with a TrustBadge. The casts
 * in invoke only succeed when subject and companion hold the types that match kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import com.milarel.scrap_exchange_valuation_system.data.model.DisputeStatus;
import com.milarel.scrap_exchange_valuation_system.data.model.TrustBadge;

import ui.QualityState;

import app.viewmodel.TrustViewModel;

import runtime.Composer;

import functions.Action;
import functions.Function2;

public final class TrustComposable implements Function2 {
    public final Object subject;
    public final Object companion;
    public final int value;
    public final int flags;
    // Selects which lambda body this instance runs.
    public final int kind;

    /**
     * Serves the status and badge branches: kind is the last argument, and subject must be a
     * DisputeStatus when kind is 1 or a TrustBadge otherwise.
     */
    public TrustComposable(Object obj, QualityState qualityState, int i, int i2, int i3) {
        this.kind = i3;
        this.subject = obj;
        this.companion = qualityState;
        this.value = i;
        this.flags = i2;
    }

    /**
     * Always sets kind to 0; the first int becomes value and the second becomes flags.
     */
    public TrustComposable(int i, int i2, TrustViewModel trustViewModel, Action action) {
        this.kind = 0;
        this.subject = trustViewModel;
        this.value = i;
        this.companion = action;
        this.flags = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second invoke argument is unboxed as an Integer, so it must not be null.
                return DisputeScreensKt.disputeScreenRestart((TrustViewModel) this.subject, this.value, (Action) this.companion, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TrustComponentsKt.disputeStatusRestart((DisputeStatus) this.subject, (QualityState) this.companion, this.value, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TrustComponentsKt.trustBadgeRestart((TrustBadge) this.subject, (QualityState) this.companion, this.value, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
