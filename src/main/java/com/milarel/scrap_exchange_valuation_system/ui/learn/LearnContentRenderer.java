/*
 * A two-argument function object that stores a title, a Function1 click handler, a Modifier2, a
 * List of items and two ints. It forwards all of them, plus the Composer2 and Integer arguments,
 * to one of three list renderers. Selector 0 updates the material filter row in LearnComponentsKt,
 * selector 1 calls ScanGuidesKt.forwardScanGuideList, and any other value calls
 * ScanGuidesKt.rerenderScanGuideList.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import java.util.List;

import o2.Modifier2;

import app.callbacks2.Composer2;

import zd.Function1;
import zd.Function2;

public final class LearnContentRenderer implements Function2 {
    public final int selector;
    public final String title;
    public final Function1 onClick;
    public final Modifier2 modifier;
    public final List items;
    public final int rowIndex;
    public final int rowCount;

    /**
     * This constructor always builds the material filter row variant; only the list-first
     * constructor below can reach the scan guide branches.
     */
    public LearnContentRenderer(String str, Function1 function1, Modifier2 modifier2, List list, int i, int i2) {
        this.selector = 0;
        this.title = str;
        this.onClick = function1;
        this.modifier = modifier2;
        this.items = list;
        this.rowIndex = i;
        this.rowCount = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer2 composer2 = (Composer2) obj;
                int intValue = (Integer) obj2;
                return LearnComponentsKt.updateMaterialFilterRow(this.title, this.onClick, this.modifier, this.items, this.rowIndex, this.rowCount, composer2, intValue);
            case 1:
                Composer2 composer3 = (Composer2) obj;
                int intValue2 = (Integer) obj2;
                return ScanGuidesKt.forwardScanGuideList(this.title, this.onClick, this.modifier, this.items, this.rowIndex, this.rowCount, composer3, intValue2);
            default:
                Composer2 composer4 = (Composer2) obj;
                int intValue3 = (Integer) obj2;
                return ScanGuidesKt.rerenderScanGuideList(this.title, this.onClick, this.modifier, this.items, this.rowIndex, this.rowCount, composer4, intValue3);
        }
    }

    /**
     * The parameter order differs from the other constructor, with the List first and the selector
     * last; passing 0 here also reaches the filter row branch.
     */
    public LearnContentRenderer(List list, String str, Function1 function1, Modifier2 modifier2, int i, int i2, int i3) {
        this.selector = i3;
        this.items = list;
        this.title = str;
        this.onClick = function1;
        this.modifier = modifier2;
        this.rowIndex = i;
        this.rowCount = i2;
    }
}
