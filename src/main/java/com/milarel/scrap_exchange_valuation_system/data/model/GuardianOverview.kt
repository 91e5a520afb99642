/*
 * Pairs a MarketplaceHealth with a GuardianQueue, each defaulting to a freshly constructed
 * instance.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class GuardianOverview(
    val health: MarketplaceHealth = MarketplaceHealth(),
    val queue: GuardianQueue = GuardianQueue()
)
