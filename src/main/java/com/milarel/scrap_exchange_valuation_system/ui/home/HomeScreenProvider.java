/*
 * A zero-argument function object whose selector, fixed at construction, picks which HomeScreenKt
 * no-op action to return on invoke. There are fourteen targets in all. Callers create one instance
 * per selector value, and the switch maps 0 to 12 to specific methods while every other value
 * falls to the default.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home;

import zd.Function0;

public final class HomeScreenProvider implements Function0 {
    /**
     * This field is final, so a given instance returns the result of the same action on every
     * invoke.
     */
    public final int selector;

    public HomeScreenProvider(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return HomeScreenKt.noOpHomeActionSeven();
            case 1:
                return HomeScreenKt.noOpHomeActionNine();
            case 2:
                return HomeScreenKt.noOpHomeActionEleven();
            case 3:
                return HomeScreenKt.noOpHomeActionThirteen();
            case 4:
                return HomeScreenKt.noOpHomeActionFifteen();
            case 5:
                return HomeScreenKt.noOpHomeActionSeventeen();
            case 6:
                return HomeScreenKt.noOpHomeActionNineteen();
            case 7:
                return HomeScreenKt.noOpHomeActionOne();
            case 8:
                return HomeScreenKt.noOpHomeActionTwentyOne();
            case 9:
                return HomeScreenKt.noOpHomeActionTwentyThree();
            case 10:
                return HomeScreenKt.noOpHomeActionTwentySeven();
            case 11:
                return HomeScreenKt.noOpHomeActionTwentyNine();
            case 12:
                return HomeScreenKt.noOpHomeActionThree();
            // This branch catches 13 and any other value, so no selector is left unmatched; for
            // example, both 13 and -1 reach noOpHomeActionFive.
            default:
                return HomeScreenKt.noOpHomeActionFive();
        }
    }
}
