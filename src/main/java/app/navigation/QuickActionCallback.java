/*
 * Turns a numeric index into a QuickTarget and forwards it, with the held navigator and both view
 * models, to AppScreens.navigateQuickTarget. Index 0 gives SCAN, 1 to 3 give SELL, and 4 gives
 * BUY. Index 5, or any other value including negatives, gives PROFILE. Every path returns yc.q_2.a
 * after the single navigation call.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget;

import app.viewmodel.ListingViewModel2;
import app.viewmodel.ProfileViewModel;

public final class QuickActionCallback implements ld.a_2 {
    public final int index;
    public final e6.g0_2 navigator;
    public final ListingViewModel2 listingViewModel;
    public final ProfileViewModel profileViewModel;

    public QuickActionCallback(e6.g0_2 navigator, ListingViewModel2 listingViewModel,
            ProfileViewModel profileViewModel, int index) {
        this.index = index;
        this.navigator = navigator;
        this.listingViewModel = listingViewModel;
        this.profileViewModel = profileViewModel;
    }

    @Override
    public final Object invoke() {
        // Cases 1, 2 and 3 are separate but make the same call, so editing one of them leaves the
        // other two still sending SELL.
        switch (index) {
            case 0:
                AppScreens.navigateQuickTarget(navigator, listingViewModel, profileViewModel, QuickTarget.SCAN);
                break;
            case 1:
                AppScreens.navigateQuickTarget(navigator, listingViewModel, profileViewModel, QuickTarget.SELL);
                break;
            case 2:
                AppScreens.navigateQuickTarget(navigator, listingViewModel, profileViewModel, QuickTarget.SELL);
                break;
            case 3:
                AppScreens.navigateQuickTarget(navigator, listingViewModel, profileViewModel, QuickTarget.SELL);
                break;
            case 4:
                AppScreens.navigateQuickTarget(navigator, listingViewModel, profileViewModel, QuickTarget.BUY);
                break;
            case 5:
                AppScreens.navigateQuickTarget(navigator, listingViewModel, profileViewModel, QuickTarget.PROFILE);
                break;
            // Catches every index outside 0 to 5, so an unexpected value opens PROFILE instead of
            // failing.
            default:
                AppScreens.navigateQuickTarget(navigator, listingViewModel, profileViewModel, QuickTarget.PROFILE);
                break;
        }
        return yc.q_2.a;
    }
}
