/*
 * Renders the forgot-password form and its confirmation view, switching between them only on
 * whether the view model's recoveryMessage is non-null. Typing updates a saveable local email and
 * clears any error, and "Send code" hands the email to forgotPassword. A LaunchedEffect keyed on
 * the sent state then navigates to the reset screen once, guarded by the saveable movedOn flag.
 * Before a new request, movedOn is reset so that a later successful send can navigate again.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.SignInViewModel as AuthViewModel

/**
 * Forgot-password screen.
 *
 * Asks the user for the email they registered with and hands off to
 * [AuthViewModel.forgotPassword], which requests a 6-digit code. Once the
 * code has been sent, the user is automatically advanced to the reset
 * screen with the email passed along.
 */
@Composable
fun ForgotPasswordScreen(
    viewModel: AuthViewModel,
    onNavigateToReset: (email: String) -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Each new uiState emission recomposes the screen, and collection pauses while the lifecycle
    // is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    var email by rememberSaveable { mutableStateOf("") }
    // Any non-null recoveryMessage counts as sent, including an empty one, because nothing else in
    // uiState is checked.
    val codeSent = uiState.recoveryMessage != null
    // The flag is saveable so that if this composable is recreated while codeSent is still true,
    // the effect below sees true and does not navigate a second time.
    var movedOn by rememberSaveable { mutableStateOf(false) }

    // Jump to the reset screen once per sent code, passing the email through
    // so it can pre-fill.
    LaunchedEffect(codeSent) {
        // The effect runs on first composition and again each time codeSent changes, but only a
        // true value with movedOn still false navigates.
        if (codeSent && !movedOn) {
            movedOn = true
            // The email passed on is the trimmed local value at the moment the effect runs.
            onNavigateToReset(email)
        }
    }

    // Keyed on Unit, this runs once each time the screen enters composition, so an error already
    // held in uiState is not shown on arrival.
    LaunchedEffect(Unit) { viewModel.clearError() }

    // The Scaffold's inner padding goes first, then imePadding so the scrolling column stays above
    // the keyboard, and Spacing.xl is applied last, inside contentMaxWidth.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = { AppTopBar(title = "Reset password", onBack = onNavigateBack) },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.xl),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Adds a top gap on top of the column's Spacing.lg spacing.
            Spacer(modifier = Modifier.height(Spacing.lg))

            AnimatedEntrance {
                Column(
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Surface(
                        modifier = Modifier.size(Sizes.avatarLg),
                        shape = CircleShape,
                        color = MaterialTheme.colorScheme.primaryContainer,
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            // A null contentDescription makes screen readers skip this purely
                            // decorative icon.
                            Icon(
                                imageVector = Icons.Outlined.Lock,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.onPrimaryContainer,
                            )
                        }
                    }
                    Text(
                        text = if (codeSent) "Check your inbox" else "Forgot your password?",
                        style = MaterialTheme.typography.headlineSmall,
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                    )
                    // ifBlank covers a sent state reached with an empty field, showing "your
                    // email" instead of an empty address.
                    Text(
                        text = if (codeSent) {
                            "We sent a 6-digit code to ${email.ifBlank { "your email" }}. " +
                                "Enter it on the next screen to set a new password."
                        } else {
                            "Enter the email you registered with and we'll send you a 6-digit code."
                        },
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // The form block passes delayMillis = 60 while the header uses the default, so the two
            // blocks can enter one after the other.
            AnimatedEntrance(delayMillis = 60) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(Spacing.lg),
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (!codeSent) {
                        // The banner appears only for a non-null, non-blank error; a value of ""
                        // or "  " shows nothing.
                        uiState.error?.takeIf { it.isNotBlank() }?.let { msg ->
                            InlineBanner(message = msg, tone = BannerTone.Error)
                        }
                        // Every edit is trimmed, so spaces can never be kept: typing "a", space,
                        // "b" yields "ab". The field is disabled while loading, so the email
                        // cannot change during a request.
                        AppTextField(
                            value = email,
                            onValueChange = { email = it.trim(); viewModel.clearError() },
                            label = "Email address",
                            placeholder = "you@example.com",
                            leadingIcon = Icons.Outlined.Mail,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Email,
                                imeAction = ImeAction.Done,
                            ),
                            enabled = !uiState.isLoading,
                        )
                        // Resetting movedOn before the request matters after recoveryMessage has
                        // returned to null. Without it, the next successful send would leave the
                        // stale true flag in place and would not navigate.
                        PrimaryButton(
                            text = "Send code",
                            enabled = email.isNotBlank() && !uiState.isLoading,
                            loading = uiState.isLoading,
                            onClick = {
                                movedOn = false
                                viewModel.forgotPassword(email)
                            },
                        )
                    } else {
                        // The banner shows the view model's message text in this branch.
                        InlineBanner(
                            message = uiState.recoveryMessage ?: "Code sent.",
                            tone = BannerTone.Success,
                        )
                        // This lets the user return to the reset screen by hand. It is not guarded
                        // by movedOn, so each tap navigates.
                        PrimaryButton(
                            text = "Enter the code",
                            enabled = !uiState.isLoading,
                            onClick = { onNavigateToReset(email) },
                        )
                    }
                    // This button sits outside the if/else, so it shows in both the form and
                    // confirmation states.
                    GhostButton(
                        text = "Back to sign in",
                        onClick = onNavigateBack,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
