/*
 * Captures the same List of ApiOffer type, so Gson can deserialize offer arrays into typed
 * elements.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@code List<ApiOffer>}. */
public final class OfferListWrapperType extends TypeToken<List<? extends ApiOffer>> {

  public OfferListWrapperType() {
  }
}
