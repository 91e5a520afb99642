package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal suspend fun AccountViewModel.signOutEverywhereJob() {
        // Both outcomes clear isSigningOut. Success sets signedOutEverywhere, and an
        // error only sets a user message.
        when (val result = repository.signOutEverywhere()) {
            is ApiResult.Success -> _state.update { it.copy(isSigningOut = false, signedOutEverywhere = true) }
            is ApiResult.Error -> _state.update { it.copy(isSigningOut = false, message = result.error.getUserMessage()) }
            ApiResult.Loading -> Unit
        }
    }
