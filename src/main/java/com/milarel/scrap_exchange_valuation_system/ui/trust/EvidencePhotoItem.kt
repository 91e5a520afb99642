/*
 * Draws one evidence photo row in a lazy list. The image at items[index] is cropped into an 88 dp
 * rounded square, and a circular close button sits over its top-end corner. Tapping the button
 * runs RemovePhotoAction, built from the mutable photos list and this index. Images are read from
 * items, while the action receives photos, so the caller decides how the two lists relate. enabled
 * gates only the button; the image always shows.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

class EvidencePhotoItem(
    private val items: List<Uri>,
    private val photos: MutableList<Uri>,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, since List.get throws for an index out of range.
        val uri = items[index]
        // TopStart only sets the default placement. The close button overrides it with its own
        // TopEnd alignment, so the two children stack in one box.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The content description counts from one, so index 0 reads "Evidence photo 1". This
            // matches the numbering on the close button.
            AsyncImage(
                model = uri,
                contentDescription = "Evidence photo ${index + 1}",
                modifier = Modifier
                    .size(88.dp)
                    .clip(MaterialTheme.shapes.medium),
                contentScale = ContentScale.Crop,
            )
            // Remove button in the photo's top-end corner.
            IconButton(
                onClick = RemovePhotoAction(photos, index),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(Sizes.touchTarget),
                enabled = enabled,
            ) {
                // The circular scrim surface gives the close icon a backdrop of its own, tinted
                // with the onImage colour, rather than drawing it straight on the photo.
                Surface(shape = CircleShape, color = MaterialTheme.extendedColors.scrim) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Remove photo ${index + 1}",
                        modifier = Modifier.size(Sizes.iconMd),
                        tint = MaterialTheme.extendedColors.onImage,
                    )
                }
            }
        }
    }
}
