/*
 * Renders the pro tools hub. The screen asks the view model to load the hub once, then shows a
 * skeleton, an error with retry, or the loaded content, depending on the hub's load state. The
 * loaded content stacks an optional 30-day summary, an optional pickup banner and a card of tool
 * rows. None of these navigate on their own; each reports a ProDestination through the onOpen
 * callback. Small public helpers for pluralised counts, per-kg rates and insight tones are shared
 * by these sections.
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
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.rounded.CollectionsBookmark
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
import util.Formats
import app.viewmodel.DealViewModel
import app.viewmodel.LoadState

/**
 * Reads hub state from the shared DealViewModel and leaves navigation to the caller: back goes to
 * onNavigateBack, and every section action and tool row goes to onOpen with a ProDestination.
 */
@Composable
fun ProHubScreen(
    viewModel: DealViewModel,
    onNavigateBack: () -> Unit,
    onOpen: (ProDestination) -> Unit
) {
    // collectAsState recomposes this screen whenever uiState emits, although only the hub field of
    // that state is read here.
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so loadHub runs when the screen enters composition and not on each
    // recomposition; a later reload comes only from the error state's retry or from the screen
    // re-entering composition.
    LaunchedEffect(Unit) { viewModel.loadHub() }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Pro tools",
                onNavigateBack = onNavigateBack,
                subtitle = "For people who trade a lot of scrap"
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Binding the state in the when subject lets the Error and Loaded branches smart-cast
            // to read message and value.
            when (val state = uiState.hub) {
                LoadState.Loading -> Column(modifier = Modifier.padding(Spacing.screen)) {
                    SectionSkeleton(Modifier, 6)
                }

                is LoadState.Error ->
                    ErrorState(
                        message = state.message,
                        modifier = Modifier.align(Alignment.Center),
                        onRetry = viewModel::loadHub
                    )

                is LoadState.Loaded -> HubContent(hub = state.value, onOpen = onOpen)
            }
        }
    }
}

/**
 * Keeps no state of its own: every section is derived from hub, so the content changes only when a
 * new ProHub arrives.
 */
