/*
 * A two-argument function object that keeps a LearnViewModel, two Function0 callbacks and an int.
 * It forwards them, with the Composer2 and Integer arguments, to one of three screens: the
 * propose-event screen for selector 0, the stories screen for 1, and the share-story screen for
 * any other value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.callbacks2.Composer2;

import app.viewmodel.LearnViewModel;

import zd.Function0;
import zd.Function2;

public final class LearnStoryScreenRenderer implements Function2 {
    public final int selector;
    public final LearnViewModel target;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int index;

    /**
     * The int before the selector is the index, and the selector is passed last.
     */
    public LearnStoryScreenRenderer(LearnViewModel learnViewModel, Function0 function0, Function0 function02, int i, int i2) {
        this.selector = i2;
        this.target = learnViewModel;
        this.onFirst = function0;
        this.onSecond = function02;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer2 composer2 = (Composer2) obj;
                int intValue = (Integer) obj2;
                return EventScreensKt.proposeEventAction(this.target, this.onFirst, this.onSecond, this.index, composer2, intValue);
            case 1:
                Composer2 composer3 = (Composer2) obj;
                int intValue2 = (Integer) obj2;
                return StoryScreensKt.storiesScreenRecompose(this.target, this.onFirst, this.onSecond, this.index, composer3, intValue2);
            // Any selector other than 0 or 1, not only 2, reaches the share-story screen.
            default:
                Composer2 composer4 = (Composer2) obj;
                int intValue3 = (Integer) obj2;
                return StoryScreensKt.shareStoryScreenRecompose(this.target, this.onFirst, this.onSecond, this.index, composer4, intValue3);
        }
    }
}
