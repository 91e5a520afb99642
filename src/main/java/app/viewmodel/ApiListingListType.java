/*
 * The subclass keeps the List element type ApiListing, which a plain List.class would lose, so
 * Gson can deserialize typed lists.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@code List<ApiListing>}. */
public final class ApiListingListType extends TypeToken<List<? extends ApiListing>> {

  public ApiListingListType() {
  }
}
