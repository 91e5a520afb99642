/*
 * Turns ListingLocationResolver.selectCity into a plain (String) -> Unit callback that passes the
 * chosen city on unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingLocationResolver

class SelectCityFunction(private val receiver: ListingLocationResolver):
	(String) -> Unit {

	override fun invoke(city: String) {
		receiver.selectCity(city)
	}

}
