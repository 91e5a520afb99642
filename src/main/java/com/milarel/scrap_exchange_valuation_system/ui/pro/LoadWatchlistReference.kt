/*
 * Turns the view model's loadWatchlist into a plain callback bound to vm.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.viewmodel.ValuationViewModel
import app.viewmodel.loadWatchlist

internal fun loadWatchlistAction(vm: ValuationViewModel): () -> Unit = vm::loadWatchlist
