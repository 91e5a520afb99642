/*
 * Draws the body of one network contact's card from a NetworkContact, and hands the Edit action
 * back through onEdit. The layout is a header row with avatar, name and a meta line, then a row of
 * status chips, then a deal summary, and finally optional buys and note lines. Optional fields are
 * dropped rather than shown empty. The meta line and the deal summary fall back to fixed text when
 * there is nothing to show.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.Formats

/**
 * Holds no state of its own: every value is read from contact on each recomposition, and the Edit
 * button only calls onEdit.
 */
private class ContactCardContent(
    private val contact: NetworkContact,
    private val onEdit: () -> Unit,
) {

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Avatar(
                contact.photoUrl,
                contact.name,
                size = Sizes.avatarMd,
            )
            // weight(1f) gives the name column the space left after the avatar and the Edit
            // button, so the button stays at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = contact.name,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Null parts are dropped before joining, so no stray separators appear. For rating
                // 4.56, no distance and location L, the line is "4.6 ★ · L". The rating is
                // formatted with the default locale, so the decimal mark can be a comma.
                val meta = listOfNotNull(
                    contact.rating?.let { "${"%.1f".format(it.toDouble())} ★" },
                    contact.distanceKm?.let { ActivityFormat.compactKm(it.toDouble()) },
                    contact.location,
                ).joinToString(" · ")
                // When rating, distance and location are all null, the join gives an empty string
                // and "Member" is shown. A location made only of spaces falls back the same way.
                Text(
                    text = meta.ifBlank { "Member" },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            GhostButton(text = "Edit", onClick = onEdit)
        }
        // Chips appear in a fixed order: the contact's label, then Muted when notifyOnListing is
        // false, then Inactive. The row is empty when none of these apply.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            contact.label?.let { StatusChip(label = it, tone = ChipTone.Brand) }
            if (!contact.notifyOnListing) StatusChip(label = "Muted")
            if (!contact.active) StatusChip(label = "Inactive", tone = ChipTone.Warning)
        }
        // Only an exact zero count gets the placeholder. Otherwise the line joins the counted
        // deals, the rupee total and, if lastDealAt is set, a relative last-deal time with " · ".
        Text(
            text = if (contact.dealsWithMe == 0) "No deals together yet" else {
                "${contact.dealsWithMe.counted("deal")} together · " +
                    "${Formats.formatRupees(contact.tradedWithMe)}" +
                    (contact.lastDealAt?.let { " · last ${PickupTime.relative(it)}" } ?: "")
            },
            style = MaterialTheme.typography.labelMedium,
        )
        // The buys line is skipped for an empty list. Labels are lowercased, so labels Copper and
        // Brass give "Buys copper, brass".
        if (contact.buys.isNotEmpty()) {
            Text(
                text = "Buys " + contact.buys.joinToString(", ") { it.label.lowercase() },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // The note appears in curly quotes exactly as stored, and only when it is not null. An
        // empty note still renders a bare pair of quotes.
        contact.note?.let {
            Text(
                text = "“$it”",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
