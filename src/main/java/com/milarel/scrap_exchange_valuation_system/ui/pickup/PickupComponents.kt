/*
 * Shared Compose pieces for pickup screens that turn a PickupStatus into a text label, a chip tone
 * and a position in a five-step progress tracker. PickupStatusChip and the stepper's accessibility
 * description both use label(), so a status reads the same in both places. PickupStepper relies on
 * the private completedSteps mapping, which must stay in line with the order and count of STEPS.
 * Every mapping is an exhaustive when over the enum, so adding a status will not compile until
 * each one handles it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.FormatUtils
import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * The stepper draws one column per entry in this order. completedSteps returns indexes into it, so
 * adding, removing or reordering entries means updating that mapping too.
 */
private val STEPS = listOf("Schedule", "On the way", "Arrived", "Verify", "Done")

@Composable
fun PickupCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    AppCard(modifier = modifier) { content() }
}

@Composable
fun PickupStatusChip(status: PickupStatus, modifier: Modifier = Modifier) {
    StatusChip(status.label(), modifier, status.tone())
}

/** Segmented pickup-progress stepper / tracker. */
@Composable
fun PickupStepper(status: PickupStatus, modifier: Modifier = Modifier) {
    // How many steps count as finished. For example, ARRIVED gives 2: "Schedule" and "On the way"
    // show checkmarks, "Arrived" at index 2 is the active step, and steps 4 and 5 show their
    // numbers.
    val current = completedSteps(status)
    val palette = MaterialTheme.colorScheme
    val components = MaterialTheme.typography
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // The whole row gets one description built from the status label, because the
                // circles and their labels add no state information of their own.
                contentDescription = "Pickup progress: ${status.label()}"
            },
    ) {
        STEPS.forEachIndexed { index, step ->
            val done = index < current
            val active = index == current
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Finished steps get a filled primary circle. Only the active step gets a visible
                // primary ring. Other steps keep a transparent 2dp border, so every circle stays
                // the same size.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(if (done) palette.primary else palette.surfaceContainerHighest)
                        .border(2.dp, if (active) palette.primary else Color.Transparent, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    if (done) {
                        // The checkmark has no content description because the row-level
                        // description already gives the progress.
                        Icon(
                            Icons.Filled.Check,
                            contentDescription = null,
                            tint = palette.onPrimary,
                            modifier = Modifier.size(Sizes.iconSm),
                        )
                    } else {
                        // Unfinished steps show a one-based number, so index 0 is displayed as
                        // "1".
                        Text(
                            (index + 1).toString(),
                            color = palette.onSurfaceVariant,
                            style = components.labelSmall,
                        )
                    }
                }
                Spacer(Modifier.height(Spacing.xs))
                // The step label is bold only for the active step. It is dimmed only for steps
                // that are neither finished nor active.
                Text(
                    step,
                    color = if (done || active) palette.onSurface else palette.onSurfaceVariant,
                    style = components.labelSmall,
                    fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
fun SectionTitle(title: String, subtitle: String? = null) {
    val palette = MaterialTheme.colorScheme
    val components = MaterialTheme.typography
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        Text(title, color = palette.onSurface, style = components.titleMedium)
        // The subtitle Text is left out entirely when null, so no extra xs spacing is added below
        // the title.
        if (subtitle != null) {
            Text(subtitle, color = palette.onSurfaceVariant, style = components.bodySmall)
        }
    }
}

/**
 * Both SCHEDULED and EN_ROUTE map to 1, so "On the way" is the active step for both. CANCELLED and
 * UNKNOWN map to 0, which draws the same stepper as SCHEDULING.
 */
private fun completedSteps(status: PickupStatus): Int = when (status) {
    PickupStatus.SCHEDULING -> 0
    PickupStatus.SCHEDULED -> 1
    PickupStatus.EN_ROUTE -> 1
    PickupStatus.ARRIVED -> 2
    PickupStatus.AWAITING_CONFIRMATION -> 3
    PickupStatus.COMPLETED -> STEPS.size
    PickupStatus.CANCELLED -> 0
    PickupStatus.UNKNOWN -> 0
}

/**
 * These strings are what the chip shows and what screen readers announce for the stepper.
 */
fun PickupStatus.label(): String = when (this) {
    PickupStatus.SCHEDULING -> "Needs a time"
    PickupStatus.SCHEDULED -> "Scheduled"
    PickupStatus.EN_ROUTE -> "On the way"
    PickupStatus.ARRIVED -> "Arrived"
    PickupStatus.AWAITING_CONFIRMATION -> "Awaiting confirmation"
    PickupStatus.COMPLETED -> "Completed"
    PickupStatus.CANCELLED -> "Cancelled"
    PickupStatus.UNKNOWN -> "Unknown"
}

/**
 * Statuses that need the user to act use Warning. Statuses where a pickup is in progress share
 * Brand.
 */
fun PickupStatus.tone(): ChipTone = when (this) {
    PickupStatus.SCHEDULING, PickupStatus.AWAITING_CONFIRMATION -> ChipTone.Warning
    PickupStatus.SCHEDULED, PickupStatus.EN_ROUTE, PickupStatus.ARRIVED -> ChipTone.Brand
    PickupStatus.COMPLETED -> ChipTone.Success
    PickupStatus.CANCELLED -> ChipTone.Error
    PickupStatus.UNKNOWN -> ChipTone.Neutral
}

/**
 * Both helpers only hand off to FormatUtils. kg always passes "kg" as the unit.
 */
fun rupees(amount: Double): String = FormatUtils.formatPrice(amount)

fun kg(amount: Double): String = FormatUtils.formatQuantity(amount, "kg")
