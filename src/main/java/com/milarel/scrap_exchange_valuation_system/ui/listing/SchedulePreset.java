/*
 * Offers four scheduling choices, each tied to a string resource for its label, and turns the
 * three fixed ones into a Calendar relative to the current time. IN_ONE_HOUR adds one hour to now.
 * The two tomorrow presets build the next day at 10:00 or 18:00. CUSTOM returns null, so the
 * caller has to supply its own time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import com.milarel.scrap_exchange_valuation_system.R;

import java.util.Calendar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SchedulePreset {
    IN_ONE_HOUR(R.string.listing_schedule_in_1h),
    TOMORROW_MORNING(R.string.listing_schedule_tomorrow_10),
    TOMORROW_EVENING(R.string.listing_schedule_tomorrow_18),
    CUSTOM(R.string.listing_schedule_custom);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int labelRes;

    SchedulePreset(int labelRes) {
        this.labelRes = labelRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    // Next day (DAY_OF_YEAR + 1) at the given HOUR_OF_DAY, with MINUTE and SECOND cleared.
    private final Calendar tomorrowAt(int hour) {
        Calendar cal = Calendar.getInstance();
        // Using add rather than set carries into the next year, so 31 December becomes 1 January.
        cal.add(6, 1);
        cal.set(11, hour);
        cal.set(12, 0);
        cal.set(13, 0);
        return cal;
    }

    public final Calendar calendar() {
        switch (this) {
            case IN_ONE_HOUR:
                Calendar calendar = Calendar.getInstance();
                // Current minutes and seconds are kept, unlike the tomorrow presets: 14:37:12
                // gives 15:37:12, and 23:30 becomes 00:30 on the next day.
                calendar.add(11, 1);
                return calendar;
            case TOMORROW_MORNING:
                return tomorrowAt(10);
            case TOMORROW_EVENING:
                return tomorrowAt(18);
            case CUSTOM:
                return null;
            default:
                // Cannot be reached with the four declared constants; it exists because the switch
                // must return on every path.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
