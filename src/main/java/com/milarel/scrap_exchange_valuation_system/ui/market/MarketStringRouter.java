/*
 * Routes a text or Boolean input change to one of thirteen handlers, always passing first the l1_2
 * captured at construction. The handlers cover the start-auction sheet, the market filter sheet,
 * the make-offer dialog, the marketplace search and the save-search sheet. Each instance is fixed
 * to one selector, so a single class can back many separate input fields.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import app.callbacks2.l1_2;

// Passes the argument with the captured state to the body chosen by selector.
public final class MarketStringRouter implements zd.c_2 {
    public final int selector;
    public final l1_2 first;

    public MarketStringRouter(int selector, l1_2 update) {
        this.selector = selector;
        this.first = update;
    }

    @Override
    public final Object invoke(Object o) {
        // Selectors 8 and 11 take a Boolean; every other selector, including any unlisted one,
        // casts the argument to String.
        switch (selector) {
            case 0:
                return AuctionsKt$StartAuctionSheet$1.setStartText(first, (String) o);
            case 1:
                return AuctionsKt$StartAuctionSheet$1.setReserveText(first, (String) o);
            case 2:
                return MarketFiltersKt$MarketFilterSheet$1.onMinTextChanged(first, (String) o);
            case 3:
                return MarketFiltersKt$MarketFilterSheet$1.onMaxTextChanged(first, (String) o);
            case 4:
                return MarketFiltersKt$MarketFilterSheet$1.onWeightTextChanged(first, (String) o);
            case 5:
                return MarketplaceScreenKt$MakeOfferDialog$4.parsePriceInput(first, (String) o);
            case 6:
                return MarketplaceScreenKt$MakeOfferDialog$4.parseWeightInput(first, (String) o);
            case 7:
                return MarketplaceScreenKt$MarketplaceScreen$13.updateSearchQuery(first, (String) o);
            case 8:
                {
                    // Unboxing fails with a NullPointerException if the argument is null.
                    boolean booleanValue = (Boolean) o;
                    return MarketplaceScreenKt$MarketplaceScreen$4$1.setChecked(first, booleanValue);
                }
            case 9:
                return SavedSearchScreensKt$SaveSearchSheet$1.onMaxPriceChange(first, (String) o);
            case 10:
                return SavedSearchScreensKt$SaveSearchSheet$1.onNameChange(first, (String) o);
            case 11:
                {
                    boolean booleanValue = (Boolean) o;
                    return SavedSearchScreensKt$SaveSearchSheet$1.onNearMeChange(first, booleanValue);
                }
            // Selector 12 and any number outside 0 to 11 reach updateInputText.
            default:
                return AuctionsKt.updateInputText(first, (String) o);
        }
    }
}
