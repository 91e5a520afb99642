/*
 * Shared Compose pieces for the learn and community screens: tables of material tags and report
 * reasons, helpers that turn stored codes into labels, icons and date text, and cards or rows that
 * draw questions, stories, tutorials and events. The cards take a model object plus callbacks and
 * hold no state of their own. User actions leave through lambdas such as onSelect, onVote,
 * onSubmit, onLike, onReport and onClick, so the caller owns every data change. MaterialDropdown
 * keeps its open flag and ReportDialog keeps its draft reason and details in rememberSaveable, so
 * both survive configuration changes. AuthorLine, materialName, levelLabel, the event kind helpers
 * and eventWhen are reused by the cards to keep labels the same across screens.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAuthor
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.activity.MaterialPalette
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.CleaningServices
import androidx.compose.material.icons.outlined.EventAvailable
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.MenuBook
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material.icons.outlined.QuestionAnswer
import androidx.compose.material.icons.outlined.School

/** Material keys and labels offered as community tags. */
val LEARN_MATERIALS = listOf(
    "copper" to "Copper",
    "aluminum" to "Aluminium",
    "iron" to "Iron & steel",
    "plastic" to "Plastic",
    "paper" to "Paper",
    "cardboard" to "Cardboard",
    "glass" to "Glass",
    "rubber" to "Rubber",
    "ewaste" to "E-waste",
    "bio" to "Organic",
    "mixed" to "Mixed",
)

/** Moderation reason options. */
internal val REPORT_REASONS = listOf(
    "SPAM" to "Spam or advertising",
    "SCAM" to "Scam or fraud",
    "OFFENSIVE" to "Offensive or abusive",
    "WRONG_INFO" to "Wrong or dangerous advice",
    "OTHER" to "Something else",
)

/** Label for a material key, or null when the key is unknown. */
fun materialName(key: String?): String? =
    LEARN_MATERIALS.firstOrNull { it.first == key }?.second

/**
 * Maps a difficulty code to display text; any code other than the two listed, including "BEGINNER"
 * and unknown values, falls to "Beginner".
 */
fun levelLabel(level: String): String = when (level) {
    "INTERMEDIATE" -> "Intermediate"
    "ADVANCED" -> "Advanced"
    else -> "Beginner"
}

