/*
 * Draws the favorite heart on a dealer's details panel. The icon, the spoken label and the tint
 * all come from the same flag, so they always match.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R

@Composable
internal fun DealerDetailsPanelFavoriteIcon(
    isFavorited: Boolean,
) {
    val icon = if (isFavorited) favoriteIcon() else favoriteBorderIcon()
    val labelRes = if (isFavorited) R.string.map_favorite_remove else R.string.map_favorite_add
    val label = stringResource(labelRes)
    // A favorited dealer's heart uses the theme's error color, and an unfavorited one uses the
    // muted onSurfaceVariant color.
    val tint = if (isFavorited) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
    Icon(icon, contentDescription = label, tint = tint)
}
