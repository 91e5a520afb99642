/*
 * Renders the problem-report screen: the user picks a ProblemKind from a radio list, and that
 * choice decides whether a text form or a pointer to another screen appears below it. Screen state
 * is three saveable values (the sent flag, the chosen kind and the draft text), held in
 * ReportProblemScreen and handed to private composables as plain values plus callbacks. For SAFETY
 * and APP, submitting builds an AppFeedbackRequest whose message comes from reportMessage, which
 * trims and caps the text and, for APP only, appends deviceLine. When the view model invokes the
 * submit callback, the draft is cleared and SentCard replaces the whole screen body until the user
 * chooses to report again.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedbackRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.viewmodel.AnnouncementsViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.foundation.layout.PaddingValues

/**
 * Report a problem.
 *
 * The user picks what the problem is about, then gets the flow for that kind:
 *
 * - SAFETY: a warning banner about calling the police on 15, then the report form.
 * - APP: the report form, with the device line attached to the message.
 * - DEAL / PERSON / LISTING: steps for reporting from the screen that owns the
 *   thing, with a link there where one exists.
 */
@Composable
fun ReportProblemScreen(
    viewModel: AnnouncementsViewModel,
    onNavigateBack: () -> Unit,
    onOpenDeals: () -> Unit,
    onOpenMarketplace: () -> Unit,
    onSeeReplies: () -> Unit
) {
    // isSubmitting from this state drives the form's button, so the view model, not this screen,
    // decides when a send is in progress.
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps these three values across configuration changes, so a half-typed
    // report and the chosen kind are not lost when the screen is recreated.
    var sent by rememberSaveable { mutableStateOf(false) }
    var kind by rememberSaveable { mutableStateOf<ProblemKind?>(null) }
    // The draft is shared by both form kinds, so switching between SAFETY and APP before sending
    // keeps what was typed.
    var text by rememberSaveable { mutableStateOf("") }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Report a problem",
                subtitle = "We read every report",
                onBack = onNavigateBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg)
        ) {
            // Once sent, only the confirmation card is shown; "Report something else" resets the
            // flag and the kind, while the text was already cleared by the submit callback.
            if (sent) {
                SentCard(onSeeReplies = onSeeReplies, onReportAnother = {
                    sent = false
                    kind = null
                })
                // Returns from the Column content lambda only, skipping the picker and form below
                // while the parent Scaffold still draws its top bar.
                return@Column
            }

            Text("What's the problem about?", style = MaterialTheme.typography.titleMedium)

            // selectableGroup marks these options as one radio group for accessibility, pairing
            // with the RadioButton role set on each option.
            Column(
                modifier = Modifier.selectableGroup(),
                verticalArrangement = Arrangement.spacedBy(Spacing.sm)
            ) {
                // Options appear in the enum's declaration order, and selection compares by
                // identity, so exactly one option or none is highlighted.
                ProblemKind.entries.forEach { option ->
                    KindOption(option, selected = kind == option) { kind = option }
                }
            }

            // Binding kind to a local gives a stable non-null value for the branches and for the
            // submit lambda, which captures it when the form is composed.
            when (val current = kind) {
                // Nothing is shown below the picker until a kind is chosen.
                null -> Unit
                // Input is capped at 1800 characters as it is typed, e.g. pasting 1805 characters
                // keeps the first 1800; reportMessage applies the same cap again after trimming.
                ProblemKind.SAFETY, ProblemKind.APP -> ReportForm(
                    kind = current,
                    text = text,
                    onTextChange = { text = it.take(1800) },
                    isSubmitting = uiState.isSubmitting,
                    onSubmit = {
                        viewModel.submitFeedback(
                            AppFeedbackRequest(
                                if (current == ProblemKind.APP) "BUG" else "COMPLAINT",
                                reportMessage(current, text),
                                null,
                                "1.3.18"
                            )
                        ) {
                            // This trailing lambda runs only if the view model invokes it, so on a
                            // failed send the draft stays and the form remains visible.
                            text = ""
                            sent = true
                        }
                    }
                )
                // These three kinds are reported from the screen that owns the item, so no request
                // is built here.
                ProblemKind.DEAL -> WhereToReport(
                    steps = "Open the deal in My deals, then tap Report a problem. You can add photos, and a moderator decides. You have 7 days after the deal.",
                    actionLabel = "Open my deals",
                    onAction = onOpenDeals
                )
                // No single screen lists people, so both nulls make WhereToReport show the steps
                // without a button.
                ProblemKind.PERSON -> WhereToReport(
                    steps = "Open their profile from a listing, an offer or a deal, then tap Report this person. Moderators see their account and history.",
                    actionLabel = null,
                    onAction = null
                )
                ProblemKind.LISTING -> WhereToReport(
                    steps = "Open the listing, then tap Report this listing. After a few reports it is hidden until a moderator checks it.",
                    actionLabel = "Open the marketplace",
                    onAction = onOpenMarketplace
                )
            }
        }
    }
}

