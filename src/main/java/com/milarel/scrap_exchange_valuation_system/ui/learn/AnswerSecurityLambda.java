/*
 * Adapts two composable renderers to one two-argument callback. Each constructor fixes kind and
 * puts its captured values into shared untyped fields. invoke casts those fields back and forwards
 * them, with the composer and integer it receives, to the answer card renderer or the security
 * section renderer. Only the constructor used keeps each field's runtime type in line with kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer;
import com.milarel.scrap_exchange_valuation_system.ui.profile.SecurityScreenKt;

import ld.Function0;

public final class AnswerSecurityLambda implements ld.Function2 {
    // 0 renders an answer card, 1 the security section.
    public final int kind;
    /**
     * Holds the answer for kind 0 and the first handler for kind 1, and is read back with the cast
     * that matches kind.
     */
    public final Object primary;
    public final boolean isSubmitting;
    /**
     * Holds the selection callback for kind 0 and the text for kind 1.
     */
    public final Object secondary;
    public final Function0 action;
    public final yc.Function callback;
    /**
     * Forwarded unchanged to the renderer, placed ahead of the composer and the integer supplied
     * at call time.
     */
    public final int changed;

    public AnswerSecurityLambda(CommunityAnswer answer, boolean isSubmitting, ld.Function1 onSelect, Function0 action, Function0 secondAction, int changed) {
        this.kind = 0;
        this.primary = answer;
        this.isSubmitting = isSubmitting;
        this.secondary = onSelect;
        this.action = action;
        this.callback = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    // These casts hold only because the kind-0 constructor stored these exact
                    // types; any other pairing throws ClassCastException.
                    CommunityAnswer answer = (CommunityAnswer) primary;
                    ld.Function1 onSelect = (ld.Function1) secondary;
                    Function0 secondAction = (Function0) callback;
                    y1.Composer composer = (y1.Composer) o;
                    // Unboxing a null second argument throws NullPointerException.
                    int intValue = (Integer) o1;
                    return QaScreensKt.replayAnswerCard(answer, isSubmitting, onSelect, action, secondAction, changed, composer, intValue);
                }
            default:
                {
                    // Every kind other than 0 reaches this branch, which reads primary, secondary
                    // and callback as handler, string and handler.
                    ld.Function2 firstHandler = (ld.Function2) primary;
                    String text = (String) secondary;
                    ld.Function2 secondHandler = (ld.Function2) callback;
                    y1.Composer composer = (y1.Composer) o;
                    int intValue = (Integer) o1;
                    return SecurityScreenKt.renderSecuritySection(firstHandler, isSubmitting, text, secondHandler, action, changed, composer, intValue);
                }
        }
    }

    /**
     * Stores the two handlers and the text in the same shared fields that the default branch reads
     * back with its casts.
     */
    public AnswerSecurityLambda(ld.Function2 firstHandler, boolean isSubmitting, String text, ld.Function2 secondHandler, Function0 action, int changed) {
        this.kind = 1;
        this.primary = firstHandler;
        this.isSubmitting = isSubmitting;
        this.secondary = text;
        this.callback = secondHandler;
        this.action = action;
        this.changed = changed;
    }
}
