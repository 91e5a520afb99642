/*
 * Draws the short label on a captured preview's badge as small bold text in the on-image colour,
 * with a little padding so it does not touch the badge edges.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

@Composable
internal fun ImagePreviewRowLabel(angle: CaptureAngle) {
    // Keeps only the text before the first space, so "Front view" becomes "Front"; a label with no
    // space is shown whole.
    val shortLabel = angle.label.split(" ").first()
    Text(
        shortLabel,
        modifier     = Modifier.padding(horizontal = 4.dp, vertical = 1.dp),
        color        = MaterialTheme.extendedColors.onImage,
        fontWeight   = FontWeight.Bold,
        style        = MaterialTheme.typography.labelSmall,
    )
}
