/*
 * Sends a data request for the user and sets the sending flag, sent flag and message from the
 * reply.
 */
package app.viewmodel

import kotlinx.coroutines.flow.update

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

internal suspend fun MyDataViewModel.submitDataRequest(requestType: String, details: String
  ) {
    when (val result = myDataRepository.request(requestType, details)) {
      is ApiResult.Success -> {
        mutableState.update {
          it.copy(
            sending = false,
            sent = true,
            message = "Request sent. Our team will handle it within 30 days.",
          )
        }
        // The reload runs only after the success state is written, so sent is already true during
        // it.
        load()
      }
      is ApiResult.Error -> mutableState.update {
        it.copy(sending = false, message = result.error.getUserMessage())
      }
      // Loading is ignored.
      ApiResult.Loading -> Unit
    }
  }
