/*
 * Stores up to three object arguments, a boolean option and two ints, then on invoke casts them
 * back to the types the chosen composable expects and calls it with the composer and the unboxed
 * integer. $r8$classId picks a timeline row, a key/value row, an offer card or a pickup list, and
 * each case reads the three objects differently. The option sits in a different argument position
 * for different targets, so the order of each call matters.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem;
import com.milarel.scrap_exchange_valuation_system.ui.components.ListRowsKt;
import com.milarel.scrap_exchange_valuation_system.ui.offer.MyOffersScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.MyPickupsScreenKt;

import java.util.List;

import k2.r_2;
import ld.a_2;
import ld.c_2;
import ld.e_2;
import y1.m_2;

// Re-invokes a row or list composable that takes a boolean option, with its captured arguments.
public final class ActivityTimelineLambda implements e_2 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final boolean f$3;
    public final int f$4;
    public final int f$5;

    /**
     * Used when the captured objects are a subject, a second object and a qualityState. The
     * qualityState lands in f$2, which cases 0 to 2 read back as their third object.
     */
    public ActivityTimelineLambda(Object subject, Object second, r_2 qualityState, boolean option, int value, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = subject;
        this.f$1 = second;
        this.f$2 = qualityState;
        this.f$3 = option;
        this.f$4 = value;
        this.f$5 = flags;
    }

    /**
     * The parameter order differs from the first constructor, but the fields line up the same way:
     * subject in f$0, callback in f$1 and third in f$2. The default case reads f$1 as the callback
     * and f$2 as the label.
     */
    public ActivityTimelineLambda(Object subject, boolean option, yc.c_2 callback, Object third, int value, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = subject;
        this.f$3 = option;
        this.f$1 = callback;
        this.f$2 = third;
        this.f$4 = value;
        this.f$5 = flags;
    }

    @Override // ld.e_2
    public final Object invoke(Object composerObject, Object changedObject) {
        int intValue = ((Integer) changedObject).intValue();
        int flags = this.f$5;
        int value = this.f$4;
        int classId = this.$r8$classId;
        Object third = this.f$2;
        boolean option = this.f$3;
        Object second = this.f$1;
        Object subject = this.f$0;
        // If the classId does not match the types the instance was built with, a
        // ClassCastException is thrown on the first invoke, not at construction.
        switch (classId) {
            case 0: {
                TimelineItem timelineItem = (TimelineItem) subject;
                a_2 action = (a_2) second;
                r_2 qualityState = (r_2) third;
                m_2 composer = (m_2) composerObject;
                return ActivityComponentsKt.renderTimelineRow(timelineItem, action, qualityState, option, value, flags, composer, intValue);
            }
            case 1: {
                String label = (String) subject;
                String text = (String) second;
                r_2 qualityState = (r_2) third;
                m_2 composer = (m_2) composerObject;
                return ListRowsKt.KeyValueRowContent(label, text, qualityState, option, value, flags, composer, intValue);
            }
            case 2: {
                ApiOffer apiOffer = (ApiOffer) subject;
                a_2 action = (a_2) second;
                r_2 qualityState = (r_2) third;
                m_2 composer = (m_2) composerObject;
                // Unlike cases 0 and 1, the option goes right after the offer and before the
                // action.
                return MyOffersScreenKt.recomposeOfferCard(apiOffer, option, action, qualityState, value, flags, composer, intValue);
            }
            default: {
                List list = (List) subject;
                c_2 callback = (c_2) second;
                String label = (String) third;
                m_2 composer = (m_2) composerObject;
                // Here the option comes second, before the callback, and the label is passed after
                // it.
                return MyPickupsScreenKt.pickupListEntry(list, option, callback, label, value, flags, composer, intValue);
            }
        }
    }
}
