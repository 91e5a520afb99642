/*
 * Draws one row of a lazy list of listings. It picks the listing by index, wraps it in a staggered
 * entrance animation, and stacks the row card, a meta line and, on the Live tab, a quality line.
 * The selected tab is read from the shared tab state while composing and again on each click, so
 * the row's behavior follows the current tab. A click either opens the draft editor or writes the
 * listing into the selected-listing state. The delete button only records the listing in the
 * delete-request state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingRow
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.FeaturedUiState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DeleteOutline

/**
 * The list and the three mutable states are held by reference. Each invoke draws the item at one
 * index, which must be a valid position in items, or items[index] throws.
 */
class ListingItemContent(
    private val items: List<ApiListing>,
    private val featuredState: FeaturedUiState?,
    private val tabState: MutableState<ListingTab>,
    private val onEditDraft: (String) -> Unit,
    private val selectedListingState: MutableState<ApiListing?>,
    private val listingToDeleteState: MutableState<ApiListing?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val listing = items[index]
        val delayMillis = staggerDelay(index)
        // Entrance animation staggered by the row index.
        AnimatedEntrance(
            delayMillis = delayMillis,
            content = {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                    val tab = selectedTab(tabState)
                    val listingForCard =
                        // On the Live tab, a listing whose feature request has the brand tone is shown as featured.
                        if (tab == ListingTab.LIVE) {
                            // Both lookups are null-safe. With no featured state, or no request
                            // for this listing's id, request is null, and it is passed to
                            // featureStatus as it is.
                            val request = featuredState?.latest?.get(listing.id)
                            val status =
                                featureStatus(request)
                            // A null status or any other tone keeps the listing unchanged. copy
                            // overrides only featured and leaves the element in items as it was.
                            if (status?.tone == ChipTone.Brand) {
                                listing.copy(featured = true)
                            } else {
                                listing
                            }
                        } else {
                            listing
                        }
                    // The card gets the copy that may be marked featured, but the click handler
                    // gets the original listing. Delete is offered on every tab except Closed.
                    ListingRow(
                        listing = listingForCard,
                        onClick = { onEditDraftOrSelect(listing) },
                        canDelete = tab != ListingTab.CLOSED,
                    ) {
                        // Tapping delete only stores this listing as pending deletion; nothing is
                        // removed here.
                        IconButton(onClick = { listingToDeleteState.value = listing }) {
                            Icon(
                                imageVector = Icons.Rounded.DeleteOutline,
                                contentDescription = "Delete ${listing.title}",
                                tint = MaterialTheme.colorScheme.error,
                            )
                        }
                    }
                    // The meta line uses the original listing, not the featured copy.
                    ListingMetaLine(
                        listing = listing,
                        tab = tab,
                        modifier = Modifier.padding(horizontal = Spacing.sm),
                    )
                    // Quality line only on the Live tab and only when the listing has quality data.
                    if (tab ==
                        ListingTab.LIVE
                    ) {
                        // The property is copied to a local so that the null check smart-casts it
                        // for the call below.
                        val quality = listing.quality
                        if (quality != null) {
                            ListingQualityLine(
                                quality,
                                modifier = Modifier.padding(horizontal = Spacing.sm),
                            )
                        }
                    }
                }
            },
        )
    }

    /**
     * The tab is read when the click happens, not when the row was composed.
     */
    private fun onEditDraftOrSelect(listing: ApiListing) {
        // Drafts open the editor; on other tabs the listing becomes the selected one.
        if (selectedTab(tabState) == ListingTab.DRAFTS) {
            onEditDraft(listing.id)
        } else {
            setSelectedListing(selectedListingState, listing)
        }
    }
}
