/*
 * Draws the marketplace top-bar action icons in a fixed order: save search, auctions, saved
 * searches, favorites. Each button appears only when what it needs is present: the save button
 * when a SavedSearchViewModel is supplied, the others when their callbacks are non-null. Callers
 * hide an action by passing null. The save button does not open anything itself; it raises the
 * show-save-search flag held by the caller.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.viewmodel.SavedSearchViewModel

internal class SavedSearchTopBarActions(
    private val savedSearchViewModel: SavedSearchViewModel?,
    private val onOpenAuctions: (() -> Unit)?,
    private val onOpenSavedSearches: (() -> Unit)?,
    private val onOpenFavorites: (() -> Unit)?,
    private val showSaveSearchDelegate: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The view model is only checked for null here; the click sets the flag and never calls
        // the view model.
        if (savedSearchViewModel != null) {
            IconButton(onClick = { onSaveSearchClick(showSaveSearchDelegate) }) {
                Icon(
                    imageVector = Icons.Default.Bookmark,
                    contentDescription = "Save search",
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        // The callback is passed straight in as onClick, so it runs unchanged on each tap.
        onOpenAuctions?.let {
            IconButton(onClick = it) {
                Icon(
                    Icons.Default.Gavel,
                    contentDescription = "Auctions",
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        onOpenSavedSearches?.let {
            IconButton(onClick = it) {
                Icon(
                    Icons.Default.BookmarkBorder,
                    contentDescription = "Saved searches",
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        onOpenFavorites?.let {
            IconButton(onClick = it) {
                Icon(
                    Icons.Default.FavoriteBorder,
                    contentDescription = "Favorites",
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }

    companion object {
        /**
         * Assigns true; nothing in this class sets the flag back to false.
         */
        private fun onSaveSearchClick(showSaveSearch: MutableState<Boolean>) {
            showSaveSearch.value = true
        }
    }
}
