/*
 * Shows one detection as a single line of text: its label, then its confidence, with horizontal
 * padding.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import formatting.capitalizeFirstOrDefault
import formatting.formatPercent
import y1.fc_2

class DetectionLabel(
    private val detection: Detection,
) {
    @Composable
    fun Content() {
        // The label goes through capitalizeFirstOrDefault with "-" as the fallback, and the
        // confidence goes through formatPercent. The two parts are joined by one space.
        Text(
            text = "${detection.label.capitalizeFirstOrDefault("-")} ${detection.confidence.formatPercent()}",
            style = fc_2.a.current.o,
            fontWeight = c4.u_2.R,
            modifier = Modifier.padding(horizontal = Spacing.sm),
        )
    }
}
