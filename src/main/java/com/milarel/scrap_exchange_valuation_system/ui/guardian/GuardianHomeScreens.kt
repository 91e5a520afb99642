/*
 * Builds the guardian portal's Compose screens: the home, marketplace health and moderation log
 * screens each collect GuardianViewModel.state, start one load with LaunchedEffect(Unit) and wrap
 * their content in a Scaffold with an AppTopBar. Home rows produce GuardianDestination values,
 * which guardianRoute turns into route strings before they reach onOpen. The health content stacks
 * alert banners and report sections in one LazyColumn. Small top-level helpers format counts,
 * percentages and target type codes as display text.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.model.HealthAlert
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.activity.ChangeChip
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.GuardianViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

internal val DAY_OPTIONS = listOf(7, 30, 90)

/**
 * Appends "s" for every n except exactly 1, so counted(0, "case") gives "0 cases", counted(1,
 * "case") gives "1 case" and counted(-1, "case") gives "-1 cases"; the noun is never otherwise
 * changed.
 */
fun counted(n: Int, noun: String): String = "$n $noun${if (n == 1) "" else "s"}"

/**
 * Treats the value as a fraction and rounds half up after scaling, so 0.456 becomes
 * Math.round(45.6) = 46, shown as "46%", and 0.125 becomes "13%"; null shows "-".
 */
fun pct(value: Double?): String =
    value?.let { "${Math.round(it * 100)}%" } ?: "-"

/**
 * Known codes get fixed labels; any other code is lowercased and its first character uppercased,
 * so "COMMENT" becomes "Comment" and "SOME_TYPE" becomes "Some_type".
 */
fun targetName(type: String): String = when (type) {
    "USER" -> "User"
    "LISTING" -> "Listing"
    "EVENT" -> "Event"
    "STORY" -> "Story"
    "QUESTION" -> "Question"
    "ANSWER" -> "Answer"
    "DISPUTE" -> "Dispute"
    "ANNOUNCEMENT" -> "Announcement"
    else -> type.lowercase().replaceFirstChar { it.uppercase() }
}

/** The graph route a guardian home row opens. */
fun guardianRoute(destination: GuardianDestination): String = when (destination) {
    // The when has no else branch, so it must name every destination, and a new destination must
    // be mapped here before the code compiles; REVIEW_QUEUE leads to the LearnModeration route
    // rather than a Guardian screen.
    GuardianDestination.CONTENT_CASES -> Screen.GuardianContentCases.route
    GuardianDestination.USER_CASES -> Screen.GuardianUserCases.route
    GuardianDestination.DISPUTES -> Screen.GuardianDisputes.route
    GuardianDestination.REVIEW_QUEUE -> Screen.LearnModeration.route
    GuardianDestination.ANNOUNCEMENTS -> Screen.GuardianAnnouncements.route
    GuardianDestination.FEEDBACK -> Screen.GuardianFeedback.route
    GuardianDestination.HEALTH -> Screen.GuardianHealth.route
    GuardianDestination.LOG -> Screen.GuardianLog.route
}

/** Shows a health alert as an inline banner toned by its level. */
@Composable
fun AlertBanner(alert: HealthAlert) {
    // Levels are matched exactly, so any other value, including "Critical" in a different case,
    // falls through to the Info tone.
    val tone = when (alert.level) {
        "critical" -> BannerTone.Error
        "warning" -> BannerTone.Warning
        else -> BannerTone.Info
    }
    InlineBanner(alert.message, tone = tone)
}

