/*
 * Composable card body that lists sign-in and contact details from an AccountStatus, with buttons
 * wired to the verify-email and change-email callbacks. Each fact is drawn through DetailRow with
 * a label, a display value and, for some rows, a verified or enabled flag. Optional facts appear
 * only when their value is present. Dates go through ActivityFormat.shortDate, with "-" shown when
 * it returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

private class AccountStatusContactLambda(
    private val status: AccountStatus,
    private val onVerifyEmail: () -> Unit,
    private val onChangeEmail: () -> Unit
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override fun invoke(appCard: ColumnScope) {
        // The ColumnScope receiver arrives as a plain parameter, so with() brings it back into
        // scope for the composables below.
        with(appCard) {
            Text(
                text = "Sign-in and contact",
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.titleSmall
            )
            DetailRow(
                "Email",
                status.email.address ?: "Not added",
                status.email.verified
            )
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // The explicit comparison with false shows the verify button only for a known
                // unverified email, so a null value, if the type allows one, also hides it.
                if (status.email.verified == false) {
                    PrimaryButton(text = "Verify email", onClick = onVerifyEmail, fullWidth = false)
                }
                OutlineButton(text = "Change email", onClick = onChangeEmail, fullWidth = false)
            }
            DetailRow(
                "Phone",
                status.phone.number ?: "Not added",
                status.phone.verified
            )
            // Yields "Password and Google" when both flags are set, "Google" when only google is
            // set, and an empty string when neither is set, which the next row shows as "-".
            val signInMethods = listOfNotNull(
                if (status.signIn.password) "Password" else null,
                if (status.signIn.google) "Google" else null
            ).joinToString(" and ")
            DetailRow(
                "Sign in with",
                signInMethods.ifEmpty { "-" }
            )
            status.signIn.passwordChangedAt?.let { changedAt ->
                DetailRow(
                    "Password changed",
                    ActivityFormat.shortDate(changedAt) ?: "-"
                )
            }
            // This row appears only when the value is non-null, and the same flag picks "On" or
            // "Off" and is passed as DetailRow's third argument.
            status.signIn.authenticator?.let { enabled ->
                DetailRow(
                    "Authenticator app",
                    if (enabled) "On" else "Off",
                    enabled
                )
            }
            DetailRow(
                "Member since",
                ActivityFormat.shortDate(status.memberSince) ?: "-"
            )
            status.lastLoginAt?.let { lastLogin ->
                DetailRow(
                    "Last sign-in",
                    ActivityFormat.shortDate(lastLogin) ?: "-"
                )
            }
            // Hidden at zero, so this row appears only once at least one listing has been taken
            // down.
            if (status.moderation.listingsTakenDown > 0) {
                DetailRow(
                    "Listings taken down",
                    status.moderation.listingsTakenDown.toString()
                )
            }
        }
    }
}
