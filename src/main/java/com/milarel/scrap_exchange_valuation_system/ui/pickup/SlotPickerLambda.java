/*
 * Calls a SlotPickerDialogKt function with the stored action, content and flags, plus the two
 * invoke arguments cast to y1.m_2 and Integer. Both branches take the same parameters, so only
 * caseId separates them: 0 for the dialog and anything else for its copy.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

public final class SlotPickerLambda implements ld.e_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    public final ld.a_2 action;
    public final ld.e_2 content;
    public final int flags;

    public SlotPickerLambda(ld.a_2 action, ld.e_2 content, int flags, int caseId) {
        this.caseId = caseId;
        this.action = action;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch(this.caseId) {
            case 0:
                return SlotPickerDialogKt.rerunSlotPickerDialog(this.action, this.content, this.flags, (y1.m_2)composer, (Integer)changed);
            default:
                return SlotPickerDialogKt.rerunSlotPickerDialogCopy(this.action, this.content, this.flags, (y1.m_2)composer, (Integer)changed);
        }
    }
}
