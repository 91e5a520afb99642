/*
 * Holds a lookup table that turns a ProDestination constant into a case number from 1 to 6,
 * indexed by the constant's ordinal, so a switch can branch on an int. The static block fills it
 * once on first use. A destination missing at run time throws NoSuchFieldError when read; that
 * error is caught and its slot stays 0, which no numbered case matches.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.pro.ProDestination;

public abstract class ProDestinationSwitchMap {
    public static final int[] $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$pro$ProDestination;

    static {
        // Sizing by values().length keeps every ordinal in range; for example, the slot at
        // BULK_LIST's ordinal gets 1 and the slot at ANALYTICS's ordinal gets 6.
        int[] proDestinations = new int[ProDestination.values().length];
        try {
            proDestinations[ProDestination.BULK_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            proDestinations[ProDestination.MANAGE_LISTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            proDestinations[ProDestination.WATCHLIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            proDestinations[ProDestination.NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            proDestinations[ProDestination.PLANNER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            proDestinations[ProDestination.ANALYTICS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$pro$ProDestination = proDestinations;
    }
}
