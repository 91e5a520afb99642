/*
 * Holds a content object, three ints and a variant, and acts as a two-argument callback taking a
 * Composer and a boxed int. invoke passes the stored ints in column, row, count order, plus both
 * arguments, to one of three helpers.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.compose.runtime.Composer;

import com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.PlannerAnalyticsScreensKt;

import kotlin.jvm.functions.Function2;

public final class ComponentRouter implements Function2 {
    public final int column;
    public final Object content;
    public final int count;
    public final int row;
    public final int variant;

    /**
     * The fourth int is the variant, not the count: new ComponentRouter(2, 3, 4, 0, m) gives
     * column 2, row 3 and count 4, and routes to renderSectionSkeleton.
     */
    public ComponentRouter(int i, int i10, int i11, int i12, Object obj) {
        this.variant = i12;
        this.content = obj;
        this.column = i;
        this.row = i10;
        this.count = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    k2.r_2 modifier = (k2.r_2) this.content;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return ActivityComponentsKt.renderSectionSkeleton(modifier, this.column, this.row, this.count, composer, intValue);
                }
            case 1:
                {
                    k2.r_2 modifier = (k2.r_2) this.content;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return StateViewsKt.skeletonListContent(modifier, this.column, this.row, this.count, composer, intValue);
                }
            default:
                {
                    // Only this branch casts content to String; variants 0 and 1 cast it to
                    // k2.r_2, so the content type must match the variant chosen at construction.
                    String str = (String) this.content;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return PlannerAnalyticsScreensKt.sectionTitleRestart(str, this.column, this.row, this.count, composer, intValue);
                }
        }
    }
}
