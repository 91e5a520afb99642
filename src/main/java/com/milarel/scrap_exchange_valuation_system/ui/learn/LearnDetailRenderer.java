/*
 * A two-argument function object that renders one of five kinds of card or row: a community event
 * card, a tutorial card, an auction card, a saved search row or a review form. Each of the five
 * constructors fixes its own selector from 0 to 4. Each spreads its arguments across the untyped
 * slots subject, detail, extra and onSecond, plus the typed flag, onFirst and index. On invoke,
 * the selector decides how those slots are cast back, and the Composer2 and Integer arguments pass
 * through to the matching recompose method.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.callbacks2.Composer2;

import com.milarel.scrap_exchange_valuation_system.data.model.Auction;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent;
import com.milarel.scrap_exchange_valuation_system.data.model.ReviewEligibility;
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial;
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialCompletion;
import com.milarel.scrap_exchange_valuation_system.ui.market.AuctionsKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.reviews.ReviewViewsKt;

import java.time.Instant;

import md.CellKey;
import md.Placement;

import zd.Function0;
import zd.Function1;
import zd.Function2;

public final class LearnDetailRenderer implements Function2 {
    public final int selector;
    /**
     * This slot holds a CommunityEvent, Tutorial, Auction or String, depending on the selector.
     */
    public final Object subject;
    /**
     * This slot holds a Function0 for selectors 0 and 1, an Instant for 2, a String for 3 and a
     * ReviewEligibility for 4.
     */
    public final Object detail;
    public final boolean flag;
    /**
     * This slot holds a Function0, TutorialCompletion, Function1, CellKey or String for selectors
     * 0 to 4 respectively.
     */
    public final Object extra;
    public final Function0 onFirst;
    /**
     * This field is stored as Object because it holds a Function0, Function1 or Function2
     * depending on the selector.
     */
    public final Object onSecond;
    public final int index;

    /**
     * For the event card, only the first of the four Function0 arguments goes into the typed
     * onFirst; the others land in detail, extra and onSecond and are cast back in branch 0.
     */
    public LearnDetailRenderer(CommunityEvent communityEvent, boolean z, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.selector = 0;
        this.subject = communityEvent;
        this.flag = z;
        this.onFirst = function02;
        this.detail = function03;
        this.extra = function04;
        this.onSecond = function05;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                {
                    CommunityEvent event = (CommunityEvent) subject;
                    Function0 detailAction = (Function0) detail;
                    Function0 extraAction = (Function0) extra;
                    Function0 secondAction = (Function0) onSecond;
                    Composer2 composer = (Composer2) obj;
                    int intValue = (Integer) obj2;
                    return EventScreensKt.eventCardRecompose(event, flag, onFirst, detailAction, extraAction, secondAction, index, composer, intValue);
                }
            case 1:
                {
                    // The tutorial branch passes flag before completion, following the order of
                    // tutorialCardRecompose rather than the field order.
                    Tutorial tutorial = (Tutorial) subject;
                    TutorialCompletion completion = (TutorialCompletion) extra;
                    Function0 detailAction = (Function0) detail;
                    Function1 onSelect = (Function1) onSecond;
                    Composer2 composer = (Composer2) obj;
                    int intValue = (Integer) obj2;
                    return TutorialScreensKt.tutorialCardRecompose(tutorial, flag, completion, onFirst, detailAction, onSelect, index, composer, intValue);
                }
            case 2:
                {
                    Auction auction = (Auction) subject;
                    Instant instant = (Instant) detail;
                    Function1 extraAction = (Function1) extra;
                    Function1 secondAction = (Function1) onSecond;
                    Composer2 composer = (Composer2) obj;
                    int intValue = (Integer) obj2;
                    // Here onFirst goes between the two Function1 slots, so its position in the
                    // call differs from the other branches.
                    return AuctionsKt.auctionCardRecompose(auction, instant, flag, extraAction, onFirst, secondAction, index, composer, intValue);
                }
            case 3:
                {
                    String s = (String) subject;
                    String s2 = (String) detail;
                    CellKey cellKey = (CellKey) extra;
                    Function1 onSelect = (Function1) onSecond;
                    Composer2 composer = (Composer2) obj;
                    int intValue = (Integer) obj2;
                    // The saved search row receives the onSecond value before onFirst, as the
                    // review form also does.
                    return SavedSearchScreensKt.savedSearchRowRecompose(s, s2, cellKey, flag, onSelect, onFirst, index, composer, intValue);
                }
            // The default branch covers selector 4 and any other value, but only the review form
            // constructor sets 4.
            default:
                {
                    String s = (String) subject;
                    ReviewEligibility eligibility = (ReviewEligibility) detail;
                    String s2 = (String) extra;
                    Function2 handler = (Function2) onSecond;
                    Composer2 composer = (Composer2) obj;
                    int intValue = (Integer) obj2;
                    return ReviewViewsKt.reviewFormRecompose(s, eligibility, flag, s2, handler, onFirst, index, composer, intValue);
                }
        }
    }

    public LearnDetailRenderer(Tutorial tutorial, boolean z, TutorialCompletion tutorialCompletion, Function0 function02, Function0 function03, Function1 function1, int i) {
        this.selector = 1;
        this.subject = tutorial;
        this.flag = z;
        this.extra = tutorialCompletion;
        this.onFirst = function02;
        this.detail = function03;
        this.onSecond = function1;
        this.index = i;
    }

    public LearnDetailRenderer(Auction auction, Instant instant, boolean z, Function1 function1, Function0 function02, Function1 function12, int i) {
        this.selector = 2;
        this.subject = auction;
        this.detail = instant;
        this.flag = z;
        this.extra = function1;
        this.onFirst = function02;
        this.onSecond = function12;
        this.index = i;
    }

    /**
     * The two strings fill subject and detail, and the CellKey fills extra.
     */
    public LearnDetailRenderer(String str, String str2, CellKey cellKey, boolean z, Function1 function1, Function0 function02, int i) {
        this.selector = 3;
        this.subject = str;
        this.detail = str2;
        this.extra = cellKey;
        this.flag = z;
        this.onSecond = function1;
        this.onFirst = function02;
        this.index = i;
    }

    /**
     * In this constructor onSecond holds a Function2 and extra holds a String.
     */
    public LearnDetailRenderer(String str, ReviewEligibility reviewEligibility, boolean z, String str2, Function2 function2, Function0 function0, int i) {
        this.selector = 4;
        this.subject = str;
        this.detail = reviewEligibility;
        this.flag = z;
        this.extra = str2;
        this.onSecond = function2;
        this.onFirst = function0;
        this.index = i;
    }
}
