/*
 * Renders one planned pickup as card content: a row with the time window and status chips, the
 * listing title, a one-line summary, an optional next step, and action buttons. All text comes
 * from the held PlannedPickup. The Context is used only to launch the dialer and the calendar
 * insert screen. The buyer role changes both the role chip and whether distance appears.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.Formats

/**
 * Holds one pickup and the Context the buttons need; invoke it with the card's ColumnScope to emit
 * its rows.
 */
internal class PickupCardContent(
    private val pickup: PlannedPickup,
    private val context: Context
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the window text contains " · ", only what follows its first occurrence is
            // shown, and text without it passes through whole; a null window shows "No time yet".
            val windowText = PickupTime.window(pickup.start, pickup.end)
            Text(
                windowText?.let { it.substringAfter(" · ") } ?: "No time yet",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge
            )
            // Both warning chips can show at once, ahead of the role chip, which is always shown.
            if (pickup.clash) {
                StatusChip("Overlaps", tone = ChipTone.Warning)
            }
            if (pickup.overdue) {
                StatusChip("Late", tone = ChipTone.Error)
            }
            // Any role other than "buyer" is treated as the handing-over side.
            StatusChip(
                if (pickup.role == "buyer") "You collect" else "You hand over",
                tone = ChipTone.Brand
            )
        }
        Text(
            pickup.listing.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall
        )
        // listOfNotNull drops only the distance, which is null for sellers or when no distance is
        // known, so a buyer sees four parts and a seller three, joined with " · ".
        Text(
            listOfNotNull(
                "with ${pickup.with.name}",
                "${ActivityFormat.quantity(pickup.weight)} kg ${pickup.materialLabel.lowercase()}",
                Formats.formatRupees(pickup.value),
                // Distance is only shown to the buyer, who does the collecting
                pickup.distanceKm
                    ?.takeIf { pickup.role == "buyer" }
                    ?.let { ActivityFormat.compactKm(it.toDouble()) }
            ).joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        pickup.next?.let { next ->
            Text(
                "Next: ${next.label}",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // The Call button is left out entirely when the counterpart has no phone number.
            val phone = pickup.with.phone
            if (phone != null) {
                GhostButton("Call", {
                    runCatching {
                        // The dial action opens the dialer with the number filled in; runCatching
                        // swallows any failure to start it, so the tap then does nothing.
                        context.startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:$phone")))
                    }
                })
            }
            // The calendar button needs a parsable start and is hidden without one, while a
            // missing or unparsable end is tolerated below.
            val beginTime = PickupTime.parse(pickup.start)
            if (beginTime != null) {
                GhostButton("Add to calendar", {
                    val intent = Intent("android.intent.action.INSERT")
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra("title", "Scrap pickup: ${pickup.listing.title}")
                        .putExtra(
                            "description",
                            "With ${pickup.with.name} · ${ActivityFormat.quantity(pickup.weight)} kg · " +
                                Formats.formatRupees(pickup.value)
                        )
                        .putExtra("beginTime", beginTime.time)
                        // Without a parsable end time the event lasts one hour
                        .putExtra("endTime", PickupTime.parse(pickup.end)?.time ?: (beginTime.time + 3600000))
                    // Only ActivityNotFoundException is caught here, unlike the Call button, which
                    // swallows every failure.
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No calendar app to handle the insert
                    }
                })
            }
        }
    }
}