/** Author name, relative time and optional location on one line. */
@Composable
fun AuthorLine(author: CommunityAuthor?, createdAt: String, modifier: Modifier = Modifier, location: String? = null) {
    // The text pieces go through listOfNotNull, so a null piece is dropped rather than leaving a
    // doubled " · " separator. For example, a null author and a null location leave just "Member ·
    // " followed by the relative time.
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Avatar gets null photo and name when the author is missing.
        Avatar(author?.photoUrl, author?.name, size = Sizes.avatarSm)
        Text(
            text = listOfNotNull(author?.name ?: "Member", PickupTime.relative(createdAt), location).joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

// ---------- materials ----------

/** Horizontally scrolling material filter; tapping the selected chip clears it. */
@Composable
fun MaterialFilterRow(
    selected: String?,
    onSelect: (String?) -> Unit,
    modifier: Modifier = Modifier,
    options: List<Pair<String, String>> = LEARN_MATERIALS,
) {
    // fillMaxWidth before horizontalScroll lets the row take the full width and scroll sideways
    // once the chips overflow it.
    Row(
        modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        // "All" is shown as selected only when nothing is chosen, and tapping it always reports
        // null.
        ChoiceChip("All", selected == null, { onSelect(null) })
        // Tapping the chip that is already selected reports null, which toggles the filter off.
        // With "glass" selected, tapping Glass sends null and tapping Paper sends "paper". The
        // chips come from the options parameter, which defaults to LEARN_MATERIALS.
        options.forEach { (key, name) ->
            ChoiceChip(name, selected == key, { onSelect(if (selected == key) null else key) })
        }
    }
}

/**
 * Read-only text field that opens a menu of every LEARN_MATERIALS entry. Picking an entry reports
 * its key, not its label, and closes the menu; typing is impossible because onValueChange ignores
 * input.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaterialDropdown(
    value: String?,
    onSelect: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
) {
    // The open/closed flag is saved state, so an open menu stays open across rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }, modifier = modifier) {
        // A known key shows its label, an unknown key shows the raw key, and null shows an empty
        // field; "bio" shows "Organic". menuAnchor ties the menu's position to this field.
        OutlinedTextField(
            value = value?.let { materialName(it) ?: it }.orEmpty(),
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            isError = isError,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.menuAnchor().fillMaxWidth(),
        )
        // Dismissing by tapping outside only closes the menu and does not call onSelect.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            LEARN_MATERIALS.forEach { (key, name) ->
                DropdownMenuItem(
                    text = { Text(name) },
                    onClick = {
                        onSelect(key)
                        expanded = false
                    },
                )
            }
        }
    }
}

// ---------- questions ----------

@Composable
fun QuestionRow(question: CommunityQuestion, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Solved status depends only on an accepted answer existing, not on answerCount.
    val answered = question.acceptedAnswerId != null
    AppCard(modifier = modifier, onClick = onClick, contentPadding = PaddingValues(Spacing.sm)) {
        Text(
            question.title,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The when branches run in order, so an answered question with 3 answers shows
            // "Solved" in the success tone. An unanswered question with 0 answers shows a warning
            // "No answers yet", and 1 answer shows the singular "1 answer".
            StatusChip(
                when {
                    answered -> "Solved"
                    question.answerCount == 0 -> "No answers yet"
                    question.answerCount == 1 -> "1 answer"
                    else -> "${question.answerCount} answers"
                },
                tone = when {
                    answered -> ChipTone.Success
                    question.answerCount == 0 -> ChipTone.Warning
                    else -> ChipTone.Neutral
                },
                icon = if (answered) Icons.Outlined.CheckCircle else Icons.Outlined.QuestionAnswer,
            )
            // The material chip appears only when the question carries a material label.
            question.materialLabel?.let { StatusChip(it) }
            // Uses the singular for a score of 1 or -1, so -1 reads "-1 vote" and 0 reads "0
            // votes".
            Text(
                "${question.voteScore} ${if (question.voteScore == 1 || question.voteScore == -1) "vote" else "votes"}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The author and age line sits at the bottom of the card.
        AuthorLine(question.author, question.createdAt)
    }
}

// ---------- voting ----------

/** Up/down vote control showing the net score and the caller's own vote. */
@Composable
fun VoteControl(score: Int, myVote: Int, enabled: Boolean, onVote: (Int) -> Unit, modifier: Modifier = Modifier) {
    // Votes are encoded as 1 for up, -1 for down and 0 for none. Tapping the active arrow sends 0
    // to clear the vote; tapping the other arrow sends that direction directly. The score shown is
    // the one passed in, so the caller must recompute it after onVote.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // With myVote 1, tapping up sends onVote(0) and tapping down sends onVote(-1); with myVote
        // 0, tapping up sends onVote(1).
        IconToggleButton(
            checked = myVote == 1,
            onCheckedChange = { onVote(if (myVote == 1) 0 else 1) },
            enabled = enabled,
        ) {
            Icon(
                Icons.Rounded.KeyboardArrowUp,
                contentDescription = if (myVote == 1) "Remove upvote" else "Upvote",
                tint = if (myVote == 1) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The semantics label makes a screen reader say, for example, "Score 5" instead of a bare
        // number.
        Text(
            score.toString(),
            modifier = Modifier.semantics { contentDescription = "Score $score" },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
        )
        // The down arrow is tinted with the error colour while active, mirroring the primary tint
        // on an active up arrow.
        IconToggleButton(
            checked = myVote == -1,
            onCheckedChange = { onVote(if (myVote == -1) 0 else -1) },
            enabled = enabled,
        ) {
            Icon(
                Icons.Rounded.KeyboardArrowDown,
                contentDescription = if (myVote == -1) "Remove downvote" else "Downvote",
                tint = if (myVote == -1) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

// ---------- reports ----------

@Composable
fun ReportDialog(
    what: String,
    loading: Boolean,
    onSubmit: (reason: String, details: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The reason stays null until a chip is picked. Both drafts persist across configuration
    // changes while the dialog is shown.
    var reason by rememberSaveable { mutableStateOf<String?>(null) }
    var details by rememberSaveable { mutableStateOf("") }
    // Submitting requires a chosen reason and no report in flight. Details are trimmed and passed as an
    // empty string, never null, when left blank.
    AppAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            PrimaryButton(
                "Report",
                onClick = { reason?.let { onSubmit(it, details.trim()) } },
                enabled = reason != null && !loading,
            )
        },
        dismissButton = {
            GhostButton("Cancel", onClick = onDismiss)
        },
        title = {
            Text("Report this $what")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // Works as single choice: tapping a chip sets that reason, and tapping the
                // selected chip again keeps it rather than clearing it, unlike the filter row.
                REPORT_REASONS.forEach { (key, name) ->
                    ChoiceChip(name, reason == key, { reason = key })
                }
                // Multi-line free text with no length limit applied here.
                OutlinedTextField(
                    value = details,
                    onValueChange = { details = it },
                    label = { Text("Details (optional)") },
                    singleLine = false,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
    )
}

// ---------- stories ----------

@Composable
fun StoryCard(
    story: SuccessStory,
    onLike: (() -> Unit)?,
    onReport: (() -> Unit)?,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) {
    // Like and report actions are optional; passing null for a callback hides its control.
    AppCard(modifier = modifier, contentPadding = PaddingValues(Spacing.sm)) {
        // Prefers the story's own city and falls back to the author's location; when both are
        // null, the location is omitted.
        AuthorLine(story.author, story.createdAt, location = story.city ?: story.author?.location)
        Text(
            story.title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        // A collapsed card caps the body at six lines with an ellipsis, while expanded shows it in
        // full.
        Text(
            story.body,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = if (expanded) Int.MAX_VALUE else 6,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Material, weight and earnings summary.
        val tags = listOfNotNull(
            story.materialLabel,
            story.weightKg?.let { util.Formats.formatQuantity(it, "kg") },
            story.amountEarned?.let { "earned ${util.Formats.formatRupees(it)}" },
        )
        // The summary line is drawn only when at least one of material, weight or earnings is
        // present. Missing pieces are skipped, so a story with only a material shows just its
        // label.
        if (tags.isNotEmpty()) {
            Text(
                tags.joinToString(" · "),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // Unpublished stories show their review status.
        if (story.status != "PUBLISHED") {
            // Any status other than PUBLISHED and PENDING uses the error tone. The rejection
            // reason is appended only when present, so a status of "REJECTED" with reason "Blurry
            // photo" reads "Not published: Blurry photo", and with no reason just "Not published".
            StatusChip(
                if (story.status == "PENDING") "Waiting for review" else "Not published${story.rejectionReason?.let { ": $it" }.orEmpty()}",
                tone = if (story.status == "PENDING") ChipTone.Warning else ChipTone.Error,
            )
        }

        // The action row is skipped entirely when neither callback is given.
        if (onLike != null || onReport != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (onLike != null) {
                    // The like button just calls onLike; the count beside it comes from the model,
                    // so it changes only after the caller supplies an updated story.
                    IconButton(onClick = onLike) {
                        Icon(Icons.Rounded.Favorite, contentDescription = "Like")
                    }
                    Text(
                        story.likeCount.toString(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                // This empty weighted row takes up the leftover width and pushes the Report button
                // to the right end.
                Row(Modifier.weight(1f)) {}
                // Report is hidden on the viewer's own stories even when a callback is supplied.
                if (onReport != null && !story.isMine) GhostButton("Report", onClick = onReport)
            }
        }
    }
}

// ---------- tutorials ----------

@Composable
fun TutorialCard(tutorial: Tutorial, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The accent colour is looked up from the tutorial's material and passed to LevelDots.
    val accent = MaterialPalette.color(tutorial.material)
    AppCard(modifier = modifier, onClick = onClick, contentPadding = PaddingValues(Spacing.sm)) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md), verticalAlignment = Alignment.Top) {
            MaterialBadge(tutorial.material, Icons.Outlined.MenuBook, tutorial.completed)
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(
                    tutorial.title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    tutorial.summary,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    tutorial.materialLabel?.let {
                        Text(
                            it,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    LevelDots(tutorial.level, accent)
                    // Builds the meta line from level, minutes and step count; level "ADVANCED",
                    // 15 minutes and 6 steps give "Advanced · 15 min · 6 steps".
                    Text(
                        listOf(levelLabel(tutorial.level), "${tutorial.minutes} min", "${tutorial.stepCount} steps").joinToString(" · "),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

// ---------- events ----------

fun eventKindIcon(kind: String): ImageVector = when (kind) {
    "MEETUP" -> Icons.Outlined.Groups
    "CLEANUP" -> Icons.Outlined.CleaningServices
    "COLLECTION_DRIVE" -> Icons.Outlined.LocalShipping
    else -> Icons.Outlined.School
}

/**
 * Uses the same fallback as eventKindIcon, so an unknown kind shows as "Workshop" with the School
 * icon and label and icon stay consistent.
 */
fun eventKindLabel(kind: String): String = when (kind) {
    "MEETUP" -> "Meetup"
    "CLEANUP" -> "Clean-up"
    "COLLECTION_DRIVE" -> "Collection drive"
    else -> "Workshop"
}

/** Date and time range of an event; the day is shown once when start and end fall on the same day. */
fun eventWhen(startsAt: String, endsAt: String): String {
    // An unparseable start yields an empty string, and an unparseable end falls into the
    // start-only form below.
    val start = PickupTime.parse(startsAt) ?: return ""
    val end = PickupTime.parse(endsAt)
    // The formatters are built on each call with the device's default locale and time zone, so day
    // names and the AM/PM marker follow the device settings.
    val day = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
    val time = SimpleDateFormat("h:mm a", Locale.getDefault())
    // Two instants count as the same day when their formatted day strings match, which compares
    // them in the default time zone.
    val sameDay = end != null && day.format(start) == day.format(end)
    return when {
        // With no end, this gives the day, then " · ", then the start time. On the same day, the
        // day is shown once, as in "day · 9:00 AM – 12:30 PM". Across days, each side carries its
        // own day and time.
        end == null -> "${day.format(start)} · ${time.format(start)}"
        sameDay -> "${day.format(start)} · ${time.format(start)} – ${time.format(end)}"
        else -> "${day.format(start)} ${time.format(start)} – ${day.format(end)} ${time.format(end)}"
    }
}

/**
 * Clickable card for an event showing its kind icon, title, time range, place, kind label, review
 * or RSVP status, and attendance.
 */
@Composable
fun EventCard(event: CommunityEvent, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppCard(modifier = modifier, onClick = onClick, contentPadding = PaddingValues(Spacing.sm)) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md), verticalAlignment = Alignment.Top) {
            // The kind icon has no content description because the kind is also spelled out by the
            // chip below.
            Icon(
                eventKindIcon(event.kind),
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconLg),
                tint = MaterialTheme.colorScheme.primary,
            )
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(
                    event.title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    eventWhen(event.startsAt, event.endsAt),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Outlined.Place,
                        contentDescription = null,
                        modifier = Modifier.size(Sizes.iconSm),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Venue, city and distance are each dropped when null. The distance is
                    // formatted by ActivityFormat.compactKm with " away" added.
                    Text(
                        listOfNotNull(
                            event.venue,
                            event.city,
                            event.distanceKm?.let { ActivityFormat.compactKm(it) + " away" },
                        ).joinToString(" · "),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StatusChip(eventKindLabel(event.kind))
                    // Only the first matching chip is shown, and no chip at all when none match.
                    // Pending or rejected review wins over RSVP state, and "Going" wins over
                    // "Full", so a member attending a full event sees "Going".
                    when {
                        event.status == "PENDING" -> StatusChip("Waiting for review", tone = ChipTone.Warning)
                        event.status == "REJECTED" -> StatusChip("Not approved", tone = ChipTone.Error)
                        event.going -> StatusChip("Going", tone = ChipTone.Success, icon = Icons.Outlined.EventAvailable)
                        event.isFull -> StatusChip("Full", tone = ChipTone.Error)
                    }
                    // With a capacity, this reads like "12/20 going"; without one, it reads "12
                    // going".
                    Text(
                        event.capacity?.let { "${event.rsvpCount}/$it going" } ?: "${event.rsvpCount} going",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}
