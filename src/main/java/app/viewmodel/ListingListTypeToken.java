/*
 * Subclassing keeps the generic listing list type at runtime, so Gson can parse a JSON array.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import java.util.List;

public final class ListingListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends ApiListing>> {
}
