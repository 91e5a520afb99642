/*
 * Two screens share one AnnouncementsViewModel, observing its uiState with lifecycle awareness and
 * starting their loads from one-time effects. The feedback form keeps category, message and rating
 * in saveable local state, so they survive configuration changes. Sending passes a request to the
 * view model, which calls back so the form can reset. It also lists the user's earlier feedback.
 * The updates screen fetches announcements, marks them read once they load, and draws a skeleton,
 * error, empty or list view depending on the feed state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedbackRequest
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.AnnouncementsViewModel
import app.viewmodel.ErrorState as FailedState
import app.viewmodel.ContentState
import app.viewmodel.IdleState
import app.viewmodel.LoadedState

/** Categories a feedback message can be filed under. */
private val CATEGORIES = listOf("BUG", "IDEA", "COMPLAINT", "PRAISE", "OTHER")

/**
 * "Send feedback": category, message, optional rating, and the user's own earlier feedback.
 */
@Composable
fun SendFeedbackScreen(
    viewModel: AnnouncementsViewModel,
    onNavigateBack: () -> Unit,
    initialCategory: String? = null,
) {
    // A preselected category is kept only if it exactly matches an entry in CATEGORIES; for
    // example "idea" in lower case becomes null, so no chip starts selected.
    var category by rememberSaveable {
        mutableStateOf(initialCategory?.takeIf { it in CATEGORIES })
    }
    var message by rememberSaveable { mutableStateOf("") }
    var rating by rememberSaveable { mutableStateOf<Int?>(null) }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on Unit, this runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadFeedback() }

    // The length check uses the trimmed text, so "   hello   " counts as 5 characters and stays
    // invalid even though the raw string is longer.
    val valid = category != null && message.trim().length in 10..2000

    Scaffold(
        topBar = { AppTopBar("Send feedback", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            // The chips replace one another: tapping a chip sets category to that value, and
            // tapping the selected chip again keeps it selected.
            Text("What's it about?", style = MaterialTheme.typography.labelLarge)
            // The row scrolls sideways so all five chips fit on narrow screens.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                CATEGORIES.forEach { cat ->
                    ChoiceChip(
                        label = feedbackCategoryLabel(cat),
                        selected = category == cat,
                        onClick = { category = cat },
                    )
                }
            }
            // Input is cut to 2000 characters as it arrives, so pasted text beyond the limit is
            // dropped.
            AppTextField(
                value = message,
                onValueChange = { message = it.take(2000) },
                label = "Your message",
                singleLine = false,
                maxLines = 5,
                placeholder = "What happened, or what would make the app better?",
                supportingText = message.takeIf {
                    // The hint appears only once something non-blank is typed; an empty field
                    // shows no error, while "abc" shows it.
                    it.isNotBlank() && it.trim().length < 10
                }?.let { "At least 10 characters" },
            )
            // The rating is optional, so sending works with rating still null.
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text("How do you like the app? (optional)", style = MaterialTheme.typography.labelLarge)
                Row {
                    // With rating 3, stars 1 to 3 are filled and 4 to 5 are outlined; a null
                    // rating counts as 0, so all are outlined.
                    for (n in 1..5) {
                        // Tapping the selected star again clears the rating.
                        IconButton(onClick = { rating = if (rating == n) null else n }) {
                            Icon(
                                if ((rating ?: 0) >= n) Icons.Filled.Star else Icons.Outlined.StarBorder,
                                contentDescription = "$n star" + if (n == 1) "" else "s",
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }
            }
            // The button is enabled only when valid is true, which needs a non-null category; the
            // category!! below depends on that check. The message is sent trimmed, and onSent
            // clears all three fields so the form starts over.
            PrimaryButton(
                text = "Send feedback",
                onClick = {
                    viewModel.submitFeedback(
                        AppFeedbackRequest(
                            category = category!!,
                            message = message.trim(),
                            rating = rating,
                            appVersion = "1.3.18",
                        ),
                        onSent = {
                            message = ""; rating = null; category = null
                        },
                    )
                },
                enabled = valid && !uiState.isSubmitting,
                loading = uiState.isSubmitting,
            )

            // Anything other than a loaded list, such as loading or failure, falls back to an
            // empty list, which hides the section.
            val myFeedback = (uiState.myFeedback as? LoadedState)?.value ?: emptyList()
            if (myFeedback.isNotEmpty()) {
                SectionHeader("Your feedback", subtitle = "Replies from the team appear here")
                myFeedback.forEach { f -> FeedbackCard(f) }
            }
        }
    }
}

/** "What's new": the announcement feed. */
@Composable
fun UpdatesScreen(viewModel: AnnouncementsViewModel, onNavigateBack: () -> Unit) {
    // The feed state is read from the same uiState used by the feedback screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The fetch starts once on entry; the retry button below calls the same method again.
    LaunchedEffect(Unit) { viewModel.fetchAnnouncements() }
    // Once the feed has loaded, mark it as read.
    val loaded = uiState.announcements as? LoadedState<*>
    // The key switches from false to true when the feed loads, which re-runs the effect. If the
    // feed later leaves the loaded state and loads again, the key goes true, false, true, and
    // markAsRead runs again.
    LaunchedEffect(loaded != null) {
        if (loaded != null) viewModel.markAsRead(null)
    }

    Scaffold(
        topBar = { AppTopBar("What's new", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The idle and loading values from ContentState, plus IdleState, all show the same
            // skeleton. The else branch draws nothing for any other state.
            when (val s = uiState.announcements) {
                ContentState.Idle, ContentState.Loading, IdleState -> Column(
                    modifier = Modifier.padding(Spacing.screen),
                ) { SectionSkeleton(lines = 4) }
                is FailedState -> ErrorState(
                    message = s.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::fetchAnnouncements,
                )
                is LoadedState -> {
                    // A loaded feed with no items shows the empty message rather than an empty
                    // list.
                    if (s.value.items.isEmpty()) {
                        EmptyState(
                            icon = Icons.Outlined.Campaign,
                            title = "No news yet",
                            modifier = Modifier.align(Alignment.Center),
                            message = "Updates from the Scrap Exchange team will appear here.",
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().contentMaxWidth(),
                            contentPadding = PaddingValues(Spacing.screen),
                            verticalArrangement = Arrangement.spacedBy(Spacing.md),
                        ) {
                            // Keying items by id keeps each card tied to its announcement when the
                            // list changes.
                            items(s.value.items, key = { it.id }) { a ->
                                AnnouncementCard(a)
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
