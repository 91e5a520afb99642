/*
 * Renders two screens driven by ValuationViewModel: a pickup planner that lists confirmed pickups
 * grouped by day, and a business analytics dashboard. Each screen collects the view model's
 * uiState and re-applies the stored day window once on entry. Each screen's content
 * (PickupPlannerContent, BusinessAnalyticsContentLambda) puts a period selector above a skeleton
 * while loading, an error with Retry, an empty notice, or the loaded data. The planner's data goes
 * to AgendaList, which emits a summary, unscheduled pickups, then a header and cards per day. The
 * analytics data goes to AnalyticsContent, which shows each section only when its data is
 * non-empty, and routes exports through the view model's export field, which the screen shares and
 * then clears.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Route
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.BusinessAnalytics
import com.milarel.scrap_exchange_valuation_system.data.model.PickupAgenda
import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup
import com.milarel.scrap_exchange_valuation_system.data.model.PlannerDay
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.components.shareExport
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.common.FormatUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.flow.update
import app.viewmodel.ValuationViewModel
import app.viewmodel.LoadedState
import app.viewmodel.exportAnalytics

// Pickup planner (day-grouped agenda with an optional route) and business analytics
// (KPIs, trend chart, per-material performance and insight banners).

// ============================================================================
// PICKUP PLANNER
// ============================================================================

internal val AGENDA_DAYS = listOf(1, 7, 14)

@Composable
fun PickupPlannerScreen(viewModel: ValuationViewModel, onNavigateBack: () -> Unit, onOpenPickup: (Int) -> Unit) {
    // Recomposes whenever the view model emits a new uiState; the effects below read and write
    // viewModel.state directly instead.
    val uiState = viewModel.uiState.collectAsState()

    // Keyed on Unit, so it runs once each time the screen enters composition. It passes the view
    // model's current agendaDays back to setAgendaDays, so the window chosen earlier is re-applied
    // rather than replaced.
    LaunchedEffect(Unit) { viewModel.setAgendaDays(viewModel._state.value.agendaDays) }

    Scaffold(
        topBar = { AppTopBar(title = "Pickup planner", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding -> PickupPlannerContent(viewModel, uiState, onOpenPickup)(padding) }
}

/**
 * Flattens the agenda into one lazy list in a fixed order: the summary, then unscheduled pickups
 * under their header, then each scheduled day's header followed by its pickups.
 */
@Composable
internal fun AgendaList(agenda: PickupAgenda, onOpenPickup: (Int) -> Unit) {
    LazyColumn(
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
    ) {
        // The summary is always the first item, even when there are no pickups at all.
        item(key = "summary") { AgendaSummaryContent(agenda)(this) }

        // The unscheduled header is emitted only with its pickups, so an empty group leaves no
        // orphan heading.
        if (agenda.unscheduled.isNotEmpty()) {
            item(key = "unscheduled") {
                SectionHeader(
                    title = "Unscheduled",
                    subtitle = "Confirmed requests without a pickup date",
                )
            }
            // Lazy list keys must be unique across the whole list, so the "u", "p" and "day-"
            // prefixes stop a pickup id from colliding with a day key or with the other pickup
            // section.
            items(agenda.unscheduled, key = { "u${it.id}" }) { pickup ->
                PickupCard(pickup, onOpenPickup)
            }
        }

        // Days are shown in the order the agenda's schedule list gives them; nothing is sorted
        // here.
        agenda.schedule.forEach { day ->
            item(key = "day-${day.date}") { DayHeader(day) }
            items(day.pickups, key = { "p${it.id}" }) { pickup ->
                PickupCard(pickup, onOpenPickup)
            }
        }
    }
}

