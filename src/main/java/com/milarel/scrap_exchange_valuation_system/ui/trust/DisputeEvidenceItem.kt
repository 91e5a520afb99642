/*
 * Renders one dispute evidence entry as a card in a lazy list. The card has a header with the
 * submitter and day, an optional note, and a horizontal row of photos loaded with the auth token.
 * The caller passes the whole list and an index rather than the entry.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeEvidence
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun LazyItemScope.DisputeEvidenceItem(
    items: List<DisputeEvidence>,
    authToken: String?,
    index: Int,
) {
    // The index must lie within items, or this throws.
    val evidence = items[index]
    AppCard(contentPadding = PaddingValues(Spacing.sm)) {
        // A missing submitter shows as Unknown, and formatDay formats the creation date.
        Text(
            "${evidence.submittedBy?.name ?: "Unknown"} · ${formatDay(evidence.createdAt)}",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        evidence.note?.let { Text(it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface) }
        // The photo row is skipped entirely when there are no photo URLs.
        if (evidence.photoUrls.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // Descriptions count from one, so the first URL gets Evidence photo 1.
                itemsIndexed(evidence.photoUrls) { i, url ->
                    PrivateEvidenceImage(url, authToken, size = 112.dp, contentDescription = "Evidence photo ${i + 1}")
                }
            }
        }
    }
}
