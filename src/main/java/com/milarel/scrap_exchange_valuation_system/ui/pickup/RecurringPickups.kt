/*
 * Shows a user's recurring pickup agreements and offers a bottom sheet for proposing a new one.
 * RecurringPickupsScreen reads the view model's uiState, starts a load once, and shows a skeleton,
 * an error with retry, an empty message or the list, depending on the items state. RecurringList
 * picks a status chip and action buttons for each pickup from its status and waitingForMe flag. It
 * sends the pickup id and an action string back through onAction to viewModel.act, and busyId
 * disables the buttons of the one pickup being processed. RepeatPickupSheet holds the cadence
 * choices and emits a RecurringProposal, and ChipRow lays out each row of choices.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LoadedState
import app.viewmodel.RecurringPickupViewModel
import app.common.FormatUtils.formatPricePerUnit
import app.common.FormatUtils.formatQuantity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Repeat
import app.viewmodel.act
import app.viewmodel.load
import com.milarel.scrap_exchange_valuation_system.data.model.RecurringPickup
import com.milarel.scrap_exchange_valuation_system.data.model.RecurringProposal
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.flow.update

/**
 * Recurring ("repeat this pickup") scrap deals — list + proposal flow.
 */

// -- Cadence options --

private val FREQUENCIES = listOf(
    "WEEKLY" to "Every week",
    "BIWEEKLY" to "Every 2 weeks",
    "MONTHLY" to "Every month",
)
/**
 * The selected index is sent as the weekday value, so the order matters: 0 is Mon and 6 is Sun.
 */
private val WEEKDAYS = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
/**
 * The chosen entry is sent unchanged as timeOfDay. The sheet's default of "10:00" is in this list,
 * so one chip starts out selected.
 */
private val TIMES = listOf("08:00", "10:00", "12:00", "14:00", "16:00", "18:00")
/**
 * The highest offered day is 28, a day that every month has.
 */
private val MONTH_DAYS = listOf(1, 5, 10, 15, 20, 25, 28)

// -- List screen --

