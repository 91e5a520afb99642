package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The settings and account status screens' actions (written from the screens that call them):
// each one starts the view model's own task for it in viewModelScope.

/** Saves the chosen theme; themeMode follows the stored value. */
fun ThemeViewModel.setThemeMode(mode: ThemeMode) {
    viewModelScope.launch(CrashReporter.coroutineHandler) { preferences.setThemeMode(mode) }
}

/** Clears the account screen's state once every session has ended. */
fun AccountViewModel.reset() {
    state.value = AccountStatusUiState()
}

/** Sends a code for the email change; the open sheet shows where it went or the error. */
fun AccountViewModel.sendEmailCode(email: String, reason: String) {
    state.update { it.copy(emailFlow = it.emailFlow?.copy(busy = true, error = null)) }
    viewModelScope.launch(CrashReporter.coroutineHandler) { SendEmailCodeAction(this@sendEmailCode, email, reason).invoke() }
}

/** Confirms the open email flow with the entered code. */
fun AccountViewModel.verifyEmailCode(code: String) {
    val flow = state.value.emailFlow ?: return
    viewModelScope.launch(CrashReporter.coroutineHandler) { runEmailVerification(code, flow) }
}

/** Closes the email sheet. */
fun AccountViewModel.closeEmail() {
    state.update { it.copy(emailFlow = null) }
}

/** Signs out one device's session; its row shows progress until the call ends. */
fun AccountViewModel.deleteDevice(sessionId: String) {
    val device = (state.value.status as? LoadedState<AccountStatus>)?.value?.devices?.firstOrNull { it.id == sessionId }
    state.update { it.copy(signingOutDeviceId = sessionId) }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        signOutDevice(sessionId, device)
        state.update { it.copy(signingOutDeviceId = null) }
    }
}

/** Ends every session of the account; signedOutEverywhere then tells the screen to leave. */
fun AccountViewModel.signOutEverywhere() {
    state.update { it.copy(isSigningOut = true, message = null) }
    viewModelScope.launch(CrashReporter.coroutineHandler) { signOutEverywhereJob() }
}
