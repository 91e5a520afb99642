/*
 * Lays out the pickup scheduling card inside the caller's Column: a heading, then either an
 * empty-state note or one row per open slot, then chips for unsent draft windows, then buttons to
 * add and share windows. Draft windows live in the caller-owned drafts list as start/end
 * epoch-millisecond pairs. This composable removes a draft when its chip is clicked and hands the
 * whole list to onPropose. It opens the picker only by setting showSlotPicker, which the caller
 * watches. Accepting and proposing are gated by pickup.can checks, and their buttons are disabled
 * while isSubmitting is true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupSlot
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SecondaryButton
import java.util.Date

/**
 * The Schedule card: the title copy, the (possibly empty) list of proposed times, the
 * proposer's draft chips, and the actions to add and share times.
 */
@Composable
internal fun ColumnScope.ScheduleSectionContent(
    pickup: Pickup,
    openSlots: List<PickupSlot>,
    drafts: SnapshotStateList<Pair<Long, Long>>,
    agreedWindow: String?,
    isSubmitting: Boolean,
    onAccept: (id: Int) -> Unit,
    onPropose: (windows: List<Pair<Long, Long>>, onSent: () -> Unit) -> Unit,
    showSlotPicker: MutableState<Boolean>,
) {
    // A non-null agreedWindow switches the copy from first-time scheduling to rescheduling. A
    // missing counterparty falls back to "the other side".
    SectionTitle(
        if (agreedWindow == null) "Pick a time together" else "Need to reschedule?",
        "Share times that work for you. ${pickup.counterparty?.name ?: "the other side"} picks one.",
    )
    // The note shows only when there is nothing to list; a single open slot or a single draft
    // hides it.
    if (openSlots.isEmpty() && drafts.isEmpty()) {
        // An explicit empty state.
        Text(
            "No times proposed yet.",
            color = PickupColors.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    for (slot in openSlots) {
        val counterparty = pickup.counterparty
        // A slot counts as the counterparty's only when a counterparty exists and its id equals
        // the slot's proposer. With no counterparty, every slot is labelled "You proposed" and
        // gets no Accept button.
        val fromCounterparty = counterparty != null && slot.proposedById == counterparty.id
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Outlined.Schedule,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = PickupColors.textSecondary,
            )
            Column(Modifier.weight(1f)) {
                // PickupTime.window may yield null, and a dash is shown in its place.
                Text(
                    PickupTime.window(slot.startTime, slot.endTime) ?: "-",
                    color = PickupColors.textPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    if (fromCounterparty) "${pickup.counterparty?.name ?: "They"} proposed" else "You proposed",
                    color = PickupColors.textSecondary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Only the side that didn't propose the slot can accept it, and only when the
            // workflow allows it.
            if (fromCounterparty && pickup.can("acceptSlot")) {
                // Only the slot id goes upward. The button stays disabled while isSubmitting is
                // true, so no second accept can start during a pending one.
                TextButton(
                    onClick = { onAccept(slot.id) },
                    enabled = !isSubmitting,
                ) {
                    Text("Accept")
                }
            }
        }
    }
    // Drafts stay removable until they are shared.
    drafts.forEachIndexed { index, (start, end) ->
        AssistChip(
            onClick = { drafts.removeAt(index) },
            label = { Text("${PickupTime.dayLabel(Date(start))} · ${PickupTime.clock(Date(start))} – ${PickupTime.clock(Date(end))}") },
            leadingIcon = { Icon(Icons.Filled.Close, contentDescription = null) },
        )
    }
    if (pickup.can("proposeSlots")) {
        // Caps drafts at five: once drafts.size reaches 5, the button disables until a chip is
        // removed or the drafts are shared and cleared.
        OutlineButton(
            "Add a time",
            { showSlotPicker.value = true },
            enabled = drafts.size < 5,
            icon = Icons.Filled.Add,
        )
        if (drafts.isNotEmpty()) {
            // The callback lets the caller clear the drafts.
            val action = { onPropose(drafts.toList()) { drafts.clear() } }
            // One draft reads "Share 1 time"; three read "Share 3 times".
            val label = if (drafts.size == 1) "Share 1 time" else "Share ${drafts.size} times"
            // Before any window is agreed, sharing is the main action; once one is agreed, the
            // same action drops to a secondary button.
            if (agreedWindow == null) {
                PrimaryButton(label, action, enabled = !isSubmitting)
            } else {
                SecondaryButton(label, action, enabled = !isSubmitting)
            }
        }
    }
}
