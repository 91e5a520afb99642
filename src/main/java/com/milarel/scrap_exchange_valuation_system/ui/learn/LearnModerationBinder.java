/*
 * Fills a list scope, given as a ModifierFactory argument, from one of two captured sources. The
 * constructor used sets the variant and how queue and extra are read. Variant 0 pairs a
 * ModerationQueue with a LearnViewModel, and variant 1 pairs SafetyGuidelines with a Function0.
 * The enabled flag reaches both targets unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationQueue;
import com.milarel.scrap_exchange_valuation_system.data.model.SafetyGuidelines;
import com.milarel.scrap_exchange_valuation_system.ui.trust.SafetyGuidelinesScreenKt;

import viewmodel.LearnViewModel;

import functions.Function0;
import functions.Function1;

import ui.lambdas.ModifierFactory;

// Fills a list scope with moderation queue items or safety guideline sections, chosen by variant.
public final class LearnModerationBinder implements Function1 {
    public final int variant;
    /**
     * Object-typed so it can hold either a ModerationQueue or SafetyGuidelines, and extra likewise
     * holds a LearnViewModel or a Function0.
     */
    public final Object queue;
    public final boolean enabled;
    public final Object extra;

    public LearnModerationBinder(ModerationQueue queue, boolean isConnected, LearnViewModel target) {
        this.variant = 0;
        this.queue = queue;
        this.enabled = isConnected;
        this.extra = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                {
                    ModerationQueue queue = (ModerationQueue)this.queue;
                    LearnViewModel target = (LearnViewModel)this.extra;
                    ModifierFactory factory = (ModifierFactory)arg;
                    return ModerationScreenKt.populateQueueItems(queue, enabled, target, factory);
                }
            default:
                // The argument order differs from the case above: extra comes before enabled here.
                return SafetyGuidelinesScreenKt.populateSections((SafetyGuidelines)this.queue, (Function0)this.extra, enabled, (ModifierFactory)arg);
        }
    }

    /**
     * The parameter order differs from the first constructor: the Function0 comes before the flag.
     */
    public LearnModerationBinder(SafetyGuidelines guidelines, Function0 contentState, boolean isConnected) {
        this.variant = 1;
        this.queue = guidelines;
        this.extra = contentState;
        this.enabled = isConnected;
    }
}
