/*
 * Shows a team reply as a label above its text, both in onPrimaryContainer colour, inside the
 * caller's Column.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Because it extends ColumnScope, it can only be called within a Column.
 */
@Composable
internal fun ColumnScope.FeedbackReplyContent(text: String) {
    val type = MaterialTheme.typography
    val palette = MaterialTheme.colorScheme
    Text("Reply from the team", style = type.labelMedium, color = palette.onPrimaryContainer)
    Text(text, style = type.bodySmall, color = palette.onPrimaryContainer)
}
