/*
 * Picks what the account status body shows from the load state inside uiState: a skeleton while
 * idle, the full status content once loaded, and an error with retry on failure. In the loaded
 * case it builds remembered callbacks that send user actions to the view model, to the caller's
 * onTask handler, or to the caller-owned confirmSignOut and confirmDeviceId states. Busy-flag
 * changes all go through the companion helper into viewModel.setBusy.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.AccountViewModel
import app.viewmodel.IdleLoadState
import app.viewmodel.LoadedState
import app.viewmodel.ErrorState as ErrorLoadState

internal class AccountStatusPaddingContent(
    private val viewModel: AccountViewModel,
    private val onTask: (String) -> Unit,
    private val confirmSignOut: MutableState<Boolean>,
    private val confirmDeviceId: MutableState<String?>,
    private val uiState: State<AccountScreenState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Padding from the enclosing layout is applied once to the Box, so every load-state branch
        // sits inside the same insets.
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (val loadState = accountUiState(uiState).loadState) {
                // While idle, an eight-line placeholder fills the space until the account arrives.
                IdleLoadState -> Column(Modifier.padding(Spacing.screen)) {
                    SectionSkeleton(lines = 8)
                }

                is LoadedState -> {
                    // Email, busy flag, notice and pending task come from the screen state, while
                    // the account itself comes from the smart-cast LoadedState.
                    val screenState = accountUiState(uiState)
                    val dismissNoticeAction = remember(viewModel) { { dismissNotice(viewModel) } }
                    val confirmTaskAndClose = remember(viewModel) { { confirmTaskDismiss(viewModel) } }
                    // A task string equal to VERIFY_EMAIL never reaches onTask and only clears the
                    // busy flag; every other task is forwarded unchanged.
                    val runTaskFromStatus =
                        remember(viewModel, onTask) {
                            {
                                task: String ->
                                if (task == "VERIFY_EMAIL") {
                                    setAccountBusyState(viewModel, busy = false)
                                } else {
                                    onTask(task)
                                }
                            }
                        }

                    // Asking to sign out only raises the confirmSignOut flag and does not sign out
                    // at this point.
                    val requestSignOutConfirm = remember(confirmSignOut) { { setConfirmSignOut(confirmSignOut, true) } }
                    val sendVerificationCodeForAccount = remember(viewModel) { { setAccountBusyState(viewModel, busy = false) } }
                    // Signing out all devices sets the busy flag to true, whereas sending a
                    // verification code sets it to false.
                    val onSignOutAllDevices = remember(viewModel) { { setAccountBusyState(viewModel, busy = true) } }
                    // Choosing a device stores its id in confirmDeviceId, and the Cancel button
                    // resets that state to null.
                    val onDeviceSelected =
                        remember(confirmDeviceId) {
                            { device: AccountDevice -> setConfirmDeviceId(confirmDeviceId, device.id) }
                        }

                    AccountStatusContent(
                        account = loadState.account,
                        email = screenState.email,
                        isBusy = screenState.isBusy,
                        onTask = runTaskFromStatus,
                        onRequestSignOut = requestSignOutConfirm,
                        onDismissTaskDialog = confirmTaskAndClose,
                        notice = screenState.notice,
                        onDismissNotice = dismissNoticeAction,
                        onSendVerificationCode = sendVerificationCodeForAccount,
                        onSignOutAllDevices = onSignOutAllDevices,
                        onDeviceSelected = onDeviceSelected,
                        pendingTask = screenState.pendingTask,
                    )
                }

                is ErrorLoadState -> ErrorState(
                    message = loadState.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = remember(viewModel) { { retryLoadAccount(viewModel) } },
                )
            }
        }
    }

    companion object {
        /**
         * This is the one place where this screen's callbacks change the view model's busy flag,
         * shared by the VERIFY_EMAIL branch, the verification-code action and all-devices
         * sign-out.
         */
        private fun setAccountBusyState(
            viewModel: AccountViewModel,
            busy: Boolean,
        ) {
            viewModel.setBusy(busy)
        }
    }
}
