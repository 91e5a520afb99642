/*
 * Draws one tile of the evidence photo row: the photo at the given index, cropped to an 88 dp
 * square, with a remove button over its top-end corner. Tapping the button removes that index from
 * the mutable photo list passed in, and the enabled flag turns the button on or off.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes

class EvidencePhotoPickerItemContent(
    private val items: List<Uri>,
    private val photosInlined: MutableList<Uri>,
    private val enabledInlined: Boolean
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope, index: Int
    ) {
        // Reads by position, so index must lie within items.
        val uri = items[index]
        Box {
            AsyncImage(
                model = uri,
                contentDescription = "Evidence photo ${index.plus(1)}",
                modifier = Modifier.size(88.dp).clip(MaterialTheme.shapes.medium),
                contentScale = ContentScale.Crop
            )
            // The lambda is remembered per list and index, so a tile whose position shifts after a
            // removal gets a lambda for its new index. Removal goes by position, not by URI.
            val onRemove: () -> Unit = remember(photosInlined, index) { { photosInlined.removeAt(index) } }
            IconButton(
                onClick = onRemove,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(Sizes.touchTarget),
                enabled = enabledInlined,
                content = { EvidencePhotoPickerScrim(index) }
            )
        }
    }
}
