/*
 * Signs out one account session, drops its device from the loaded status with a notice, then
 * reloads the account; on failure it shows the error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice
import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus
import kotlinx.coroutines.flow.update

internal suspend fun AccountViewModel.signOutDevice(sessionId: String, device: AccountDevice?) {
    when (val result = repository.signOutSession(sessionId)) {
        is ApiResult.Success -> {
            // A null device falls back to a generic name for the notice.
            val deviceName = device?.name ?: "That device"
            // Only a loaded status is filtered; any other status is kept as is.
            mutableState.update { state ->
                state.copy(
                    status = (state.status as? LoadedState<AccountStatus>)?.data?.let { status ->
                        LoadedState(status.copy(devices = status.devices.filterNot { active -> active.id == sessionId }))
                    } ?: state.status,
                    notice = "$deviceName was signed out.",
                )
            }
            loadAccount()
        }
        is ApiResult.Error -> {
            mutableState.update { it.copy(message = result.error.userMessage) }
            // A 404 error also reloads the account; other errors only set the message.
            if ((result.error as? AppError.ApiError)?.code == 404) loadAccount()
        }
        ApiResult.Loading -> Unit
    }
}
