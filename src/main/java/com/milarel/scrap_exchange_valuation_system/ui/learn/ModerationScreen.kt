/*
 * Shows a moderator's review queue. It asks the view model to load the queue once on entry, then
 * picks a skeleton, error, empty or list view from the moderation part of the UI state. The list
 * has up to three sections: reported content, pending stories and pending events, each with its
 * own decision buttons. Every button hands runWithLoading a message, the review call and a
 * loadModeration call. The shared submitting flag disables every button on the screen while it is
 * true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationQueue
import com.milarel.scrap_exchange_valuation_system.data.model.ReportGroup
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.LearnViewModel
import app.viewmodel.IdleState
import app.viewmodel.LoadedState

/** Moderation queue — open reports, pending story and event submissions. */
@Composable
fun ModerationScreen(
    viewModel: LearnViewModel,
    onNavigateBack: () -> Unit
) {
    // Collecting the state flow recomposes the screen on every emission; both the moderation state
    // and the submitting flag are read from this one value.
    val uiState by viewModel.uiState.collectAsState()
    // The Unit key makes the load start once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadModeration() }

    Scaffold(
        topBar = { AppTopBar("Review queue", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        val state = uiState.moderation
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (state) {
                IdleState -> Column(
                    modifier = Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md)
                ) { repeat(3) { SectionSkeleton() } }
                is app.viewmodel.ErrorState -> ErrorState(
                    state.message,
                    Modifier.align(Alignment.Center),
                    onRetry = viewModel::loadModeration
                )
                is LoadedState -> {
                    val queue = state.value
                    // Emptiness is judged by counts.total, not by the three lists, so the lists
                    // are only drawn when that total is non-zero.
                    if (queue.counts.total == 0) {
                        EmptyState(
                            icon = Icons.Filled.CheckCircle,
                            title = "All clear",
                            modifier = Modifier.align(Alignment.Center),
                            message = "Nothing is waiting for review."
                        )
                    } else {
                        QueueContent(queue = queue, submitting = uiState.isSubmitting, viewModel = viewModel)
                    }
                }
            }
        }
    }
}

@Composable
private fun QueueContent(
    queue: ModerationQueue,
    submitting: Boolean,
    viewModel: LearnViewModel
) {
    // The content width is capped by contentMaxWidth so cards do not stretch across wide screens.
    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md)
    ) {
        // Each section, header included, is emitted only when its list has entries, so empty
        // sections leave no stray headers.
        if (queue.reports.isNotEmpty()) {
            item(key = "reports") { SectionHeader("Reports") }
            // LazyColumn keys must be unique, so the key combines target type and id: a question
            // and an answer that both have id 7 become "r-QUESTION-7" and "r-ANSWER-7". The r-, s-
            // and e- prefixes keep keys from different sections apart.
            items(queue.reports, key = { "r-${it.targetType}-${it.targetId}" }) { r ->
                ReportCard(
                    group = r,
                    submitting = submitting,
                    onDismiss = { viewModel.runWithLoading("Reports dismissed", { viewModel.resolveReport(r.targetType, r.targetId, remove = false) }, { viewModel.loadModeration() }) },
                    onRemove = { viewModel.runWithLoading("Content removed", { viewModel.resolveReport(r.targetType, r.targetId, remove = true) }, { viewModel.loadModeration() }) }
                )
            }
        }
        if (queue.stories.isNotEmpty()) {
            item(key = "stories") { SectionHeader("New stories", subtitle = "${queue.stories.size} waiting") }
            items(queue.stories, key = { "s-${it.id}" }) { story ->
                AppCard(spacing = Spacing.sm) {
                    // The card gets a copy with its status forced to PUBLISHED, with likes and
                    // reports turned off. The approve and reject calls still use the id of the
                    // original story.
                    StoryCard(story.copy(status = "PUBLISHED"), onLike = null, onReport = null)
                    Decision(
                        submitting = submitting,
                        onApprove = { viewModel.runWithLoading("Story published", { viewModel.reviewStory(story.id, true) }, { viewModel.loadModeration() }) },
                        onReject = { viewModel.runWithLoading("Story rejected", { viewModel.reviewStory(story.id, false, "Doesn't meet the community guidelines") }, { viewModel.loadModeration() }) }
                    )
                }
            }
        }
        if (queue.events.isNotEmpty()) {
            item(key = "events") { SectionHeader("New events", subtitle = "${queue.events.size} waiting") }
            items(queue.events, key = { "e-${it.id}" }) { event ->
                AppCard(spacing = Spacing.sm) {
                    // Event cards get a no-op click. The description is shown separately below the
                    // card.
                    EventCard(event.copy(status = "PUBLISHED"), onClick = {})
                    Text(
                        text = event.description,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Decision(
                        submitting = submitting,
                        onApprove = { viewModel.runWithLoading("Event published", { viewModel.reviewEvent(event.id, true) }, { viewModel.loadModeration() }) },
                        onReject = { viewModel.runWithLoading("Event rejected", { viewModel.reviewEvent(event.id, false, "Doesn't meet the community guidelines") }, { viewModel.loadModeration() }) }
                    )
                }
            }
        }
    }
}

