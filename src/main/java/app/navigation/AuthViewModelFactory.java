/*
 * Builds a SignInViewModel from the stored AuthRepository and the SavedStateHandle that the base
 * factory prepares for the owner's saved-state registry. Every create call returns a new sign-in
 * view model, whatever key or class is asked for.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.viewmodel.SignInViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

public final class AuthViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final AuthRepository authRepository;

    public AuthViewModelFactory(SavedStateRegistryOwner savedStateRegistryOwner, AuthRepository authRepository) {
        // Null default arguments mean each handle starts with only the state restored from the
        // registry.
        super(savedStateRegistryOwner, null);
        this.authRepository = authRepository;
    }

    @Override 
    public final ViewModel create(String key, Class cls, SavedStateHandle handle) {
        // The key and requested class are ignored, so asking for any other view model type still
        // yields a SignInViewModel.
        return new SignInViewModel(this.authRepository, handle);
    }
}
