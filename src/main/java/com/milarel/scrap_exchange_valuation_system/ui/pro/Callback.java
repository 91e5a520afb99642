/*
 * Lets Compose call a screen or contact composable again: invoke takes a Composer and an int and
 * forwards both, after the stored subject, two actions and changed flags, to the listing-tools
 * screen for variant 0 or to the contact recomposition for any other variant. Variant 0 needs a
 * ValuationViewModel as subject, every other variant a NetworkContact.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import androidx.compose.runtime.Composer;

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.viewmodel.ValuationViewModel;

public final class Callback implements Function2 {
    // Selects which composable is recomposed by invoke.
    public final int variant;
    /**
     * Typed only as Object; its cast depends on variant, so a subject of the wrong type fails with
     * ClassCastException when invoke runs, not when the object is built.
     */
    public final Object subject;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changedFlags;

    /**
     * The changed flags come fourth and the variant last; both are ints, so swapping them picks
     * the wrong branch without a compile error.
     */
    public Callback(Object obj, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = i2;
        this.subject = obj;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    ValuationViewModel viewModel = (ValuationViewModel) this.subject;
                    Composer composer = (Composer) obj;
                    // The second argument must be a boxed Integer; a null here throws
                    // NullPointerException on unboxing.
                    int intValue = ((Integer) obj2).intValue();
                    return ListingToolsScreensKt.recomposeScreenWithActions(viewModel, this.firstAction, this.secondAction, this.changedFlags, composer, intValue);
                }
            default:
                {
                    NetworkContact contact = (NetworkContact) this.subject;
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return WatchlistNetworkScreensKt.recomposeContact(contact, this.firstAction, this.secondAction, this.changedFlags, composer, intValue);
                }
        }
    }
}
