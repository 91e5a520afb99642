/*
 * Handles the code-entry step of sign-in. verifyCode sends the pre-auth token and the code to the
 * repository in the view model's scope. On success it clears the code-entry fields and then
 * publishes the session through authResult; on failure it writes a user message into the
 * Compose-observed state and clears isBusy. Screen state and the auth result are kept apart, one
 * as Compose state and one as a StateFlow.
 */
package app.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Drives the sign-in screen's verification-code step. */
class SignInViewModel(private val authRepository: AuthRepository) : ViewModel() {

    /** Observable UI state for the sign-in screen. */
    data class State(
        val isBusy: Boolean = false,
        val errorMessage: String? = null,
        /** Non-null while the code-entry screen is shown. */
        val codeState: SignInCodeState? = null,
        /** Whether the TOTP (authenticator app) method is available. */
        val hasTotpFallback: Boolean = false,
        val codeInput: String = "",
        val isUsingTotp: Boolean = false,
    )

    /**
     * Compose snapshot state, so a composable that reads it recomposes whenever copy replaces it;
     * only this class may assign it.
     */
    var state by mutableStateOf(State())
        private set

    private val mutableAuthResult = MutableStateFlow<ApiResult<AuthSession>?>(null)

    /** Holds the final [ApiResult] once a sign-in succeeds. */
    val authResult: StateFlow<ApiResult<AuthSession>?> = mutableAuthResult.asStateFlow()

    /** Exchanges the entered [code] for the full authentication session. */
    fun verifyCode(state: SignInCodeState, code: String) {
        viewModelScope.launch {
            // The token comes from the code state passed in, not from state.codeState.
            when (val result = authRepository.verifyLoginCode(state.preAuthToken, code)) {
                is ApiResult.Success -> {
                    // Resetting first means the code screen is already dismissed in state by the
                    // time observers of authResult react to the session.
                    resetCodeState()
                    mutableAuthResult.value = result
                }
                is ApiResult.Error -> handleError(result.error, true)
                ApiResult.Loading -> Unit
            }
        }
    }

    fun resetCodeState() {
        state = state.copy(
            codeState = null,
            codeInput = "",
            hasTotpFallback = false,
            isUsingTotp = false,
        )
    }

    private fun handleError(error: AppError, isDemoMode: Boolean) {
        state = state.copy(isBusy = false, errorMessage = error.getUserMessage())
    }
}
