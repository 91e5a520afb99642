/*
 * A ViewModelProvider.Factory that picks one of nine view models by an integer fixed at
 * construction. Each create call builds a new repository around the stored ApiService and wraps it
 * in the chosen view model, except the market model, which takes the service directly.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.data.repository.AccountRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.FavoritesRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.FeaturedRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.MyDataRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.RecurringPickupRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ReferralRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.SavedSearchRepository;

import app.viewmodel.AccountViewModel;
import app.viewmodel.ApiRepository;
import app.viewmodel.FavoritesViewModel;
import app.viewmodel.FeaturedViewModel;
import app.viewmodel.MarketViewModel;
import app.viewmodel.MyDataViewModel;
import app.viewmodel.RecurringPickupViewModel;
import app.viewmodel.ReferralViewModel;
import app.viewmodel.ReviewViewModel;
import app.viewmodel.SavedSearchViewModel;

public final class ApiViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
  public final int variant;
  public final ApiService apiService;

  public ApiViewModelFactory(ApiService apiService, int variant) {
    this.variant = variant;
    this.apiService = apiService;
  }

  // Builds the view model selected by variant, each backed by the shared API service.
  @Override // androidx.lifecycle.ViewModelProvider.Factory
  public final androidx.lifecycle.ViewModel create(Class modelClass) {
    // modelClass is never consulted. Variants 0 to 7 map to fixed models, and 8 or any other
    // value, negatives included, falls to FeaturedViewModel, so create never throws for a bad
    // variant. A caller that casts the result to the class it asked for fails after the call if
    // the variant does not match that class.
    switch (this.variant) {
      case 0:
        return new MyDataViewModel(new MyDataRepository(this.apiService));
      case 1:
        return new AccountViewModel(new AccountRepository(this.apiService));
      case 2:
        return new FavoritesViewModel(new FavoritesRepository(this.apiService));
      case 3:
        // Only this case hands apiService straight to the view model instead of through a
        // repository.
        return new MarketViewModel(this.apiService);
      case 4:
        return new ReviewViewModel(new ApiRepository(this.apiService));
      case 5:
        return new RecurringPickupViewModel(new RecurringPickupRepository(this.apiService));
      case 6:
        return new ReferralViewModel(new ReferralRepository(this.apiService));
      case 7:
        return new SavedSearchViewModel(new SavedSearchRepository(this.apiService));
      default:
        return new FeaturedViewModel(new FeaturedRepository(this.apiService));
    }
  }
}
