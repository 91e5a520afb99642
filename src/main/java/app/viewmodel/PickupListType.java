package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@code List<Pickup>}. */
public final class PickupListType extends TypeToken<List<? extends Pickup>> {

  /**
   * The subclass keeps the List type argument readable at runtime.
   */
  public PickupListType() {
  }
}
