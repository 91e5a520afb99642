/*
 * Hands a request id, together with the view model it was built with, to CancelRequestAction2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.lifecycle.viewModelScope

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter

import kotlinx.coroutines.launch

import app.viewmodel.CancelRequestAction2
import app.viewmodel.MyDataViewModel

internal class CancelRequestBinding(private val viewModel: MyDataViewModel) : (Int) -> Unit {
    override fun invoke(requestId: Int) {
        // launch returns at once, so callers never wait; the job runs under
        // CrashReporter.coroutineHandler and ends with viewModelScope.
        viewModel.viewModelScope.launch(
            context = CrashReporter.coroutineHandler,
            block = { CancelRequestAction2(
                viewModel = viewModel,
                requestId = requestId
            ) }
        )
    }
}
