/*
 * Adds list items to the f1.u_2 argument of invoke. Kind 0 builds a suggestion row from items, a
 * String payload, a callback and an Integer extra. Kind 1 builds photo items from items, the
 * callback, an a_2 payload and an e_2 extra. The constructor chosen fixes kind and the runtime
 * types of payload and extra.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import java.util.List;

import zd.a_2;
import zd.c_2;
import zd.e_2;

public final class SuggestionRowContent implements c_2 {

    /**
     * Declared as Object because it holds an Integer for kind 0 and an e_2 for kind 1; the cast in
     * invoke depends on kind.
     */
    public final Object extra;
    public final List items;
    public final Object payload;
    public final c_2 callback;
    public final int kind;

    public SuggestionRowContent(List items, String payload, c_2 callback, Integer extra) {

        this.kind = 0;
        this.items = items;
        this.payload = payload;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return ListingFormComponentsKt$SuggestionRow$1.addSuggestionItems(items, (String) payload, callback, (Integer) extra, (f1.u_2) p0);

            default:
                return CreateListingScreenKt.addPhotoItems(items, callback, (a_2) payload, (e_2) extra, (f1.u_2) p0);
        }
    }

    public SuggestionRowContent(List items, c_2 callback, a_2 payload, e_2 extra) {

        this.kind = 1;
        this.items = items;
        this.callback = callback;
        this.payload = payload;
        this.extra = extra;
    }
}
