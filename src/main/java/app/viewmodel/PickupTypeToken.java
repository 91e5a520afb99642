/*
 * Captures the Pickup type for Gson through an empty TypeToken subclass.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;

public final class PickupTypeToken extends com.google.gson.reflect.TypeToken<Pickup> {
}
