/*
 * Shows what the user earned from sales or spent on purchases over a chosen period, all driven by
 * the view model's uiState flow. The screen requests data for the stored query when it first
 * appears. The role toggle and period chips send a copied query to setTimeRange. Both export paths
 * set isExporting in the shared _uiState before launching work in viewModelScope, and a later
 * pendingExport is passed to the share sheet and then cleared. Loaded data goes to
 * EarningsContent, which draws a KPI card, a bar chart over time and a donut by material.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.components.shareExport
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.common.FormatUtils
import androidx.compose.material.icons.outlined.Handshake
import androidx.compose.material.icons.outlined.ShoppingCart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.AnnouncementsViewModel2
import app.viewmodel.EarningsQuery
import app.viewmodel.LoadEarningsStatementAction
import app.viewmodel.exportEarningsAction
import app.viewmodel.ContentState
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleLoadState
import app.viewmodel.IdleState
import app.viewmodel.LoadedState

/**
 * Period keys, shown as chips in this order. A chip is selected when its key equals query.period,
 * and its label comes from ActivityFormat.periodChip.
 */
private val PERIODS = listOf("30d", "90d", "12m", "all")
/**
 * Role keys, indexed to match the "Earned"/"Spent" segments, so 0 is "sold" and 1 is "bought".
 * indexOf returns -1 for a role not in this list, and the screen coerces that to 0, so an unknown
 * role shows as "Earned".
 */
private val ROLES = listOf("sold", "bought")

/**
 * Earnings (sold) / spending (bought) analysis. One screen for both sides:
 * the KPI card and charts adapt to the query's role.
 */
