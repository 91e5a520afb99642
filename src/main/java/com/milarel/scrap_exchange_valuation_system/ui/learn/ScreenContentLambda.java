/*
 * Stores the arguments for one of four screen-entry calls and forwards them when invoked with two
 * more arguments. Each constructor fixes kind (0 tutorial detail, 1 map, 2 my offers, 3 pickup)
 * and fills the shared fields target, first, second, third, index, flagA and flagB. invoke then
 * switches on kind, casts the untyped fields back to the types that constructor stored, and passes
 * them on with the two invoke arguments cast to c2.n_2 and int. Which constructor ran decides
 * which casts hold, so each constructor's field layout must stay in step with its branch.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import androidx.lifecycle.f1_2;

import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.offer.MyOffersScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

import o2.r_2;

import viewmodel.LearnViewModel;
import app.viewmodel.MapViewModel;
import app.viewmodel.OfferDetailViewModel;
import viewmodel.PickupViewModel;
import app.viewmodel.RecurringPickupViewModel;
import app.viewmodel.ReviewViewModel;

import zd.a_2;
import zd.c_2;
import zd.e_2;

public final class ScreenContentLambda implements e_2 {
    /**
     * Declared as f1_2 and cast in invoke to the view model type that the constructor for this
     * kind accepted.
     */
    public final f1_2 target;
    public final a_2 first;
    /**
     * Untyped slot that depends on kind: an a_2 callback for kinds 0 and 2, an r_2 value for kind
     * 1, and a RecurringPickupViewModel for kind 3.
     */
    public final Object second;
    /**
     * Untyped slot that holds a c_2 callback for kinds 0, 2 and 3 and a ReviewViewModel for kind
     * 1.
     */
    public final Object third;
    /**
     * Its meaning follows the constructor used: article id, initial zoom, bottom clearance or tab
     * index.
     */
    public final int index;
    public final int flagA;
    public final int flagB;
    public final int kind;

    @Override
    public final Object invoke(Object changed, Object arg1) {
        int i = kind;
        if (i == 0) {
            // Argument order differs per branch and must match each callee's parameter list. Kind
            // 2, for example, passes third before second and index after both callbacks.
            return TutorialScreensKt.invokeTutorialDetailScreen((LearnViewModel) target, index, first, (a_2) second, (c_2) third, (int)flagA, (int)flagB, (c2.n_2)changed, (int)arg1);
        } else if (i == 1) {
            return MapScreenKt.MapScreenEntry((MapViewModel) target, first, index, (r_2)second, (ReviewViewModel)third, (int)flagA, (int)flagB, (c2.n_2)changed, (int)arg1);
        } else if (i == 2) {
            return MyOffersScreenKt.callMyOffersScreen((OfferDetailViewModel) target, first, (c_2)third, (a_2) second, index, (int)flagA, (int)flagB, (c2.n_2)changed, (int)arg1);
        }
        // Kind 3 is the only value the constructors set that reaches this fallback branch.
        return PickupScreenKt.pickupScreenContent((PickupViewModel) target, index, first, (c_2)third, (RecurringPickupViewModel)second, (int)flagA, (int)flagB, (c2.n_2)changed, (int)arg1);
    }

    /**
     * Map variant: keeps the r_2 argument in second and the ReviewViewModel in third, matching the
     * casts in branch 1.
     */
    public ScreenContentLambda(MapViewModel vm, a_2 onBack, int initialZoom, r_2 modifier, ReviewViewModel reviewViewModel, int imeInsets, int navInsets) {
        kind = 1;
        this.target = vm;
        this.first = onBack;
        this.index = initialZoom;
        this.second = modifier;
        this.third = reviewViewModel;
        this.flagA = imeInsets;
        this.flagB = navInsets;
    }

    public ScreenContentLambda(PickupViewModel vm, int tabIndex, a_2 onBack, c_2 onOpenSimilarListing, RecurringPickupViewModel recurringVm, int imeInsets, int navInsets) {
        kind = 3;
        this.target = vm;
        this.index = tabIndex;
        this.first = onBack;
        this.third = onOpenSimilarListing;
        this.second = recurringVm;
        this.flagA = imeInsets;
        this.flagB = navInsets;
    }

    public ScreenContentLambda(LearnViewModel vm, int selectedArticleId, a_2 onBack, a_2 onSwitchToSell, c_2 onOpenRelatedArticle, int imeInsets, int navInsets) {
        kind = 0;
        this.target = vm;
        this.index = selectedArticleId;
        this.first = onBack;
        this.second = onSwitchToSell;
        this.third = onOpenRelatedArticle;
        this.flagA = imeInsets;
        this.flagB = navInsets;
    }

    public ScreenContentLambda(OfferDetailViewModel vm, a_2 onBack, c_2 onOpenListing, a_2 onSwitchToSell, int bottomClearance, int imeInsets, int navInsets) {
        kind = 2;
        this.target = vm;
        this.first = onBack;
        this.third = onOpenListing;
        this.second = onSwitchToSell;
        this.index = bottomClearance;
        this.flagA = imeInsets;
        this.flagB = navInsets;
    }
}
