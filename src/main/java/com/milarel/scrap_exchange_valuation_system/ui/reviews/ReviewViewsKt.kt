/*
 * Builds the review screens for a dealer: a dialog that posts a new review, edits the user's
 * existing one, or only explains why no review is possible; a card that lists published reviews;
 * and a helper that picks the label for the button opening the dialog. The dialog works out its
 * mode from ReviewEligibility and keeps the draft rating, comment and a touched flag in saveable
 * state. Sending is handed to the caller through onSubmit, and the caller passes the submitting
 * and error values back in, which disable inputs and show failures. reviewButtonLabel applies the
 * same canReview-before-mine order as the dialog, so an eligible user who already has a review is
 * offered a new one.
 */
package com.milarel.scrap_exchange_valuation_system.ui.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.DealerReview
import com.milarel.scrap_exchange_valuation_system.data.model.ReviewEligibility
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * Index 0 is the unrated slot, so indices 1 to 5 match star counts. Any rating outside 0..5 would
 * make WORDS[rating] throw.
 */
private val WORDS = listOf("", "Poor", "Below average", "Okay", "Good", "Excellent")

/**
 * Dialog for writing or editing a review of [name]. When the user can't review and has no
 * review to edit, it only explains why instead of showing the form.
 */
@Composable
fun ReviewDialog(
    name: String,
    eligibility: ReviewEligibility?,
    submitting: Boolean,
    error: String?,
    onSubmit: (Int, String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Only one of these three modes can hold at a time. An eligible user who already has a review
    // gets the blank form, not edit mode. A null eligibility is neither editing nor inert, so the
    // blank form is shown.
    val eligible = eligibility?.canReview == true
    val editing = !eligible && eligibility?.mine?.isNotEmpty() == true
    val inert = eligibility != null && !eligible && !editing

    // Only the first of the user's reviews is used to prefill the edit form.
    val mine = eligibility?.mine?.firstOrNull()
    // rememberSaveable runs these initial values once, so if eligibility changes later the draft
    // fields are not reset.
    var rating by rememberSaveable { mutableIntStateOf(if (editing && mine != null) mine.rating else 0) }
    var comment by rememberSaveable { mutableStateOf(if (editing) mine?.comment ?: "" else "") }
    // This stays false until the first submit attempt, so the "choose stars" error isn't shown
    // before the user has tried to send.
    var touched by rememberSaveable { mutableStateOf(false) }

    // Deal context is shown only for new reviews, and only for the first pending deal.
    val deal = eligibility?.pending?.firstOrNull().takeIf { !editing }

    // Outside taps and back presses are ignored while a submit is running, just as the Cancel
    // button is disabled.
    AppAlertDialog(
        onDismissRequest = { if (!submitting) onDismiss() },
        title = {
            Text(if (editing) "Edit your review" else "Review $name")
        },
        confirmButton = {
            if (inert) {
                // Inert mode shows only this button, which simply closes the dialog.
                PrimaryButton(text = "OK", onClick = onDismiss, fullWidth = false)
            } else {
                // The click always marks the form as touched but calls onSubmit only when a star
                // is chosen. With rating 0 nothing is sent and the label below turns into the red
                // prompt.
                PrimaryButton(
                    text = if (editing) "Save changes" else "Post review",
                    onClick = {
                        touched = true
                        if (rating > 0) onSubmit(rating, comment)
                    },
                    loading = submitting,
                    fullWidth = false,
                )
            }
        },
        dismissButton = if (inert) null else {
            {
                // In inert mode dismissButton is null, so no Cancel button is shown.
                GhostButton(text = "Cancel", onClick = onDismiss, enabled = !submitting)
            }
        },
        text = {
            if (inert) {
                Text(
                    "You can review $name after you complete a deal with them. Reviews come only from real deals, so everyone can trust them.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                Column(
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                ) {
                    if (deal != null) {
                        // listOfNotNull drops any missing part. For example, title "Oak table"
                        // with no completedAt gives "For your deal “Oak table”.", and with both
                        // missing the text is just "For your deal.".
                        val title = deal.listingTitle?.let { "“$it”" }
                        val date = deal.completedAt?.let { "on ${ActivityFormat.shortDate(it)}" }
                        val parts = listOfNotNull("For your deal", title, date).joinToString(" ") + "."
                        Text(
                            parts,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }

                    Row(
                        modifier = Modifier.selectableGroup(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Every star up to the rating is drawn filled, but only the star equal to
                        // the rating counts as selected for the radio-group semantics. Tapping the
                        // current star keeps the rating; there is no way back to 0.
                        for (i in 1..5) {
                            val filled = i <= rating
                            val stars = if (i == 1) "star" else "stars"
                            Icon(
                                if (filled) Icons.Filled.Star else Icons.Filled.StarBorder,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(48.dp)
                                    .selectable(
                                        selected = rating == i,
                                        enabled = !submitting,
                                        role = Role.RadioButton,
                                        onClick = { rating = i },
                                    )
                                    .semantics {
                                        // The icon's own description is null, so this is the only
                                        // spoken label, for example "3 stars, Okay".
                                        contentDescription = "$i $stars, ${WORDS[i]}"
                                    }
                                    .padding(8.dp),
                                tint = if (filled) MaterialTheme.extendedColors.warning else MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                    // Once touched with no rating, this shows an error prompt; otherwise it shows
                    // the word for the current rating.
                    Text(
                        if (rating == 0 && touched) "Choose 1 to 5 stars" else WORDS[rating],
                        color = if (rating == 0 && touched) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )

                    AppTextField(
                        value = comment,
                        onValueChange = { comment = it.take(500) },
                        placeholder = "What was it like? (optional)",
                        supportingText = "${comment.length}/500",
                        singleLine = false,
                        minLines = 3,
                        enabled = !submitting,
                    )

                    // The error comes from the caller, usually after a failed onSubmit, and stays
                    // until the caller clears it.
                    error?.let {
                        Text(
                            it,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }

                    Text(
                        "Everyone can see your review and your name.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
    )
}

/**
 * Shows the reviews in the order given inside one card, with a hairline between entries. An empty
 * list shows a short note instead.
 */
@Composable
fun ReviewList(
    reviews: List<DealerReview>,
    modifier: Modifier = Modifier,
) {
    AppCard(modifier = modifier, contentPadding = PaddingValues(Spacing.md)) {
        if (reviews.isEmpty()) {
            Text(
                "No reviews yet. Reviews come from completed deals.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Leaves the card's content lambda early so no rows are drawn for an empty list.
            return@AppCard
        }
        // A divider goes before every entry except the first, so there is no divider at the top or
        // bottom.
        reviews.forEachIndexed { i, review ->
            if (i > 0) Divider(color = MaterialTheme.extendedColors.hairline)
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                Avatar(
                    photoUrl = review.reviewer.photoUrl,
                    name = review.reviewer.name,
                    size = Sizes.avatarSm
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Falls back to "A member" when the reviewer's name is blank.
                        Text(
                            review.reviewer.name.ifBlank { "A member" },
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // Merging the child icons into one node makes screen readers announce a
                        // single "N out of 5 stars" phrase instead of five unlabeled icons.
                        Row(
                            modifier = Modifier.semantics(mergeDescendants = true) {
                                contentDescription = "${review.rating} out of 5 stars"
                            }
                        ) {
                            // For a rating of 3, icons 1 to 3 are filled and icons 4 and 5 are
                            // outlined. Unlike the dialog, every star here uses the warning tint.
                            for (i in 1..5) {
                                Icon(
                                    if (i <= review.rating) Icons.Filled.Star else Icons.Filled.StarBorder,
                                    contentDescription = null,
                                    modifier = Modifier.size(Sizes.iconSm),
                                    tint = MaterialTheme.extendedColors.warning,
                                )
                            }
                        }
                    }
                    // shortDate can return null, in which case the date line is left out.
                    ActivityFormat.shortDate(review.createdAt)?.let {
                        Text(
                            it,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // Null or blank comments are skipped, so rating-only reviews show no empty
                    // text line.
                    review.comment
                        ?.takeIf { it.isNotBlank() }
                        ?.let {
                            Text(it, style = MaterialTheme.typography.bodyMedium)
                        }
                }
            }
        }
    }
}

/** Decides which review affordance the panel should show. Null means "don't show one". */
fun reviewButtonLabel(
    eligibility: ReviewEligibility?,
): String? = when {
    // The order of checks matters. A reason of "self" hides the button before canReview is read,
    // and canReview wins over an existing review, just as it does in the dialog's modes.
    eligibility == null || eligibility.reason == "self" -> null
    eligibility.canReview -> "Write a review"
    eligibility.mine.isNotEmpty() -> "Edit your review"
    else -> null
}
