/*
 * Declares a PickupState case that holds one loaded Pickup.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import state.PickupState

internal data class Loaded(
    val pickup: Pickup
) : PickupState()
