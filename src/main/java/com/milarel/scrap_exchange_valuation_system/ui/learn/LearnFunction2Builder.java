/*
 * Captures up to eight values in loosely typed fields, casts them back when invoked with a
 * Composer2 and an Integer, and forwards them to recomposeQuestionThread or
 * renderFeatureListingSheet. Which constructor ran fixes the variant and how each Object field is
 * read. For example, owner is a CommunityQuestion in one case and a String in the other. The
 * constructors and the casts in invoke must change together, or the call fails with
 * ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion;
import com.milarel.scrap_exchange_valuation_system.ui.listing.FeatureListingKt;

import app.viewmodel.ContentState;

import base.AnyFunction;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import app.callbacks2.Composer2;

// Recomposition callback for the question thread or the feature listing sheet, chosen by variant.
public final class LearnFunction2Builder implements Function2 {
    /**
     * Set only by the constructors: 0 for the question-thread overload and 1 for the listing-sheet
     * overload.
     */
    public final int variant;
    public final Object owner;
    public final boolean flag;
    public final Object label;
    public final Function2 action;
    /**
     * Typed Object because it holds a Function1 for variant 0 and a String for variant 1.
     */
    public final Object fourth;
    /**
     * Narrowed to Function2 or Function0 depending on the variant, and the same holds for third.
     */
    public final AnyFunction second;
    public final AnyFunction third;
    public final int index;

    /**
     * Sets variant 0 and stores shared, q, qaShared and context in label, fourth, second and
     * third; the case-0 casts read them back from those fields.
     */
    public LearnFunction2Builder(CommunityQuestion question, boolean flag, Function1 shared, Function2 verb, Function1 q, Function2 qaShared, Function2 context, int value) {
        this.variant = 0;
        this.owner = question;
        this.flag = flag;
        this.label = shared;
        this.action = verb;
        this.fourth = q;
        this.second = qaShared;
        this.third = context;
        this.index = value;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                {
                    CommunityQuestion owner = (CommunityQuestion)this.owner;
                    Function1 shared = (Function1)this.label;
                    Function1 q = (Function1)this.fourth;
                    Function2 qaShared = (Function2)this.second;
                    Function2 context = (Function2)this.third;
                    Composer2 composer = (Composer2)arg1;
                    // Unboxing throws NullPointerException if the second argument is null.
                    int value = (Integer)arg2;
                    return QaScreensKt.recomposeQuestionThread(owner, flag, shared, action, q, qaShared, context, index, composer, value);
                }
            default:
                {
                    String owner = (String)this.owner;
                    ContentState label = (ContentState)this.label;
                    String fourth = (String)this.fourth;
                    Function0 second = (Function0)this.second;
                    Function0 third = (Function0)this.third;
                    Composer2 composer = (Composer2)arg1;
                    int value = (Integer)arg2;
                    // The argument order differs from the field order here: flag sits between
                    // label and fourth, and action comes after fourth.
                    return FeatureListingKt.renderFeatureListingSheet(owner, label, flag, fourth, action, second, third, index, composer, value);
                }
        }
    }

    /**
     * Sets variant 1; contentState and parameterAdapter go into second and third and are read back
     * as Function0 in the default branch.
     */
    public LearnFunction2Builder(String selectedListingId, ContentState pickupLayout, boolean omitProposalEntry, String createListingCatalogContext, Function2 onShowSnack, Function0 contentState, Function0 parameterAdapter, int changed) {
        this.variant = 1;
        this.owner = selectedListingId;
        this.label = pickupLayout;
        this.flag = omitProposalEntry;
        this.fourth = createListingCatalogContext;
        this.action = onShowSnack;
        this.second = contentState;
        this.third = parameterAdapter;
        this.index = changed;
    }
}
