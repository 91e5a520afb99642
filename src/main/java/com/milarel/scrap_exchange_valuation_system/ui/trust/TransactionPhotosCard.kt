/*
 * Shows the pickup photos, given as image URL strings, in a horizontally scrolling row of
 * equal-sized cropped thumbnails under a section title. Each URL goes straight to Coil's
 * AsyncImage, which loads the image asynchronously.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun TransactionPhotosCard(photos: List<String>) {
    AppCard {
        SectionTitle(
            "Photos from the pickup",
            "Taken by the buyer when the material was collected.",
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // With an empty list only the title shows. Otherwise one thumbnail is composed per
            // URL, duplicates included, as each scrolls into view.
            items(photos) { url ->
                AsyncImage(
                    model = url,
                    contentDescription = "Pickup verification photo",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(120.dp)
                        .clip(MaterialTheme.shapes.medium),
                )
            }
        }
    }
}
