package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.viewmodel.ValuationViewModel

/**
 * Bound reference: every call runs loadWatchlist on this vm instance.
 */
internal fun loadWatchlistAction(vm: ValuationViewModel): () -> Unit = vm::loadWatchlist
