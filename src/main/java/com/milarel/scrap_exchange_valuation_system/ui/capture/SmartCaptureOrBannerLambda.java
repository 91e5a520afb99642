/*
 * Packs the arguments of three two-argument render callbacks into one class: capturingPhase for id
 * 0, capturingPhaseFallback for id 1, and InlineBanner2 for id 2 or higher. Each slot is typed
 * Object so the smart-capture state, callbacks and gate can share storage with the banner's
 * strings, modifier, tone and icon. Each case casts the slots back by position. The
 * eleven-argument constructor serves ids 0 and 1, and the ten-argument one fixes id 2.
 * firstAction, secondAction, flags and moreFlags pass straight through in every case.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone;
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBannerKt;

import k2.r_2;

import ld.a_2;
import ld.c_2;
import ld.e_2;

import x2.f_2;

import y1.m_2;

public final class SmartCaptureOrBannerLambda implements e_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final Object stateOrText;
    public final Object callbackOrModifier;
    public final a_2 firstAction;
    public final Object callbackOrTone;
    public final a_2 secondAction;
    public final Object actionOrIcon;
    public final Object gateOrText;
    public final Object callbackOrText;
    public final int flags;
    public final int moreFlags;

    /**
     * The id is the last argument, and each value goes into the slot that cases 0 and 1 read back.
     * If this constructor is given an id of 2 or higher, the default branch casts the
     * SmartCaptureUiState slot to String and throws ClassCastException.
     */
    public SmartCaptureOrBannerLambda(SmartCaptureUiState smartCaptureUiState, c_2 callback1, a_2 action, c_2 callback12, a_2 action2, a_2 action3, LiveGuessGate liveGuessGate, c_2 callback13, int i, int i2, int i3) {
        this.id = i3;
        this.stateOrText = smartCaptureUiState;
        this.callbackOrModifier = callback1;
        this.firstAction = action;
        this.callbackOrTone = callback12;
        this.secondAction = action2;
        this.actionOrIcon = action3;
        this.gateOrText = liveGuessGate;
        this.callbackOrText = callback13;
        this.flags = i;
        this.moreFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // In capture-phase layout, stateOrText is the state and callbackOrModifier and
                // callbackOrTone are the first two c_2 callbacks. actionOrIcon is the third a_2,
                // gateOrText is the LiveGuessGate and callbackOrText is the last c_2.
                SmartCaptureUiState smartCaptureUiState = (SmartCaptureUiState) this.stateOrText;
                c_2 callback1 = (c_2) this.callbackOrModifier;
                c_2 callback12 = (c_2) this.callbackOrTone;
                a_2 action = (a_2) this.actionOrIcon;
                LiveGuessGate liveGuessGate = (LiveGuessGate) this.gateOrText;
                c_2 callback13 = (c_2) this.callbackOrText;
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return SmartCaptureScreenKt.capturingPhase(smartCaptureUiState, callback1, this.firstAction, callback12, this.secondAction, action, liveGuessGate, callback13, this.flags, this.moreFlags, composer, intValue);
            case 1:
                // Uses the same casts and argument order as case 0 and differs only in the target
                // function, so both cases depend on one constructor layout.
                SmartCaptureUiState smartCaptureUiState2 = (SmartCaptureUiState) this.stateOrText;
                c_2 callback14 = (c_2) this.callbackOrModifier;
                c_2 callback15 = (c_2) this.callbackOrTone;
                a_2 action2 = (a_2) this.actionOrIcon;
                LiveGuessGate liveGuessGate2 = (LiveGuessGate) this.gateOrText;
                c_2 callback16 = (c_2) this.callbackOrText;
                m_2 composer2 = (m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return SmartCaptureScreenKt.capturingPhaseFallback(smartCaptureUiState2, callback14, this.firstAction, callback15, this.secondAction, action2, liveGuessGate2, callback16, this.flags, this.moreFlags, composer2, intValue2);
            default:
                // The banner layout differs from the capture layout: callbackOrText holds the
                // second string, actionOrIcon holds the f_2 icon and gateOrText holds the third
                // string. This matches the assignments in the ten-argument constructor.
                String str = (String) this.stateOrText;
                r_2 modifier = (r_2) this.callbackOrModifier;
                BannerTone bannerTone = (BannerTone) this.callbackOrTone;
                String str2 = (String) this.callbackOrText;
                f_2 icon = (f_2) this.actionOrIcon;
                String str3 = (String) this.gateOrText;
                m_2 composer3 = (m_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // The strings and styling go first, then firstAction and secondAction, then both
                // flag words, and last the caller's m_2 and unboxed Integer.
                return InlineBannerKt.InlineBanner2(str, modifier, bannerTone, str2, icon, str3, this.firstAction, this.secondAction, this.flags, this.moreFlags, composer3, intValue3);
        }
    }

    /**
     * Fixes id at 2 so invoke takes the banner branch. str2 is stored in callbackOrText and str3
     * in gateOrText, and the default case reads them back in that order.
     */
    public SmartCaptureOrBannerLambda(String str, r_2 modifier, BannerTone bannerTone, String str2, f_2 icon, String str3, a_2 action, a_2 action2, int i, int i2) {
        this.id = 2;
        this.stateOrText = str;
        this.callbackOrModifier = modifier;
        this.callbackOrTone = bannerTone;
        this.callbackOrText = str2;
        this.actionOrIcon = icon;
        this.gateOrText = str3;
        this.firstAction = action;
        this.secondAction = action2;
        this.flags = i;
        this.moreFlags = i2;
    }
}
