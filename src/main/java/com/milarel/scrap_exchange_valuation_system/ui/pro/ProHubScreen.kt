/*
 * Shows a hub of pro tools. The screen subscribes to the view model's UI state, asks it once to
 * load the hub, and switches on the hub's content state to show a skeleton, an error with retry,
 * or the loaded content. HubContent builds three sections from the ProHub data: an optional 30-day
 * analytics headline, an optional pickup banner, and a tool list. Every row and action hands a
 * ProDestination to onOpen, so navigation is left to the caller. The small formatting helpers at
 * the end build plural counts, per-kg prices and banner tones for these sections and for other
 * callers.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Analytics
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.CollectionsBookmark
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.NotificationsActive
import androidx.compose.material.icons.rounded.People
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.AnalyticsInsight
import com.milarel.scrap_exchange_valuation_system.data.model.ProHub
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.common.FormatUtils.formatPrice
import app.common.FormatUtils.formatPricePerUnit
import util.Formats
import app.viewmodel.ContentState
import app.viewmodel.LoadedState
import app.viewmodel.ValuationViewModel
import app.viewmodel.loadHub

/** The "Pro tools" entry: an analytics headline and a planner heads-up above the full tool list.
 * Every destination is a separate screen reached by [onOpen]. */
@Composable
fun ProHubScreen(
    viewModel: ValuationViewModel,
    onNavigateBack: () -> Unit,
    onOpen: (ProDestination) -> Unit,
) {
    // Delegating with `by` makes each new emission of the state flow recompose the screen, though
    // only the hub field is read here.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, the load runs when the screen first enters composition and not on
    // recomposition. The retry button calls the same loadHub.
    LaunchedEffect(Unit) { viewModel.loadHub() }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Pro tools",
                subtitle = "For people who trade a lot of scrap",
                onBack = onNavigateBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Binding the subject lets the branches smart-cast to read message and data. The error
            // branch names app.viewmodel.ErrorState in full because the bare name ErrorState is
            // the imported composable.
            when (val state = uiState.hub) {
                // While loading, one six-line skeleton stands in for the whole page.
                ContentState.Loading -> Column(Modifier.padding(Spacing.screen)) {
                    SectionSkeleton(lines = 6)
                }
                is app.viewmodel.ErrorState -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::loadHub,
                )
                is LoadedState -> HubContent(state.data, onOpen)
            }
        }
    }
}

/**
 * Sections are emitted in fixed order. The analytics and planner sections vanish entirely when
 * their data is null, so the tool list may be the only content.
 */
