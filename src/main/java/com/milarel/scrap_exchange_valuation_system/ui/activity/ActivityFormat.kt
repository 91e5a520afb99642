/*
 * Formats server values as display text for the Activity screen. Full timestamps go through
 * PickupTime.parse and are shown in the device's zone. "yyyy-MM-dd" day-keys go through parseDay
 * and are both parsed and formatted in UTC, so the shown day never shifts. Bad input never throws:
 * timestamp formatters give "" or null, and bucket formatters give back the raw key. Money,
 * distance and quantity values share a one-decimal style that drops a trailing ".0".
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/** Screen-local formatters for the Activity page. */
object ActivityFormat {
    /**
     * One shared zone for every day-key parse, calendar and format. Mixing in the device zone
     * could move a UTC-midnight key onto the previous day.
     */
    private val UTC: TimeZone = TimeZone.getTimeZone("UTC")

    // "2026-04-21" day-keys (bucket starts, month keys) are parsed and formatted in UTC,
    // so the date shown is that day in every timezone.
    private fun bucketTitleFormat(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = UTC }.format(date)

    fun eventTime(iso: String, now: Date = Date()): String {
        // An unparseable timestamp yields "". The now parameter lets a caller fix the reference
        // moment.
        val date = PickupTime.parse(iso) ?: return ""
        val mins = SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
        val day = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance().apply { time = now }
        // Yesterday is found with add, so on the first day of a year it correctly rolls back to
        // the last day of the previous year.
        val yesterday = Calendar.getInstance().apply { time = now; add(Calendar.DAY_OF_YEAR, -1) }
        return when {
            sameDay(day, today) -> "Today, $mins"
            sameDay(day, yesterday) -> "Yesterday, $mins"
            // Older events from the current year drop the time and show weekday, day and month.
            // Events from other years show day, month and year.
            day.get(Calendar.YEAR) == today.get(Calendar.YEAR) ->
                SimpleDateFormat("EEE, d MMM", Locale.getDefault()).format(date)
            else -> SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(date)
        }
    }

    /** Server day-key ("2026-04-21") -> UTC midnight of that day; null when malformed. */
    private fun parseDay(s: String): Date? =
        runCatching {
            // Locale.US keeps the parse independent of the device locale. runCatching turns the
            // ParseException that parse throws into null.
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = UTC }.parse(s)
        }.getOrNull()

    /**
     * Unparseable keys are returned unchanged. In month mode, January labels add a two-digit year
     * so the year change is visible on a chart.
     */
    fun bucketLabel(start: String, unit: String): String {
        val date = parseDay(start) ?: return start
        val pattern = when (unit) {
            // January labels carry the year.
            "month" -> {
                // The calendar must also be in UTC. Otherwise, in zones west of UTC, a key for the
                // first of a month would read as the previous month.
                val cal = Calendar.getInstance(UTC).apply { time = date }
                if (cal.get(Calendar.MONTH) == Calendar.JANUARY) "MMM yy" else "MMM"
            }
            else -> "d MMM"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = UTC }.format(date)
    }

    /** A bucket's long display title — "Week of 14 Jul", "July 2026", or "EEE, d MMM"
     *  for a day bucket. */
    fun bucketTitle(start: String, unit: String): String {
        // As in bucketLabel, a malformed key comes back as the raw string.
        val date = parseDay(start) ?: return start
        return when (unit) {
            "week" -> "Week of " + bucketTitleFormat(date, "d MMM")
            "month" -> bucketTitleFormat(date, "MMMM yyyy")
            else -> bucketTitleFormat(date, "EEE, d MMM")
        }
    }

    /** Percentage with sign, e.g. "+12%", "−4%"; null when no change is defined. */
    fun change(value: Double?): String? {
        if (value == null) return null
        // Rounding happens before the sign test, so 0.004 becomes 0 and prints "0%", not "+0%".
        val pct = (value * 100).roundToInt()
        return when {
            pct > 0 -> "+$pct%"
            // Negatives use the Unicode minus sign, U+2212, not a hyphen.
            pct < 0 -> "\u2212${-pct}%"
            else -> "0%"
        }
    }

    /** Distance given in km; shown in metres below 1 km. */
    fun compactKm(km: Double): String = when {
        // Examples: 0.35 gives "350 m", and 3.04 formats as "3.0", which becomes "3 km". From 10
        // km up, values round to whole kilometres.
        km < 1.0 -> "${(km * 1000).roundToInt()} m"
        km < 10.0 -> "${String.format(Locale.US, "%.1f", km).removeSuffix(".0")} km"
        else -> "${km.roundToInt()} km"
    }

    /** Chart/stat-friendly money: "Rs. 1.2k", "Rs. 980". */
    fun compactPkr(value: Double): String = when {
        // Worked example: 1,240 is divided to 1.24, trimmed to "1.2", and shown as "Rs. 1.2k".
        value >= 1_000_000 -> "Rs. ${trim(value / 1_000_000)}M"
        value >= 1_000 -> "Rs. ${trim(value / 1_000)}k"
        else -> "Rs. ${value.roundToInt()}"
    }

    /**
     * Quotients of 100 or more drop the decimal, so 250,000 gives "Rs. 250k"; smaller ones keep
     * one place without a trailing ".0".
     */
    private fun trim(value: Double): String =
        if (value >= 100) value.roundToInt().toString()
        else String.format(Locale.US, "%.1f", value).removeSuffix(".0")

    /**
     * Unlike bucketTitle, this takes a full timestamp and formats it in the device's zone.
     */
    fun monthHeader(iso: String): String {
        val date = PickupTime.parse(iso) ?: return ""
        return SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date)
    }

    /**
     * There is no clamping: 1.5 gives "150%".
     */
    fun percent(ratio: Double): String = "${(ratio * 100).roundToInt()}%"

    /**
     * Any key other than "30d", "90d" or "12m" falls through to "All time", and periodChip below
     * does the same.
     */
    fun periodLabel(period: String): String = when (period) {
        "30d" -> "Last 30 days"
        "90d" -> "Last 90 days"
        "12m" -> "Last 12 months"
        else -> "All time"
    }

    fun periodChip(period: String): String = when (period) {
        "30d" -> "30 days"
        "90d" -> "90 days"
        "12m" -> "1 year"
        else -> "All time"
    }

    /** Compact quantity: "1,234", "12.5". */
    fun quantity(value: Double): String =
        if (value >= 100) NumberFormat.getIntegerInstance(Locale("en", "PK")).format(value.roundToInt())
        else String.format(Locale.US, "%.1f", value).removeSuffix(".0")

    fun weeks(count: Int): String = if (count == 1) "1 week" else "$count weeks"

    /**
     * A null or unparseable timestamp yields null here, not "" as in eventTime and monthHeader.
     */
    fun shortDate(iso: String?): String? = PickupTime.parse(iso)?.let {
        SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(it)
    }

    /**
     * Day-of-year alone would match the same date in different years, so the year is compared as
     * well.
     */
    private fun sameDay(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
