/*
 * Renders a centred prompt about turning on selling, with its heading, text and buttons switched
 * by isStaff. A non-staff user is offered a primary button wired to onStartSelling. A staff user
 * gets only an explanation and a Back button. While saving is true, the buttons on screen are
 * disabled and the primary one shows loading. A non-null error is shown above the buttons. Apart
 * from scroll position, every value comes from the caller, so the caller must flip saving and
 * error around the start-selling request.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Storefront

/**
 * Holds no state of its own, so it shows the new message or button state only after the caller
 * recomposes it with new values.
 */
@Composable
fun StartSellingScreen(
    // True when the signed-in user is a staff account; staff get an explanation
    // instead of the option to turn on selling.
    isStaff: Boolean,
    saving: Boolean,
    error: String?,
    onStartSelling: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Scaffold padding comes before verticalScroll, so the scroll area starts below the top bar.
    // Spacing.screen comes after it and scrolls with the content. The top bar's back action gets
    // onNavigateBack with no saving check.
    Scaffold(
        topBar = { AppTopBar(title = "Sell scrap", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has a null contentDescription, so screen readers skip it and rely on the
            // heading text that follows.
            Box(
                modifier = Modifier
                    .padding(top = Spacing.xl)
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Rounded.Storefront,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }
            // The heading semantics let accessibility services jump straight to this title.
            Text(
                text = if (isStaff) "Staff accounts don't sell" else "Start selling too?",
                modifier = Modifier.semantics { heading() },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = if (isStaff) {
                    "Listings come from member accounts. To sell scrap yourself, use a separate " +
                        "member account."
                } else {
                    "Your account is set to buying only. Turn on selling to list your scrap. " +
                        "You can still buy as before, and change this any time in Account."
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            if (error != null) {
                Text(
                    error,
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Staff never see this button, so onStartSelling cannot be triggered from this screen
            // for a staff account.
            if (!isStaff) {
                // Disabling the button while saving blocks repeated taps. The loading flag shows
                // progress in its place.
                PrimaryButton(
                    text = "Start selling too",
                    enabled = !saving,
                    loading = saving,
                    icon = Icons.Rounded.Storefront,
                    onClick = onStartSelling,
                )
            }
            // Always shown and always calls onNavigateBack. Only its label changes by role, and it
            // is disabled while saving, like the primary button.
            GhostButton(
                text = if (isStaff) "Back" else "Not now",
                enabled = !saving,
                onClick = onNavigateBack,
            )
        }
    }
}
