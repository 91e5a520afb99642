/*
 * Subclassing captures ApiListing as a runtime type that Gson can hand to its deserializer.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@link com.milarel.scrap_exchange_valuation_system.data.model.ApiListing}. */
public final class ApiListingType extends TypeToken<ApiListing> {

  public ApiListingType() {
  }
}
