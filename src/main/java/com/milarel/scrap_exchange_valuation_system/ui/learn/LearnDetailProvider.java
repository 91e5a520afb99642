/*
 * A zero-argument function object that binds an untyped target and an index. On invoke it either
 * acts through a LearnViewModel (retrying an event, refreshing a question or asking the community
 * about a tutorial) or removes an entry from a StateList.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import m2.StateList;

import app.viewmodel.LearnViewModel;

import zd.Function0;

public final class LearnDetailProvider implements Function0 {
    public final int selector;
    public final Object target;
    public final int index;

    /**
     * The target must match the selector: a LearnViewModel for 0 to 2 and a StateList otherwise,
     * or the cast in invoke throws ClassCastException.
     */
    public LearnDetailProvider(int i, int i2, Object obj) {
        this.selector = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return EventScreensKt$EventDetailScreen$3.retryEvent((LearnViewModel) this.target, this.index);
            case 1:
                return QaScreensKt$QuestionDetailScreen$3.refreshQuestion((LearnViewModel) this.target, this.index);
            case 2:
                return TutorialScreensKt$TutorialDetailScreen$4.askCommunity((LearnViewModel) this.target, this.index);
            default:
                return ImpactCalculatorScreenKt$ImpactCalculatorScreen$3$1$2$1.removeEntry((StateList) this.target, this.index);
        }
    }
}
