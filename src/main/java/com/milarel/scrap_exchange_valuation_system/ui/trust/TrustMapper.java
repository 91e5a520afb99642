/*
 * Maps a single list item to its key. It casts the argument to the type the kind expects and
 * delegates to the matching key function in the dispute, safety guideline or trust center screen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import com.milarel.scrap_exchange_valuation_system.data.model.DisputeEvidence;
import com.milarel.scrap_exchange_valuation_system.data.model.GuidelineSection;
import com.milarel.scrap_exchange_valuation_system.data.model.TrustBadge;

import zd.c_2;

/** Key lambdas for the trust lists; {@code kind} picks which item type is mapped. */
public final class TrustMapper implements c_2 {
    public final int kind;

    public TrustMapper(int i) {
        this.kind = i;
    }

    @Override // zd.c_2
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 are fixed. Any other value treats the argument as a TrustBadge and throws
        // ClassCastException if it is not one.
        switch (this.kind) {
            case 0:
                return DisputeScreensKt.evidenceKey((DisputeEvidence) obj);
            case 1:
                return SafetyGuidelinesScreenKt.sectionKey((GuidelineSection) obj);
            default:
                return TrustCenterScreenKt.badgeKey((TrustBadge) obj);
        }
    }
}
