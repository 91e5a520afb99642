package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.ui.geometry.Offset
import kotlin.math.max

/** Pure geometry helpers for the activity charts. */
object ChartMath {
    /**
     * Bar heights (0f..height) scaled to the series maximum; negative values are drawn as 0.
     * An all-zero or empty series gives all-zero heights.
     */
    fun barHeights(values: List<Double>, height: Float): List<Float> {
        val max = values.maxOrNull() ?: 0.0
        // Covers empty, all-zero and all-negative series, and avoids dividing by zero. Example:
        // [2, 4] at height 100 gives [50, 100].
        if (max <= 0.0) return List(values.size) { 0f }
        return values.map { v ->
            (max(v, 0.0) / max * height).toFloat()
        }
    }

    /**
     * Donut slices as (start angle, sweep angle) pairs in degrees, starting at -90, with [gap] degrees
     * between non-zero slices. An all-zero series gives empty sweeps.
     */
    fun donutSweeps(values: List<Double>, gap: Float = 2f): List<Pair<Float, Float>> {
        val clean = values.map { max(it, 0.0) }
        val total = clean.sum()
        // Example: [1, 1, 2] with gap 2 gives raw sweeps 90, 90, 180, drawn as 88, 88, 178
        // starting at -89, 1, 91.
        if (total <= 0.0) return List(values.size) { Pair(-90f, 0f) }
        // A gap is only drawn between two or more non-zero slices.
        val runs = clean.count { it > 0.0 }
        val g = if (runs > 1) gap else 0f
        var start = -90f
        return clean.map { v ->
            val raw = if (v > 0.0) (v / total * 360.0).toFloat() else 0f
            // A non-zero slice stays visible even when heavily gapped.
            val sweep = (raw - g).coerceAtLeast(if (raw > 0f) 0.5f else 0f)
            Pair((start + g / 2f), sweep).also { start += raw }
        }
    }

    /**
     * Maps a tap x-offset to a bar index, or null when there are no bars, the width is not positive,
     * or the offset lies outside 0..width. An offset of exactly width reads as the last bar.
     */
    fun barAt(xFromStart: Float, width: Float, slotCount: Int): Int? {
        if (slotCount == 0 || width <= 0f || xFromStart < 0f || xFromStart > width) return null
        val slot = width / slotCount
        // An offset equal to width gives slotCount, so the clamp maps it to the last bar.
        return (xFromStart / slot).toInt().coerceIn(0, slotCount - 1)
    }

    /**
     * Points of a sparkline spread evenly across [width]; null values give null points.
     * The y-range is taken from the non-null values only. A flat series stays mid-height.
     */
    fun sparkPoints(values: List<Double?>, width: Float, height: Float): List<Offset?> {
        val nonNull = values.filterNotNull()
        if (nonNull.isEmpty()) return List(values.size) { null }
        val lo = nonNull.min()
        val hi = nonNull.max()
        val span = hi - lo
        // A near-zero span would blow up the division below, so a flat series is pinned to
        // mid-height.
        val flat = span < 1e-9
        // A single value has no spacing and is placed at x = 0.
        val dx = if (values.size > 1) width / (values.size - 1) else 0f
        return values.mapIndexed { i, v ->
            if (v == null) {
                null
            } else {
                // Screen y grows downward, so the highest value lands at 0 and the lowest at
                // height.
                val y = if (flat) height / 2f else (height - ((v - lo) / span) * height).toFloat()
                Offset(i * dx, y)
            }
        }
    }

    /** Step between labelled slots so that at most [maxLabels] labels are shown. */
    fun labelStep(slotCount: Int, maxLabels: Int): Int =
        if (slotCount <= maxLabels || maxLabels <= 0) 1 else (slotCount + maxLabels - 1) / maxLabels
}
