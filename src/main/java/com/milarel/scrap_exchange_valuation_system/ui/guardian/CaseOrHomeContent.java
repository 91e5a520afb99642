/*
 * Holds an AnnouncementsViewModel3, a zd.a_2, a zd.c_2 and a pass-through int, and when invoked
 * with two arguments forwards all of them to CaseScreensKt.k or GuardianHomeScreensKt.h. The first
 * invoke argument is cast to c2.n_2 and the second is unboxed from Integer, so a null second
 * argument throws NullPointerException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.AnnouncementsViewModel3;

public final class CaseOrHomeContent implements zd.e_2 {
    public final zd.a_2 action;
    public final zd.c_2 callback;
    public final int i;
    public final AnnouncementsViewModel3 state;
    public final int unchanged1;

    /**
     * The fourth parameter is only passed through and the fifth is the selector; swapping them at
     * a call site routes to the wrong target without any error.
     */
    public CaseOrHomeContent(AnnouncementsViewModel3 announcementsViewModel3, zd.a_2 function0, zd.c_2 function1, int i, int i2) {
        this.i = i2;
        this.state = announcementsViewModel3;
        this.action = function0;
        this.callback = function1;
        this.unchanged1 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selector 0 reaches CaseScreensKt.k; any other value, such as 1 or -5, reaches
        // GuardianHomeScreensKt.h.
        switch (this.i) {
            case 0:
                {
                    c2.n_2 composer = (c2.n_2) obj;
                    int integerValue = (Integer) obj2;
                    return CaseScreensKt.k(this.state, this.action, this.callback, this.unchanged1, composer, integerValue);
                }
            default:
                {
                    c2.n_2 composer2 = (c2.n_2) obj;
                    int integerValue2 = (Integer) obj2;
                    return GuardianHomeScreensKt.h(this.state, this.action, this.callback, this.unchanged1, composer2, integerValue2);
                }
        }
    }
}
