/*
 * Turns a stored NetworkContact into a no-argument callback that returns its title, subtitle or
 * details from WatchlistNetworkScreensKt according to variant, computed each time invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact;

import kotlin.jvm.functions.Function0;

public final class ContactAction implements Function0 {
    // Selects which action invoke runs.
    public final int variant;
    public final NetworkContact contact;

    public ContactAction(NetworkContact networkContact, int i) {
        this.variant = i;
        this.contact = networkContact;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                result = WatchlistNetworkScreensKt.contactTitle(this.contact);
                break;
            case 1:
                result = WatchlistNetworkScreensKt.contactSubtitle(this.contact);
                break;
            // Variant 2 and any other value besides 0 and 1 return the details.
            default:
                result = WatchlistNetworkScreensKt.contactDetails(this.contact);
                break;
        }
        return result;
    }
}
