/*
 * Adds a location through the map repository on the view model's scope and refreshes only on
 * success; other results change nothing.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.launch

fun DealerMapViewModel.addLocation(address: String, latitudeDegrees: Double, longitudeDegrees: Double) {
    viewModelScope.launch {
        when (mapRepository.addLocation(address, latitudeDegrees, longitudeDegrees)) {
            is ApiResult.Success -> refresh()
            else -> Unit
        }
    }
}