/** Guardian landing screen; loads once and refreshes on pull. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuardianHomeScreen(
    viewModel: GuardianViewModel,
    onNavigateBack: () -> Unit,
    onOpen: (String) -> Unit,
) {
    // The State object itself is passed to the content, not its value, so the content reads the
    // current state each time it recomposes.
    val uiStateDelegate = viewModel.state.collectAsState()
    val pull = rememberPullToRefreshState()
    // Keyed on Unit, this runs once when the screen enters composition and not on recomposition;
    // pull-to-refresh calls the same loadOverview again.
    LaunchedEffect(Unit) {
        viewModel.loadOverview()
    }

    Scaffold(
        topBar = {
            AppTopBar(
                "Guardian Portal",
                subtitle = "Keep the marketplace safe",
                onBack = onNavigateBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = false,
            onRefresh = viewModel::loadOverview,
            modifier = Modifier.fillMaxSize().padding(padding),
            state = pull,
        ) {
            // Destinations are converted to routes here, so the content deals only in
            // GuardianDestination values and never in route strings.
            GuardianHomeScreenContent(viewModel, { destination -> onOpen(guardianRoute(destination)) }, uiStateDelegate)
        }
    }
}

/** Scrolling list of the health alerts followed by the health sections. */
@Composable
internal fun HealthContent(
    health: MarketplaceHealth,
) {
    // The saved selection starts at null and is reset whenever health.days changes, because that
    // value is the remember key; otherwise it survives configuration changes. The State is passed
    // whole so HealthDaySection can change it.
    val selectedDaysState = rememberSaveable(health.days) { mutableStateOf<Int?>(null) }
    var selectedDays by selectedDaysState
    val sp = Spacing
    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(sp.screen),
        verticalArrangement = Arrangement.spacedBy(sp.lg),
    ) {
        // The "a-" prefix keeps alert keys apart from the fixed section keys below; alert codes
        // must still be unique, because LazyColumn needs distinct keys.
        items(health.alerts, key = { "a-${it.code}" }) { alert ->
            AlertBanner(alert)
        }
        // The sections always follow the alerts in this order: the day chart, the metrics table,
        // the support tiles and then the last-updated label.
        item(key = "deals-chart") { HealthDaySection(health, selectedDaysState) }
        item(key = "table") { HealthMetricsSection(health) }
        item(key = "support") { HealthTilesSection(health) }
        item(key = "updated") { HealthUpdatedLabel(health) }
    }
}

/** Marketplace health screen; reloads the health data for the current day range. */
@Composable
fun MarketplaceHealthScreen(
    viewModel: GuardianViewModel,
    onNavigateBack: () -> Unit,
) {
    val uiState = viewModel.state.collectAsState()
    LaunchedEffect(Unit) {
        // The day range is read from the state's current value at launch, so returning to the
        // screen reloads the range that was last kept in healthDays.
        viewModel.loadHealth(viewModel.state.value.healthDays)
    }
    Scaffold(
        topBar = { AppTopBar("Marketplace health", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        // Day range selector above the report, or skeletons and errors while it loads.
        MarketplaceHealthScreenContent(viewModel, uiState)(padding)
    }
}

/** One metric: label, current value, the previous value and an optional change chip. */
@Composable
internal fun MetricRow(label: String, value: String, was: String, delta: Double?) {
    val sp = Spacing
    // The label takes all the width left over through its weight, which pushes the value and the
    // "was" line to the right edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = sp.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = value,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                "was $was",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The chip and its small start gap appear only when a change value exists, so rows without
        // a delta end at the value column.
        if (delta != null) {
            Spacer(Modifier.padding(start = sp.sm))
            ChangeChip(delta)
        }
    }
}

/** Moderation log screen; loads the log once on entry. */
@Composable
fun ModerationLogScreen(
    viewModel: GuardianViewModel,
    onNavigateBack: () -> Unit,
) {
    val uiState = viewModel.state.collectAsState()
    // Runs once per entry into composition, loading the log before the content shows it.
    LaunchedEffect(Unit) {
        viewModel.loadLog()
    }
    Scaffold(
        topBar = { AppTopBar("Moderation log", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        ModerationLogScreenLambda(viewModel, uiState)(padding)
    }
}

/** A queue entry whose trailing text shows the count, or "All clear" when it is empty. */
@Composable
internal fun QueueRow(
    icon: ImageVector,
    label: String,
    count: Int,
    subtitle: String,
    onClick: () -> Unit,
) {
    // A count of 0 shows "All clear" in a muted colour; a count of 3 shows "3" in the error colour
    // and bold. A negative count shows its number but keeps the muted style, since only count > 0
    // switches the colour and weight.
    SettingsRow(
        icon = icon,
        title = label,
        onClick = onClick,
        subtitle = subtitle,
        trailing = {
            Text(
                text = if (count == 0) "All clear" else count.toString(),
                color = if (count > 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = if (count > 0) FontWeight.Bold else FontWeight.Medium,
                style = MaterialTheme.typography.labelLarge,
            )
        },
    )
}
