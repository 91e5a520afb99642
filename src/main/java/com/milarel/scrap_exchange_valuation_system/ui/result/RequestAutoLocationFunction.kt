/*
 * Wraps ListingLocationResolver.requestAutoLocation as a no-argument callback that UI code can
 * hold and invoke.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingLocationResolver

class RequestAutoLocationFunction(private val receiver: ListingLocationResolver):
	() -> Unit {

	override fun invoke() {
		receiver.requestAutoLocation()
	}

}
