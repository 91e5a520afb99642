/*
 * Renders the user's activity timeline as a filterable, cursor-paged list, plus a photo screen for
 * a single timeline item. TimelineScreen reads the view model's uiState, starts one initial load,
 * and calls loadMore when the list nears its end while another page can be fetched. Filter chips
 * call setFilter. Pull-to-refresh and the error retry call reloadWithCurrentFilter. The body picks
 * a skeleton, an error, an empty state or the month-grouped list by the order of its checks.
 * JourneyPhotoScreen receives an already-resolved item, or null, and shows its photos in a pager
 * above a detail card.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.HideImage
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.outlined.BrokenImage
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Handshake
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.Sell
import app.viewmodel.AnnouncementsViewModel2
import app.viewmodel.TimelineQuery

/**
 * Rows from the end at which the next page is requested. With 40 list entries, a last visible
 * index of 35 or more counts as near the end.
 */
private const val PREFETCH_DISTANCE = 5

/**
 * Wires the timeline state to paging, filtering and refresh, and lets the caller handle navigation
 * through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun TimelineScreen(
    viewModel: AnnouncementsViewModel2,
    onNavigateBack: () -> Unit,
    onOpenItem: (TimelineItem) -> Unit,
    onScan: () -> Unit,
    onSell: () -> Unit,
) {
    // collectAsState recomposes the screen on every new uiState, so timeline below is the snapshot
    // for the current composition only.
    val state by viewModel.uiState.collectAsState()
    val timeline = state.timeline
    val listState = rememberLazyListState()
    val pullState = rememberPullToRefreshState()

    // Near the end → ask for the next cursor page.
    val nearEnd by remember {
        // derivedStateOf lets readers see a change only when the boolean flips, not on every
        // scroll frame that alters layoutInfo.
        derivedStateOf {
            // Before anything is laid out the last index falls back to 0, so an empty list gives 0
            // >= -5 and counts as near the end. With 30 entries and index 25 visible, 25 >= 25 is
            // also true.
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            last >= listState.layoutInfo.totalItemsCount - PREFETCH_DISTANCE
        }
    }
    // The Unit key runs this once each time the screen enters composition. Skipping it when the
    // timeline is already loaded or loading keeps existing data when the user navigates back.
    LaunchedEffect(Unit) {
        if (!timeline.loaded && !timeline.isLoading) AnnouncementsViewModel2.reloadWithCurrentFilter(viewModel)
    }
    LaunchedEffect(listState) {
        // snapshotFlow emits when nearEnd or the paging state changes, so a load fires whenever the
        // list is near the end and another page can be requested, even without scrolling.
        snapshotFlow {
            // snapshotFlow emits only when this combined value changes. A steady true does not
            // fire again, but loadMore setting isLoadingMore makes it false, and it turns true
            // again once the page lands while the list is still near the end.
            nearEnd && state.timeline.let {
                it.nextCursor != null && !it.isLoadingMore && it.moreError == null
            }
        }.collect { near ->
            if (near) {
                // The live value is read from the view model, not from the composed state. The
                // guard is repeated so a state that changed between emission and collection cannot
                // trigger a duplicate loadMore.
                val t = viewModel.uiState.value.timeline
                if (t.nextCursor != null && !t.isLoadingMore && t.moreError == null) {
                    viewModel.loadMore()
                }
            }
        }
    }

    // A single-column layout: the top bar, then a chip row, then the refreshable content filling
    // the rest.
    Scaffold(
        topBar = {
            AppTopBar(
                title = "Your journey",
                subtitle = "Every scan, listing and deal",
                onBack = onNavigateBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Filter tags — one tap, no menus.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = Spacing.screen, vertical = Spacing.sm),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // One chip per TimelineQuery entry, in declaration order. Tapping the chip already
                // selected does nothing, so only a real filter change reaches setFilter.
                TimelineQuery.entries.forEach { query ->
                    ChoiceChip(
                        query.label,
                        timeline.filter == query,
                        { if (timeline.filter != query) viewModel.setFilter(query) },
                    )
                }
            }

            // isRefreshing is true only when items are already shown. The first load therefore
            // shows skeletons instead of the pull indicator.
            PullToRefreshBox(
                isRefreshing = timeline.isLoading && timeline.items.isNotEmpty(),
                onRefresh = { AnnouncementsViewModel2.reloadWithCurrentFilter(viewModel) },
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = pullState,
            ) {
                // Branch order decides the view. Loading with no items shows skeletons, an error
                // with no items shows ErrorState, and loaded-but-empty shows the filter's empty
                // state. Everything else, including an error while items exist, shows the list.
                when {
                    timeline.isLoading && timeline.items.isEmpty() -> Column(
                        modifier = Modifier.padding(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
                    ) {
                        // Four placeholder sections of three lines each stand in while the first
                        // page loads.
                        repeat(4) { SectionSkeleton(lines = 3) }
                    }
                    // align comes from the PullToRefreshBox content scope, which centres the error
                    // in the refresh area.
                    timeline.error != null && timeline.items.isEmpty() -> ErrorState(
                        timeline.error,
                        Modifier.align(Alignment.Center),
                        { AnnouncementsViewModel2.reloadWithCurrentFilter(viewModel) },
                    )
                    timeline.loaded && timeline.items.isEmpty() -> EmptyForFilter(
                        filter = timeline.filter,
                        onScan = onScan,
                        onSell = onSell,
                        modifier = Modifier.align(Alignment.Center),
                    )
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize().contentMaxWidth(),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = Spacing.screen, vertical = Spacing.sm),
                    ) {
                        // groupBy keeps the order of each header's first appearance and keeps item
                        // order inside each group. Items dated March, March, February give a March
                        // section, then a February section. Rows that share a header text but are
                        // not adjacent are merged into one section.
                        timeline.items.groupBy { ActivityFormat.monthHeader(it.occurredAt) }
                            .forEach { (header, rows) ->
                                stickyHeader(key = "month-$header") { MonthHeader(header) }
                                // Each row's id is its lazy-list key, and Compose requires keys to
                                // be unique within the list. isLast marks the final row of each
                                // month, for example index 2 in a three-row group.
                                rows.forEachIndexed { index, row ->
                                    item(key = row.id) {
                                        TimelineRow(
                                            item = row,
                                            onClick = { onOpenItem(row) },
                                            isLast = index == rows.lastIndex,
                                        )
                                    }
                                }
                            }

                        // The footer is always the last list entry and counts toward
                        // totalItemsCount, so the prefetch distance includes it.
                        item(key = "footer") {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = Spacing.lg),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The spinner wins over the error message. When a cursor remains
                                // and nothing is loading or failed, the footer stays blank.
                                when {
                                    timeline.isLoadingMore -> CircularProgressIndicator(
                                        modifier = Modifier.size(24.dp),
                                        strokeWidth = 2.dp,
                                    )
                                    timeline.moreError != null -> Column(
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        Text(
                                            timeline.moreError,
                                            style = MaterialTheme.typography.bodySmall,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            textAlign = TextAlign.Center,
                                        )
                                        // Retry calls loadMore directly, because the snapshotFlow
                                        // condition stays false while moreError is set.
                                        GhostButton("Try again", viewModel::loadMore)
                                    }
                                    // A null nextCursor means the last page has arrived, so the
                                    // end-of-list note appears.
                                    timeline.nextCursor == null -> Text(
                                        "That's your whole journey so far",
                                        style = MaterialTheme.typography.labelSmall,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Empty state for the selected filter, with a call to scan or sell. */
