/*
 * Binds one city to a callback, so calling the action reports that city.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

class CitySelectAction(private val onSelectCity: (String) -> Unit, private val city: String) :
    () -> Unit {
    override operator fun invoke() {
      onSelectCity.invoke(city)
    }
}