@Composable
fun EarningsAnalysisScreen(
    viewModel: AnnouncementsViewModel2,
    onNavigateBack: () -> Unit,
    onSell: () -> Unit,
    onBuy: () -> Unit,
) {
    // collectAsState recomposes on every uiState emission. query and every role check below read
    // from that snapshot.
    val uiState by viewModel.uiState.collectAsState()
    val query = uiState.earningsQuery
    val context = LocalContext.current
    // Held with remember rather than rememberSaveable, so an open export sheet is not restored
    // after activity recreation.
    var showExport by remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once each time the screen enters composition. It re-sends the
    // query already stored in _uiState, which loads earnings for whatever role and period were
    // last chosen.
    LaunchedEffect(Unit) { viewModel.setTimeRange(viewModel._uiState.value.earningsQuery) }

    if (showExport) {
        // The remember sits inside the if, so it leaves composition when the sheet closes and the
        // months list is rebuilt on each opening.
        val months = remember { recentMonths() }
        // The three lambdas, passed by position, handle a full export of the current query, a
        // statement for one month in one format, and dismissal. Each one closes the sheet first.
        ExportSheet(
            months,
            {
                showExport = false
                // The isExporting check stops a second export while one runs. The flag is set
                // before the coroutine launches, so a second tap in quick succession already sees
                // true.
                if (!viewModel._uiState.value.isExporting) {
                    // The query is captured before launch, so a role or period change made while
                    // the export runs does not change what is exported.
                    val exportQuery = viewModel._uiState.value.earningsQuery
                    viewModel._uiState.update { it.copy(isExporting = true) }
                    // CrashReporter.coroutineHandler is added to the launch context of this
                    // coroutine.
                    viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                        viewModel.exportEarningsAction(exportQuery)
                    }
                }
            },
            { month, format ->
                showExport = false
                if (!viewModel._uiState.value.isExporting) {
                    // Only the role is taken from the query. The statement is chosen by month,
                    // role and format, not by the selected period.
                    val role = viewModel._uiState.value.earningsQuery.role
                    viewModel._uiState.update { it.copy(isExporting = true) }
                    viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                        // The action object is built and then called at once through its invoke
                        // operator.
                        LoadEarningsStatementAction(viewModel, month, role, format)()
                    }
                }
            },
            { showExport = false },
        )
    }
    // Hand a finished export to the share sheet, then clear it.
    val csvExport = uiState.pendingExport
    // Keyed on pendingExport, so it runs when a new export arrives. It runs again when the export
    // is cleared to null, and then does nothing.
    LaunchedEffect(csvExport) {
        val export = uiState.pendingExport
        if (export != null) {
            // runCatching turns a share-sheet failure into a user message, and the existing
            // message is kept on success. pendingExport is cleared in both cases, so the same
            // export is not shared again.
            val error = runCatching { shareExport(context, export) }.exceptionOrNull()
            viewModel._uiState.update {
                it.copy(
                    pendingExport = null,
                    message = error?.let { "Couldn't open the share sheet. Try again." } ?: it.message,
                )
            }
        }
    }

    // The top bar title and export action follow the role. While isExporting is true, a spinner
    // replaces the share button, so the bar cannot start another export.
    Scaffold(
        topBar = {
            AppTopBar(
                title = if (query.role == "bought") "Spending analysis" else "Earnings analysis",
                onBack = onNavigateBack,
                actions = {
                    if (uiState.isExporting) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(Spacing.md).size(20.dp),
                            strokeWidth = 2.dp,
                        )
                    } else {
                        // The button only opens the sheet. The export itself starts from one of
                        // the sheet's callbacks.
                        IconButton(onClick = { showExport = true }) {
                            Icon(Icons.Default.Share, contentDescription = stringResource(R.string.cd_share))
                        }
                    }
                },
            )
        },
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
        ) {
            // Role toggle — same content, two perspectives.
            SegmentedControl(
                options = listOf("Earned", "Spent"),
                selectedIndex = ROLES.indexOf(query.role).coerceAtLeast(0),
                onSelect = { viewModel.setTimeRange(query.copy(role = ROLES[it])) },
            )
            // horizontalScroll lets the four chips overflow on narrow widths instead of wrapping
            // or squeezing.
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // Tapping the already selected chip does nothing, which avoids a reload. The role
                // toggle has no such check and always re-sends the query.
                PERIODS.forEach { p ->
                    ChoiceChip(
                        label = ActivityFormat.periodChip(p),
                        selected = query.period == p,
                        onClick = { if (query.period != p) viewModel.setTimeRange(query.copy(period = p)) },
                    )
                }
            }

            // Both idle states and Loading show the same two skeletons. ErrorMessage offers a
            // retry that re-sends the query currently in _uiState.
            when (val state = uiState.earnings) {
                IdleLoadState, IdleState, ContentState.Loading -> {
                    SectionSkeleton(lines = 3)
                    SectionSkeleton(lines = 5)
                }
                is ErrorMessage -> ErrorState(
                    message = state.message,
                    modifier = Modifier.fillMaxWidth(),
                    onRetry = { viewModel.setTimeRange(viewModel._uiState.value.earningsQuery) },
                )
                is LoadedState -> {
                    val data = state.data
                    // A period with zero deals shows a role-specific empty state whose action
                    // leads to buying or selling instead.
                    if (data.total.deals == 0) {
                        EmptyState(
                            icon = if (query.role == "bought") Icons.Outlined.ShoppingCart else Icons.Outlined.Handshake,
                            title = if (query.role == "bought")
                                "No purchases in this period" else "No sales in this period",
                            modifier = Modifier.fillMaxWidth(),
                            message = "Try a longer period, or complete a deal through a verified pickup.",
                            actionLabel = if (query.role == "bought") "Buy scrap" else "Sell scrap",
                            onAction = if (query.role == "bought") onBuy else onSell,
                        )
                        // Leaves the Column content lambda early, so EarningsContent is never
                        // composed for an empty period.
                        return@Column
                    }
                    // query is passed for its role wording. The chart keys and labels use
                    // data.period, data.role and data.unit.
                    EarningsContent(data = data, query = query)
                }
            }
        }
    }
}

/**
 * Emits three sections directly into the caller's Column and relies on that Column's spacing.
 * These are a KPI card, a bar chart of data.series with a caption, and a donut plus a list built
 * from data.byMaterial.
 */
