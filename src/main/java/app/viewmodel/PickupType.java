package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;

import com.google.gson.reflect.TypeToken;

/** A {@link TypeToken} for {@link Pickup}. */
public final class PickupType extends TypeToken<Pickup> {

  /**
   * The subclass records Pickup as its superclass type argument.
   */
  public PickupType() {
  }
}
