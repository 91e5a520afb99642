/*
 * Holds a guardian view model, an action and a callback. On each invoke it hands them, together
 * with the composer and the fresh changed value from the caller, to the recomposition entry point
 * chosen by kind: the cases screen or the guardian home screen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.GuardianViewModel;

/** Recomposition callback for the cases screen and the guardian home screen. */
public final class CaseHomeScreenContent implements ld.e_2 {
    public final int kind;
    public final GuardianViewModel viewModel;
    public final ld.a_2 action;
    public final ld.c_2 callback;
    /**
     * Flags captured when this callback was built. They are passed through next to the changed
     * value the caller supplies on each invoke.
     */
    public final int changed;

    public CaseHomeScreenContent(GuardianViewModel viewModel, ld.a_2 action, ld.c_2 callback, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.action = action;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Only kind 0 selects the cases screen; every other value, not just 1, routes to the
        // guardian home screen. Unboxing a null changedObject throws NullPointerException in
        // either branch.
        switch (kind) {
            case 0:
                {
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return CaseScreensKt.casesScreenRecompose(viewModel, action, callback, changed, composer, intValue);
                }
            default:
                {
                    y1.m_2 composer = (y1.m_2) composerObject;
                    int intValue = (Integer) changedObject;
                    return GuardianHomeScreensKt.invokeGuardianHomeScreen(viewModel, action, callback, changed, composer, intValue);
                }
        }
    }
}
