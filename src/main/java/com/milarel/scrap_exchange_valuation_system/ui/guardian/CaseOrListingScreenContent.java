/*
 * Bundles the arguments for one of two recomposition targets and replays them when invoked: kind 0
 * re-renders a moderation case card and kind 1 the listing tools screen. Each constructor fixes
 * kind and puts its differing object, a case or an action, into the shared subject slot. That is
 * why the cast invoke makes on subject always matches what the constructor stored there.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase;
import com.milarel.scrap_exchange_valuation_system.ui.pro.ListingToolsScreensKt;

/** Recomposition callback shared by the moderation case card and the listing tools screen; {@code kind} picks the target. */
public final class CaseOrListingScreenContent implements ld.e_2 {
    public final int kind;
    /**
     * Holds a ModerationCase when kind is 0 and an action when kind is 1; invoke casts it
     * according to kind.
     */
    public final Object subject;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final ld.c_2 firstCallback;
    public final ld.c_2 secondCallback;
    public final int changed;

    /**
     * Sets kind to 0; the flags and callbacks reach the case card in the same order they are given
     * here.
     */
    public CaseOrListingScreenContent(ModerationCase moderationCase, boolean firstFlag, boolean secondFlag, ld.c_2 firstCallback, ld.c_2 secondCallback, int changed) {
        kind = 0;
        subject = moderationCase;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                {
                    ModerationCase moderationCase = (ModerationCase) subject;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return CaseScreensKt.moderationCaseRecompose(moderationCase, firstFlag, secondFlag, firstCallback, secondCallback, changed, composer, intValue);
                }
            default:
                {
                    // The listing tools target takes its arguments in a different order from the
                    // case card. It gets the first flag and first callback, then the second flag,
                    // the action and the second callback, which mirrors the second constructor's
                    // parameter order.
                    ld.a_2 action = (ld.a_2) subject;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return ListingToolsScreensKt.listingToolsRecompose(firstFlag, firstCallback, secondFlag, action, secondCallback, changed, composer, intValue);
                }
        }
    }

    /**
     * Sets kind to 1 and stores the action in subject, where the default branch of invoke expects
     * it.
     */
    public CaseOrListingScreenContent(boolean firstFlag, ld.c_2 firstCallback, boolean secondFlag, ld.a_2 action, ld.c_2 secondCallback, int changed) {
        kind = 1;
        this.firstFlag = firstFlag;
        this.firstCallback = firstCallback;
        this.secondFlag = secondFlag;
        subject = action;
        this.secondCallback = secondCallback;
        this.changed = changed;
    }
}
