/*
 * Builds the padded body of the account status screen, choosing from the shared UI state between a
 * loading skeleton, an error view with retry, and the loaded account content. The caller owns both
 * MutableState holders; this body only writes them, raising the sign-out confirmation and storing
 * the id of a chosen device. Every retry and reload callback goes through loadAccount on the view
 * model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import viewmodel.AccountUiState
import app.viewmodel.AccountViewModel
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LoadedState

import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice
import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Returns a lambda that takes padding, so the caller can hand it over as a content slot; uiState
 * is read inside the lambda, so each composition sees the current value rather than the one at
 * call time.
 */
internal fun accountStatusScreenComposable(
    viewModel: AccountViewModel,
    onTask: (String) -> Unit,
    confirmSignOut: MutableState<Boolean>,
    confirmDeviceId: MutableState<String?>,
    uiState: State<AccountUiState>
): @Composable (PaddingValues) -> Unit = { padding ->
    Box(Modifier.fillMaxSize().padding(padding)) {
        // Only content decides the branch; email, the verification flag and both error fields are
        // read from the same state only when loaded.
        when (val s = uiState.value.content) {
            // While idle, an eight-line skeleton with screen spacing stands in for the content.
            IdleState -> Column(Modifier.padding(Spacing.screen)) { SectionSkeleton(lines = 8) }
            is ErrorMessage -> ErrorState(
                message = s.message,
                onRetry = { viewModel.loadAccount() },
                modifier = Modifier.align(Alignment.Center)
            )
            is LoadedState -> AccountStatusContent(
                s.account as AccountStatus,
                uiState.value.email,
                uiState.value.isVerified,
                // Email verification is handled by the view model; other tasks go to the caller.
                { task -> if (task == "VERIFY_EMAIL") viewModel.setRefreshing(false) else onTask(task) },
                { confirmSignOut.value = true },
                { viewModel.loadAccount() },
                uiState.value.emailError,
                { viewModel.loadAccount() },
                { viewModel.setRefreshing(false) },
                { viewModel.setRefreshing(true) },
                { device: AccountDevice -> confirmDeviceId.value = device.id },
                uiState.value.tasksError
            )
        }
    }
}
