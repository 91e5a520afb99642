package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Every field tolerates a null profile, so the card still draws with no data: "Account" as the
 * name and an empty email line.
 */
internal class ProfileCardContent(
    private val profile: ProfileData?,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val spacing = Spacing
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null photo URL and name go to Avatar unchanged. What it shows for them is decided
            // inside Avatar.
            Avatar(profile?.photoUrl, profile?.name)
            // weight(1f) gives the text column all the width left after the avatar and spacing.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacing.xs),
            ) {
                Text(
                    text = profile?.name ?: "Account",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                // An empty Text still takes one line of height, so the card keeps its size when
                // the email is missing.
                val email = profile?.email ?: ""
                Text(
                    text = email,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
