/*
 * Holds the arguments for one of four screen sections (a settings row, a learning hub, a pickup
 * layout or a privacy setting row) and forwards them with the two invoke arguments to the call
 * that kind selects. Each of the four constructors fixes its own kind, 0 to 3, so the default
 * branch serves only kind 3. The Object fields payload, first, second and third, plus
 * callbackHolder, hold values of different types per kind and are cast back in invoke; action,
 * enabled and both flag values keep their types throughout.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub;
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnHubScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.PrivacySettingsScreenKt;

import java.util.List;

import app.viewmodel.d4_2;
import app.viewmodel.f6_2;

import k2.r_2;

import ld.a_2;
import ld.e_2;

import x2.f_2;

import y1.m_2;

import yc.c_2;

public final class ScreenSectionLambda2 implements e_2 {
    // Selects which screen's composable invoke() calls
    public final int kind;
    public final Object payload;
    public final Object first;
    public final Object second;
    public final Object third;
    public final c_2 callbackHolder;
    public final a_2 action;
    public final boolean enabled;
    public final int flags;
    public final int flags2;
    /**
     * Each branch passes the stored values in the same order its constructor took them, so a
     * constructor's parameters and its branch's call arguments must stay lined up.
     */
    @Override public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                f_2 icon = (f_2) payload;
                String name = (String) first;
                // Kind 0 stores the r_2 in third and the text in second, the reverse of their
                // positions in the call, so the field names here do not follow argument order.
                r_2 state = (r_2) third;
                String secondText = (String) second;
                e_2 fn = (e_2) callbackHolder;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ListRowsKt.SettingsRowContent(icon, name, action, state, secondText, enabled, fn, flags, flags2, composer, changed);
            }
            case 1: {
                // Kind 1 spreads its four ld.c_2 callbacks over first, second, third and
                // callbackHolder, leaving payload as the only data field, holding the hub.
                LearnHub hub = (LearnHub) payload;
                ld.c_2 firstCallback = (ld.c_2) first;
                ld.c_2 secondCallback = (ld.c_2) second;
                ld.c_2 thirdCallback = (ld.c_2) third;
                ld.c_2 fourthCallback = (ld.c_2) callbackHolder;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return LearnHubScreenKt.recomposeHubContent(hub, firstCallback, secondCallback, thirdCallback, fourthCallback, action, enabled, flags, flags2, composer, changed);
            }
            case 2: {
                Pickup pickup = (Pickup) payload;
                PickupTracking tracking = (PickupTracking) first;
                // The list is passed on as a raw List; its element type is not checked here.
                List list = (List) second;
                f6_2 viewModel = (f6_2) third;
                ld.c_2 callback = (ld.c_2) callbackHolder;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PickupScreenKt.pickupContentLayout(pickup, tracking, list, enabled, viewModel, callback, action, flags, flags2, composer, changed);
            }
            // Reached only by the kind 3 constructor; payload here is the third text, passed after
            // name and secondText.
            default: {
                String name = (String) first;
                String secondText = (String) second;
                String payloadText = (String) payload;
                d4_2 state = (d4_2) third;
                ld.c_2 callback = (ld.c_2) callbackHolder;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PrivacySettingsScreenKt.privacySettingRow(name, secondText, payloadText, state, action, callback, enabled, flags, flags2, composer, changed);
            }
        }
    }


/**
 * Kind 0 constructor; fn of type e_2 is kept in callbackHolder, the same field that holds an
 * ld.c_2 callback for the other kinds.
 */
public ScreenSectionLambda2(f_2 icon, String name, a_2 action, r_2 state, String secondText, boolean enabled, e_2 fn, int flags, int flags2) {
        this.kind = 0;
        this.payload = icon;
        this.first = name;
        this.action = action;
        this.third = state;
        this.second = secondText;
        this.enabled = enabled;
        this.callbackHolder = fn;
        this.flags = flags;
        this.flags2 = flags2;
    }

public ScreenSectionLambda2(LearnHub hub, ld.c_2 firstCallback, ld.c_2 secondCallback, ld.c_2 thirdCallback, ld.c_2 fourthCallback, a_2 action, boolean enabled, int flags, int flags2) {
        this.kind = 1;
        this.payload = hub;
        this.first = firstCallback;
        this.second = secondCallback;
        this.third = thirdCallback;
        this.callbackHolder = fourthCallback;
        this.action = action;
        this.enabled = enabled;
        this.flags = flags;
        this.flags2 = flags2;
    }

/**
 * Kind 2 constructor; pickupContentLayout reads enabled as its fourth argument.
 */
public ScreenSectionLambda2(Pickup pickup, PickupTracking tracking, List list, boolean enabled, f6_2 viewModel, ld.c_2 callback, a_2 action, int flags, int flags2) {
        this.kind = 2;
        this.payload = pickup;
        this.first = tracking;
        this.second = list;
        this.enabled = enabled;
        this.third = viewModel;
        this.callbackHolder = callback;
        this.action = action;
        this.flags = flags;
        this.flags2 = flags2;
    }

public ScreenSectionLambda2(String name, String secondText, String payloadText, d4_2 state, a_2 action, ld.c_2 callback, boolean enabled, int flags, int flags2) {
        this.kind = 3;
        this.first = name;
        this.second = secondText;
        this.payload = payloadText;
        this.third = state;
        this.action = action;
        this.callbackHolder = callback;
        this.enabled = enabled;
        this.flags = flags;
        this.flags2 = flags2;
    }
}
