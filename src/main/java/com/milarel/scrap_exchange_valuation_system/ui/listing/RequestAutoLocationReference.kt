/*
 * Triggers the location resolver's requestAutoLocation as a no-argument callback object.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

private class RequestAutoLocationReference(
    private val resolver: ListingLocationResolver,
) : () -> Unit {
    override fun invoke() {
        resolver.requestAutoLocation()
    }
}
