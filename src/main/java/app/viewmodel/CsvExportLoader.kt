/*
 * Runs the repository export and writes the outcome into the view model state. Both success and
 * error clear the exporting flag.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

private suspend fun MyDataViewModel.csvExportLoader() {
        when (val result = myDataRepository.export()) {
            is ApiResult.Success -> _state.update { it.copy(exporting = false, export = result.data) }
            is ApiResult.Error -> _state.update { it.copy(exporting = false, message = result.error.getUserMessage()) }
            // A Loading result leaves the state untouched, so exporting keeps its current value.
            ApiResult.Loading -> Unit
        }
    }
