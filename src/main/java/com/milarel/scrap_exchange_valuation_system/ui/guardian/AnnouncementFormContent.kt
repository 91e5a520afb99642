/*
 * Renders the announcement editor as one scrolling column whose fields read and write the caller's
 * MutableState holders, so the caller owns every value and keeps it across recompositions. The
 * same form serves both creating and editing: a non-null editing announcement switches the labels,
 * the expiry wording and the submit path. The submit button builds a request from the current
 * state values and hands it to GuardianViewModel, either updateAnnouncement with the edited id or
 * publishAnnouncement, passing onPublished as the completion callback. Validity, saving status and
 * the expiresAt string come in from the caller and are not computed here.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementUpdateRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

import app.viewmodel.GuardianViewModel

@Composable
internal fun AnnouncementFormContent(
    padding: PaddingValues,
    titleState: MutableState<String>,
    bodyState: MutableState<String>,
    importantState: MutableState<Boolean>,
    pinnedState: MutableState<Boolean>,
    editing: Announcement?,
    viewModel: GuardianViewModel,
    audienceState: MutableState<String>,
    expiresAt: String?,
    onPublished: () -> Unit,
    valid: Boolean,
    expiryState: MutableState<Int?>,
    saving: Boolean,
) {
    // Values are read here for display, and reading .value inside the composable makes this
    // function recompose whenever any of these holders changes.
    val scroll = rememberScrollState()
    val title = titleState.value
    val body = bodyState.value
    val important = importantState.value
    val pinned = pinnedState.value
    val audience = audienceState.value
    val expiry = expiryState.value

    // padding(padding) applies the outer insets first, then imePadding shrinks the viewport for
    // the keyboard before verticalScroll, so fields can be scrolled above it; the inner screen
    // padding sits inside the width cap.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .imePadding()
            .verticalScroll(scroll)
            .contentMaxWidth()
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        AppTextField(
            value = title,
            onValueChange = { titleState.value = it.take(120) },
            label = "Title",
            placeholder = "e.g. New: local prices near you",
        )
        // The body is capped at 2000 by take, so the counter below never shows more than
        // 2000/2000.
        AppTextField(
            value = body,
            onValueChange = { bodyState.value = it.take(2000) },
            label = "Message",
            minLines = 5,
            singleLine = false,
            supportingText = "${body.length}/2000",
        )

        // Audience.
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            Text("Who should see it", style = MaterialTheme.typography.labelLarge)
            // indexOf gives -1 when the current audience is not one of AUDIENCES; onSelect maps
            // the tapped index back to the stored value.
            SegmentedControl(
                options = AUDIENCES.map { audienceLabel(it) },
                selectedIndex = AUDIENCES.indexOf(audience),
                onSelect = { audienceState.value = AUDIENCES[it] },
            )
        }

        // Expiry.
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            Text("Show until", style = MaterialTheme.typography.labelLarge)
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                EXPIRY_DAYS.forEach { days ->
                    val label = when {
                        days != null -> if (editing != null) "$days days from now" else "$days days"
                        editing != null -> "Keep as it is"
                        else -> "Until I archive it"
                    }
                    // Selecting a chip only writes expiryState; the submitted request uses the
                    // separate expiresAt argument, not expiry.
                    ChoiceChip(
                        label = label,
                        selected = expiry == days,
                        onClick = { expiryState.value = days },
                    )
                }
            }
        }

        ToggleRow(
            icon = null,
            title = "Important",
            subtitle = "Shown as a banner on users' Home screen",
            checked = important,
            onCheckedChange = { importantState.value = it },
        )
        ToggleRow(
            icon = null,
            title = "Pin to the top",
            subtitle = "Stays first in the update center",
            checked = pinned,
            onCheckedChange = { pinnedState.value = it },
        )

        // The button is disabled while saving as well as when the form is invalid, so a second tap
        // during a save cannot submit again.
        PrimaryButton(
            text = if (editing != null) "Save changes" else "Publish",
            onClick = {
                if (editing != null) {
                    // The lambda reads each state's .value at click time and trims title and body,
                    // so "  Hello " is sent as "Hello"; important maps to priority IMPORTANT,
                    // otherwise INFO.
                    viewModel.updateAnnouncement(
                        id = editing.id,
                        body = AnnouncementUpdateRequest(
                            title = titleState.value.trim(),
                            body = bodyState.value.trim(),
                            audience = audienceState.value,
                            priority = if (importantState.value) "IMPORTANT" else "INFO",
                            pinned = pinnedState.value,
                            expiresAt = expiresAt,
                        ),
                        onDone = onPublished,
                    )
                } else {
                    viewModel.publishAnnouncement(
                        AnnouncementRequest(
                            title = titleState.value.trim(),
                            body = bodyState.value.trim(),
                            audience = audienceState.value,
                            priority = if (importantState.value) "IMPORTANT" else "INFO",
                            pinned = pinnedState.value,
                            expiresAt = expiresAt,
                        ),
                        onDone = onPublished,
                    )
                }
            },
            loading = saving,
            enabled = valid && !saving,
        )
        // listOfNotNull drops a null from editTimeLeft, leaving only the notification sentence; a
        // non-null result r gives "r. Saving changes doesn't send a new notification."
        Text(
            text = when {
                // Time left to edit, if any, followed by what saving does.
                editing != null -> listOfNotNull(
                    editTimeLeft(editing.editableUntil),
                    "Saving changes doesn't send a new notification.",
                ).joinToString(". ")
                else -> "Publishing sends it to open apps straight away."
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
