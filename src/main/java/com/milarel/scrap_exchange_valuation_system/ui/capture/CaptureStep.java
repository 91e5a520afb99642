/*
 * Lists the capture steps in order, each pairing a label string resource with an instruction
 * string resource that the getters expose.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The capture steps, each with a label and an instruction string resource. */
enum CaptureStep {
    TOP(R.string.capture_step_top, R.string.capture_step_top_hint),
    LEFT(R.string.capture_step_left, R.string.capture_step_left_hint),
    RIGHT(R.string.capture_step_right, R.string.capture_step_right_hint),
    /**
     * EXTRA1 and EXTRA2 have distinct labels but share capture_step_extra_hint as their
     * instruction.
     */
    EXTRA1(R.string.capture_step_extra1, R.string.capture_step_extra_hint),
    EXTRA2(R.string.capture_step_extra2, R.string.capture_step_extra_hint);

    /**
     * Built from values(), so getEntries lists the steps in declaration order, TOP through EXTRA2.
     */
    private static final EnumEntries<CaptureStep> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int labelRes;
    private final int instructionRes;

    CaptureStep(int labelRes, int instructionRes) {
        this.labelRes = labelRes;
        this.instructionRes = instructionRes;
    }

    public static EnumEntries<CaptureStep> getEntries() {
        return $ENTRIES;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    public final int getInstructionRes() {
        return instructionRes;
    }
}