@Composable
private fun EmptyForFilter(
    filter: TimelineQuery,
    onScan: () -> Unit,
    onSell: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when covers every TimelineQuery value. The EmptyState arguments are positional: icon,
    // title, modifier, message, action label and action.
    when (filter) {
        // ALL and SCANS share one layout, and only the title changes with the filter.
        TimelineQuery.ALL, TimelineQuery.SCANS -> EmptyState(
            Icons.Outlined.PhotoCamera,
            if (filter == TimelineQuery.ALL) "Your journey starts here" else "No scans yet",
            modifier,
            "Scan a piece of scrap to see what it's worth. It'll show up here with its photos.",
            "Scan scrap",
            onScan,
        )
        // Selling-related filters point to the sell flow, and scan-related ones to the scan flow.
        TimelineQuery.SELLING -> EmptyState(
            Icons.Outlined.Sell,
            "No listings or offers yet",
            modifier,
            "List your scrap and buyers nearby can make offers.",
            "Sell scrap",
            onSell,
        )
        // Deals have no action of their own here, so the prompt sends the user to selling.
        TimelineQuery.DEALS -> EmptyState(
            Icons.Outlined.Handshake,
            "No deals yet",
            modifier,
            "Pickups and completed sales will appear here.",
            "Sell scrap",
            onSell,
        )
        // Achievements prompt a scan, in line with the message shown.
        TimelineQuery.ACHIEVEMENTS -> EmptyState(
            Icons.Outlined.EmojiEvents,
            "No achievements yet",
            modifier,
            "Your first scan unlocks your first achievement.",
            "Scan scrap",
            onScan,
        )
    }
}

