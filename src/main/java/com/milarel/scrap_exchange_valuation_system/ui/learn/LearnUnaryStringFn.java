/*
 * Pairs a captured string with one argument. Variant 0 passes the string and a
 * ListingOrOfferLambda to levelDotsSemantics. Any other variant passes a Double argument and the
 * string to formatQuantityWithUnit, so the string is first in one call and last in the other.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import functions.Function1;

import semantics.ListingOrOfferLambda;

// One-argument callback capturing a string; the body run is chosen by variant.
public final class LearnUnaryStringFn implements Function1 {
    public final int variant;
    public final String text;

    public LearnUnaryStringFn(String levelText, int variant) {
        this.variant = variant;
        this.text = levelText;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                return LearnVisualsKt.levelDotsSemantics(this.text, (ListingOrOfferLambda)arg);
            default:
                // A non-Double argument, such as an Integer, throws ClassCastException at this
                // cast.
                return LearnVisualsKt.formatQuantityWithUnit((Double)arg, this.text);
        }
    }
}
