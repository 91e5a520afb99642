/*
 * Builds the learn hub screen from the view model's UI state. It asks for a hub refresh when it
 * first enters composition, and pull-to-refresh makes the same call. The hub sections are drawn
 * only once the hub state is loaded. HubContent stacks the sections in a lazy column in a fixed
 * order. ImpactCard shows either a calculator invitation or deal totals, depending on the deal
 * count. A certificate sheet sits over the screen whenever the state holds a certificate, and
 * dismissing it goes back through the view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Calculate
import androidx.compose.material.icons.outlined.Eco
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactResult
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState

/**
 * Learn hub: one scrollable home for guides, Q&A, stories and events, plus the user's
 * recycling impact.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LearnHubScreen(
    viewModel: LearnViewModel,
    onNavigateBack: () -> Unit,
    onOpen: (LearnDestination) -> Unit,
    onOpenTutorial: (Int) -> Unit,
    onOpenQuestion: (Int) -> Unit,
    onOpenEvent: (Int) -> Unit
) {
    val state by viewModel.uiState.collectAsState()
    val refreshState = rememberPullToRefreshState()

    // Keyed on Unit, so this runs once per entry into composition. It passes whether a hub was
    // already loaded at that moment, while a pull gesture always passes true.
    LaunchedEffect(Unit) {
        viewModel.refreshHub(state.hub is LoadedState)
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Learn",
                subtitle = "Guides, Q&A, stories and events",
                onBack = onNavigateBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = { viewModel.refreshHub(true) },
            modifier = Modifier.fillMaxSize().padding(padding),
            state = refreshState
        ) {
            val hub = state.hub
            // Any hub state other than LoadedState renders nothing inside the refresh box, so the
            // pull indicator is the only feedback until data arrives.
            if (hub is LoadedState) {
                HubContent(
                    hub = hub.data,
                    onOpen = onOpen,
                    onOpenTutorial = onOpenTutorial,
                    onOpenQuestion = onOpenQuestion,
                    onOpenEvent = onOpenEvent,
                    onShareCertificate = IssueCertificateAction(viewModel),
                    issuingCertificate = state.isIssuingCertificate
                )
            }
        }
    }

    // This is placed after the Scaffold, so the sheet is composed over it. It stays shown for as
    // long as state.certificate is non-null.
    state.certificate?.let { certificate ->
        CertificateSheet(
            certificate = certificate,
            onDismiss = viewModel::dismissCertificate
        )
    }
}

/**
 * The certificate parameters default to a no-op and false, so callers without a certificate flow
 * can reuse this list.
 */
@Composable
internal fun HubContent(
    hub: LearnHub,
    onOpen: (LearnDestination) -> Unit,
    onOpenTutorial: (Int) -> Unit,
    onOpenQuestion: (Int) -> Unit,
    onOpenEvent: (Int) -> Unit,
    onShareCertificate: () -> Unit = {},
    issuingCertificate: Boolean = false
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg)
    ) {
        // The banner is added only when moderation data exists and its total is above zero; null
        // or 0 adds no item. The fixed key keeps the item's identity stable when the sections
        // below change.
        hub.moderation?.takeIf { it.total > 0 }?.let { queue ->
            item(key = "moderation") {
                HubModerationBanner(counts = queue, onOpen = onOpen)
            }
        }
        // The order of these calls is the on-screen order of the sections after the optional
        // banner.
        hubImpactItem(hub, onOpen, onShareCertificate, issuingCertificate)
        hubTilesItem(hub, onOpen)
        hubGuidesItem(hub, onOpen, onOpenTutorial)
        hubQuestionsItem(hub, onOpen, onOpenQuestion)
        hubEventsItem(hub, onOpen, onOpenEvent)
        hubStoriesItem(hub, onOpen)
    }
}

/**
 * The share callback and the issuing flag reach the actions only when there is at least one deal;
 * the invitation branch ignores both.
 */
@Composable
fun ImpactCard(
    impact: ImpactResult,
    onCalculate: () -> Unit,
    modifier: Modifier = Modifier,
    onShareCertificate: (() -> Unit)? = null,
    issuingCertificate: Boolean = false
) {
    // A null deal count is treated as 0, so missing data falls into the invitation branch rather
    // than showing totals.
    val deals = impact.deals ?: 0
    if (deals == 0) {
        // No deals yet: invite the user to the calculator instead of showing empty totals.
        val content = impactColors().content
        // Clip comes before background so the gradient follows the rounded shape, and padding
        // comes last so it lies inside the coloured area.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.large)
                .background(impactBrush())
                .padding(Spacing.card + Spacing.xs),
            verticalArrangement = Arrangement.spacedBy(Spacing.md)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative beside the label, hence the null content description.
                Icon(
                    imageVector = Icons.Outlined.Eco,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = content
                )
                Text(
                    text = "Your recycling impact",
                    color = content,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            Text(
                text = "Complete your first deal to see the CO\u2082 you've saved. Try the calculator meanwhile.",
                color = content,
                style = MaterialTheme.typography.bodyMedium
            )
            OnImpactButton("Try the calculator", Icons.Outlined.Calculate, onCalculate, content)
        }
    } else {
        // If quantity returns "12.5" with deals = 1, the subtitle reads "From 12.5 kg recycled in
        // 1 deal"; with deals = 3 it ends "in 3 deals".
        val weight = ActivityFormat.quantity(impact.totals.weightKg)
        // ImpactHero hands its content colour to the trailing lambda, so the actions are tinted to
        // match the hero background.
        ImpactHero(
            impact,
            "Your recycling impact",
            "From " + weight + " kg recycled in " + deals + " " + (if (deals == 1) "deal" else "deals"),
            modifier
        ) { contentColor ->
            ImpactHeroActions(contentColor, onCalculate, onShareCertificate, issuingCertificate)
        }
    }
}
