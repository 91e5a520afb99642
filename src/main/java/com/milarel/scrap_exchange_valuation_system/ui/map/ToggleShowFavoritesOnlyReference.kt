package com.milarel.scrap_exchange_valuation_system.ui.map

import kotlin.jvm.internal.k
import app.viewmodel.MapUiState
import app.viewmodel.MapViewModel

/** Bound reference to the view model's favorites-only toggle. */
internal class ToggleShowFavoritesOnlyReference(
  receiver: Any?
) : k(
  0,
  0,
  MapViewModel::class.java,
  receiver,
  "toggleShowFavoritesOnly",
  "toggleShowFavoritesOnly()V"
), () -> Unit {
  override fun invoke() {
    toggleShowFavoritesOnly()
  }

  fun toggleShowFavoritesOnly() {
    val viewModel: MapViewModel = this.receiver as MapViewModel
    val state = viewModel.state
    var value: MapUiState
    // The flipped flag is read from the flow's current value on each attempt
    do {
      value = state.value
    } while (!state.compareAndSet(value, value.copy(showFavoritesOnly = !state.value.showFavoritesOnly)))
    // Filtering runs only after the new flag has been stored, so it sees the updated value.
    viewModel.applyFilters()
  }
}