@Composable
fun RecurringPickupsScreen(
    viewModel: RecurringPickupViewModel,
    onNavigateBack: () -> Unit,
) {
    // Every new uiState value causes a recomposition that re-runs the when below.
    val state by viewModel.uiState.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    // A Unit key runs this once when the screen enters composition, not on each recomposition.
    // Leaving the screen and coming back loads again.
    LaunchedEffect(Unit) { viewModel.load() }
    // Keyed on the message text, so each new message restarts the effect. showSnackbar suspends
    // until the snackbar is dismissed or times out. Only then is the message set back to null, so
    // the same text arriving later is a key change again and is shown again.
    LaunchedEffect(state.message) {
        state.message?.let {
            snackbar.showSnackbar(it)
            viewModel.state.update { s -> s.copy(message = null) }
        }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Repeat pickups",
                subtitle = "Regular pickups with the same buyer",
                onBack = onNavigateBack,
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // IdleState, ErrorMessage and LoadedState are the three cases handled here. Idle shows
            // a six-line skeleton, and the error's retry calls the same load as the first launch.
            when (val s = state.items) {
                IdleState -> Column(Modifier.padding(Spacing.screen)) {
                    SectionSkeleton(lines = 6)
                }
                is ErrorMessage -> ErrorState(
                    message = s.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { viewModel.load() },
                )
                is LoadedState -> {
                    val items = s.value
                    // A successful load with no pickups gets its own message explaining how to
                    // create one, rather than a blank list.
                    if (items.isEmpty()) {
                        EmptyState(
                            icon = Icons.Outlined.Repeat,
                            title = "No repeat pickups",
                            modifier = Modifier.align(Alignment.Center),
                            message = "After a pickup is completed, open it and tap " +
                                "\"Repeat this pickup\" to set up a regular one.",
                        )
                    } else {
                        // Only the loaded list and the busy id reach the list. Actions go straight
                        // to viewModel.act with the pickup id and action string.
                        RecurringList(
                            items = items,
                            busyId = state.busyId,
                            onAction = { id, action -> viewModel.act(id, action) },
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun RecurringList(
    items: List<RecurringPickup>,
    busyId: Int?,
    onAction: (Int, String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // Keys by pickup id so each row keeps its identity when the list changes. LazyColumn
        // throws if two items share a key, so ids must be unique.
        items(items, key = { it.id }) { pickup ->
            val busy = busyId == pickup.id
            AppCard(spacing = Spacing.sm) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        pickup.title,
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.weight(1f),
                    )
                    // waitingForMe is checked first, so a proposal this user must answer shows
                    // "Your answer" whatever its status. Any status other than PROPOSED or PAUSED
                    // falls through to "Active".
                    when {
                        pickup.waitingForMe ->
                            StatusChip(label = "Your answer", tone = ChipTone.Warning)
                        pickup.status == "PROPOSED" ->
                            StatusChip(label = "Waiting", tone = ChipTone.Neutral)
                        pickup.status == "PAUSED" ->
                            StatusChip(label = "Paused", tone = ChipTone.Neutral)
                        else -> StatusChip(label = "Active", tone = ChipTone.Success)
                    }
                }
                // Only the first character is upper-cased: "weekly on mon" becomes "Weekly on
                // mon". An empty summary stays empty.
                val summary = pickup.summary.replaceFirstChar { it.uppercase() }
                Text(
                    "$summary · ${formatQuantity(pickup.weightKg, "kg")} at " +
                        formatPricePerUnit(pickup.pricePerKg, "kg"),
                    style = MaterialTheme.typography.bodySmall,
                )
                // listOfNotNull drops missing parts before joining with " · ". This gives, for
                // example, "Buyer: name · Next: date", just one part, or an empty line when the
                // other side has no name and no next date applies. The next date is shown only
                // while the status is ACTIVE.
                val line2 = listOfNotNull(
                    pickup.otherSide?.name?.let {
                        // Any role other than "seller", null included, labels the other party as
                        // the seller.
                        if (pickup.myRole == "seller") "Buyer: $it" else "Seller: $it"
                    },
                    pickup.nextRunAt?.takeIf { pickup.status == "ACTIVE" }
                        ?.let { "Next: ${ActivityFormat.shortDate(it)}" },
                ).joinToString(" · ")
                Text(
                    line2,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // Branches are tested in the same order as the chip. An awaited answer wins,
                    // then ACTIVE, then PAUSED, and everything else gets the single withdraw
                    // button.
                    when {
                        pickup.waitingForMe -> {
                            // The action strings are "accept", "decline", "pause", "resume" and
                            // "end". Both End and Cancel proposal send "end". Every button is
                            // disabled while this pickup's id equals busyId.
                            PrimaryButton("Accept", onClick = { onAction(pickup.id, "accept") },
                                fullWidth = false, enabled = !busy)
                            GhostButton("Decline", onClick = { onAction(pickup.id, "decline") },
                                enabled = !busy)
                        }
                        pickup.status == "ACTIVE" -> {
                            OutlineButton("Pause", onClick = { onAction(pickup.id, "pause") },
                                fullWidth = false, enabled = !busy)
                            GhostButton("End", onClick = { onAction(pickup.id, "end") },
                                enabled = !busy)
                        }
                        pickup.status == "PAUSED" -> {
                            OutlineButton("Resume", onClick = { onAction(pickup.id, "resume") },
                                fullWidth = false, enabled = !busy)
                            GhostButton("End", onClick = { onAction(pickup.id, "end") },
                                enabled = !busy)
                        }
                        // Any other status: a pending proposal that can be withdrawn.
                        else -> GhostButton("Cancel proposal",
                            onClick = { onAction(pickup.id, "end") }, enabled = !busy)
                    }
                }
            }
        }
    }
}

// -- Proposal sheet --

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RepeatPickupSheet(
    pickupId: Int,
    sending: Boolean,
    onPropose: (RecurringProposal) -> Unit,
    onDismiss: () -> Unit,
) {
    // rememberSaveable keeps each choice across configuration changes. Weekday and day of month
    // are both kept even while hidden, so switching frequency back restores the earlier pick.
    var frequency by rememberSaveable { mutableStateOf("WEEKLY") }
    var weekday by rememberSaveable { mutableIntStateOf(0) }  // 0 = Monday
    var dayOfMonth by rememberSaveable { mutableIntStateOf(1) }
    var time by rememberSaveable { mutableStateOf("10:00") }
    // Decides both which day chips are shown and which day field is filled in the proposal.
    val monthly = frequency == "MONTHLY"

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.padding(horizontal = Spacing.screen).padding(bottom = Spacing.lg)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Text("Repeat this pickup", style = MaterialTheme.typography.titleMedium)
            Text(
                "Same buyer, same price per kg and weight. Each pickup is set up a day " +
                    "before, already scheduled. The other side must agree first.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Each chip shows its label but stores the code paired with it, such as "BIWEEKLY".
            ChipRow {
                FREQUENCIES.forEach { (value, label) ->
                    ChoiceChip(label, frequency == value, onClick = { frequency = value })
                }
            }
            // The label follows the frequency: "Day of the month" for MONTHLY, otherwise "Day".
            Text(if (monthly) "Day of the month" else "Day",
                style = MaterialTheme.typography.labelMedium)
            // Only one day row exists at a time, built from either MONTH_DAYS or WEEKDAYS.
            ChipRow {
                if (monthly) {
                    MONTH_DAYS.forEach { day ->
                        ChoiceChip(day.toString(), dayOfMonth == day, onClick = { dayOfMonth = day })
                    }
                } else {
                    WEEKDAYS.forEachIndexed { index, name ->
                        ChoiceChip(name, weekday == index, onClick = { weekday = index })
                    }
                }
            }
            Text("Time", style = MaterialTheme.typography.labelMedium)
            ChipRow {
                TIMES.forEach { t ->
                    ChoiceChip(t, time == t, onClick = { time = t })
                }
            }
            // Exactly one of weekday and dayOfMonth is non-null. MONTHLY on day 15 at 08:00 sends
            // weekday null and dayOfMonth 15, while WEEKLY on Wed sends weekday 2 and dayOfMonth
            // null. While sending is true the button is disabled and shows loading, which blocks
            // repeat sends. The sheet never calls onDismiss after proposing, so closing it is up
            // to the caller.
            PrimaryButton(
                text = "Send proposal",
                onClick = {
                    onPropose(
                        RecurringProposal(
                            pickupId = pickupId,
                            frequency = frequency,
                            weekday = if (monthly) null else weekday,
                            dayOfMonth = if (monthly) dayOfMonth else null,
                            timeOfDay = time,
                        )
                    )
                },
                enabled = !sending,
                loading = sending,
            )
        }
    }
}

/** Horizontally-scrolling single row of non-wrapping choice chips. */
@Composable
private fun ChipRow(content: @Composable () -> Unit) {
    // Each row has its own remembered scroll state, so chips that don't fit scroll sideways
    // instead of wrapping.
    Row(
        Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        content()
    }
}
