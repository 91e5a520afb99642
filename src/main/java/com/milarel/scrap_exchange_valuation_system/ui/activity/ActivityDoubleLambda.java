/*
 * Holds the arguments of one change-chip call and replays that call on each invoke, so the chip
 * can be drawn again with only the composer and the changed-flags integer supplied fresh. All
 * captured fields are final and are set once in the constructor.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import k2.r_2;
import ld.e_2;
import y1.m_2;

// Re-invokes one of the change-chip composables with its captured arguments.
public final class ActivityDoubleLambda implements e_2 {
    public final int $r8$classId;
    public final Double f$0;
    public final r_2 f$1;
    public final String f$2;
    public final int f$3;
    public final int f$4;

    public ActivityDoubleLambda(Double amount, r_2 qualityState, String label, int value, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = amount;
        this.f$1 = qualityState;
        this.f$2 = label;
        this.f$3 = value;
        this.f$4 = flags;
    }

    @Override // ld.e_2
    public final Object invoke(Object composerObject, Object changedObject) {
        // The second argument must be an Integer: any other type fails this cast, and null fails
        // the unboxing.
        int intValue = ((Integer) changedObject).intValue();
        int flags = this.f$4;
        int value = this.f$3;
        r_2 qualityState = this.f$1;
        switch (this.$r8$classId) {
            case 0: {
                m_2 composer = (m_2) composerObject;
                return ActivityComponentsKt.renderChangeChip(this.f$0, qualityState, this.f$2, value, flags, composer, intValue);
            }
            // Any classId other than 0, including negative ones, goes to the overload.
            default: {
                m_2 composer = (m_2) composerObject;
                return ActivityComponentsKt.renderChangeChipOverload(this.f$0, qualityState, this.f$2, value, flags, composer, intValue);
            }
        }
    }
}
