/*
 * Holds three object arguments, a boolean and an int. On each invoke it passes them to one of
 * fifteen screen or component functions chosen by caseIndex, adding the two invoke arguments at
 * the end. The constructors differ only in which parameter goes into which field, and one of them
 * fixes caseIndex to 3. invoke casts each field to the type the chosen target expects, so
 * caseIndex must be paired with fields of matching types: a mismatch shows up only as a
 * ClassCastException when invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute;
import com.milarel.scrap_exchange_valuation_system.data.model.ModeratedUser;
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod;
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking;
import com.milarel.scrap_exchange_valuation_system.data.model.ReportGroup;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.CaseScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.CommsScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.ModerationScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.CreateListingScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupProofKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.ListingToolsScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.WatchlistNetworkScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.PrivacySettingsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.DisputeScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.PaymentMethodsScreenKt;

import java.util.List;

import app.viewmodel.AnnouncementsViewModel3;

// Shared recomposition callback with a boolean argument; caseIndex selects which composable is re-invoked.
public final class ComponentDispatchFlagLambda implements zd.e_2 {
    /**
     * Chooses the target in invoke: 0 to 13 each name one call, and any other value, negative or
     * above 13, runs the PaymentMethodsScreenKt.b default.
     */
    public final int caseIndex;
    /**
     * Always the target's first argument; its cast varies by case, for example Double in case 0,
     * List in case 11 and String in cases 3, 5 and 12.
     */
    public final Object first;
    /**
     * Passed through unchanged; it is the second argument in most targets but the third in cases
     * 3, 8 and 13.
     */
    public final boolean enabled;
    /**
     * Cast to PickupTracking in case 8, to String in case 13 and to a zd type elsewhere; in cases
     * 1 to 5, 10 and the default it is passed after third rather than before.
     */
    public final Object second;
    /**
     * Cast to String in case 3, to zd.f_2 in cases 9 and 13, and to zd.a_2 in every other case.
     */
    public final Object third;
    /**
     * Handed unchanged to every target as the int just before the two invoke arguments.
     */
    public final int flags;

    /**
     * Takes second before third, and caseIndex comes last, as in every constructor here that
     * accepts it.
     */
    public ComponentDispatchFlagLambda(Object first, Object second, boolean enabled, md.c_2 third, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
                int i = (Integer) p2;
                // For example, caseIndex 0 with first set to 2.5 passes Double 2.5, enabled,
                // second as zd.c_2 and third as zd.a_2; a first that is not a Double fails the
                // cast here.
                return ActivityComponentsKt.p((Double) this.first, this.enabled, (zd.c_2) this.second, (zd.a_2) this.third, this.flags, (c2.n_2) p1, i);
            case 1:
                int i2 = (Integer) p2;
                return CaseScreensKt.c((ModeratedUser) this.first, this.enabled, (zd.a_2) this.third, (zd.a_2) this.second, this.flags, (c2.n_2) p1, i2);
            case 2:
                int i3 = (Integer) p2;
                return CaseScreensKt.b((AnnouncementsViewModel3) this.first, this.enabled, (zd.a_2) this.third, (zd.c_2) this.second, this.flags, (c2.n_2) p1, i3);
            case 3:
                int i4 = (Integer) p2;
                // third is read as a String and placed ahead of enabled, the order the dedicated
                // constructor below reproduces.
                return CommsScreensKt.k((String) this.first, (String) this.third, this.enabled, (zd.c_2) this.second, this.flags, (c2.n_2) p1, i4);
            case 4:
                int i5 = (Integer) p2;
                return ModerationScreenKt.a((ReportGroup) this.first, this.enabled, (zd.a_2) this.third, (zd.a_2) this.second, this.flags, (c2.n_2) p1, i5);
            case 5:
                int i6 = (Integer) p2;
                return CreateListingScreenKt.m((String) this.first, this.enabled, (zd.a_2) this.third, (zd.a_2) this.second, this.flags, (c2.n_2) p1, i6);
            case 6:
                int i7 = (Integer) p2;
                return PickupProofKt.q((Pickup) this.first, this.enabled, (zd.c_2) this.second, (zd.a_2) this.third, this.flags, (c2.n_2) p1, i7);
            case 7:
                int i8 = (Integer) p2;
                return PickupProofKt.l((Pickup) this.first, this.enabled, (zd.e_2) this.second, (zd.a_2) this.third, this.flags, (c2.n_2) p1, i8);
            case 8:
                int i9 = (Integer) p2;
                // The only case that reads second as a model object rather than a zd type.
                return PickupScreenKt.f((Pickup) this.first, (PickupTracking) this.second, this.enabled, (zd.a_2) this.third, this.flags, (c2.n_2) p1, i9);
            case 9:
                int i10 = (Integer) p2;
                return PickupScreenKt.j((Pickup) this.first, this.enabled, (zd.c_2) this.second, (zd.f_2) this.third, this.flags, (c2.n_2) p1, i10);
            case 10:
                int i11 = (Integer) p2;
                return ListingToolsScreensKt.d((ApiListing) this.first, this.enabled, (zd.a_2) this.third, (zd.a_2) this.second, this.flags, (c2.n_2) p1, i11);
            case 11:
                int i12 = (Integer) p2;
                return WatchlistNetworkScreensKt.q((List) this.first, this.enabled, (zd.f_2) this.second, (zd.a_2) this.third, this.flags, (c2.n_2) p1, i12);
            case 12:
                int i13 = (Integer) p2;
                return PrivacySettingsScreenKt.m((String) this.first, this.enabled, (zd.c_2) this.second, (zd.a_2) this.third, this.flags, (c2.n_2) p1, i13);
            case 13:
                int i14 = (Integer) p2;
                // second is read as a String and enabled moves to third position.
                return DisputeScreensKt.c((Dispute) this.first, (String) this.second, this.enabled, (zd.f_2) this.third, this.flags, (c2.n_2) p1, i14);
            default:
                int i15 = (Integer) p2;
                return PaymentMethodsScreenKt.b((PaymentMethod) this.first, this.enabled, (zd.a_2) this.third, (zd.a_2) this.second, this.flags, (c2.n_2) p1, i15);
        }
    }

    /**
     * Same field order as the first constructor, except that enabled follows first directly in the
     * parameter list.
     */
    public ComponentDispatchFlagLambda(Object first, boolean enabled, md.c_2 second, md.c_2 third, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Takes third before second, mirroring the argument order of targets such as cases 1, 4 and
     * 10.
     */
    public ComponentDispatchFlagLambda(Object first, boolean enabled, zd.a_2 third, md.c_2 second, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.enabled = enabled;
        this.third = third;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes caseIndex to 3 and lists the two strings first, in CommsScreensKt.k argument order.
     */
    public ComponentDispatchFlagLambda(String first, String third, boolean enabled, zd.c_2 second, int flags) {
        this.caseIndex = 3;
        this.first = first;
        this.third = third;
        this.enabled = enabled;
        this.second = second;
        this.flags = flags;
    }
}
