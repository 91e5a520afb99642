/*
 * Fills a b1.u_2 argument with either moderation queue items or safety guideline items. The
 * constructor chosen fixes kind and stores its values in shared fields. invoke casts them back and
 * passes them on with the loading flag and the call-time argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationQueue;
import com.milarel.scrap_exchange_valuation_system.data.model.SafetyGuidelines;
import com.milarel.scrap_exchange_valuation_system.ui.trust.SafetyGuidelinesScreenKt;

import app.viewmodel.LearnViewModel;

import ld.Function0;

public final class ModerationSafetyLambda implements ld.Function1 {
    // 0 fills the moderation queue list, 1 the safety guidelines list.
    public final int kind;
    public final Object source;
    public final boolean isLoading;
    /**
     * Holds the view model for kind 0 and the action for kind 1.
     */
    public final Object handler;

    public ModerationSafetyLambda(ModerationQueue queue, boolean isLoading, LearnViewModel viewModel) {
        this.kind = 0;
        this.source = queue;
        this.isLoading = isLoading;
        this.handler = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    ModerationQueue queue = (ModerationQueue) source;
                    LearnViewModel viewModel = (LearnViewModel) handler;
                    b1.u_2 scope = (b1.u_2) o;
                    return ModerationScreenKt.populateQueueLists(queue, isLoading, viewModel, scope);
                }
            default:
                // The argument order differs from kind 0: here the handler comes before the
                // loading flag.
                return SafetyGuidelinesScreenKt.populateGuidelineItems((SafetyGuidelines) source, (Function0) handler, isLoading, (b1.u_2) o);
        }
    }

    public ModerationSafetyLambda(SafetyGuidelines guidelines, Function0 action, boolean isLoading) {
        this.kind = 1;
        this.source = guidelines;
        this.handler = action;
        this.isLoading = isLoading;
    }
}