@Composable
private fun HubContent(hub: ProHub, onOpen: (ProDestination) -> Unit) {
    // verticalScroll lets the stacked sections grow past the screen height, and the sections are
    // separated by Spacing.section.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .contentMaxWidth()
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.section)
    ) {
        // Sales or purchases, whichever side these figures describe.
        val analytics = hub.analytics
        // When analytics is null, the whole 30-day block is skipped, including its header link to
        // analytics; the analytics tool row further down still appears.
        if (analytics != null) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.md)
            ) {
                // Only the exact string "sales" counts as the selling side; any other value,
                // including a different casing, is labelled as purchases.
                val sold = analytics.side == "sales"
                SectionHeader(
                    title = "Last 30 days",
                    caption = "Your ${if (sold) "sales" else "purchases"}",
                    actionLabel = "Analytics",
                    onAction = { onOpen(ProDestination.ANALYTICS) }
                )
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                    // supporting joins the deal count with the change text and drops the change
                    // when ActivityFormat.change returns null. For example, 1 deal with no change
                    // gives "1 deal", while 3 deals with a change text C give "3 deals · C vs
                    // before".
                    StatTile(
                        label = if (sold) "Sold" else "Bought",
                        value = Formats.formatRupees(analytics.current.value),
                        modifier = Modifier.weight(1f),
                        supporting = listOf(
                            analytics.current.deals.counted("deal"),
                            ActivityFormat.change(analytics.changes.value)?.let {
                                "$it vs before"
                            }
                        ).filterNotNull().joinToString(" · ")
                    )
                    // perKg renders a null pricePerKg as "-", so the tile then reads "avg -".
                    StatTile(
                        label = "Weight",
                        value = "${ActivityFormat.quantity(analytics.current.weight)} kg",
                        modifier = Modifier.weight(1f),
                        supporting = "avg ${analytics.current.pricePerKg.perKg()}"
                    )
                }
                // One plain sentence read off the same numbers.
                analytics.insight?.let { InsightBanner(it) }
            }
        }

        // The pickup day in one line.
        hub.planner?.takeIf { it.open > 0 }?.let { planner ->
            val line = listOfNotNull(
                planner.today.takeIf { it > 0 }?.let { "${it.counted("pickup")} today" },
                planner.needsAction.takeIf { it > 0 }?.let { "$it need you" },
                planner.clashes.takeIf { it > 0 }?.let { "$it overlap in time" }
            ).joinToString(" · ")
            // The banner needs open > 0 and at least one positive count among today, needsAction
            // and clashes. Open pickups that fit none of these produce an empty line and no
            // banner. For example, today=2, needsAction=0, clashes=1 gives "2 pickups today · 1
            // overlap in time".
            if (line.isNotEmpty()) {
                // The tone turns to Warning when clashes or overdue is positive. Overdue only
                // changes the tone and adds no text, so a planner with only overdue pickups shows
                // no banner at all.
                InlineBanner(
                    message = line,
                    modifier = Modifier.fillMaxWidth(),
                    tone = if (planner.clashes > 0 || planner.overdue > 0) {
                        BannerTone.Warning
                    } else {
                        BannerTone.Info
                    },
                    title = "Pickups",
                    actionLabel = "Plan",
                    onAction = { onOpen(ProDestination.PLANNER) }
                )
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader(title = "Tools")
            AppCard(
                contentPadding = PaddingValues(0.dp),
                elevation = 0.dp
            ) {
                // Rows are collected into a list first, so dividers can be placed between them by
                // index.
                val rows = buildList {
                    // The two listing tools are added only for selling accounts; otherwise the
                    // card holds four rows and the note below explains the gap.
                    if (hub.selling) {
                        val piled = hub.listings
                        add(
                            ToolRow(
                                Icons.Rounded.CollectionsBookmark, "List from photos",
                                "Up to 20 photos at once, priced for you",
                                ProDestination.BULK_LIST
                            )
                        )
                        // Without listing counts, the subtitle falls back to a description. With
                        // counts, only drafts go through counted, so live=3, paused=1, drafts=1
                        // gives "3 live · 1 paused · 1 draft".
                        add(
                            ToolRow(
                                Icons.Filled.Edit, "Manage listings",
                                if (piled == null) "Reprice, pause or resume many at once"
                                else "${piled.live} live · ${piled.paused} paused · ${piled.drafts.counted("draft")}",
                                ProDestination.MANAGE_LISTINGS
                            )
                        )
                    }
                    // A null watchlist or a count of 0 shows the prompt text. The reached part is
                    // appended only when it is positive, so count=2, reached=1 gives "2 materials
                    // · 1 at target".
                    add(
                        ToolRow(
                            Icons.Filled.Notifications, "Price watchlist",
                            hub.watchlist?.takeIf { it.count != 0 }
                                ?.let { "${it.count.counted("material")}${if (it.reached > 0) " · ${it.reached} at target" else ""}" }
                                ?: "Get told when a price hits your target",
                            ProDestination.WATCHLIST
                        )
                    )
                    // A missing network, missing contacts, or a contact count that is not positive
                    // all fall back to the prompt text.
                    add(
                        ToolRow(
                            Icons.Filled.Settings, "Dealer network",
                            hub.network?.contacts?.takeIf { it > 0 }
                                ?.let { it.counted("contact") }
                                ?: "Save the people you trade with",
                            ProDestination.NETWORK
                        )
                    )
                    // Uses the same open > 0 test as the pickup banner above. For example, open=1
                    // gives "1 open pickup · " followed by the formatted weight and "kg".
                    add(
                        ToolRow(
                            Icons.Filled.DateRange, "Pickup planner",
                            hub.planner?.takeIf { it.open > 0 }
                                ?.let { "${it.open.counted("open pickup")} · ${ActivityFormat.quantity(it.weight)} kg" }
                                ?: "Your pickups, day by day",
                            ProDestination.PLANNER
                        )
                    )
                    // Has a fixed subtitle and is added for every account, selling or not.
                    add(
                        ToolRow(
                            Icons.Filled.Home, "Business analytics",
                            "Prices vs market, best buyers, time to sell",
                            ProDestination.ANALYTICS
                        )
                    )
                }
                // The index > 0 test puts dividers only between rows, with none above the first
                // row or below the last.
                rows.forEachIndexed { index, row ->
                    if (index > 0) {
                        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                    }
                    // Each row's click passes that row's own destination to onOpen.
                    SettingsRow(
                        icon = row.icon,
                        title = row.title,
                        subtitle = row.subtitle,
                        onClick = { onOpen(row.destination) }
                    )
                }
            }

            // Shown only to non-selling accounts, matching the listing rows left out of the card
            // above.
            if (!hub.selling) {
                Text(
                    text = "Listing tools appear when your account is set to sell. Change it in your profile.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Appends "s" for every count except exactly 1, so 0 gives "0 deals", 1 gives "1 deal" and 2 gives
 * "2 deals". Pluralisation is a plain suffix on the whole noun, so "open pickup" becomes "open
 * pickups".
 */
fun Int.counted(noun: String): String =
    "$this $noun${if (this == 1) "" else "s"}"

/**
 * A null rate renders as "-"; any other value goes through Formats.formatRate with the unit "kg".
 */
fun Double?.perKg(): String = this?.let { Formats.formatRate(it, "kg") } ?: "-"

/** The one sentence read off a metric, in the metric's own tone. */
@Composable
fun InsightBanner(insight: AnalyticsInsight, modifier: Modifier = Modifier) {
    // The caller's modifier is extended with fillMaxWidth, so the banner always spans the
    // available width.
    InlineBanner(
        message = insight.text,
        modifier = modifier.fillMaxWidth(),
        tone = insightTone(insight.tone)
    )
}

/** Anything other than "positive" or "warning" reads as neutral. */
fun insightTone(tone: String): BannerTone = when (tone) {
    "positive" -> BannerTone.Success
    "warning" -> BannerTone.Warning
    else -> BannerTone.Info
}
