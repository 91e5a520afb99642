/*
 * Bundles three unrelated no-argument callbacks into one Function0 class. invoke switches on mode
 * and forwards flag, first and second to one static screen function, after casting them to the
 * types that mode expects. Mode 0 opens notification settings, mode 1 runs the security screen's
 * unverified-email dismissal, and any other mode applies the theme window style.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.content.Context;
import android.view.View;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.ui.profile.SecurityScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function0;

import y1.s1;

// Shared callback class; mode selects which callback runs, mode 2 being the theme window styling.
public final class ListingActionInvoker implements Function0 {

    public final int mode;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public ListingActionInvoker(boolean flag, Object first, Object second, int mode) { this.mode = mode; this.flag = flag; this.first = first; this.second = second; }

    /**
     * Fixes mode at 2, so invoke always takes the theme branch, with the View in first and the s1
     * window in second.
     */
    public ListingActionInvoker(View view, s1 window, boolean flag) {
        this.mode = 2;
        this.first = view;
        this.second = window;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Values are cast only here, so a first or second of the wrong type for the chosen mode
        // throws ClassCastException when the callback runs, not at construction.
        switch (mode) {
            case 0: { boolean locNotificationsEnabled = flag; d.m_2 locCtx = (d.m_2) first; Context locPrefs = (Context) second; return ListingLivePanelKt.openNotificationSettings(locNotificationsEnabled, locCtx, locPrefs); }
            case 1: { boolean secEmailVerified = flag; Function0 secOnBack = (Function0) first; l1_2 secState = (l1_2) second; return SecurityScreenKt.dismissIfUnverified(secEmailVerified, secOnBack, secState); }
            // Any mode other than 0 or 1 lands here, for example 2 or 7. applyWindowStyle takes
            // view and window before the flag.
            default: { boolean thmIsDark = flag; View thmView = (View) first; s1 thmWindow = (s1) second; return ThemeKt.applyWindowStyle(thmView, thmWindow, thmIsDark); }
        }
    }
}
