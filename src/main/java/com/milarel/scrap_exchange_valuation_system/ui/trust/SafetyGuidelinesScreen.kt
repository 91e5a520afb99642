/*
 * Shows the safety guidelines held by a DisputeViewModel and lets the user accept the version on
 * screen. SafetyGuidelinesScreen collects the view model's UI state, asks for a load when it
 * enters composition, and picks a loading, error or loaded view from the guidelines slot of that
 * state. The loaded view passes the data and the shared isSubmitting flag to GuidelinesContent.
 * GuidelinesContent draws each section and ends with either a success banner or an accept button.
 * A tap on that button calls back up to the screen, which starts the acknowledge request through
 * launchAction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Shield

import app.viewmodel.DisputeViewModel
import app.viewmodel.UiState
import app.viewmodel.DisputeActionHandler
import app.viewmodel.ErrorState as ErrorMessageState
import app.viewmodel.LoadedState

import com.milarel.scrap_exchange_valuation_system.data.model.SafetyGuidelines
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.LoadingState
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
fun SafetyGuidelinesScreen(
        viewModel: DisputeViewModel,
        onNavigateBack: () -> Unit,
) {
    // Collection follows the lifecycle, so updates pause while the screen is in the background.
    // The same state object supplies both the guidelines result and isSubmitting, which the button
    // uses.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The Unit key runs the load once each time this screen enters composition, not on every
    // recomposition. If the screen leaves and comes back, it loads again.
    LaunchedEffect(Unit) { viewModel.loadGuidelines() }
    Scaffold(
            topBar = {
                AppTopBar(
                        title = "Safety guidelines",
                        subtitle = "Trading safely in person",
                        onBack = onNavigateBack,
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Idle shows the spinner, so the user sees loading until the view model puts an error
            // or loaded result in this slot. Retry on the error view calls the same loadGuidelines
            // as the first load.
            when (val state = uiState.guidelines) {
                UiState.Idle -> LoadingState(modifier = Modifier.align(Alignment.Center))
                is ErrorMessageState ->
                        ErrorState(
                                message = state.message,
                                modifier = Modifier.align(Alignment.Center),
                                onRetry = { viewModel.loadGuidelines() },
                        )
                is LoadedState ->
                        GuidelinesContent(
                                guidelines = state.data,
                                isSubmitting = uiState.isSubmitting,
                                onAcknowledge = {
                                    // The version is read before the request so the acknowledged version is the one shown.
                                    val version = state.data.version
                                    viewModel.launchAction(
                                            successMessage = "Thanks. You're now Safety certified",
                                            request = { viewModel.trustRepository.acknowledgeGuidelines(version) },
                                            onSuccess = DisputeActionHandler(viewModel, 1),
                                    )
                                },
                        )
            }
        }
    }
}

/**
 * Holds no state of its own. It shows whatever guidelines and submitting flag it is given, and it
 * reports the one user action through onAcknowledge.
 */
@Composable
private fun GuidelinesContent(
        guidelines: SafetyGuidelines,
        isSubmitting: Boolean,
        onAcknowledge: () -> Unit,
) {
    LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        // Keying by each section's key lets items keep their identity when the list reloads. Keys
        // must be unique within the list, because LazyColumn rejects duplicate keys.
        items(guidelines.sections, key = { it.key }) { section ->
            AppCard {
                SectionTitle(section.title)
                // The points are drawn eagerly inside the section's card. This means every point
                // of a section is composed as part of that single lazy item.
                section.points.forEach { point ->
                    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalAlignment = Alignment.Top) {
                        // The icon has no content description, so screen readers skip it and read
                        // only the point text beside it.
                        Icon(
                                imageVector = Icons.Rounded.CheckCircle,
                                contentDescription = null,
                                modifier = Modifier.size(Sizes.iconMd),
                                tint = MaterialTheme.colorScheme.primary,
                        )
                        Text(
                                text = point,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                }
            }
        }
        // One trailing item after all sections holds the acceptance status or the accept action.
        item {
            // When the current version is already accepted, only the success banner appears and
            // the button is hidden.
            if (guidelines.isCurrent) {
                InlineBanner(
                        message =
                                "You accepted these on " +
                                        formatDay(guidelines.acknowledgedAt) +
                                        ". You hold the Safety certified badge.",
                        tone = BannerTone.Success,
                        icon = Icons.Rounded.Shield,
                )
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                    // A non-null acknowledgedVersion while the guidelines are not current means an
                    // older version was accepted, so a warning is shown. When it is null the user
                    // has never accepted, and only the button appears.
                    if (guidelines.acknowledgedVersion != null) {
                        InlineBanner(
                                message = "These guidelines changed since you last accepted them.",
                                tone = BannerTone.Warning,
                        )
                    }
                    // While a request is in flight the button is disabled and shows a spinner.
                    // This blocks repeated taps until isSubmitting turns false.
                    PrimaryButton(
                            text = "I've read these and will follow them",
                            onClick = onAcknowledge,
                            enabled = !isSubmitting,
                            loading = isSubmitting,
                            icon = Icons.Rounded.CheckCircle,
                    )
                }
            }
        }
    }
}
