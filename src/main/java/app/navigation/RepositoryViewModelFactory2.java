/*
 * A ViewModelProvider.Factory whose kind, fixed at construction, picks which view model create
 * returns, each one built on the single ApiService the factory holds.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.data.repository.AccountRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.MyDataRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.RecurringPickupRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ReferralRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.SavedSearchRepository;

import app.viewmodel.AccountViewModel;
import app.viewmodel.MarketViewModel;
import app.viewmodel.MyDataViewModel;
import app.viewmodel.RecurringPickupViewModel;
import app.viewmodel.ReferralViewModel;
import app.viewmodel.SavedSearchViewModel;

public final class RepositoryViewModelFactory2 implements androidx.lifecycle.ViewModelProvider.Factory {

    public final int kind;
    public final ApiService apiService;

    public RepositoryViewModelFactory2(ApiService apiService, int kind) {
        this.kind = kind;
        this.apiService = apiService;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
        // The Class argument is never checked. The result is picked by kind alone and cast
        // unchecked to T, so asking for a class that does not match the kind gives a
        // ClassCastException where the caller uses the result, not here.
        switch (kind) {
            case 0:
                return (T) new MyDataViewModel(new MyDataRepository(apiService));
            case 1:
                return (T) new AccountViewModel(new AccountRepository(apiService));
            case 2:
                // Kind 2 hands the ApiService straight to MarketViewModel. The other kinds first
                // wrap it in a new repository.
                return (T) new MarketViewModel(apiService);
            case 3:
                return (T) new RecurringPickupViewModel(new RecurringPickupRepository(apiService));
            case 4:
                return (T) new ReferralViewModel(new ReferralRepository(apiService));
            // Kind 5 and any value outside 0 to 4 land here.
            default:
                return (T) new SavedSearchViewModel(new SavedSearchRepository(apiService));
        }
    }
}
