package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * Draws the circular scrim-coloured backdrop that holds the remove button's content for photo
 * index.
 */
@Composable
internal fun EvidencePhotoPickerScrim(index: Int) {
    Surface(
        shape = CircleShape,
        color = MaterialTheme.extendedColors.scrim,
        content = { EvidencePhotoPickerScrimContent(index) }
    )
}
