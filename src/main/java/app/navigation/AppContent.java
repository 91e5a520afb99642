/*
 * Stores every reference that AppScreens.AppContent needs so the call can be run later with only a
 * composer. The constructor keeps each argument as given, and invoke hands all twenty stored
 * values, in constructor order, to AppScreens.AppContent. It adds the composer cast from its first
 * argument and a change value from y1.x_2.I(1), then returns yc.q_2.a. The second invoke argument
 * is not read, so the value passed on never depends on what the caller supplies there.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsageStore;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.GuardianRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.LearnRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.MapRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.PickupRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ProRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ProfileRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ScanRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.TrustRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.UpdatesRepository;
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController;

import app.viewmodel.ThemeViewModel;

/**
 * Implements ld.e_2 through the two-argument invoke below. Each field is final and set once in the
 * constructor, so one instance always replays the same set of references.
 */
public final class AppContent implements ld.e_2 {
    /**
     * Chooses the switch branch in invoke, but both branches make the identical call, so index 0,
     * 1 or any negative value all produce the same result.
     */
    public final int index;
    public final AuthRepository authRepository;
    public final AnalysisRepository analysisRepository;
    public final ProfileRepository profileRepository;
    public final ListingRepository listingRepository;
    public final ApiService apiService;
    public final ScanRepository scanRepository;
    public final MapRepository mapRepository;
    public final OfferRepository offerRepository;
    public final PickupRepository pickupRepository;
    public final TrustRepository trustRepository;
    public final ActivityRepository activityRepository;
    public final QuickActionUsageStore quickActionUsageStore;
    public final LearnRepository learnRepository;
    public final GuardianRepository guardianRepository;
    public final UpdatesRepository updatesRepository;
    public final ProRepository proRepository;
    public final ThemeViewModel themeViewModel;
    public final AppUpdateController appUpdateController;
    /**
     * Passed to AppScreens.AppContent in the slot after appUpdateController; it arrives from the
     * caller here rather than being read from an activity.
     */
    public final NotificationData navState;
    /**
     * Forwarded as the last data argument, directly before the composer.
     */
    public final ld.a_2 onDismiss;

    /**
     * Copies each argument into its field with no null checks, so a null repository or a null
     * navState reaches AppScreens.AppContent unchanged.
     */
    public AppContent(AuthRepository authRepository, AnalysisRepository analysisRepository,
            ProfileRepository profileRepository, ListingRepository listingRepository, ApiService apiService,
            ScanRepository scanRepository, MapRepository mapRepository, OfferRepository offerRepository,
            PickupRepository pickupRepository, TrustRepository trustRepository,
            ActivityRepository activityRepository, QuickActionUsageStore quickActionUsageStore,
            LearnRepository learnRepository, GuardianRepository guardianRepository,
            UpdatesRepository updatesRepository, ProRepository proRepository, ThemeViewModel themeViewModel,
            AppUpdateController appUpdateController, NotificationData navState, ld.a_2 onDismiss, int changed,
            int index) {
        this.index = index;
        this.authRepository = authRepository;
        this.analysisRepository = analysisRepository;
        this.profileRepository = profileRepository;
        this.listingRepository = listingRepository;
        this.apiService = apiService;
        this.scanRepository = scanRepository;
        this.mapRepository = mapRepository;
        this.offerRepository = offerRepository;
        this.pickupRepository = pickupRepository;
        this.trustRepository = trustRepository;
        this.activityRepository = activityRepository;
        this.quickActionUsageStore = quickActionUsageStore;
        this.learnRepository = learnRepository;
        this.guardianRepository = guardianRepository;
        this.updatesRepository = updatesRepository;
        this.proRepository = proRepository;
        this.themeViewModel = themeViewModel;
        this.appUpdateController = appUpdateController;
        this.navState = navState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any first argument that is not a y1.m_2 throws ClassCastException before any branch
        // runs.
        y1.m_2 composer = (y1.m_2) composerArg;
        // Both cases below are identical, so a change made in only one of them would make the
        // result depend on index.
        switch (index) {
            case 0: {
                // The change value comes from the constant 1 on every call, so the result is the
                // same for every invoke.
                int changed = y1.x_2.I(1);
                // The argument order must match the field order: twenty stored values, then the
                // composer, then changed.
                AppScreens.AppContent(authRepository, analysisRepository, profileRepository, listingRepository,
                        apiService, scanRepository, mapRepository, offerRepository, pickupRepository,
                        trustRepository, activityRepository, quickActionUsageStore, learnRepository,
                        guardianRepository, updatesRepository, proRepository, themeViewModel, appUpdateController,
                        navState, onDismiss, composer, changed);
                break;
            }
            default: {
                int changed = y1.x_2.I(1);
                AppScreens.AppContent(authRepository, analysisRepository, profileRepository, listingRepository,
                        apiService, scanRepository, mapRepository, offerRepository, pickupRepository,
                        trustRepository, activityRepository, quickActionUsageStore, learnRepository,
                        guardianRepository, updatesRepository, proRepository, themeViewModel, appUpdateController,
                        navState, onDismiss, composer, changed);
                break;
            }
        }
        // Every path returns the same yc.q_2.a object; the result of AppScreens.AppContent is not
        // used.
        return yc.q_2.a;
    }
}
