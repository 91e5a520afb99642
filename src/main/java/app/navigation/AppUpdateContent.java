/*
 * Renders the main app content and then the update dialog, taking the pending notification and its
 * action from a MainActivity instead of receiving them as arguments. On each call, invoke first
 * tests the change bits and, if the skip path applies, calls X and draws nothing. Otherwise it
 * reads mainActivity.pendingPush and gets a remembered action keyed on mainActivity. It then calls
 * AppScreens.AppContent with the eighteen stored repositories and controllers, followed by that
 * notification and that action. AppUpdateKt.AppUpdateDialog runs last with the same controller and
 * composer, so the dialog always comes after the main content in a composing pass.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.MainActivity;
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsage;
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
import com.milarel.scrap_exchange_valuation_system.data.repository.ScanRepositoryImpl;
import com.milarel.scrap_exchange_valuation_system.data.repository.TrustRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.UpdatesRepository;
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController;
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateKt;

import app.viewmodel.ThemeViewModel;

/**
 * Has no index field, unlike AppContent, so every instance follows the single path in invoke.
 */
public final class AppUpdateContent implements ld.e_2 {
    public final AuthRepository authRepository;
    public final AnalysisRepository analysisRepository;
    public final ProfileRepository profileRepository;
    public final ListingRepository listingRepository;
    public final ApiService apiService;
    /**
     * Uses the ScanRepositoryImpl type rather than the ScanRepository interface type that
     * AppContent stores; it is passed to AppScreens.AppContent in the same slot.
     */
    public final ScanRepositoryImpl scanRepository;
    public final MapRepository mapRepository;
    public final OfferRepository offerRepository;
    public final PickupRepository pickupRepository;
    public final TrustRepository trustRepository;
    public final ActivityRepository activityRepository;
    public final QuickActionUsage quickActionUsageStore;
    public final LearnRepository learnRepository;
    public final GuardianRepository guardianRepository;
    public final UpdatesRepository updatesRepository;
    public final ProRepository proRepository;
    public final ThemeViewModel themeViewModel;
    public final AppUpdateController appUpdateController;
    /**
     * Used twice: once as the source of pendingPush, and once as the key that decides whether the
     * remembered action is rebuilt.
     */
    public final MainActivity mainActivity;

    public AppUpdateContent(AuthRepository authRepository, AnalysisRepository analysisRepository,
            ProfileRepository profileRepository, ListingRepository listingRepository, ApiService apiService,
            ScanRepositoryImpl scanRepository, MapRepository mapRepository, OfferRepository offerRepository,
            PickupRepository pickupRepository, TrustRepository trustRepository,
            ActivityRepository activityRepository, QuickActionUsage quickActionUsageStore,
            LearnRepository learnRepository, GuardianRepository guardianRepository,
            UpdatesRepository updatesRepository, ProRepository proRepository, ThemeViewModel themeViewModel,
            AppUpdateController appUpdateController, MainActivity mainActivity) {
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
        this.mainActivity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y1.m_2 composer = (y1.m_2) composerArg;
        y1.q_2 skippingComposer;
        // Skip recomposition when nothing changed and skipping is allowed.
        if ((((Number) changedArg).intValue() & 3) == 2 && (skippingComposer = (y1.q_2) composer).G()) {
            skippingComposer.X();
        } else {
            MainActivity mainActivity = this.mainActivity;
            // Read again on every composing pass. A stored value that is not a NotificationData
            // throws ClassCastException here.
            NotificationData notificationData = (NotificationData) mainActivity.pendingPush.getValue();
            y1.q_2 composer2 = (y1.q_2) composer;
            // d0 opens the group that r(false) closes below, so the remember steps between them
            // must stay inside that pair.
            composer2.d0(-47901362);
            // This result must be computed before R() is read, because it decides whether the
            // stored value can be reused.
            boolean changedInstance = composer2.g(mainActivity);
            Object rememberedValue = composer2.R();
            // A new w0_2 bound to mainActivity is built and stored with o0 only when g reports a
            // change or R returns the y1.l_2.a marker. Otherwise the earlier instance is reused,
            // so the callback keeps its identity across passes.
            if (changedInstance || rememberedValue == y1.l_2.a) {
                rememberedValue = new androidx.lifecycle.w0_2(4, mainActivity);
                composer2.o0(rememberedValue);
            }
            // Passed to AppScreens.AppContent in the position that AppContent's onDismiss field
            // fills.
            ld.a_2 action = (ld.a_2) rememberedValue;
            composer2.r(false);
            // Passes 0 as the change value, where AppContent passes y1.x_2.I(1).
            AppScreens.AppContent(authRepository, analysisRepository, profileRepository, listingRepository,
                    apiService, scanRepository, mapRepository, offerRepository, pickupRepository, trustRepository,
                    activityRepository, quickActionUsageStore, learnRepository, guardianRepository,
                    updatesRepository, proRepository, themeViewModel, appUpdateController, notificationData, action,
                    composer2, 0);
            // Skipped together with the main content when the skip branch runs, so the dialog
            // never draws on its own.
            AppUpdateKt.AppUpdateDialog(appUpdateController, composer2, 0);
        }
        return yc.q_2.a;
    }
}
