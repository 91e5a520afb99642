/*
 * Wraps one of two review-dialog actions together with four captured values. The overloaded
 * constructors set selector rather than the caller, so the argument types pick the branch, and
 * invoke unpacks the fields using the types each constructor stored.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile;

import app.viewmodel.MapViewModel;
import app.viewmodel.ReviewViewModel;

// Runs the lambda body chosen by selector; each constructor fixes the selector.
public final class MapReviewDialogAction implements zd.a_2 {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final l1_2 fourth;

    /**
     * This is selector 0. The parameters land in the fields out of order, with the k1_2 in third
     * and the last l1_2 in second, which is the layout the first branch of invoke reads back.
     */
    public MapReviewDialogAction(zd.f_2 slot, l1_2 fourth, k1_2 third, l1_2 second) {
        this.selector = 0;
        this.first = slot;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
    }

    /**
     * This is selector 1, and it stores the values in parameter order for dismissDealerDetails.
     */
    public MapReviewDialogAction(ReviewViewModel viewModel, MapViewModel mapViewModel, DealerProfile profile, l1_2 update) {
        this.selector = 1;
        this.first = viewModel;
        this.second = mapViewModel;
        this.third = profile;
        this.fourth = update;
    }

    @Override
    public final Object invoke() {
        // Only these two constructors write the final selector field, so 0 and 1 are the only
        // values that occur, and each branch casts the fields to the types its constructor stored.
        switch (selector) {
            case 0:
                {
                    zd.f_2 slot = (zd.f_2) first;
                    k1_2 intState = (k1_2) third;
                    // second carries the trailing l1_2 from the first constructor. fourth is
                    // passed through without a cast because its field is already typed l1_2.
                    l1_2 update = (l1_2) second;
                    return MapScreenKt$ReviewDialog$2.submitReview(slot, fourth, intState, update);
                }
            default:
                return MapScreenKt.dismissDealerDetails((ReviewViewModel) first, (MapViewModel) second, (DealerProfile) third, fourth);
        }
    }
}
