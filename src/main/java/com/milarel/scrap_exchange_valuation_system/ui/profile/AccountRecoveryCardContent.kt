/*
 * Renders two recovery rows, email then phone, in the caller's column with a hairline divider
 * between them. A null profile shows both values as "Not added" and both as unverified.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email

@Composable
internal fun ColumnScope.AccountRecoveryCardContent(
    profile: ProfileData?,
    onOpenAccountStatus: Function0<Unit>
) {
    // Comparing to true turns a null profile or null flag into false, so missing data counts as
    // unverified.
    val emailVerified = profile?.isVerified == true

    RecoveryRow(
        icon = Icons.Rounded.Email,
        label = "Email",
        value = profile?.email ?: "Not added",
        verified = emailVerified,
        onVerify = if (emailVerified) null else onOpenAccountStatus
    )
    HorizontalDivider(
        color = MaterialTheme.extendedColors.hairline
    )
    RecoveryRow(
        icon = Icons.Rounded.Phone,
        label = "Phone number",
        value = profile?.phone ?: "Not added",
        verified = profile?.phoneVerified == true
    )
}
