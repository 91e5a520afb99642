/*
 * Holds the arguments for one of six screen-content calls, from the app top bar to a security
 * option row, and forwards them with the two invoke arguments to the call that kind selects.
 * Fields primary, holder, name and extra are loosely typed and reinterpreted per kind, so each
 * branch casts them back before calling. Two constructors take an explicit kind and serve several
 * branches; the other two fix kind to 0 or 1. The stored values must match the types the chosen
 * branch casts to, or invoke throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.PriceSuggestion;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.MyListingsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.MyPickupsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.ProfileSetupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.SecurityScreenKt;

import app.viewmodel.d7_2;
import app.viewmodel.f6_2;

import k2.r_2;

import ld.a_2;
import ld.e_2;
import ld.f_2;

import y1.m_2;

import yc.c_2;

public final class MultiScreenContentLambda implements e_2 {
    // Selects which screen's composable invoke() calls
    public final int kind;
    public final Object primary;
    public final a_2 action;
    public final Object holder;
    public final Object name;
    public final int flags;
    public final int flags2;
    public final c_2 extra;
    /**
     * Any kind outside 0 to 4 falls into the default branch and is treated as the security option
     * row, casting holder to x2.f_2 and extra to e_2.
     */
    @Override public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                String name = (String) this.name;
                r_2 holder = (r_2) this.holder;
                String primaryText = (String) primary;
                f_2 extraFn = (f_2) extra;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return AppTopBarKt.invokeAppTopBar(name, holder, primaryText, action, extraFn, flags, flags2, composer, changed);
            }
            case 1: {
                PriceSuggestion suggestion = (PriceSuggestion) primary;
                r_2 holder = (r_2) this.holder;
                String name = (String) this.name;
                a_2 extraAction = (a_2) extra;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ListingFormComponentsKt.priceSuggestionCardContent(suggestion, action, holder, name, extraAction, flags, flags2, composer, changed);
            }
            // For kinds 2 and 3, name carries the listing or the f6_2 instance, while primary,
            // holder and extra carry further callbacks, all set by the constructor that takes an
            // explicit kind and a_2 holder and extra.
            case 2: {
                ApiListing listing = (ApiListing) this.name;
                a_2 action1 = (a_2) primary;
                a_2 action2 = (a_2) this.holder;
                a_2 action3 = (a_2) extra;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return MyListingsScreenKt.recomposeMyListingDetailContent(listing, action, action1, action2, action3, flags, flags2, composer, changed);
            }
            case 3: {
                f6_2 viewModel = (f6_2) this.name;
                ld.c_2 callback = (ld.c_2) primary;
                a_2 action1 = (a_2) this.holder;
                a_2 action2 = (a_2) extra;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return MyPickupsScreenKt.myPickupsScreenEntry(viewModel, action, callback, action1, action2, flags, flags2, composer, changed);
            }
            case 4: {
                d7_2 viewModel = (d7_2) this.holder;
                String name = (String) this.name;
                String primaryText = (String) primary;
                a_2 action1 = (a_2) extra;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ProfileSetupScreenKt.profileSetupContent(viewModel, name, primaryText, action, action1, flags, flags2, composer, changed);
            }
            default: {
                x2.f_2 icon = (x2.f_2) this.holder;
                String name = (String) this.name;
                String primaryText = (String) primary;
                e_2 extraFn = (e_2) extra;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return SecurityScreenKt.securityOptionRow(icon, name, primaryText, action, extraFn, flags, flags2, composer, changed);
            }
        }
    }


/**
 * Fits kind 4 and the default branch: holder becomes the d7_2 passed to profileSetupContent for
 * kind 4, or the x2.f_2 icon for the security row, and extra must then be an a_2 or an e_2
 * respectively.
 */
public MultiScreenContentLambda(Object holder, String name, String primary, a_2 action, c_2 extra, int flags, int flags2, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.name = name;
        this.primary = primary;
        this.action = action;
        this.extra = extra;
        this.flags = flags;
        this.flags2 = flags2;
    }

/**
 * Fits kinds 2 and 3, whose branches read name first, then action, primary, holder and extra, the
 * same order as these parameters; primary must be an a_2 for kind 2 or an ld.c_2 for kind 3.
 */
public MultiScreenContentLambda(Object name, a_2 action, c_2 primary, a_2 holder, a_2 extra, int flags, int flags2, int kind) {
        this.kind = kind;
        this.name = name;
        this.action = action;
        this.primary = primary;
        this.holder = holder;
        this.extra = extra;
        this.flags = flags;
        this.flags2 = flags2;
    }

/**
 * Fixes kind 0 for the app top bar; the parameter order matches the invokeAppTopBar call.
 */
public MultiScreenContentLambda(String name, r_2 holder, String primary, a_2 action, f_2 extra, int flags, int flags2) {
        this.kind = 0;
        this.name = name;
        this.holder = holder;
        this.primary = primary;
        this.action = action;
        this.extra = extra;
        this.flags = flags;
        this.flags2 = flags2;
    }

/**
 * Fixes kind 1 and stores the suggestion in primary, which is cast back to PriceSuggestion before
 * priceSuggestionCardContent is called.
 */
public MultiScreenContentLambda(PriceSuggestion suggestion, a_2 action, r_2 holder, String name, a_2 extra, int flags, int flags2) {
        this.kind = 1;
        this.primary = suggestion;
        this.action = action;
        this.holder = holder;
        this.name = name;
        this.extra = extra;
        this.flags = flags;
        this.flags2 = flags2;
    }
}
