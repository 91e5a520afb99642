/*
 * Captures List of MarketTrend at runtime so Gson deserializes each element as a MarketTrend.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.MarketTrend;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@code List<MarketTrend>}. */
public final class MarketTrendListType extends TypeToken<List<? extends MarketTrend>> {

  public MarketTrendListType() {
  }
}
