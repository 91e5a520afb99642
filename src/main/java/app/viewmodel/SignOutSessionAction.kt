/*
 * Signs out one account session through the account view model's repository and updates that
 * model's state. On success it drops the device whose id equals the session id from the loaded
 * device list, posts a confirmation message and reloads the account. On failure it shows the error
 * and reloads only when the server answers 404.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice
import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus
import kotlinx.coroutines.flow.update

internal class SignOutSessionAction(
    private val owner: AccountViewModel,
    private val sessionId: String,
    private val device: AccountDevice?
) {
    suspend fun invoke() {
        owner.state.let { uiState ->
            when (val result = owner.repository.signOutSession(sessionId)) {
                is ApiResult.Success -> {
                    // The device list is edited only when status is a LoadedState; otherwise
                    // status is kept. For example, devices with ids a and b and sessionId a leave
                    // only b.
                    uiState.update { state ->
                        val currentStatus = (state.status as? LoadedState<*>)?.value as AccountStatus?
                        state.copy(
                            status = if (currentStatus != null) LoadedState(currentStatus.copy(devices = currentStatus.devices.filter { it.id != sessionId })) else state.status,
                            signingOut = false,
                            message = "${device?.name ?: "That device"} was signed out."
                        )
                    }
                    loadAccount()
                    return
                }
                is ApiResult.Error -> {
                    uiState.update { state ->
                        state.copy(signingOut = false, error = result.error.getUserMessage())
                    }
                    val apiError = result.error
                    val error = apiError as? AppError.ApiError
                    // The session is already gone on the server, so reload the device list
                    if (error != null && error.code == 404) {
                        loadAccount()
                        return
                    }
                    return
                }
                // Loading returns without clearing signingOut.
                ApiResult.Loading -> return
            }
        }
    }

    /**
     * Delegates to the owner's loadAccount so both result branches share one reload call.
     */
    private fun loadAccount() {
        owner.loadAccount()
    }
}
