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
import viewmodel.LearnViewModel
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

    // Runs once when the screen enters composition, not on recomposition. The flag is true only if
    // a loaded hub is already held, so a return visit makes the same call as a pull-to-refresh.
    LaunchedEffect(Unit) {
        viewModel.refresh(state.hub is LoadedState)
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Learn",
                subtitle = "Guides, Q&A, stories and events",
                onNavigateBack = onNavigateBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = { viewModel.refresh(true) },
            modifier = Modifier.fillMaxSize().padding(padding),
            state = refreshState
        ) {
            val hub = state.hub
            // Nothing is drawn until the hub has loaded. Any other state leaves only the
            // pull-to-refresh container, which can still trigger a refresh.
            if (hub is LoadedState) {
                HubContent(
                    hub = hub.data,
                    onOpen = onOpen,
                    onOpenTutorial = onOpenTutorial,
                    onOpenQuestion = onOpenQuestion,
                    onOpenEvent = onOpenEvent,
                    onShareCertificate = viewModel::issueCertificate,
                    issuingCertificate = state.issuingCertificate
                )
            }
        }
    }

    // The sheet sits outside the Scaffold and is shown whenever a certificate is present. Only the
    // view model's state decides when it opens or closes.
    state.certificate?.let { certificate ->
        CertificateSheet(
            certificate = certificate,
            onDismiss = viewModel::dismissCertificate
        )
    }
}

/**
 * The certificate defaults let this be called without share support. No action is taken and no
 * progress is shown.
 */
@Composable
private fun HubContent(
    hub: LearnHub,
    onOpen: (LearnDestination) -> Unit,
    onOpenTutorial: (Int) -> Unit,
    onOpenQuestion: (Int) -> Unit,
    onOpenEvent: (Int) -> Unit,
    onShareCertificate: () -> Unit = {},
    issuingCertificate: Boolean = false
) {
    // Each item has a fixed string key, so keys must stay unique within this list.
    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg)
    ) {
        // A missing queue or a zero total drops the banner item entirely, so it never takes up
        // list space.
        hub.moderation?.takeIf { it.total > 0 }?.let { queue ->
            item(key = "moderation") {
                ModerationBanner(counts = queue, onView = { onOpen(LearnDestination.Moderation) })
            }
        }
        item(key = "impact") {
            ImpactCard(
                impact = hub.impact,
                onCalculate = { onOpen(LearnDestination.Calculator) },
                onShareCertificate = onShareCertificate,
                issuingCertificate = issuingCertificate,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // The item is always emitted, but it is empty without a featured scrap. That also hides
        // the open and verified counts, which are only passed through ModuleTiles.
        item(key = "tiles") {
            val hero = hub.featuredScrap
            if (hero != null) {
                val heroFormat = ListingFormat(hero.category)
                // The value may be null. The stat and gloss are then passed as null.
                val value = CarbonFormat.listingValue(
                    pricePerKg = hero.pricePerKg,
                    quantity = hero.wasteQuantity,
                    unit = hero.unit,
                    currencyTag = heroFormat.currencyTag,
                    householdAnchorKg = CarbonFormat.KG_PER_HOUSEHOLD_MONTH,
                    perKgIsChf = heroFormat.perKgIsChf
                )
                ModuleTiles(
                    featuredTitle = hero.title,
                    featuredProvider = hero.provider?.transactionLabel(),
                    featuredCategory = heroFormat.icon,
                    featuredId = hero.id,
                    valueStat = value?.text,
                    valueGloss = value?.gloss,
                    openCount = hub.openScrapCount,
                    provenCount = hub.verifiedDealCount,
                    onOpen = onOpen
                )
            }
        }
        item(key = "guides") {
            Column {
                SectionHeader(
                    title = "Guides",
                    actionLabel = "All guides",
                    onAction = { onOpen(LearnDestination.Guides) }
                )
                // Rows are numbered from 1, not from the zero-based list index.
                hub.guides.forEachIndexed { index, guide ->
                    GuideRow(
                        guide = guide,
                        index = index + 1,
                        onClick = { onOpenTutorial(guide.id) }
                    )
                }
            }
        }
        item(key = "qa") {
            Column {
                SectionHeader(
                    title = "Q&A",
                    actionLabel = "All questions",
                    onAction = { onOpen(LearnDestination.Questions) }
                )
                // The accent is picked by position, so a question's colour follows its order in
                // the list, not its identity.
                hub.questions.forEachIndexed { index, question ->
                    QuestionRow(
                        question = question,
                        accentColor = LearnPalette.accentFor(index),
                        onClick = { onOpenQuestion(question.id) }
                    )
                }
            }
        }
        item(key = "events") {
            Column {
                SectionHeader(
                    title = "Events",
                    actionLabel = "All events",
                    onAction = { onOpen(LearnDestination.Events) }
                )
                hub.events.forEach { event ->
                    EventCard(event = event, onClick = { onOpenEvent(event.id) })
                }
            }
        }
        item(key = "stories") {
            ModuleTileRow(
                label = "Project stories",
                subtitle = "Real people becoming more mindful of their impact",
                accent = ModuleAccent.Stories,
                leading = { ModuleTileIcon("📖", ModuleAccent.Stories) },
                onClick = { onOpen(LearnDestination.Stories) }
            )
        }
    }
}

/**
 * Shows either a calculator invitation, when there are no deals, or the impact totals. A null
 * share callback is passed on unchanged to the hero actions.
 */
@Composable
fun ImpactCard(
    impact: ImpactResult,
    onCalculate: () -> Unit,
    modifier: Modifier = Modifier,
    onShareCertificate: (() -> Unit)? = null,
    issuingCertificate: Boolean = false
) {
    // A null deal count is treated as zero, so a missing count shows the calculator invitation,
    // not the totals.
    val deals = impact.deals ?: 0
    if (deals == 0) {
        // No deals yet: invite the user to the calculator instead of showing empty totals.
        val content = impactColors().content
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
        // Totals are only read once at least one deal exists.
        val weight = ActivityFormat.quantity(impact.totals.weightKg)
        // Singular only for exactly one deal. For example, 1 gives "in 1 deal" and 3 gives "in 3
        // deals". The weight text comes from ActivityFormat.quantity as is.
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
