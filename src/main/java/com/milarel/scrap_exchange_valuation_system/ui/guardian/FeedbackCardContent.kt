/*
 * Renders a team reply as two stacked texts, a fixed label-sized heading and then the reply in
 * small body text, both coloured onPrimaryContainer from the current Material theme.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class FeedbackCardContent(
    private val reply: String,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val typography = MaterialTheme.typography
        val colors = MaterialTheme.colorScheme
        Text(
            text = "Reply from the team",
            color = colors.onPrimaryContainer,
            style = typography.labelMedium,
        )
        Text(
            text = reply,
            color = colors.onPrimaryContainer,
            style = typography.bodySmall,
        )
    }
}