/**
 * Draws one report group, which covers all reports against a single target type and id, with
 * buttons to keep or remove that target.
 */
@Composable
private fun ReportCard(
    group: ReportGroup,
    submitting: Boolean,
    onRemove: () -> Unit,
    onDismiss: () -> Unit
) {
    AppCard(spacing = Spacing.sm) {
        Text(
            "${targetLabel(group.targetType)} #${group.targetId} · ${group.count} ${if (group.count == 1) "report" else "reports"}",
            style = MaterialTheme.typography.titleSmall
        )
        // Each reason and its count become one fragment. For example, SPAM with 2 and OTHER with 1
        // give "spam ×2 · other ×1", in the map's iteration order.
        val reasons = group.reasons.entries
            .joinToString(" · ") { "${reasonLabel(it.key)} ×${it.value}" }
        // relative can return null, and then the "first …" suffix is left off.
        val first = PickupTime.relative(group.firstReportedAt)
        Text(
            reasons + if (first != null) " · first $first" else "",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // At most three notes are shown, each wrapped in curly quotes.
        group.notes.take(3).forEach { note ->
            Text(
                "“$note”",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md)
        ) {
            // "Keep it up" maps to onDismiss, which resolves with remove = false; "Remove"
            // resolves with remove = true. Equal weights split the row in half.
            OutlineButton(text = "Keep it up", onClick = onDismiss, enabled = !submitting, modifier = Modifier.weight(1f))
            OutlineButton(text = "Remove", onClick = onRemove, enabled = !submitting, modifier = Modifier.weight(1f), destructive = true)
        }
    }
}

/**
 * Shared approve/reject row for stories and events, with the destructive Reject on the left. Both
 * buttons are disabled while a submission is running.
 */
@Composable
private fun Decision(
    submitting: Boolean,
    onApprove: () -> Unit,
    onReject: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.md)
    ) {
        OutlineButton(text = "Reject", onClick = onReject, enabled = !submitting, modifier = Modifier.weight(1f), destructive = true)
        PrimaryButton(text = "Approve", onClick = onApprove, enabled = !submitting, modifier = Modifier.weight(1f))
    }
}

/**
 * Any type not listed, including an unexpected one, is labelled "Event".
 */
private fun targetLabel(type: String): String = when (type) {
    "QUESTION" -> "Question"
    "ANSWER" -> "Answer"
    "STORY" -> "Story"
    else -> "Event"
}

/**
 * Unknown reasons fall back to "other". WRONG_INFO is shown as "wrong advice".
 */
private fun reasonLabel(reason: String): String = when (reason) {
    "SPAM" -> "spam"
    "SCAM" -> "scam"
    "OFFENSIVE" -> "offensive"
    "WRONG_INFO" -> "wrong advice"
    else -> "other"
}
