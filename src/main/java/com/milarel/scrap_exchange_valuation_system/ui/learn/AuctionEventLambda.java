/*
 * Captures the arguments of one of three composable screens (a community event, an auction row and
 * a saved search form) so they can be re-run as a two-argument function taking a Composer and a
 * changed-flags int. Each constructor fixes the case index and files its arguments into shared
 * fields whose names do not match every case. invoke casts them back in the order the chosen
 * target expects. The three constructors differ by the type of their first parameter, which is how
 * a caller picks a case.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.Auction;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent;
import com.milarel.scrap_exchange_valuation_system.ui.market.AuctionsKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchScreensKt;

import java.time.Instant;

import ld.Function0;
import ld.Function1;
import ld.Function2;

import y1.Composer;

import yc.Function;
import yc.SortOption;

public final class AuctionEventLambda implements Function2 {
    public final int caseIndex;
    /**
     * Holds the case's main value: a CommunityEvent, an Auction, or the first String of the saved
     * search form.
     */
    public final Object subject;
    public final Object label;
    public final boolean enabled;
    public final Object content;
    public final Function0 onClick;
    public final Function extra;
    public final int changedBits;

    /**
     * Case 2 constructor: the SortOption goes into content, the Function1 into extra and the
     * action into onClick. The default branch reads them back from those same fields.
     */
    public AuctionEventLambda(String str, String str2, SortOption sortOption, boolean z, Function1 callback1, Function0 action, int i) {
        this.caseIndex = 2;
        this.subject = str;
        this.label = str2;
        this.content = sortOption;
        this.enabled = z;
        this.extra = callback1;
        this.onClick = action;
        this.changedBits = i;
    }

    /**
     * Case 1 constructor: the Instant is kept in label and the two Function1 values in content and
     * extra. invoke then restores the auctionEventContent order of auction, instant, enabled,
     * content, onClick, extra.
     */
    public AuctionEventLambda(Auction item, Instant now, boolean enabled, Function1 isWatched, Function0 onToggleWatch, Function1 isSaved, int changedBits) {
        this.caseIndex = 1;
        this.subject = item;
        this.label = now;
        this.enabled = enabled;
        this.content = isWatched;
        this.onClick = onToggleWatch;
        this.extra = isSaved;
        this.changedBits = changedBits;
    }

    /**
     * Case 0 constructor: the first Function0 lands in onClick and the next three in label,
     * content and extra. invoke passes them on in exactly that order after the enabled flag.
     */
    public AuctionEventLambda(CommunityEvent event, boolean isAttending, Function0 isSaved, Function0 onSave, Function0 onShare, Function0 onToggleAttendance, int changedBits) {
        this.caseIndex = 0;
        this.subject = event;
        this.enabled = isAttending;
        this.onClick = isSaved;
        this.label = onSave;
        this.content = onShare;
        this.extra = onToggleAttendance;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                CommunityEvent communityEvent = (CommunityEvent) this.subject;
                Function0 action = this.onClick;
                Function0 action2 = (Function0) this.label;
                Function0 action3 = (Function0) this.content;
                Function0 action4 = (Function0) this.extra;
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                int i = this.changedBits;
                return EventScreensKt.restartEventContent(communityEvent, this.enabled, action, action2, action3, action4, i, composer2, intValue);
            case 1:
                Auction auction = (Auction) this.subject;
                Instant instant = (Instant) this.label;
                Function1 callback1 = (Function1) this.content;
                Function1 callback12 = (Function1) this.extra;
                Composer composer3 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                int i2 = this.changedBits;
                return AuctionsKt.auctionEventContent(auction, instant, this.enabled, callback1, this.onClick, callback12, i2, composer3, intValue2);
            default:
                // Any index other than 0 or 1 takes this branch, and only the String constructor
                // sets up matching field types.
                return SavedSearchScreensKt.savedSearchFormContent((String) this.subject, (String) this.label, (SortOption) this.content, this.enabled, (Function1) this.extra, this.onClick, this.changedBits, (Composer) obj, (Integer) obj2);
        }
    }
}
