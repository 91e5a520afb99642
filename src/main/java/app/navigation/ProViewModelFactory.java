package app.navigation;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository;
import com.milarel.scrap_exchange_valuation_system.data.repository.ProRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.viewmodel.PhotoBytesReader;
import app.viewmodel.ValuationViewModel;

/**
 * Builds ValuationViewModel from two repositories and a context that are held for the factory's
 * lifetime.
 */
public final class ProViewModelFactory implements ViewModelProvider.Factory {

    public final ProRepository proRepository;
    public final AnalysisRepository analysisRepository;
    public final Context context;

    public ProViewModelFactory(ProRepository proRepository, AnalysisRepository analysisRepository, Context context) {
        this.proRepository = proRepository;
        this.analysisRepository = analysisRepository;
        this.context = context;
    }

    @Override 
    public final ViewModel create(Class cls) {
        ValuationViewModel.Companion companion = ValuationViewModel.Companion;
        // Each create call wraps the stored context in a new PhotoBytesReader, so readers are never
        // shared between view models. The requested class is ignored.
        return new ValuationViewModel(this.proRepository, this.analysisRepository, new PhotoBytesReader(this.context));
    }
}
