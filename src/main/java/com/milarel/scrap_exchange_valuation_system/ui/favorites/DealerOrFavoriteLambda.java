/*
 * Wraps one of two single-argument callbacks behind one Function1. It chooses between them by the
 * kind passed to the constructor and casts the single stored value to match.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites;

import app.callbacks2.k1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile;

import v3.z;

import zd.Function1;

public final class DealerOrFavoriteLambda implements Function1 {
    // Selects which of the wrapped calls invoke performs.
    public final int kind;
    public final Object value;

    public DealerOrFavoriteLambda(int n, Object object) {
        this.kind = n;
        this.value = object;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                DealerProfile dealerProfile = (DealerProfile)this.value;
                z semantics = (z)object;
                return DealerProfileScreenKt$DealerProfileContent$2$1$1$1.newListingAlertsSemantics(dealerProfile, semantics);
            }
        }
        // Any kind other than 0 lands here: the argument is cast to Integer and passed with the
        // stored k1_2 value to selectTab.
        k1_2 tabState = (k1_2)this.value;
        return FavoritesScreenKt$FavoritesScreen$5.selectTab((Integer)object, tabState);
    }
}
