/*
 * Replays one of three composables (the learn hub screen, the saved locations sheet or the product
 * sync content) from six captured objects and a changed-bits value, when invoked with a Composer
 * and an int. The general constructor accepts any six objects plus the flags and the case index,
 * while the List constructor fixes case 1. Cases 0 and 1 return whatever the target returns; the
 * default calls the product sync function and returns Unit.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;

import java.util.List;

import app.render.RenderConfig;

import app.viewmodel.LearnViewModel;

import h3.SuggestionState;

import j7.ProductSync;
import j7.ProductSyncScreens;

import k2.QualityFilter;
import k2.QualityState;

import ld.Function0;
import ld.Function1;
import ld.Function2;
import ld.Function3;

import y1.Composer;
import y1.ComposerUtils;

import yc.Unit;

public final class LearnScreenLambda implements Function2 {
    public final int caseIndex;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    public final Object senary;
    public final int changedBits;

    /**
     * General constructor: i is the changed bits and i2 the case index, so 2 or any value other
     * than 0 and 1 reaches the product sync branch.
     */
    public LearnScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int i2) {
        this.caseIndex = i2;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
        this.quinary = obj5;
        this.senary = obj6;
        this.changedBits = i;
    }

    /**
     * Stores the Function2 in quaternary and the Function1 in tertiary. Case 1 reads them back in
     * that crossed layout to call SavedLocationsSheetRecompose with the Function2 before the
     * Function1.
     */
    public LearnScreenLambda(List list, Function0 action, Function2 function2, Function1 callback1, Function3 function3, Function0 action2, int i) {
        this.caseIndex = 1;
        this.primary = list;
        this.secondary = action;
        this.quaternary = function2;
        this.tertiary = callback1;
        this.quinary = function3;
        this.senary = action2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2;
        switch (this.caseIndex) {
            case 0:
                return LearnHubScreenKt.recomposeLearnHubScreen((LearnViewModel) this.primary, (Function0) this.secondary, (Function1) this.tertiary, (Function1) this.quaternary, (Function1) this.quinary, (Function1) this.senary, this.changedBits, (Composer) composer, (Integer) changed);
            case 1:
                return MapScreenKt.SavedLocationsSheetRecompose((List) this.primary, (Function0) this.secondary, (Function2) this.quaternary, (Function1) this.tertiary, (Function3) this.quinary, (Function0) this.senary, this.changedBits, (Composer) composer, (Integer) changed);
            default:
                // The incoming int is only checked for null through getClass and is otherwise
                // unused. The flags come from changedBits with the lowest bit set before
                // updateChangedFlags runs.
                composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                ProductSyncScreens.productSyncContent((QualityState) this.primary, (ProductSync) this.secondary, (String) this.tertiary, (QualityFilter) this.quaternary, (SuggestionState) this.quinary, (RenderConfig) this.senary, composer2, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
