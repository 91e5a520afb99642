/*
 * Draws a timeline event's icon, chosen by its type and centred in a Box.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes

/** An event's icon. Achievements are drawn in their tier colour; everything else uses
 *  the colour scheme's onSecondaryContainer. */
@Composable
private fun RowIcon(item: TimelineItem) {
    Box(contentAlignment = Alignment.Center) {
        val icon = timelineIcon(item.type)
        val tint = if (item.type == "ACHIEVEMENT") {
            // An achievement with a null tier falls back to the "BRONZE" palette entry.
            TierPalette.color(item.tier ?: "BRONZE")
        } else {
            MaterialTheme.colorScheme.onSecondaryContainer
        }
        // contentDescription is null, so accessibility services get no label for this icon.
        Icon(icon, contentDescription = null, modifier = Modifier.size(Sizes.iconMd), tint = tint)
    }
}
