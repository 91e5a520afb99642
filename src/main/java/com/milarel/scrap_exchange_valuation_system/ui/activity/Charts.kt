/*
 * Draws three Canvas-based Compose charts: a tappable bar chart with a row of x-axis labels, a
 * donut ring made of arc slices around a center slot, and a sparkline. ChartMath supplies all the
 * geometry, such as bar heights, mapping a tap to a bar index, the label grouping step, slice
 * angles and scaled points; the composables convert dp to pixels and draw the results. The caller
 * owns the selection: BarChart reads selectedIndex and reports taps through onSelect, so the
 * highlight changes only when the caller passes the new index back in. Each chart sets the given
 * contentDescription through semantics.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import kotlin.math.max
import kotlin.math.min

/**
 * Bars follow values and the label row follows labels' indices, so the two lists are expected to
 * line up index for index.
 */
@Composable
fun BarChart(
    values: List<Double>,
    labels: List<String>,
    selectedIndex: Int?,
    onSelect: (Int) -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    height: Dp = 140.dp,
    maxBars: Int = 6,
) {
    val barColor = MaterialTheme.colorScheme.primary
    val fadedColor = barColor.copy(alpha = 0.45f)
    val hairline = MaterialTheme.extendedColors.hairline
    // The step from ChartMath.labelStep depends only on the value count and maxBars; the label row
    // below uses it to group indices.
    val step = ChartMath.labelStep(values.size, maxBars)

    Column(
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        Canvas(
            Modifier
                .fillMaxWidth()
                .height(height)
                .pointerInput(values.size) {
                    detectTapGestures { offset ->
                        val idx =
                            ChartMath.barAt(offset.x, size.width.toFloat(), values.size)
                        // A null index means the tap landed on no bar, so nothing is reported.
                        if (idx != null) onSelect(idx)
                    }
                },
        ) {
            val count = values.size
            // Heights are scaled into usableH, so even the tallest bar stops 2dp below the top
            // edge.
            val floor = 2.dp.toPx()
            // max(1, count) keeps an empty list from dividing by zero.
            val barSlot = size.width / max(1, count)
            // Each bar takes 62% of its slot, capped at 28dp. For example, at density 1 a 300px
            // width with 6 bars gives a 50px slot, and min(28, 31) makes the bar 28px wide.
            val barW = min(28.dp.toPx(), barSlot * 0.62f)
            val usableH = size.height - floor
            val heights = ChartMath.barHeights(values, usableH)
            // Bars with a zero or negative height are skipped, so an empty value draws no rounded
            // sliver.
            heights.forEachIndexed { i, bh ->
                if (bh <= 0f) return@forEachIndexed
                //  With a selection, every other bar is faded.
                val color =
                    if (selectedIndex == null || selectedIndex == i) barColor else fadedColor
                drawRoundRect(
                    color = color,
                    topLeft = Offset(i * barSlot + (barSlot - barW) / 2f, size.height - bh),
                    size = Size(barW, bh),
                    cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx()),
                )
            }
            //  Baseline along the bottom edge.
            drawLine(
                color = hairline,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = 1.dp.toPx(),
            )
        }

        //  X axis labels. Indices are grouped by the label step; each group
        //  shows the label of its first index and is weighted by its size.
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // For example, 12 labels with step 2 make 6 chunks of weight 2 that show labels 0, 2,
            // 4 and so on; a short last chunk gets a smaller weight. The group that contains the
            // selected bar gets the stronger color.
            labels.indices.chunked(step).forEach { chunk ->
                val labelColor =
                    if (selectedIndex in chunk) MaterialTheme.colorScheme.onSurface
                    else MaterialTheme.colorScheme.onSurfaceVariant
                Text(
                    text = labels[chunk.first()],
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Clip,
                    style = MaterialTheme.typography.labelSmall,
                    color = labelColor,
                    modifier = Modifier.weight(chunk.size.toFloat()),
                    textAlign = if (step == 1) TextAlign.Center else TextAlign.Start,
                )
            }
        }
    }
}

/**
 * Compose-idiomatic donut chart. A hairline ring is drawn as the track and
 * each slice is an arc segment whose sweep angle comes from its share.
 * The [center] slot is rendered in the middle of the ring.
 */
@Composable
fun DonutChart(
    slices: List<DonutSlice>,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 18.dp,
    contentDescription: String,
    center: @Composable () -> Unit = {},
) {
    val hairline = MaterialTheme.extendedColors.hairline
    Box(
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        contentAlignment = Alignment.Center,
    ) {
        Canvas(Modifier.fillMaxSize()) {
            val strokePx = strokeWidth.toPx()
            //  Square arc bounds inset by the stroke, centered in the canvas.
            val diameter = size.minDimension - strokePx
            // A stroke is centered on its path, so taking off the full stroke width keeps the ring
            // inside the canvas. For example, a 200px canvas with an 18px stroke gives a 182px
            // diameter at offset 9.
            val arcSize = Size(diameter, diameter)
            val topLeft = Offset(
                (size.width - arcSize.width) / 2f,
                (size.height - arcSize.height) / 2f,
            )
            // The full hairline ring is drawn first, so any angle that no slice covers still shows
            // the track.
            drawArc(
                color = hairline,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(width = strokePx),
            )
            // Each pair is (startAngle, sweep) in slice order, so index i lines up with slices[i].
            val sweeps = ChartMath.donutSweeps(slices.map { it.value })
            sweeps.forEachIndexed { i, (start, sweep) ->
                if (sweep > 0f) {
                    drawArc(
                        color = slices[i].color,
                        startAngle = start,
                        sweepAngle = sweep,
                        useCenter = false,
                        topLeft = topLeft,
                        size = arcSize,
                        style = Stroke(width = strokePx, cap = StrokeCap.Butt),
                    )
                }
            }
        }
        // Drawn after the Canvas, so it sits on top of the ring and is centered by the Box.
        center()
    }
}

/**
 * Line-chart primitive with round caps that looks like a mini sparkline.
 * A null point breaks the line; drawing resumes at the next point.
 */
@Composable
fun Sparkline(
    values: List<Double?>,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Builds one Path from runs of consecutive non-null points and strokes it once. The end dot
    // uses lastOrNull, which skips nulls, so it marks the last real point, and an all-null series
    // gets no dot.
    Canvas(modifier) {
        val pts = ChartMath.sparkPoints(values, size.width, size.height)
        val path = Path()
        // Resetting started at a null makes the next point call moveTo, so the line never joins
        // across a gap.
        var started = false
        pts.forEach { p ->
            if (p == null) { started = false; return@forEach }
            if (!started) { path.moveTo(p.x, p.y); started = true }
            else path.lineTo(p.x, p.y)
        }
        drawPath(
            path = path,
            color = color,
            style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round),
        )
        //  End-point dot so the trend reads as "current value."
        pts.lastOrNull { it != null }?.let { p ->
            drawCircle(color = color, radius = 3.dp.toPx(), center = p)
        }
    }
}