/**
 * Photo screen for a journey row, rendered from its [TimelineItem]: a pager
 * over the item's photos (or a placeholder when it has none) above its
 * detail card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JourneyPhotoScreen(
    item: TimelineItem?,
    onNavigateBack: () -> Unit,
    onSell: () -> Unit,
    onOpenTimeline: () -> Unit,
) {
    // With a null item, the top bar falls back to the "Journey" title and no subtitle.
    Scaffold(
        topBar = {
            AppTopBar(
                title = item?.materialLabel ?: "Journey",
                subtitle = item?.let { ActivityFormat.eventTime(it.occurredAt) },
                onBack = onNavigateBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        if (item == null) {
            // This placeholder handles an item that could not be resolved, offering a way back to
            // the timeline.
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                EmptyState(
                    Icons.Outlined.BrokenImage,
                    "This event isn't loaded",
                    message = "Open it again from your journey.",
                    actionLabel = "Open journey",
                    onAction = onOpenTimeline,
                )
            }
            // Leaving the Scaffold content lambda here lets the code below treat item as non-null
            // through a smart cast.
            return@Scaffold
        }
        // The padding modifiers are ordered so that scaffold insets apply first, then scrolling,
        // the width cap and the screen gutter.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            // orEmpty treats null images the same as an empty list, and both show the placeholder.
            val photos = item.images.orEmpty()
            if (photos.isEmpty()) {
                // The placeholder uses the same 4:3 shape and background as the pager pages, so
                // the layout stays the same with or without photos.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(4f / 3f)
                        .clip(MaterialTheme.shapes.large)
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                    ) {
                        Icon(
                            Icons.Rounded.HideImage,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        Text(
                            "No photos saved",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            } else {
                // The page count comes from a lambda, and rememberPagerState keeps the current
                // page across recompositions.
                val pagerState = rememberPagerState { photos.size }
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    // Each page loads its photo asynchronously and crops it to fill the 4:3 frame.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxWidth(),
                        pageSpacing = Spacing.md,
                    ) { page ->
                        AsyncImage(
                            model = photos[page],
                            contentDescription = "Photo ${page + 1} of ${photos.size}",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(4f / 3f)
                                .clip(MaterialTheme.shapes.large)
                                .background(MaterialTheme.colorScheme.surfaceVariant),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // The counter appears only when there is more than one photo. currentPage is
                    // zero-based, so the second of three photos reads "2 / 3".
                    if (photos.size > 1) {
                        Text(
                            "${pagerState.currentPage + 1} / ${photos.size} \u00b7 swipe for more angles",
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }

            AppCard(spacing = Spacing.sm) {
                // The title takes the remaining width, so the status chip, when present, stays at
                // the end of the row.
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    Text(
                        item.title,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    // The status result is used as a pair of label and tone. A null result shows
                    // no chip.
                    timelineStatus(item)?.let { StatusChip(it.first, tone = it.second) }
                }
                // A null detail line leaves the card with just the title and any grade.
                timelineDetail(item)?.let {
                    Text(
                        it,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // The grade line is shown only when the item carries a grade.
                item.grade?.let {
                    Text(
                        "Quality grade $it",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // The listing action is offered only when the item type is exactly the string SCAN.
            if (item.type == "SCAN") {
                PrimaryButton("List this item", onSell, icon = Icons.Outlined.Sell)
            }
        }
    }
}
