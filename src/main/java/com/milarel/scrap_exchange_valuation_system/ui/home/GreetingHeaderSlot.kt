/*
 * Builds the greeting at the top of the home screen: a headline produced by greetingFor, and a
 * subtitle chosen by whether the user is a seller. The two lines are stacked with extra-small
 * spacing.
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

internal class GreetingHeaderSlot(
    private val profile: ProfileData?,
    private val isSeller: Boolean,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            // The profile may be null, so greetingFor can receive a null name. The result is kept
            // to one line, and longer text ends in an ellipsis.
            Text(
                text = greetingFor(profile?.name),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // isSeller picks between a status line about the user's own scrap and a prompt to find
            // scrap nearby. This Text sets no maxLines, so the subtitle may wrap.
            Text(
                text =
                    if (isSeller) {
                        "Here's how your scrap is doing today."
                    } else {
                        "Find scrap near you at a fair price."
                    },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
