/*
 * Picks the favorite button's heart from a single Boolean. When favorited, it shows a filled heart
 * with the error tint and a "remove" description; otherwise it shows an outlined heart in the
 * muted variant colour with an "add" description. It keeps no state and handles no clicks: the
 * enclosing IconButton gets the tap, and the caller must supply the new value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R

/** Slot content: heart icon that reflects the favorite status. */
internal class FavoriteToggleContent(private val isFavorited: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Favorite toggle
        Icon(
            if (isFavorited) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = stringResource(
                if (isFavorited) R.string.map_favorite_remove else R.string.map_favorite_add
            ),
            tint = if (isFavorited) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
