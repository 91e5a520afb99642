/*
 * Renders one market listing row for a list position and fades it in after a delay taken from the
 * index. Tapping the row writes the listing and a show-sheet flag into shared mutable state for
 * other code to read. Listings owned by other users also get a save toggle wired to the favourites
 * view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingRow
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay
import com.milarel.scrap_exchange_valuation_system.ui.favorites.SaveListingButton
import app.viewmodel.FavoritesUiState
import app.viewmodel.FavoritesViewModel

internal class ItemsIndexedContent(
    val items: List<Any?>,
    val favState: FavoritesUiState?,
    val userId: Int,
    val setSelectedListing: MutableState<ApiListing?>,
    val setShowSheet: MutableState<Boolean>,
    val favoritesViewModel: FavoritesViewModel?,
) : ComposableScreen {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any item that is not an ApiListing throws ClassCastException.
        val listing = items[index] as ApiListing
        AnimatedEntrance(delayMillis = staggerDelay(index)) {
            // Trailing content exists only when favState is non-null and the listing's owner
            // differs from userId; otherwise null gives the row none.
            ListingRow(
                listing = listing,
                onClick = {
                    setSelectedListing.value = listing
                    setShowSheet.value = true
                },
                trailingContent =
                    if (favState != null && listing.userId != userId) {
                        {
                            // The saved mark comes from favState, fixed when this object is built,
                            // but the toggle reads the view model's current savedIds. The new
                            // value is therefore the inverse of the latest saved flag even when
                            // favState is stale. With a null view model the toggle does nothing.
                            SaveListingButton(
                                saved = favState.savedIds.contains(listing.id),
                                title = listing.title,
                                onToggle = {
                                    favoritesViewModel?.setListingSaved(
                                        listing.id,
                                        !favoritesViewModel.mutableState.value.savedIds
                                            .contains(listing.id),
                                        null,
                                    )
                                },
                            )
                        }
                    } else {
                        null
                    },
            )
        }
    }
}
