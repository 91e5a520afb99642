package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.viewmodel.GuardianViewModel
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// The staff communication screens (announcements admin, compose/edit, feedback inbox), written
// from their callers in app/navigation and the fragments of this package that draw their parts.

/** Announcement tabs of the admin list: the status the server filters on, and its label. */
internal val ANNOUNCEMENT_TABS = listOf("current" to "Showing", "ended" to "Ended", "archived" to "Archived")

/** Who an announcement is for, as the server takes it. */
internal val AUDIENCES = listOf("all", "buyers", "sellers")

/** "Show until" choices in days; null means no expiry (or, when editing, keep the current one). */
internal val EXPIRY_DAYS = listOf(7, 14, 30, null)

internal fun audienceLabel(audience: String): String = when (audience) {
    "buyers" -> "Buyers"
    "sellers" -> "Sellers"
    else -> "Everyone"
}

/** How long an announcement can still be edited, or null once its edit window has closed. */
internal fun editTimeLeft(editableUntil: String?): String? {
    val until = PickupTime.parse(editableUntil) ?: return null
    val minutes = (until.time - System.currentTimeMillis()) / 60_000
    if (minutes <= 0) return null
    return if (minutes >= 60) "Editable for ${minutes / 60} h ${minutes % 60} min" else "Editable for $minutes min"
}

/** One announcement as staff and users see it, with room for row actions below. */
@Composable
fun AnnouncementCard(announcement: Announcement, modifier: Modifier = Modifier, actions: @Composable ColumnScope.() -> Unit = {}) {
    AppCard(modifier = modifier, spacing = Spacing.xs) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            if (announcement.priority == "IMPORTANT") StatusChip("Important", tone = ChipTone.Warning)
            if (announcement.pinned) StatusChip("Pinned")
        }
        Text(announcement.title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleSmall)
        Text(announcement.body, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
        Text(
            listOfNotNull(audienceLabel(announcement.audience), PickupTime.relative(announcement.publishedAt)).joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        actions()
    }
}

/** Staff list of announcements by tab; each can be edited (while its window lasts), archived, restored or deleted. */
@Composable
fun AnnouncementsAdminScreen(
    viewModel: GuardianViewModel,
    onCompose: () -> Unit,
    onNavigateBack: () -> Unit,
    onEdit: (Int) -> Unit = {},
) {
    val uiState = viewModel.state.collectAsState()
    // The row whose action waits for confirmation; null means no dialog.
    val confirm = remember { mutableStateOf<Pair<AnnouncementAction, Announcement>?>(null) }
    LaunchedEffect(Unit) { viewModel.loadAnnouncements() }

    Scaffold(
        topBar = { AppTopBar("Announcements", onBack = onNavigateBack) },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = ComposableSingletonsCommsScreens.lambda1,
                icon = ComposableSingletonsCommsScreens.lambda2,
                onClick = onCompose,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        CommsScreensAnnouncementsAdminScreen5(
            viewModel, uiState.value.announcementTab, onCompose, { onEdit(it.id) }, uiState, confirm,
        )(padding)
    }

    confirm.value?.let { (action, announcement) ->
        AppAlertDialog(
            onDismissRequest = { confirm.value = null },
            confirmButton = { CommsScreensAnnouncementsAdminScreen6Button2(action, viewModel, announcement, confirm)() },
            dismissButton = { CommsScreensAnnouncementsAdminScreen6Button3(confirm)() },
            title = {
                Text(
                    when (action) {
                        AnnouncementAction.ARCHIVE -> "Archive this announcement?"
                        AnnouncementAction.RESTORE -> "Restore this announcement?"
                        AnnouncementAction.DELETE -> "Delete this announcement?"
                    }
                )
            },
            text = {
                Text(
                    when (action) {
                        AnnouncementAction.ARCHIVE -> "People stop seeing it. It stays on the record and can be restored."
                        AnnouncementAction.RESTORE -> "It shows in the update center again."
                        AnnouncementAction.DELETE -> "It is removed for good, with its read counts."
                    }
                )
            },
        )
    }
}

