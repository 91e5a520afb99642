package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.launch

/** Verifies the password, then reports the error message (or null on success) to [done]. */
internal fun ProfileViewModel.checkPassword(password: String, done: (String?) -> Unit) {
  // Launched in viewModelScope, so done is never called if the view model is cleared first, or on
  // a Loading result.
  viewModelScope.launch {
    when (val result = repository.checkPassword(password)) {
      is ApiResult.Loading -> Unit
      is ApiResult.Success -> done(null)
      is ApiResult.Error -> done(result.error.userMessage)
    }
  }
}
