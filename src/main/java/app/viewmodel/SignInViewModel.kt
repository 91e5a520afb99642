/*
 * Holds the sign-in screens' state: the last auth result, a pending login-code step and the form
 * UI state. The code step and the UI state are mirrored into SavedStateHandle so they survive
 * process recreation. Public actions launch their work in viewModelScope. A sign-in response that
 * asks for a code creates a SignInCodeState and starts a once-per-second resend countdown;
 * verifying the code, cancelling or a re-auth error clears that step again. Other errors stay on
 * the code step as a message.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.core.isUpdateRequired
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.AuthResponse
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SignInViewModel(
  internal val authRepository: AuthRepository,
  internal val savedStateHandle: SavedStateHandle
) : ViewModel() {
  /**
   * Null means there is no result to show. It is set to null when a code step starts or a login
   * has been handed over.
   */
  internal val _authResult = MutableStateFlow<ApiResult<AuthResponse>?>(null)
  val authResult: StateFlow<ApiResult<AuthResponse>?> = _authResult.asStateFlow()

  /**
   * A restored step comes back with verifying and resending switched off, so the screen does not
   * show a request in flight after recreation.
   */
  private val _codeState = MutableStateFlow(
    savedStateHandle.get<SignInCodeState>(SIGN_IN_CODE_KEY)?.copy(verifying = false, resending = false)
  )
  val codeState: StateFlow<SignInCodeState?> = _codeState.asStateFlow()

  /**
   * Each countdown start cancels the previous job before launching a new one.
   */
  private var resendJob: Job? = null

  /**
   * Falls back to a blank form when nothing was saved.
   */
  private val _uiState = MutableStateFlow(
    savedStateHandle.get<AuthUiState>(AUTH_UI_KEY)
      ?: AuthUiState(false, null, null, false, "", false, false, "", false, false, false, null, null)
  )
  val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()
  /** Names the tasks in this package use for the state. */
  internal val mutableUiState get() = _uiState
  internal val _authUiState get() = _uiState
  internal val authUiState get() = _uiState
  internal val errorState get() = _authResult
  internal val mutableAuthResult get() = _authResult
  internal val mutableCodeState get() = _codeState
  internal val savedState get() = savedStateHandle

  init {
    // Resumes a countdown interrupted by recreation from the saved number of seconds left.
    _codeState.value?.resendInSeconds?.takeIf { it > 0 }?.let { startResendCountdown(it) }
  }

  // A rejected code or an expired session sends the user back to the sign-in form
  internal fun handleError(error: AppError, isCodeSubmission: Boolean) {
    // A 422 counts only when a code is being submitted. The "sign in again" message match applies
    // to any ApiError.
    val requiresReauth = (isCodeSubmission && (error as? AppError.ApiError)?.code == 422) || (error as? AppError.ApiError)?.message?.contains("sign in again", ignoreCase = true) == true
    // These errors drop the code step and publish the error as the auth result. Other errors stay
    // on the code step.
    if (requiresReauth || error.isUpdateRequired()) {
      resetCodeState()
      _authResult.value = ApiResult.Error(error)
      return
    }
    // With no pending code step, other errors are not recorded anywhere here.
    _codeState.value?.let {
      updateCodeState(it.copy(verifying = false, resending = false, error = error.getUserMessage()))
    }
  }

  fun clearError() {
    val currentState = _uiState.value
    val newState = currentState.copy(error = null)
    _uiState.value = newState
    // Each UI change is written back under AUTH_UI_KEY so it can be restored after recreation.
    savedStateHandle[AUTH_UI_KEY] = newState
  }

  fun resetForm() {
    val currentState = _uiState.value
    val newState = currentState.copy(
      error = null,
      rememberMe = false,
      email = "",
      emailError = false,
      signInSuccessMessage = null,
      lastResetRequestEmail = null
    )
    _uiState.value = newState
    savedStateHandle[AUTH_UI_KEY] = newState
  }

  internal fun handleSignInResult(result: ApiResult<AuthResponse>) {
    // Anything other than a success that asks for a code, including errors and Loading, is
    // published as it is.
    val data = (result as? ApiResult.Success)?.data
    if (data?.requiresOtp != true) {
      _authResult.value = result
      return
    }

    val preAuthToken = data.preAuthToken
    // Without a pre-auth token the code cannot be verified later, so this is treated as a failed
    // sign-in.
    if (preAuthToken.isNullOrBlank()) {
      _authResult.value = ApiResult.Error(AppError.UnknownError("Sign in failed. Please try again."))
      return
    }

    updateCodeState(
      SignInCodeState(
        preAuthToken = preAuthToken,
        method = data.method ?: if (data.phoneHint != null) "sms" else "email",
        destination = data.destination ?: data.phoneHint,
        expiresInMinutes = data.expiresInMinutes ?: 10,
        resendInSeconds = 0,
        sendsLeft = null,
        verifying = false
      )
    )
    _authResult.value = null
    startResendCountdown(data.resendAfterSeconds ?: 60)
  }

  internal fun resetCodeState() {
    resendJob?.cancel()
    resendJob = null
    updateCodeState(null)
  }

  internal fun updateCodeState(value: SignInCodeState?) {
    _codeState.value = value
    if (value == null) {
      // The key is removed rather than left holding a value, so the init restore finds no step.
      savedStateHandle.remove<SignInCodeState>(SIGN_IN_CODE_KEY)
    } else {
      savedStateHandle[SIGN_IN_CODE_KEY] = value
    }
  }

  internal fun startResendCountdown(initialSeconds: Int) {
    resendJob?.cancel()
    // Negative starts are clamped to 0. With no code step, nothing is set, and the loop exits
    // after its first tick.
    _codeState.value?.let { updateCodeState(it.copy(resendInSeconds = initialSeconds.coerceAtLeast(0))) }
    resendJob = viewModelScope.launch(CrashReporter.coroutineHandler) {
      while (true) {
        delay(1_000)
        val current = _codeState.value ?: break
        // The loop stops at 1 and the last step sets 0. For example, 3 becomes 2, then 1, then 0
        // at the third tick. A start of 0 stays at 0.
        if (current.resendInSeconds <= 1) break
        updateCodeState(current.copy(resendInSeconds = current.resendInSeconds - 1))
      }
      // Zeroes only a state still at 1, so a step that was cleared or replaced meanwhile is left
      // untouched.
      _codeState.value?.takeIf { it.resendInSeconds == 1 }?.let { updateCodeState(it.copy(resendInSeconds = 0)) }
    }
  }

  // The form actions the sign-in, sign-up and password screens call; each runs its task in
  // viewModelScope under the crash reporter's handler. Written from those callers.
  private fun launchTask(task: suspend () -> Unit) {
    viewModelScope.launch(CrashReporter.coroutineHandler) { task() }
  }

  fun signIn(email: String, password: String) = launchTask { LoginRunner(this, email, password).run() }

  fun register(name: String, email: String, password: String, role: String, referralCode: String?) =
    launchTask { RegisterLoader(this, name, email, password, role, referralCode).load() }

  fun completeGoogleLogin(idToken: String) = launchTask { loginWithGoogle(idToken) }

  fun sendOtp(phone: String) = launchTask { OtpSender(this, phone).send() }

  fun verifyOtp(code: String) = launchTask { verifyOtpCoroutine(this, code) }

  fun forgotPassword(email: String) = launchTask { ForgotPasswordAction(this, email)() }

  /**
   * Runs in the caller's coroutine instead of launching its own.
   */
  suspend fun sendPasswordResetOtp(email: String) = ForgotPasswordAction(this, email)()

  fun verifyResetCode(email: String, otp: String) = launchTask { verifyResetCodeCoroutine(this, email, otp) }

  fun resetPassword(email: String, otp: String, newPassword: String) = launchTask { ResetPassword(this, email, otp, newPassword)() }

  fun resendConfirmationEmail(email: String) = launchTask { resendVerificationContinuation(this, email) }

  suspend fun sendVerificationEmail(email: String) = resendVerificationContinuation(this, email)

  /**
   * Leaves authResult as it is, so a published error stays visible.
   */
  fun cancelCodeSignIn() = resetCodeState()

  /** Sends the login code again for the pending step (ResendLoginCodeAction). Called by the code screen's resend. */
  suspend fun requestLoginCode(state: SignInCodeState) = ResendLoginCodeAction(this, state)

  /**
   * The login route hands over the signed-in [response] before it opens Home: the repository has
   * already stored its tokens, so only this sign-in's code step and result are cleared here.
   * Written from AppNavGraph's login route.
   */
  @Suppress("UNUSED_PARAMETER")
  fun handleSuccessfulLogin(response: AuthResponse) {
    resetCodeState()
    _authResult.value = null
  }

  fun clearAuthState() {
    _authResult.value = null
  }

  fun clearStatusMessage() {
    val newState = _uiState.value.copy(recoveryMessage = null)
    _uiState.value = newState
    savedStateHandle[AUTH_UI_KEY] = newState
  }

  /** Ends the session; [apiService] is not needed by the repository's logout. */
  @Suppress("UNUSED_PARAMETER")
  suspend fun logout(apiService: com.milarel.scrap_exchange_valuation_system.data.network.ApiService) = SessionLogoutJob(0, this)()

  companion object {
    // Keys in SavedStateHandle for the code step and the form state.
    internal const val SIGN_IN_CODE_KEY = "sign_in_code_state"
    internal const val AUTH_UI_KEY = "auth_ui_state"
  }

    /** Exchanges the entered [code] for the full authentication session. */
    fun verifyCode(state: SignInCodeState, code: String) {
        viewModelScope.launch {
            // Success clears the code step before publishing the session. Errors are marked as
            // code submissions, so a 422 sends the user back to the sign-in form.
            when (val result = authRepository.verifyLoginCode(state.preAuthToken, code)) {
                is ApiResult.Success -> {
                    resetCodeState()
                    _authResult.value = result
                }
                is ApiResult.Error -> handleError(result.error, true)
                ApiResult.Loading -> Unit
            }
        }
    }
}
