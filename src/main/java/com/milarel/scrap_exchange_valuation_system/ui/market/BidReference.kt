/*
 * Bid callback for the detail screen. It ignores the call when no auction is selected or a bid is
 * pending. Otherwise it marks bidding and launches placeBidCoroutine in viewModelScope with the
 * crash reporter's handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import app.viewmodel.AuctionViewModel
import app.viewmodel.placeBidCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BidReference(private val receiver: AuctionViewModel) : Function1<Double, Unit> {
    override fun invoke(amount: Double) {
        val auctionId = receiver.auctionId
            ?: return
        // Does nothing while a bid is already in flight.
        if (receiver.mutableState.value.isBidding) return
        // isBidding is set before the launch, so a second call arriving before the coroutine runs
        // is stopped by the check above.
        receiver.mutableState.update { it.copy(isBidding = true) }
        receiver.viewModelScope.launch(
            CrashReporter.coroutineHandler,
            block = { receiver.placeBidCoroutine(auctionId, amount) },
        )
    }
}
