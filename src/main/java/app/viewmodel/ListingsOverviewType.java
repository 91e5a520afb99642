/*
 * The subclass keeps ListingsOverview as a runtime type, so Gson can deserialize the overview JSON
 * into it.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ListingsOverview;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@link com.milarel.scrap_exchange_valuation_system.data.model.ListingsOverview}. */
public final class ListingsOverviewType extends TypeToken<ListingsOverview> {

  public ListingsOverviewType() {
  }
}
