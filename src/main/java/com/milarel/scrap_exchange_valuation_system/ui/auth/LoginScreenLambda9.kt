/*
 * Shows a "New here?" prompt with a link button that calls onNavigateToRegister. The link is
 * disabled while isLoading is true, matching the form above it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

// Footer row inviting new users to create an account.
internal class LoginScreenLambda9(
    private val onNavigateToRegister: () -> Unit,
    private val isLoading: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val centerVertically = Alignment.CenterVertically
        val arrangement = Arrangement.Center
        val onNavigateToRegister = this.onNavigateToRegister
        val isLoading = this.isLoading
        // The row uses a bare Modifier, so it wraps its content. Arrangement.Center only moves the
        // two items when the parent gives the row more width than they need.
        Row(Modifier, arrangement, centerVertically) {
        val promptStyle = MaterialTheme.typography.bodyMedium
        Text("New here?", color = MaterialTheme.colorScheme.onSurfaceVariant, style = promptStyle)
        GhostButton("Create an account", onNavigateToRegister, enabled = !isLoading)
        }
    }
}
