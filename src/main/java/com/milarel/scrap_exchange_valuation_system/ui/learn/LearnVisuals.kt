/*
 * Shared Compose pieces for the learn screens: an impact hero card with a count-up CO₂ figure and
 * equivalence pills, tiles, level dots, a completion card, material badges and a pill action
 * button. impactColors chooses a gradient and text colours from the theme background brightness.
 * ImpactHero and OnImpactButton both read it, so the hero content colour and the button colours
 * change together. ImpactHero passes its content colour to an optional footer, so a caller can
 * place ImpactHeroActions there and tint it to match.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Co2
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactResult
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.activity.MaterialPalette
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ImpactHero(
    impact: ImpactResult,
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
    unit: String = "kg CO₂ avoided",
    footer: (@Composable (Color) -> Unit)? = null,
) {
    // Reads the palette once and reuses it, so the faded Eco icon, the title, the pills and the
    // footer all share one foreground colour that sits on the gradient.
    val colors = impactColors()
    val content = colors.content
    Box(
        modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.large)
            .background(colors.brush),
    ) {
        // Large faded icon bleeding off the top-end corner as decoration
        Icon(
            Icons.Default.Eco,
            null,
            Modifier
                .align(Alignment.TopEnd)
                .size(132.dp)
                .offset(28.dp, (-20).dp),
            tint = content.copy(alpha = 0.1f),
        )
        // The padding is the card padding plus Spacing.xs, which gives the hero a little more room
        // than an ordinary card.
        Column(
            Modifier.padding(Spacing.card + Spacing.xs),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Default.Co2,
                    null,
                    Modifier.size(18.dp),
                    tint = content,
                )
                Text(title, color = content.copy(alpha = 0.92f), style = MaterialTheme.typography.labelLarge)
            }
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                // The CO₂ total counts up from zero when the hero first appears. The formatter
                // adds the unit to each frame, so the unit text stays fixed while the number
                // changes.
                CountUpText(
                    impact.totals.co2Kg,
                    { "${ActivityFormat.quantity(it)} $unit" },
                    MaterialTheme.typography.headlineMedium,
                    content,
                    fontWeight = FontWeight.Bold,
                )
                // A null subtitle drops the line completely, and with it the gap that spacedBy
                // would add before it.
                if (subtitle != null) {
                    Text(subtitle, color = content.copy(alpha = 0.86f), style = MaterialTheme.typography.bodySmall)
                }
            }
            // FlowRow lets the two pills wrap onto a second line when the width cannot fit both.
            // Each pill is drawn in the hero's content colour.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                EquivalentPill(
                    Icons.Default.WaterDrop,
                    "${ActivityFormat.quantity(impact.totals.waterLitres)} L water saved",
                    content,
                )
                EquivalentPill(
                    Icons.Default.Delete,
                    "${ActivityFormat.quantity(impact.totals.weightKg)} kg kept from landfill",
                    content,
                )
            }
            // The footer receives the content colour, not the theme colour, so anything it draws
            // stays readable on either gradient.
            footer?.invoke(content)
        }
    }
}

/**
 * Designed for the ImpactHero footer: content is the colour the hero passes down. The busy flag
 * only affects the share button, and the calculator button stays clickable.
 */