@Composable
internal fun DayHeader(day: PlannerDay) {
    Column(
        modifier = Modifier.padding(top = Spacing.sm),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        SectionHeader(
            title = agendaDayLabel(day.date),
            subtitle = "${day.count.counted("pickup")} · " +
                "${ActivityFormat.quantity(day.weight)} kg · ${FormatUtils.formatPrice(day.value)}",
        )
        // The route card appears only when the day has a route; mapNotNull also drops pickups
        // whose listing or title is null, so the list can be shorter than route.order.
        day.route?.let { route ->
            val namesInOrder = route.order.mapNotNull { id ->
                // The route order refers to the day's own scheduled pickups, so any
                // unknown id is skipped.
                day.pickups.firstOrNull { it.id == id }?.listing?.title
            }
            AppCard(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                hasBorder = false,
                contentPadding = PaddingValues(Spacing.xs),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Rounded.Route,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                    // With no km value the suffix is empty, giving plain "Suggested route" instead
                    // of a distance.
                    val distance = route.km?.let { " · ${ActivityFormat.compactKm(it)}" } ?: ""
                    Text(
                        text = "Suggested route$distance",
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                // Names are joined in route order; if every id was skipped this line renders as
                // empty text.
                Text(
                    text = namesInOrder.joinToString(" → "),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Turns an ISO-style day string into a friendly label via PickupTime.dayLabel, and falls back to
 * the raw string whenever parsing fails.
 */
fun agendaDayLabel(date: String): String {
    // SimpleDateFormat.parse throws on input it cannot read; runCatching turns that into null.
    // Locale.US keeps the digit parsing independent of the device locale. A string such as "soon"
    // therefore gets no parsed date.
    val parsed = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date) }.getOrNull()
    // When parsing failed, the original text is returned unchanged, so a label is always produced.
    return parsed?.let(PickupTime::dayLabel) ?: date
}

@Composable
internal fun PickupCard(pickup: PlannedPickup, onOpenPickup: (Int) -> Unit) {
    // LocalContext can only be read during composition, so it is captured here and passed into the
    // card content.
    val context = LocalContext.current

    AppCard(
        onClick = { onOpenPickup(pickup.id) },
        contentPadding = PaddingValues(Spacing.sm),
    ) {
        PickupCardContent(pickup, context)(this)
    }
}

// ============================================================================
// BUSINESS ANALYTICS
// ============================================================================

internal val ANALYTICS_DAYS = listOf(30, 90, 365)

@Composable
fun BusinessAnalyticsScreen(viewModel: ValuationViewModel, onNavigateBack: () -> Unit) {
    // The analytics screen shares this view model type with the planner; it reads the analytics
    // and export fields of the same uiState, and hands it to the screen's body.
    val collected = viewModel.uiState.collectAsState()
    val uiState by collected
    val context = LocalContext.current

    // Like the planner, this runs once on entry and re-applies the stored analyticsDays window
    // through setAnalyticsDays.
    LaunchedEffect(Unit) { viewModel.setAnalyticsDays(viewModel._state.value.analyticsDays) }

    // Hands a prepared CSV export to the system share sheet, then clears it so it is
    // not shared again.
    LaunchedEffect(uiState.pendingExport) {
        // The effect restarts on every new export value. Clearing export below restarts it again
        // with null, which falls through without doing anything.
        val export = uiState.pendingExport
        if (export != null) {
            // Any exception thrown while opening the share sheet is caught and only recorded as a
            // failed flag, so the screen keeps running.
            val failed = runCatching { shareExport(context, export) }.exceptionOrNull() != null
            val error = if (failed) "Couldn't open the share sheet. Try again." else null
            // Export is cleared in both outcomes so the same file is never shared twice. The
            // message is replaced only on failure; on success the previous message is kept.
            viewModel._state.update { it.copy(message = error ?: it.message, pendingExport = null) }
        }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Business analytics",
                subtitle = (uiState.analytics as? LoadedState)?.value?.let { data ->
                    if (data.side == "sales") "Your sales" else "Your purchases"
                },
                onBack = onNavigateBack,
                actions = {
                    IconButton(onClick = { viewModel.exportAnalytics() }) {
                        Icon(Icons.Rounded.Share, contentDescription = "Export")
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding -> BusinessAnalyticsContentLambda(viewModel, collected)(padding) }
}

@Composable
internal fun AnalyticsContent(data: BusinessAnalytics) {
    // Every label below switches on this flag, and any side value other than exactly "sales" is
    // treated as the buying side.
    val isSales = data.side == "sales"
    // Selected bar of the chart; reset when the period changes.
    val selectedDaysState = rememberSaveable(data.days) { mutableStateOf<Int?>(null) }
    var selectedDays by selectedDaysState

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .contentMaxWidth()
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.section),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // KPI tiles with change vs the previous period.
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                // ActivityFormat.change returns null when no comparison is available. Value then
                // falls back to "No earlier figures", and deals to the previous count.
                StatTile(
                    label = if (isSales) "Sold" else "Spent",
                    value = FormatUtils.formatPrice(data.current.value),
                    modifier = Modifier.weight(1f),
                    supporting = ActivityFormat.change(data.changes.value)?.let { "$it vs before" }
                        ?: "No earlier figures",
                )
                StatTile(
                    label = "Deals",
                    value = data.current.deals.toString(),
                    modifier = Modifier.weight(1f),
                    supporting = ActivityFormat.change(data.changes.deals)?.let { "$it vs before" }
                        ?: "was ${data.previous.deals}",
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                // Weight and average price have no fallback, so their caption is simply absent
                // when change returns null.
                StatTile(
                    label = "Weight",
                    value = "${ActivityFormat.quantity(data.current.weight)} kg",
                    modifier = Modifier.weight(1f),
                    supporting = ActivityFormat.change(data.changes.weight)?.let { "$it vs before" },
                )
                StatTile(
                    label = "Average price",
                    value = data.current.pricePerKg.perKg(),
                    modifier = Modifier.weight(1f),
                    supporting = ActivityFormat.change(data.changes.pricePerKg)?.let { "$it vs before" },
                )
            }

            // One banner per insight, in list order, under the KPI rows.
            data.insights.forEach { insight -> InsightBanner(insight) }
        }

        // The chart is hidden when the series is empty or every point is zero, since no bar would
        // have any height.
        if (data.series.any { it.value > 0.0 }) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                SectionHeader(
                    title = if (isSales) "Sales over time" else "Spending over time",
                    subtitle = "Tap a bar for its figures",
                )
                // Selection is hoisted: the chart receives the selectedDays state and stores taps
                // in it, the saveable state above.
                AppCard { AnalyticsBarChartLambda(data, selectedDaysState, isSales)(this) }
            }
        }

        if (data.byMaterial.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                SectionHeader(
                    title = "By material",
                    subtitle = if (isSales) "Your price vs the local price" else "What you paid vs the local price",
                )
                AppCard(contentPadding = PaddingValues(Spacing.sm)) {
                    // Dividers go only between rows (index > 0), never above the first material.
                    data.byMaterial.forEachIndexed { index, performance ->
                        if (index > 0) {
                            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(performance.label, style = MaterialTheme.typography.titleSmall)
                                // A material with no share value omits the percentage instead of
                                // showing zero.
                                val share = performance.share?.let { " · ${ActivityFormat.percent(it)}" } ?: ""
                                Text(
                                    text = "${ActivityFormat.quantity(performance.weight)} kg · " +
                                        "${FormatUtils.formatPrice(performance.value)}$share",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                            Column(horizontalAlignment = Alignment.End) {
                                Text(
                                    performance.pricePerKg.perKg(),
                                    style = MaterialTheme.typography.labelLarge,
                                )
                                // No chip is shown when vsMarket is null. Delta is formatted as a
                                // percentage of its absolute value, with direction given by its
                                // sign.
                                performance.vsMarket?.let { delta ->
                                    // A higher price is good when selling, a lower one when buying.
                                    val favourable = if (isSales) delta >= 0.0 else delta <= 0.0
                                    val percent = ActivityFormat.percent(abs(delta))
                                    // Deltas under 0.01 in size count as at market. For example,
                                    // 0.005 gives "At market" with a neutral tone, while -0.08
                                    // reads as below market.
                                    StatusChip(
                                        label = if (abs(delta) < 0.01) {
                                            "At market"
                                        } else {
                                            "$percent ${if (delta > 0.0) "above" else "below"}"
                                        },
                                        tone = when {
                                            // Order matters: the at-market test runs first, so a
                                            // near-zero delta is neutral before favourability is
                                            // checked. Selling at -0.08 gives Warning, and buying
                                            // at -0.08 gives Success.
                                            abs(delta) < 0.01 -> ChipTone.Neutral
                                            favourable -> ChipTone.Success
                                            else -> ChipTone.Warning
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only shown once something was listed in the period.
        data.funnel?.takeIf { it.listed > 0 }?.let { funnel ->
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                // The takeIf above guarantees funnel.listed is positive, so every FunnelBar below
                // divides by a non-zero total.
                SectionHeader(title = "From listing to sale", subtitle = "Listings you created in this period")
                AppCard(contentPadding = PaddingValues(Spacing.sm)) {
                    // Every stage is measured against the listed count. For example, listed 10,
                    // withOffer 4 and sold 2 give bars at 1.0, 0.4 and 0.2.
                    FunnelBar("Listed", funnel.listed, funnel.listed)
                    FunnelBar("Got an offer", funnel.withOffer, funnel.listed)
                    FunnelBar("Sold", funnel.sold, funnel.listed)
                }
            }
        }

        // When there is no median, only the offers tile is left in this row, and its weight lets
        // it take the full width.
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Time to sell only shows once there is a median to report.
            data.timeToSell?.medianDays?.let { days ->
                StatTile(
                    label = "Time to sell",
                    value = if (days < 1.0) "< 1 day" else "${ActivityFormat.quantity(days)} days",
                    modifier = Modifier.weight(1f),
                    supporting = "median of ${data.timeToSell?.samples}",
                )
            }
            // A null acceptRate shows "-" instead of a percentage.
            StatTile(
                label = if (isSales) "Offers accepted" else "Your offers accepted",
                value = data.offers.acceptRate?.let(ActivityFormat::percent) ?: "-",
                modifier = Modifier.weight(1f),
                supporting = if (isSales) {
                    // On the sales side the caption prefers the first-offer gap; a negative gap
                    // reads "below" and any other value "above". Without a gap it falls back to
                    // the offer count.
                    data.offers.firstOfferVsAsk?.let { gap ->
                        "first offers ${ActivityFormat.percent(abs(gap))} ${if (gap < 0) "below" else "above"} ask"
                    } ?: data.offers.count.counted("offer")
                } else {
                    data.offers.count.counted("offer")
                },
            )
        }

        // The section is skipped entirely when there are no top partners; the repeat-share
        // subtitle appears only when that figure exists.
        if (data.partners.top.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                SectionHeader(
                    title = if (isSales) "Top buyers" else "Top sellers",
                    subtitle = data.partners.repeatShare?.let { share ->
                        "${ActivityFormat.percent(share)} from repeat ${if (isSales) "buyers" else "sellers"}"
                    },
                )
                AppCard(contentPadding = PaddingValues(Spacing.sm)) {
                    data.partners.top.forEachIndexed { index, partner ->
                        if (index > 0) {
                            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Ranks are the list position plus one, so the order comes from
                            // data.partners.top as given.
                            Text(
                                text = "${index + 1}. ${partner.name}",
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            Text(
                                text = "${FormatUtils.formatPrice(partner.value)} · ${partner.deals.counted("deal")}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                }
            }
        }

        // The weekday chart shows only when at least one weekday has a deal; all-zero weekdays
        // hide the section.
        if (data.weekdays.any { it.deals > 0 }) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                SectionHeader(title = "Busiest days")
                AppCard { WeekdayChartContent(data)(this) }
            }
        }
    }
}

/**
 * Draws one funnel stage as a label, a count and a progress bar scaled to the total.
 */
@Composable
private fun FunnelBar(label: String, value: Int, total: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        Row {
            Text(label, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
            // The percentage is skipped for the "Listed" stage, found by comparing the label text,
            // since that stage is always 100%. Converting to Double avoids integer division, so 4
            // of 10 gives 0.4 rather than 0.
            Text(
                text = if (total > 0 && label != "Listed") {
                    "$value · ${ActivityFormat.percent(value.toDouble() / total)}"
                } else {
                    // Also used when total is zero, so no percentage is ever computed from a zero
                    // divisor.
                    value.toString()
                },
                style = MaterialTheme.typography.labelLarge,
            )
        }
        // The first stage is the full bar; deeper stages are fractions of it.
        LinearProgressIndicator(
            progress = { if (total > 0) value.toFloat() / total else 0f },
            modifier = Modifier.fillMaxWidth().height(8.dp),
            trackColor = MaterialTheme.colorScheme.surfaceVariant,
        )
    }
}