@Composable
private fun EarningsContent(data: EarningsAnalysis, query: EarningsQuery) {
    // One verb feeds the KPI label and the chart description, so both always match the role.
    val verb = if (query.role == "bought") "Spent" else "Earned"

    // KPI card — the headline number plus how it moved vs the previous period.
    AppCard(contentPadding = PaddingValues(Spacing.sm)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) takes the spare width, which pushes the change chip to the row's end.
            Text(
                text = "$verb · ${ActivityFormat.periodLabel(data.period).lowercase()}",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            ChangeChip(data.change, label = "vs previous")
        }
        Text(
            text = FormatUtils.formatPrice(data.total.amount),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium,
        )
        Text(
            text = buildList {
                // Singular only for exactly one deal. For example, 1 gives "1 deal" and 0 or 3
                // give "0 deals" or "3 deals".
                add("${data.total.deals} ${if (data.total.deals == 1) "deal" else "deals"}")
                add(FormatUtils.formatQuantity(data.total.weight, "kg"))
                // The average part is left out when avgPricePerKg is null. A caption then has two
                // parts, such as deals and weight, instead of three.
                data.total.avgPricePerKg?.let {
                    add("avg " + FormatUtils.formatPricePerUnit(it.toDouble(), "kg"))
                }
            }.joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    // Over-time chart — tap a bar for its exact total; the best bucket is shown until one is picked.
    var selected by rememberSaveable(data.period, data.role) { mutableStateOf<Int?>(null) }
    // selected is saved and keyed on period and role, so it resets to null when either changes.
    // maxByOrNull gives the first index holding the largest amount, so amounts [10, 40, 40] give
    // 1. An empty series gives null.
    val bestIndex = data.series.indices.maxByOrNull { data.series[it].amount }
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        SectionHeader(
            title = "Over time",
            subtitle = "Tap a bar to see its total",
        )
        AppCard(contentPadding = PaddingValues(Spacing.sm)) {
            // With no bar picked, the caption falls back to the best bucket and adds " (best)".
            // With an empty series, no caption is shown.
            val active = selected ?: bestIndex
            active?.let { idx ->
                val b = data.series[idx]
                Text(
                    text = "${ActivityFormat.bucketTitle(b.start, data.unit)}: " +
                        FormatUtils.formatPrice(b.amount) +
                        " · ${b.deals} ${if (b.deals == 1) "deal" else "deals"}" +
                        if (selected == null) " (best)" else "",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Tapping the picked bar again sets selected back to null, which returns the caption
            // to the best bucket. When there is no best bucket, the description is only the "per
            // unit" sentence.
            BarChart(
                values = data.series.map { it.amount },
                labels = data.series.map { ActivityFormat.bucketLabel(it.start, data.unit) },
                selectedIndex = selected,
                onSelect = { selected = if (selected == it) null else it },
                // Charts in a11y services are otherwise an opaque image; name the series + the story.
                contentDescription = "$verb per ${data.unit}. " +
                    (bestIndex?.let {
                        "Highest ${FormatUtils.formatPrice(data.series[it].amount)} in " +
                            ActivityFormat.bucketTitle(data.series[it].start, data.unit) + "."
                    }.orEmpty()),
            )
        }
    }

    // By material — the donut + the same data as a list for text readers and for exact values.
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        SectionHeader(
            title = "By material",
            subtitle = "Share of what you ${if (query.role == "bought") "spent" else "earned"}",
        )
        AppCard(contentPadding = PaddingValues(Spacing.md)) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Each slice gets its color from MaterialPalette by material, so a material keeps
                // the same color in the donut and elsewhere on the screen.
                val slices = data.byMaterial.map {
                    DonutSlice(it.amount, MaterialPalette.color(it.material))
                }
                DonutChart(
                    slices = slices,
                    modifier = Modifier.size(168.dp),
                    contentDescription = "By material: " + data.byMaterial.joinToString(", ") {
                        "${it.label} ${ActivityFormat.percent(it.share)}"
                    },
                ) {
                    // The first material's share and label sit inside the hole.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The centre shows the share and label of the first byMaterial entry, in
                        // list order.
                        Text(
                            text = ActivityFormat.percent(data.byMaterial.first().share),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        Text(
                            text = data.byMaterial.first().label,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
            // The list repeats the donut's data as rows, giving exact values that the chart alone
            // does not show.
            Column {
                data.byMaterial.forEachIndexed { index, row ->
                    MaterialEarningsRow(row)
                    // A divider is drawn between rows only, never after the last one.
                    if (index < data.byMaterial.lastIndex) {
                        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                    }
                }
            }
        }
    }
}
