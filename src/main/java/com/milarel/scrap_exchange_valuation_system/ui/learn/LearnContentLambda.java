/*
 * Holds the arguments of three list composables that share one signature (a title, a callback, a
 * QualityState, a list and two changed-flags ints) and replays them when invoked with a Composer
 * and a further int. Both constructors fill the same fields. The first always selects case 0,
 * while the second takes the list first and lets the caller choose the case.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import java.util.List;

import k2.QualityState;

import ld.Function1;
import ld.Function2;

import y1.Composer;

public final class LearnContentLambda implements Function2 {
    public final int caseIndex;
    public final String title;
    public final Function1 callback;
    public final QualityState modifier;
    public final List items;
    public final int changedFirst;
    public final int changedSecond;

    public LearnContentLambda(String str, Function1 callback1, QualityState qualityState, List list, int i, int i2) {
        this.caseIndex = 0;
        this.title = str;
        this.callback = callback1;
        this.modifier = qualityState;
        this.items = list;
        this.changedFirst = i;
        this.changedSecond = i2;
    }

    /**
     * The last parameter is the case index: 1 selects showScanGuideList, 0 reaches the material
     * filter row, and any other value takes the alternate scan guide list.
     */
    public LearnContentLambda(List roles, String mode, Function1 onChange, QualityState modifier, int changedFirst, int changedSecond, int i) {
        this.caseIndex = i;
        this.items = roles;
        this.title = mode;
        this.callback = onChange;
        this.modifier = modifier;
        this.changedFirst = changedFirst;
        this.changedSecond = changedSecond;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // All three branches pass the fields in the same order, so only the target function
        // changes between cases.
        switch (this.caseIndex) {
            case 0:
                return LearnComponentsKt.showMaterialFilterRow(this.title, this.callback, this.modifier, this.items, this.changedFirst, this.changedSecond, (Composer) composer, (Integer) changed);
            case 1:
                return ScanGuidesKt.showScanGuideList(this.title, this.callback, this.modifier, this.items, this.changedFirst, this.changedSecond, (Composer) composer, (Integer) changed);
            default:
                return ScanGuidesKt.scanGuideListAlternate(this.title, this.callback, this.modifier, this.items, this.changedFirst, this.changedSecond, (Composer) composer, (Integer) changed);
        }
    }
}
