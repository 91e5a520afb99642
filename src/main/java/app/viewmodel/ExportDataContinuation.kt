package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

/** Requests the account's CSV export and stores it, or the error message, in the state. */
internal suspend fun MyDataViewModel.runExport() {
  // exporting is cleared only on Success or Error. A Loading result leaves it as the caller set
  // it.
  when (val result = repository.export()) {
    is ApiResult.Loading -> Unit
    is ApiResult.Success ->
      state.update { it.copy(exporting = false, export = result.data) }

    is ApiResult.Error ->
      state.update { it.copy(exporting = false, message = result.error.userMessage) }
  }
}
