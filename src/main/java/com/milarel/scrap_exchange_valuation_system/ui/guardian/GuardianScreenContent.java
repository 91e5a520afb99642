/*
 * Stores the arguments of one composable call in generic slots and replays them when the composer
 * invokes it, with kind choosing among twelve targets across the case, comms, moderation,
 * tutorial, pickup, watchlist, privacy, dispute and payment method screens. The subject slot
 * carries the main model, list or text, primary and secondary carry the two remaining objects,
 * flag a boolean, and changed the captured change flags. Each constructor decides which argument
 * lands in which slot. invoke then casts every slot back to the type its target expects, so the
 * constructor used and the kind passed must agree.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.Dispute;
import com.milarel.scrap_exchange_valuation_system.data.model.ModeratedUser;
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod;
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking;
import com.milarel.scrap_exchange_valuation_system.data.model.ReportGroup;
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial;
import com.milarel.scrap_exchange_valuation_system.ui.learn.ModerationScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.TutorialScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.WatchlistNetworkScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.PrivacySettingsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.DisputeScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.PaymentMethodsScreenKt;

import java.util.List;

import ld.f_2;

import app.viewmodel.GuardianViewModel;

/** Recomposition callback shared by several screens; {@code kind} picks the target composable. */
public final class GuardianScreenContent implements ld.e_2 {
    public final int kind;
    /**
     * Main argument of the target: a view model, model object, list or string, depending on kind.
     */
    public final Object subject;
    /**
     * Second object slot. Depending on kind it holds a callback, action, handler or pickup
     * tracking record, and invoke casts it accordingly.
     */
    public final Object secondary;
    public final boolean flag;
    /**
     * First object slot. Depending on kind it holds an action, handler or string; the swapped
     * constructor fills it from its second callback argument.
     */
    public final Object primary;
    /**
     * Captured change flags, passed to every target next to the fresh value invoke receives.
     */
    public final int changed;

