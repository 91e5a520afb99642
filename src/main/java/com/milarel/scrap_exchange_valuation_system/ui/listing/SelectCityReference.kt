/*
 * Forwards a chosen city name to the location resolver's selectCity as a callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

private class SelectCityReference(
    private val resolver: ListingLocationResolver,
) : (String) -> Unit {
    override fun invoke(city: String) {
        resolver.selectCity(city)
    }
}
