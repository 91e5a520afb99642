/*
 * Renders a titled, horizontally scrolling row of pickup photos inside a column. PhotoSection
 * emits the heading and a LazyRow, and buildPhotoItems adds one cropped 120 dp thumbnail per list
 * entry. Coil's AsyncImage loads each thumbnail from whatever photoModel returns for that string.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun ColumnScope.PhotoSection(photos: List<String>) {
    SectionTitle(
        title = "Photos from the pickup",
        subtitle = "Taken by the buyer when the material was collected.",
    )
    // LazyRow composes only the thumbnails that are visible, and Spacing.sm sets the gap between
    // them.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        buildPhotoItems(photos)
    }
}

private fun LazyListScope.buildPhotoItems(photos: List<String>) {
    // An empty list adds no items, so only the title shows above an empty row.
    items(photos) { photo ->
        AsyncImage(
            model = photoModel(photo),
            contentDescription = "Pickup verification photo",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(120.dp)
                .clip(MaterialTheme.shapes.medium),
        )
    }
}