    /**
     * Fixes kind to 5, the pickup tracking target. The tracking record goes in secondary and the
     * action in primary, which is the layout case 5 reads.
     */
    public GuardianScreenContent(Pickup pickup, PickupTracking tracking, boolean flag, ld.a_2 action, int changed) {
        kind = 5;
        subject = pickup;
        secondary = tracking;
        this.flag = flag;
        primary = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Each case reads the slots in its own layout. For example, kind 2 reads subject and
        // primary as two strings and secondary as a callback, while kind 10 reads primary as a
        // string and secondary as a handler. Kind 11 and any unknown value land in the payment
        // method target.
        switch (kind) {
            case 0:
                {
                    // Case 0 reads primary as an action and secondary as a callback. Kinds 1, 3, 4
                    // and 11 instead read both slots as actions.
                    GuardianViewModel viewModel = (GuardianViewModel) subject;
                    ld.a_2 action = (ld.a_2) primary;
                    ld.c_2 callback = (ld.c_2) secondary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return CaseScreensKt.caseListRecompose(viewModel, flag, action, callback, changed, composer, intValue);
                }
            case 1:
                {
                    ModeratedUser user = (ModeratedUser) subject;
                    ld.a_2 action = (ld.a_2) primary;
                    ld.a_2 otherAction = (ld.a_2) secondary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return CaseScreensKt.moderatedUserRecompose(user, flag, action, otherAction, changed, composer, intValue);
                }
            case 2:
                {
                    // Subject is the first text and primary the second, the layout the
                    // text-and-callback constructor produces.
                    String firstText = (String) subject;
                    String secondText = (String) primary;
                    ld.c_2 callback = (ld.c_2) secondary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return CommsScreensKt.textFieldsRecompose(firstText, secondText, flag, callback, changed, composer, intValue);
                }
            case 3:
                {
                    ReportGroup group = (ReportGroup) subject;
                    ld.a_2 action = (ld.a_2) primary;
                    ld.a_2 otherAction = (ld.a_2) secondary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return ModerationScreenKt.reportGroupRecompose(group, flag, action, otherAction, changed, composer, intValue);
                }
            case 4:
                {
                    Tutorial tutorial = (Tutorial) subject;
                    ld.a_2 action = (ld.a_2) primary;
                    ld.a_2 otherAction = (ld.a_2) secondary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return TutorialScreensKt.tutorialRecompose(tutorial, flag, action, otherAction, changed, composer, intValue);
                }
            case 5:
                {
                    // Kind 5 is the only case that pairs its subject with a pickup tracking record
                    // in secondary.
                    Pickup pickup = (Pickup) subject;
                    PickupTracking tracking = (PickupTracking) secondary;
                    ld.a_2 action = (ld.a_2) primary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return PickupScreenKt.pickupTrackingRecompose(pickup, tracking, flag, action, changed, composer, intValue);
                }
            case 6:
                {
                    // Kinds 6 and 7 also take a Pickup, but read their other slots as handlers or
                    // callbacks rather than a tracking record.
                    Pickup pickup = (Pickup) subject;
                    ld.c_2 callback = (ld.c_2) secondary;
                    f_2 handler = (f_2) primary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return PickupScreenKt.pickupRecompose(pickup, flag, callback, handler, changed, composer, intValue);
                }
            case 7:
                {
                    Pickup pickup = (Pickup) subject;
                    ld.e_2 handler = (ld.e_2) primary;
                    ld.e_2 otherHandler = (ld.e_2) secondary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return PickupScreenKt.pickupActionsRecompose(pickup, flag, handler, otherHandler, changed, composer, intValue);
                }
            case 8:
                {
                    // Kind 8 takes subject as a raw List and passes it on without checking its
                    // element type.
                    List list = (List) subject;
                    f_2 handler = (f_2) secondary;
                    ld.a_2 action = (ld.a_2) primary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return WatchlistNetworkScreensKt.watchlistRecompose(list, flag, handler, action, changed, composer, intValue);
                }
            case 9:
                {
                    String text = (String) subject;
                    ld.c_2 callback = (ld.c_2) secondary;
                    ld.a_2 action = (ld.a_2) primary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return PrivacySettingsScreenKt.privacySettingRecompose(text, flag, callback, action, changed, composer, intValue);
                }
            case 10:
                {
                    // Kind 10 reads primary as text, so it pairs with the text-and-callback
                    // constructor, which stores the text in primary and the callback in secondary.
                    Dispute dispute = (Dispute) subject;
                    String text = (String) primary;
                    f_2 handler = (f_2) secondary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return DisputeScreensKt.disputeRecompose(dispute, text, flag, handler, changed, composer, intValue);
                }
            default:
                {
                    PaymentMethod method = (PaymentMethod) subject;
                    ld.a_2 action = (ld.a_2) primary;
                    ld.a_2 otherAction = (ld.a_2) secondary;
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return PaymentMethodsScreenKt.paymentMethodRecompose(method, flag, action, otherAction, changed, composer, intValue);
                }
        }
    }

    /**
     * Used by kinds that take a subject, one string and one callback; the string goes to primary
     * and the callback to secondary.
     */
    public GuardianScreenContent(Object subject, String text, boolean flag, yc.c_2 callback, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        primary = text;
        this.flag = flag;
        secondary = callback;
        this.changed = changed;
    }

    /**
     * Stores first in primary and second in secondary. This is the order cases such as 1, 3, 4 and
     * 11 read as the action and the other action.
     */
    public GuardianScreenContent(Object subject, boolean flag, yc.c_2 first, yc.c_2 second, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.flag = flag;
        primary = first;
        secondary = second;
        this.changed = changed;
    }

    /** Stores the two callbacks in swapped slots; the trailing flag only distinguishes this overload. */
    public GuardianScreenContent(Object subject, boolean flag, yc.c_2 first, yc.c_2 second, int changed, int kind, boolean swapped) {
        // With the slots swapped, a target that reads primary as its first callback receives the
        // second argument instead. For example, new GuardianScreenContent(s, f, a, b, c, k, true)
        // puts b in primary and a in secondary, so the target gets b first and a second.
        this.kind = kind;
        this.subject = subject;
        this.flag = flag;
        secondary = first;
        primary = second;
        this.changed = changed;
    }
}
