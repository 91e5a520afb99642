/*
 * Draws one network contact as a card body inside the caller's column. The header shows an avatar,
 * the name, a meta line and an Edit button that calls onEdit. Below it come status chips, a deal
 * summary, the materials the contact buys and a quoted note. Each section reads only the contact's
 * fields, and optional parts are skipped when their field is null, false where noted, or empty.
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

import com.milarel.scrap_exchange_valuation_system.data.model.MaterialTag
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

import app.common.FormatUtils

import java.util.Locale

/** Content of a dealer network contact card. */
internal class ContactCard1(
	private val contact: NetworkContact,
	private val onEdit: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
	// Tags are listed by their lowercase labels.
	private fun lowercaseTagLabel(tag: MaterialTag): CharSequence = tag.label.lowercase(Locale.ROOT)

	@Composable
	override fun invoke(appCard: ColumnScope) {
		// --- Header: avatar · name/meta · edit ---
		Row(
			horizontalArrangement = Arrangement.spacedBy(Spacing.md),
			verticalAlignment = Alignment.CenterVertically,
		) {
			Avatar(photoUrl = contact.photoUrl, name = contact.name, size = Sizes.avatarMd)
			// weight(1f) gives the name column all the width left after the avatar and button,
			// which keeps Edit at the right edge.
			Column(modifier = Modifier.weight(1f)) {
				Text(
					text = contact.name,
					style = MaterialTheme.typography.titleSmall,
				)
				// Falls back to "Member" when no rating, distance or location is known.
				val meta = listOfNotNull(
					contact.rating?.let { "%.1f ★".format(it) },
					contact.distanceKm?.let { ActivityFormat.compactKm(it) },
					contact.location,
				).joinToString(" · ").ifBlank { "Member" }
				// Only non-null parts are joined with " · ". For example, a rating of 4.25 with no
				// distance gives "4.3 ★ · " plus the location. "%.1f" formats with the default
				// locale, so the decimal separator may be a comma. ifBlank also replaces a
				// location that is only whitespace.
				Text(
					text = meta,
					style = MaterialTheme.typography.bodySmall,
					color = MaterialTheme.colorScheme.onSurfaceVariant,
				)
			}
			// Edit is the card's only interaction, and it calls onEdit without passing the
			// contact.
			GhostButton("Edit", onClick = onEdit)
		}

		// --- Chips: relationship label, notification mute, inactive ---
		Row(
			horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// The three chips are independent, so all, some or none of them can appear.
			contact.label?.let { label -> StatusChip(label, tone = ChipTone.Brand) }
			if (!contact.notifyOnListing) StatusChip("Muted")
			if (!contact.active) StatusChip("Inactive", tone = ChipTone.Warning)
		}

		// --- Deal summary ---
		Text(
			text = if (contact.dealsWithMe == 0) {
				"No deals together yet"
			} else {
				// When lastDealAt is null, last is an empty string and the summary ends at the
				// traded amount.
				val last = contact.lastDealAt?.let {
					" · last ${PickupTime.relative(it)}"
				}.orEmpty()
				"${contact.dealsWithMe.counted("deal")} together · " +
						"${FormatUtils.formatPrice(contact.tradedWithMe)}$last"
			},
			style = MaterialTheme.typography.labelMedium,
		)

		// --- Materials they buy, as lowercase labels ---
		if (contact.buys.isNotEmpty()) {
			// Lowercasing uses Locale.ROOT, so labels come out the same on any device locale.
			// Without it, a Turkish locale would change how "I" is lowered.
			Text(
				text = "Buys ${contact.buys.joinToString(", ", transform = ::lowercaseTagLabel)}",
				style = MaterialTheme.typography.labelMedium,
				color = MaterialTheme.colorScheme.onSurfaceVariant,
			)
		}

		// --- Note, in quotes ---
		contact.note?.let { note ->
			Text(
				text = "“$note”",
				style = MaterialTheme.typography.bodySmall,
				color = MaterialTheme.colorScheme.onSurfaceVariant,
			)
		}
	}
}
