/*
 * A zero-argument function object that binds a Function1 and a Tutorial and, on invoke, hands both
 * to one of three openers. Selector 0 opens the tutorial through the hub, selector 1 goes through
 * LearnVisualsKt$GuideCompleteCard$2.openNextTutorial, and any other value goes through
 * ScanGuidesKt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial;

import zd.Function0;
import zd.Function1;

public final class TutorialGuideProvider implements Function0 {
    public final int selector;
    public final Function1 state;
    public final Tutorial tutorial;

    public TutorialGuideProvider(Function1 function1, Tutorial tutorial, int i) {
        this.selector = i;
        this.state = function1;
        this.tutorial = tutorial;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return LearnHubScreenKt$HubContent$2$1$5.openTutorial(this.state, this.tutorial);
            case 1:
                return LearnVisualsKt$GuideCompleteCard$2.openNextTutorial(this.state, this.tutorial);
            default:
                return ScanGuidesKt.invokeOpenTutorial(this.state, this.tutorial);
        }
    }
}
