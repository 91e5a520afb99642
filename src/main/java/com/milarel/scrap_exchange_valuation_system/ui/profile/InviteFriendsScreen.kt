/*
 * Shows the referral screen. It loads the user's referral summary through the view model, then
 * draws a skeleton, an error with retry, or the invite content, depending on the summary's state.
 * The content holds the user's own code with share and copy actions, progress toward a badge
 * counted from friends who have traded, a field for redeeming someone else's code, and the list of
 * invited people. Messages from the view model appear in a snackbar and are then cleared from its
 * state. Redeeming calls back into the view model, whose applying flag and error text drive the
 * button's loading state and the field's error line.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.PaddingValues
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.data.model.ReferralSummary
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.ContentState
import app.viewmodel.IdleState
import app.viewmodel.LoadedState
import app.viewmodel.ReferralViewModel
import app.viewmodel.apply

/**
 * Screen entry point that ties the view model's state flow to the UI and passes its callbacks down
 * to InviteContent.
 */
@Composable
fun InviteFriendsScreen(
    viewModel: ReferralViewModel,
    onNavigateBack: () -> Unit
) {
    // Collection follows the lifecycle, so state stops updating while the screen is below the
    // started state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host survives recomposition; it is also handed to InviteContent so
    // the copy action can use it.
    val snackbar = remember { SnackbarHostState() }

    // Keyed on Unit, so the load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadReferralData() }

    // Keyed on the message text, so a new message cancels any effect still running and starts a
    // fresh one.
    LaunchedEffect(state.message) {
        // A null message means nothing is pending, so the effect ends without showing anything.
        val message = state.message ?: return@LaunchedEffect
        snackbar.showSnackbar(message)
        // Runs after showSnackbar returns, which happens once the snackbar is dismissed or times
        // out. Resetting to null lets the same text trigger the effect again later, because the
        // key changes from null back to that text.
        viewModel.state.update { it.copy(message = null) }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Invite friends",
                subtitle = "Grow the scrap market near you",
                onBack = onNavigateBack
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Copied into a local val so the smart casts in the when branches below can use its
            // subtypes.
            val content = state.summary
            // The error branch names app.viewmodel.ErrorState in full because the imported
            // ErrorState is the UI component of the same name.
            when (content) {
                IdleState, ContentState.Loading -> Column(modifier = Modifier.padding(Spacing.screen)) {
                    SectionSkeleton(lines = 6)
                }
                is app.viewmodel.ErrorState -> ErrorState(
                    content.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::loadReferralData
                )
                is LoadedState -> InviteContent(
                    summary = content.data,
                    applying = state.isApplying,
                    applyError = state.applyError,
                    onApply = viewModel::apply,
                    snackbar = snackbar
                )
            }
        }
    }
}

/**
 * Stateless about loading: it draws a loaded summary and reports redeem requests through onApply.
 * The snackbar is optional, and without it copying shows no confirmation.
 */
