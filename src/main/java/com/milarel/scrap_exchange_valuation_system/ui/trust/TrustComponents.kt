/*
 * Builds the shared Compose pieces and text helpers for the trust screens: dispute status chips,
 * badge tiles with milestone progress, evidence images fetched from the API, read-only rows of
 * public badges, and labels and icons for payout methods, dispute reasons and outcomes. BadgeTile
 * and PublicBadgeRow both take their icons from the private badgeIcon lookup, so a badge code
 * shows the same icon in both places. BadgeTile delegates its progress arithmetic to
 * progressFraction, and formatDay relies on PickupTime for parsing and wording. The helpers
 * outside the composables hold no state and return a value from their receiver or argument alone.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import util.ApiConfig
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.MilitaryTech
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BadgeProgress
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeOutcome
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeStatus
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.data.model.PublicBadge
import com.milarel.scrap_exchange_valuation_system.data.model.TrustBadge
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Handshake
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.PhoneAndroid
import androidx.compose.material.icons.rounded.Shield
import androidx.compose.material.icons.rounded.Smartphone
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material.icons.rounded.WorkspacePremium

/** Centred icon, title and optional description and action, shown through [EmptyState]. */
@Composable
fun CenteredMessage(
    icon: ImageVector,
    title: String,
    description: String? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) = EmptyState(icon, title, modifier, description, actionLabel, onAction)

/** @return `(label, tone)` for a dispute lifecycle status. */
private fun DisputeStatus.chipSpec(): Pair<String, ChipTone> = when (this) {
    // The when is used as a value over an enum, so it must be exhaustive; a new DisputeStatus
    // constant will not compile here until it gets a label and tone.
    DisputeStatus.OPEN -> "Open" to ChipTone.Warning
    DisputeStatus.RESOLVED -> "Resolved" to ChipTone.Success
    DisputeStatus.WITHDRAWN -> "Withdrawn" to ChipTone.Neutral
    // UNKNOWN takes the same neutral tone as WITHDRAWN, so only the label tells the two apart.
    DisputeStatus.UNKNOWN -> "Unknown" to ChipTone.Neutral
}

/** A compact status chip for a dispute. */
@Composable
fun DisputeStatusChip(
    status: DisputeStatus,
    modifier: Modifier = Modifier
) {
    // Destructures the pair from chipSpec into the text and colour tone that StatusChip takes.
    val (label, tone) = status.chipSpec()
    StatusChip(label, modifier, tone)
}

