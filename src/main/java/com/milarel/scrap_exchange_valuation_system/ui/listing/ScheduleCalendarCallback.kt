/*
 * Turns a picked Calendar into the schedule ISO string and passes it to onScheduledAtChange.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

internal class ScheduleCalendarCallback(
    private val onScheduledAtChange: (String?) -> Unit,
) : Function1<java.util.Calendar, Unit> {
    override fun invoke(calendar: java.util.Calendar) {
        onScheduledAtChange(toScheduleIso(calendar))
    }
}
