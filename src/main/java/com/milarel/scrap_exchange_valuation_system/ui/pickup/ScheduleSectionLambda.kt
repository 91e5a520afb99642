/*
 * Provides the scheduling part of the pickup screen. scheduleSectionItem wraps
 * PickupViewModel.runAction in four remembered callbacks and passes them with the pickup to
 * ScheduleSection. Starting the trip and marking arrival first go through withFix, which must
 * supply a StepLocation before runAction is reached. ScheduleSectionLambda draws the slots and
 * controls in a Column but keeps no state of its own: the drafts list and the slot-picker flag
 * belong to the caller, and it only reads, removes, clears or sets them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import app.viewmodel.AcceptSlotAction
import app.viewmodel.ActionContinuation
import app.viewmodel.PickupStepAction
import app.viewmodel.PickupViewModel
import androidx.compose.material.icons.filled.Add
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.outlined.Schedule
import com.milarel.scrap_exchange_valuation_system.data.model.PickupSlot
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SecondaryButton
import androidx.compose.material.icons.Icons

/**
 * Callbacks are remembered so that recompositions reuse the same lambdas until their keys change.
 */
internal fun scheduleSectionItem(
    pickup: Pickup,
    isSubmitting: Boolean,
    viewModel: PickupViewModel,
    withFix: (suspend (StepLocation) -> Unit) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val onShareAvailability: (List<Pair<Long, Long>>, () -> Unit) -> Unit = remember(viewModel) {
        { windows, onDone ->
            viewModel.runAction(
                "Availability shared",
                onDone,
                ActionContinuation(viewModel, windows, null, 4)
            )
        }
    }
    val onAcceptSlot: (Int) -> Unit = remember(viewModel) {
        { index ->
            viewModel.runAction(
                "Pickup time confirmed",
                {},
                AcceptSlotAction(viewModel, index, null)
            )
        }
    }
    // The last argument of PickupStepAction selects the step: 1 starts the trip, 0 marks arrival
    val onStartTrip: () -> Unit = remember(withFix, viewModel) {
        {
            // remember is keyed on withFix too because this lambda captures it, so without that
            // key a replaced withFix would be ignored; runAction only runs if withFix calls the
            // block.
            withFix { location ->
                viewModel.runAction(
                    "Trip started. Your live location is being shared",
                    {},
                    PickupStepAction(viewModel, location, null, 1)
                )
            }
        }
    }
    val onMarkArrived: () -> Unit = remember(withFix, viewModel) {
        {
            // Same arrival step as in trackingSectionItem, with an empty completion callback.
            withFix { location ->
                viewModel.runAction(
                    "Marked as arrived",
                    {},
                    PickupStepAction(viewModel, location, null, 0)
                )
            }
        }
    }
    ScheduleSection(
        pickup,
        isSubmitting,
        onShareAvailability,
        onAcceptSlot,
        onStartTrip,
        onMarkArrived
    )
}

/**
 * drafts and showSlotPicker are snapshot state owned by the caller, so edits made here recompose
 * anything else that reads them.
 */
class ScheduleSectionLambda(
    private val agreedWindow: String?,
    private val pickup: Pickup,
    private val openSlots: List<PickupSlot>,
    private val drafts: SnapshotStateList<Pair<Long, Long>>,
    private val onPropose: (List<Pair<Long, Long>>, () -> Unit) -> Unit,
    private val isSubmitting: Boolean,
    private val onAccept: (Int) -> Unit,
    private val showSlotPicker: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        scope: ColumnScope
    ) {
        // A null agreedWindow means no time is settled yet; it also makes the share button below
        // primary instead of secondary.
        val title = if (agreedWindow == null) "Pick a time together" else "Need to reschedule?"
        // Falls back to a generic phrase when the pickup has no counterparty.
        val counterpartyName = pickup.counterparty?.name ?: "the other side"
        SectionTitle(
            title = title,
            subtitle = "Share times that work for you. $counterpartyName picks one."
        )

        // The placeholder appears only when both lists are empty, so a single staged draft is
        // enough to hide it.
        if (openSlots.isEmpty() && drafts.isEmpty()) {
            Text(
                "No times proposed yet.",
                color = PickupColors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // byCounterparty is false when there is no counterparty and true only when the slot's
        // proposedById matches the counterparty's id; it picks the caption and gates the confirm
        // button.
        openSlots.forEach { slot ->
            val byCounterparty = pickup.counterparty?.let { slot.proposedById == it.id } ?: false
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Outlined.Schedule, null, modifier = Modifier.size(20.dp), tint = PickupColors.textSecondary)
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        PickupTime.window(slot.startTime, slot.endTime) ?: "-",
                        color = PickupColors.textPrimary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        if (!byCounterparty) "You proposed" else "${pickup.counterparty?.name ?: "They"} proposed",
                        color = PickupColors.textSecondary,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // Only slots proposed by the other side can be confirmed, and only if the pickup
                // allows acceptSlot; the button passes slot.id to onAccept and is disabled while
                // submitting.
                if (byCounterparty && pickup.can("acceptSlot")) {
                    TextButton(onClick = { onAccept(slot.id) }, enabled = !isSubmitting) { Text("Confirm this", fontWeight = FontWeight.SemiBold, color = PickupColors.warning) }
                }
            }
        }

        // Staged drafts awaiting submission
        drafts.forEachIndexed { index, d ->
            AssistChip(
                onClick = { drafts.removeAt(index) },
                label = { Text(PickupTime.window(PickupTime.toIso(d.first), PickupTime.toIso(d.second)) ?: "") },
                leadingIcon = { Icon(Icons.Outlined.Schedule, null, modifier = Modifier.size(14.dp)) }
            )
        }

        // Adding and sharing times are both hidden unless the pickup allows proposeSlots.
        if (pickup.can("proposeSlots")) {
            // The button only opens the picker by setting the shared flag, and it is disabled once
            // five drafts are staged: enabled at 4, disabled at 5.
            OutlineButton(text = "Add a time", onClick = { showSlotPicker.value = true }, enabled = drafts.size < 5, icon = Icons.Filled.Add)
            if (drafts.isNotEmpty()) {
                // For example, 1 draft gives "Share 1 time" and 3 drafts give "Share 3 times".
                val label = if (drafts.size == 1) "Share 1 time" else "Share ${drafts.size} times"
                if (agreedWindow == null) {
                    // Both share buttons pass a toList() copy, so clearing drafts in the
                    // completion callback cannot alter the windows being sent; drafts are cleared
                    // only when that callback runs.
                    PrimaryButton(
                        text = label,
                        onClick = { onPropose(drafts.toList()) { drafts.clear() } },
                        enabled = !isSubmitting,
                    )
                } else {
                    SecondaryButton(
                        text = label,
                        onClick = { onPropose(drafts.toList()) { drafts.clear() } },
                        enabled = !isSubmitting,
                    )
                }
            }
        }
    }
}
