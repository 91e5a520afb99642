/*
 * Draws a filled delete icon tinted with the theme's error colour, with a content description
 * built from the listing's title so that assistive tools can name the listing it deletes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing

internal class DeleteDialogTitleContent(private val listing: ApiListing) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Icon(
        imageVector = Icons.Filled.Delete,
        contentDescription = "Delete ${listing.title}",
        tint = MaterialTheme.colorScheme.error
    )
}
