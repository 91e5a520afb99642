/*
 * Stores four object arguments and two ints. On invoke it forwards them to one of sixteen screen
 * or component functions selected by caseIndex, adding the two invoke arguments at the end. Three
 * constructors take caseIndex from the caller, and four fix it to 11, 6, 8 or 15, each ordering
 * its parameters like its target's arguments. The field names carry no fixed meaning: each branch
 * casts the fields to the types its target needs, so a mismatched field raises ClassCastException
 * only when invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import android.os.Bundle;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityLevel;
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityStreak;
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAuthor;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.ui.auth.ResetPasswordScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModel;
import com.milarel.scrap_exchange_valuation_system.ui.components.AppBottomBarKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextFieldKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone;
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipsKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTileKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.CommsScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianHomeScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.ScanGuidesKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.MarketFilters;
import com.milarel.scrap_exchange_valuation_system.ui.market.MarketFiltersKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionScreensKt;

import java.util.List;

import app.viewmodel.AnnouncementsViewModel3;
import app.viewmodel.SignInViewModel;
import app.viewmodel.TrustViewModel;
import app.viewmodel.TimelineQuery;

// Shared recomposition callback; caseIndex selects which composable is re-invoked.
public final class ComponentDispatchLambda implements zd.e_2 {
    /**
     * Fixed at construction. Values 0 to 14 select a named target, and every other value,
     * including the 15 set by the TrustViewModel constructor, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Always the target's first argument; depending on the case it is read as a view model, a
     * String, a b3.f_2, an ApiService or another model.
     */
    public final Object primary;
    /**
     * Read as ActivityStreak in case 0, Bundle in case 4, ChipTone in case 6, String in cases 2,
     * 7, 8, 11, 12 and 13, and a zd type otherwise.
     */
    public final Object secondary;
    /**
     * Cast to o2.r_2 in cases 0, 1, 5, 6, 7, 8, 12 and 13; the other cases read it as a String,
     * ApiService, Announcement or zd.c_2.
     */
    public final Object tertiary;
    /**
     * Cast to zd.a_2 in most cases; case 4 reads a List, cases 5 and 12 a String, case 6 a b3.f_2
     * and case 13 a zd.c_2.
     */
    public final Object quaternary;
    /**
     * Usually passed right after the four objects, but case 11 places it after secondary and the
     * default case directly after primary.
     */
    public final int flags;
    /**
     * In every branch, the last int before the two invoke arguments.
     */
    public final int changedFlags;

    /**
     * Fixes caseIndex to 11; the parameter order, with flags between the two strings, matches
     * GuardianHomeScreensKt.j.
     */
    public ComponentDispatchLambda(b3.f_2 primary, String secondary, int flags, String tertiary, zd.a_2 quaternary, int changedFlags) {
        this.caseIndex = 11;
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
                int i = (Integer) p2;
                // For example, an instance built with an ActivityLevel, an ActivityStreak, an
                // o2.r_2 and a zd.a_2 in field order reaches this call with the arguments in that
                // same order.
                return ActivityComponentsKt.r((ActivityLevel) this.primary, (ActivityStreak) this.secondary, (o2.r_2) this.tertiary, (zd.a_2) this.quaternary, this.flags, this.changedFlags, (c2.n_2) p1, i);
            case 1:
                int i2 = (Integer) p2;
                return TimelineScreenKt.a((TimelineQuery) this.primary, (zd.a_2) this.quaternary, (zd.a_2) this.secondary, (o2.r_2) this.tertiary, this.flags, this.changedFlags, (c2.n_2) p1, i2);
            case 2:
                int i3 = (Integer) p2;
                return ResetPasswordScreenKt.g((SignInViewModel) this.primary, (String) this.secondary, (String) this.tertiary, (zd.a_2) this.quaternary, this.flags, this.changedFlags, (c2.n_2) p1, i3);
            case 3:
                int i4 = (Integer) p2;
                return SmartCaptureScreenKt.n((SmartCaptureViewModel) this.primary, (zd.e_2) this.secondary, (zd.a_2) this.quaternary, (ApiService) this.tertiary, this.flags, this.changedFlags, (c2.n_2) p1, i4);
            case 4:
                int i5 = (Integer) p2;
                // The only branch that reads a List, taken from quaternary, alongside a Bundle
                // from secondary.
                return AppBottomBarKt.c((String) this.primary, (Bundle) this.secondary, (zd.c_2) this.tertiary, (List) this.quaternary, this.flags, this.changedFlags, (c2.n_2) p1, i5);
            case 5:
                int i6 = (Integer) p2;
                return AppTextFieldKt.d((String) this.primary, (zd.c_2) this.secondary, (o2.r_2) this.tertiary, (String) this.quaternary, this.flags, this.changedFlags, (c2.n_2) p1, i6);
            case 6:
                int i7 = (Integer) p2;
                // tertiary is passed before secondary here, which is why the fixed case-6
                // constructor lists tertiary second.
                return ChipsKt.c((String) this.primary, (o2.r_2) this.tertiary, (ChipTone) this.secondary, (b3.f_2) this.quaternary, this.flags, this.changedFlags, (c2.n_2) p1, i7);
            case 7:
                int i8 = (Integer) p2;
                return StatTileKt.b((b3.f_2) this.primary, (String) this.secondary, (zd.a_2) this.quaternary, (o2.r_2) this.tertiary, this.flags, this.changedFlags, (c2.n_2) p1, i8);
            case 8:
                int i9 = (Integer) p2;
                return StateViewsKt.f((String) this.primary, (o2.r_2) this.tertiary, (zd.a_2) this.quaternary, (String) this.secondary, this.flags, this.changedFlags, (c2.n_2) p1, i9);
            case 9:
                int i10 = (Integer) p2;
                return CommsScreensKt.e((AnnouncementsViewModel3) this.primary, (zd.a_2) this.quaternary, (zd.a_2) this.secondary, (zd.c_2) this.tertiary, this.flags, this.changedFlags, (c2.n_2) p1, i10);
            case 10:
                int i11 = (Integer) p2;
                return CommsScreensKt.d((AnnouncementsViewModel3) this.primary, (zd.a_2) this.quaternary, (zd.a_2) this.secondary, (Announcement) this.tertiary, this.flags, this.changedFlags, (c2.n_2) p1, i11);
            case 11:
                int i12 = (Integer) p2;
                return GuardianHomeScreensKt.j((b3.f_2) this.primary, (String) this.secondary, this.flags, (String) this.tertiary, (zd.a_2) this.quaternary, this.changedFlags, (c2.n_2) p1, i12);
            case 12:
                int i13 = (Integer) p2;
                return LearnComponentsKt.h((CommunityAuthor) this.primary, (String) this.secondary, (o2.r_2) this.tertiary, (String) this.quaternary, this.flags, this.changedFlags, (c2.n_2) p1, i13);
            case 13:
                int i14 = (Integer) p2;
                return ScanGuidesKt.e((ApiService) this.primary, (String) this.secondary, (zd.c_2) this.quaternary, (o2.r_2) this.tertiary, this.flags, this.changedFlags, (c2.n_2) p1, i14);
            case 14:
                int i15 = (Integer) p2;
                return MarketFiltersKt.a((MarketFilters) this.primary, (zd.c_2) this.secondary, (zd.a_2) this.quaternary, (String) this.tertiary, this.flags, this.changedFlags, (c2.n_2) p1, i15);
            default:
                int i16 = (Integer) p2;
                return TransactionScreensKt.a((TrustViewModel) this.primary, this.flags, (zd.a_2) this.quaternary, (zd.c_2) this.secondary, (zd.c_2) this.tertiary, this.changedFlags, (c2.n_2) p1, i16);
        }
    }

    /**
     * Parameters follow field order, and caseIndex comes from the caller; nothing checks it
     * against the argument types before invoke casts them.
     */
    public ComponentDispatchLambda(Object primary, Object secondary, Object tertiary, Object quaternary, int flags, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes quaternary before tertiary, matching cases 3, 13 and 14, whose targets receive them in
     * that order.
     */
    public ComponentDispatchLambda(Object primary, Object secondary, md.c_2 quaternary, Object tertiary, int flags, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes quaternary before secondary, mirroring cases 1, 9 and 10, which pass them in that
     * order.
     */
    public ComponentDispatchLambda(Object primary, zd.a_2 quaternary, zd.a_2 secondary, Object tertiary, int flags, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.quaternary = quaternary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes caseIndex to 6, with parameters in the order ChipsKt.c takes them.
     */
    public ComponentDispatchLambda(String primary, o2.r_2 tertiary, ChipTone secondary, b3.f_2 quaternary, int flags, int changedFlags) {
        this.caseIndex = 6;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes caseIndex to 8, in StateViewsKt.f argument order: primary, tertiary, quaternary,
     * secondary.
     */
    public ComponentDispatchLambda(String primary, o2.r_2 tertiary, zd.a_2 quaternary, String secondary, int flags, int changedFlags) {
        this.caseIndex = 8;
        this.primary = primary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.secondary = secondary;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Parameters follow TransactionScreensKt.a order, with flags placed directly after the view
     * model.
     */
    public ComponentDispatchLambda(TrustViewModel primary, int flags, zd.a_2 quaternary, zd.c_2 secondary, zd.c_2 tertiary, int changedFlags) {
        this.caseIndex = 15;
        this.primary = primary;
        this.flags = flags;
        this.quaternary = quaternary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
    }
}
