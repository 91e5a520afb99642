/*
 * A two-argument function object that stores a LearnViewModel, an index, a Function0 callback and
 * an offset. On each invoke it forwards them, with the Composer2 and Integer arguments, to a
 * detail renderer. Selector 0 picks EventScreensKt.eventDetailAction, and any other value picks
 * QaScreensKt.recomposeQuestionDetailScreen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.callbacks2.Composer2;

import app.viewmodel.LearnViewModel;

import zd.Function0;
import zd.Function2;

public final class EventQaScreenRenderer implements Function2 {
    public final int selector;
    public final LearnViewModel target;
    public final int index;
    public final Function0 callback;
    public final int offset;

    /**
     * The last parameter is the selector, not a data value, and the two ints before it are index
     * then offset, so argument order matters when creating one.
     */
    public EventQaScreenRenderer(LearnViewModel learnViewModel, int i, Function0 function0, int i2, int i3) {
        this.selector = i3;
        this.target = learnViewModel;
        this.index = i;
        this.callback = function0;
        this.offset = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer2 composer2 = (Composer2) obj;
                int intValue = (Integer) obj2;
                return EventScreensKt.eventDetailAction(this.target, this.index, this.callback, this.offset, composer2, intValue);
            default:
                Composer2 composer3 = (Composer2) obj;
                int intValue2 = (Integer) obj2;
                return QaScreensKt.recomposeQuestionDetailScreen(this.target, this.index, this.callback, this.offset, composer3, intValue2);
        }
    }
}
