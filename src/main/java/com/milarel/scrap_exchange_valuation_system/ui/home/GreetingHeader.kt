/*
 * Builds the greeting block at the top of the home screen. A headline comes from greetingFor using
 * the profile name, and a role-based subtitle sits below it, spaced by Spacing.xs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun GreetingHeader(profile: ProfileData?, isSeller: Boolean) {
    // A null profile passes a null name on to greetingFor.
    val greeting = greetingFor(profile?.name)
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.xs)
    ) {
        // The headline is limited to one line, so a long name is cut with an ellipsis rather than
        // wrapping.
        Text(
            text = greeting,
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.headlineSmall
        )
        // Sellers see a status line about their scrap, and everyone else sees a prompt to find
        // scrap nearby.
        val subtitle = if (isSeller) {
            "Here's how your scrap is doing today."
        } else {
            "Find scrap near you at a fair price."
        }
        Text(
            text = subtitle,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
