/*
 * Carries an announcements view model, an action and captured change flags. On invoke it re-runs
 * the updates screen for kind 0, or the send feedback screen for any other kind, with the composer
 * and fresh changed value from the caller.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.AnnouncementsViewModel;

/** Recomposition callback for the updates and send feedback screens. */
public final class UpdatesContent implements ld.e_2 {
    public final int kind;
    public final AnnouncementsViewModel viewModel;
    public final ld.a_2 action;
    public final int changed;

    public UpdatesContent(AnnouncementsViewModel viewModel, ld.a_2 action, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The composer cast and the unboxing both happen before the switch, so bad arguments fail
        // the same way for either kind.
        int i = kind;
        y1.m_2 composer = (y1.m_2) composerObject;
        int intValue = (Integer) changedObject;
        switch (i) {
            case 0:
                return UpdatesScreensKt.updatesScreenRecompose(viewModel, action, changed, composer, intValue);
            default:
                return UpdatesScreensKt.sendFeedbackScreenRecompose(viewModel, action, changed, composer, intValue);
        }
    }
}
