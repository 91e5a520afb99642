/*
 * Builds the column content of the card that shows the seller's pickup code. A section title tells
 * them to show the code to the named buyer only in person. Below it, a key icon sits next to the
 * code, drawn in large, widely spaced monospace text.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Key
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal fun HandoverCodeCardContent(buyer: String, code: String): @Composable ColumnScope.() -> Unit = {
    SectionTitle(
        title = "Your pickup code",
        subtitle = "Show this to $buyer when they arrive, in person. " +
            "Don't send it in the chat or say it on the phone.",
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so it has a null content description; the code text carries the
        // spoken label.
        Icon(Icons.Rounded.Key, contentDescription = null, tint = PickupColors.brand)
        Text(
            text = code,
            // Screen readers spell the code out one character at a time
            modifier = Modifier.semantics {
                // Joining the characters with spaces makes "AB12" come out as "Pickup code A B 1
                // 2" rather than one word.
                contentDescription = "Pickup code ${code.toCharArray().joinToString(" ")}"
            },
            color = PickupColors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Monospace,
            letterSpacing = 8.sp,
            style = MaterialTheme.typography.displaySmall,
        )
    }
}
