/*
 * Binds a QuickGuess, an r_2 and two int flag words into a two-argument callback. Id 0 renders
 * through guessResultChip and any other id through guessResultCard. Both receive the stored values
 * first and the caller's m_2 and unboxed Integer last.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.QuickGuess;

import k2.r_2;

import ld.e_2;

import y1.m_2;

public final class GuessLambda implements e_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final QuickGuess guess;
    public final r_2 modifier;
    public final int flags;
    public final int moreFlags;

    /**
     * The id is the last constructor argument, and i and i2 become flags and moreFlags in that
     * order.
     */
    public GuessLambda(QuickGuess quickGuess, r_2 modifier, int i, int i2, int i3) {
        this.id = i3;
        this.guess = quickGuess;
        this.modifier = modifier;
        this.flags = i;
        this.moreFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return SmartCaptureScreenKt.guessResultChip(this.guess, this.modifier, this.flags, this.moreFlags, (m_2) obj, ((Integer) obj2).intValue());
            default:
                return SmartCaptureScreenKt.guessResultCard(this.guess, this.modifier, this.flags, this.moreFlags, (m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
