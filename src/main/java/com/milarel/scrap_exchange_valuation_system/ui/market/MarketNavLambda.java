/*
 * Performs one of nine marketplace and filter-sheet actions whose only input is a captured state
 * holder; invoke() passes that holder to the helper picked by the case number and returns its
 * result. The holder's type is the same in every case, so only the case number decides which
 * action runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import y1.a1_2;

// Shared no-argument callback bound to a state holder; caseIndex selects which body runs.
public final class MarketNavLambda implements ld.a_2 {
    public final int caseIndex;
    /**
     * Never replaced after construction, so every call on one instance acts on the same holder.
     */
    public final a1_2 holder;

    public MarketNavLambda(int i, a1_2 state) {
        this.caseIndex = i;
        this.holder = state;
    }

    @Override
    public final Object invoke() {
        // Numbers 0 to 7 are listed; 8 and any other value, negatives included, run
        // dismissLocationProblem.
        switch (this.caseIndex) {
            case 0:
                return MarketFiltersKt$MarketFilterSheet$1$1$1.invoke$lambda$6$lambda$4((a1_2) this.holder);
            case 1:
                return MarketFiltersKt$MarketFilterSheet$1$1$5.invoke$lambda$26$lambda$21((a1_2) this.holder);
            case 2:
                return MarketplaceScreenKt$MarketplaceScreen$13.invoke$lambda$7$lambda$1((a1_2) this.holder);
            case 3:
                return MarketplaceScreenKt$MarketplaceScreen$7$1.invoke$lambda$0((a1_2) this.holder);
            case 4:
                return MarketplaceScreenKt$MarketplaceScreen$9$1$1$1$3.invoke$lambda$4$lambda$3((a1_2) this.holder);
            case 5:
                return MarketplaceScreenKt.clearShowFiltersFlag$lambda$6((a1_2) this.holder);
            case 6:
                return MarketplaceScreenKt.clearPendingFlag$lambda$4((a1_2) this.holder);
            case 7:
                return MarketplaceScreenKt.dismissSaveSearchSheet$lambda$14((a1_2) this.holder);
            default:
                return MarketplaceScreenKt.dismissLocationProblem$lambda$23((a1_2) this.holder);
        }
    }
}