/** A single achievement tile, shown earned (highlighted) or locked (muted). */
@Composable
fun BadgeTile(
    badge: TrustBadge,
    modifier: Modifier = Modifier
) {
    // Every colour, icon and visible line below depends on this one flag.
    val earned = badge.earned
    // Earned tiles pair onPrimaryContainer text with the primaryContainer background chosen below;
    // locked tiles use plain onSurface.
    val content = if (earned) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface
    // For earned tiles the description is the title colour at 80% alpha, which keeps it on the
    // same highlighted background.
    val muted = if (earned) content.copy(alpha = 0.8f) else MaterialTheme.colorScheme.onSurfaceVariant
    val container = if (earned) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLowest
    // Only locked tiles get a border, since their lowest surface container colour has no fill to
    // set them apart.
    AppCard(
        modifier = modifier,
        containerColor = container,
        hasBorder = !earned
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A locked tile always shows the lock, whatever its code, so badgeIcon is consulted
            // only for earned badges.
            val icon = if (earned) badgeIcon(badge.code) else Icons.Rounded.Lock
            Icon(
                imageVector = icon,
                contentDescription = if (earned) "Earned" else "Locked",
                modifier = Modifier.size(Sizes.iconLg),
                tint = if (earned) content else MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Weight 1 lets the text column take the width left after the icon and the row
            // spacing.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs)
            ) {
                Text(
                    text = badge.label,
                    style = MaterialTheme.typography.labelLarge,
                    color = content
                )
                Text(
                    text = badge.description,
                    style = MaterialTheme.typography.bodySmall,
                    color = muted
                )
                // Progress only matters for locked milestones with a real target.
                badge.progress?.let { progress ->
                    if (!earned && progress.target > 1) {
                        // The bar and its count appear only when the badge is still locked and its
                        // target is above 1; for current 3 and target 10 the bar is at 0.3 and the
                        // text reads "3 of 10".
                        LinearProgressIndicator(
                            progress = { progressFraction(progress) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Spacing.xs),
                            color = MaterialTheme.colorScheme.primary,
                            trackColor = MaterialTheme.extendedColors.hairline
                        )
                        Text(
                            text = "${progress.current} of ${progress.target}",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                // The hint is shown only for locked badges and sits below any progress bar.
                if (!earned) {
                    badge.hint?.let { hint ->
                        Text(
                            text = hint,
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
        }
    }
}

/**
 * The one caller checks that target is above 1 first, so the divisor is at least 2 and never zero;
 * current 1 of target 4 gives 0.25.
 */
private fun progressFraction(progress: BadgeProgress): Float =
    progress.current.toFloat() / progress.target.toFloat()

/** A centre-cropped evidence image with medium rounded corners, fetched with the session token when given. */
@Composable
fun PrivateEvidenceImage(
    apiPath: String,
    token: String?,
    size: Dp,
    contentDescription: String
) {
    // The URL is ApiConfig.apiBase followed by "/api/" and the given path, so apiPath
    // "disputes/7/photo" yields "{apiBase}/api/disputes/7/photo". An Authorization bearer header
    // is added only when token is non-null, and the image fades in over 100 ms.
    val request = ImageRequest.Builder(LocalContext.current)
        .data("${ApiConfig.apiBase}/api/$apiPath")
        .apply { token?.let { addHeader("Authorization", "Bearer $it") } }
        .crossfade(100)
        .build()
    // Crop fills the square of the given size, and the clip then rounds its corners with the
    // theme's medium shape.
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = Modifier
            .size(size)
            .clip(MaterialTheme.shapes.medium),
        contentScale = ContentScale.Crop
    )
}

/** A read-only row of public badge chips; draws nothing for an empty list. */
@Composable
fun PublicBadgeRow(
    badges: List<PublicBadge>,
    modifier: Modifier = Modifier
) {
    // Returning early emits no Row at all, so an empty list adds no spacing or height to the
    // caller's layout.
    if (badges.isEmpty()) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
    ) {
        // Each chip is disabled and its click does nothing, so the row only displays badges and
        // takes on disabled chip styling.
        badges.forEach { badge ->
            AssistChip(
                onClick = {},
                enabled = false,
                label = {
                    Text(
                        badge.label,
                        style = MaterialTheme.typography.labelSmall
                    )
                },
                leadingIcon = {
                    Icon(
                        imageVector = badgeIcon(badge.code),
                        contentDescription = null,
                        modifier = Modifier.size(Sizes.iconSm)
                    )
                }
            )
        }
    }
}

/** Shared icon for a trust badge by its stable [code]; unknown codes get a medal. */
private fun badgeIcon(code: String): ImageVector = when (code) {
    "VERIFIED" -> Icons.Rounded.Verified
    "TOP_RATED" -> Icons.Rounded.Star
    "PHONE_VERIFIED" -> Icons.Rounded.PhoneAndroid
    "FIRST_DEAL" -> Icons.Rounded.Handshake
    "COMMUNITY_BUILDER" -> Icons.Rounded.Groups
    "TRUSTED_TRADER" -> Icons.Rounded.WorkspacePremium
    "SAFETY_CERTIFIED" -> Icons.Rounded.Shield
    else -> Icons.Rounded.MilitaryTech
}

/**
 * Display form of the method's account number, formatted by method type.
 * Null for cash and when no account number has been added yet.
 */
fun PaymentMethod.displayNumber(): String? {
    // A missing account number returns null before the type is checked, so even UNKNOWN and bank
    // methods give null then.
    val number = accountNumber ?: return null
    return when (type) {
        PaymentMethodType.CASH -> null
        // Only an 11-character number gets a hyphen after the first four characters, so
        // "03001234567" becomes "0300-1234567"; any other length is shown unchanged.
        PaymentMethodType.JAZZCASH, PaymentMethodType.EASYPAISA ->
            if (number.length == 11) "${number.take(4)}-${number.drop(4)}" else number
        // Splits into groups of four from the left with single spaces, so the last group can be
        // shorter: "1234567890" becomes "1234 5678 90".
        PaymentMethodType.BANK_TRANSFER -> number.chunked(4).joinToString(" ")
        PaymentMethodType.UNKNOWN -> number
    }
}

/** Day and time label for a timestamp, or "-" when it can't be parsed. */
fun formatDay(iso: String?): String {
    // Whenever PickupTime.parse yields null, the label is "-" and the day and clock helpers are
    // not called.
    val date = PickupTime.parse(iso) ?: return "-"
    // Joins PickupTime's day wording and clock text with a comma and a space.
    return "${PickupTime.dayLabel(date)}, ${PickupTime.clock(date)}"
}

/** Shared icon for a payout method. */
fun PaymentMethodType.icon(): ImageVector = when (this) {
    // This when is also exhaustive, so a new PaymentMethodType constant must get an icon here.
    PaymentMethodType.CASH -> Icons.Rounded.Payments
    PaymentMethodType.JAZZCASH, PaymentMethodType.EASYPAISA -> Icons.Rounded.Smartphone
    // UNKNOWN shares the bank icon, so an unrecognised method looks like a bank transfer in lists.
    PaymentMethodType.BANK_TRANSFER, PaymentMethodType.UNKNOWN -> Icons.Rounded.AccountBalance
}

/** Human label for a payout method type. */
fun PaymentMethodType.label(): String = when (this) {
    PaymentMethodType.CASH -> "Cash"
    PaymentMethodType.JAZZCASH -> "JazzCash"
    PaymentMethodType.EASYPAISA -> "EasyPaisa"
    PaymentMethodType.BANK_TRANSFER -> "Bank transfer"
    // UNKNOWN gets a generic name here, unlike displayNumber, which shows such a number
    // unformatted.
    PaymentMethodType.UNKNOWN -> "Other method"
}

/** Human label for a dispute reason category. */
fun DisputeReason.label(): String = when (this) {
    DisputeReason.WEIGHT_MISMATCH -> "Weight didn't match"
    DisputeReason.QUALITY_MISMATCH -> "Material wasn't as described"
    DisputeReason.PAYMENT_ISSUE -> "Payment problem"
    DisputeReason.MISCONDUCT -> "Unsafe or rude behaviour"
    DisputeReason.OTHER -> "Something else"
}

/** Human label for a dispute outcome. */
fun DisputeOutcome.label(): String = when (this) {
    // Outcomes are worded from the reporter's side: RAISER is the one who reported the dispute,
    // and RESPONDENT is the other party.
    DisputeOutcome.RAISER_FAVORED -> "Decided in favour of the person who reported it"
    DisputeOutcome.RESPONDENT_FAVORED -> "Decided in favour of the other party"
    DisputeOutcome.SETTLED_MUTUALLY -> "Settled between both parties"
    // An unrecognised outcome still reads as a finished decision, with no side named.
    DisputeOutcome.UNKNOWN -> "Decided"
}
