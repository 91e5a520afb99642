/*
 * Builds view models for androidx.lifecycle from a kind number fixed when the factory is
 * constructed. Each kind casts first and second to the two constructor arguments of one view
 * model. Because both fields are typed Object, a wrong pairing is only caught when a() runs, as a
 * ClassCastException. Kind 2 is the only case that wraps its first value, building a new
 * AuctionRepository from the ApiService.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsageStore;
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager;
import com.milarel.scrap_exchange_valuation_system.data.local.ThemePreferences;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.AuctionRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.MapRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.PickupRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ScanRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.TrustRepository;
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModel;
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode;

import app.viewmodel.ActivityViewModel;
import app.viewmodel.AuctionViewModel;
import app.viewmodel.DealerMapViewModel;
import app.viewmodel.ListingViewModel2;
import app.viewmodel.OfferViewModel;
import app.viewmodel.PickupViewModel;
import app.viewmodel.ThemeViewModel;
import app.viewmodel.TrustViewModel;

public final class ViewModelFactory implements androidx.lifecycle.e1_2 {
    /**
     * Kinds 0 to 7 map to theme, activity, auction, listing, dealer map, offer, pickup and smart
     * capture in that order. Any other value, including negatives, yields TrustViewModel.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewModelFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final androidx.lifecycle.c1_2 a(Class modelClass) {
        switch (kind) {
            case 0:
                return new ThemeViewModel((ThemePreferences) first, (ThemeMode) second);
            case 1:
                return new ActivityViewModel((ActivityRepository) first, (QuickActionUsageStore) second);
            case 2:
                // A new AuctionRepository is built on every call, so two view models made by one
                // factory do not share a repository.
                return new AuctionViewModel(new AuctionRepository((ApiService) first), (SessionManager) second);
            case 3:
                return new ListingViewModel2((ListingRepository) first, (AnalysisRepository) second);
            case 4:
                return new DealerMapViewModel((MapRepository) first, (SessionManager) second);
            case 5:
                return new OfferViewModel((OfferRepository) first, (SessionManager) second);
            case 6:
                return new PickupViewModel((PickupRepository) first, (SessionManager) second);
            case 7:
                return new SmartCaptureViewModel((ScanRepository) first, (AnalysisRepository) second);
            default:
                // Like kinds 2, 4, 5 and 6, this one expects a SessionManager in second.
                return new TrustViewModel((TrustRepository) first, (SessionManager) second);
        }
    }
}
