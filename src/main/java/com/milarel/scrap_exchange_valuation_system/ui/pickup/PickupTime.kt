package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses the server's UTC timestamps and formats them for the pickup screens.
 */
internal object PickupTime {

    private val UTC = TimeZone.getTimeZone("UTC")

    /**
     * Allowance for device clocks running ahead of the server.
     */
    private const val CLOCK_SKEW_MS = 2 * 60 * 1000L

    // Tried in order; the first one is also the format written by toIso.
    private val ISO_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
    )

    /**
     * Reads a server timestamp as UTC. Returns null instead of throwing when the value is blank
     * or matches none of the patterns.
     */
    fun parse(value: String?): Date? {
        if (value.isNullOrBlank()) return null
        // A new formatter is built for each attempt because SimpleDateFormat is not thread-safe.
        // The first pattern that parses wins, so values with milliseconds never reach the second
        // pattern.
        return ISO_PATTERNS.firstNotNullOfOrNull { pattern ->
            runCatching {
                SimpleDateFormat(pattern, Locale.US).apply { timeZone = UTC }.parse(value)
            }.getOrNull()
        }
    }

    /** Relative elapsed time for a server timestamp ("2 hours ago"); null when unreadable. */
    fun relative(iso: String?, minResolution: Long = DateUtils.SECOND_IN_MILLIS): String? =
        parse(iso)?.let { relativeMillis(it.time, System.currentTimeMillis(), minResolution) }

    /**
     * Pure relative-time formatter, kept `Date`-free for testability. Anything newer than
     * [minResolution] reads "just now", as does a timestamp slightly in the future.
     */
    fun relativeMillis(
        timeMillis: Long,
        nowMillis: Long,
        minResolution: Long = DateUtils.SECOND_IN_MILLIS,
    ): String {
        var time = timeMillis
        // A timestamp slightly ahead of the device clock counts as now.
        if (time > nowMillis && time - nowMillis <= CLOCK_SKEW_MS) time = nowMillis
        // A time more than two minutes ahead is not clamped. It passes through to DateUtils, which
        // phrases it as a future time.
        if (time <= nowMillis && nowMillis - time < minResolution) return "just now"
        return DateUtils.getRelativeTimeSpanString(time, nowMillis, minResolution).toString()
    }

    /**
     * Formats a start/end pair as "Tomorrow · 9:00 AM – 11:00 AM". Null when the start is
     * unreadable; an unreadable end time keeps the start and drops the range.
     */
    fun window(start: String?, end: String?): String? {
        val first = parse(start) ?: return null
        // An unreadable end time gives the start time alone, not an error.
        val last = parse(end) ?: return "${dayLabel(first)} · ${clock(first)}"
        return "${dayLabel(first)} · ${clock(first)} – ${clock(last)}"
    }

    fun clock(date: Date): String = SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)

    fun dayLabel(date: Date): String {
        // Days are compared in the device's default time zone, so the same timestamp can be
        // "Today" on one device and "Tomorrow" on another.
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply { time = date }
        // Calendar.add rolls over into the next year, so the last day of December still finds its
        // tomorrow.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        return when {
            sameDay(target, now) -> "Today"
            sameDay(target, tomorrow) -> "Tomorrow"
            else -> SimpleDateFormat("EEE, d MMM", Locale.getDefault()).format(date)
        }
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    /** Formats epoch millis in the canonical UTC pattern. */
    fun toIso(date: Long): String =
        SimpleDateFormat(ISO_PATTERNS[0], Locale.US).apply { timeZone = UTC }.format(Date(date))
}
