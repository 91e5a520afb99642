/*
 * Lays out the two recovery rows, email then phone, split by a hairline divider, filling any
 * missing value with Not added.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Phone

internal class RecoveryDetailsContent(
    private val profile: ProfileData?,
    private val onOpenAccountStatus: (() -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        val email = profile?.email ?: "Not added"
        // A verified email has nothing left to open.
        val onTap = if (profile?.isVerified == true) null else onOpenAccountStatus
        // onTap is the callback only when the email is not verified; a null profile counts as
        // unverified, so it still gets onOpenAccountStatus, which may itself be null.
        RecoveryRow(
            icon = Icons.Rounded.Email,
            label = "Email",
            value = email,
            verified = profile?.isVerified == true,
            onVerify = onTap
        )
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        val phone = profile?.phone ?: "Not added"
        // No onVerify is passed, so the phone row is never linked to the account status callback,
        // whatever phoneVerified says.
        RecoveryRow(
            icon = Icons.Rounded.Phone,
            label = "Phone number",
            value = phone,
            verified = profile?.phoneVerified == true
        )
    }

}
