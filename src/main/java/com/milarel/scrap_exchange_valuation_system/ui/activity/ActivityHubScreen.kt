/*
 * Builds the activity hub screen, which draws the state exposed by ActivityViewModel as a
 * pull-to-refresh list of cards, plus two small reusable composables for an earnings preview and a
 * centred empty state. ActivityHubScreen collects the view model's state and shows a spinner or an
 * error until the overview is loaded, then hands the overview and three section states to
 * HubContent. HubContent reads each section's ContentState on its own, so one section can fail or
 * load while the rest show data. Goal saving and the celebration dialog also route through the
 * view model, with the goal save run in viewModelScope.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.ActivityViewModel
import app.viewmodel.ContentState
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.IdleLoadState
import app.viewmodel.LoadState
import app.viewmodel.LoadedState
import com.milarel.scrap_exchange_valuation_system.data.model.LocalMarket

/**
 * Screen entry point; isRefreshing comes from the caller rather than from uiState, so the pull
 * indicator shows whatever the caller passes, while taps and pulls are reported back through
 * viewModel.setRefreshing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityHubScreen(
    viewModel: ActivityViewModel,
    isRefreshing: Boolean,
    showQuickActions: Boolean,
    onNavigateBack: () -> Unit,
    onQuickAction: (QuickActionItem) -> Unit,
    onOpenTarget: (QuickTarget) -> Unit,
    onOpenTimelineItem: (TimelineItem) -> Unit,
) {
    // Every new emission of the view model's state recomposes the screen with the latest overview,
    // sections, save flag and celebration.
    val uiState by viewModel.state.collectAsState()
    // Saved across configuration changes; if it is true while the overview is not loaded, the goal
    // dialog stays hidden and appears once the overview reaches LoadedState.
    var showGoalDialog by rememberSaveable { mutableStateOf(false) }
    val pullToRefreshState = rememberPullToRefreshState()

    // Load on entering composition, telling the view model whether an overview is already shown.
    LaunchedEffect(Unit) { viewModel.setRefreshing(uiState.overview is LoadedState) }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Activity",
                subtitle = "Your scrap journey",
                onBack = onNavigateBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { viewModel.setRefreshing(true) },
            state = pullToRefreshState,
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // Until the overview is loaded, the whole body is a spinner or an error; the section
            // states are only read once it is loaded.
            when (val overviewState = uiState.overview) {
                // Both idle states and Loading share one full-screen spinner, so no part of the
                // hub is drawn before the first overview arrives.
                IdleLoadState, IdleState, ContentState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
                is app.viewmodel.ErrorState -> {
                    // Retry passes false, following the rule above that the flag tells the view
                    // model whether an overview is already shown, and none is in this state.
                    NothingYet(
                        title = "Couldn't load activity",
                        body = overviewState.message,
                        actionLabel = "Retry",
                        onAction = { viewModel.setRefreshing(false) }
                    )
                }
                is LoadedState -> {
                    // Rebuilt only when showQuickActions changes; when it is false the
                    // quick-actions entry is still placed in the list, just with an empty list.
                    val quickActions = remember(showQuickActions) {
                        if (showQuickActions) {
                            listOf(
                                QuickActionItem(
                                    id = QuickTarget.ACHIEVEMENTS.name,
                                    label = "Achievements",
                                    icon = Icons.Default.EmojiEvents,
                                    target = QuickTarget.ACHIEVEMENTS,
                                )
                            )
                        } else {
                            emptyList()
                        }
                    }
                    // Receives the unwrapped overview but the raw section states, whose retry
                    // passes true because an overview is on screen at this point.
                    HubContent(
                        overview = overviewState.data,
                        recentState = uiState.recent,
                        earningsState = uiState.earningsPreview,
                        marketState = uiState.market,
                        quickActions = quickActions,
                        onOpenGoal = { showGoalDialog = true },
                        onQuickAction = onQuickAction,
                        onOpenTarget = onOpenTarget,
                        onOpenTimelineItem = onOpenTimelineItem,
                        onRetry = { viewModel.setRefreshing(true) }
                    )
                }
            }
        }
    }

    // Read again outside the pull box because the dialog needs the loaded overview for the current
    // month's goal as its initial value.
    val overview = (uiState.overview as? LoadedState)?.data
    if (showGoalDialog && overview != null) {
        GoalDialog(
            initial = overview.thisMonth.goal,
            isLoading = uiState.isSavingGoal,
            onSave = { newGoal ->
                val mutableState = viewModel.mutableState
                // Ignore a second confirm while a save is still running.
                if (!mutableState.value.isSavingGoal) {
                    // The flag is set on the view model's mutable state before the save is
                    // launched, so a confirm arriving before the coroutine starts already sees it
                    // and is ignored.
                    mutableState.update { it.copy(isSavingGoal = true) }
                    // Launched in viewModelScope rather than a composition scope, so the save
                    // keeps running after the dialog closes or the screen leaves composition;
                    // CrashReporter.coroutineHandler is added to the coroutine's context.
                    viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                        viewModel.saveGoal(newGoal)
                    }
                }
                showGoalDialog = false
            },
            onDismiss = { showGoalDialog = false }
        )
    }

    // Shown whenever the state holds a celebration; both dismiss and see-all call
    // markAchievementsSeen, and see-all also opens the achievements target.
    uiState.celebration?.let { celebration ->
        CelebrationDialog(
            achievement = celebration,
            onDismiss = viewModel::markAchievementsSeen,
            onSeeAll = {
                viewModel.markAchievementsSeen()
                onOpenTarget(QuickTarget.ACHIEVEMENTS)
            }
        )
    }
}

// ─── Body sections ────────────────────────────────────────────────────────────


@Composable
internal fun HubContent(
    overview: ActivityOverview,
    recentState: ContentState<List<TimelineItem>>,
    earningsState: ContentState<EarningsAnalysis>,
    marketState: ContentState<LocalMarket>,
    quickActions: List<QuickActionItem>,
    onOpenGoal: () -> Unit,
    onQuickAction: (QuickActionItem) -> Unit,
    onOpenTarget: (QuickTarget) -> Unit,
    onOpenTimelineItem: (TimelineItem) -> Unit,
    onRetry: () -> Unit,
) {
    // Every entry is added with an explicit key, and LazyColumn requires these keys to be distinct
    // across the whole list, including the per-item keys built below.
    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        item(key = "overview") {
            HubOverviewEntrance(overview = overview, onOpenTarget = onOpenTarget)
        }
        item(key = "month") {
            HubMonthEntrance(overview = overview, onEditGoal = onOpenGoal)
        }
        // The week card is added only when the overview has a week; a null week leaves no entry
        // and no gap.
        overview.thisWeek?.let { week ->
            item(key = "week") { HubWeekEntrance(week = week) }
        }
        item(key = "quick") {
            HubQuickActionsEntrance(quickActions = quickActions, onQuickAction = onQuickAction)
        }

        if (overview.insights.isNotEmpty()) {
            for (insight in overview.insights) {
                // Keys are built from the insight kind, so two insights with the same kind in one
                // overview would produce a duplicate key.
                item(key = "insight-${insight.kind}") {
                    HubInsightItem(insight = insight, onOpenTarget = onOpenTarget)
                }
            }
        }

        // Earnings and market each get their own content state, so either can show a loading,
        // error or loaded view while the overview cards above are already drawn; both share the
        // screen's retry.
        item(key = "earnings") {
            HubEarningsSection(earnings = earningsState, onOpenTarget = onOpenTarget, onRetrySections = onRetry)
        }
        item(key = "market") {
            HubLocalPricesSection(market = marketState, onOpenTarget = onOpenTarget, onRetrySections = onRetry)
        }
        item(key = "achievements") {
            // Achievements are drawn from the overview itself, not from a separate section state.
            HubAchievementsSection(overview = overview, onOpenTarget = onOpenTarget)
        }
        item(key = "recent-header") {
            HubRecentActivityHeader(onOpenTarget = onOpenTarget)
        }

        // The recent section holds exactly one of a skeleton, an error, an empty prompt or one row
        // per item, each under its own key.
        when (recentState) {
            // Idle and Loading both show one skeleton placeholder under a single key.
            IdleState, ContentState.Loading -> item(key = "recent-loading") {
                SectionSkeleton()
            }
            is ErrorMessage -> item(key = "recent-error") {
                // Errors in the recent list stay inside this section and retry through the same
                // callback as the other sections.
                HubRecentError(recent = recentState, onRetrySections = onRetry)
            }
            is LoadedState -> {
                val timeline = recentState.data
                // A loaded but empty timeline shows one prompt entry instead of rows.
                if (timeline.isEmpty()) {
                    item(key = "recent-empty") {
                        HubEmptyState(onOpenTarget = onOpenTarget)
                    }
                } else {
                    // Each row is keyed by its item id, so ids must be unique within the timeline;
                    // the index and the whole loaded state go to the row so it can tell whether it
                    // is last.
                    timeline.forEachIndexed { index, timelineItem ->
                        item(key = "recent-${timelineItem.id}") {
                            // Only the last row is marked last; with three items, row 2.
                            HubTimelineItem(timelineItem, onOpenTimelineItem, index, recentState)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Card summarising earnings per material, or a prompt to sell when there are no material entries;
 * onSell is only wired up in the empty case.
 */
@Composable
internal fun EarningsPreview(
    analysis: EarningsAnalysis,
    onSell: () -> Unit,
) {
    // An empty byMaterial list, for example after no sales in the window, selects the prompt card
    // with its sell button.
    if (analysis.byMaterial.isEmpty()) {
        AppCard(spacing = Spacing.sm) {
            Text(
                "No sales in the last 90 days",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                "When you sell, you'll see which materials earn you the most.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            GhostButton("Sell scrap", onSell)
        }
        // Returns early so the empty prompt and the per-material card are never drawn together.
        return
    }
    AppCard(spacing = Spacing.md) {
        // One line per material entry in list order; a blank label falls back to the material
        // value, so an entry with label " " and material "copper" shows "copper".
        analysis.byMaterial.forEach { earnings ->
            Text(
                earnings.label.ifBlank { earnings.material },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

// ─── Reusable inline states ───────────────────────────────────────────────────

@Composable
fun NothingYet(
    title: String,
    body: String,
    actionLabel: String,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fills the space it is given and centres the empty state, so as the error body of the pull
    // box it sits in the middle of the screen.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        EmptyState(
            Icons.Outlined.Inbox,
            title,
            message = body,
            actionLabel = actionLabel,
            onAction = onAction
        )
    }
}
