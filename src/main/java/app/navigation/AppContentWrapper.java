/*
 * A composable-style callable that holds the full set of AppContent dependencies, plus a push
 * target and a callback, and replays the call to AppShellKt.AppContent when invoked with a
 * composer. Either value of variant leads to the same call with the same arguments. The flags
 * argument is taken from c2.d0_2.K(1) on each invoke rather than from the second argument. Each
 * invoke returns md.q_2.a.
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

public final class AppContentWrapper implements zd.e_2 {
  public final int variant;
  public final AuthRepository authRepository;
  public final AnalysisRepository analysisRepository;
  public final ProfileRepository profileRepository;
  public final ListingRepository listingRepository;
  public final ApiService apiService;
  /**
   * Declared as the ScanRepository type, so whatever implementation the caller passes is forwarded
   * unchanged.
   */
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
   * Holds the PushTarget given to the constructor. It is forwarded as AppContent's target argument
   * and may be whatever value the caller had, including null.
   */
  public final PushTarget mainViewModel;
  /**
   * Forwarded unchanged to AppContent as its callback argument. It is never invoked here.
   */
  public final zd.a_2 onAction;

  /**
   * Arguments are stored one to one, with pushTarget going to mainViewModel and function0 to
   * onAction. variant comes last and only picks the switch branch.
   */
  public AppContentWrapper(AuthRepository authRepository, AnalysisRepository analysisRepository,
      ProfileRepository profileRepository, ListingRepository listingRepository,
      ApiService apiService, ScanRepository scanRepository, MapRepository mapRepository,
      OfferRepository offerRepository, PickupRepository pickupRepository,
      TrustRepository trustRepository, ActivityRepository activityRepository,
      QuickActionUsageStore quickActionUsageStore, LearnRepository learnRepository,
      GuardianRepository guardianRepository, UpdatesRepository updatesRepository,
      ProRepository proRepository, ThemeViewModel themeViewModel,
      AppUpdateController appUpdateController, PushTarget pushTarget, zd.a_2 function0,
      int changedFlags, int variant) {
    this.variant = variant;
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
    this.mainViewModel = pushTarget;
    this.onAction = function0;
  }

  // Re-invokes the app content with refreshed change flags.
  @Override // zd.e_2
  public final Object invoke(Object obj, Object obj2) {
    // The first argument must be a c2.n_2 or the cast throws ClassCastException before any
    // drawing. The second argument is not read.
    c2.n_2 composer = (c2.n_2) obj;
    switch (this.variant) {
      case 0: {
        // The flags passed on come from this fixed input, not from obj2, so every replay sends
        // AppContent the same flag value.
        int updatedFlags = c2.d0_2.K(1);
        // Arguments follow the constructor's field order, with the composer and flags last. A new
        // dependency has to be added both here and in the default branch.
        AppShellKt.AppContent(this.authRepository, this.analysisRepository, this.profileRepository, this.listingRepository, this.apiService, this.scanRepository, this.mapRepository, this.offerRepository, this.pickupRepository, this.trustRepository, this.activityRepository, this.quickActionUsageStore, this.learnRepository, this.guardianRepository, this.updatesRepository, this.proRepository, this.themeViewModel, this.appUpdateController, this.mainViewModel, this.onAction, composer, updatedFlags);
        return md.q_2.a;
      }
      // Any variant other than 0 lands here and repeats the identical call.
      default: {
        int updatedFlags = c2.d0_2.K(1);
        AppShellKt.AppContent(this.authRepository, this.analysisRepository, this.profileRepository, this.listingRepository, this.apiService, this.scanRepository, this.mapRepository, this.offerRepository, this.pickupRepository, this.trustRepository, this.activityRepository, this.quickActionUsageStore, this.learnRepository, this.guardianRepository, this.updatesRepository, this.proRepository, this.themeViewModel, this.appUpdateController, this.mainViewModel, this.onAction, composer, updatedFlags);
        return md.q_2.a;
      }
    }
  }
}
