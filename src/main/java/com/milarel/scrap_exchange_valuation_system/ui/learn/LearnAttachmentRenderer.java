/*
 * A two-argument function object with two constructors, each of which fixes the selector. The
 * TimeSource/String constructor sets 0 and routes invoke to LearnVisualsKt.equivalentPillAdapter.
 * The long/two-Function0 constructor sets 1 and routes to ChatAttachmentsKt.recordingBarRecompose.
 * The untyped fields first and second hold whichever pair the constructor received, and invoke
 * casts them back according to the selector.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import b3.TimeSource;

import app.callbacks2.Composer2;

import com.milarel.scrap_exchange_valuation_system.ui.offer.ChatAttachmentsKt;

import zd.Function0;
import zd.Function2;

public final class LearnAttachmentRenderer implements Function2 {
    public final int selector;
    public final long duration;
    /**
     * This field holds a TimeSource for selector 0 or the first Function0 for selector 1; the cast
     * in invoke relies on the matching constructor having set the selector.
     */
    public final Object first;
    public final Object second;
    public final int index;

    public LearnAttachmentRenderer(b3.TimeSource timeSource, String str, long j, int i) {
        this.selector = 0;
        this.first = timeSource;
        this.second = str;
        this.duration = j;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                {
                    TimeSource source = (TimeSource) first;
                    String label = (String) second;
                    Composer2 composer = (Composer2) obj;
                    int intValue = (Integer) obj2;
                    return LearnVisualsKt.equivalentPillAdapter(source, label, duration, index, composer, intValue);
                }
            default:
                {
                    Function0 firstAction = (Function0) first;
                    Function0 secondAction = (Function0) second;
                    Composer2 composer = (Composer2) obj;
                    int intValue = (Integer) obj2;
                    return ChatAttachmentsKt.recordingBarRecompose(duration, firstAction, secondAction, index, composer, intValue);
                }
        }
    }

    /**
     * This constructor uses the same field slots with a different meaning: duration is passed to
     * recordingBarRecompose first, ahead of the two actions.
     */
    public LearnAttachmentRenderer(long j, Function0 function0, Function0 function02, int i) {
        this.selector = 1;
        this.duration = j;
        this.first = function0;
        this.second = function02;
        this.index = i;
    }
}
