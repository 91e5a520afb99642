/*
 * Carries one captured object and a changed int into a two-argument call and dispatches by mode to
 * one of three static MapScreenKt methods. Modes 0 and 1 both expect the object to be a List and
 * differ only in which stock-list method runs. Every other mode expects a DealerReview and calls
 * ReviewRowRecompose.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerReview;

import java.util.List;

import y1.m_2;

public final class MapScreenReviewLambda implements ld.e_2 {
    public final int mode;
    public final Object item;
    public final int changed;

    /**
     * The arguments come in the order changed, mode, item, which differs from the field order.
     * Swapping the two int arguments compiles but silently picks the wrong branch.
     */
    public MapScreenReviewLambda(int changed, int mode, Object item) {
        this.mode = mode;
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // mode selects which lambda body this instance stands for
        switch (mode) {
            case 0:
                {
                    List list = (List) item;
                    m_2 composer = (m_2) p1;
                    int intValue = (Integer) p2;
                    return MapScreenKt.DealerStockListRedraw(list, changed, composer, intValue);
                }
            case 1:
                {
                    List list = (List) item;
                    m_2 composer = (m_2) p1;
                    int intValue = (Integer) p2;
                    return MapScreenKt.DealerStockListRecompose(list, changed, composer, intValue);
                }
            default:
                {
                    DealerReview review = (DealerReview) item;
                    m_2 composer = (m_2) p1;
                    int intValue = (Integer) p2;
                    return MapScreenKt.ReviewRowRecompose(review, changed, composer, intValue);
                }
        }
    }
}