@Composable
private fun HubContent(hub: ProHub, onOpen: (ProDestination) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .contentMaxWidth()
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.section),
    ) {
        /** Headline: the last 30 days, with the change beside it. */
        hub.analytics?.let { analytics ->
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                // Only the exact string "sales" selects the sales wording. Any other side value,
                // including an unexpected one, is labelled as purchases.
                SectionHeader(
                    title = "Last 30 days",
                    subtitle = if (analytics.side == "sales") "Your sales" else "Your purchases",
                    actionLabel = "Analytics",
                    onAction = { onOpen(ProDestination.ANALYTICS) },
                )
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                    // listOfNotNull drops the change text when ActivityFormat.change returns null,
                    // so the tile then shows only the deal count, for example "3 deals", with no
                    // separator.
                    StatTile(
                        label = if (analytics.side == "sales") "Sold" else "Bought",
                        value = formatPrice(analytics.current.value),
                        supporting = listOfNotNull(
                            counted(analytics.current.deals, "deal"),
                            ActivityFormat.change(analytics.changes.value)?.let {
                                "$it vs before"
                            },
                        ).joinToString(" · "),
                        modifier = Modifier.weight(1f),
                    )
                    // A null average price shows "-" through perKg, while the weight is always
                    // formatted.
                    StatTile(
                        label = "Weight",
                        value = "${ActivityFormat.quantity(analytics.current.weight)} kg",
                        supporting = "avg ${perKg(analytics.current.pricePerKg)}",
                        modifier = Modifier.weight(1f),
                    )
                }
                // The insight banner is optional and sits under the two tiles when present.
                analytics.insight?.let { InsightBanner(it) }
            }
        }

        /** Planner heads-up: shown only when it says something worth interrupting for. */
        hub.planner?.takeIf { it.open > 0 }?.let { planner ->
            val attention = listOfNotNull(
                planner.today.takeIf { it > 0 }?.let { "${counted(it, "pickup")} today" },
                planner.needsAction.takeIf { it > 0 }?.let { "$it need you" },
                planner.clashes.takeIf { it > 0 }?.let { "$it overlap in time" },
            )
            // The banner needs open > 0 and at least one of today, needsAction or clashes above
            // zero. Overdue only affects the tone. With open 2, today 0, needsAction 0, clashes 0
            // and overdue 1, the attention list is empty and no banner is shown.
            if (attention.isNotEmpty()) {
                InlineBanner(
                    tone = if (planner.clashes > 0 || planner.overdue > 0) BannerTone.Warning
                    else BannerTone.Info,
                    title = "Pickups",
                    message = attention.joinToString(" · "),
                    actionLabel = "Plan",
                    onAction = { onOpen(ProDestination.PLANNER) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }

        /** The tool list itself; listing tools only appear for sellers. */
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader(title = "Tools")

            AppCard(contentPadding = PaddingValues(0.dp)) {
                // Insertion order is display order. Sellers get six rows and everyone else four.
                val entries = buildList {
                    if (hub.selling) {
                        add(
                            ToolRow(
                                icon = Icons.Rounded.CollectionsBookmark,
                                title = "List from photos",
                                subtitle = "Up to 20 photos at once, priced for you",
                                destination = ProDestination.BULK_LIST,
                            ),
                        )
                        // Without listing counts the row falls back to a description. Only drafts
                        // get pluralised; live and paused are bare numbers.
                        add(
                            ToolRow(
                                icon = Icons.Rounded.Edit,
                                title = "Manage listings",
                                subtitle = hub.listings?.let {
                                    "${it.live} live · ${it.paused} paused · ${counted(it.drafts, "draft")}"
                                } ?: "Reprice, pause or resume many at once",
                                destination = ProDestination.MANAGE_LISTINGS,
                            ),
                        )
                    }
                    add(
                        ToolRow(
                            icon = Icons.Rounded.NotificationsActive,
                            title = "Price watchlist",
                            subtitle = hub.watchlist?.takeIf { it.count != 0 }?.let {
                                // The `if` expression is the right operand of `+`. With count 3
                                // and reached 1 this gives "3 materials · 1 at target", and with
                                // reached 0 just "3 materials". The takeIf keeps any non-zero
                                // count, not only positive ones.
                                counted(it.count, "material") +
                                    if (it.reached > 0) " · ${it.reached} at target"
                                    else ""
                            } ?: "Get told when a price hits your target",
                            destination = ProDestination.WATCHLIST,
                        ),
                    )
                    add(
                        ToolRow(
                            icon = Icons.Rounded.People,
                            title = "Dealer network",
                            subtitle = hub.network?.takeIf { it.contacts > 0 }?.let {
                                // A network with zero contacts shows the same prompt as a missing
                                // one.
                                counted(it.contacts, "contact")
                            } ?: "Save the people you trade with",
                            destination = ProDestination.NETWORK,
                        ),
                    )
                    // Uses the same open > 0 test as the banner, so an empty planner row reads as
                    // a description rather than "0 open pickups".
                    add(
                        ToolRow(
                            icon = Icons.Rounded.CalendarMonth,
                            title = "Pickup planner",
                            subtitle = hub.planner?.takeIf { it.open > 0 }?.let {
                                "${counted(it.open, "open pickup")} · ${ActivityFormat.quantity(it.weight)} kg"
                            } ?: "Your pickups, day by day",
                            destination = ProDestination.PLANNER,
                        ),
                    )
                    add(
                        ToolRow(
                            icon = Icons.Rounded.Analytics,
                            title = "Business analytics",
                            subtitle = "Prices vs market, best buyers, time to sell",
                            destination = ProDestination.ANALYTICS,
                        ),
                    )
                }

                // A divider goes only between rows, so neither the first nor the last row has an
                // outer line inside the card.
                entries.forEachIndexed { index, entry ->
                    if (index > 0) HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                    SettingsRow(
                        icon = entry.icon,
                        title = entry.title,
                        subtitle = entry.subtitle,
                        onClick = { onOpen(entry.destination) },
                    )
                }
            }

            // Explains why the two listing rows are absent for non-sellers. It is shown exactly
            // when the buildList skipped them.
            if (!hub.selling) {
                Text(
                    text = "Listing tools appear when your account is set to sell. " +
                        "Change it in your profile.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * The caller's modifier is kept, but fillMaxWidth is always appended, so the banner spans its
 * parent.
 */
@Composable
fun InsightBanner(insight: AnalyticsInsight, modifier: Modifier = Modifier) {
    InlineBanner(
        tone = insightTone(insight.tone),
        message = insight.text,
        modifier = modifier.fillMaxWidth(),
    )
}

/**
 * Maps the insight's tone string. Only "positive" and "warning" are recognised, and every other
 * value, including an empty or misspelled one, becomes Info.
 */
fun insightTone(tone: String): BannerTone = when (tone) {
    "positive" -> BannerTone.Success
    "warning" -> BannerTone.Warning
    else -> BannerTone.Info
}

/**
 * Pluralises by appending "s" unless count is exactly 1. So 1 gives "1 deal", 0 gives "0 deals",
 * and "open pickup" becomes "open pickups". Irregular nouns are not handled.
 */
fun counted(count: Int, noun: String): String =
    "$count $noun${if (count == 1) "" else "s"}"

/**
 * Returns "-" for a null price. Otherwise it uses FormatUtils.formatPricePerUnit with the unit
 * "kg".
 */
fun perKg(value: Double?): String =
    value?.let { formatPricePerUnit(it, "kg") } ?: "-"

/**
 * On the JVM this extension and the top-level counted(Int, String) would compile to the same
 * static signature, so the JvmName keeps them from clashing. The output matches the top-level
 * form.
 */
@JvmName("countedOf")
fun Int.counted(noun: String): String =
    "$this $noun${if (this == 1) "" else "s"}"

/**
 * Renamed for the same JVM signature clash with perKg(Double?). It formats through
 * Formats.formatRate rather than formatPricePerUnit, so its text comes from a different formatter
 * than the top-level perKg.
 */
@JvmName("perKgOf")
fun Double?.perKg(): String = this?.let { Formats.formatRate(it, "kg") } ?: "-"
