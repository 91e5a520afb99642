/*
 * Builds the Compose pieces of an activity screen: market price rows and cards, weekly and monthly
 * summaries, level, streak and achievement displays, timeline entries, goal and celebration
 * dialogs, and inline error and loading placeholders. Plain helper functions turn string codes for
 * categories, market sources, timeline types and statuses into icons, labels, chip tones and
 * one-line detail text. TimelineRow draws its entries through timelineIcon, timelineStatus and
 * timelineDetail, and MarketRow uses marketSourceText. Unrecognised codes fall back to a default
 * icon, label or no chip rather than failing. GoalDialog is the only composable here that keeps
 * its own state; it holds the draft goal text and reports a parsed value through onSave.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.TravelExplore
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.data.model.Achievement
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityInsight
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityLevel
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityStreak
import com.milarel.scrap_exchange_valuation_system.data.model.MarketMaterial
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialEarnings
import com.milarel.scrap_exchange_valuation_system.data.model.MonthSummary
import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import com.milarel.scrap_exchange_valuation_system.data.model.WeekSummary
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonBox
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.label
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import util.Formats.formatQuantity
import util.Formats.formatRate
import util.Formats.formatRupees
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.TrendingDown
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.TrendingUp
import androidx.compose.material.icons.outlined.TrendingFlat
import androidx.compose.material.icons.outlined.LocalFireDepartment
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.Recycling
import androidx.compose.material.icons.outlined.Sell
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material.icons.outlined.PointOfSale
import androidx.compose.material.icons.outlined.PhotoCamera
import java.util.Locale

/**
 * Lays out one material on a single row: the name and a one-line price-source caption on the left,
 * an optional sparkline, and the per-kg price with its change chip on the right. The caption comes
 * from marketSourceText and is cut with an ellipsis when it overflows.
 */
@Composable
fun MarketRow(
    m: MarketMaterial,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                m.label,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                marketSourceText(m),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // A trend line needs at least two priced points.
        if (m.series.count { it.price != null } >= 2) {
            // The whole series is passed, nulls included; the count above only decides whether to
            // draw. For example, [null, 42, 45] has two priced points and draws, while [null, 42,
            // null] has one and shows no chart.
            Sparkline(
                m.series.map { it.price },
                MaterialPalette.color(m.material),
                Modifier.width(56.dp).height(24.dp),
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                formatRate(m.price, "kg"),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
            )
            // ChangeChip draws nothing when ActivityFormat.change gives null for m.change, so the
            // right column can hold just the rate.
            ChangeChip(delta = m.change)
        }
    }
}

@Composable
fun MarketCard(
    m: MarketMaterial,
    modifier: Modifier = Modifier,
) {
    AppCard(
        modifier = modifier,
        contentPadding = PaddingValues(Spacing.sm),
    ) {
        // MarketCardContent(m) returns a function, and calling it with this runs that content in
        // the card's own content scope.
        MarketCardContent(m)(this)
    }
}

/**
 * Turns a change value into a chip whose icon and tone follow its sign. An optional label is
 * appended after the formatted text.
 */
@Composable
fun ChangeChip(
    delta: Double?,
    modifier: Modifier = Modifier,
    label: String? = null,
) {
    // A null from ActivityFormat.change ends the composable early, so no chip and no empty space
    // is drawn.
    val text = ActivityFormat.change(delta) ?: return
    // With label "vs last week", a formatted change T is shown as "T vs last week".
    val shown = if (label != null) "$text $label" else text
    val tone: ChipTone
    // Values within ±0.005 count as flat: 0.004 gives TrendingFlat and Neutral, 0.01 gives
    // TrendingUp and Success, and -0.02 gives TrendingDown and Error. Each branch assigns tone
    // exactly once, which the compiler checks for the val.
    val icon = when {
        delta!! > 0.005 -> {
            tone = ChipTone.Success
            Icons.Outlined.TrendingUp
        }
        delta < -0.005 -> {
            tone = ChipTone.Error
            Icons.Outlined.TrendingDown
        }
        else -> {
            tone = ChipTone.Neutral
            Icons.Outlined.TrendingFlat
        }
    }
    StatusChip(
        label = shown,
        tone = tone,
        icon = icon,
        modifier = modifier,
    )
}

/**
 * Hosts MonthCardContent in a padded card. onEditGoal is passed straight through, so the card
 * itself opens no dialog.
 */
