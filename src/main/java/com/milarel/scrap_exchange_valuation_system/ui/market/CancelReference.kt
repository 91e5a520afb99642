/*
 * Cancel callback that launches CancelAuction for the selected auction in viewModelScope. Unlike
 * bidding, it has no in-flight guard, so each call launches another cancel.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import app.viewmodel.AuctionViewModel
import app.viewmodel.CancelAuction
import kotlinx.coroutines.launch

internal class CancelReference(private val receiver: AuctionViewModel) : Function0<Unit> {
    override fun invoke() {
        // With no selected auction, the call does nothing.
        val auctionId = receiver.auctionId
            ?: return
        receiver.viewModelScope.launch(
            CrashReporter.coroutineHandler,
            block = { CancelAuction(receiver, auctionId)() },
        )
    }
}
