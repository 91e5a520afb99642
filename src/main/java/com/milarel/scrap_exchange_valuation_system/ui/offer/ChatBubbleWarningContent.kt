/*
 * Shows a single warning message as a compact row: a small warning icon followed by the text in
 * the small label style. Horizontal and vertical padding come from the shared spacing scale, and
 * the same spacing separates the icon from the text.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun ChatBubbleWarningContent(warning: String) {
    Row(
        Modifier.padding(horizontal = Spacing.sm, vertical = Spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services announce only the warning
        // text beside it and not the icon as well.
        Icon(Icons.Default.Warning, contentDescription = null, modifier = Modifier.size(16.dp))
        Text(warning, style = MaterialTheme.typography.labelSmall)
    }
}
