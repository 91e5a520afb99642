/*
 * Renders a delete icon button for one listing, with the icon drawn by DeleteDialogTitleContent;
 * clicking it stores that listing in the shared listingToDelete state through
 * ListingToDeleteAction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing

internal class DeleteDialogContent(
    private val listing: ApiListing,
    private val listingToDelete: androidx.compose.runtime.MutableState<ApiListing?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = IconButton(
        onClick = remember(listing) { ListingToDeleteAction(listing, listingToDelete) },
        content = { DeleteDialogTitleContent(listing).invoke() },
    )
}
