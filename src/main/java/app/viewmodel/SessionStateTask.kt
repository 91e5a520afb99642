package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.Continuation

/**
 * Started by AuthViewModel's constructor: fills its state with whether a session token is stored
 * (null until the store has answered), for as long as the view model lives. Written from its callers.
 */
class SessionStateTask(private val viewModel: AuthViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.getAccessToken().collect { token -> viewModel.state.value = token != null }
    }
}

/** Signed in (true), signed out (false) or not known yet (null); the navigation reads it as authState. */
val AuthViewModel.authState: StateFlow<Boolean?> get() = uiState

/** The same session state under the name the shell reads (AppShell's isAuthenticated). */
val AuthViewModel.isAuthenticated: StateFlow<Boolean?> get() = uiState

/** Ends the session (AuthRepository.logout); authState then turns false. */
@Suppress("UNUSED_PARAMETER")
suspend fun AuthViewModel.signOut(apiService: ApiService) = repository.logout()
