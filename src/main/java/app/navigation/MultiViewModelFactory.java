/*
 * A ViewModelProvider.Factory keyed by an integer. It keeps two untyped dependencies and casts
 * them to what the chosen view model needs. The caller must pass first and second in the types the
 * variant expects; a mismatch throws ClassCastException when create runs, not at construction.
 * Some cases also make new objects on each call: an AuctionRepository around an ApiService, a
 * KeystoreBiometricKeys and a BiometricStore from a Context, and the IO dispatcher for the listing
 * editor.
 */
package app.navigation;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.local.BiometricStore;
import com.milarel.scrap_exchange_valuation_system.data.local.KeystoreBiometricKeys;
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsageStore;
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager;
import com.milarel.scrap_exchange_valuation_system.data.local.ThemePreferences;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.AuctionRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.MapRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.PickupRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ScanRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.TrustRepository;
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModel;
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode;

import app.viewmodel.AnnouncementsViewModel2;
import app.viewmodel.AuctionViewModel;
import app.viewmodel.BiometricLoginViewModel;
import app.viewmodel.ListingEditorViewModel;
import app.viewmodel.MapViewModel;
import app.viewmodel.OfferViewModel;
import app.viewmodel.PickupViewModel;
import app.viewmodel.TrustViewModel;
import app.viewmodel.ThemeViewModel;

public final class MultiViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
  public final int variant;
  /**
   * Cast per variant. For example, it is ThemePreferences for 0, ApiService for 2 and
   * AuthRepository for 3.
   */
  public final Object first;
  /**
   * Cast per variant. For example, it is ThemeMode for 0, Context for 3, and SessionManager for 2,
   * 5, 6, 7 and the default case.
   */
  public final Object second;

  public MultiViewModelFactory(int variant, Object obj, Object obj2) {
    this.variant = variant;
    this.first = obj;
    this.second = obj2;
  }

  // Builds the view model selected by variant from the two stored dependencies.
  @Override // androidx.lifecycle.ViewModelProvider.Factory
  public final androidx.lifecycle.ViewModel create(Class modelClass) {
    // modelClass is ignored. Variants 0 to 8 map to fixed models; 9 and any other value, negatives
    // included, build TrustViewModel from a TrustRepository and a SessionManager.
    switch (this.variant) {
      case 0:
        return new ThemeViewModel((ThemePreferences) this.first, (ThemeMode) this.second);
      case 1:
        return new AnnouncementsViewModel2((ActivityRepository) this.first, (QuickActionUsageStore) this.second);
      case 2:
        // first must be an ApiService. A new AuctionRepository wraps it on every create call, and
        // the factory keeps no reference to it.
        return new AuctionViewModel(new AuctionRepository((ApiService) this.first), (SessionManager) this.second);
      case 3:
        // second must be a Context, used only to build the BiometricStore. The keys object is made
        // here without arguments.
        return new BiometricLoginViewModel((AuthRepository) this.first, new KeystoreBiometricKeys(), new BiometricStore((Context) this.second));
      case 4:
        // The dispatcher is fixed to Dispatchers.getIO() here, so callers of this variant cannot
        // choose another.
        return new ListingEditorViewModel((ListingRepository) this.first, (AnalysisRepository) this.second, kotlinx.coroutines.Dispatchers.getIO());
      case 5:
        return new MapViewModel((MapRepository) this.first, (SessionManager) this.second);
      case 6:
        return new OfferViewModel((OfferRepository) this.first, (SessionManager) this.second);
      case 7:
        return new PickupViewModel((PickupRepository) this.first, (SessionManager) this.second);
      case 8:
        // It takes the same AnalysisRepository type as case 4 in second position, but first must
        // be a ScanRepository, not a ListingRepository.
        return new SmartCaptureViewModel((ScanRepository) this.first, (AnalysisRepository) this.second);
      default:
        return new TrustViewModel((TrustRepository) this.first, (SessionManager) this.second);
    }
  }
}
