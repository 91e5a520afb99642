/*
 * Instantiating this subclass gives Gson the full List of ApiOffer type for deserialization.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@code List<ApiOffer>}. */
public final class OfferListTypeToken extends TypeToken<List<? extends ApiOffer>> {

  public OfferListTypeToken() {
  }
}