@Composable
fun ImpactHeroActions(
    content: Color,
    onCalculate: () -> Unit,
    onShare: (() -> Unit)?,
    busy: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null onShare the share button is left out and only the calculator action is
        // shown.
        if (onShare != null) {
            OnImpactButton(
                "Share certificate",
                Icons.Default.Share,
                onShare,
                content,
                busy,
            )
        }
        TextButton(onClick = onCalculate) {
            Icon(Icons.Default.Calculate, null, Modifier.size(18.dp), tint = content)
            Text(
                "Calculator",
                Modifier.padding(start = Spacing.xs),
                content,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

@Composable
fun LearnTile(
    icon: ImageVector,
    label: String,
    detail: String,
    accent: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The accent only tints the icon and the 14% alpha square behind it. Label and detail use the
    // surface text colours so they stay readable whatever accent is passed.
    AppCard(modifier, onClick, contentPadding = PaddingValues(Spacing.sm)) {
        Box(
            Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(accent.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, null, tint = accent, modifier = Modifier.size(22.dp))
        }
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // Label and detail are each limited to one line with an ellipsis, which keeps every
            // tile the same height in a grid.
            Text(
                label,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                detail,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
fun LevelDots(
    level: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Matching is exact and case-sensitive. Any other string, including lowercase spellings, falls
    // to one dot. For example "INTERMEDIATE" gives filled = 2, so dots 0 and 1 are solid and dot 2
    // is drawn at 25% alpha.
    val filled = when (level) {
        "ADVANCED" -> 3
        "INTERMEDIATE" -> 2
        else -> 1
    }
    // The row merges its children into one semantics node and takes its description from
    // levelLabel, so a screen reader announces the level once and not three separate dots.
    Row(
        modifier.semantics(mergeDescendants = true) { contentDescription = levelLabel(level) },
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(3) { i ->
            Box(
                Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(if (i < filled) color else color.copy(alpha = 0.25f)),
            )
        }
    }
}

@Composable
private fun EquivalentPill(icon: ImageVector, label: String, accent: Color) {
    // Clip runs before background and padding, so the tint fills the full capsule shape and the
    // padding stays inside it.
    Row(
        Modifier
            .clip(CircleShape)
            .background(accent.copy(alpha = 0.14f))
            .padding(horizontal = Spacing.md, vertical = Spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(16.dp), tint = accent)
        Text(label, color = accent, style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * Shows a number that animates toward value, formatting every frame with format. The caller's
 * formatter decides the rounding and the units.
 */
@Composable
fun CountUpText(
    value: Double,
    format: (Double) -> String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = null,
) {
    // Starts at 0f and is remembered, so the first composition counts up from zero. Later changes
    // to value animate from the number currently shown.
    val shown = remember { Animatable(0f) }
    // Keyed on value, so a new value cancels the running animation and starts a new 700 ms linear
    // one from the current position.
    LaunchedEffect(value) {
        shown.animateTo(value.toFloat(), tween(700, easing = LinearEasing))
    }
    // Once the animation has settled on the target, show the exact value instead of the float approximation
    val displayed = if (shown.isRunning || shown.value != value.toFloat()) {
        shown.value.toDouble()
    } else {
        value
    }
    Text(format(displayed), modifier, color, fontWeight = fontWeight, style = style)
}

@Composable
fun GuideCompleteCard(
    completed: Int,
    total: Int,
    next: Tutorial?,
    onOpenNext: (Tutorial) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scale starts at 0.6 and springs to 1 with a damping ratio below one. The check icon
    // overshoots a little before it settles. Keyed on Unit, this happens once each time the card
    // enters composition.
    val pop = remember { Animatable(0.6f) }
    LaunchedEffect(Unit) { pop.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 200f)) }
    AppCard(
        modifier,
        null,
        PaddingValues(Spacing.card),
        MaterialTheme.extendedColors.successContainer,
        false,
        Spacing.md,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Default.CheckCircle,
                null,
                modifier = Modifier
                    .size(32.dp)
                    .scale(pop.value),
                tint = MaterialTheme.extendedColors.success,
            )
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text("Guide complete", style = MaterialTheme.typography.titleSmall)
                Text("$completed of $total guides finished", style = MaterialTheme.typography.bodySmall)
            }
        }
        // The "Next guide" button appears only when there is a next tutorial, and it passes that
        // tutorial back through onOpenNext.
        if (next != null) {
            TextButton(onClick = { onOpenNext(next) }) {
                Text("Next guide")
            }
        }
    }
}

@Composable
fun MaterialBadge(
    materialName: String?,
    icon: ImageVector,
    locked: Boolean,
    modifier: Modifier = Modifier,
    size: Dp = 44.dp,
) {
    // The badge colour comes from MaterialPalette using the material name, which may be null, and
    // tints both the icon and its 16% alpha backing square.
    val accent = MaterialPalette.color(materialName)
    // The outer box keeps the badge's layout size at size. The check marker below is offset 4 dp
    // past the bottom-end corner, so it draws outside those bounds without growing the layout.
    Box(modifier.size(size)) {
        Box(
            Modifier
                .size(size)
                .clip(RoundedCornerShape(12.dp))
                .background(accent.copy(alpha = 0.16f)),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is half the badge size, 22 dp for the default 44 dp.
            Icon(icon, null, tint = accent, modifier = Modifier.size(size * 0.5f))
        }
        // When locked is true, a small success-coloured circle with a white check is drawn over
        // the corner.
        if (locked) {
            val successColor = MaterialTheme.extendedColors.success
            Surface(
                Modifier
                    .align(Alignment.BottomEnd)
                    .offset(4.dp, 4.dp)
                    .size(18.dp),
                shape = CircleShape,
                color = successColor,
            ) {
                Icon(Icons.Default.Check, null, Modifier.padding(3.dp), tint = Color.White)
            }
        }
    }
}

@Composable
fun OnImpactButton(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
    accent: Color,
    busy: Boolean = false,
) {
    // The accent is used as the button fill, and the text and icon take buttonText from the same
    // palette as the hero, so a button filled with the hero content colour stays readable.
    val buttonText = impactColors().buttonText
    // Busy disables the button so repeat taps are ignored. The disabled colours keep the content
    // colour the same and only fade the fill to 70%, so the spinner stays visible.
    Button(
        onClick,
        enabled = !busy,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = accent,
            contentColor = buttonText,
            disabledContainerColor = accent.copy(alpha = 0.7f),
            disabledContentColor = buttonText,
        ),
    ) {
        // The spinner and the icon are both 18 dp, so the button width stays the same when busy
        // toggles.
        if (busy) {
            CircularProgressIndicator(Modifier.size(18.dp), color = buttonText, strokeWidth = 2.dp)
        } else {
            Icon(icon, null, Modifier.size(18.dp))
        }
        Spacer(Modifier.width(Spacing.sm))
        Text(text)
    }
}

@Composable
fun impactColors(): ImpactColors {
    val scheme = MaterialTheme.colorScheme
    // A background luminance under 0.5 is treated as a dark theme. Dark themes get the softer
    // container colours for the gradient, and light themes get the stronger primary-to-success
    // gradient.
    val dark = scheme.background.luminance() < 0.5f
    return if (dark) {
        val brush = Brush.linearGradient(
            listOf(scheme.primaryContainer, MaterialTheme.extendedColors.successContainer),
        )
        ImpactColors(brush, scheme.onPrimaryContainer, scheme.primaryContainer)
    } else {
        val brush = Brush.linearGradient(listOf(scheme.primary, MaterialTheme.extendedColors.success))
        ImpactColors(brush, scheme.onPrimary, scheme.primary)
    }
}

/**
 * Returns just the gradient for callers that need the hero background without its text colours.
 */
@Composable
fun impactBrush(): Brush = impactColors().brush
