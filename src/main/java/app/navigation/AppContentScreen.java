/*
 * A Compose content lambda that draws the app shell and then the update dialog. It holds the
 * repositories, theme view model, update controller and activity it was built with. Each full run
 * reads the activity's deep-link target and keeps a callback that clears that target across runs.
 * It then passes every dependency, plus the target and callback, to AppShellKt.AppContent and
 * draws AppUpdateKt.AppUpdateDialog after it with the same controller.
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

public final class AppContentScreen implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
  public final AuthRepository authRepository;
  public final AnalysisRepository analysisRepository;
  public final ProfileRepository profileRepository;
  public final ListingRepository listingRepository;
  public final ApiService apiService;
  public final ScanRepositoryImpl scanRepositoryImpl;
  public final MapRepository mapRepository;
  public final OfferRepository offerRepository;
  public final PickupRepository pickupRepository;
  public final TrustRepository trustRepository;
  public final ActivityRepository activityRepository;
  public final QuickActionUsage quickActionUsage;
  public final LearnRepository learnRepository;
  public final GuardianRepository guardianRepository;
  public final UpdatesRepository updatesRepository;
  public final ProRepository proRepository;
  public final ThemeViewModel themeViewModel;
  public final AppUpdateController appUpdateController;
  /**
   * Source of deepLinkState. It is read on every full run and set to null by the kept callback.
   */
  public final MainActivity mainActivity;

  public AppContentScreen(AuthRepository authRepository, AnalysisRepository analysisRepository,
      ProfileRepository profileRepository, ListingRepository listingRepository,
      ApiService apiService, ScanRepositoryImpl scanRepositoryImpl, MapRepository mapRepository,
      OfferRepository offerRepository, PickupRepository pickupRepository,
      TrustRepository trustRepository, ActivityRepository activityRepository,
      QuickActionUsage quickActionUsage, LearnRepository learnRepository,
      GuardianRepository guardianRepository, UpdatesRepository updatesRepository,
      ProRepository proRepository, ThemeViewModel themeViewModel,
      AppUpdateController appUpdateController, MainActivity mainActivity) {
    this.authRepository = authRepository;
    this.analysisRepository = analysisRepository;
    this.profileRepository = profileRepository;
    this.listingRepository = listingRepository;
    this.apiService = apiService;
    this.scanRepositoryImpl = scanRepositoryImpl;
    this.mapRepository = mapRepository;
    this.offerRepository = offerRepository;
    this.pickupRepository = pickupRepository;
    this.trustRepository = trustRepository;
    this.activityRepository = activityRepository;
    this.quickActionUsage = quickActionUsage;
    this.learnRepository = learnRepository;
    this.guardianRepository = guardianRepository;
    this.updatesRepository = updatesRepository;
    this.proRepository = proRepository;
    this.themeViewModel = themeViewModel;
    this.appUpdateController = appUpdateController;
    this.mainActivity = mainActivity;
  }

  @Override // kotlin.jvm.functions.Function2
  public final kotlin.Unit invoke(androidx.compose.runtime.Composer obj, Integer obj2) {
    // Only the low two bits of the flags are tested. For flags 6 (binary 110), 6 & 3 is 2, so the
    // run is skipped if the composer agrees. For flags 3, 3 & 3 is 3, so it always recomposes.
    androidx.compose.runtime.Composer composer = obj;
    // Skip recomposition when nothing changed and the composer allows skipping.
    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
      // On a skip, no field is read and no deep-link value is consumed; the method just returns
      // Unit.
      composer.skipToGroupEnd();
    } else {
      MainActivity mainActivity = this.mainActivity;
      // The target is read once per run and passed down as pushTarget. It can be null, which is
      // also the value the callback below writes.
      PushTarget pushTarget = (PushTarget) mainActivity.deepLinkState.getValue();
      androidx.compose.runtime.Composer composer3 = composer;
      // This startReplaceGroup call is matched by endReplaceGroup() once the callback is resolved; keep the cached lookup
      // between the two.
      composer3.startReplaceGroup(-47839826);
      // changedInstance reports whether mainActivity differs from the instance recorded on the
      // previous run. A new activity forces a new callback that captures it instead of the old
      // one.
      boolean changed = composer3.changedInstance(mainActivity);
      Object remembered = composer3.rememberedValue();
      // The callback is rebuilt only when the change check on mainActivity is true or the stored
      // value equals Composer.Companion.getEmpty(). Otherwise the stored instance is reused, so its identity stays the
      // same across runs.
      if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
        // Invoking this writes null to deepLinkState, so the next read at the top of this branch
        // yields null. A target is therefore handed down until the callback is called.
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = () -> { mainActivity.deepLinkState.setValue(null); return kotlin.Unit.INSTANCE; };
        composer3.updateRememberedValue(callback);
        remembered = callback;
      }
      kotlin.jvm.functions.Function0<kotlin.Unit> function0 = (kotlin.jvm.functions.Function0<kotlin.Unit>) remembered;
      composer3.endReplaceGroup();
      // The fields are copied to locals in the exact order AppContent takes them. The call matches
      // arguments by position, so reordering here swaps dependencies of the same position without
      // a compile error only where types coincide.
      AuthRepository authRepository = this.authRepository;
      AnalysisRepository analysisRepository = this.analysisRepository;
      ProfileRepository profileRepository = this.profileRepository;
      ListingRepository listingRepository = this.listingRepository;
      ApiService apiService = this.apiService;
      ScanRepositoryImpl scanRepositoryImpl = this.scanRepositoryImpl;
      MapRepository mapRepository = this.mapRepository;
      OfferRepository offerRepository = this.offerRepository;
      PickupRepository pickupRepository = this.pickupRepository;
      TrustRepository trustRepository = this.trustRepository;
      ActivityRepository activityRepository = this.activityRepository;
      QuickActionUsage quickActionUsage = this.quickActionUsage;
      LearnRepository learnRepository = this.learnRepository;
      GuardianRepository guardianRepository = this.guardianRepository;
      UpdatesRepository updatesRepository = this.updatesRepository;
      ProRepository proRepository = this.proRepository;
      ThemeViewModel themeViewModel = this.themeViewModel;
      AppUpdateController appUpdateController = this.appUpdateController;
      // pushTarget and the kept function0 come right after the update controller and before the
      // composer. The two trailing zeros are passed as fixed integer arguments.
      AppShellKt.AppContent(authRepository, analysisRepository, profileRepository, listingRepository, apiService, scanRepositoryImpl, mapRepository, offerRepository, pickupRepository, trustRepository, activityRepository, quickActionUsage, learnRepository, guardianRepository, updatesRepository, proRepository, themeViewModel, appUpdateController, pushTarget, function0, composer3, 0, 0);
      // Drawn after AppContent in the same composer, so the dialog is emitted after the shell. It
      // shares the controller instance the shell also receives.
      AppUpdateKt.AppUpdateDialog(appUpdateController, composer3, 0);
    }
    // Both branches, skipped or drawn, return Unit.
    return kotlin.Unit.INSTANCE;
  }
}
