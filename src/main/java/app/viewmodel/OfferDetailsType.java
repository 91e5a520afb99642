package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.OfferDetailsResponse;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@link OfferDetailsResponse}. */
public final class OfferDetailsType extends TypeToken<OfferDetailsResponse> {

  /**
   * The subclass records OfferDetailsResponse as its superclass type argument.
   */
  public OfferDetailsType() {
  }
}
