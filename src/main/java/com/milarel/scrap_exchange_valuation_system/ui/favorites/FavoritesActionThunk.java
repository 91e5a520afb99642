/*
 * Defers one of four two-value calls as a no-argument Function0. The constructor takes the kind
 * and two untyped values, and invoke casts them to the pair that kind expects. A mismatched pair
 * is therefore only detected as a ClassCastException when invoke runs, not at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites;

import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile;
import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer;

import app.viewmodel.FavoritesViewModel;
import app.viewmodel.ReviewViewModel;

import zd.Function0;
import zd.Function1;

public final class FavoritesActionThunk implements Function0 {
    // Selects which of the wrapped calls invoke performs.
    public final int kind;
    public final Object first;
    public final Object second;

    public FavoritesActionThunk(int n, Object object, Object object2) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a view model and a dealer profile, 1 a view model and a k1_2 value, and 2
        // a Function1 and a followed dealer; any other kind expects a review view model and an
        // l1_2 value.
        switch (kind) {
            case 0: {
                FavoritesViewModel viewModel = (FavoritesViewModel)this.first;
                DealerProfile dealerProfile = (DealerProfile)this.second;
                return DealerProfileScreenKt$DealerProfileScreen$6.toggleFavorite(viewModel, dealerProfile);
            }
            case 1: {
                FavoritesViewModel favoritesViewModel = (FavoritesViewModel)this.first;
                k1_2 tabState = (k1_2)this.second;
                return FavoritesScreenKt$FavoritesScreen$5.refreshSelectedTab(favoritesViewModel, tabState);
            }
            case 2: {
                Function1 function1 = (Function1)this.first;
                FollowedDealer followedDealer = (FollowedDealer)this.second;
                return FavoritesScreenKt$FollowedDealerRow$1.toggleNewListingAlerts(function1, followedDealer);
            }
        }
        // Reached for every kind outside 0 to 2.
        ReviewViewModel reviewViewModel = (ReviewViewModel)this.first;
        l1_2 state = (l1_2)this.second;
        return DealerProfileScreenKt.clearActionState(reviewViewModel, state);
    }
}
