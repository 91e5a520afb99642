/*
 * Captures a market material, its qualityState and two ints, and on each invoke passes them
 * unchanged, with the supplied composer and the unboxed integer, to either the card renderer or
 * the row renderer. $r8$classId fixes that choice at construction, so one instance always draws
 * the same kind of item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.MarketMaterial;

import k2.r_2;
import ld.e_2;
import y1.m_2;

// Re-invokes one of the market material composables with its captured arguments.
public final class ActivityMaterialLambda implements e_2 {
    public final int $r8$classId;
    public final MarketMaterial f$0;
    public final r_2 f$1;
    public final int f$2;
    public final int f$3;

    public ActivityMaterialLambda(MarketMaterial marketMaterial, r_2 qualityState, int value, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = marketMaterial;
        this.f$1 = qualityState;
        this.f$2 = value;
        this.f$3 = flags;
    }

    @Override // ld.e_2
    public final Object invoke(Object composerObject, Object changedObject) {
        // A second argument that is not an Integer fails this cast before any rendering happens.
        int intValue = ((Integer) changedObject).intValue();
        int flags = this.f$3;
        int value = this.f$2;
        r_2 qualityState = this.f$1;
        MarketMaterial marketMaterial = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                m_2 composer = (m_2) composerObject;
                return ActivityComponentsKt.renderMarketCard(marketMaterial, qualityState, value, flags, composer, intValue);
            }
            // Every classId except 0 renders a row, for example 1 or 7.
            default: {
                m_2 composer = (m_2) composerObject;
                return ActivityComponentsKt.renderMarketRow(marketMaterial, qualityState, value, flags, composer, intValue);
            }
        }
    }
}