@Composable
private fun KindOption(kind: ProblemKind, selected: Boolean, onSelect: () -> Unit) {
    // The selected option gets the primary colour as its border and primaryContainer as its fill;
    // the others use the hairline border on the plain surface.
    val border = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.extendedColors.hairline
    }
    // The whole card is the click target with the RadioButton role, which is why the RadioButton
    // below has a null onClick and does not take clicks or focus of its own.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onSelect, role = Role.RadioButton),
        shape = MaterialTheme.shapes.large,
        color = if (selected) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surface
        },
        border = BorderStroke(1.dp, border)
    ) {
        Row(
            modifier = Modifier.padding(Spacing.md),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                kind.icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // weight(1f) lets the label column take the remaining width, pushing the radio button
            // to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    kind.label,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    kind.detail,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            RadioButton(selected = selected, onClick = null)
        }
    }
}

@Composable
private fun ReportForm(
    kind: ProblemKind,
    text: String,
    onTextChange: (String) -> Unit,
    isSubmitting: Boolean,
    onSubmit: () -> Unit
) {
    // Validity counts characters after trimming, so "   hi there   " (8 characters once trimmed)
    // is still rejected.
    val valid = text.trim().length >= 10
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.md)
    ) {
        if (kind == ProblemKind.SAFETY) {
            // The warning is shown only for SAFETY and sits above the text field, so it is read
            // before typing.
            InlineBanner(
                message = "Leave and call the police on 15. Tell us afterwards: we can block the account and help with the deal.",
                tone = BannerTone.Warning,
                title = "In danger right now?",
                icon = Icons.Outlined.Shield
            )
        }
        AppTextField(
            value = text,
            onValueChange = onTextChange,
            label = "What happened?",
            placeholder = if (kind == ProblemKind.APP) {
                "What did you tap, and what happened instead?"
            } else {
                "Who was it, when, and what happened?"
            },
            singleLine = false,
            minLines = 5,
            supportingText = if (text.isNotBlank() && !valid) "At least 10 characters" else null
        )
        // This notice matches reportMessage, which appends the device line for APP reports only.
        if (kind == ProblemKind.APP) {
            Text(
                "We add your app version (1.3.18) and phone model, so we can find the problem faster.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Disabling while isSubmitting stops a second tap from sending the same report twice
        // before the view model finishes.
        PrimaryButton(
            "Send report",
            onClick = onSubmit,
            enabled = valid && !isSubmitting,
            loading = isSubmitting
        )
        Text(
            "Prefer email? Write to support@scrap-exchange.example",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun WhereToReport(steps: String, actionLabel: String?, onAction: (() -> Unit)?) {
    AppCard(contentPadding = PaddingValues(Spacing.md)) {
        Text("Report it from there", style = MaterialTheme.typography.titleSmall)
        Text(
            steps,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // The button needs both a label and an action; if either is null the card shows only the
        // steps.
        if (actionLabel != null && onAction != null) {
            OutlineButton(actionLabel, onAction)
        }
    }
}

@Composable
private fun SentCard(onSeeReplies: () -> Unit, onReportAnother: () -> Unit) {
    AppCard(
        containerColor = MaterialTheme.extendedColors.successContainer,
        hasBorder = false,
        contentPadding = PaddingValues(Spacing.md)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Outlined.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.extendedColors.success
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "Thanks, we got your report",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.extendedColors.onSuccessContainer
                )
                Text(
                    "The team reads every one. When we reply, you'll find it under Send feedback.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.extendedColors.onSuccessContainer
                )
            }
        }
        // Both actions are supplied by the caller: one leaves the screen, the other resets the
        // local state back to the picker.
        PrimaryButton("See replies", onSeeReplies)
        OutlineButton("Report something else", onReportAnother)
    }
}

/** "Phone: <maker> <model> · Android <release>", appended to app reports. */
fun deviceLine(): String {
    val model = Build.MODEL
    // Only the first character is uppercased and the rest is left as reported, e.g. a maker string
    // "abc" becomes "Abc".
    val maker = Build.MANUFACTURER.replaceFirstChar { it.uppercase() }
    return "Phone: $maker $model \u00b7 Android ${Build.VERSION.RELEASE}"
}

/** The trimmed, capped report text; app reports get the device line appended. */
fun reportMessage(kind: ProblemKind, text: String, device: String = deviceLine()): String {
    // Trimming happens before the cap, so surrounding whitespace never uses up the 1800-character
    // limit.
    val body = text.trim().take(1800)
    // For APP, "  crash on start  " becomes "crash on start", a blank line, then the device line;
    // SAFETY gets the trimmed body alone.
    return if (kind == ProblemKind.APP) "$body\n\n$device" else body
}
