/*
 * Renders the signup screen as a composable function object that takes scaffold padding. It builds
 * a scrolling, width-capped column holding an optional stepper, a card that animates between
 * signup steps, and a sign-in link row. All mutable form state comes in as Compose state holders,
 * which are forwarded unchanged to SignupStepSlot, so edits made inside a step are visible here
 * and across steps. Changing currentStep swaps the card content, and stepTransition picks the
 * slide direction from the steps' enum ordinals.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.AuthUiState
import app.viewmodel.SignInViewModel as AuthViewModel

/**
 * The Boolean flags are plain values fixed at construction, so they only change when a new
 * instance is built; the MutableState fields stay live across recompositions.
 */
internal class SignupWorkflowScreenContent(
    private val withEmail: MutableState<Boolean>, private val currentStep: MutableState<SignupStep>,
    private val onNavigateToLogin: () -> Unit, private val viewModel: AuthViewModel,
    private val phone: MutableState<String>, private val useEmail: () -> Unit,
    private val otp: MutableState<String>, private val resendTimer: MutableIntState,
    private val name: MutableState<String>, private val email: MutableState<String>,
    private val password: MutableState<String>, private val inviteCode: MutableState<String>,
    private val selectedRole: MutableState<String>, private val isPasswordValid: Boolean,
    private val uiState: State<AuthUiState>, private val hasMinLength: Boolean,
    private val hasUpper: Boolean, private val hasDigit: Boolean
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Scaffold padding and IME insets are applied before the scroll, so the scrolling area
        // sits inside them; the width cap comes after the scroll.
        val contentWidth: Modifier = Modifier.fillMaxSize().padding(padding).imePadding()
            .verticalScroll(rememberScrollState()).contentMaxWidth()
        // Screen padding is added inside the capped width, so it never widens the content.
        val columnModifier: Modifier = contentWidth.padding(Spacing.screen)
        val columnArrangement = Arrangement.spacedBy(Spacing.xl)

        // Column layout node
        Column(columnModifier, columnArrangement, Alignment.Start) {
        // The stepper is drawn only while no email signup is chosen.
        if (!withEmail.value) {
            AnimatedEntrance {
                SignupStepper(currentStep.value)
            }
        }

        // Reading the state here subscribes this composable, so a step change recomposes it and
        // hands AnimatedContent a new target.
        val step = currentStep.value
        // The transition lambda is built once, so later passes reuse the same instance.
        val transitionSpec = remember {
            { scope: AnimatedContentTransitionScope<SignupStep> -> stepTransition(scope) }
        }
        // During a transition both the outgoing and incoming steps are composed, so the card must
        // use targetStep and not step, or the leaving card would show the new step.
        AnimatedContent(step, transitionSpec = transitionSpec, label = "signup_step") { targetStep ->
            AppCard(spacing = Spacing.lg) {
                // A new slot object is built on every recomposition and invoked at once with the
                // enclosing receiver.
                SignupStepSlot(
                    onNavigateToLogin, viewModel, targetStep, phone, useEmail, otp, resendTimer, name,
                    email, password, inviteCode, selectedRole, isPasswordValid, uiState, withEmail,
                    hasMinLength, hasUpper, hasDigit
                ).invoke(this)
            }
        }

        // Row layout node for the sign-in link
        val rowAlignment = Alignment.CenterVertically
        val rowArrangement = Arrangement.Center
        // Plain Modifier, reused for both the row and the trailing spacer.
        val modifierCompanion = Modifier
        val rowModifier: Modifier = modifierCompanion.fillMaxWidth()
        Row(rowModifier, rowArrangement, rowAlignment) {
        val textStyle = MaterialTheme.typography.bodyMedium
        Text("Already have an account?", color = MaterialTheme.colorScheme.onSurfaceVariant, style = textStyle)
        // Uses the same navigation callback that is handed to the step slot.
        GhostButton("Sign in", onNavigateToLogin)
        }
        // The row is closed before the spacer, so the spacer is added to the column.
        Spacer(modifierCompanion.height(Spacing.lg))
        }
    }
}

// Slide direction follows the order of the two steps being swapped.
private fun stepTransition(scope: AnimatedContentTransitionScope<SignupStep>): ContentTransform {
    val transitionScope = scope
    // Equal ordinals count as forward; for example, going from ordinal 2 back to 1 gives forward =
    // false.
    val forward = transitionScope.targetState.ordinal >= transitionScope.initialState.ordinal
    val fadeIn = fadeIn(tween(220, 0, Motion.EaseOut))
    val slideInSpec = tween<androidx.compose.ui.unit.IntOffset>(220, 0, Motion.EaseOut)
    // With a 600 px width, a forward step enters from +100 px (the right) and a backward step from
    // -100 px.
    val enter = fadeIn + slideInHorizontally(slideInSpec) { fullWidth: Int -> if (forward) fullWidth / 6 else -fullWidth / 6 }
    val fadeOut = fadeOut(tween(150, 0, Motion.EaseIn))
    val slideOutSpec = tween<androidx.compose.ui.unit.IntOffset>(150, 0, Motion.EaseIn)
    // The exit uses 1/8 of the width, so with 600 px a forward step leaves toward -75 px. Both
    // animations start without delay, but the exit runs 150 ms against the entry's 220 ms, so the
    // old card is gone before the new one settles.
    return enter togetherWith (fadeOut + slideOutHorizontally(slideOutSpec) { fullWidth: Int -> if (forward) -fullWidth / 8 else fullWidth / 8 })
}
