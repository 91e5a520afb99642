/*
 * Supplies content for a row with two strings, a k2.r_2 value and two ints: case 0 renders through
 * the marketplace spec-tile helper and every other number through the result screen's row helper,
 * both given the same five stored values plus the two invoke() arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.ui.result.ResultScreenKt;

// Shared composable content for a titled row; caseIndex selects which body runs.
public final class MarketResultComposable implements ld.e_2 {
    public final int caseIndex;
    public final String title;
    public final String subtitle;
    public final k2.r_2 state;
    public final int index;
    /**
     * Both ints are forwarded in constructor order, index before index2.
     */
    public final int index2;

    public MarketResultComposable(String string, String string2, k2.r_2 modifier, int index, int index2, int i) {
        this.caseIndex = i;
        this.title = string;
        this.subtitle = string2;
        this.state = modifier;
        this.index = index;
        this.index2 = index2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.caseIndex) {
            case 0:
                return MarketplaceScreenKt.GuidedSpecTile$lambda$12(this.title, this.subtitle, this.state, this.index, this.index2, (y1.m_2)object, (Integer)object2);
            default:
                return ResultScreenKt.resultRowContent(this.title, this.subtitle, this.state, this.index, this.index2, (y1.m_2)object, (Integer)object2);
        }
    }
}
