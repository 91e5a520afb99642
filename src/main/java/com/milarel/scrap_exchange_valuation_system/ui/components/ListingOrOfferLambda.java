/*
 * Wraps one of two UI calls, a listing row or a message composer, as a deferred two-argument
 * callback. Each constructor sets kind to 0 or 1 and stores its arguments in shared fields; invoke
 * casts them back by kind and adds the Composer and Integer it receives.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.callbacks2.Composer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.ui.offer.OfferHubScreenKt;

import md.Function;

import o2.Modifier;

import zd.Function0;
import zd.Function1;
import zd.Function2;

public final class ListingOrOfferLambda implements Function2 {
    // Selects which of the wrapped composable calls invoke performs.
    public final int kind;
    public final Object first;
    public final Function0 onAction;
    public final Object second;
    public final boolean flag;
    public final Object third;
    /**
     * Typed as md.Function so it can hold the Function2 content of kind 0 or the second Function0
     * of kind 1; invoke casts it per kind.
     */
    public final Function fourth;
    public final int changed;
    public final int changed1;

    /**
     * Kind 0 constructor: the Double is boxed, so a null value passes through the cast in invoke
     * unchanged.
     */
    public ListingOrOfferLambda(ApiListing apiListing, Function0 function0, Modifier modifier, boolean flag, Double d,
                                       Function2 content, int n, int n2) {
        this.kind = 0;
        this.first = apiListing;
        this.onAction = function0;
        this.second = modifier;
        this.flag = flag;
        this.third = d;
        this.fourth = content;
        this.changed = n;
        this.changed1 = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // object must be a Composer and object2 a non-null Integer, or the cast or the unboxing
        // throws.
        switch (kind) {
            case 0: {
                ApiListing apiListing = (ApiListing)this.first;
                Modifier modifier = (Modifier)this.second;
                Double d = (Double)this.third;
                Function2 function2 = (Function2)this.fourth;
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return ListingRowKt.callListingRow(apiListing, this.onAction, modifier, this.flag,
                        d, function2, this.changed, this.changed1, composer, n);
            }
            // Covers kind 1, the only other value a constructor sets; the Function0 callbacks
            // stored in third and fourth are passed after flag, in constructor order.
            default: {
                String string = (String)this.first;
                Function1 function1 = (Function1)this.second;
                Function0 function0 = (Function0)this.third;
                Function0 function02 = (Function0)this.fourth;
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return OfferHubScreenKt.messageComposerContent(string, function1, this.onAction, this.flag,
                        function0, function02, this.changed, this.changed1, composer, n);
            }
        }
    }

    public ListingOrOfferLambda(String string, Function1 function1, Function0 function0, boolean flag, Function0 function02,
                                Function0 function03, int n, int n2) {
        this.kind = 1;
        this.first = string;
        this.second = function1;
        this.onAction = function0;
        this.flag = flag;
        this.third = function02;
        this.fourth = function03;
        this.changed = n;
        this.changed1 = n2;
    }
}
