package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

import app.viewmodel.ListingViewModel2;

public final class CreateListingAction implements ld.a_2 {

    /**
     * kind has no effect: both branches reset the form and then open the same CreateListing route.
     */
    public final int kind;
    public final ListingViewModel2 viewModel;
    public final e6.g0_2 navigator;

    public CreateListingAction(ListingViewModel2 viewModel, e6.g0_2 navigator, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The reset comes before navigation in both branches. Keep that order if the
                // branches ever diverge.
                this.viewModel.resetForm();
                final String s = Screen.CreateListing.INSTANCE.createRoute("");
                e6.g0_2.n(this.navigator, s, null, 6);
                break;
            }
            default: {
                this.viewModel.resetForm();
                final String s2 = Screen.CreateListing.INSTANCE.createRoute("");
                e6.g0_2.n(this.navigator, s2, null, 6);
                break;
            }
        }
        return yc.q_2.a;
    }
}
