/*
 * Builds the account recovery section of the profile screen: a header, a card whose rows come from
 * RecoveryDetailsContent, and a closing safety note, stacked with medium spacing. The profile and
 * the status callback are only handed through to the card content.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class AccountRecoverySection(
    private val profile: ProfileData?,
    private val onOpenAccountStatus: (() -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader(
                title = "Account recovery",
                subtitle = "Where we send codes if you forget your password"
            )
            // Zero padding means the card adds no inset of its own, so the rows and divider inside
            // meet its edges.
            AppCard(contentPadding = PaddingValues(0.dp)) {
                // Constructs the content and calls its invoke at once; a null profile still
                // renders, with both rows reading Not added.
                RecoveryDetailsContent(profile, onOpenAccountStatus)()
            }
            Text(
                text = "Never share a code we send you. Our team will never ask for your password.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
