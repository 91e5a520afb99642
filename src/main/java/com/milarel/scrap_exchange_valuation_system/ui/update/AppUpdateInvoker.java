/*
 * Two-argument lambda: it casts its arguments to m_2 and Integer and passes them, with controller
 * and step, to one of three AppUpdateKt functions.
 */
package com.milarel.scrap_exchange_valuation_system.ui.update;

import ld.e_2;

import y1.m_2;

// Lambda that forwards to one of the AppUpdateKt functions, picked by kind.
public final class AppUpdateInvoker implements e_2 {
    public final int kind;
    public final AppUpdateController controller;
    public final int step;

    /**
     * step comes before kind here. So AppUpdateInvoker(controller, 3, 1) stores step 3 and kind 1,
     * and invoke then calls AppUpdateKt.a. Kind 0 picks c, and any other kind picks b.
     */
    public AppUpdateInvoker(AppUpdateController appUpdateController, int i, int i2) {
        this.kind = i2;
        this.controller = appUpdateController;
        this.step = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m_2 composer = (m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return AppUpdateKt.c(this.controller, this.step, composer, intValue);
            case 1:
                return AppUpdateKt.a(this.controller, this.step, composer, intValue);
            default:
                return AppUpdateKt.b(this.controller, this.step, composer, intValue);
        }
    }
}
