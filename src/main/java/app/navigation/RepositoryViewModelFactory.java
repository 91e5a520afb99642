/*
 * Builds one of seven view model types from a single repository reference, with an int selector,
 * fixed at construction, choosing both the view model and the repository type it needs. The
 * selector and the repository must be given as a matching pair, because create casts the stored
 * repository to the type its branch expects.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.BaseRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.GuardianRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.LearnRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ProfileRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.UpdatesRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.viewmodel.AnalysisViewModel;
import app.viewmodel.AnnouncementsViewModel;
import app.viewmodel.GuardianViewModel;
import app.viewmodel.AuthViewModel;
import app.viewmodel.ListingViewModel;
import app.viewmodel.LearnViewModel;
import app.viewmodel.ProfileViewModel;

public final class RepositoryViewModelFactory implements ViewModelProvider.Factory {

    /**
     * 0 gives analysis, 1 listing, 2 guardian, 3 learn, 4 auth and 5 profile; any other value
     * gives announcements.
     */
    public final int selector;
    /**
     * Held as the common base type and narrowed by each branch's cast.
     */
    public final BaseRepository repository;

    public RepositoryViewModelFactory(BaseRepository baseRepository, int i) {
        this.selector = i;
        this.repository = baseRepository;
    }

    @Override 
    public final ViewModel create(Class cls) {
        // The selector decides which repository type is held and which view model is built.
        switch (this.selector) {
            case 0:
                // If the stored repository is not an AnalysisRepository, this cast throws
                // ClassCastException; the same holds in every branch for its own repository type.
                return new AnalysisViewModel((AnalysisRepository) this.repository);
            case 1:
                return new ListingViewModel((ListingRepository) this.repository);
            case 2:
                return new GuardianViewModel((GuardianRepository) this.repository);
            case 3:
                return new LearnViewModel((LearnRepository) this.repository);
            case 4:
                return new AuthViewModel((AuthRepository) this.repository);
            case 5:
                return new ProfileViewModel((ProfileRepository) this.repository);
            default:
                // Any unlisted selector, for example 6 or -1, lands here and needs an
                // UpdatesRepository.
                return new AnnouncementsViewModel((UpdatesRepository) this.repository);
        }
    }
}
