package app.viewmodel

import app.state.PickupUiState
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup

/**
 * Holds the fetched pickups as given; the list may be empty.
 */
data class Loaded(val pickups: List<Pickup>) : PickupUiState()
