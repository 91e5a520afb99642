/*
 * Provides two Compose screens over one LearnViewModel: a form that submits a new story, and a
 * paged feed of community stories with the user's own unpublished ones shown above it. Both
 * screens collect viewModel.uiState with lifecycle awareness and redraw from it. The form sends a
 * CreateStoryRequest through submitStory and passes onShared along as the completion callback. The
 * feed calls refreshStories when it first appears and loadMoreStories when scrolled near its end.
 * The shared state.isSubmitting flag drives both the submit button and the report dialog's loading
 * indicator.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoStories
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.data.model.CreateStoryRequest
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState

@Composable
fun ShareStoryScreen(
    viewModel: LearnViewModel,
    onNavigateBack: () -> Unit,
    onShared: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the draft through configuration changes, so a rotation does not wipe
    // a half-written story.
    var title by rememberSaveable { mutableStateOf("") }
    var content by rememberSaveable { mutableStateOf("") }
    // Null means no material was picked, and it is sent as null in the request.
    var material by rememberSaveable { mutableStateOf<String?>(null) }
    var earned by rememberSaveable { mutableStateOf("") }
    var weight by rememberSaveable { mutableStateOf("") }

    // Both checks use trimmed text, so "   abcd " counts as 4 characters and fails the title
    // check. Input is cut to 120 and 3000 raw characters, so in practice only the lower bounds can
    // fail, which is why the hints mention only minimums.
    val titleOk = title.trim().length in 5..120
    val bodyOk = content.trim().length in 40..3000

    Scaffold(
        topBar = { AppTopBar("Share your story", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).imePadding()
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            // The error shows only once something has been typed, so an empty form is not flagged
            // red on first display.
            AppTextField(
                value = title, onValueChange = { title = it.take(120) }, label = "Title",
                placeholder = "e.g. How sorting copper paid my rent",
                isError = title.isNotBlank() && !titleOk,
                supportingText = if (title.isNotBlank() && !titleOk) "At least 5 characters" else null,
            )
            // While the body is invalid, the hint counts trimmed characters against 40, for
            // example "At least 40 characters (25/40)". Otherwise it counts raw characters against
            // the 3000 cap.
            AppTextField(
                value = content, onValueChange = { content = it.take(3000) }, label = "Your story",
                placeholder = "What did you sell, what did you learn, what would you tell someone starting out?",
                isError = content.isNotBlank() && !bodyOk,
                supportingText = if (content.isNotBlank() && !bodyOk) "At least 40 characters (${content.trim().length}/40)" else "${content.length}/3000",
                minLines = 6,
            )
            MaterialDropdown(
                value = material, onSelect = { material = it }, label = "Main material (optional)",
            )
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                AppTextField(
                    value = earned, onValueChange = { earned = it.filter { c -> c.isDigit() }.take(9) },
                    label = "Earned (optional)", modifier = Modifier.weight(1f), prefix = "Rs. ",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                // Digits and dots pass the filter, so input like "1.2.3" or "." is possible. On
                // submit such text parses to null, and takeIf also turns "0" into null, while
                // "2.5" is sent as 2.5.
                AppTextField(
                    value = weight, onValueChange = { weight = it.filter { c -> c.isDigit() || c == '.' }.take(8) },
                    label = "Weight (optional)", modifier = Modifier.weight(1f),
                    trailingIcon = { Text("kg") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
            }

            // The button stays disabled while a submission is in flight, which stops repeat taps
            // from sending the same story twice. The trimmed title and body are sent, not the raw
            // fields.
            PrimaryButton(
                text = "Submit story",
                onClick = {
                    viewModel.submitStory(
                        CreateStoryRequest(
                            title = title.trim(),
                            body = content.trim(),
                            material = material,
                            amountEarned = earned.toDoubleOrNull(),
                            weightKg = weight.toDoubleOrNull()?.takeIf { it > 0 },
                        ),
                        onDone = onShared,
                    )
                },
                enabled = titleOk && bodyOk && !state.isSubmitting,
                loading = state.isSubmitting,
            )
            Text(
                "A moderator checks every story before it's public, usually within a day.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Shows a pull-to-refresh list of stories. It picks a skeleton, error, empty or list view from the
 * feed's loading state, requests more pages near the bottom, and opens a report dialog for a
 * chosen story. The user's own unpublished stories appear above the community feed without like or
 * report actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoriesScreen(
    viewModel: LearnViewModel,
    onNavigateBack: () -> Unit,
    onShare: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val feed = state.stories
    val listState = rememberLazyListState()
    val refreshState = rememberPullToRefreshState()
    // A non-null id opens ReportDialog at the end of this function. It uses plain remember, so an
    // open dialog closes on a configuration change.
    var reportId by remember { mutableStateOf<Int?>(null) }

    // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.refreshStories() }

    // Cursor pagination trigger.
    val nearEnd by remember {
        // derivedStateOf reads layout info on every scroll but notifies only when the boolean
        // flips. With 20 rows and last visible index 17, the check 17 >= 17 is true. An empty list
        // gives 0 >= -3, so it is also true before anything loads. The count includes header and
        // own-story rows, not just feed items.
        derivedStateOf {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
            last >= info.totalItemsCount - 3
        }
    }
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the value changes, so one trip to the end calls
        // loadMoreStories once. It fires again when the flag flips back to true, or when a page
        // is appended while the list is still near its end.
        snapshotFlow { nearEnd to state.stories.items.size }.collect { (near, _) ->
            if (near) {
                viewModel.loadMoreStories()
            }
        }
    }

    // The floating button leaves the list and goes to the share form through onShare.
    Scaffold(
        topBar = {
            AppTopBar(
                "Success stories",
                subtitle = "From people trading scrap near you",
                onBack = onNavigateBack,
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text("Share story") },
                icon = { Icon(Icons.Outlined.Edit, contentDescription = null) },
                onClick = onShare,
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = feed.isLoading && feed.items.isNotEmpty(),
            onRefresh = viewModel::refreshStories,
            modifier = Modifier.fillMaxSize().padding(padding),
            state = refreshState,
        ) {
            // Own stories load only once myStories is a LoadedState, and published ones are
            // dropped. This section therefore lists only stories that are not yet public.
            val mine = (state.myStories as? LoadedState)?.data.orEmpty().filter { it.status != "PUBLISHED" }
            when {
                // The when branches are checked in order. The skeleton shows only on a first load
                // with nothing to display. Once items exist, reloads show the pull-to-refresh
                // indicator instead (see isRefreshing above).
                feed.isLoading && feed.items.isEmpty() -> Column(
                    Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                ) { repeat(3) { SectionSkeleton(lines = 4) } }
                // An error replaces the list only when there are no items. If a refresh fails with
                // items present, the existing list stays on screen.
                feed.error != null && feed.items.isEmpty() -> ErrorState(
                    message = feed.error!!,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::refreshStories,
                )
                // The empty state needs a completed load, no feed items and no own stories.
                // Pending own stories alone still show the list.
                feed.loaded && feed.items.isEmpty() && mine.isEmpty() -> EmptyState(
                    icon = Icons.Outlined.AutoStories,
                    title = "No stories yet",
                    modifier = Modifier.align(Alignment.Center),
                    message = "Sold your first scrap, or built a small business from it? Your story can encourage others.",
                    actionLabel = "Share your story",
                    onAction = onShare,
                )
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize().contentMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(start = Spacing.screen, top = Spacing.screen, end = Spacing.screen, bottom = 88.dp),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                ) {
                    // Own-story keys carry a "mine-" prefix so they never collide with the plain
                    // id keys of feed rows. LazyColumn requires keys to be unique.
                    if (mine.isNotEmpty()) {
                        item(key = "mine-header") { Text("Your stories", style = MaterialTheme.typography.titleLarge) }
                        items(items = mine, key = { "mine-${it.id}" }) { story ->
                            StoryCard(story = story, onLike = null, onReport = null)
                        }
                        item(key = "feed-header") { Text("Community", style = MaterialTheme.typography.titleLarge) }
                    }
                    // Feed cards get like and report actions. Reporting only records the id, which
                    // opens the dialog below.
                    items(items = feed.items, key = { it.id }) { story ->
                        StoryCard(
                            story = story,
                            onLike = { viewModel.toggleStoryLike(story.id) },
                            onReport = { reportId = story.id },
                        )
                    }
                }
            }
        }
    }

    // Submitting calls report with type "STORY" and clears reportId at once, so the dialog closes
    // without waiting for the request to finish.
    reportId?.let { id ->
        ReportDialog(
            what = "story",
            loading = state.isSubmitting,
            onSubmit = { reason, notes -> viewModel.report(id, "STORY", reason, notes); reportId = null },
            onDismiss = { reportId = null },
        )
    }
}
