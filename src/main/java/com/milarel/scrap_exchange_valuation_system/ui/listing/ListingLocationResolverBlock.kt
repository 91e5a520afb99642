package com.milarel.scrap_exchange_valuation_system.ui.listing

import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched by the listing location resolver: runs the given suspend block. */
internal suspend fun CoroutineScope.listingLocationResolverBlock(block: suspend () -> Unit) {
    // Runs in the caller's coroutine; exceptions from block propagate to it.
    block()
}
