package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.material3.Scaffold
import app.viewmodel.SignInViewModel
import com.milarel.scrap_exchange_valuation_system.ui.auth.SignupStep
import com.milarel.scrap_exchange_valuation_system.ui.auth.SignupWorkflowScreenContent
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import kotlinx.coroutines.delay

/**
 * Phone verification destination. No screen of its own exists, so it shows the phone and code
 * steps of the sign-up workflow content with the session view model, and goes back once the code
 * is verified.
 */
@Composable
fun PhoneVerifyRoute(onBack: () -> Unit, signInViewModel: SignInViewModel) {
    val uiState = signInViewModel.uiState.collectAsState()
    val step = rememberSaveable { mutableStateOf(SignupStep.PHONE) }
    val phone = rememberSaveable { mutableStateOf("") }
    val code = rememberSaveable { mutableStateOf("") }
    val resendTimer = rememberSaveable { mutableIntStateOf(0) }
    // The details fields of the content are not shown on these two steps.
    val unused = rememberSaveable { mutableStateOf("") }
    val withEmail = rememberSaveable { mutableStateOf(true) }

    // Counts the resend timer down by one every second
    LaunchedEffect(resendTimer.intValue) {
        if (resendTimer.intValue > 0) {
            delay(1_000)
            resendTimer.intValue -= 1
        }
    }
    LaunchedEffect(uiState.value.onboardingOtpSent) {
        if (uiState.value.onboardingOtpSent) step.value = SignupStep.OTP
    }
    LaunchedEffect(uiState.value.onboardingOtpVerified) {
        if (uiState.value.onboardingOtpVerified) onBack()
    }

    Scaffold(
        topBar = { AppTopBar(title = "Verify your phone", onBack = onBack) },
        content = { padding: PaddingValues ->
            SignupWorkflowScreenContent(
                withEmail, step, onBack, signInViewModel, phone, {}, code, resendTimer,
                unused, unused, unused, unused, unused, false, uiState, false, false, false
            ).invoke(padding)
        }
    )
}
