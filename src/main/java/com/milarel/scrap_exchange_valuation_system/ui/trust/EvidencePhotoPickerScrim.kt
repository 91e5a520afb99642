/*
 * Draws the circular scrim badge that holds the close icon on a photo tile. The icon's description
 * uses a one-based number, so index 0 is announced as "Remove photo 1".
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * The index is passed down only to build the icon's accessibility label.
 */
@Composable
internal fun EvidencePhotoPickerScrim(index: Int) {
    Surface(
        shape = CircleShape,
        color = MaterialTheme.extendedColors.scrim,
        content = { EvidencePhotoPickerScrimContent(index) }
    )
}

/** The close icon on the scrim, tinted for drawing over the photo. */
@Composable
private fun EvidencePhotoPickerScrimContent(index: Int) {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Remove photo ${index + 1}",
        modifier = Modifier.size(Sizes.iconMd),
        tint = MaterialTheme.extendedColors.onImage,
    )
}
