/*
 * A zero-argument function object that holds a Function1 and, on invoke, passes it to one of
 * twelve hub navigation or filter methods chosen by the selector. Selectors 0 to 10 open hub
 * sections and links through the LearnHubScreenKt$HubContent helpers. Any other value clears the
 * material filter through LearnComponentsKt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import zd.Function0;
import zd.Function1;

public final class LearnHubActionProvider implements Function0 {
    public final int selector;
    /**
     * Every branch receives this same Function1 as its sole argument.
     */
    public final Function1 state;

    public LearnHubActionProvider(Function1 function1, int i) {
        this.selector = i;
        this.state = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return LearnHubScreenKt$HubContent$2$1$2$1.openModeration(this.state);
            case 1:
                return LearnHubScreenKt$HubContent$2$1$3$1.openImpact(this.state);
            case 2:
                return LearnHubScreenKt$HubContent$2$1$4$1.openTutorials(this.state);
            // Selectors 2 to 5 share one helper class and differ only in which section they open.
            case 3:
                return LearnHubScreenKt$HubContent$2$1$4$1.openQuestions(this.state);
            case 4:
                return LearnHubScreenKt$HubContent$2$1$4$1.openStories(this.state);
            case 5:
                return LearnHubScreenKt$HubContent$2$1$4$1.openEvents(this.state);
            case 6:
                return LearnHubScreenKt$HubContent$2$1$5.openTutorialList(this.state);
            case 7:
                return LearnHubScreenKt$HubContent$2$1$6.openPrimaryAction(this.state);
            case 8:
                return LearnHubScreenKt$HubContent$2$1$6.openSecondaryAction(this.state);
            case 9:
                return LearnHubScreenKt$HubContent$2$1$7.openSectionLink(this.state);
            case 10:
                return LearnHubScreenKt$HubContent$2$1$8.openFooterLink(this.state);
            default:
                return LearnComponentsKt.clearMaterialFilter(this.state);
        }
    }
}