@Composable
fun MonthCard(
    month: MonthSummary,
    onEditGoal: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppCard(
        modifier = modifier,
        contentPadding = PaddingValues(Spacing.sm),
    ) {
        MonthCardContent(month, onEditGoal)
    }
}

/**
 * Draws a two-line stat: the value on top in title style and its caption below in a smaller, muted
 * style. WeekCard lines several of these up in a row.
 */
@Composable
internal fun MiniStat(
    value: String,
    label: String,
) {
    Column {
        Text(
            value,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Lowest monthly goal, in rupees, that GoalDialog accepts. The dialog's error text repeats the
 * number 500 as a literal.
 */
private const val MIN_GOAL = 500.0

/**
 * Highest monthly goal GoalDialog accepts. A larger entry shows an error and keeps Save disabled.
 */
private const val MAX_GOAL = 100_000_000.0

/**
 * Streak chip with three states. A current of 0 or less is Neutral and reads "No streak". A streak
 * with activity this week is Success. A streak not yet renewed this week is Warning. A current of
 * 4 reads "4-week streak".
 */
@Composable
fun StreakBadge(
    streak: ActivityStreak,
    modifier: Modifier = Modifier,
) {
    val hasStreak = streak.current > 0
    StatusChip(
        label = if (hasStreak) "${streak.current}-week streak" else "No streak",
        icon = Icons.Outlined.LocalFireDepartment,
        tone =
            when {
                !hasStreak -> ChipTone.Neutral
                streak.activeThisWeek -> ChipTone.Success
                else -> ChipTone.Warning
            },
        modifier = modifier,
    )
}

/**
 * Colours and icon follow the insight's tone string. "positive" uses success colours and an
 * up-trend icon, "negative" uses warning colours and a warning icon, and anything else uses the
 * low surface with a lightbulb. onClick may be null and is forwarded to AppCard as given.
 */
@Composable
fun InsightCard(
    insight: ActivityInsight,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val container: Color
    val content: Color
    when (insight.tone) {
        "positive" -> {
            container = MaterialTheme.extendedColors.successContainer
            content = MaterialTheme.extendedColors.onSuccessContainer
        }
        "negative" -> {
            container = MaterialTheme.extendedColors.warningContainer
            content = MaterialTheme.extendedColors.onWarningContainer
        }
        else -> {
            container = MaterialTheme.colorScheme.surfaceContainerLow
            content = MaterialTheme.colorScheme.onSurface
        }
    }
    // Only the exact tone "neutral" gets a border. An unrecognised tone shares the neutral colours
    // but is drawn without one.
    AppCard(
        modifier = modifier,
        containerColor = container,
        hasBorder = insight.tone == "neutral",
        contentPadding = PaddingValues(Spacing.xs),
        onClick = onClick,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                imageVector =
                    when (insight.tone) {
                        "positive" -> Icons.Outlined.TrendingUp
                        "negative" -> Icons.Outlined.WarningAmber
                        else -> Icons.Outlined.Lightbulb
                    },
                contentDescription = null,
                tint = content,
                modifier = Modifier.size(Sizes.iconLg),
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                Text(insight.title, color = content, style = MaterialTheme.typography.titleSmall)
                Text(
                    text = insight.message,
                    color = content.copy(alpha = 0.85f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Shows one material's earnings: a coloured dot, the label with a subtitle of deals, weight and
 * average rate, and the rupee amount with its share as a percent.
 */
@Composable
fun MaterialEarningsRow(
    item: MaterialEarnings,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = Spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot's colour comes from MaterialPalette keyed by material, the same lookup MarketRow
        // uses for its sparkline.
        Box(modifier = Modifier.size(12.dp).clip(CircleShape).background(MaterialPalette.color(item.material)))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                item.label,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Parts are joined with " · ". The average is dropped when avgPricePerKg is null, and
            // "deal" is singular only for exactly one, so 0 deals reads "0 deals".
            Text(
                listOfNotNull(
                    "${item.deals} ${if (item.deals == 1) "deal" else "deals"}",
                    formatQuantity(item.weight, "kg"),
                    item.avgPricePerKg?.let { "avg " + formatRate(it.toDouble(), "kg") },
                ).joinToString(" · "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                formatRupees(item.amount),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                ActivityFormat.percent(item.share),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Card for level and streak. Its content is built by LevelCardContent and applied to the card's
 * scope, and a null onClick is forwarded to AppCard unchanged.
 */
@Composable
fun LevelCard(
    level: ActivityLevel,
    streak: ActivityStreak,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    AppCard(
        modifier = modifier,
        contentPadding = PaddingValues(Spacing.md),
        onClick = onClick,
    ) {
        LevelCardContent(level, streak)(this)
    }
}

/**
 * Tile for one achievement, on the lower surface while locked and tinted with its tier colour once
 * earned. All children are merged into one accessibility node that carries the spoken summary
 * built below.
 */
@Composable
fun AchievementTile(
    achievement: Achievement,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    val earned = achievement.earned
    val tier = achievement.tier
    val tint = TierPalette.color(tier)
    // The summary has a fixed order: label, "Unlocked" or "Locked", tier label, points,
    // description, and progress only while locked. A locked achievement at 3 of 10 ends with
    // "Progress 3 of 10."
    val description =
        buildString {
            append(achievement.label).append(". ").append(if (earned) "Unlocked" else "Locked").append(". ")
            append(TierPalette.label(tier)).append(", ").append(achievement.points).append(" points. ")
            append(achievement.description)
            achievement.progress?.takeIf { !earned }?.let {
                append(" Progress ").append(it.current).append(" of ").append(it.target).append('.')
            }
        }
    AppCard(
        contentPadding = PaddingValues(Spacing.sm),
        containerColor = if (earned) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.surfaceContainerLow,
        modifier = modifier.semantics(mergeDescendants = true) { contentDescription = description },
        onClick = onClick,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier =
                    Modifier
                        .size(Sizes.avatarLg)
                        .background(
                            if (earned) tint.copy(alpha = 0.18f) else MaterialTheme.colorScheme.surfaceVariant,
                        ),
            ) {}
            Text(
                text = achievement.label,
                modifier = Modifier.padding(top = Spacing.xs),
                color = if (earned) tint else MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = achievement.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            achievement.progress?.takeIf { !earned }?.let {
                // Target is raised to at least 1, so a target of 0 does not divide by zero;
                // current 3 and target 10 give 0.3. Earned achievements show no bar even when
                // progress is set.
                LinearProgressIndicator(progress = { it.current.toFloat() / it.target.coerceAtLeast(1) })
            }
            // The footer repeats tier and points in the tier colour, whether or not the
            // achievement is earned.
            Text(
                text = "${TierPalette.label(tier)} · ${achievement.points} pts",
                color = tint,
            )
        }
    }
}

/**
 * Announces one unlocked achievement with its tier colour, label, description and "+points". Both
 * the outside dismiss request and Close call onDismiss, while "See achievements" calls only
 * onSeeAll, so the caller decides whether the dialog also goes away.
 */
@Composable
fun CelebrationDialog(
    achievement: Achievement,
    onDismiss: () -> Unit,
    onSeeAll: () -> Unit,
) {
    val tierColor = TierPalette.color(achievement.tier)
    AppAlertDialog(
        onDismissRequest = onDismiss,
        icon = {
            Surface(
                modifier = Modifier.size(Sizes.avatarLg),
                shape = CircleShape,
                color = tierColor.copy(alpha = 0.18f),
            ) {
                Icon(
                    imageVector = Icons.Outlined.EmojiEvents,
                    contentDescription = null,
                    tint = tierColor,
                    modifier = Modifier.padding(Spacing.md),
                )
            }
        },
        title = { Text("Achievement unlocked") },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    achievement.label,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    achievement.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    "${TierPalette.label(achievement.tier)} · +${achievement.points} pts",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        },
        confirmButton = { PrimaryButton(text = "See achievements", onClick = onSeeAll) },
        dismissButton = { GhostButton(text = "Close", onClick = onDismiss) },
    )
}

/** Asks for a monthly goal in whole rupees, between [MIN_GOAL] and [MAX_GOAL]. */
@Composable
fun GoalDialog(
    initial: Double?,
    isLoading: Boolean,
    onSave: (Double) -> Unit,
    onDismiss: () -> Unit,
) {
    // The starting text is the digits of the initial goal. toLong drops any fraction, so 1500.75
    // starts as "1500", and null starts empty. rememberSaveable keeps typed text across
    // recreation, and a later change to initial does not reset it.
    var text by rememberSaveable { mutableStateOf(initial?.toLong()?.toString().orEmpty()) }
    // Non-digits are also stripped as the user types, so pasting "1,500" stores "1500". An empty
    // string parses to null.
    val value = text.filter { it.isDigit() }.toDoubleOrNull()
    val error =
        when {
            text.isBlank() -> null
            value == null || value < MIN_GOAL -> "Enter at least Rs. 500"
            value > MAX_GOAL -> "That goal is too large"
            else -> null
        }
    AppAlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Monthly goal") },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it.filter(Char::isDigit) },
                isError = error != null,
                supportingText = error?.let { { Text(it) } },
                singleLine = true,
            )
        },
        confirmButton = {
            PrimaryButton(
                text = "Save",
                enabled = value != null && error == null && !isLoading,
                loading = isLoading,
                onClick = { value?.let(onSave) },
            )
        },
        dismissButton = { GhostButton(text = "Cancel", onClick = onDismiss) },
    )
}

/**
 * Compact inline error for one section: a warning icon, the message taking all spare width, and a
 * Retry button wired to onRetry.
 */
@Composable
fun SectionError(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppCard(
        modifier = modifier,
        contentPadding = PaddingValues(Spacing.xs),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Outlined.WarningAmber,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
                modifier = Modifier.size(Sizes.iconMd),
            )
            Text(
                message,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            GhostButton(text = "Retry", onClick = onRetry)
        }
    }
}

/** A timeline row — icon, title, status chip, detail, time and up to three photos. */
@Composable
fun TimelineRow(
    item: TimelineItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
) {
    val hairline = MaterialTheme.extendedColors.hairline
    // A transparent, borderless card with zero padding makes the entry look like plain list
    // content while it stays clickable through onClick.
    AppCard(
        modifier = modifier,
        onClick = onClick,
        contentPadding = PaddingValues(0.dp),
        containerColor = Color.Transparent,
        hasBorder = false,
    ) {
        // IntrinsicSize.Min gives the row a bounded height equal to its tallest child, the text
        // column. That lets the weighted connector in the icon column stretch to the bottom of the
        // entry; with no bounded height the weight has nothing to fill.
        Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
            Column(
                modifier = Modifier.width(Sizes.avatarMd),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Surface(
                    modifier = Modifier.size(36.dp),
                    shape = CircleShape,
                    color =
                        if (item.type == "ACHIEVEMENT") {
                            TierPalette.color(
                                item.tier ?: "BRONZE",
                            ).copy(alpha = 0.18f)
                        } else {
                            MaterialTheme.colorScheme.secondaryContainer
                        },
                ) {
                    Icon(
                        imageVector = timelineIcon(item.type),
                        contentDescription = null,
                        modifier = Modifier.padding(Spacing.sm),
                    )
                }
                // Connector line down to the next entry.
                if (!isLast) {
                    Box(modifier = Modifier.width(2.dp).weight(1f).background(hairline))
                }
            }
            // The Spacing.lg bottom padding is the gap between entries. The connector also spans
            // this gap because it fills the row's full height.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Spacing.sm, top = Spacing.xs, bottom = Spacing.lg),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    Text(
                        text = item.title,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurface,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The chip and detail line come from timelineStatus and timelineDetail, and
                    // each is skipped when its helper returns null.
                    timelineStatus(item)?.let { (label, tone) ->
                        StatusChip(label, tone = tone)
                    }
                }
                timelineDetail(item)?.let { detail ->
                    Text(
                        text = detail,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Text(
                    text = ActivityFormat.eventTime(item.occurredAt),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
                // Null images is treated as no images. Descriptions count against the full total,
                // so the first of five photos is read as "Photo 1 of 5".
                val images = item.images ?: emptyList()
                if (images.isNotEmpty()) {
                    Row(
                        modifier = Modifier.padding(top = Spacing.xs),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    ) {
                        // At most three thumbnails are shown, cropped to fill the square.
                        images.take(3).forEachIndexed { index, url ->
                            AsyncImage(
                                model = url,
                                contentDescription = "Photo ${index + 1} of ${images.size}",
                                modifier = Modifier
                                    .size(Sizes.thumbnail)
                                    .clip(MaterialTheme.shapes.medium)
                                    .background(MaterialTheme.colorScheme.surfaceVariant),
                                contentScale = ContentScale.Crop,
                            )
                        }
                        // Beyond three, one extra tile counts the rest, so five images show three
                        // photos and "+2".
                        if (images.size > 3) {
                            Box(
                                modifier = Modifier
                                    .size(Sizes.thumbnail)
                                    .clip(MaterialTheme.shapes.medium)
                                    .background(MaterialTheme.colorScheme.surfaceVariant),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    "+${images.size - 3}",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelLarge,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Week summary card: a header with the change versus last week, the headline, a row of MiniStats,
 * and the best-selling material when there is one.
 */
@Composable
fun WeekCard(
    week: WeekSummary,
    modifier: Modifier = Modifier,
) {
    AppCard(
        modifier = modifier,
        contentPadding = PaddingValues(Spacing.sm),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Your week",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            // A null changeVsLastWeek, or one that ActivityFormat.change cannot format, leaves the
            // header with just its title.
            ChangeChip(delta = week.changeVsLastWeek, label = "vs last week")
        }
        Text(
            week.headline,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )

        // Earnings and kg sold appear only when above zero. Offers, scans and listings always
        // appear and are singular only at exactly 1, so a quiet week shows "0 offers", "0 scans"
        // and "0 listings".
        val minis: List<Pair<String, String>> =
            buildList {
                if (week.earned > 0) {
                    add(ActivityFormat.compactPkr(week.earned) to "earned")
                }
                if (week.kgSold > 0) {
                    add(formatQuantity(week.kgSold, "kg") to "sold")
                }
                add(week.offersReceived.toString() to if (week.offersReceived == 1) "offer" else "offers")
                add(week.scans.toString() to if (week.scans == 1) "scan" else "scans")
                add(week.listings.toString() to if (week.listings == 1) "listing" else "listings")
            }
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.lg)) {
            minis.forEach { (value, unit) -> MiniStat(value, unit) }
        }

        week.topMaterial?.let { top ->
            Text(
                text = "Best seller: ${top.label} (${formatRupees(top.amount)})",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** Month heading in the timeline, announced as a heading to accessibility services. */
@Composable
fun MonthHeader(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Full width and painted with the background colour, so the month label sits on an opaque
    // band.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(vertical = Spacing.sm)
            .semantics { heading() },
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** Skeleton stand-in for a section — the shared shimmer atom, no hand-rolled colors. */
@Composable
fun SectionSkeleton(
    modifier: Modifier = Modifier,
    lines: Int = 3,
) {
    // Draws lines shimmer bars, the first at half width and the rest at full width. lines = 0
    // leaves an empty padded card.
    AppCard(modifier = modifier, contentPadding = PaddingValues(Spacing.sm)) {
        repeat(lines) { index ->
            SkeletonBox(modifier = Modifier.fillMaxWidth(if (index == 0) 0.5f else 1f))
        }
    }
}

/**
 * Maps an achievement category code to its icon by exact, case-sensitive match. Any other code
 * gets a trophy.
 */
fun categoryIcon(category: String): ImageVector =
    when (category) {
        "LEARNING" -> Icons.Outlined.School
        "STREAK" -> Icons.Outlined.LocalFireDepartment
        "SELLING" -> Icons.Outlined.Sell
        "EARNING" -> Icons.Outlined.Payments
        "EXPLORING" -> Icons.Rounded.TravelExplore
        "RECYCLING" -> Icons.Outlined.Recycling
        "SCANNING" -> Icons.Outlined.PhotoCamera
        "COMMUNITY" -> Icons.Outlined.Groups
        "BUYING" -> Icons.Outlined.ShoppingCart
        else -> Icons.Outlined.EmojiEvents
    }

/** Display name for an achievement category; unknown ones are shown in capitalised form. */
fun categoryLabel(category: String): String =
    when (category) {
        "LEARNING" -> "Learning"
        "STREAK" -> "Consistency"
        "SELLING" -> "Selling"
        "EARNING" -> "Earning"
        "EXPLORING" -> "Exploring"
        "RECYCLING" -> "Recycling impact"
        "SCANNING" -> "Scanning"
        "COMMUNITY" -> "Community"
        "BUYING" -> "Buying"
        else -> category.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
    }

/** Where a market price comes from: median of deals, asking prices of listings, or the reference rate. */
fun marketSourceText(m: MarketMaterial): String =
    when (m.source) {
        "deals" -> "Median of ${m.dealCount} ${if (m.dealCount == 1) "deal" else "deals"}"
        "listings" -> "Asking price · ${m.listingCount} ${if (m.listingCount == 1) "listing" else "listings"}"
        else -> "Reference rate · no local trades yet"
    }

/** One-line detail for a timeline entry, or null when there is nothing to show. */
fun timelineDetail(item: TimelineItem): String? {
    // Zero, negative and null weights or amounts are dropped here, so zero values never reach the
    // detail text of any type.
    val weight = item.weight?.takeIf { it > 0.0 }?.let { formatQuantity(it, "kg") }
    val amount = item.amount?.takeIf { it > 0.0 }?.let { formatRupees(it) }
    // A PURCHASE with an amount, a weight and label "Copper" reads "<amount> · <weight> of
    // copper", and the word becomes "scrap" when the label is null. A SCAN with confidence 0.873
    // adds "87% sure", truncated rather than rounded. OFFER parts are joined with a space, as in
    // "<rate> for <weight>". ACHIEVEMENT uses its description as is, and unknown types give null.
    val detail =
        when (item.type) {
            "PICKUP" -> listOfNotNull(weight, amount).joinToString(" · ")
            "PURCHASE", "SALE" ->
                listOfNotNull(
                    amount,
                    weight?.let { "$it of ${item.materialLabel?.lowercase(Locale.ROOT) ?: "scrap"}" },
                ).joinToString(" · ")
            "ACHIEVEMENT" -> item.description
            "SCAN" ->
                listOfNotNull(
                    weight?.let { "≈ $it" },
                    amount?.let { "worth ≈ $it" },
                    item.confidence?.let { "${(it * 100).toInt()}% sure" },
                ).joinToString(" · ")
            "OFFER" ->
                listOfNotNull(
                    item.pricePerKg?.let { formatRate(it, "kg") },
                    weight?.let { "for $it" },
                ).joinToString(" ")
            "LISTING" -> listOfNotNull(item.materialLabel, weight, amount).joinToString(" · ")
            else -> null
        }
    // When every part is missing the joined string is empty. It becomes null here, so TimelineRow
    // skips the detail line.
    return detail?.takeIf { it.isNotBlank() }
}

/**
 * Icon for each timeline type code, covering the same codes as timelineDetail. Any other type gets
 * a generic event icon.
 */
fun timelineIcon(type: String): ImageVector =
    when (type) {
        "PICKUP" -> Icons.Outlined.LocalShipping
        "PURCHASE" -> Icons.Outlined.ShoppingCart
        "ACHIEVEMENT" -> Icons.Outlined.EmojiEvents
        "SALE" -> Icons.Outlined.PointOfSale
        "SCAN" -> Icons.Outlined.PhotoCamera
        "OFFER" -> Icons.Outlined.LocalOffer
        "LISTING" -> Icons.Outlined.Inventory2
        else -> Icons.Outlined.Event
    }

/** Status chip for a timeline entry — label and tone, or null when none applies. */
fun timelineStatus(item: TimelineItem): Pair<String, ChipTone>? {
    // An entry with no status falls back to a Brand chip showing its tier label, or to no chip
    // when it has no tier either. Once a status is set the tier is ignored, so an ACHIEVEMENT that
    // carries a status reaches the else branch and shows no chip.
    val status = item.status ?: return item.tier?.let { TierPalette.label(it) to ChipTone.Brand }
    // Listing and offer statuses map by exact string, REJECTED is shown as "Declined", and any
    // status not listed gives no chip. For pickups, valueOf throws on a name that PickupStatus
    // lacks; runCatching turns that into null, so an unknown pickup status shows no chip instead
    // of crashing.
    return when (item.type) {
        "LISTING" ->
            when (status) {
                "ACTIVE" -> "Active" to ChipTone.Success
                "SOLD" -> "Sold" to ChipTone.Neutral
                "SCHEDULED" -> "Scheduled" to ChipTone.Brand
                else -> null
            }
        "OFFER" ->
            when (status) {
                "ACCEPTED" -> "Accepted" to ChipTone.Success
                "COUNTERED" -> "Countered" to ChipTone.Neutral
                "PENDING" -> "Pending" to ChipTone.Warning
                "REJECTED" -> "Declined" to ChipTone.Error
                "COMPLETED" -> "Completed" to ChipTone.Success
                else -> null
            }
        "PICKUP" ->
            runCatching { PickupStatus.valueOf(status) }.getOrNull()?.let { pickupStatus ->
                pickupStatus.label() to
                    when (pickupStatus) {
                        // COMPLETED pickups are Success and CANCELLED ones Error. Every other
                        // PickupStatus value falls back to Brand.
                        PickupStatus.COMPLETED -> ChipTone.Success
                        PickupStatus.CANCELLED -> ChipTone.Error
                        else -> ChipTone.Brand
                    }
            }
        else -> null
    }
}