@Composable
fun InviteContent(
    summary: ReferralSummary,
    applying: Boolean,
    applyError: String?,
    onApply: (String) -> Unit,
    snackbar: SnackbarHostState? = null
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Needed because showSnackbar suspends and click handlers are not coroutines.
    val scope = rememberCoroutineScope()
    // Saveable, so a half-typed code survives configuration changes.
    var code by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.screen)
            .contentMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg)
    ) {
        // First card: the user's own code and the two ways to pass it on.
        AppCard(contentPadding = PaddingValues(Spacing.md)) {
            Text(
                "Your invite code",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge
            )
            Text(
                summary.code,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.headlineMedium
            )
            Text(
                "Friends enter it when they sign up, or within their first week in the app.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // Builds the share text from the whole summary, so the message carries both the code
            // and the link.
            PrimaryButton(
                text = "Share invite",
                onClick = { shareInvite(context, summary) },
                icon = Icons.Outlined.Share
            )
            // The code is always copied, but the confirmation appears only when a snackbar host
            // was supplied.
            GhostButton(
                text = "Copy code",
                modifier = Modifier.fillMaxWidth(),
                icon = Icons.Outlined.ContentCopy,
                onClick = {
                    clipboard.setText(AnnotatedString(summary.code))
                    snackbar?.let { scope.launch { it.showSnackbar("Code copied") } }
                }
            )
        }

        // Badge card. For example, qualified 3 with badgeTarget 5 shows "3 of 5" and a bar at 0.6
        // with no chip.
        AppCard(contentPadding = PaddingValues(Spacing.sm)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Outlined.EmojiEvents,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(
                    "Community builder badge",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall
                )
                // Reaching or passing the target earns the chip, so 5 of 5 and 7 of 5 both show
                // "Earned".
                if (summary.qualified >= summary.badgeTarget) {
                    StatusChip("Earned", tone = ChipTone.Success)
                }
            }
            // minOf keeps the text within the target, so 7 qualified with a target of 5 reads "5
            // of 5".
            Text(
                "${minOf(summary.qualified, summary.badgeTarget)} of ${summary.badgeTarget} friends have traded",
                style = MaterialTheme.typography.bodyMedium
            )
            // The ratio is clamped to 0 to 1, so 7 of 5 gives 1.4, which is drawn as a full bar.
            LinearProgressIndicator(
                progress = { (summary.qualified.toFloat() / summary.badgeTarget).coerceIn(0f, 1f) },
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                "An invite counts when your friend completes their first deal with someone other than you.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Only offered while the user may still redeem a code.
        if (summary.canApply) {
            AppCard(contentPadding = PaddingValues(Spacing.sm)) {
                Text("Were you invited?", style = MaterialTheme.typography.titleSmall)
                // An edit that would make the text longer than 12 characters is dropped whole
                // rather than cut down. Pasting 13 characters therefore leaves the field
                // unchanged.
                AppTextField(
                    value = code,
                    // Codes are capped at 12 characters and kept upper-case.
                    onValueChange = { if (it.length <= 12) code = it.uppercase() },
                    label = "Friend's invite code",
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                    isError = applyError != null,
                    supportingText = applyError
                )
                // Disabled for blank input. The code is sent as typed, already upper-cased by the
                // field handler.
                OutlineButton(
                    text = "Add invite code",
                    enabled = code.isNotBlank(),
                    loading = applying,
                    onClick = { onApply(code) }
                )
            }
        }

        SectionHeader("People you invited")
        // With no invited people, a hint replaces the card entirely.
        if (summary.people.isEmpty()) {
            Text(
                "No one yet. Share your code with a shop owner or a friend who has scrap to sell.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            AppCard(contentPadding = PaddingValues(Spacing.md)) {
                summary.people.forEach { friend ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(friend.name, style = MaterialTheme.typography.bodyLarge)
                            // The joined line is left out when shortDate gives null for the
                            // timestamp.
                            ActivityFormat.shortDate(friend.joinedAt)?.let {
                                Text(
                                    "Joined $it",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                        // Each friend is either qualified ("Traded", success tone) or just signed
                        // up ("Joined", neutral tone).
                        StatusChip(
                            if (friend.qualified) "Traded" else "Joined",
                            tone = if (friend.qualified) ChipTone.Success else ChipTone.Neutral
                        )
                    }
                }
            }
        }
    }
}

/**
 * Public and pure, so the share text can be built without a Context. It ends with the summary's
 * code followed by its link.
 */
fun inviteMessage(s: ReferralSummary): String =
    "Join me on ScrapEx: sell your scrap at a fair price, or find scrap to buy near you. " +
        "Use my invite code ${s.code} when you sign up: ${s.link}"

/**
 * Sends the invite text through the system share sheet rather than any fixed app.
 */
private fun shareInvite(context: Context, summary: ReferralSummary) {
    // ACTION_SEND with a plain-text type lets any app that accepts shared text offer itself.
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, inviteMessage(summary))
    }
    // The chooser is shown on every share instead of a remembered default. FLAG_ACTIVITY_NEW_TASK
    // lets startActivity work even when the context is not an Activity.
    context.startActivity(
        Intent.createChooser(send, "Invite a friend").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
