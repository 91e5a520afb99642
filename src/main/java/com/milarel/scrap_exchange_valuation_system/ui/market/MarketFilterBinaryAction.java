/*
 * Captures two Strings, an o2.r_2 and two ints, and on invoke forwards all five with the incoming
 * c2.n_2 and Integer to either a marketplace spec tile or a result-screen scan metric. Both
 * branches take the same argument shape, so the selector alone decides which screen's function
 * runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.ui.result.ResultScreenKt;

// Runs the composable body chosen by selector with the captured arguments.
public final class MarketFilterBinaryAction implements zd.e_2 {
    public final int selector;
    public final String first;
    public final String second;
    public final o2.r_2 third;
    public final int fourth;
    public final int fifth;

    /**
     * selector is the sixth and last parameter, and the other five fields keep the parameter
     * order.
     */
    public MarketFilterBinaryAction(String first, String second, o2.r_2 third, int fourth, int fifth, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Selector 0 calls specTileWithArgs; every other value calls scanMetricRestart.
        switch (selector) {
            case 0:
                {
                    c2.n_2 composer = (c2.n_2) o;
                    int intValue = (Integer) o1;
                    return MarketplaceScreenKt.specTileWithArgs(first, second, third, fourth, fifth, composer, intValue);
                }
            default:
                {
                    c2.n_2 composer = (c2.n_2) o;
                    int intValue = (Integer) o1;
                    return ResultScreenKt.scanMetricRestart(first, second, third, fourth, fifth, composer, intValue);
                }
        }
    }
}
