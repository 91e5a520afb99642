/*
 * Binds a fixed QuickTarget to a no-argument callback, so a shell button can trigger it without
 * passing anything. Every invoke forwards the stored navigator, listing editor view model and
 * profile view model, plus the target chosen by the branch field, to AppShellKt.handleQuickTarget,
 * and returns Unit. The branch number maps to targets as follows: 0 gives SCAN, 1 to 3 give SELL,
 * 4 gives BUY, and 5 or any other value gives PROFILE.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget;

import app.viewmodel.ListingEditorViewModel;
import app.viewmodel.ProfileViewModel;
import kotlin.Unit;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;

public final class QuickTargetInvoker implements Function0 {

    /**
     * Fixed at construction; values above 5 or below 0 are not rejected and take the PROFILE
     * default.
     */
    public final int branch;
    public final NavController navigator;
    /**
     * The listing editor view model is passed through to the handler unchanged on every branch.
     */
    public final ListingEditorViewModel session;
    public final ProfileViewModel profileModel;

    /**
     * The branch number comes last in the argument list, yet it is stored first.
     */
    public QuickTargetInvoker(NavController navController, ListingEditorViewModel listingEditorViewModel, ProfileViewModel profileViewModel, int i) {
        this.branch = i;
        this.navigator = navController;
        this.session = listingEditorViewModel;
        this.profileModel = profileViewModel;
    }

    @Override 
    public final Object invoke() {
        // Each branch hands a fixed quick target to the shell handler.
        switch (this.branch) {
            case 0:
                ProfileViewModel profileViewModel = this.profileModel;
                // Branch 0 is the only one that sends SCAN.
                QuickTarget quickTarget = QuickTarget.SCAN;
                AppShellKt.handleQuickTarget(this.navigator, this.session, profileViewModel, quickTarget);
                break;
            case 1:
                ProfileViewModel profileViewModel2 = this.profileModel;
                // Branches 1, 2 and 3 make identical SELL calls, so these three branch numbers
                // behave the same.
                QuickTarget quickTarget2 = QuickTarget.SELL;
                AppShellKt.handleQuickTarget(this.navigator, this.session, profileViewModel2, quickTarget2);
                break;
            case 2:
                ProfileViewModel profileViewModel3 = this.profileModel;
                QuickTarget quickTarget3 = QuickTarget.SELL;
                AppShellKt.handleQuickTarget(this.navigator, this.session, profileViewModel3, quickTarget3);
                break;
            case 3:
                ProfileViewModel profileViewModel4 = this.profileModel;
                QuickTarget quickTarget4 = QuickTarget.SELL;
                AppShellKt.handleQuickTarget(this.navigator, this.session, profileViewModel4, quickTarget4);
                break;
            case 4:
                ProfileViewModel profileViewModel5 = this.profileModel;
                // Branch 4 is the only one that sends BUY.
                QuickTarget quickTarget5 = QuickTarget.BUY;
                AppShellKt.handleQuickTarget(this.navigator, this.session, profileViewModel5, quickTarget5);
                break;
            case 5:
                ProfileViewModel profileViewModel6 = this.profileModel;
                // Branch 5 and the default both send PROFILE, so any branch number above 4, or
                // below 0, ends here.
                QuickTarget quickTarget6 = QuickTarget.PROFILE;
                AppShellKt.handleQuickTarget(this.navigator, this.session, profileViewModel6, quickTarget6);
                break;
            default:
                ProfileViewModel profileViewModel7 = this.profileModel;
                QuickTarget quickTarget7 = QuickTarget.PROFILE;
                AppShellKt.handleQuickTarget(this.navigator, this.session, profileViewModel7, quickTarget7);
                break;
        }
        // The handler's result is discarded; invoke always reports Unit.
        return Unit.INSTANCE;
    }
}
