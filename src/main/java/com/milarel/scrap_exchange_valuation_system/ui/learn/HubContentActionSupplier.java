/*
 * Turns one navigation callback into the no-argument click actions of the learning hub. These
 * cover the header, the banner, five quick links, the view-all buttons for tutorials, questions
 * and events, the ask button and the footer, plus the shared learn-destination opener. Each invoke
 * calls exactly one routine, chosen by kind, with the captured callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import ld.Function0;

public final class HubContentActionSupplier implements Function0 {
    // Selects which hub navigation action this lambda runs.
    public final int kind;
    public final ld.Function1 navigate;

    public HubContentActionSupplier(ld.Function1 navigate, int kind) {
        this.kind = kind;
        this.navigate = navigate;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return LearnHubScreenKt$HubContent$2$1$2$1.navigateFromHeader(navigate);
            case 1:
                return LearnHubScreenKt$HubContent$2$1$3$1.navigateFromBanner(navigate);
            // Kinds 2 to 6 map in order to the first through fifth quick links.
            case 2:
                return LearnHubScreenKt$HubContent$2$1$4$1.openFirstQuickLink(navigate);
            case 3:
                return LearnHubScreenKt$HubContent$2$1$4$1.openSecondQuickLink(navigate);
            case 4:
                return LearnHubScreenKt$HubContent$2$1$4$1.openThirdQuickLink(navigate);
            case 5:
                return LearnHubScreenKt$HubContent$2$1$4$1.openFourthQuickLink(navigate);
            case 6:
                return LearnHubScreenKt$HubContent$2$1$4$1.openFifthQuickLink(navigate);
            case 7:
                return LearnHubScreenKt$HubContent$2$1$5.viewAllTutorials(navigate);
            case 8:
                return LearnHubScreenKt$HubContent$2$1$6.viewAllQuestions(navigate);
            case 9:
                return LearnHubScreenKt$HubContent$2$1$6.askQuestion(navigate);
            case 10:
                return LearnHubScreenKt$HubContent$2$1$7.viewAllEvents(navigate);
            case 11:
                return LearnHubScreenKt$HubContent$2$1$8.navigateFromFooter(navigate);
            // Kind 12 and any value outside 0 to 11 open the learn destination through the shared
            // components routine.
            default:
                return LearnComponentsKt.openLearnDestination(navigate);
        }
    }
}
