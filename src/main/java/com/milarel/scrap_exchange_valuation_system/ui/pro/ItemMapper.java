/*
 * Maps one list element to a key, label, figure or type, with the variant choosing both the
 * function and the element type it accepts. Cases 0, 1, 5, 6, 7 and 8 produce keys for BulkRow,
 * ApiListing, NetworkSuggestion, NetworkContact, PriceWatch and PlannedPickup elements; the rest
 * give a day label, a weekday figure, a tag label and a pickup type. No state besides the variant
 * is held, so one instance can map any number of elements.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialTag;
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact;
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSuggestion;
import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch;
import com.milarel.scrap_exchange_valuation_system.data.model.WeekdayFigures;

import kotlin.jvm.functions.Function1;

import app.viewmodel.BulkRow;

public final class ItemMapper implements Function1 {
    // Selects which mapping invoke runs.
    public final int variant;

    /**
     * Only the variant is stored; a mismatch between it and the element type passed to invoke
     * shows up as ClassCastException at call time.
     */
    public ItemMapper(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.variant) {
            case 0:
                result = ListingToolsScreensKt$BulkListingScreen$3.rowKey((BulkRow) obj);
                break;
            case 1:
                result = ListingToolsScreensKt$ManageListingsScreen$4.listingKey((ApiListing) obj);
                break;
            case 2:
                // Variant 2 takes a boxed Integer rather than a model object; passing anything
                // else throws ClassCastException.
                result = PlannerAnalyticsScreensKt$AnalyticsContent$1$10$1.dayLabel((Integer) obj);
                break;
            case 3:
                result = PlannerAnalyticsScreensKt$AnalyticsContent$1$10$1.figureValue((WeekdayFigures) obj);
                break;
            case 4:
                result = WatchlistNetworkScreensKt$ContactCard$1.tagLabel((MaterialTag) obj);
                break;
            case 5:
                result = WatchlistNetworkScreensKt$DealerNetworkScreen$3.suggestionKey((NetworkSuggestion) obj);
                break;
            case 6:
                result = WatchlistNetworkScreensKt$DealerNetworkScreen$3.contactKey((NetworkContact) obj);
                break;
            case 7:
                result = WatchlistNetworkScreensKt$WatchlistScreen$4.watchKey((PriceWatch) obj);
                break;
            case 8:
                result = PlannerAnalyticsScreensKt.pickupKey((PlannedPickup) obj);
                break;
            // Variant 9 and every unlisted value return the pickup type, so a PlannedPickup is
            // expected here.
            default:
                result = PlannerAnalyticsScreensKt.pickupType((PlannedPickup) obj);
                break;
        }
        return result;
    }
}
