/*
 * When disposed, leaves the current auction over the view model's socket, if both exist, and then
 * clears the id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.runtime.DisposableEffectResult
import app.viewmodel.AuctionViewModel

class AuctionDisposeEffect(private val viewModel: AuctionViewModel) : DisposableEffectResult {
    override fun dispose() {
        val auctionId: Int? = viewModel.auctionId
        if (auctionId != null) viewModel.socket?.emit("leave_auction", auctionId)
        // Once cleared, BidReference and CancelReference return early, because both require a
        // non-null auctionId.
        viewModel.auctionId = null
    }
}
