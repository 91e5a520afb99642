package app.navigation

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.viewmodel.SignInViewModel
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository

/**
 * Builds the session (sign-in) view model with a [SavedStateHandle] from [owner], so the sign-in
 * form and login-code step survive process death. Written from its caller in AppShell.
 */
internal class SessionViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val authRepository: AuthRepository,
) : AbstractSavedStateViewModelFactory(owner, null) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        SignInViewModel(authRepository, handle) as T
}
