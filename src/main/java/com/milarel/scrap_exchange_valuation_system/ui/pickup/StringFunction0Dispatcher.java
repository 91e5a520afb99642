/*
 * Binds one string and an ActivityState into a Function0 that passes them to the repeat pickup
 * sheet. Selector 0 calls applySchedule, and any other value calls applyNote.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.ActivityState;
import functions.Function0;

public final class StringFunction0Dispatcher implements Function0 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final String text;

    public final ActivityState context;

    /**
     * Both cases read the same text field, so the selector alone decides whether the string is
     * applied as the schedule or the note.
     */
    public StringFunction0Dispatcher(ActivityState context, String text, int selector) {
        this.selector = selector;
        this.text = text;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    String schedule = text;
                    return RecurringPickupsKt$RepeatPickupSheet$1$1$1.applySchedule(context, schedule);
                }
            default:
                {
                    String note = text;
                    return RecurringPickupsKt$RepeatPickupSheet$1$1$3.applyNote(context, note);
                }
        }
    }
}
