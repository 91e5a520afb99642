/*
 * Captures nine arguments for one of four renderers and replays them when invoked with a composer
 * and a changed value. The renderers are the login screen, an app alert dialog, the result screen
 * and l_2.a. Each constructor fixes its own variant and stores its parameters into seven shared
 * Object slots whose names fit only the login case; invoke casts the slots back per variant. The
 * two int flags pass unchanged to the three named renderers and are transformed only for l_2.a.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import com.milarel.scrap_exchange_valuation_system.data.local.SignOutNotice;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.ui.components.AppDialogKt;
import com.milarel.scrap_exchange_valuation_system.ui.result.ResultScreenKt;

import j7.l_2;
import j7.m_2;

import app.viewmodel.ListingViewModel2;
import app.viewmodel.SignInViewModel;

import app.render.v_2;

import y1.x_2;

public final class AuthScreenContentLambda implements ld.e_2 {
    public final int variant;
    /**
     * Holds the SignInViewModel for variant 0, an ld.e_2 for 1, a String for 2 and an m_2 for 3.
     */
    public final Object source;
    public final Object onNavigate;
    public final Object onSignIn;
    public final Object onForgot;
    public final Object callback;
    /**
     * onDismiss holds an ApiService in variant 2 and an h3.j_2 in variant 3. service holds a
     * SignOutNotice in variant 0 and a v_2 in variant 3.
     */
    public final Object onDismiss;
    public final Object service;
    /**
     * Two separate flag words passed together to each renderer; only variant 3 adjusts them.
     */
    public final int flagsA;
    public final int flagsB;

    /**
     * Variant 1. The second ld.e_2 is stored in source and the k2.r_2 in onSignIn, matching where
     * case 1 reads them.
     */
    public AuthScreenContentLambda(ld.a_2 onNavigate, ld.e_2 source, k2.r_2 onSignIn, ld.e_2 onForgot, ld.e_2 callback, ld.e_2 onDismiss, ld.e_2 service, int flagsA, int flagsB) {
        this.variant = 1;
        this.onNavigate = onNavigate;
        this.source = source;
        this.onSignIn = onSignIn;
        this.onForgot = onForgot;
        this.callback = callback;
        this.onDismiss = onDismiss;
        this.service = service;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * Variant 2. The ListingViewModel2 is kept in onSignIn and the ApiService in onDismiss,
     * matching where case 2 reads them.
     */
    public AuthScreenContentLambda(String source, ListingViewModel2 listingViewModel, String onForgot, ld.a_2 onNavigate, ld.c_2 callback, ApiService apiService, ld.c_2 service, int flagsA, int flagsB) {
        this.variant = 2;
        this.source = source;
        this.onSignIn = listingViewModel;
        this.onForgot = onForgot;
        this.onNavigate = onNavigate;
        this.callback = callback;
        this.onDismiss = apiService;
        this.service = service;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * Variant 3. The String label goes into onNavigate and the k2.e_2 into callback.
     */
    public AuthScreenContentLambda(m_2 fieldData, String label, k2.r_2 style, ld.c_2 onChange, k2.e_2 layout, h3.j_2 textStyle, v_2 options, int flagsA, int flagsB) {
        this.variant = 3;
        this.source = fieldData;
        this.onNavigate = label;
        this.onSignIn = style;
        this.onForgot = onChange;
        this.callback = layout;
        this.onDismiss = textStyle;
        this.service = options;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * Variant 0. The SignOutNotice is stored in service rather than beside the other actions.
     */
    public AuthScreenContentLambda(SignInViewModel signInViewModel, ld.a_2 onNavigate, ld.a_2 onSignIn, ld.a_2 onForgot, SignOutNotice notice, ld.a_2 callback, ld.a_2 onDismiss, int flagsA, int flagsB) {
        this.variant = 0;
        this.source = signInViewModel;
        this.onNavigate = onNavigate;
        this.onSignIn = onSignIn;
        this.onForgot = onForgot;
        this.service = notice;
        this.callback = callback;
        this.onDismiss = onDismiss;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return LoginScreenKt.updateLoginScreen((SignInViewModel) this.source, (ld.a_2) this.onNavigate, (ld.a_2) this.onSignIn, (ld.a_2) this.onForgot, (SignOutNotice) this.service, (ld.a_2) this.callback, (ld.a_2) this.onDismiss, this.flagsA, this.flagsB, (y1.m_2) composer, (Integer) changed);
            case 1:
                return AppDialogKt.invokeAppAlertDialog((ld.a_2) this.onNavigate, (ld.e_2) this.source, (k2.r_2) this.onSignIn, (ld.e_2) this.onForgot, (ld.e_2) this.callback, (ld.e_2) this.onDismiss, (ld.e_2) this.service, this.flagsA, this.flagsB, (y1.m_2) composer, (Integer) changed);
            case 2:
                return ResultScreenKt.renderResultScreen((String) this.source, (ListingViewModel2) this.onSignIn, (String) this.onForgot, (ld.a_2) this.onNavigate, (ld.c_2) this.callback, (ApiService) this.onDismiss, (ld.c_2) this.service, this.flagsA, this.flagsB, (y1.m_2) composer, (Integer) changed);
            default:
                // Bit 1 is set on flagsA before x_2.I runs, while flagsB goes through x_2.I as is;
                // for example, flagsA of 4 becomes x_2.I(5). The incoming changed value is not
                // used in this case.
                l_2.a((m_2) this.source, (String) this.onNavigate, (k2.r_2) this.onSignIn, (ld.c_2) this.onForgot, (k2.e_2) this.callback, (h3.j_2) this.onDismiss, (v_2) this.service, (y1.m_2) composer, x_2.I(this.flagsA | 1), x_2.I(this.flagsB));
                return yc.q_2.a;
        }
    }
}
