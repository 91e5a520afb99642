/*
 * Captures the arguments of one of seven composable sections so that invoke can call it again with
 * a composer and changed value: a ghost button, a material dropdown, a story card, an impact
 * result, a pickup verification review, invite content or a security row. Constructors with
 * distinct parameter types fix variants 0, 3, 4, 5 and 6. The general constructor takes variant
 * from its caller and is the path for 1 and 2. The four Object fields hold different types per
 * variant and are cast back in invoke, so a field stored for one variant and read by another
 * throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.data.model.ImpactResult;
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.ReferralSummary;
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnHubScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.InviteFriendsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.SecurityScreenKt;
import zd.a_2;
import zd.c_2;
import zd.e_2;

/**
 * Recompose callback; {@code variant} selects which section is restarted and
 * which captured fields carry its arguments.
 */
public final class ScreenSectionLambda implements e_2 {
    public final int changedFlags;
    public final int defaultChangedFlags;
    /**
     * A callback in most variants, but variant 5 stores the ReferralSummary here.
     */
    public final Object action;
    public final boolean enabled;
    /**
     * A String for variants 0, 1, 5 and 6, a SuccessStory for 2, an ImpactResult for 3 and a
     * Pickup for 4.
     */
    public final Object label;
    /**
     * An o2.r_2 for variants 0 to 3, an e_2 for 4, a c_2 for 5 and a String for 6.
     */
    public final Object content;
    public final int variant;
    /**
     * A b3.f_2 for variants 0 and 6, a String for 1, an a_2 for 2 and 3, an e_2 for 4 and a
     * y1.r9_2 for 5.
     */
    public final Object target;

    public ScreenSectionLambda(String label, a_2 action, o2.r_2 content, boolean enabled, b3.f_2 target, int changedFlags, int defaultChangedFlags) {
        this.variant = 0;
        this.label = label;
        this.action = action;
        this.content = content;
        this.enabled = enabled;
        this.target = target;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    public ScreenSectionLambda(ImpactResult impactResult, a_2 action, o2.r_2 content, a_2 target, boolean enabled, int changedFlags, int defaultChangedFlags) {
        this.variant = 3;
        this.label = impactResult;
        this.action = action;
        this.content = content;
        this.target = target;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    public ScreenSectionLambda(Pickup pickup, boolean enabled, e_2 action, e_2 content, e_2 target, int changedFlags, int defaultChangedFlags) {
        this.variant = 4;
        this.label = pickup;
        this.enabled = enabled;
        this.action = action;
        this.content = content;
        this.target = target;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    /**
     * Stores the ReferralSummary in action and the String in label, which is the layout invoke
     * reads back for variant 5.
     */
    public ScreenSectionLambda(ReferralSummary referralSummary, boolean enabled, String label, c_2 content, y1.r9_2 target, int changedFlags, int defaultChangedFlags) {
        this.variant = 5;
        this.action = referralSummary;
        this.enabled = enabled;
        this.label = label;
        this.content = content;
        this.target = target;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    /**
     * Variant comes from the caller. Variant 1 expects label and target as Strings; variant 2
     * expects label as a SuccessStory, with action and target as a_2. The action is accepted as
     * md.c_2 and cast to the needed type in invoke.
     */
    public ScreenSectionLambda(Object label, md.c_2 action, Object target, o2.r_2 content, boolean enabled, int changedFlags, int defaultChangedFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.action = action;
        this.target = target;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    /**
     * Sets variant 6, which the default branch serves; content holds a String here, although it is
     * an o2.r_2 in variants 0 to 3.
     */
    public ScreenSectionLambda(b3.f_2 target, String label, String content, boolean enabled, a_2 action, int changedFlags, int defaultChangedFlags) {
        this.variant = 6;
        this.target = target;
        this.label = label;
        this.content = content;
        this.enabled = enabled;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                return AppButtonsKt.invokeGhostButton((String)this.label, (a_2)this.action, (o2.r_2)this.content, this.enabled, (b3.f_2)this.target, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            case 1: {
                return LearnComponentsKt.updateMaterialDropdown((String)this.label, (c_2)this.action, (String)this.target, (o2.r_2)this.content, this.enabled, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            case 2: {
                return LearnComponentsKt.updateStoryCard((SuccessStory)this.label, (a_2)this.action, (a_2)this.target, (o2.r_2)this.content, this.enabled, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            case 3: {
                return LearnHubScreenKt.updateImpactResult((ImpactResult)this.label, (a_2)this.action, (o2.r_2)this.content, (a_2)this.target, this.enabled, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            case 4: {
                return PickupScreenKt.verificationReview((Pickup)this.label, this.enabled, (e_2)this.action, (e_2)this.content, (e_2)this.target, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            case 5: {
                return InviteFriendsScreenKt.invokeInviteContent((ReferralSummary)this.action, this.enabled, (String)this.label, (c_2)this.content, (y1.r9_2)this.target, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            // Any variant other than 0 to 5 reaches invokeSecurityRow, so a general-constructor
            // variant outside 1 and 2 also lands here and needs the variant 6 field layout.
            default: 
        }
        return SecurityScreenKt.invokeSecurityRow((b3.f_2)this.target, (String)this.label, (String)this.content, this.enabled, (a_2)this.action, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
    }
}