/** New announcement, or edits to [editing] while its edit window lasts. */
@Composable
fun ComposeAnnouncementScreen(
    viewModel: GuardianViewModel,
    onDone: () -> Unit,
    onBack: () -> Unit,
    editing: Announcement? = null,
) {
    val uiState = viewModel.state.collectAsState()
    val title = rememberSaveable { mutableStateOf(editing?.title ?: "") }
    val body = rememberSaveable { mutableStateOf(editing?.body ?: "") }
    val important = rememberSaveable { mutableStateOf(editing?.priority == "IMPORTANT") }
    val pinned = rememberSaveable { mutableStateOf(editing?.pinned ?: false) }
    val audience = rememberSaveable { mutableStateOf(editing?.audience?.takeIf { it in AUDIENCES } ?: AUDIENCES.first()) }
    // Editing starts on "keep as it is"; a new announcement starts on the first choice.
    val expiry = rememberSaveable { mutableStateOf(if (editing != null) null else EXPIRY_DAYS.first()) }
    val expiresAt = expiry.value?.let { days -> PickupTime.toIso(days * 24L * 3600 * 1000 + System.currentTimeMillis()) }
    val valid = title.value.isNotBlank() && body.value.isNotBlank()

    Scaffold(
        topBar = { AppTopBar(if (editing != null) "Edit announcement" else "New announcement", onBack = onBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        AnnouncementFormContent(
            padding, title, body, important, pinned, editing, viewModel, audience, expiresAt, onDone, valid, expiry,
            uiState.value.isSubmitting,
        )
    }
}

/** Feedback statuses: the first lists every status, the others are what staff can set. */
internal val STATUSES = listOf("ALL", "NEW", "IN_PROGRESS", "RESOLVED")

/** Feedback categories as the send-feedback chips name them. */
internal fun feedbackCategoryLabel(category: String): String = when (category) {
    "BUG" -> "Something's broken"
    "IDEA" -> "Idea"
    "COMPLAINT" -> "Complaint"
    "PRAISE" -> "Praise"
    else -> "Other"
}

internal fun feedbackStatusLabel(status: String?): String = when (status) {
    "NEW" -> "New"
    "IN_PROGRESS" -> "In progress"
    "RESOLVED" -> "Resolved"
    else -> "All"
}

/** One piece of feedback: who sent it, what it says, its status and the team's reply if any. */
@Composable
internal fun FeedbackCard(feedback: AppFeedback, content: @Composable ColumnScope.() -> Unit = {}) {
    AppCard(spacing = Spacing.xs) {
        Text(
            listOfNotNull(feedback.user?.name, feedbackCategoryLabel(feedback.category), feedback.rating?.let { "$it ★" }).joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        Text(feedback.message, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
        StatusChip(feedbackStatusLabel(feedback.status))
        feedback.adminReply?.let { reply -> FeedbackCardContent(reply)(this) }
        content()
    }
}

/** Feedback from users by status, with replies and status changes. */
@Composable
fun FeedbackInboxScreen(viewModel: GuardianViewModel, onBack: () -> Unit) {
    val uiState = viewModel.state.collectAsState()
    // The feedback being answered; null means no reply dialog.
    val replying = remember { mutableStateOf<AppFeedback?>(null) }
    LaunchedEffect(Unit) { viewModel.loadFeedback(viewModel.state.value.feedback.status ?: STATUSES.first()) }
    Scaffold(
        topBar = { AppTopBar("Feedback", onBack = onBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        FeedbackInboxScreenContent(padding, uiState.value.feedback, viewModel, replying)
    }

    replying.value?.let { feedback ->
        val status = rememberSaveable(feedback.id) { mutableStateOf(feedback.status) }
        val reply = rememberSaveable(feedback.id) { mutableStateOf(feedback.adminReply ?: "") }
        AppAlertDialog(
            onDismissRequest = { replying.value = null },
            confirmButton = { FeedbackReplySaveButton(viewModel, feedback, status, reply, replying)() },
            dismissButton = { FeedbackReplyCancelButton(replying)() },
            title = { Text("Reply / update") },
            text = { FeedbackInboxReplyContent(reply, status)() },
        )
    }
}
