/*
 * Draws one entry of a lazy list of strings. Given an index, it passes that string to
 * ListingThumbnail, so each entry appears as a photo thumbnail.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import app.core.ResourceStrings

import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingThumbnail

class ItemContent(private val items: List<String>):
	@Composable LazyItemScope.(Int) -> Unit {

	@Composable
	operator override fun invoke(`$this$items`: LazyItemScope, index: Int) {
		// Every thumbnail gets the same localized content description and a fixed 96 dp size. The
		// index must lie within items, or the lookup throws.
		ListingThumbnail(items[index], contentDescription = ResourceStrings.getString(resource = R.string.result_photo_cd), size = 96.dp)
	}

}
