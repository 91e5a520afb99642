package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.ListingsData;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@link ListingsData}. */
public final class ListingsDataType extends TypeToken<ListingsData> {

  /**
   * The subclass records ListingsData as its superclass type argument.
   */
  public ListingsDataType() {
  }
}
